/*
 * Denies the storage permission requested at launch and checks PermissionDialog's two choices.
 * deny waits for the splash to start the permission library's BridgeActivity, answers its request
 * with every permission denied and returns the dialog that appears. The right button must open the
 * app details settings page for a result. Coming back from it with RESULT_CANCELED must ask again,
 * and the left button on that second dialog must finish the splash.
 */
package com.dalrevex.dj_android;

import static com.dalrevex.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrevex.dj.business_api.R;
import com.dalrevex.testing.TestApp;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's denial: PermissionDialog offers the settings page, and asks again after it; or leaves. */
@RunWith(RobolectricTestRunner.class)
public class LaunchDeniedTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    /** Answers the system's permission request with a denial, and returns the dialog that follows. */
    private static Fragment deny(FragmentActivity splash) {
        // The one-element array carries the intent out of the wait's lambda; intents without a
        // component, or for another class, do not end the wait.
        Intent[] asked = new Intent[1];
        waitFor(() -> (asked[0] = shadowOf(splash).getNextStartedActivity()) != null
                && asked[0].getComponent() != null && asked[0].getComponent().getClassName().equals(BridgeActivity.class.getName()));
        // Denies exactly the permissions the bridge was asked for, with one result per permission.
        String[] permissions = asked[0].getStringArrayExtra("KEY_PERMISSIONS");
        int[] denied = new int[permissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // A BridgeActivity is built from that intent and given the result directly, in place of
        // the system's permission dialog.
        Robolectric.buildActivity(BridgeActivity.class, asked[0]).setup().get().onRequestPermissionsResult(1, permissions, denied);
        // The type check means only a PermissionDialog under the AbstractDialog tag ends the wait.
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("AbstractDialog") instanceof PermissionDialog);
        return splash.getSupportFragmentManager().findFragmentByTag("AbstractDialog");
    }

    @Test
    public void deniedStorageOffersTheSettingsThenLeaving() {
        FragmentActivity splash = (FragmentActivity) Robolectric.buildActivity(SplashActivity.class).setup().get();
        Fragment dialog = deny(splash);
        assertEquals("没有存储权限,应用无法正常使用，是否前往设置中开启",
                ((TextView) dialog.getView().findViewById(R.id.dialog_content)).getText().toString());

        dialog.getView().findViewById(R.id.dialog_right_button).performClick();  // 前往
        // The settings page is started for a result, so returning from it is simulated with
        // receiveResult on the next line.
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);  // back, still denied: asked again

        // The second deny handles the request made again after returning from settings; its left
        // button must close the app.
        deny(splash).getView().findViewById(R.id.dialog_left_button).performClick();  // 取消
        assertTrue(splash.isFinishing());
    }
}
