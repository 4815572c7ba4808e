/*
 * Applies potion effects when an attack happens. Effects in the positive map go to the attacker
 * and those in the negative map go to the victim, each time ScriptManager.attackCallback runs
 * while this internal script is enabled. Both maps are keyed by effect id, so an effect appears at
 * most once in each map. removeConflictPotion drops an effect id from the opposite map.
 */
package com.selbezo.pesdk.launcher.script.impl;

import com.selbezo.pesdk.mcfloat.model.PotionItem;
import com.selbezo.pesdkb.mcpelauncher.ScriptManager;

import java.util.HashMap;
import java.util.Map;

public class PotionAttackScript {
    public static Map<Integer, PotionItem> positivePotionItems = new HashMap<Integer, PotionItem>();
    public static Map<Integer, PotionItem> negativePotionItems = new HashMap<Integer, PotionItem>();
    private static int durationSeconds = 10;

    /** positive: 1 when the effect goes into the positive map, 2 into the negative one. */
    public static void removeConflictPotion(int positive, int effectId) {
        // Any value other than 1 or 2 removes nothing.
        if (positive == 1) {
            negativePotionItems.remove(effectId);
        } else if (positive == 2) {
            positivePotionItems.remove(effectId);
        }
    }

    public static void changeDuration(int seconds) {
        durationSeconds = seconds;
    }

    public static void clearAllPotions() {
        positivePotionItems.clear();
        negativePotionItems.clear();
    }

    public static void clearAllNegativePotions() {
        negativePotionItems.clear();
    }

    public static void attackHook(long attacker, long victim) {
        for (PotionItem pi : positivePotionItems.values()) {
            // Duration is seconds times 20, so the default 10 gives 200 and 3 gives 60. HashMap
            // order decides which effect is sent first.
            ScriptManager.nativeMobAddEffect(attacker, pi.id, durationSeconds * 20, pi.level, false, true);
        }
        for (PotionItem pi : negativePotionItems.values()) {
            ScriptManager.nativeMobAddEffect(victim, pi.id, durationSeconds * 20, pi.level, false, true);
        }
    }
}
