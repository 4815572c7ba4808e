/* Stand-in for the game's activity; it loads the stand-in for the game's native side (game.c). */
package com.mojang.minecraftpe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class MainActivity extends Activity {
    public static WeakReference<MainActivity> currentMainActivity = new WeakReference<MainActivity>(null);

    static {
        System.loadLibrary("gamestub");
    }

    /** The lines that the game printed since the last call. */
    public static native String takeGameLog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentMainActivity = new WeakReference<MainActivity>(this);
    }

    public void mcpePrintf(String content, String tips) {
        Toast.makeText(this, tips + ": " + content, Toast.LENGTH_SHORT).show();
    }
}
