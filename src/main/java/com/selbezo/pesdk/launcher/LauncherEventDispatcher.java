/*
 * Keeps one process-wide listener and passes it the path of each saved screenshot;
 * ScriptManager.takeScreenshotWithCallBack dispatches here, and while no listener is set each
 * dispatch is dropped.
 */
package com.selbezo.pesdk.launcher;

public class LauncherEventDispatcher {
    private static final LauncherEventDispatcher instance = new LauncherEventDispatcher();
    private LauncherEventListener listener;

    public static LauncherEventDispatcher getInstance() {
        return instance;
    }

    public void setListener(LauncherEventListener listener) {
        // A new listener replaces the previous one.
        this.listener = listener;
    }

    public void dispatchScreenShot(String path) {
        if (listener != null) {
            listener.onScreenShot(path);
        }
    }
}
