/*
 * LauncherFunc that starts nothing: startMcWithFloatWindow throws LauncherNotSupportException on
 * every call and leaves the activity untouched.
 */
package com.selbezo.pesdk.launcher.impl;

import android.app.Activity;

import com.selbezo.pesdk.launcher.LauncherFunc;
import com.selbezo.pesdk.launcher.exception.LauncherNotSupportException;

public class LauncherFuncDefault implements LauncherFunc {

    @Override
    public void startMcWithFloatWindow(Activity activity) throws LauncherNotSupportException {
        throw new LauncherNotSupportException();
    }
}
