package com.dalrevex.dj.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.dj.business_api.utils.AccountManager;
import com.dalrevex.dj.sign.activity.BindMobileActivity;
import com.dalrevex.dj.sign.activity.SignActivity;
import com.dalrevex.sign_module.binding.SignDialogBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A third-party login needs its app; a platform user with no account is sent to bind a
 * mobile number, one with an account signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void signsInThroughThePlatform() {
        SignActivity sign = SignScreen.open().get();
        SignDialogBinding screen = SignScreen.screen(sign);
        screen.signImage.performClick();
        // Asserted without waiting, so this refusal must be toasted during the tap itself.
        assertEquals("未安装微信", TestApp.toastOn(sign));
        screen.copyImage.performClick();
        TestApp.waitFor(() -> "未安装微博".equals(TestApp.toastOn(sign)));

        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(sign.getPackageManager()).installPackage(weibo);
        screen.copyImage.performClick();
        Intent[] next = new Intent[1];
        // The one-element array carries the started intent out of the wait's lambda.
        TestApp.waitFor(() -> (next[0] = shadowOf(sign).getNextStartedActivity()) != null);
        assertEquals(BindMobileActivity.class.getName(), next[0].getComponent().getClassName());
        String openId = (String) CacheManager.getInstance().get("openId");
        assertEquals("Sina", CacheManager.getInstance().get("platformName"));

        // Bindings are keyed by platform name, a colon and open id, so this key must match what
        // the login sends on the next tap.
        TestApp.server().passport.bindings.put("Sina:" + openId, "100001");
        screen.copyImage.performClick();
        TestApp.waitFor(sign::isFinishing);
        assertEquals(4104, shadowOf(sign).getResultCode());
        assertEquals("2001", AccountManager.getCurrentChildAccountId());
    }
}
