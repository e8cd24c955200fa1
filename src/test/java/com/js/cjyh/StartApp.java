/*
 * Opens the app as a user would, through the launcher intent the manifest names, lets one second
 * of scheduled work run, then prints the visible texts of the first screen and of any dialog over
 * it. It also saves one PNG of both. The activity's window is drawn first. When a dialog shows,
 * the picture is dimmed with a half-transparent black fill and the dialog's window is drawn
 * centred on top, so the picture matches what the screen shows.
 */
package com.js.cjyh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would: the stand-in backend runs, the launcher activity the manifest
 * names opens, and the first screen's texts are printed and drawn to target/screens/start.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher class is read from this intent rather than named, so the run follows
        // whichever activity the manifest marks as the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        advance(1);
        Dialog dialog = dialog();
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.print(texts(activity));
        if (dialog != null) {
            System.out.println("== dialog");
            System.out.print(texts(dialog.getWindow().getDecorView()));
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawARGB(0x80, 0, 0, 0);
            // Centring offset example: a 720 px wide root and a 600 px wide dialog put the dialog
            // 60 px from the left edge.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target/screens/start.png");
        // Creates target/screens when it is missing, so the output stream can open on a first run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
