package com.selbezo.pesdk.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mojang.minecraftpe.MainActivity;
import com.selbezo.pesdk.launcher.exception.LauncherNotSupportException;
import com.selbezo.pesdk.launcher.impl.DtPluginImpl;
import com.selbezo.pesdk.launcher.impl.LauncherFuncDefault;
import com.selbezo.pesdk.launcher.impl.LauncherFuncImpl;
import com.selbezo.pesdk.mcfloat.McLauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PlayerTest extends GameTest {

    @Test
    public void startsTheGameThroughMcLauncherActivity() throws Exception {
        new LauncherFuncImpl().startMcWithFloatWindow(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(McLauncherActivity.class.getName(), intent.getComponent().getClassName());
        Activity mcLauncher = Robolectric.buildActivity(McLauncherActivity.class, intent).setup().get();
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
        runtime.showMessage("saved", "World");
        assertEquals("World: saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameModeIgnoresModesOtherThanZeroAndOne() {
        runtime.setGameMode(1);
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
        assertLog("time 6000", "time stop 1");
    }

    @Test
    public void respawnPoint() {
        assertTrue(runtime.setRespawnPos(12.7f, 70, -8));
        assertEquals(12, runtime.getRespawnLoc(0));
        assertEquals(70, runtime.getRespawnLoc(1));
        assertEquals(-8, runtime.getRespawnLoc(2));
    }

    @Test
    public void flyingAndNoclip() {
        runtime.enableCanFly(true);
        assertTrue(runtime.isPlayerCanFly());
        runtime.enableCanFly(false);
        assertFalse(runtime.isPlayerCanFly());
        runtime.enableFlyButton(true);
        runtime.setNoclip(true);
        runtime.setNoclip(false);
        assertLog("fly button 1", "noclip 1", "effect 1 16 3600 1", "noclip 0");
    }

    @Test
    public void invincible() {
        runtime.enablePlayerInvincible(true);
        assertTrue(runtime.isPlayerInvincible());
        runtime.enablePlayerInvincible(false);
        assertFalse(runtime.isPlayerInvincible());
        assertLog("invincible 1", "invincible 0");
    }

    @Test
    public void playerEffects() {
        runtime.addPlayerEffect(runtime.getEffectIdByName("poison"), 200, 0, true);
        runtime.addPlayerEffect(runtime.getEffectIdByName("jump"), 200, 2, true);
        runtime.addPlayerEffect(runtime.getEffectIdByName("regeneration"), 200, 1, true);
        runtime.removePlayerAllNegativeEffect();
        runtime.removePlayerEffect(8);
        runtime.removePlayerAllEffect();
        assertLog("effect 1 19 200 0", "effect 1 8 200 2", "effect 1 10 200 1", "effect 1 19 removed",
                "effect 1 8 removed", "effects 1 removed");
        assertNull(runtime.getEffectIdByName("flying"));
    }

    @Test
    public void playerLevel() {
        runtime.setPlayerLevel(30);
        assertEquals(30, runtime.getPlayerLevel());
    }

    @Test
    public void gameGui() {
        runtime.setGuiScale(3);
        assertEquals(3, runtime.getGuiScale());
        boolean hidden = runtime.isHideGameGui();
        runtime.changeGameGuiStatus();
        assertEquals(!hidden, runtime.isHideGameGui());
        runtime.setFov(90, true);
        assertLog("fov 90 1");
    }

    @Test
    public void jumpNoteBlockAndPlugin() {
        runtime.playerJump();
        runtime.playMusicBoxSound(4);
        assertLog("jump", "note block 4");
        assertSame(DtPluginImpl.getInstance(), runtime.getDtPlugin());
    }
}
