/*
 * Opens the plan list and shows that the sort, the status filter and the date range are each sent
 * to campaign/getList. Each choice is checked twice, once in the parameter of the last request and
 * once in the rows that come back. The list first settles on its default high-to-low spend order
 * so that a late load cannot overwrite a later choice. The date range is last, since its rows show
 * yesterday's views instead of the spend figures.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.managerPutIn.fragment.PlanFragment;
import com.dalrevex.dj.managerPutIn.view.dialog.PlanTierDialog;
import com.dalrevex.dj.managerPutIn.view.dialog.StatusDeviceSelectDialog;
import com.dalrevex.dj.managerPutIn.view.dialog.TimeDeviceSelectDialog;
import com.dalrevex.dj.put_in_manager_module.R;
import com.dalrevex.dj.put_in_manager_module.binding.TabPageBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;

import standin.ApiServer;

/**
 * The plan list from campaign/getList; the sort, the status filter and the date range are
 * asked of the server, and yesterday's figures show views and click rate.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanListTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void sortsAndFiltersOnTheServer() {
        ApiServer server = TestApp.server();
        DJMarketingActivity workspace = PutInScreen.open();
        TabPageBinding plans = PutInScreen.binding(TestApp.fragment(workspace, PlanFragment.class));
        TestApp.waitFor(() -> PutInScreen.titles(plans.recyclerView).size() == 4);
        // The list loads twice as it opens, and a late second load would cover a later choice.
        TestApp.settle();
        assertTrue(PutInScreen.sorted(PutInScreen.numbers(plans.recyclerView, R.id.mConsumeView), false));

        plans.sortLayout.performClick();
        TestApp.tap(TestApp.dialog(workspace, PlanTierDialog.class), "消费从低到高");
        // The low-to-high sort is sent as sort 1, and the next wait checks that the rows really
        // came back in ascending spend.
        TestApp.waitFor(() -> "1".equals(server.lastCall("campaign/getList").param("sort")));
        TestApp.waitFor(() -> PutInScreen.sorted(PutInScreen.numbers(plans.recyclerView, R.id.mConsumeView), true));

        plans.selectLayout.performClick();
        android.view.View select = TestApp.dialog(workspace, StatusDeviceSelectDialog.class);
        // Choosing paused must send status [0] and leave one plan, 考研辅导.
        TestApp.tap(select, "暂停");
        TestApp.tap(select, "确定");
        TestApp.waitFor(() -> PutInScreen.titles(plans.recyclerView).equals(Arrays.asList("考研辅导")));
        assertEquals("[0]", server.lastCall("campaign/getList").param("status"));

        plans.headerLayout.performClick();
        android.view.View data = TestApp.dialog(workspace, TimeDeviceSelectDialog.class);
        TestApp.tap(data, "昨天");
        TestApp.tap(data, "确定");
        // Yesterday's range sends yesterday's date as start_date, and at least one row must then
        // start with the views label.
        TestApp.waitFor(() -> LocalDate.now().minusDays(1).toString().equals(server.lastCall("campaign/getList").param("start_date")));
        TestApp.waitFor(() -> TestApp.texts(plans.recyclerView).stream().anyMatch(text -> text.startsWith("展示：")));
    }
}
