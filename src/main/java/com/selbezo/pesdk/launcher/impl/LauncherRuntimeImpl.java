/*
 * Maps the launcher's LauncherRuntime interface onto the running game. Almost every method
 * forwards to static native or helper calls in ScriptManager, ScriptManagerD, ScriptManagerEx and
 * the Dt* helpers. Some settings are mirrored in static Java fields (McFloatSettings, the
 * PotionAttackScript maps, the shared RolePosition), so their getters answer from that state;
 * others are read back from the native side. Many calls swallow exceptions and return a default
 * such as 0, false, null or 5, so a failed native call shows up as that value rather than as an
 * error. The static fields here are shared by every instance.
 */
package com.selbezo.pesdk.launcher.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.selbezo.pesdk.launcher.LauncherEventDispatcher;
import com.selbezo.pesdk.launcher.LauncherEventListener;
import com.selbezo.pesdk.launcher.LauncherRuntime;
import com.selbezo.pesdk.launcher.script.impl.McFloatFuncScript;
import com.selbezo.pesdk.launcher.script.impl.PotionAttackScript;
import com.selbezo.pesdk.mcfloat.func.DtBuilding;
import com.selbezo.pesdk.mcfloat.func.DtContextHelper;
import com.selbezo.pesdk.mcfloat.func.DtEntityBloodFunc;
import com.selbezo.pesdk.mcfloat.func.DtItemInventory;
import com.selbezo.pesdk.mcfloat.func.DtLocalStore;
import com.selbezo.pesdk.mcfloat.func.DtPlugin;
import com.selbezo.pesdk.mcfloat.func.DtPotion;
import com.selbezo.pesdk.mcfloat.func.McFloatSettings;
import com.selbezo.pesdk.mcfloat.func.ScriptManagerEx;
import com.selbezo.pesdk.mcfloat.model.BagItem;
import com.selbezo.pesdk.mcfloat.model.PotionItem;
import com.selbezo.pesdk.mcfloat.model.RolePosition;
import com.selbezo.pesdk.mcfloat.util.McFloatUtil;
import com.selbezo.pesdkb.mcpelauncher.ScreenshotHelper;
import com.selbezo.pesdkb.mcpelauncher.ScriptManager;
import com.selbezo.pesdkb.mcpelauncher.Utils;
import com.selbezo.pesdkb.mcpelauncher.api.modpe.MobEffect;
import com.selbezo.pesdkb.mcpelauncher.jsapi.NativeEntityApi;
import com.selbezo.pesdkd.McFuncManager;
import com.selbezo.pesdkd.mcpelauncher.ScriptManagerD;
import com.mojang.minecraftpe.MainActivity;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LauncherRuntimeImpl implements LauncherRuntime {
    /**
     * Created lazily by shareRolePosition; holds the pending teleport destination that
     * setPlayerPos writes.
     */
    private static RolePosition rolePosition = null;
    /**
     * Reused by getPlayerIds on every call, so each caller receives the same list object, refilled
     * in place.
     */
    private static List<Long> allPlayerIds = new ArrayList<Long>();

    @Override
    public void init(Context context) {
        //pass
    }

    /**
     * Creates the shared RolePosition on first use with updateFlag cleared, so no move is pending
     * until setPlayerPos raises it. Later calls return the same object.
     */
    public static RolePosition shareRolePosition() {
        if (rolePosition == null) {
            rolePosition = new RolePosition();
            rolePosition.updateFlag = false;
        }
        return rolePosition;
    }

    @Override
    public void setEventListener(LauncherEventListener listener) {
        LauncherEventDispatcher.getInstance().setListener(listener);
    }

    @Override
    public Activity getMcActivity() {
        // The result can be null when no game activity is current; showMessage guards against that
        // case.
        return MainActivity.currentMainActivity.get();
    }

    /**
     * Does nothing instead of failing when no game activity is current.
     */
    public void showMessage(String content, String tips) {
        MainActivity mainActivity = MainActivity.currentMainActivity.get();
        if (mainActivity == null) {
            return;
        }
        mainActivity.mcpePrintf(content, tips);

    }

    @Override
    public boolean isRemoteWorld() {
        return ScriptManager.isRemote;
    }

    @Override
    public boolean isLanWorld() {
        return ScriptManager.isLanGame;
    }

    @Override
    public void playerJump() {
        ScriptManagerEx.dtPlayerJump();
    }

    @Override
    public void loadScript(File pathFile) throws IOException {
        ScriptManager.loadScript(pathFile);
    }

    @Override
    public void loadModPkg(File pathFile) throws IOException {
        Log.d("Mc/Launcher", "load modpkg=" + pathFile.getAbsolutePath());
        ScriptManager.modPkgTexturePack.addPackage(pathFile);
    }

    @Override
    public void setParsedScriptState(String path, boolean parsed) {
    }

    /**
     * An IOException from ScriptManager.setEnabled is printed and dropped, so the caller cannot
     * tell whether the state changed.
     */
    @Override
    public void enableScript(String path, boolean enable) {
        try {
            ScriptManager.setEnabled(path, enable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takeScreenShot(String name) {
        ScriptManager.takeScreenshot(name);
    }

    @Override
    public void takeScreenShot(String name, boolean takeNoMC) {
        ScriptManager.takeScreenshotWithCallBack(name, takeNoMC);
    }

    @Override
    public void takeScreenShotWithWM(String name, boolean takeWM, boolean takeNoMC) {
        ScriptManager.takeScreenshotWithWM(name, takeWM, takeNoMC);
    }

    /**
     * Only 1 and 0 reach nativeSetGameType; any other value is ignored with no log entry. A native
     * failure is logged together with the requested type.
     */
    @Override
    public void setGameMode(int type) {
        try {
            if (type == 1) {
                ScriptManagerD.nativeSetGameType(1);
            } else if (type == 0) {
                ScriptManagerD.nativeSetGameType(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Mc/Launcher", "[LauncherRuntime] Fail to set game mode to " + type);
        }
    }

    @Override
    public int getGameMode() {
        return ScriptManagerEx.dtGetGameMode();
    }

    /**
     * nOptionGameTime is stored before the native call, so getGameTime reports the requested
     * value. bUpdateGameTime is raised only around dtSetGameTime.
     */
    @Override
    public void setGameTime(int type) {
        McFloatSettings.bUpdateGameTime = true;
        McFloatSettings.nOptionGameTime = type;
        ScriptManagerEx.dtSetGameTime(type);
        McFloatSettings.bUpdateGameTime = false;
    }

    /**
     * Answers from the cached option rather than asking the game.
     */
    @Override
    public int getGameTime() {
        return McFloatSettings.nOptionGameTime;
    }

    /**
     * The exact triple (0, 0, 0) is refused and returns false. Any other target is only recorded
     * in the shared RolePosition with updateFlag set; this method does not move the player itself.
     * Example: setPlayerPos(0, 64, 0) stores (0, 64, 0) and returns true.
     */
    @Override
    public boolean setPlayerPos(float x, float y, float z) {
        if (x == 0.0f && y == 0.0f && z == 0.0f) {
            return false;
        }
        RolePosition pos = shareRolePosition();
        pos.dest_x = x;
        pos.dest_y = y;
        pos.dest_z = z;
        pos.updateFlag = true;
        return true;
    }

    @Override
    public float getPlayerLoc(int type) {
        return ScriptManager.nativeGetPlayerLoc(type);
    }

    /**
     * Returns true only when nativeSetReSpawnPos returns without throwing.
     */
    @Override
    public boolean setRespawnPos(float x, float y, float z) {
        boolean result = false;
        try {
            ScriptManagerD.nativeSetReSpawnPos(x, y, z);
            result = true;
        } catch (Exception e) {
            //pass
        }
        return result;
    }

    /**
     * type selects the coordinate to read. The method returns 0 when the native call throws, which
     * a caller cannot tell apart from a real 0 coordinate.
     */
    @Override
    public int getRespawnLoc(int type) {
        int result = 0;
        try {
            result = ScriptManagerD.nativeGetReSpawnPos(type);
        } catch (Exception e) {
            //pass
        }
        return result;
    }

    @Override
    public void enableCanFly(boolean flag) {
        ScriptManagerEx.dtSetCanFly(flag);
    }

    @Override
    public boolean isPlayerCanFly() {
        return ScriptManagerEx.dtGetCanFly();
    }

    /**
     * The flag is stored before the native call, so isPlayerInvincible reports the requested value
     * even if nativeSetInvinciable throws.
     */
    @Override
    public void enablePlayerInvincible(boolean flag) {
        try {
            McFloatSettings.bOptionPlayerInvincible = flag;
            ScriptManagerD.nativeSetInvinciable(flag);
        } catch (Exception e) {
            //pass
        }

    }

    @Override
    public boolean isPlayerInvincible() {
        return McFloatSettings.bOptionPlayerInvincible;
    }

    /**
     * Switches a bundled script on or off by its file name; the name must match a script that
     * ScriptManagerEx knows.
     */
    @Override
    public void enableShowBlood(boolean flag) {
        if (flag) {
            ScriptManagerEx.enableScript("生物显血_0.10.js");
        } else {
            ScriptManagerEx.disableScript("生物显血_0.10.js");
        }
    }

    @Override
    public void enableMiniMap(boolean flag) {
        if (flag) {
            ScriptManagerEx.enableScript("小地图_0.10.js");
        } else {
            ScriptManagerEx.disableScript("小地图_0.10.js");
        }
    }

    /**
     * The native flag is written as 1 or 0 and read back by isDeathNoDropEnabled.
     * DeathNoDropScript is passed false on every call, whatever flag is.
     */
    @Override
    public void enableDeathNoDrop(boolean flag) {

        ScriptManagerD.nativeSetEnableDieFall(flag ? 1 : 0);
        ScriptManagerEx.enableInternalScript("DeathNoDropScript", false);
    }

    @Override
    public boolean isDeathNoDropEnabled() {
        // Any native value other than 1 counts as disabled.
        return ScriptManagerD.nativeGetEnableDieFall() == 1;
    }

    @Override
    public void enableSprintRunInternal(boolean flag) {
        ScriptManagerEx.enableInternalScript("SprintRunScript", flag);
    }

    @Override
    public boolean isSpringRunInternalEnabled() {
        return ScriptManagerEx.isInternalScriptEnabled("SprintRunScript");
    }

    @Override
    public void enableSprintRunDoubleClick(boolean flag) {
        // Throwable is caught, so errors from McFuncManager, and not only exceptions, leave the
        // caller unaffected.
        try {
            McFuncManager.setSprintRun(flag);
        } catch (Throwable e) {
            //pass
        }
    }

    @Override
    public void resetSprintRunDoubleClick() {
        // Unlike enableSprintRunDoubleClick, only Exception is caught here, so an Error from
        // McFuncManager propagates.
        try {
            McFuncManager.setSprintRun(false);
        } catch (Exception e) {
        }

    }

    @Override
    public void resetSprintRunInternal() {
        ScriptManagerEx.dtResetSprintRunInternal();
    }

    @Override
    public void removePlayerEffect(int effectId) {
        try {
            // The player entity is looked up on every call, so the effect is removed from
            // whichever player is current. Failures are ignored.
            long ent = ScriptManager.nativeGetPlayerEnt();
            ScriptManager.nativeMobRemoveEffect(ent, effectId);
        } catch (Exception e) {
            //pass
        }
    }

    @Override
    public void removePlayerAllEffect() {
        try {
            long ent = ScriptManager.nativeGetPlayerEnt();
            ScriptManager.nativeMobRemoveAllEffects(ent);
        } catch (Exception e) {
            //pass
        }

    }

    /**
     * Returns null when name is not a key in effectNameToIdMap, so callers must check the boxed
     * result before unboxing it.
     */
    @Override
    public Integer getEffectIdByName(String name) {
        return MobEffect.effectNameToIdMap.get(name);
    }

    @Override
    public void setPlayerLevel(int level) {
        ScriptManagerEx.dtSetPlayerLevel(level);
    }

    @Override
    public int getPlayerLevel() {
        return ScriptManagerEx.dtGetPlayerLevel();
    }

    @Override
    public void setGuiScale(int scale) {
        ScriptManagerEx.dtSetGuiScale(scale);
    }

    @Override
    public int getGuiScale() {
        return ScriptManagerEx.dtGetGuiScale();
    }

    /**
     * Adds a single item: the count argument is fixed at 1 and the enchantment count is
     * enchantVal.length. A null enchantVal throws inside the try and is only printed.
     */
    @Override
    public void addEnchantItemInventory(int itemId, int damage, int[] enchantVal) {
        try {
            ScriptManagerD.nativeAddEnchantItemInventory(itemId, 1, damage, enchantVal, enchantVal.length, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the single-item overload, but nBags is passed as the count.
     */
    @Override
    public void addEnchantItemInventory(int itemId, int damage, int[] enchantVal, int nBags) {
        try {
            ScriptManagerD.nativeAddEnchantItemInventory(itemId, nBags, damage, enchantVal, enchantVal.length, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean addItemInventory(int nSlot, int itemId, int nBags, int damage) {
        // The boolean result comes straight from DtItemInventory.addItemNode, with a trailing
        // argument of 1.
        return DtItemInventory.addItemNode(nSlot, itemId, nBags, damage, 1);
    }

    @Override
    public void setFov(float fov, boolean enable) {
        ScriptManagerEx.dtSetFov(fov, enable);
    }

    @Override
    public void setWeather(int type, float level) {
        try {
            ScriptManagerD.nativeSetWeather(type, level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setFallWithNoDamage(boolean enable) {
    }

    /**
     * The list is handed over first and the refresh flag is raised after it, so anything that
     * checks the flag finds the new list already in place.
     */
    @Override
    public void refreshUserBag(List<BagItem> bagItems) {
        ScriptManagerEx.setUserBagList(bagItems);
        ScriptManagerEx.setBagRefreshFlag(true);
    }

    @Override
    public List<BagItem> getUserBag() {
        return ScriptManagerEx.getGameBagList();
    }


    /**
     * Reads the player's x, y and z and rounds each half up to two decimal places. The formatted
     * string is stored under DIE_POSITION for the current world directory, so a later call
     * overwrites only that world's entry. Example: x = 10.126 becomes 10.13, and x = -3.004 becomes
     * -3.0.
     */
    @Override
    public void saveDeathPosition() {
        //隐藏的潜在死亡遗点坐标管理
        String mapName = DtContextHelper.getGameWorldDir();
        float x = ScriptManager.nativeGetPlayerLoc(0);
        float y = ScriptManager.nativeGetPlayerLoc(1);
        float z = ScriptManager.nativeGetPlayerLoc(2);
        x = new BigDecimal(x).setScale(2, RoundingMode.HALF_UP).floatValue();
        y = new BigDecimal(y).setScale(2, RoundingMode.HALF_UP).floatValue();
        z = new BigDecimal(z).setScale(2, RoundingMode.HALF_UP).floatValue();
        String diePosition = McFloatUtil.getLocationString(x, y, z);
        DtLocalStore.setKeyVar(mapName, "DIE_POSITION", diePosition);

    }

    @Override
    public void saveScreenShotBitmap(Bitmap bitmap, String fileName) {
        ScreenshotHelper.saveScreenshotBitmap(bitmap, fileName);
    }

    @Override
    public boolean isHideGameGui() {
        return ScriptManagerD.nativeGetGuiHideStatus();
    }

    /**
     * Flips the GUI hide state on the native side; the logged value is the state before the flip.
     */
    @Override
    public void changeGameGuiStatus() {
        boolean isHide = ScriptManagerD.nativeGetGuiHideStatus();
        Log.d("Mc/Launcher",  "======> before change gui, hide status=" + isHide);
        ScriptManagerD.nativeChangeGuiHideStatus();
    }

    @Override
    public DtPlugin getDtPlugin() {
        return DtPluginImpl.getInstance();
    }


    /**
     * Turning noclip on also gives the player night vision with duration 60 * 60 = 3600 and
     * amplifier 1. Turning it off leaves that effect in place. Throwable is caught, so native
     * errors are printed rather than thrown.
     */
    @Override
    public void setNoclip(boolean isNoClip) {
        try {
            ScriptManagerD.nativeSetThroughWall(isNoClip);
            long ent = ScriptManager.nativeGetPlayerEnt();
            if (isNoClip) {
                ScriptManager.nativeMobAddEffect(ent, MobEffect.nightVision, 60 * 60, 1, false, true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableFlyButton(boolean isFly) {
        try {
            ScriptManagerD.nativeEnableFlyButton(isFly);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setGameFontColor(String color) {
        // Stores the colour code in a static field of Utils, shared by everything that reads it.
        Utils.TYPE_CODE = color;
    }

    /**
     * The fifth native argument is always false here; only particle is under the caller's control.
     */
    @Override
    public void addPlayerEffect(int effectId, int duration, int amplifier, boolean particle) {
        try {
            long ent = ScriptManager.nativeGetPlayerEnt();
            ScriptManager.nativeMobAddEffect(ent, effectId, duration, amplifier, false, particle);
        } catch (Exception e) {
            //pass
        }
    }

    /**
     * Removes each id in DtPotion.negativeList from the player one at a time. An exception
     * part-way through stops the loop and leaves the later effects in place.
     */
    @Override
    public void removePlayerAllNegativeEffect() {
        try {
            long ent = ScriptManager.nativeGetPlayerEnt();
            for (PotionItem pi : DtPotion.negativeList) {
                ScriptManager.nativeMobRemoveEffect(ent, pi.id);
            }
        } catch (Exception e) {
            //pass
        }
    }

    /**
     * positive selects the map: 1 for positive potions, 2 for negative, and any other value
     * returns without change. Conflicting effects on the other side are removed before the put. An
     * existing entry is reused, so only its level changes. Ids and levels are narrowed to short,
     * so values outside -32768..32767 wrap. Example: addAttackPotion(1, 5, 2) creates or updates
     * entry 5 in positivePotionItems with level 2.
     */
    @Override
    public void addAttackPotion(int positive, int effectId, int amplifier) {
        Map<Integer, PotionItem> list;
        if (positive == 1) {
            list = PotionAttackScript.positivePotionItems;
        } else if (positive == 2) {
            list = PotionAttackScript.negativePotionItems;
        } else {
            return;
        }

        // 如果正负状态之间有效果冲突，先删除冲突的效果，避免正负同时存在的情况
        PotionAttackScript.removeConflictPotion(positive, effectId);

        PotionItem pi = list.get(effectId);
        if (pi == null) {
            pi = new PotionItem();
            pi.id = (short) effectId;
        }
        pi.level = (short) amplifier;

        list.put(effectId, pi);
    }

    @Override
    public void changeAttackPotionDuration(int seconds) {
        PotionAttackScript.changeDuration(seconds);
    }

    @Override
    public void clearAllAttackPotions() {
        PotionAttackScript.clearAllPotions();
    }

    @Override
    public void clearAllAttackNegativePotions() {
        PotionAttackScript.clearAllNegativePotions();
    }

    @Override
    public void enablePotionAttack(boolean flag) {
        // Attack potions apply only while PotionAttackScript is enabled through this switch; the
        // maps filled by addAttackPotion keep their entries either way.
        ScriptManagerEx.enableInternalScript("PotionAttackScript", flag);

    }

    @Override
    public boolean isPotionAttackEnabled() {
        return ScriptManagerEx.isInternalScriptEnabled("PotionAttackScript");
    }

    @Override
    public void removeEntityTypeItems(int typeId) {
        try {
            // Walks every entity returned by NativeEntityApi.getAll and removes those whose type
            // id equals typeId. A Throwable at any entity ends the walk, and earlier removals are
            // kept.
            long[] allEnts = NativeEntityApi.getAll();
            for (long ent : allEnts) {
                int type = ScriptManager.nativeGetEntityTypeId(ent);
                if (type == typeId) {
                    ScriptManager.nativeRemoveEntity(ent);
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setInventoryCustomName(int nSlot, String strName) {
        try {
            ScriptManagerD.nativeSetInventoryCustomName(nSlot, strName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getInventoryCustomName(int nSlot) {
        // Returns null when the native lookup throws.
        String ret = null;
        try {
            ret = ScriptManagerD.nativeGetInventoryCustomName(nSlot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void setTimeStop(int nStop) {
        try {
            ScriptManagerD.nativeSetTimeStop(nStop);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public List<Long> getPlayerIds() {
        // Clears and refills the shared allPlayerIds from ScriptManager.allplayers, then returns
        // that same list. A list returned earlier therefore changes when this runs again. The null
        // check recreates the list if it was ever set to null.
        if (allPlayerIds == null) {
            allPlayerIds = new ArrayList<Long>();
        }
        allPlayerIds.clear();
        allPlayerIds.addAll(ScriptManager.allplayers);
        return allPlayerIds;
    }

    @Override
    public String getPlayerName(Long id) {
        // A null id returns null without calling the native side.
        if (id == null) {
            return null;
        }
        return ScriptManagerD.nativeGetPlayerName(id);
    }

    @Override
    public float getRemotePlayerLoc(Long id, int loc) {
        // Returns 0 when the native call throws.
        float result = 0;
        try {
            result = ScriptManagerD.nativeGetEntityLoc(id, loc);
        } catch (Exception e) {
            //pass
        }
        return result;
    }

    @Override
    public boolean setRemotePlayerPos(Long id, float x, float y, float z) {
        // Returns false for a null id or when nativeSetPosition throws; true means only that the
        // call returned.
        boolean result = false;
        if (id != null) {
            try {
                ScriptManagerD.nativeSetPosition(id, x, y, z);
                result = true;
            } catch (Exception e) {
                //pass
            }
        }
        return result;
    }

    @Override
    public void saveGameData() {
        try {
            // isSavingMap is raised before entity data is written with saveEntityToFile(false),
            // and it is not lowered here.
            ScriptManagerD.isSavingMap = true;
            DtEntityBloodFunc.saveEntityToFile(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBlockUpdateForbidden(boolean forbidden) {
        try {
            ScriptManagerD.nativeForbidBlockUpdate(forbidden);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setExplodeForbidden(boolean forbidden) {
        // Only sets a static flag in McFloatFuncScript; no native call happens here.
        McFloatFuncScript.enableExplodeForbidden = forbidden;

    }

    @Override
    public void revokeBuilding() {
        // Sets a static flag in DtBuilding; this method does no revoke work itself.
        DtBuilding.requestRevokeBuildingOnce = true;

    }

    @Override
    public long setspawnEntityWithProperties(int type, String skinPath, String name,
                                             int maxHealth, int[] armor, int[] equipment,
                                             int powered, int isWither, int isTamed
    ) {
        // Spawns at the player's current x, y and z and registers the new id with
        // DtEntityBloodFunc using maxHealth. The method returns 0 in every case, so the spawned id
        // is never reported to the caller; failures are printed.
        try {
            long id = ScriptManagerD.nativeSpawnEntityWithProperties(
                    ScriptManager.nativeGetPlayerLoc(0),
                    ScriptManager.nativeGetPlayerLoc(1),
                    ScriptManager.nativeGetPlayerLoc(2),
                    type, skinPath, name, maxHealth, armor, equipment,
                    powered, isWither, isTamed);
            DtEntityBloodFunc.addNewEntity(id, maxHealth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }


    @Override
    public void setMaxConnection(int max_connection) {
        try {
            ScriptManagerD.nativeSetMaxConnection(max_connection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getServerMaxConnection() {
        try {
            // Falls back to 5 when the native query throws.
            return ScriptManagerD.nativeGetServerMaxConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 5;
    }

    @Override
    public void setFastAddItem(boolean isFast) {
        ScriptManagerD.nativeSetFastAddItem(isFast);
    }

    @Override
    public String getTransmute(String str, int item, int meta) {
        return ScriptManagerD.nativeGettransmute(str, item, meta);
    }


    @Override
    public long setspawnEntityWithEnchantProperties(
            int maxHealth,
            Object[] arguments,
            int []armor,
            Object[] armorEnchant,
            int []equipment,
            int []equipmentEnchant) {
        // Follows the same flow as setspawnEntityWithProperties, but the position and other
        // properties come inside arguments. It returns 0 whether or not spawning worked.
        try {
            long id = ScriptManagerD.nativeSpawnEntityWithProperties(
                    arguments, armor, armorEnchant, equipment, equipmentEnchant
                 );
            DtEntityBloodFunc.addNewEntity(id, maxHealth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    @Override
    public void playMusicBoxSound(Integer musicId) {
        try {
            // Exceptions from the native call are printed and dropped, so the caller gets no
            // signal of failure.
            ScriptManagerD.nativePlayNoteBlock(musicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
