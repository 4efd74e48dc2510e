/*
 * Checks the home tab header of DJMarketingActivity against figures fetched from the same API. The
 * balance shown is 12800 minus today's total costs. The remaining days are 12800 divided by the
 * seven-day average, cut to an int. The budget text depends on today's costs and app costs. After
 * the server account's balance is raised, the test fires the SwipeRefreshLayout's listener
 * directly and waits for the new balance.
 */
package com.dalrevex.dj.home_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.home_module.page.HomeApi;
import com.dalrevex.dj.home_module.response.TodayCostDjBean;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;

/**
 * The home tab's header: name, balance left after today's spending, status, days the
 * balance lasts, budget state and star level; a pull reloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountHeaderTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void showsTheAccountAndReloadsOnPull() {
        ApiServer server = TestApp.server();
        TestApp.signIn("dj_demo", "Demo1234");
        DJMarketingActivity home = HomeScreen.open();
        TestApp.waitFor(() -> "dj_demo".equals(HomeScreen.text(home, R.id.account_name)));

        // The expected figures come from the same endpoints the header reads, so the assertions
        // hold for whatever those replies contain.
        TodayCostDjBean spent = HomeApi.Companion.fetchTodayCost("0", "1").body().getData();
        double average = Double.parseDouble(HomeApi.Companion.fetchCostAvg7().body().getData());
        assertEquals(12800 - Double.parseDouble(spent.getTotal_costs()), Double.parseDouble(HomeScreen.text(home, R.id.account_balance)), 0.001);
        assertEquals("正常", HomeScreen.text(home, R.id.account_statue));
        // With an average of 400, 12800 / 400 gives "32"; the cast drops any fraction, so an
        // average of 300 gives "42", not 42.67.
        assertEquals(String.valueOf((int) (12800 / average)), HomeScreen.text(home, R.id.account_remaining_days));
        // The budget counts as short when costs exceed 500 or app costs exceed 300; for example,
        // costs 450 with app costs 320 give the short text.
        boolean short_ = Double.parseDouble(spent.getCosts()) > 500 || Double.parseDouble(spent.getApp_costs()) > 300;
        assertEquals(short_ ? "预算不足，去设置" : "设置预算", HomeScreen.text(home, R.id.account_budget_statue));
        ImageView level = home.findViewById(R.id.account_level);
        assertEquals(R.drawable.home_account_level3, shadowOf(level.getDrawable()).getCreatedFromResId());

        server.account("2001").addProperty("balance", "99000.00");
        // The listener is read from the private field mListener and called directly, so no pull
        // gesture has to be simulated.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(findSwipe(home), "mListener");
        listener.onRefresh();
        // A balance above 90000 can only come from the reload after the server's balance became
        // 99000.00.
        TestApp.waitFor(() -> Double.parseDouble(HomeScreen.text(home, R.id.account_balance)) > 90000);
    }

    /**
     * Climbs from viewPager through its parents until a SwipeRefreshLayout is found, so a
     * SwipeRefreshLayout must enclose the pager.
     */
    private static SwipeRefreshLayout findSwipe(DJMarketingActivity home) {
        android.view.View view = home.findViewById(R.id.viewPager);
        while (!(view instanceof SwipeRefreshLayout)) {
            view = (android.view.View) view.getParent();
        }
        return (SwipeRefreshLayout) view;
    }
}
