package com.selbezo.pesdkb.mcpelauncher;

public class Utils {
    /** Colour code put before each message to the game's chat. */
    public static String TYPE_CODE = "";
}
