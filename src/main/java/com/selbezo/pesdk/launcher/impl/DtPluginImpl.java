/*
 * Holds one shared instance of the member-less DtPlugin interface; getInstance returns that same
 * object on every call.
 */
package com.selbezo.pesdk.launcher.impl;

import com.selbezo.pesdk.mcfloat.func.DtPlugin;

public class DtPluginImpl implements DtPlugin {
    private static final DtPluginImpl instance = new DtPluginImpl();

    public static DtPluginImpl getInstance() {
        return instance;
    }
}
