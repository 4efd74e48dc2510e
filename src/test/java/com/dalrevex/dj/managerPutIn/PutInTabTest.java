/*
 * Runs the put-in tab twice against the fake server. First the account's status_dianjing property
 * is "0": tapping the workspace's second tab only shows a toast, and no put-in fragment becomes
 * visible. Then the property is "1": the put-in screen opens on the four plans, and the pager's
 * first radio switches to the keyword list. Server state carries over between the two halves, so
 * the property has to change before the screen is opened again.
 */
package com.dalrevex.dj.managerPutIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrevex.dj.business_api.utils.AccountManager;
import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.managerPutIn.fragment.AntiStopFragment;
import com.dalrevex.dj.managerPutIn.fragment.PlanFragment;
import com.dalrevex.dj.managerPutIn.fragment.PutInManagerFragment;
import com.dalrevex.dj.put_in_manager_module.binding.PutInListBinding2;
import com.dalrevex.dj.put_in_manager_module.binding.TabPageBinding;
import com.dalrevex.dj.put_in_manager_module.binding.TitledPagerBindingBase;
import com.dalrevex.testing.TestApp;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TreeSet;

/** The put-in tab opens only with the search product line, on its plans and keywords pager. */
@RunWith(RobolectricTestRunner.class)
public class PutInTabTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void opensOnlyWithTheSearchLineThenShowsPlansAndKeywords() {
        // The property is set before signing in, so the workspace reads "0" when it checks the
        // search product line.
        TestApp.server().account("2001").addProperty("status_dianjing", "0");
        TestApp.signIn("dj_demo", "Demo1234");
        FragmentActivity main = TestApp.launchMain().get();
        // Tab 1 on the main screen starts the workspace activity, which follow returns as the next
        // screen opened from main.
        TestApp.tapTab(main, 1);
        FragmentActivity workspace = (FragmentActivity) TestApp.follow(main);
        TestApp.tapTab(workspace, 1);
        assertEquals("暂未开通搜索产品线，\n无法访问", TestApp.toastOn(workspace));
        assertTrue(workspace.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PutInManagerFragment && f.isVisible()));

        // The property changes and both screens, the pending work and the session are cleared, so
        // that PutInScreen.open goes through the gate again and now sees "1".
        TestApp.server().account("2001").addProperty("status_dianjing", "1");
        workspace.finish();
        main.finish();
        TestApp.idle();
        AccountManager.logout();
        workspace = PutInScreen.open();
        DJMarketingActivity opened = (DJMarketingActivity) workspace;
        TitledPagerBindingBase pager = PutInScreen.binding(TestApp.fragment(opened, PutInManagerFragment.class));
        TabPageBinding plans = PutInScreen.binding(TestApp.fragment(opened, PlanFragment.class));
        // Plans arrive asynchronously, so the test waits for all four before comparing; the
        // TreeSets make the check ignore order.
        TestApp.waitFor(() -> PutInScreen.titles(plans.recyclerView).size() == 4);
        assertEquals(new TreeSet<>(Arrays.asList("少儿英语-品牌", "成人英语-移动", "考研辅导", "职业培训-商品")), new TreeSet<>(PutInScreen.titles(plans.recyclerView)));

        // The keyword page's binding is looked up only after the click, because AntiStopFragment
        // is reached through this radio.
        pager.radioFirst.performClick();
        PutInListBinding2 keywords = PutInScreen.binding(TestApp.fragment(opened, AntiStopFragment.class));
        TestApp.waitFor(() -> PutInScreen.titles(keywords.mRlvView).size() == 8);
        assertTrue(PutInScreen.titles(keywords.mRlvView).contains("英语启蒙"));
    }
}
