/*
 * A second set of native bindings into the game. isSavingMap asks McFloatFuncScript.modTick to
 * call nativeSaveMap on the next tick and is cleared right after. Inventory writes and teleports
 * queued by other code also go through this class from that tick.
 */
package com.selbezo.pesdkd.mcpelauncher;

public class ScriptManagerD {
    public static boolean isSavingMap;

    public static native void nativeSetGameType(int type);

    public static native void nativeSetReSpawnPos(float x, float y, float z);

    /**
     * Returns one axis of the respawn point as an int, so fractions are not reported.
     */
    public static native int nativeGetReSpawnPos(int axis);

    public static native void nativeSetInvinciable(boolean enable);

    /**
     * Takes an int flag, matching the int returned by nativeGetEnableDieFall.
     */
    public static native void nativeSetEnableDieFall(int enable);

    public static native int nativeGetEnableDieFall();

    public static native void nativeAddEnchantItemInventory(int id, int count, int damage, int[] enchants,
            int enchantCount, String customName);

    public static native void nativeSetWeather(int type, float level);

    public static native boolean nativeGetGuiHideStatus();

    public static native void nativeChangeGuiHideStatus();

    public static native void nativeSetThroughWall(boolean enable);

    public static native void nativeEnableFlyButton(boolean enable);

    public static native void nativeSetInventoryCustomName(int slot, String name);

    public static native String nativeGetInventoryCustomName(int slot);

    public static native void nativeSetTimeStop(int stop);

    public static native String nativeGetPlayerName(long ent);

    public static native float nativeGetEntityLoc(long ent, int axis);

    public static native void nativeSetPosition(long ent, float x, float y, float z);

    public static native void nativeForbidBlockUpdate(boolean forbidden);

    /**
     * Returns the spawned entity's id; in the tests the skin, armor and equipment arguments are
     * passed as null.
     */
    public static native long nativeSpawnEntityWithProperties(float x, float y, float z, int type, String skin,
            String name, int maxHealth, int[] armor, int[] equipment, int powered, int isWither, int isTamed);

    /** arguments: x, y, z, type, skin, name. */
    public static native long nativeSpawnEntityWithProperties(Object[] arguments, int[] armor, Object[] armorEnchant,
            int[] equipment, int[] equipmentEnchant);

    public static native void nativeSetMaxConnection(int max);

    public static native int nativeGetServerMaxConnection();

    public static native void nativeSetFastAddItem(boolean fast);

    public static native String nativeGettransmute(String str, int item, int meta);

    public static native void nativePlayNoteBlock(int id);

    /** field: 0 id, 1 count, 2 damage. */
    public static native int nativeGetInventoryItem(int slot, int field);

    /**
     * McFloatFuncScript empties a slot by writing id 0, count 0 and damage 0.
     */
    public static native void nativeSetInventoryItem(int slot, int id, int count, int damage);

    public static native void nativeSaveMap();
}
