/*
 * Stores one string in the game activity's private preferences file named by map; apply() puts the
 * value in memory at once and writes it to disk in the background.
 */
package com.selbezo.pesdk.mcfloat.func;

import android.content.Context;

import com.mojang.minecraftpe.MainActivity;

public class DtLocalStore {

    public static void setKeyVar(String map, String key, String value) {
        MainActivity.currentMainActivity.get().getSharedPreferences(map, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
