/*
 * Starts the game from a caller's activity; an implementation that cannot do so throws
 * LauncherNotSupportException.
 */
package com.selbezo.pesdk.launcher;

import android.app.Activity;

import com.selbezo.pesdk.launcher.exception.LauncherNotSupportException;

public interface LauncherFunc {
    void startMcWithFloatWindow(Activity activity) throws LauncherNotSupportException;
}
