/*
 * Java-side extras around ScriptManager. It holds native player and display controls, switches
 * user scripts by file name, and keeps the set of internal scripts that ScriptManager's tick and
 * attack callbacks look up by class name. It also carries the bag hand-off to McFloatFuncScript:
 * setUserBagList stores the list as given, setBagRefreshFlag marks it, and the next tick writes it
 * into the game's inventory and clears the flag.
 */
package com.selbezo.pesdk.mcfloat.func;

import com.selbezo.pesdk.mcfloat.model.BagItem;
import com.selbezo.pesdkb.mcpelauncher.ScriptManager;
import com.selbezo.pesdkb.mcpelauncher.api.modpe.MobEffect;
import com.selbezo.pesdkd.mcpelauncher.ScriptManagerD;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScriptManagerEx {
    private static final Set<String> enabledInternalScripts = new HashSet<String>();
    public static List<BagItem> userBagList = new ArrayList<BagItem>();
    public static boolean bagRefreshFlag;

    public static native void dtPlayerJump();

    public static native int dtGetGameMode();

    public static native void dtSetGameTime(int time);

    public static native void dtSetCanFly(boolean canFly);

    public static native boolean dtGetCanFly();

    public static native void dtSetPlayerLevel(int level);

    public static native int dtGetPlayerLevel();

    public static native void dtSetGuiScale(int scale);

    public static native int dtGetGuiScale();

    public static native void dtSetFov(float fov, boolean enable);

    public static void enableScript(String name) {
        switchScript(name, true);
    }

    public static void disableScript(String name) {
        switchScript(name, false);
    }

    /**
     * Only the file name is compared, so every loaded script with that name is switched, whatever
     * its folder. An IOException from loading one is printed and the loop continues.
     */
    private static void switchScript(String name, boolean enable) {
        for (String path : ScriptManager.scripts.keySet()) {
            if (new File(path).getName().equals(name)) {
                try {
                    ScriptManager.setEnabled(path, enable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void enableInternalScript(String name, boolean enable) {
        if (enable) {
            // The names used by ScriptManager's callbacks are "SprintRunScript" and
            // "PotionAttackScript"; the set ignores duplicates.
            enabledInternalScripts.add(name);
        } else {
            enabledInternalScripts.remove(name);
        }
    }

    public static boolean isInternalScriptEnabled(String name) {
        return enabledInternalScripts.contains(name);
    }

    public static void dtResetSprintRunInternal() {
        enableInternalScript("SprintRunScript", false);
        // The effect is removed here as well because SprintRunScript re-adds it every tick, and
        // the last effect added would stay on the player after the script stops.
        ScriptManager.nativeMobRemoveEffect(ScriptManager.nativeGetPlayerEnt(), MobEffect.movementSpeed);
    }

    public static void setUserBagList(List<BagItem> list) {
        userBagList = list;
    }

    public static void setBagRefreshFlag(boolean flag) {
        bagRefreshFlag = flag;
    }

    public static List<BagItem> getGameBagList() {
        List<BagItem> bag = new ArrayList<BagItem>();
        // Each of the 36 slots takes three native reads (fields 0, 1 and 2 for id, count and
        // damage), collected into a new list.
        for (int slot = 0; slot < DtItemInventory.SLOT_COUNT; slot++) {
            BagItem item = new BagItem();
            item.id = ScriptManagerD.nativeGetInventoryItem(slot, 0);
            item.count = ScriptManagerD.nativeGetInventoryItem(slot, 1);
            item.damage = ScriptManagerD.nativeGetInventoryItem(slot, 2);
            bag.add(item);
        }
        return bag;
    }
}
