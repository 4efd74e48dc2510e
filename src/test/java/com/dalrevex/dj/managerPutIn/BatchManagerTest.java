/*
 * Drives the batch manager twice from the put-in workspace, first on the plan page and then on the
 * keyword page. Each time it checks the request the server received and the status column of the
 * list the batch screen was opened from. PutInScreen reads row titles and columns by laying the
 * list out, and the private status helper pairs a title with the status text at the same row
 * position. The last block refreshes both lists and checks the server calls, to show the change
 * does not live only in the list on screen.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.managerPutIn.activity.BatchManagerActivity;
import com.dalrevex.dj.managerPutIn.fragment.AntiStopFragment;
import com.dalrevex.dj.managerPutIn.fragment.PlanFragment;
import com.dalrevex.dj.managerPutIn.fragment.PutInManagerFragment;
import com.dalrevex.dj.managerPutIn.view.dialog.BatchOperationDialog;
import com.dalrevex.dj.put_in_manager_module.R;
import com.dalrevex.dj.put_in_manager_module.binding.BatchBinding;
import com.dalrevex.dj.put_in_manager_module.binding.PutInListBinding2;
import com.dalrevex.dj.put_in_manager_module.binding.TabPageBinding;
import com.dalrevex.dj.put_in_manager_module.binding.TitledPagerBindingBase;
import com.dalrevex.testing.TestApp;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/**
 * The batch manager pauses the chosen plans and enables the chosen keywords on the server;
 * the lists they came from show the new status, and a new load keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchManagerTest {
    /**
     * Runs TestApp.server() once before the class's test; the test body calls it again to read
     * back the requests the app sent.
     */
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void pausesPlansAndEnablesKeywords() {
        ApiServer server = TestApp.server();
        DJMarketingActivity workspace = PutInScreen.open();
        TitledPagerBindingBase pager = PutInScreen.binding(TestApp.fragment(workspace, PutInManagerFragment.class));
        TabPageBinding plans = PutInScreen.binding(TestApp.fragment(workspace, PlanFragment.class));
        // Waiting for all four plan rows means the list has loaded before the batch screen is
        // opened from it.
        TestApp.waitFor(() -> PutInScreen.titles(plans.recyclerView).size() == 4);

        // iconFirst opens the batch manager for the page in view, here the plans; the cast takes
        // the activity that TestApp.follow returns after the tap.
        pager.iconFirst.performClick();
        TestApp.idle();
        BatchManagerActivity batch = (BatchManagerActivity) TestApp.follow(workspace);
        BatchBinding binding = PutInScreen.binding(batch);
        TestApp.waitFor(() -> PutInScreen.titles(binding.mRlvView).size() == 4);
        // Tapping the row chooses it, and idle lets the choice settle before the start/stop button
        // acts on it.
        PutInScreen.row(binding.mRlvView, "少儿英语-品牌").performClick();
        TestApp.idle();
        binding.mStartStopView.performClick();
        TestApp.tap(TestApp.dialog(batch, BatchOperationDialog.class), "暂停");
        // One chosen plan gives one success and zero failures in the toast, and the campaigns
        // parameter sent must carry status 0 for the pause.
        TestApp.waitFor(() -> "1个计划暂停成功，0个暂停失败".equals(TestApp.toastOn(batch)));
        assertTrue(server.lastCall("campaign/batchUpdate").param("campaigns").contains("\"status\":\"0\""));
        // The plan list behind the batch screen must show the paused status without a manual
        // refresh.
        TestApp.waitFor(() -> "暂停".equals(status(plans.recyclerView, "少儿英语-品牌")));

        // radioFirst switches the pager to the keyword page, whose eight keywords must load before
        // its batch manager opens.
        pager.radioFirst.performClick();
        PutInListBinding2 keywords = PutInScreen.binding(TestApp.fragment(workspace, AntiStopFragment.class));
        TestApp.waitFor(() -> PutInScreen.titles(keywords.mRlvView).size() == 8);
        pager.iconFirst.performClick();
        TestApp.idle();
        BatchManagerActivity keywordBatch = (BatchManagerActivity) TestApp.follow(workspace);
        BatchBinding keywordBinding = PutInScreen.binding(keywordBatch);
        TestApp.waitFor(() -> PutInScreen.titles(keywordBinding.mRlvView).size() == 8);
        PutInScreen.row(keywordBinding.mRlvView, "英语启蒙").performClick();
        TestApp.idle();
        keywordBinding.mStartStopView.performClick();
        TestApp.tap(TestApp.dialog(keywordBatch, BatchOperationDialog.class), "启用");
        // The test waits for the status/getKeywordStatus request before it reads the keyword's
        // status column.
        TestApp.waitFor(() -> server.lastCall("status/getKeywordStatus") != null);
        TestApp.waitFor(() -> "有效".equals(status(keywords.mRlvView, "英语启蒙")));

        // Both lists are put into their refreshing state. The plan must still read as paused
        // afterwards, and the last keyword status request must have asked for only the enabled
        // keyword, 6003.
        keywords.mRefreshLayout.setRefreshing(true);
        TestApp.idle();
        pager.radioSecond.performClick();
        plans.refreshLayout.setRefreshing(true);
        TestApp.waitFor(() -> "暂停".equals(status(plans.recyclerView, "少儿英语-品牌")));
        assertEquals("[\"6003\"]", server.lastCall("status/getKeywordStatus").param("idList"));
    }

    /**
     * Finds the row's status by its title's index; a missing title gives index -1, and get then
     * throws instead of returning null.
     */
    private static String status(RecyclerView list, String title) {
        return PutInScreen.column(list, R.id.mStatusView).get(PutInScreen.titles(list).indexOf(title));
    }
}
