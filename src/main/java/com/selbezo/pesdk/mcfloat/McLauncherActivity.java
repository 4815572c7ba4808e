/*
 * Pass-through activity: on creation it starts the game's MainActivity and then finishes itself,
 * so it does not stay on the back stack.
 */
package com.selbezo.pesdk.mcfloat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mojang.minecraftpe.MainActivity;

public class McLauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
