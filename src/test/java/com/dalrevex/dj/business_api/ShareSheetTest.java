/*
 * Exercises ShareActivity as launched by its static start method. The helper open reads back the
 * intent that start sent from the application and builds a sheet from it. Only one target package
 * is installed. A share_wechat tap leaves the sheet open, while a share_qq tap sends an intent to
 * the installed package with the page's url and title, then finishes the sheet. A second sheet
 * copies the url on a share_clipboard tap and finishes.
 */
package com.dalrevex.dj.business_api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dalrevex.dj.business_api.activity.ShareActivity;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The share sheet hands the page to the installed apps, copies the link, and stays for missing ones. */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    /**
     * Each call builds a new sheet, because a sheet that has shared is finishing and cannot be
     * used for the next check.
     */
    private static ActivityController<ShareActivity> open() {
        Context app = RuntimeEnvironment.getApplication();
        ShareActivity.start(app, "年终活动", "活动说明", "https://example.org/event");
        // start fires its intent from the application context, so the intent is read from the
        // application's shadow and then built into an activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ShareActivity.class, intent).setup();
    }

    @Test
    public void sharesToInstalledAppsAndCopiesTheLink() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Only this package is installed, which is why one share button succeeds and the other
        // leaves the sheet open.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        ShareActivity sheet = open().get();
        sheet.findViewById(R.id.share_wechat).performClick();  // no WeChat here: the sheet stays
        assertFalse(sheet.isFinishing());
        sheet.findViewById(R.id.share_qq).performClick();
        Intent toQq = shadowOf(sheet).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        // The url given to start arrives as the extra "targetUrl" and the title as "title".
        assertEquals("https://example.org/event", toQq.getStringExtra("targetUrl"));
        assertEquals("年终活动", toQq.getStringExtra("title"));
        assertTrue(sheet.isFinishing());

        ShareActivity copy = open().get();
        copy.findViewById(R.id.share_clipboard).performClick();
        ClipboardManager clipboard = (ClipboardManager) copy.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare url, without the title or description.
        assertEquals("https://example.org/event", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(copy.isFinishing());
    }
}
