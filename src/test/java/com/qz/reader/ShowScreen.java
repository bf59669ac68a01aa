package com.qz.reader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Not a test: "runs the app" under Robolectric, its host here, on a phone-sized screen. Starts the server stand-in, the
 * Application and the manifest's launcher activity, lets the app move on as it does, and prints
 * each activity that opens with its visible texts.
 * -Dshow.taps=id,id,...  taps the view with the next id when the screen shows it (e.g. the
 *                        visitor login, then a home tab), so a run can go past the login screen.
 * -Dshow.seconds=N       how long to wait for the next screen (default 8).
 * -Dscreen.png=FILE      also writes a PNG of the last screen (needs -Drobolectric.graphicsMode=NATIVE).
 * Its name matches no surefire pattern, so `mvn test` skips it; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ShowScreen {

    @Test
    public void show() throws Exception {
        long wait = 1000L * Integer.getInteger("show.seconds", 8);
        String[] taps = System.getProperty("show.taps", "").split(",");
        int tap = 0;
        Activity screen = AppDriver.launch();
        for (int shown = 0; screen != null && shown < 12; shown++) {
            AppDriver.waitUntil(() -> false, 1500);
            print(screen);
            boolean tapped = false;
            if (tap < taps.length && !taps[tap].isEmpty()) {
                int id = screen.getResources().getIdentifier(taps[tap], "id", screen.getPackageName());
                View v = id == 0 ? null : screen.findViewById(id);
                if (v != null) {
                    System.out.println("--- tap #" + taps[tap++]);
                    v.performClick();
                    tapped = true;
                }
            }
            Intent next = AppDriver.nextStarted(wait);
            if (next != null) {
                screen = AppDriver.start(next);
            } else if (!tapped) {
                png(screen);
                screen = null;
            }
            // a tap that opened no screen: the same screen is shown again
        }
    }

    private static void print(Activity a) {
        System.out.println("=== " + a.getClass().getName());
        for (String t : AppDriver.texts(a)) System.out.println("  " + t.replace('\n', ' '));
    }

    private static void png(Activity a) throws Exception {
        String png = System.getProperty("screen.png");
        if (png == null || png.isEmpty()) return;
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(new File(png))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + new File(png).getAbsolutePath());
    }
}
