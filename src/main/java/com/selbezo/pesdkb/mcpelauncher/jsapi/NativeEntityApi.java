/*
 * Script-facing wrapper that returns the ids of every entity known to the native side.
 */
package com.selbezo.pesdkb.mcpelauncher.jsapi;

import com.selbezo.pesdkb.mcpelauncher.ScriptManager;

public class NativeEntityApi {

    public static long[] getAll() {
        return ScriptManager.nativeGetAllEntities();
    }
}
