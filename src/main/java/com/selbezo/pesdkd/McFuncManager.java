package com.selbezo.pesdkd;

public class McFuncManager {
    /** Double tap to sprint. */
    public static native void setSprintRun(boolean enable);
}
