/*
 * Exercises RewardController's tab framework with tabs supplied by a test UI cache. setUp installs
 * an AbstractUiCache that, for the group "test", builds three Tabs and lists them in `tabs` by
 * position. open() lays out a content container and a bottom bar, binds the controller, shows
 * group "test" and idles the looper so the tabs are placed. Tabs append select and unselect calls
 * to the shared log, and tell() sends a UI_EVENT through the helper, which the test expects to
 * come back through the controller's listener. The three tests cover a fragment container, a
 * container that arrives after the tabs, and a ViewPager.
 */
package com.dalrevex.common_api;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalrevex.common.interfaces.IRewardHelper;
import com.dalrevex.common.interfaces.RewardView;
import com.dalrevex.common_api.reward.RewardController;
import com.dalrevex.common_api.reward.base.AbstractUIRewardImpl;
import com.dalrevex.common_api.reward.base.AbstractUiCache;
import com.dalrevex.common_api.reward.viewmodel.RewardViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The tab framework: RewardController with the fragment and the view pager presenters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)  // the library layer alone, without the app's start
public class RewardControllerTest {
    /**
     * One ordered record of tab callbacks and listener events; the tests clear it between steps
     * and compare it as a string.
     */
    private final List<String> log = new ArrayList<>();
    private final List<Tab> tabs = new ArrayList<>();

    /**
     * Public and static with a no-argument constructor, so FragmentManager can instantiate it.
     */
    public static class PageFragment extends Fragment {
    }

    /** Tab 1 refuses to be chosen by a tap; tab 0 is the default. */
    private class Tab extends AbstractUIRewardImpl {
        final int position;

        Tab(int position) {
            this.position = position;
        }

        @Override public int getPosition() { return position; }
        @Override public boolean getDefaultSelect() { return position == 0; }
        @Override public boolean isCanSelect() { return position != 1; }
        @Override protected void setRewardHelper(IRewardHelper helper) { }
        @Override protected View getButton(Context context) { return new TextView(context); }
        @Override protected Fragment getContent(Context context) { return new PageFragment(); }
        @Override public void onSelect() { log.add("select " + position); }
        @Override public void onUnSelect() { log.add("unselect " + position); }

        /**
         * Returns the base class's mContent, which the fragment(position) checks treat as that
         * tab's page.
         */
        Fragment page() {
            return mContent;
        }

        void tell(Object what) {
            // The tests expect this to reach the controller's listener as "event <position>
            // <what>".
            mRewardHelper.dispatch(IRewardHelper.Set.UI_EVENT, position, what);
        }
    }

    @Before
    public void setUp() {
        RewardViewModel.setUiCache(new AbstractUiCache() {
            @Override
            public <T, K> ArrayList<RewardView<T, K>> getUiCache(T t, K k, String group) {
                ArrayList<RewardView<T, K>> list = new ArrayList<>();
                if ("test".equals(group)) {
                    // Builds positions 2, 1, 0, inserting each one at the front, so `tabs` ends up
                    // indexable by position while the returned list stays in reverse. The tests
                    // expect the bar slots to follow position anyway.
                    for (int i = 2; i >= 0; i--) {  // a tab's place is its position, not its order here
                        Tab tab = new Tab(i);
                        tabs.add(0, tab);
                        list.add((RewardView<T, K>) tab);
                    }
                }
                return list;
            }
        });
    }

    private RewardController open(FragmentActivity activity, ViewGroup content, LinearLayout bar) {
        LinearLayout root = new LinearLayout(activity);
        // Gives the container an id, which fragment transactions need in order to place pages in
        // it.
        content.setId(View.generateViewId());
        root.addView(content);
        root.addView(bar);
        activity.setContentView(root);
        RewardController controller = RewardController.bind(activity).setTopContainer(content).setBottomContainer(bar)
                .setListener((index, object) -> log.add("event " + index + " " + object));
        // Asks the cache for the group "test"; idling runs whatever the controller posted to build
        // the bar and pages.
        controller.showMessage("test");
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void tap(LinearLayout bar, int slot) {
        ViewGroup frame = (ViewGroup) bar.getChildAt(slot);
        // Each bar slot is a ViewGroup; the test clicks child 1, which lies over the button at
        // child 0.
        frame.getChildAt(1).performClick();  // the overlay above the button
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fragmentTabsSelectRefuseAndDispatch() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout bar = new LinearLayout(activity);
        RewardController controller = open(activity, new FrameLayout(activity), bar);
        assertEquals(3, bar.getChildCount());
        // Only tab 0 reports getDefaultSelect, so it alone is selected at start.
        assertEquals("[select 0, unselect 1, unselect 2]", log.toString());
        assertFalse(fragment(0).isHidden());
        assertTrue(fragment(2).isHidden());

        log.clear();
        tap(bar, 1);
        // Tab 1's isCanSelect is false, so a tap on it changes nothing and logs nothing.
        assertTrue(log.isEmpty());
        tap(bar, 2);
        assertEquals("[unselect 0, select 2]", log.toString());
        assertTrue(fragment(0).isHidden());
        assertFalse(fragment(2).isHidden());

        log.clear();
        controller.selectTab(1);  // the host may choose a tab that refuses taps
        tabs.get(1).tell("hello");
        // The expected order is the old tab's unselect, then the new tab's select, then the event.
        assertEquals("[unselect 2, select 1, event 1 hello]", log.toString());
    }

    @Test
    public void aTabChosenBeforeTheTabsArriveIsShownWhenTheyDo() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        content.setId(View.generateViewId());
        activity.setContentView(content);
        RewardController controller = RewardController.bind(activity).setBottomContainer(new LinearLayout(activity));
        // Chosen before showMessage supplies any tabs; the test expects the choice to be kept
        // until they arrive.
        controller.selectTab(2);
        controller.showMessage("test");
        shadowOf(Looper.getMainLooper()).idle();
        controller.setTopContainer(content);  // the content container may come after the tabs
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(0).isHidden());
        assertFalse(fragment(2).isHidden());
    }

    @Test
    public void viewPagerTabsFollowTapsAndSwipes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout bar = new LinearLayout(activity);
        ViewPager pager = new ViewPager(activity);
        RewardController controller = open(activity, pager, bar);
        assertEquals(0, pager.getCurrentItem());

        log.clear();
        tap(bar, 1);
        // Tab 1 refuses taps here as well, so the pager stays on item 0.
        assertEquals(0, pager.getCurrentItem());
        tap(bar, 2);
        assertEquals(2, pager.getCurrentItem());
        // Uses contains rather than an exact sequence, so the order of the two callbacks is not
        // fixed for the pager.
        assertTrue(log.toString(), log.contains("select 2") && log.contains("unselect 0"));

        log.clear();
        pager.setCurrentItem(0);  // a swipe
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log.toString(), log.contains("select 0") && log.contains("unselect 2"));
        tabs.get(0).tell(42);
        // The listener's event is expected to be the newest log entry.
        assertEquals("event 0 42", log.get(log.size() - 1));
    }

    private Fragment fragment(int position) {
        return tabs.get(position).page();
    }
}
