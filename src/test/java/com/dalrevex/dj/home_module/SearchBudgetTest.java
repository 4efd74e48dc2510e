/*
 * Opens the search budget editor from the budget list as dj_demo. It checks that 35 and 20 are
 * refused with their toasts and that 1200 is sent with budget_type 1. The list shows ¥1200 after
 * it resumes, and the no-limit option stores 0 on the account. The list's controller is kept so it
 * can be paused and resumed.
 */
package com.dalrevex.dj.home_module;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.home_module.page.budget.BudgetListActivity;
import com.dalrevex.dj.home_module.page.budget.SetSearchBudgetActivity;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.ApiServer;

/**
 * The search budget: a daily amount from 30 to 10,000,000 in steps of 10, or no limit; it is
 * saved through user/updateBudget and the list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBudgetTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void savesTheDailyBudget() {
        ApiServer server = TestApp.server();
        TestApp.signIn("dj_demo", "Demo1234");
        DJMarketingActivity home = HomeScreen.open();
        TestApp.waitFor(() -> "dj_demo".equals(HomeScreen.text(home, R.id.account_name)));
        home.findViewById(R.id.account_budget_statue).performClick();
        // The controller is kept so the list can be paused and resumed later.
        ActivityController<BudgetListActivity> listScreen = HomeScreen.follow(home, BudgetListActivity.class);
        BudgetListActivity list = listScreen.get();
        TestApp.waitFor(() -> "¥500".equals(HomeScreen.text(list.findViewById(R.id.item_search_budget), R.id.item_content)));

        list.findViewById(R.id.item_search_budget).performClick();
        SetSearchBudgetActivity set = (SetSearchBudgetActivity) TestApp.follow(list);
        EditText daily = set.findViewById(R.id.today_budget_account);
        // The field opens on the current budget, in the "¥ " form the validator accepts.
        assertEquals("¥ 500", daily.getText().toString());
        // 35 is over the minimum but not a multiple of ten, so the multiple-of-ten toast shows.
        daily.setText("35");
        set.findViewById(R.id.save).performClick();
        assertEquals("请输入10的整数倍", TestApp.toastOn(set));
        // 20 is a multiple of ten but under 30, so the minimum-value toast shows.
        daily.setText("20");
        set.findViewById(R.id.save).performClick();
        assertEquals("请输入大于等于30的值", TestApp.toastOn(set));
        daily.setText("1200");
        set.findViewById(R.id.save).performClick();
        TestApp.waitFor(set::isFinishing);
        // 1200 passes both rules. It is sent as budget and tagged with budget_type "1" for the
        // search line.
        assertEquals("1200", server.lastCall("user/updateBudget").param("budget"));
        assertEquals("1", server.lastCall("user/updateBudget").param("budget_type"));

        // Pausing and resuming the list makes it fetch the budgets again; the row shows ¥1200 only
        // after that read.
        listScreen.pause().resume();
        TestApp.waitFor(() -> "¥1200".equals(HomeScreen.text(list.findViewById(R.id.item_search_budget), R.id.item_content)));

        list.findViewById(R.id.item_search_budget).performClick();
        SetSearchBudgetActivity again = (SetSearchBudgetActivity) TestApp.follow(list);
        again.findViewById(R.id.no_limit_budget_item).performClick();
        again.findViewById(R.id.save).performClick();
        TestApp.waitFor(again::isFinishing);
        // The no-limit choice is stored on account 2001 as a zero quota_dianjing.
        assertEquals("0", server.account("2001").get("quota_dianjing").getAsString());
    }
}
