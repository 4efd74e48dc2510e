/*
 * Opens the show budget editor from the budget list as dj_demo and picks the daily option. It
 * types today's and the next day's amounts and saves them. It checks that a single
 * user/updateBudget request sent budget_type 4 with both amounts, and that the server stored them
 * on account 2001.
 */
package com.dalrevex.dj.home_module;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.home_module.page.budget.BudgetListActivity;
import com.dalrevex.dj.home_module.page.budget.SetViewBudgetActivity;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The show budget, today's and the next day's, saved in one user/updateBudget. */
@RunWith(RobolectricTestRunner.class)
public class ShowBudgetTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void savesTodayAndTheNextDay() {
        ApiServer server = TestApp.server();
        TestApp.signIn("dj_demo", "Demo1234");
        DJMarketingActivity home = HomeScreen.open();
        TestApp.waitFor(() -> "dj_demo".equals(HomeScreen.text(home, R.id.account_name)));
        home.findViewById(R.id.account_budget_statue).performClick();
        BudgetListActivity list = (BudgetListActivity) TestApp.follow(home);
        // The show row is visible for dj_demo, unlike client_a; the wait is for its amount to
        // arrive.
        TestApp.waitFor(() -> !HomeScreen.text(list.findViewById(R.id.item_show_budget), R.id.item_content).isEmpty());

        list.findViewById(R.id.item_show_budget).performClick();
        SetViewBudgetActivity set = (SetViewBudgetActivity) TestApp.follow(list);
        // The daily option is chosen before typing into today's and the next day's fields.
        set.findViewById(R.id.daily_budget_item).performClick();
        ((EditText) set.findViewById(R.id.today_budget_account)).setText("100000");
        ((EditText) set.findViewById(R.id.next_day_budget_account)).setText("2000");
        set.findViewById(R.id.save).performClick();
        TestApp.waitFor(set::isFinishing);
        ApiServer.Call saved = server.lastCall("user/updateBudget");
        // The show line is tagged with budget_type "4", where the search line uses "1".
        assertEquals("4", saved.param("budget_type"));
        // Today's amount goes as mediav_budget and the next day's as morrow_budget, both in the
        // same request.
        assertEquals("100000", saved.param("mediav_budget"));
        assertEquals("2000", saved.param("morrow_budget"));
        // On the server they land in the account's mv_quota and morrow_quota_mv fields.
        assertEquals("100000", server.account("2001").get("mv_quota").getAsString());
        assertEquals("2000", server.account("2001").get("morrow_quota_mv").getAsString());
    }
}
