/*
 * Callback given the absolute path of each saved screenshot.
 */
package com.selbezo.pesdk.launcher;

public interface LauncherEventListener {
    void onScreenShot(String path);
}
