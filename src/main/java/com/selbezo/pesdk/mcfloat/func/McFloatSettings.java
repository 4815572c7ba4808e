/*
 * Static option fields for game time and invincibility, with no logic here.
 */
package com.selbezo.pesdk.mcfloat.func;

public class McFloatSettings {
    public static boolean bUpdateGameTime;
    public static boolean bOptionPlayerInvincible;
    public static int nOptionGameTime;
}
