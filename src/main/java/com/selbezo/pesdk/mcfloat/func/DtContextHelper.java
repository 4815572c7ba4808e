package com.selbezo.pesdk.mcfloat.func;

public class DtContextHelper {
    /** The current world's folder name, as the game's level callback gave it. */
    public static String gameWorldDir;

    public static String getGameWorldDir() {
        return gameWorldDir;
    }
}
