/*
 * Records the coordinates of each placed block. On the first tick after requestRevokeBuildingOnce
 * is set, it writes tile 0 with damage 0 at every recorded position, then empties the list and
 * clears the flag. A second tick therefore does nothing, and blocks placed later are recorded
 * afresh.
 */
package com.selbezo.pesdk.mcfloat.func;

import com.selbezo.pesdkb.mcpelauncher.ScriptManager;

import java.util.ArrayList;
import java.util.List;

public class DtBuilding {
    public static boolean requestRevokeBuildingOnce;
    private static final List<int[]> placedBlocks = new ArrayList<int[]>();

    public static void blockPlaced(int x, int y, int z) {
        placedBlocks.add(new int[]{x, y, z});
    }

    public static void modTick() {
        if (!requestRevokeBuildingOnce) {
            return;
        }
        for (int[] block : placedBlocks) {
            ScriptManager.nativeSetTile(block[0], block[1], block[2], 0, 0);
        }
        placedBlocks.clear();
        requestRevokeBuildingOnce = false;
    }
}
