/*
 * Sets keyword match types in two ways. In the batch screen, two keywords get one type: confirming
 * with nothing picked gives a toast, while picking "广泛匹配" sends one keyword/batchupdate naming ids
 * 6003 and 6004, and the batch screen reports two successes. From the keyword list, one keyword's
 * detail shows the new type, and its own match screen then sets "精确匹配", which the detail shows
 * once it resumes. Both halves share the workspace and the server state, so the second half
 * depends on the update made in the first.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.managerPutIn.activity.BatchManagerActivity;
import com.dalrevex.dj.managerPutIn.activity.DetailActivity;
import com.dalrevex.dj.managerPutIn.activity.RegexNameActivity;
import com.dalrevex.dj.managerPutIn.fragment.AntiStopDetailFragment;
import com.dalrevex.dj.managerPutIn.fragment.RegexNameFragment;
import com.dalrevex.dj.managerPutIn.fragment.RegexNameOneFragment;
import com.dalrevex.dj.put_in_manager_module.R;
import com.dalrevex.dj.put_in_manager_module.binding.AntiStopDetailBinding;
import com.dalrevex.dj.put_in_manager_module.binding.BatchBinding;
import com.dalrevex.dj.put_in_manager_module.binding.MatchModeBinding;
import com.dalrevex.dj.put_in_manager_module.binding.NameInfoBindingBase;
import com.dalrevex.dj.put_in_manager_module.binding.PutInListBinding2;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The match type of the chosen keywords, then of one keyword from its detail. */
@RunWith(RobolectricTestRunner.class)
public class RegexNameTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void setsTheMatchType() {
        DJMarketingActivity workspace = PutInScreen.open();
        // The batch screen is kept because its result toast is read only after the match screen
        // has finished.
        BatchManagerActivity batch = PutInScreen.keywordBatch(workspace, "英语启蒙", "成人英语口语");
        BatchBinding list = PutInScreen.binding(batch);
        // In the batch list, mDeleteView is the control that opens the match-type screen.
        RegexNameActivity screen = PutInScreen.openFrom(list, list.mDeleteView);
        MatchModeBinding modes = PutInScreen.binding(TestApp.fragment(screen, RegexNameFragment.class));
        // When several keywords are chosen, modelLayout1 stays hidden; this assertion pins that
        // form.
        assertEquals(View.GONE, modes.modelLayout1.getVisibility());
        modes.confirmView.performClick();
        TestApp.idle();
        assertEquals("请选择匹配方式", TestApp.toastOn(screen));
        choose(modes.rlvView2, "广泛匹配");
        modes.confirmView.performClick();
        TestApp.waitFor(screen::isFinishing);
        // The whole parameter map is turned into one string, so both ids are checked wherever they
        // appear in it.
        String sent = TestApp.server().lastCall("keyword/batchupdate").params.toString();
        assertTrue(sent, sent.contains("6003") && sent.contains("6004"));
        TestApp.returnTo(batch);
        assertEquals("2个关键词修改匹配方式成功，0个修改失败", TestApp.toastOn(batch));
        // The batch screen is finished and the looper idled so the workspace is on top again
        // before the keyword row is tapped.
        batch.finish();
        TestApp.idle();

        PutInListBinding2 keywords = PutInScreen.keywords(workspace);
        PutInScreen.row(keywords.mRlvView, "英语启蒙").performClick();
        TestApp.idle();
        DetailActivity detailScreen = (DetailActivity) TestApp.follow(workspace);
        AntiStopDetailBinding detail = PutInScreen.binding(TestApp.fragment(detailScreen, AntiStopDetailFragment.class));
        TestApp.waitFor(() -> "广泛匹配".equals(detail.mRegexNameView.getText().toString()));
        RegexNameActivity one = PutInScreen.openFrom(detail, detail.mRegexLayout);
        NameInfoBindingBase single = PutInScreen.binding(TestApp.fragment(one, RegexNameOneFragment.class));
        assertEquals("英语启蒙", single.nameInfoView.getText().toString());
        choose(single.rlvView, "精确匹配");
        // In the one-keyword screen, headerView does the confirming and finishes the screen, as
        // confirmView did in the batch form.
        single.headerView.performClick();
        TestApp.waitFor(one::isFinishing);
        TestApp.returnTo(detailScreen);
        TestApp.waitFor(() -> "精确匹配".equals(detail.mRegexNameView.getText().toString()));
    }

    /**
     * Finds the row whose mCheckTextView text equals label, using the index that column returns,
     * and taps that child. The label must be on a laid-out row, because the index is used as a
     * child position in getChildAt.
     */
    private static void choose(RecyclerView list, String label) {
        TestApp.tap(list.getChildAt(PutInScreen.column(list, R.id.mCheckTextView).indexOf(label)), label);
    }
}
