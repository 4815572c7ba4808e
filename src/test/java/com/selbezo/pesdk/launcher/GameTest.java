package com.selbezo.pesdk.launcher;

import static org.junit.Assert.assertEquals;

import com.mojang.minecraftpe.MainActivity;
import com.selbezo.pesdk.launcher.impl.LauncherRuntimeImpl;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs each test on the started stand-in game, with its log read empty. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected MainActivity game;
    protected final LauncherRuntimeImpl runtime = new LauncherRuntimeImpl();

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.takeGameLog();
    }

    /** The game printed these lines since the last read. */
    protected static void assertLog(String... lines) {
        StringBuilder expected = new StringBuilder();
        for (String line : lines) {
            expected.append("game: ").append(line).append('\n');
        }
        assertEquals(expected.toString(), MainActivity.takeGameLog());
    }
}
