/*
 * Waits for the four plans, opens the search dialog from the pager's second icon, and searches
 * twice through the keyboard's search action. "物理" matches no loaded plan, so the dialog shows its
 * no-result layout. "英语" matches, so the results activity opens, loads its list again and shows
 * the two matching plans in server order, with a count line.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.managerPutIn.activity.SearchSuccessActivity;
import com.dalrevex.dj.managerPutIn.fragment.PlanFragment;
import com.dalrevex.dj.managerPutIn.fragment.PutInManagerFragment;
import com.dalrevex.dj.managerPutIn.view.dialog.SearchDialog;
import com.dalrevex.dj.put_in_manager_module.R;
import com.dalrevex.dj.put_in_manager_module.binding.PutInSearchBinding;
import com.dalrevex.dj.put_in_manager_module.binding.TabPageBinding;
import com.dalrevex.dj.put_in_manager_module.binding.TitledPagerBindingBase;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The search dialog matches the loaded plans on the phone; a match opens the results screen,
 * which asks campaign/getList again and keeps the plans whose name holds the term.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void findsPlansByName() {
        DJMarketingActivity workspace = PutInScreen.open();
        TabPageBinding plans = PutInScreen.binding(TestApp.fragment(workspace, PlanFragment.class));
        // The dialog matches against plans already loaded on the phone, so all four must be listed
        // before it opens.
        TestApp.waitFor(() -> PutInScreen.titles(plans.recyclerView).size() == 4);
        TitledPagerBindingBase pager = PutInScreen.binding(TestApp.fragment(workspace, PutInManagerFragment.class));
        pager.iconSecond.performClick();
        TestApp.idle();
        View dialog = TestApp.dialog(workspace, SearchDialog.class);
        EditText input = dialog.findViewById(R.id.mInputView);
        input.setText("物理");
        // onEditorAction with IME_ACTION_SEARCH acts as pressing the keyboard's search key on the
        // input.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mSearchNoLayout).getVisibility());

        input.setText("英语");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A match starts SearchSuccessActivity from the workspace without the dialog having to be
        // closed first.
        SearchSuccessActivity results = (SearchSuccessActivity) TestApp.follow(workspace);
        PutInSearchBinding binding = PutInScreen.binding(results);
        TestApp.waitFor(() -> PutInScreen.titles(binding.recyclerView).size() == 2);
        // This compares lists, not sets, so the order from campaign/getList is checked as well.
        assertEquals(Arrays.asList("少儿英语-品牌", "成人英语-移动"), PutInScreen.titles(binding.recyclerView));
        assertEquals("共找到 2 个推广计划", binding.confirmView.getText().toString());
    }
}
