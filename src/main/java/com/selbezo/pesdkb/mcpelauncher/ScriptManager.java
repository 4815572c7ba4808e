/*
 * Entry point for the game's native callbacks and home of the loaded Rhino scripts. Each *Callback
 * method first runs the Java-side scripts, gated by ScriptManagerEx's enabled set where needed,
 * and then calls every enabled user script through callScriptMethod. Scripts are kept by path in
 * load order. Disabling only marks a path, so the script keeps its scope and its state. Static
 * fields hold the world kind, known player ids and mod texture packages between calls.
 */
package com.selbezo.pesdkb.mcpelauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.mojang.minecraftpe.MainActivity;
import com.selbezo.pesdk.launcher.LauncherEventDispatcher;
import com.selbezo.pesdk.launcher.script.impl.McFloatFuncScript;
import com.selbezo.pesdk.launcher.script.impl.PotionAttackScript;
import com.selbezo.pesdk.launcher.script.impl.SprintRunScript;
import com.selbezo.pesdk.mcfloat.func.DtBuilding;
import com.selbezo.pesdk.mcfloat.func.DtContextHelper;
import com.selbezo.pesdk.mcfloat.func.ScriptManagerEx;
import com.selbezo.pesdkd.mcpelauncher.ScriptManagerD;

import org.mozilla.javascript.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

public class ScriptManager {
    public static boolean isRemote;
    public static boolean isLanGame;
    public static List<Long> allplayers = new ArrayList<Long>();
    public static ModPkgTexturePack modPkgTexturePack = new ModPkgTexturePack();
    /** The loaded scripts' scopes, by path. */
    public static final Map<String, Scriptable> scripts = new LinkedHashMap<String, Scriptable>();
    /**
     * Paths here stay loaded but receive no hook calls; loading the script again or enabling it
     * removes the mark.
     */
    private static final Set<String> disabledScripts = new HashSet<String>();

    public static native float nativeGetPlayerLoc(int axis);

    public static native long nativeGetPlayerEnt();

    public static native void nativeMobAddEffect(long ent, int id, int duration, int amplifier, boolean ambient,
                                                 boolean particles);

    public static native void nativeMobRemoveEffect(long ent, int id);

    public static native void nativeMobRemoveAllEffects(long ent);

    public static native int nativeGetEntityTypeId(long ent);

    public static native void nativeRemoveEntity(long ent);

    public static native long[] nativeGetAllEntities();

    public static native void nativePreventDefault();

    public static native void nativeSetTile(int x, int y, int z, int id, int damage);

    public static native void nativeClientMessage(String text);

    public static void loadScript(File file) throws IOException {
        // Each Context.enter is matched by Context.exit in finally, even when evaluation throws.
        Context cx = Context.enter();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            // Level -1 selects Rhino's interpreter, which runs scripts without generating JVM
            // classes, as Android requires.
            cx.setOptimizationLevel(-1);
            ScriptableObject scope = cx.initStandardObjects();
            // Exposes the static clientMessage(String) as a global function in this script's own
            // scope.
            scope.defineFunctionProperties(new String[]{"clientMessage"}, ScriptManager.class, ScriptableObject.DONTENUM);
            // The script's top-level code runs here. If it throws, the script is never stored;
            // loading the same path again replaces its scope and re-enables it.
            cx.evaluateReader(scope, reader, file.getName(), 1, null);
            scripts.put(file.getPath(), scope);
            disabledScripts.remove(file.getPath());
        } finally {
            Context.exit();
        }
    }

    public static void setEnabled(String path, boolean enabled) throws IOException {
        // Enabling an unloaded path loads it; disabling a path that was never loaded changes
        // nothing.
        if (enabled && !scripts.containsKey(path)) {
            loadScript(new File(path));
        } else if (enabled) {
            disabledScripts.remove(path);
        } else if (scripts.containsKey(path)) {
            disabledScripts.add(path);
        }
    }

    /** Calls the function of that name in each enabled script that has one. */
    private static void callScriptMethod(String name, Object... args) {
        Context cx = Context.enter();
        try {
            for (Map.Entry<String, Scriptable> e : scripts.entrySet()) {
                // A missing name yields a value that is not a Function, so that script is skipped.
                // A script error is not caught here, so it ends the loop and propagates to the
                // caller.
                Object f = e.getValue().get(name, e.getValue());
                if (!disabledScripts.contains(e.getKey()) && f instanceof Function) {
                    ((Function) f).call(cx, e.getValue(), e.getValue(), args);
                }
            }
        } finally {
            Context.exit();
        }
    }

    public static void clientMessage(String text) {
        // With TYPE_CODE set to "#", a script's clientMessage('a.js') reaches the game as "#a.js".
        nativeClientMessage(Utils.TYPE_CODE + text);
    }

    public static File takeScreenshot(String name) {
        return takeScreenshotWithWM(name, false, false);
    }

    /** takeWM writes the name on the shot; takeNoMC hides the game's GUI for it. */
    public static File takeScreenshotWithWM(String name, boolean takeWM, boolean takeNoMC) {
        MainActivity activity = MainActivity.currentMainActivity.get();
        if (activity == null) {
            return null;
        }
        // The GUI is toggled only when hiding was asked for and the GUI is not already hidden. It
        // is toggled back after drawing, so its earlier state is kept.
        boolean hideGui = takeNoMC && !ScriptManagerD.nativeGetGuiHideStatus();
        if (hideGui) {
            ScriptManagerD.nativeChangeGuiHideStatus();
        }
        View view = activity.getWindow().getDecorView();
        // The shot takes the decor view's size and holds whatever that view draws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        if (takeWM) {
            Paint paint = new Paint();
            // The name is drawn with a default Paint, 10 px in from the left, with its baseline 10
            // px above the bottom edge.
            canvas.drawText(name, 10, bitmap.getHeight() - 10, paint);
        }
        if (hideGui) {
            ScriptManagerD.nativeChangeGuiHideStatus();
        }
        // Result is null when no game activity exists or saving fails.
        return ScreenshotHelper.saveScreenshotBitmap(bitmap, name + ".png");
    }

    public static void takeScreenshotWithCallBack(String name, boolean takeNoMC) {
        // No watermark is added here, and the listener hears only of shots that were saved.
        File file = takeScreenshotWithWM(name, false, takeNoMC);
        if (file != null) {
            LauncherEventDispatcher.getInstance().dispatchScreenShot(file.getAbsolutePath());
        }
    }

    public static void levelCallback(String worldDir, boolean remote, boolean lan) {
        // The world folder name becomes the preferences file that DtEntityBloodFunc saves into.
        DtContextHelper.gameWorldDir = worldDir;
        isRemote = remote;
        isLanGame = lan;
    }

    public static void tickCallback() {
        // Queued requests run first, so user scripts' modTick already sees a teleport or bag
        // change made this tick.
        McFloatFuncScript.modTick();
        if (ScriptManagerEx.isInternalScriptEnabled("SprintRunScript")) {
            SprintRunScript.modTick();
        }
        callScriptMethod("modTick");
    }

    public static void attackCallback(long attacker, long victim) {
        if (ScriptManagerEx.isInternalScriptEnabled("PotionAttackScript")) {
            PotionAttackScript.attackHook(attacker, victim);
        }
        // Ids are passed as doubles because JavaScript numbers are doubles, so attacker 1 and
        // victim 7 print as "1" and "7".
        callScriptMethod("attackHook", (double) attacker, (double) victim);
    }

    public static void explodeCallback(long entity, float x, float y, float z, float power) {
        McFloatFuncScript.explodeHook(entity, x, y, z, power);
    }

    public static void entityAddedCallback(long entity) {
        // Only entities whose type id is 63 are recorded in allplayers.
        if (nativeGetEntityTypeId(entity) == 63) {
            allplayers.add(entity);
        }
    }

    public static void entityRemovedCallback(long entity) {
        // Removes the first equal id; an id that was never added leaves the list unchanged.
        allplayers.remove(Long.valueOf(entity));
    }

    public static void blockPlacedCallback(int x, int y, int z) {
        DtBuilding.blockPlaced(x, y, z);
    }
}
