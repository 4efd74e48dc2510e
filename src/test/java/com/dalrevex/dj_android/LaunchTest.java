/*
 * Launches SplashActivity twice with both storage permissions granted. On the first run it
 * finishes, the guide opens, and the banner title lands in the temp-activities table. Setting the
 * "enter_app" cache key to "1" makes the next launch start MainActivity instead. The API server
 * must be up before any activity is built.
 */
package com.dalrevex.dj_android;

import static com.dalrevex.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;


import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.dj.business_api.room.DBManager;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher asks for storage, refreshes the banner and opens the guide, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Runs once, before any activity in the class is built.
     */
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void grantedLaunchOpensTheGuideOnceThenTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        // follow() starts the splash's last started intent as a running activity, and fails if
        // none was started.
        assertEquals(GuideActivity.class, TestApp.follow(splash).getClass());
        // waitFor() keeps running the main looper until the title is non-null, and fails after ten
        // seconds.
        waitFor(() -> DBManager.getDB().getDjTempActivitiesDao().getActivityTitle() != null);

        CacheManager.getInstance().putString("enter_app", "1");
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Only the intent is checked here; MainActivity is never built on this second run.
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
