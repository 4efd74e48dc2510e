package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.dj.managerPutIn.activity.AreaActivity;
import com.dalrevex.dj.managerPutIn.fragment.AreaListFragment;
import com.dalrevex.dj.managerPutIn.view.dialog.AreaSelectDialog;
import com.dalrevex.dj.put_in_manager_module.R;
import com.dalrevex.dj.put_in_manager_module.binding.FilterBinding;
import com.dalrevex.dj.put_in_manager_module.binding.ItemSelectBinding;
import com.dalrevex.dj.put_in_manager_module.binding.RecyclerBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J42: a province picked in the area dialog is sent as the plan's region; the detail shows part of the land. */
@RunWith(RobolectricTestRunner.class)
public class AreaTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void picksAProvince() {
        FilterBinding detail = PutInScreen.planDetail("少儿英语-品牌");
        assertEquals("全部地域", detail.textOne.getText().toString());
        AreaActivity screen = PutInScreen.openFrom(detail, detail.containerOne);
        ItemSelectBinding area = PutInScreen.binding(screen);
        TestApp.waitFor(() -> TestApp.server().lastCall("area/getRegionList") != null);
        TestApp.idle();
        area.contentLayout.performClick();
        TestApp.idle();
        RecyclerView north = PutInScreen.<RecyclerBinding>binding(TestApp.fragment(screen, AreaListFragment.class)).recyclerView;
        TestApp.waitFor(() -> PutInScreen.column(north, R.id.mAreaNameView).contains("北京"));
        north.getChildAt(PutInScreen.column(north, R.id.mAreaNameView).indexOf("北京")).findViewById(R.id.mSelectAreaLayout).performClick();
        TestApp.idle();
        View dialog = TestApp.dialog(screen, AreaSelectDialog.class);
        dialog.findViewById(R.id.mSureView).performClick();
        TestApp.idle();

        area.titleTextView.performClick();
        TestApp.waitFor(screen::isFinishing);
        TestApp.returnTo((android.app.Activity) detail.getRoot().getContext());
        String sent = TestApp.server().lastCall("campaign/batchUpdate").param("campaigns");
        assertTrue(sent, sent.matches(".*region.*11.*") && !sent.matches(".*region.*\\b12\\b.*"));
        TestApp.waitFor(() -> "部分地域".equals(detail.textOne.getText().toString()));
    }
}
