/*
 * Signs in as agent_demo, opens the marketing home through HomeScreen and checks that the header's
 * hint button is visible. It then checks that clicking the button shows a dialog whose text names
 * agent_demo as the managing account. TestApp.server() runs once before the test.
 */
package com.dalrevex.dj.home_module;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;


import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.home_module.customView.dialog.AdminNameDialog;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An account under a parent shows the parent's name behind its hint button. */
@RunWith(RobolectricTestRunner.class)
public class AdminNameTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void showsTheParentAccountName() {
        TestApp.signIn("agent_demo", "Agent1234");
        DJMarketingActivity home = HomeScreen.open();
        // The header fills in asynchronously, so the test waits until it reads client_a before
        // checking the hint button.
        TestApp.waitFor(() -> "client_a".equals(HomeScreen.text(home, R.id.account_name)));
        View hint = home.findViewById(R.id.parent_count_btn);
        assertEquals(View.VISIBLE, hint.getVisibility());

        hint.performClick();
        // The dialog is found as a fragment of the home activity only after the click has opened
        // it.
        AdminNameDialog dialog = TestApp.fragment(home, AdminNameDialog.class);
        TextView name = dialog.getView().findViewById(R.id.admin_name);
        assertEquals("当前为管理员账户 agent_demo 下的子账户", name.getText().toString());
    }
}
