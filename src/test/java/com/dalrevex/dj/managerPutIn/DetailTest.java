/*
 * Opens the detail screen, first from a plan row and then from a keyword row, and checks each
 * against the id sent to the server and the fields it fills in. The plan part also opens the date
 * dialog, picks yesterday, and checks the reload's start_date and the label shown. The plan screen
 * is finished before the pager switches pages, so the keyword tap starts from the workspace again.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.managerPutIn.activity.DetailActivity;
import com.dalrevex.dj.managerPutIn.fragment.AntiStopDetailFragment;
import com.dalrevex.dj.managerPutIn.fragment.AntiStopFragment;
import com.dalrevex.dj.managerPutIn.fragment.PlanDetailFragment;
import com.dalrevex.dj.managerPutIn.fragment.PlanFragment;
import com.dalrevex.dj.managerPutIn.fragment.PutInManagerFragment;
import com.dalrevex.dj.managerPutIn.view.dialog.DetailPageStatDialog;
import com.dalrevex.dj.put_in_manager_module.binding.AntiStopDetailBinding;
import com.dalrevex.dj.put_in_manager_module.binding.FilterBinding;
import com.dalrevex.dj.put_in_manager_module.binding.PutInListBinding2;
import com.dalrevex.dj.put_in_manager_module.binding.TabPageBinding;
import com.dalrevex.dj.put_in_manager_module.binding.TitledPagerBindingBase;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import standin.ApiServer;

/** A plan row opens its detail, whose date choice reloads it; a keyword row opens the keyword's. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void showsPlanAndKeywordDetail() {
        ApiServer server = TestApp.server();
        DJMarketingActivity workspace = PutInScreen.open();
        TabPageBinding plans = PutInScreen.binding(TestApp.fragment(workspace, PlanFragment.class));
        TestApp.waitFor(() -> PutInScreen.titles(plans.recyclerView).size() == 4);
        PutInScreen.row(plans.recyclerView, "成人英语-移动").performClick();
        TestApp.idle();
        DetailActivity plan = (DetailActivity) TestApp.follow(workspace);
        FilterBinding detail = PutInScreen.binding(TestApp.fragment(plan, PlanDetailFragment.class));
        // The title filling in with the plan name marks the detail as loaded, and 5002 must be the
        // id sent for that row.
        TestApp.waitFor(() -> "成人英语-移动".equals(detail.textThirteen.getText().toString()));
        assertEquals("5002", server.lastCall("campaign/getinfobyid").param("id"));
        assertEquals("不限定预算", detail.textFour.getText().toString());
        // The plan detail shows no budget limit, keeps radioButtonOne gone, and starts textSix
        // with the spend label.
        assertEquals(View.GONE, detail.radioButtonOne.getVisibility());
        assertTrue(detail.textSix.getText().toString().startsWith("消费："));

        // linearContainer opens the date dialog. Picking yesterday reloads the detail, whose
        // start_date must equal yesterday by the device's default time zone, as LocalDate.now()
        // reads it.
        detail.linearContainer.performClick();
        TestApp.idle();
        TestApp.tap(TestApp.dialog(plan, DetailPageStatDialog.class), "昨天");
        TestApp.waitFor(() -> detail.textEight.getText().toString().startsWith("展示："));
        assertEquals(LocalDate.now().minusDays(1).toString(), server.lastCall("campaign/getinfobyid").param("start_date"));
        assertEquals("昨天", detail.textTwelve.getText().toString());
        // Finishing the plan detail and idling hands control back to the workspace before its
        // pager is used.
        plan.finish();
        TestApp.idle();

        TitledPagerBindingBase pager = PutInScreen.binding(TestApp.fragment(workspace, PutInManagerFragment.class));
        pager.radioFirst.performClick();
        PutInListBinding2 keywords = PutInScreen.binding(TestApp.fragment(workspace, AntiStopFragment.class));
        TestApp.waitFor(() -> PutInScreen.titles(keywords.mRlvView).size() == 8);
        PutInScreen.row(keywords.mRlvView, "英语启蒙").performClick();
        TestApp.idle();
        DetailActivity keyword = (DetailActivity) TestApp.follow(workspace);
        AntiStopDetailBinding keywordDetail = PutInScreen.binding(TestApp.fragment(keyword, AntiStopDetailFragment.class));
        // The keyword detail must name the keyword, ask keyword/getinfobyid for id 6003, and show
        // the plan it belongs to and that plan's paused state.
        TestApp.waitFor(() -> "英语启蒙".equals(keywordDetail.mAntiStopNameView.getText().toString()));
        assertEquals("6003", server.lastCall("keyword/getinfobyid").param("id"));
        assertEquals("暂停投放", keywordDetail.mPlanStatus.getText().toString());
        assertEquals("少儿英语-品牌", keywordDetail.mPlanNameView.getText().toString());
    }
}
