/*
 * Walks the round trip to the marketing workspace. After a sign-in, a tap on tab 1 of the main
 * screen starts DJMarketingActivity for a result. The test peeks at that intent so it can answer
 * it later, then follows it to check the bottom bar, the selected home icon and the signed-in
 * name. Back sets result 4112, and handing that result to the main screen selects its eps_icon
 * tab.
 */
package com.dalrevex.dj.dj_marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalrevex.dj_android.MainActivity;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signed in, the marketing tab opens the workspace (/djm/djm) on its home tab; back returns
 * 4112, and the main screen goes back to its first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void opensOnHomeAndReturns4112() {
        MainActivity main = TestApp.launchMain().get();
        TestApp.signIn("dj_demo", "Demo1234");
        TestApp.tapTab(main, 1);
        // peek leaves the intent queued so TestApp.follow can still build the workspace from it,
        // while the kept intent is used to deliver the result.
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        DJMarketingActivity workspace = (DJMarketingActivity) TestApp.follow(main);
        assertTrue(TestApp.texts(workspace.findViewById(R.id.main_bottom)).contains("首页"));
        assertTrue(workspace.findViewById(com.dalrevex.dj.home_module.R.id.home_icon).isSelected());
        // The account name arrives from the server after the screen opens, so the test waits for
        // it.
        TestApp.waitFor(() -> TestApp.texts(workspace).contains("dj_demo"));

        workspace.onBackPressed();
        assertEquals(4112, shadowOf(workspace).getResultCode());
        shadowOf(main).receiveResult(opened, 4112, null);
        assertTrue(main.findViewById(com.rong.cheng.enterprise_service.R.id.eps_icon).isSelected());
    }
}
