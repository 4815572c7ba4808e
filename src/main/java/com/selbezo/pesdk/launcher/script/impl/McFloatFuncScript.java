/*
 * Per-tick worker that ScriptManager.tickCallback runs before anything else. Other code leaves
 * requests in shared static fields: a pending teleport in the shared RolePosition, a new bag in
 * ScriptManagerEx, building revocation in DtBuilding and a map save in ScriptManagerD.isSavingMap.
 * modTick carries out each pending request on the game's tick and then clears its flag, so each
 * request runs once. explodeHook cancels the current explosion while enableExplodeForbidden is
 * set.
 */
package com.selbezo.pesdk.launcher.script.impl;

import com.selbezo.pesdk.launcher.impl.LauncherRuntimeImpl;
import com.selbezo.pesdk.mcfloat.func.DtBuilding;
import com.selbezo.pesdk.mcfloat.func.DtItemInventory;
import com.selbezo.pesdk.mcfloat.func.ScriptManagerEx;
import com.selbezo.pesdk.mcfloat.model.BagItem;
import com.selbezo.pesdk.mcfloat.model.RolePosition;
import com.selbezo.pesdkb.mcpelauncher.ScriptManager;
import com.selbezo.pesdkd.mcpelauncher.ScriptManagerD;

import java.util.List;

public class McFloatFuncScript {
    public static boolean enableExplodeForbidden;

    public static void explodeHook(long entity, float x, float y, float z, float power) {
        if (enableExplodeForbidden) {
            ScriptManager.nativePreventDefault();
        }
    }

    public static void modTick() {
        RolePosition pos = LauncherRuntimeImpl.shareRolePosition();
        if (pos.updateFlag) {
            ScriptManagerD.nativeSetPosition(ScriptManager.nativeGetPlayerEnt(), pos.dest_x, pos.dest_y, pos.dest_z);
            // The flag is cleared after the move, so a target set again before the next tick still
            // gets applied then.
            pos.updateFlag = false;
        }
        if (ScriptManagerEx.bagRefreshFlag) {
            List<BagItem> bag = ScriptManagerEx.userBagList;
            for (int slot = 0; slot < DtItemInventory.SLOT_COUNT; slot++) {
                // Slots past the list's end get a new BagItem with every field zero. A one-item
                // list holding id 17 therefore writes slot 0 and empties slots 1 to 35.
                BagItem item = slot < bag.size() ? bag.get(slot) : new BagItem();
                ScriptManagerD.nativeSetInventoryItem(slot, item.id, item.count, item.damage);
            }
            ScriptManagerEx.bagRefreshFlag = false;
        }
        DtBuilding.modTick();
        if (ScriptManagerD.isSavingMap) {
            ScriptManagerD.nativeSaveMap();
            ScriptManagerD.isSavingMap = false;
        }
    }
}
