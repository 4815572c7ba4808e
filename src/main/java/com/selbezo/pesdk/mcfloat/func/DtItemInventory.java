package com.selbezo.pesdk.mcfloat.func;

import com.selbezo.pesdkd.mcpelauncher.ScriptManagerD;

public class DtItemInventory {
    public static final int SLOT_COUNT = 36;

    /** Fills stacks slots from slot on; false, changing nothing, past the last slot. */
    public static boolean addItemNode(int slot, int id, int count, int damage, int stacks) {
        if (slot < 0 || slot + stacks > SLOT_COUNT || id <= 0) {
            return false;
        }
        for (int i = slot; i < slot + stacks; i++) {
            ScriptManagerD.nativeSetInventoryItem(i, id, count, damage);
        }
        return true;
    }
}
