/*
 * Starts McLauncherActivity from the caller's activity and logs the request first. All other
 * launcher functions come from LauncherFuncDefault. The activity passed in must be non-null,
 * because it is used both to build the Intent and to start it.
 */
package com.selbezo.pesdk.launcher.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.selbezo.pesdk.launcher.LauncherFunc;
import com.selbezo.pesdk.launcher.exception.LauncherNotSupportException;
import com.selbezo.pesdk.mcfloat.McLauncherActivity;

public class LauncherFuncImpl extends LauncherFuncDefault implements LauncherFunc {

    @Override
    public void startMcWithFloatWindow(Activity activity) throws LauncherNotSupportException {
        Log.d("Mc/Launcher", "startMcWithFloatWindow(014)");
        Intent mcIntent = new Intent(activity, McLauncherActivity.class);
        activity.startActivity(mcIntent);
    }

}
