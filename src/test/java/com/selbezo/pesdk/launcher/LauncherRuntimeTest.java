/*
 * Drives LauncherRuntimeImpl and ScriptManager's callbacks against a fresh game activity under
 * Robolectric. Each test checks what the game recorded: lines drained from
 * MainActivity.takeGameLog, shared preferences, toasts or saved pictures. ScriptManager,
 * ScriptManagerEx and the script classes keep static state across tests. Setup therefore drains
 * the log and unloads every script, and tests that touch potions or internal scripts set that
 * state themselves and switch it off again.
 */
package com.selbezo.pesdk.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Environment;
import android.view.View;

import com.mojang.minecraftpe.MainActivity;
import com.selbezo.pesdk.launcher.exception.LauncherNotSupportException;
import com.selbezo.pesdk.launcher.impl.*;
import com.selbezo.pesdk.mcfloat.McLauncherActivity;
import com.selbezo.pesdk.mcfloat.model.BagItem;
import com.selbezo.pesdkb.mcpelauncher.ScriptManager;
import com.selbezo.pesdkb.mcpelauncher.jsapi.NativeEntityApi;
import com.selbezo.pesdkd.mcpelauncher.ScriptManagerD;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.*;

@RunWith(RobolectricTestRunner.class)
public class LauncherRuntimeTest {
    private MainActivity game;
    /**
     * One runtime per test instance, since JUnit creates a new instance for each test.
     */
    private final LauncherRuntimeImpl runtime = new LauncherRuntimeImpl();

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards whatever the game logged while starting, so assertLog sees only lines from the
        // test itself.
        MainActivity.takeGameLog();
        // Without this, scripts loaded by earlier tests would still get modTick and attackHook
        // calls.
        ScriptManager.scripts.clear();
    }

    /**
     * Each expected line gets "game: " in front and a newline after. For example, ("jump", "note
     * block 4") must equal "game: jump\ngame: note block 4\n". takeGameLog drains the log, so a
     * second assertLog in one test sees only newer lines.
     */
    private static void assertLog(String... lines) {
        assertEquals("game: " + String.join("\ngame: ", lines) + "\n", MainActivity.takeGameLog());
    }

    @Test
    public void startsTheGameThroughMcLauncherActivity() throws Exception {
        // LauncherFuncImpl goes through McLauncherActivity, which forwards to MainActivity and
        // finishes itself.
        new LauncherFuncImpl().startMcWithFloatWindow(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        Activity mcLauncher = Robolectric.buildActivity(McLauncherActivity.class, intent).setup().get();
        assertEquals(McLauncherActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(mcLauncher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mcLauncher.isFinishing());
    }

    @Test(expected = LauncherNotSupportException.class)
    public void defaultLauncherRefuses() throws Exception {
        new LauncherFuncDefault().startMcWithFloatWindow(game);
    }

    @Test
    public void gameActivityAndMessages() {
        assertSame(game, runtime.getMcActivity());
        // The toast text is the title, a colon and then the message.
        runtime.showMessage("saved", "World");
        assertEquals("World: saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameModeIgnoresModesOtherThanZeroAndOne() {
        runtime.setGameMode(1);
        // Mode 2 is ignored, so the mode read back stays 1.
        runtime.setGameMode(2);
        assertEquals(1, runtime.getGameMode());
        runtime.setGameMode(0);
        assertEquals(0, runtime.getGameMode());
    }

    @Test
    public void gameTimeAndTimeStop() {
        runtime.setGameTime(6000);
        runtime.setTimeStop(1);
        assertEquals(6000, runtime.getGameTime());
        // Only time changes are logged, in the order they were made.
        assertLog("time 6000", "time stop 1");
    }

    @Test
    public void respawnPoint() {
        assertTrue(runtime.setRespawnPos(12, 70, -8));
        // The respawn point is read back one axis at a time as an int.
        assertEquals(-8, runtime.getRespawnLoc(2));
    }

    @Test
    public void flyingNoclipAndInvincible() {
        runtime.enableCanFly(true);
        runtime.enableFlyButton(true);
        runtime.setNoclip(true);
        runtime.enablePlayerInvincible(true);
        assertTrue(runtime.isPlayerCanFly() && runtime.isPlayerInvincible());
        // The expected log has no line for enableCanFly. It shows enablePlayerInvincible giving
        // effect 16 for 3600 at amplifier 1 before the invincible line.
        assertLog("fly button 1", "noclip 1", "effect 1 16 3600 1", "invincible 1");
    }

    @Test
    public void playerEffects() {
        runtime.addPlayerEffect(runtime.getEffectIdByName("poison"), 200, 0, true);
        runtime.addPlayerEffect(8, 200, 2, true);
        // Removes poison, one of DtPotion's negative effects, and leaves jump (8), which is
        // removed on its own on the next line.
        runtime.removePlayerAllNegativeEffect();
        runtime.removePlayerEffect(8);
        runtime.removePlayerAllEffect();
        assertLog("effect 1 19 200 0", "effect 1 8 200 2", "effect 1 19 removed", "effect 1 8 removed", "effects 1 removed");
        assertNull(runtime.getEffectIdByName("flying"));
    }

    @Test
    public void levelAndGui() {
        runtime.setPlayerLevel(30);
        runtime.setGuiScale(3);
        boolean hidden = runtime.isHideGameGui();
        runtime.changeGameGuiStatus();
        runtime.setFov(90, true);
        // Level 30 plus GUI scale 3 must give 33; of these calls, only the field-of-view change is
        // logged.
        assertEquals(33, runtime.getPlayerLevel() + runtime.getGuiScale());
        assertNotEquals(hidden, runtime.isHideGameGui());
        assertLog("fov 90 1");
    }

    @Test
    public void jumpNoteBlockAndPlugin() {
        runtime.playerJump();
        runtime.playMusicBoxSound(4);
        assertLog("jump", "note block 4");
        assertSame(DtPluginImpl.getInstance(), runtime.getDtPlugin());
    }

    /** Loads a script that tells the game of each hook it gets. */
    private String load(String name) throws Exception {
        File file = new File(game.getCacheDir(), name);
        Files.writeString(file.toPath(), "function modTick() { clientMessage('" + name + "'); }\n"
                + "function attackHook(a, v) { clientMessage('hit ' + a + ' ' + v); }");
        runtime.loadScript(file);
        return file.getPath();
    }

    @Test
    public void scriptsGetHooksWhileEnabledInTheFontColour() throws Exception {
        String path = load("a.js");
        // This attack happens while the script is enabled and logs "hit 1 7"; the tick that
        // follows it is made while the script is disabled and logs nothing.
        ScriptManager.attackCallback(1, 7);
        runtime.enableScript(path, false);
        ScriptManager.tickCallback();
        runtime.enableScript(path, true);
        runtime.setGameFontColor("#");
        // After re-enabling, the tick's message carries the "#" colour prefix.
        ScriptManager.tickCallback();
        // TYPE_CODE is static, so the colour is set back before the next test.
        runtime.setGameFontColor("");
        assertLog("message hit 1 7", "message #a.js");
    }

    @Test
    public void bloodAndMiniMapScriptsSwitchByName() throws Exception {
        load("生物显血_0.10.js");
        load("小地图_0.10.js");
        // Both switches go through ScriptManagerEx by file name. The first script ends disabled
        // and the second ends enabled, so one tick logs only the second script's message.
        runtime.enableShowBlood(false);
        runtime.enableMiniMap(false);
        runtime.enableMiniMap(true);
        ScriptManager.tickCallback();
        assertLog("message 小地图_0.10.js");
    }

    @Test
    public void modPackageAnswersTextures() throws Exception {
        File pkg = new File(game.getCacheDir(), "mod.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pkg))) {
            // The entry is found even though it has no content; a path absent from every package
            // gives null.
            zip.putNextEntry(new ZipEntry("terrain.png"));
        }
        runtime.loadModPkg(pkg);
        assertNotNull(ScriptManager.modPkgTexturePack.getInputStream("terrain.png"));
        assertNull(ScriptManager.modPkgTexturePack.getInputStream("items.png"));
    }

    @Test
    public void sprintRun() {
        runtime.enableSprintRunInternal(true);
        // The first tick adds speed through SprintRunScript. The reset both removes the effect and
        // disables the script, so the second tick adds nothing.
        ScriptManager.tickCallback();
        runtime.resetSprintRunInternal();
        ScriptManager.tickCallback();
        runtime.enableSprintRunDoubleClick(true);
        runtime.resetSprintRunDoubleClick();
        assertFalse(runtime.isSpringRunInternalEnabled());
        assertLog("effect 1 1 20 1", "effect 1 1 removed", "sprint double tap 1", "sprint double tap 0");
    }

    @Test
    public void attackPotionsApplyOnlyWhileEnabled() {
        long pig = ScriptManagerD.nativeSpawnEntityWithProperties(0, 64, 0, 40, null, "Pig", 20, null, null, 0, 0, 0);
        runtime.clearAllAttackPotions();
        runtime.addAttackPotion(1, 5, 2);
        runtime.addAttackPotion(1, 19, 0);
        runtime.addAttackPotion(2, 19, 1);
        // Adding 19 as type 2 after type 1 leaves it only on the victim at level 1; type 3 adds
        // nothing to either side.
        runtime.addAttackPotion(3, 2, 1);
        runtime.changeAttackPotionDuration(3);
        // Potion attack is still off here, so this attack logs nothing. The enabled attack below
        // logs effect 5 on the attacker and 19 on the pig, each for 3 × 20 = 60.
        ScriptManager.attackCallback(1, pig);
        runtime.enablePotionAttack(true);
        ScriptManager.attackCallback(1, pig);
        // Switched off again because the enabled set is static and shared with later tests.
        runtime.enablePotionAttack(false);
        assertLog("spawn " + pig + " type 40 Pig health 20", "effect 1 5 60 2", "effect " + pig + " 19 60 1");
    }

    @Test
    public void worldKind() {
        ScriptManager.levelCallback("w", true, false);
        assertTrue(runtime.isRemoteWorld() && !runtime.isLanWorld());
    }

    @Test
    public void teleportWaitsForTheTick() {
        float y = runtime.getPlayerLoc(1);
        // A move to 0, 0, 0 is refused. The accepted move is only queued, so y stays the same
        // until the tick applies it and clears updateFlag.
        assertFalse(runtime.setPlayerPos(0, 0, 0));
        assertTrue(runtime.setPlayerPos(5, y + 6, -3));
        assertEquals(y, runtime.getPlayerLoc(1), 0);
        ScriptManager.tickCallback();
        assertEquals(y + 6, runtime.getPlayerLoc(1), 0);
        assertFalse(LauncherRuntimeImpl.shareRolePosition().updateFlag);
    }

    @Test
    public void deathPositionIsKeptPerWorld() {
        runtime.enableDeathNoDrop(true);
        assertTrue(runtime.isDeathNoDropEnabled());
        // The world folder "w" names the preferences file, so it is set before saving.
        ScriptManager.levelCallback("w", false, false);
        runtime.setPlayerPos(10.126f, 64, -3.004f);
        // The queued teleport lands only on this tick, before the position is saved.
        ScriptManager.tickCallback();
        runtime.saveDeathPosition();
        // The position is saved rounded to two decimals: 10.126 becomes 10.13, 64 becomes 64.0 and
        // -3.004 becomes -3.0.
        assertEquals("10.13,64.0,-3.0", game.getSharedPreferences("w", 0).getString("DIE_POSITION", null));
    }

    @Test
    public void inventory() {
        BagItem log = new BagItem();
        log.id = 17;
        runtime.refreshUserBag(List.of(log));
        // The tick writes the log (id 17) to slot 0 and blanks the other slots. The enchanted item
        // then goes to slot 1, as the expected log shows.
        ScriptManager.tickCallback();
        runtime.addEnchantItemInventory(276, 0, new int[]{9, 5});
        assertTrue(runtime.addItemInventory(3, 1, 64, 0));
        // Slot 36 is past the last of the 36 slots, and id 0 is refused, so both calls return
        // false.
        assertFalse(runtime.addItemInventory(36, 1, 64, 0) || runtime.addItemInventory(4, 0, 64, 0));
        runtime.setInventoryCustomName(1, "Sword");
        runtime.setFastAddItem(true);
        List<BagItem> bag = runtime.getUserBag();
        assertEquals(17 + 276, bag.get(0).id + bag.get(1).id);
        assertEquals(64, bag.get(3).count);
        assertEquals(0, bag.get(4).id + bag.get(2).id);
        assertEquals("Sword", runtime.getInventoryCustomName(1));
        // The expected transmute result joins the text, the item and the meta as "tile 5:2".
        assertEquals("tile 5:2", runtime.getTransmute("tile", 5, 2));
        assertLog("enchant slot 1: 9 5", "fast add item 1");
    }

    @Test
    public void entitiesAndTheirSavedHealth() {
        ScriptManager.levelCallback("w", false, false);
        runtime.setspawnEntityWithProperties(32, null, "Zombie", 20, null, null, 0, 0, 0);
        // The expected log shows the creeper spawned with health 0 from the array's type 33 and
        // name. ENTITY_BLOOD, however, records the first argument, 10, as its max health.
        runtime.setspawnEntityWithEnchantProperties(10, new Object[]{1f, 65f, 2f, 33, null, "Creeper"}, null, null, null, null);
        // The creeper is the last entity, and the zombie's id is one less, as the expected log
        // assumes.
        long creeper = NativeEntityApi.getAll()[NativeEntityApi.getAll().length - 1];
        runtime.saveGameData();
        // saveGameData's map save happens on this tick and is logged as "map saved".
        ScriptManager.tickCallback();
        runtime.removeEntityTypeItems(32);
        assertLog("spawn " + (creeper - 1) + " type 32 Zombie health 20", "spawn " + creeper + " type 33 Creeper health 0",
                "map saved", "removed " + (creeper - 1));
        // The expected value ends with the zombie's health 20 followed by the creeper's pair, in
        // spawn order.
        assertTrue(game.getSharedPreferences("w", 0).getString("ENTITY_BLOOD", "").endsWith(":20," + creeper + ":10"));
    }

    @Test
    public void playersAndServer() {
        runtime.setspawnEntityWithProperties(63, null, "Alex", 20, null, null, 0, 0, 0);
        // Type 63 entities are added to the player ids through entityAddedCallback.
        Long alex = runtime.getPlayerIds().get(runtime.getPlayerIds().size() - 1);
        assertEquals("Alex", runtime.getPlayerName(alex));
        assertTrue(runtime.setRemotePlayerPos(alex, 3, 70, 4));
        assertEquals(70, runtime.getRemotePlayerLoc(alex, 1), 0);
        ScriptManager.nativeRemoveEntity(alex);
        // The native removal is expected to fire entityRemovedCallback, which drops the id.
        assertFalse(runtime.getPlayerIds().contains(alex));
        runtime.setMaxConnection(8);
        assertEquals(8, runtime.getServerMaxConnection());
    }

    @Test
    public void worldRules() {
        runtime.setWeather(1, 0.5f);
        runtime.setBlockUpdateForbidden(true);
        runtime.setExplodeForbidden(true);
        ScriptManager.explodeCallback(1, 0, 64, 0, 3);
        runtime.setExplodeForbidden(false);
        // Only the first explosion, made while explosions were forbidden, is logged as
        // "prevented".
        ScriptManager.explodeCallback(1, 0, 64, 0, 3);
        ScriptManager.blockPlacedCallback(1, 65, 2);
        // The block is recorded, but this tick does not revoke it because no revoke was requested
        // yet.
        ScriptManager.tickCallback();
        assertLog("weather 1 0.5", "block update forbidden 1", "prevented");
        runtime.revokeBuilding();
        ScriptManager.tickCallback();
        ScriptManager.tickCallback();
        // Two ticks after revokeBuilding still give a single tile-clear line, because the list and
        // the flag are cleared together.
        assertLog("tile 1 65 2 0 0");
    }

    /**
     * Reads back a PNG from the public Pictures folder, where ScreenshotHelper saves.
     */
    private static Bitmap picture(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return BitmapFactory.decodeFile(new File(dir, name + ".png").getPath());
    }

    @Test
    public void screenshotsAreSavedAtTheWindowsSize() {
        View window = game.getWindow().getDecorView();
        boolean hidden = runtime.isHideGameGui();
        runtime.takeScreenShot("plain");
        runtime.takeScreenShotWithWM("marked", true, true);
        // Here the caller passes the whole file name; takeScreenShot adds ".png" itself.
        runtime.saveScreenShotBitmap(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), "given.png");
        // Hiding the GUI for the marked shot is undone afterwards, so its state matches the one
        // before.
        assertEquals(hidden, runtime.isHideGameGui());
        assertEquals(window.getWidth(), picture("plain").getWidth());
        assertEquals(window.getHeight(), picture("marked").getHeight());
        assertEquals(3, picture("given").getHeight());
    }

    @Test
    public void listenerGetsTheScreenshotsPath() {
        String[] got = new String[1];
        runtime.setEventListener(path -> got[0] = path);
        // The listener receives the saved file's absolute path, which ends in the name plus
        // ".png".
        runtime.takeScreenShot("called", true);
        assertTrue(got[0].endsWith("/called.png"));
        assertNotNull(picture("called"));
    }
}
