/*
 * Starts the stub server, launches one activity chosen by the launch.activity system property
 * (StartActivity by default), and records what ends up on screen. The main looper is drained
 * repeatedly so network answers can land. The decor view is then saved as a PNG and printed as an
 * indented view tree, and the latest dialog gets the same treatment if it is showing.
 */
package com.oblatia.shengpotian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: starts the app under Robolectric with the stand-in server running, prints the screen
 * (views and any dialog on it) and saves a PNG of it. See README ("Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        TestServer.start();
        String name = System.getProperty("launch.activity", "com.oblatia.shengpotian.ui.activity.StartActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, new Intent()).setup().get();
        // Fifty passes of a 20 ms sleep plus a looper drain give background answers about a second
        // of real time to arrive and be delivered on the main thread.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String shot = cls.getSimpleName();
        save(activity.getWindow().getDecorView(), shot);
        System.out.println("SCREEN " + name);
        dump(activity.getWindow().getDecorView(), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("DIALOG");
            dump(dialog.getWindow().getDecorView(), 1);
            save(dialog.getWindow().getDecorView(), shot + "-dialog");
        }
    }

    private static void save(View root, String name) throws Exception {
        // The bitmap takes the laid-out size of the view. A root that has not been measured has
        // width or height 0, and then createBitmap throws.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/launch/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("PNG " + out.getAbsolutePath());
    }

    private static void dump(View v, int depth) {
        // A hidden view is printed with its toString instead of a tree line, and its children are
        // not visited.
        if (v.getVisibility() != View.VISIBLE) {
            System.out.println("HIDDEN " + v);
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids without a resource entry, such as generated ones, make the lookup throw, so
                // the name is simply left out.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
            }
        }
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        // Each line reads, for example, "  TextView #title @120+48": two spaces per depth, then
        // class, id name, y position in the window and height.
        sb.append(" @").append(loc[1]).append('+').append(v.getHeight());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
