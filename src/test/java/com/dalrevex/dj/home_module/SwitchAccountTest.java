/*
 * Signs in as agent_demo, whose header opens on client_a. It opens the account dialog from the
 * name, filters its two rows down to one by typing, and picks that row. It checks that the header
 * and AccountManager's current child account both switch to client_b, id 3102.
 */
package com.dalrevex.dj.home_module;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.dj.business_api.utils.AccountManager;
import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.home_module.customView.dialog.ChangeAccountDialog;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account list under the header's name, searched locally; a pick switches the header. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void switchesToASearchedAccount() {
        TestApp.signIn("agent_demo", "Agent1234");
        DJMarketingActivity home = HomeScreen.open();
        TestApp.waitFor(() -> "client_a".equals(HomeScreen.text(home, R.id.account_name)));

        home.findViewById(R.id.account_name).performClick();
        ChangeAccountDialog dialog = TestApp.fragment(home, ChangeAccountDialog.class);
        View list = dialog.getView();
        RecyclerView results = list.findViewById(R.id.recycler_view);
        // agent_demo has two child accounts listed before any search.
        assertEquals(2, results.getAdapter().getItemCount());
        ((EditText) list.findViewById(R.id.search_box)).setText("乙");
        // Filtering happens locally; idling lets the text change reach the adapter before the
        // count is read.
        TestApp.idle();
        assertEquals(1, results.getAdapter().getItemCount());
        // Without a measure and layout the RecyclerView has no row views, and getChildAt(0) would
        // return null.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        results.layout(0, 0, 1080, results.getMeasuredHeight());
        results.getChildAt(0).performClick();

        // The header changes only after the switch is applied, so the test waits for client_b
        // before checking the stored id.
        TestApp.waitFor(() -> "client_b".equals(HomeScreen.text(home, R.id.account_name)));
        assertEquals("3102", AccountManager.getCurrentChildAccountId());
    }
}
