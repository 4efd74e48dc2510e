/*
 * Signs in as agent_demo and opens the budget list from the header's budget link. It checks the
 * search and mobile rows, and that the show row is hidden for client_a. It then backs out with
 * RESULT_OK, hands that result to the home by hand, and waits for a fresh user/getdetail request.
 */
package com.dalrevex.dj.home_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.home_module.page.budget.BudgetListActivity;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/**
 * The header's budget link opens the budget list: one row per open product line with its
 * daily budget; leaving it reloads the header.
 */
@RunWith(RobolectricTestRunner.class)
public class BudgetListTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    /**
     * Reads the content text of the list row with the given id.
     */
    private static String row(Activity list, int id) {
        return HomeScreen.text(list.findViewById(id), R.id.item_content);
    }

    @Test
    public void listsTheBudgetsOfOpenLines() {
        ApiServer server = TestApp.server();
        TestApp.signIn("agent_demo", "Agent1234");
        DJMarketingActivity home = HomeScreen.open();
        TestApp.waitFor(() -> "client_a".equals(HomeScreen.text(home, R.id.account_name)));

        home.findViewById(R.id.account_budget_statue).performClick();
        // The intent is peeked, not taken, so the same intent can be handed back with
        // receiveResult below.
        android.content.Intent opened = shadowOf(home).peekNextStartedActivityForResult().intent;
        BudgetListActivity list = (BudgetListActivity) TestApp.follow(home);
        // The rows are empty until the budgets arrive, so the test waits for the search row before
        // checking any amount.
        TestApp.waitFor(() -> !row(list, R.id.item_search_budget).isEmpty());
        assertEquals("¥500", row(list, R.id.item_search_budget));
        assertEquals("¥300", row(list, R.id.item_mobile_budget));
        assertEquals(View.GONE, list.findViewById(R.id.item_show_budget).getVisibility());  // not open for client_a

        // The earlier calls are counted so that the wait below only sees requests made after going
        // back. The header's first user/getdetail would otherwise satisfy it at once.
        int reads = server.calls().size();
        list.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Robolectric does not deliver the result itself, so RESULT_OK is passed to the home
        // against the intent it started.
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> server.calls().subList(reads, server.calls().size()).stream().anyMatch(c -> c.path.equals("user/getdetail")));
    }
}
