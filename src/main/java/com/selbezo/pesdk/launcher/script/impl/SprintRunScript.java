/*
 * Re-adds movementSpeed to the player, with duration 20 and amplifier 1, on each tick it runs, so
 * the effect keeps renewing.
 */
package com.selbezo.pesdk.launcher.script.impl;

import com.selbezo.pesdkb.mcpelauncher.ScriptManager;
import com.selbezo.pesdkb.mcpelauncher.api.modpe.MobEffect;

public class SprintRunScript {

    public static void modTick() {
        ScriptManager.nativeMobAddEffect(ScriptManager.nativeGetPlayerEnt(), MobEffect.movementSpeed, 20, 1, false, false);
    }
}
