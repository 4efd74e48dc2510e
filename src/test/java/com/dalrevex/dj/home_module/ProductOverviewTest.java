package com.dalrevex.dj.home_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.base.DataUtils;
import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.home_module.customView.curveGraph.CurveGraphView;
import com.dalrevex.dj.home_module.page.products.search.SearchProductLineFragment;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.ApiServer;

/**
 * The search line's overview: today's minute stats drawn as a curve with totals in the
 * metric tabs, the time menu's seven days, a device tab, the metric tabs, and a touch's tooltip,
 * whose click rate is the day's clicks over its views.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductOverviewTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    /** The tab strips are lists; their tabs are the list's rows, scrolled into sight as a user would. */
    private static View tab(View strip, int index) {
        RecyclerView list = (RecyclerView) ((ViewGroup) strip).getChildAt(0);
        list.scrollToPosition(index);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        return list.getLayoutManager().findViewByPosition(index);
    }

    /** The tooltip of a touch in the middle of the curve, the metric tab at that index chosen. */
    private static String touch(View page, CurveGraphView curve, int metric) {
        View tab = tab(page.findViewById(R.id.costTabs), metric);
        tab.performClick();
        ((RecyclerView) tab.getParent()).scrollToPosition(metric);  // in sight still as the strip binds it chosen
        TestApp.idle();
        curve.layout(0, 0, 1080, 600);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888));
        curve.draw(canvas);  // the first frame places the baseline
        long now = SystemClock.uptimeMillis();
        curve.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540, 450, 0));
        curve.draw(canvas);
        return ReflectionHelpers.getField(curve, "toastText");
    }

    /** The figure after the date of a tooltip. */
    private static double number(String tooltip) {
        return Double.parseDouble(tooltip.substring(13).replaceAll("[^0-9.]", ""));
    }

    @Test
    public void drawsTheLineAndFollowsTheControls() {
        ApiServer server = TestApp.server();
        TestApp.signIn("dj_demo", "Demo1234");
        DJMarketingActivity home = HomeScreen.open();
        SearchProductLineFragment search = TestApp.fragment(home, SearchProductLineFragment.class);
        View page = search.getView();
        CurveGraphView curve = page.findViewById(R.id.curveGraph);
        Canvas frame = new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888));
        TestApp.waitFor(() -> {
            curve.layout(0, 0, 1080, 600);
            curve.draw(frame);  // the data is scaled on the frame after it came
            return !((List<?>) ReflectionHelpers.getField(curve, "points")).isEmpty();
        });
        ApiServer.Call today = server.lastCall("report/getUserMinStats");
        assertEquals("1", today.param("plat_type"));
        assertEquals("0", today.param("source_type"));
        assertEquals("今日", ((TextView) page.findViewById(R.id.contentText)).getText().toString());
        assertEquals(List.of("今日", "全部", "计算机", "移动", "消费(元)"), TestApp.texts(page).subList(0, 5));

        page.findViewById(R.id.contentText).performClick();
        PopupMenu menu = ReflectionHelpers.getField(search, "popupMenu");  // the time menu, on screen now
        search.onMenuItemClick(menu.getMenu().findItem(R.id.week));
        TestApp.waitFor(() -> server.lastCall("report/getdaycostlist") != null);
        ApiServer.Call week = server.lastCall("report/getdaycostlist");
        assertEquals(DataUtils.formatDaysAgo("yyyy-MM-dd", 7), week.param("start_date"));
        assertEquals(DataUtils.formatDaysAgo("yyyy-MM-dd", 1), week.param("end_date"));
        TestApp.waitFor(() -> "最近7日".equals(((TextView) page.findViewById(R.id.contentText)).getText().toString()));

        tab(page.findViewById(R.id.deviceTabs), 2).performClick();
        TestApp.waitFor(() -> "4".equals(server.lastCall("report/getdaycostlist").param("source_type")));

        String clicks = touch(page, curve, 1);
        assertTrue(clicks, clicks.matches(" \\d{4}-\\d{2}-\\d{2}  \\d+次点击 "));
        String views = touch(page, curve, 2);
        assertTrue(views, views.matches(" \\d{4}-\\d{2}-\\d{2}  \\d+次展示 "));
        String ctr = touch(page, curve, 3);  // the same day's click rate, as a percent
        assertTrue(ctr, ctr.matches(" \\d{4}-\\d{2}-\\d{2}  ctr为\\d+\\.\\d+% "));
        assertEquals(clicks.substring(0, 13), ctr.substring(0, 13));
        double percent = 100.0 * number(clicks) / number(views);
        assertEquals(ctr + " for " + clicks + views, percent, number(ctr), 0.011);
        assertFalse(((List<?>) ReflectionHelpers.getField(curve, "points")).isEmpty());
    }
}
