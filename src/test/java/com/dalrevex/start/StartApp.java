/*
 * Walks the launch path once. It grants the storage permissions, builds SplashActivity, follows it
 * to the guide, pages to the third guide page, clicks enter_app, follows to the main screen and
 * waits for its calls. Each show() call bumps the instance counter, prints the screen's visible
 * texts and any showing dialog's texts, and saves a 480x800 PNG. draw() measures and lays out each
 * view before drawing it, since nothing else has laid it out at that size.
 */
package com.dalrevex.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalrevex.dj_android.R;
import com.dalrevex.dj_android.SplashActivity;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: the app from its launcher under Robolectric, against the stand-in
 * server. It prints each screen it reaches with its visible texts and draws it into
 * target/screens. It asserts nothing; the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Every picture is a canvas of this size in pixels, and draw() measures views against it.
     */
    private static final int WIDTH = 480, HEIGHT = 800;
    /**
     * Numbers the pictures in call order: ++shown gives 01, 02 and so on, so the guide appears
     * twice, as 02 and 03.
     */
    private int shown;

    @BeforeClass
    public static void startServer() {
        System.out.println("Stand-in API server at " + TestApp.server().baseUrl());
    }

    @Test
    public void start() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        Activity guide = TestApp.follow(splash);
        show(guide);
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        show(guide);
        guide.findViewById(R.id.enter_app).performClick();
        Activity main = TestApp.follow(guide);
        // This calls the private settle() below, a fixed wait, not TestApp.settle().
        settle();
        show(main);
    }

    /** Lets the calls that a screen starts come back. */
    private static void settle() {
        // There is no condition: it runs idle() for 1500 ms of wall time, then returns whether or
        // not the calls came back.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            TestApp.idle();
        }
    }

    private void show(Activity activity) throws IOException {
        String name = String.format("%02d-%s", ++shown, activity.getClass().getSimpleName());
        System.out.println("== " + name + ": " + TestApp.texts(activity));
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(activity.getWindow().getDecorView(), canvas, true);
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Fragments that are not dialogs yield null, and a dialog that is not showing is
                // skipped too.
                Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("   dialog: " + TestApp.texts(dialog.getWindow().getDecorView()));
                    // 0x80000000 is half-transparent black, which dims the screen drawn beneath
                    // the dialog.
                    canvas.drawColor(0x80000000);
                    draw(dialog.getWindow().getDecorView(), canvas, false);
                }
            }
        }
        File file = new File("target/screens/" + name + ".png");
        // mkdirs() creates target/screens on the first picture, since opening the stream would
        // fail without the folder.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lays the view out at the screen's size, or at its own size in the middle, and draws it. */
    private static void draw(View view, Canvas canvas, boolean fill) {
        // EXACTLY forces the full 480x800, while AT_MOST lets a dialog take its own size up to
        // that.
        int mode = fill ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, mode), View.MeasureSpec.makeMeasureSpec(HEIGHT, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // save() and restore() keep this translation from carrying over to the next draw on the
        // same canvas.
        canvas.save();
        // Centres the view: a dialog measured 400x300 moves by (40, 250), while a full-size view
        // moves by (0, 0).
        canvas.translate((WIDTH - view.getMeasuredWidth()) / 2f, (HEIGHT - view.getMeasuredHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }
}
