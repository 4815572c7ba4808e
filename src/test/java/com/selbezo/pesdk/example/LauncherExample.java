/* Plays the launcher app: starts the game through the SDK, works on it, prints what comes back. */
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
        // Robolectric records a started activity's intent instead of launching it. The chain is
        // therefore built by hand: the caller, then McLauncherActivity from the caller's recorded
        // intent, then MainActivity from McLauncherActivity's intent.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        new LauncherFuncImpl().startMcWithFloatWindow(launcher);
        Activity mcLauncher = Robolectric.buildActivity(McLauncherActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        Robolectric.buildActivity(MainActivity.class, shadowOf(mcLauncher).getNextStartedActivity()).setup();

        // Once the game activity exists, the runtime sets game mode 1, gives the player
        // nightVision for 600 at level 1 and moves the respawn point. It then prints the values
        // read back together with the drained game log.
        LauncherRuntimeImpl runtime = new LauncherRuntimeImpl();
        runtime.setGameMode(1);
        runtime.addPlayerEffect(runtime.getEffectIdByName("nightVision"), 600, 1, true);
        runtime.setRespawnPos(10, 70, -5);
        System.out.println("game mode " + runtime.getGameMode() + ", respawn " + runtime.getRespawnLoc(0) + ","
                + runtime.getRespawnLoc(1) + "," + runtime.getRespawnLoc(2) + "\n" + MainActivity.takeGameLog());
    }
}
