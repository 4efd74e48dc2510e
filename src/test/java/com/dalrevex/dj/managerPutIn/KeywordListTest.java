/*
 * Opens the keyword page and shows that its sort and status filter work on the phone: the count of
 * server calls taken after the first load must be the same once both choices are applied. The
 * first order is by spend, high to low. A click sort and a rejected-status filter follow, each
 * awaited on the list it produces.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.managerPutIn.fragment.AntiStopFragment;
import com.dalrevex.dj.managerPutIn.fragment.PutInManagerFragment;
import com.dalrevex.dj.managerPutIn.view.dialog.PlanTierDialog;
import com.dalrevex.dj.managerPutIn.view.dialog.StatusDeviceSelectDialog;
import com.dalrevex.dj.put_in_manager_module.R;
import com.dalrevex.dj.put_in_manager_module.binding.PutInListBinding2;
import com.dalrevex.dj.put_in_manager_module.binding.TitledPagerBindingBase;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.ApiServer;

/** The keyword list from keyword/getList, sorted and filtered on the phone. */
@RunWith(RobolectricTestRunner.class)
public class KeywordListTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void sortsAndFiltersLocally() {
        ApiServer server = TestApp.server();
        DJMarketingActivity workspace = PutInScreen.open();
        TitledPagerBindingBase pager = PutInScreen.binding(TestApp.fragment(workspace, PutInManagerFragment.class));
        pager.radioFirst.performClick();
        PutInListBinding2 keywords = PutInScreen.binding(TestApp.fragment(workspace, AntiStopFragment.class));
        TestApp.waitFor(() -> PutInScreen.titles(keywords.mRlvView).size() == 8);
        // The list loads twice as it opens, and a late second load would cover a later choice.
        TestApp.settle();
        assertTrue(PutInScreen.sorted(PutInScreen.numbers(keywords.mRlvView, R.id.mConsumeView), false));
        // calls records how many requests the server has seen so far, the baseline for the last
        // assertion.
        int calls = server.calls().size();

        // Each choice brings a new list; the sorted one is awaited, so it cannot land after the filtered one.
        androidx.paging.PagedListAdapter<?, ?> adapter = (androidx.paging.PagedListAdapter<?, ?>) keywords.mRlvView.getAdapter();
        // The list object from before the sort is kept, so the wait can tell the new list from the
        // old one and not pass on the old rows alone.
        Object loaded = adapter.getCurrentList();
        keywords.mDataContainer.performClick();
        TestApp.tap(TestApp.dialog(workspace, PlanTierDialog.class), "按点击排序");
        TestApp.waitFor(() -> adapter.getCurrentList() != loaded && PutInScreen.sorted(PutInScreen.numbers(keywords.mRlvView, R.id.mClickNumView), false));

        keywords.mSelectContainer.performClick();
        android.view.View select = TestApp.dialog(workspace, StatusDeviceSelectDialog.class);
        TestApp.tap(select, "审核拒绝");
        TestApp.tap(select, "确定");
        // Only the keyword with the rejected status may be left, and neither choice may have
        // caused a request.
        TestApp.waitFor(() -> PutInScreen.titles(keywords.mRlvView).equals(Arrays.asList("考研政治")));
        assertEquals(calls, server.calls().size());
    }
}
