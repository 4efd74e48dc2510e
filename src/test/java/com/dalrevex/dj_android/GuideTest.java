/*
 * Runs the first-run guide from SplashActivity with storage permissions granted up front, so the
 * splash goes on to GuideActivity. The guide's pager must hold three pages. Turning pages changes
 * the dot image, and the enter button shows only on the last page. Tapping it must finish the
 * guide, start MainActivity and store "1" under enter_app in CacheManager.
 */
package com.dalrevex.dj_android;

import static com.dalrevex.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first-run guide: three pages with dots, and the enter button on the last one. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void lastPageEntersTheAppForGood() {
        // Granted before the splash starts; LaunchDeniedTest covers what the splash does when they
        // are denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // TestApp.follow opens the activity the splash started, which must be the guide for this
        // cast to hold.
        GuideActivity guide = (GuideActivity) TestApp.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ViewPager pages = guide.findViewById(R.id.viewPager);
        View enter = guide.findViewById(R.id.enter_app);
        ImageView dot = guide.findViewById(R.id.guide_dot);
        assertEquals(3, pages.getAdapter().getCount());

        pages.setCurrentItem(1);
        // Robolectric's drawable shadow reports which resource the dot image was created from,
        // which is what identifies the page here.
        assertEquals(R.drawable.guide_dot_two, shadowOf(dot.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, enter.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(R.drawable.guide_dot_three, shadowOf(dot.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        assertTrue(guide.isFinishing());
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Waited for rather than asserted, so the flag is allowed to be written after the tap
        // returns.
        waitFor(() -> "1".equals(CacheManager.getInstance().get("enter_app")));
    }
}
