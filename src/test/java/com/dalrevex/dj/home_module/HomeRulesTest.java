/*
 * Checks the home module's pure rules without any screen flow. These are budget input limits and
 * text, when a line counts as over budget, the header's balance and days-left figures, the curve's
 * pixel scale, and the number of slots in a day. The two helpers build the cost bean and the
 * mapped header model that several checks share.
 */
package com.dalrevex.dj.home_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;

import com.dalrevex.dj.business_api.base.Result;
import com.dalrevex.dj.home_module.budget.AccountMapper;
import com.dalrevex.dj.home_module.budget.BudgetManager;
import com.dalrevex.dj.home_module.customView.curveGraph.CurveGraphView;
import com.dalrevex.dj.home_module.customView.home.HomeAccountInfoModel;
import com.dalrevex.dj.home_module.model.Budget;
import com.dalrevex.dj.home_module.model.ProductLineStatue;
import com.dalrevex.dj.home_module.page.stats.StatsBuilder;
import com.dalrevex.dj.home_module.response.GetCostAvg7Response;
import com.dalrevex.dj.home_module.response.GetGeneralResponse;
import com.dalrevex.dj.home_module.response.GetTodayCostDjResponse;
import com.dalrevex.dj.home_module.response.TodayCostDjBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules under the home jobs: budget input, the header's arithmetic, the chart's scale and slots. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    /**
     * Total, search, mobile and show costs go in the first, second, fifth and eighth places; the
     * other six fields are "0".
     */
    private static TodayCostDjBean spent(String total, String search, String mobile, String show) {
        return new TodayCostDjBean(total, search, "0", "0", mobile, "0", "0", show, "0", "0");
    }

    /**
     * Data is an inner class, so it is created through the response instance. The cast to Success
     * throws if the mapping returns any other result.
     */
    private static HomeAccountInfoModel header(String balance, String average, String spent) {
        GetGeneralResponse general = new GetGeneralResponse();
        general.data = general.new Data();
        general.data.user_name = "name";
        general.data.balance = balance;
        general.data.setStatus("1");
        Result<HomeAccountInfoModel> result = AccountMapper.Companion.buildAccountResult(general,
                new GetCostAvg7Response(average), new GetTodayCostDjResponse(spent(spent, "0", "0", "0")));
        return ((Result.Success<HomeAccountInfoModel>) result).getData();
    }

    @Test
    public void budgetInputIsThirtyToTenMillionInStepsOfTen() {
        View field = new View(RuntimeEnvironment.getApplication());
        // Input carries the "¥ " prefix as the edit field shows it; 30 is the lowest accepted
        // amount.
        assertEquals(30, BudgetManager.Companion.validateAndSaveBudget(field, "¥ 30"));
        assertEquals(10_000_000, BudgetManager.Companion.validateAndSaveBudget(field, "¥ 10000000"));
        // 10000010 is a multiple of ten but above the 10,000,000 ceiling. 25 is below 30 and 45 is
        // not a multiple of ten, so all three return -1.
        assertEquals(-1, BudgetManager.Companion.validateAndSaveBudget(field, "¥ 10000010"));
        assertEquals(-1, BudgetManager.Companion.validateAndSaveBudget(field, "¥ 25"));
        assertEquals(-1, BudgetManager.Companion.validateAndSaveBudget(field, "¥ 45"));
        assertEquals(-1, BudgetManager.Companion.validateAndSaveBudget(field, ""));
        assertEquals(0, BudgetManager.Companion.validateBudget(field, ""));  // the next day's may stay empty
        // The fraction is dropped, not rounded: 150.8 shows as ¥150, not ¥151.
        assertEquals("¥150", BudgetManager.Companion.formatBudgetText("150.8"));
        // A zero budget shows the no-limit text.
        assertEquals("不限定预算", BudgetManager.Companion.formatBudgetText("0"));
    }

    @Test
    public void aBudgetIsShortOnlyWhenCostPassesIt() {
        ProductLineStatue open = new ProductLineStatue("1", "1", "1");
        Budget budget = new Budget("500", "300", "0", "0");
        // Costs equal to their budgets (500 and 300) are not short. A show budget of "0" is never
        // short, even at 99999.
        assertFalse(BudgetManager.Companion.isBudgetInsufficient(open, budget, spent("800", "500", "300", "99999")));
        // Going 0.01 over the 500 search budget is enough to be short.
        assertTrue(BudgetManager.Companion.isBudgetInsufficient(open, budget, spent("800", "500.01", "0", "0")));
        // With the first status "0", the search line's 900 cost against its 500 budget is ignored.
        assertFalse(BudgetManager.Companion.isBudgetInsufficient(new ProductLineStatue("0", "1", "1"), budget, spent("900", "900", "0", "0")));
        assertTrue(BudgetManager.Companion.isBudgetBelowCost("100", "100"));  // the list counts an equal cost as short
        assertFalse(BudgetManager.Companion.isBudgetBelowCost("0", "100"));
    }

    @Test
    public void theHeaderTakesTodaysCostOffAndCountsDaysLeft() {
        // Balance 1000 less today's 20 gives 980.0. Days left is 1000 / 300 = 3.33, shown as "3".
        HomeAccountInfoModel model = header("1000", "300", "20");
        assertEquals("980.0", model.getAccountBalance());
        assertEquals("3", model.getAccountRemainingDays());  // from the balance before today's cost
        assertEquals("正常", model.getAccountStatue());
        // 10 - 20 would be negative; the balance shows "0.00".
        assertEquals("0.00", header("10", "300", "20").getAccountBalance());
        // A zero seven-day average has no days-left figure.
        assertEquals(" —— ", header("1000", "0", "0").getAccountRemainingDays());
        // 100000 / 1 gives 100000 days, shown capped as ">1000".
        assertEquals(">1000", header("100000", "1", "0").getAccountRemainingDays());
        assertEquals(" —— ", header("1000", "", "0").getAccountRemainingDays());  // no spending yet
    }

    @Test
    public void theCurveFillsTwoThirdsAndLiesFlatWithNoValue() {
        CurveGraphView curve = new CurveGraphView(RuntimeEnvironment.getApplication());
        // Laid out and drawn once before any data, so the view has its 1000 x 600 size when the
        // points are set.
        curve.layout(0, 0, 1000, 600);
        curve.draw(new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)));
        curve.setXLinePointsNum(3);
        ArrayList<PointF> points = new ArrayList<>(Arrays.asList(new PointF(0, 10), new PointF(1, 20), new PointF(2, 0)));
        // setPointsData rewrites the given PointF objects in place as pixel positions, which is
        // why the list is read back below.
        curve.setPointsData(points);
        float baseline = points.get(2).y;
        // The largest value, 20, sits 400 px (two thirds of 600) above the zero point's baseline.
        // The value 10 sits at half that, 200 px.
        assertEquals(400, baseline - points.get(1).y, 0.01);
        assertEquals(200, baseline - points.get(0).y, 0.01);
        assertTrue(points.get(0).x < points.get(1).x && points.get(1).x < points.get(2).x);

        ArrayList<PointF> nothing = new ArrayList<>(Arrays.asList(new PointF(0, 0), new PointF(1, 0)));
        curve.setPointsData(nothing);
        // All-zero data does not scale by a zero maximum; every point stays on the baseline.
        assertEquals(baseline, nothing.get(1).y, 0.01);

        // Data set while the screen is still being built is scaled on the first draw.
        CurveGraphView early = new CurveGraphView(RuntimeEnvironment.getApplication());
        early.setXLinePointsNum(3);
        ArrayList<PointF> first = new ArrayList<>(Arrays.asList(new PointF(0, 10), new PointF(1, 20)));
        early.setPointsData(first);
        early.layout(0, 0, 1000, 600);
        early.draw(new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)));
        // Only after layout and draw do 10 and 20 end 200 px apart, on the same scale as above.
        assertEquals(200, first.get(0).y - first.get(1).y, 0.01);
    }

    @Test
    public void aDayHasTwentyFourHoursAndTwoHundredEightyEightFiveMinuteSlots() {
        // An empty list still fills the day: 3,600,000 ms slots give 24 and 300,000 ms slots give
        // 24 × 12 = 288.
        assertEquals(24, StatsBuilder.Companion.buildDayStats(new ArrayList<>(), 3_600_000).size());
        assertEquals(288, StatsBuilder.Companion.buildDayStats(new ArrayList<>(), 300_000).size());
    }
}
