package com.selbezo.pesdk.mcfloat.func;

import android.content.Context;

import com.mojang.minecraftpe.MainActivity;

public class DtLocalStore {

    /** Keeps the value in the game's SharedPreferences file named after the world. */
    public static void setKeyVar(String map, String key, String value) {
        MainActivity.currentMainActivity.get().getSharedPreferences(map, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
