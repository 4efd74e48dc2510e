/*
 * Drives a plan's area setting from its detail screen. Two provinces are picked in the list and
 * the dialog is confirmed, and the campaigns sent through campaign/batchUpdate must carry them.
 * The detail then reads partial regions. Reopening shows the partial option checked; switching
 * back to all regions sends ["0"], and the detail and a further reopen show all regions again.
 * Every save goes through the save helper, which confirms, returns to the detail and reads the
 * last request.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.dj.managerPutIn.activity.AreaActivity;
import com.dalrevex.dj.managerPutIn.fragment.AreaListFragment;
import com.dalrevex.dj.managerPutIn.view.dialog.AreaSelectDialog;
import com.dalrevex.dj.managerPutIn.viewmodel.PlanAreaViewModel;
import com.dalrevex.dj.put_in_manager_module.R;
import com.dalrevex.dj.put_in_manager_module.binding.FilterBinding;
import com.dalrevex.dj.put_in_manager_module.binding.ItemSelectBinding;
import com.dalrevex.dj.put_in_manager_module.binding.RecyclerBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Provinces picked in the area dialog are sent as the plan's region and the detail shows part of the land; all regions read back as all. */
@RunWith(RobolectricTestRunner.class)
public class AreaTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void picksProvincesThenAllRegions() {
        // The plan starts with all regions, shown in the first detail row.
        FilterBinding detail = PutInScreen.planDetail("少儿英语-品牌");
        assertEquals("全部地域", detail.textOne.getText().toString());
        AreaActivity screen = PutInScreen.openFrom(detail, detail.containerOne);
        ItemSelectBinding area = PutInScreen.binding(screen);
        // The all-regions box is checked on a plan with no region limit.
        assertTrue(area.selectCheckBox.isChecked());
        // The view model's area list must load before the province list can be opened.
        TestApp.waitFor(() -> !ViewModelProviders.of(screen).get(PlanAreaViewModel.class).getAreas().isEmpty());
        area.contentLayout.performClick();
        TestApp.idle();
        RecyclerView north = PutInScreen.<RecyclerBinding>binding(TestApp.fragment(screen, AreaListFragment.class)).recyclerView;
        // The province rows bind after the fragment attaches, so the test waits for a known name
        // to appear.
        TestApp.waitFor(() -> PutInScreen.column(north, R.id.mAreaNameView).contains("北京"));
        for (String province : new String[]{"北京", "天津"}) {
            // A row is found by its name's position in the name column. Idling after each tap lets
            // the selection apply before the next lookup.
            north.getChildAt(PutInScreen.column(north, R.id.mAreaNameView).indexOf(province)).findViewById(R.id.mSelectAreaLayout).performClick();
            TestApp.idle();
        }
        View dialog = TestApp.dialog(screen, AreaSelectDialog.class);
        // The dialog's confirm keeps the two picks before the screen is saved.
        dialog.findViewById(R.id.mSureView).performClick();
        TestApp.idle();

        String sent = save(detail, screen, area);
        // The region in the sent text must name 11 and 12, with no whole-word 13 after region.
        assertTrue(sent, sent.matches(".*region.*11.*12.*") && !sent.matches(".*region.*\\b13\\b.*"));
        TestApp.waitFor(() -> "部分地域".equals(detail.textOne.getText().toString()));

        AreaActivity again = PutInScreen.openFrom(detail, detail.containerOne);
        ItemSelectBinding all = PutInScreen.binding(again);
        TestApp.idle();
        // The saved partial choice reopens with its option checked.
        assertTrue(all.optionCheckBox.isChecked());
        all.containerLayout.performClick();
        String all0 = save(detail, again, all);
        // All regions go out as a one-item list of "0", its quotes escaped inside the campaigns
        // text.
        assertTrue(all0, all0.contains("[\\\"0\\\"]"));
        TestApp.waitFor(() -> "全部地域".equals(detail.textOne.getText().toString()));
        AreaActivity reopened = PutInScreen.openFrom(detail, detail.containerOne);
        TestApp.idle();
        // After the all-regions save, the area screen opens with the all-regions box checked
        // again.
        assertTrue(PutInScreen.<ItemSelectBinding>binding(reopened).selectCheckBox.isChecked());
    }

    /** Taps the area screen's confirm, back on the detail; what campaign/batchUpdate was sent. */
    private static String save(FilterBinding detail, AreaActivity screen, ItemSelectBinding area) {
        // The areas are loaded before the title's confirm is tapped.
        TestApp.waitFor(() -> !ViewModelProviders.of(screen).get(PlanAreaViewModel.class).getAreas().isEmpty());
        area.titleTextView.performClick();
        TestApp.waitFor(screen::isFinishing);
        // The detail activity comes from its binding's context; returning to it lets the detail
        // refresh its region text.
        TestApp.returnTo((android.app.Activity) detail.getRoot().getContext());
        // Reads the campaigns parameter of the most recent batchUpdate request.
        return TestApp.server().lastCall("campaign/batchUpdate").param("campaigns");
    }
}
