/*
 * Plays the launcher app: starts the game's stand-in through the SDK, as Android would, then works
 * on it and prints what comes back. Run: mvn -q test -Dtest=LauncherExample
 */
package com.selbezo.pesdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mojang.minecraftpe.MainActivity;
import com.selbezo.pesdk.launcher.impl.LauncherFuncImpl;
import com.selbezo.pesdk.launcher.impl.LauncherRuntimeImpl;
import com.selbezo.pesdk.mcfloat.McLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherExample {

    @Test
    public void run() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        new LauncherFuncImpl().startMcWithFloatWindow(launcher);
        Activity mcLauncher = Robolectric.buildActivity(McLauncherActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        Robolectric.buildActivity(MainActivity.class, shadowOf(mcLauncher).getNextStartedActivity()).setup();

        LauncherRuntimeImpl runtime = new LauncherRuntimeImpl();
        System.out.println("running: " + runtime.getMcActivity());
        runtime.setGameMode(1);
        System.out.println("game mode: " + runtime.getGameMode());
        runtime.addPlayerEffect(runtime.getEffectIdByName("nightVision"), 600, 1, true);
        runtime.setRespawnPos(10, 70, -5);
        System.out.println("respawn: " + runtime.getRespawnLoc(0) + "," + runtime.getRespawnLoc(1) + ","
                + runtime.getRespawnLoc(2));
        System.out.print("game log:\n" + MainActivity.takeGameLog());
    }
}
