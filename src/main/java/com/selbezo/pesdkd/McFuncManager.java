/*
 * Holds a single native method that turns sprint running on or off.
 */
package com.selbezo.pesdkd;

public class McFuncManager {
    public static native void setSprintRun(boolean enable);
}
