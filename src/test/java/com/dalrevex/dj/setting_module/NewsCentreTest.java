/*
 * Drives the message centre using the five messages the fake server returns. On the second page
 * two messages are listed; edit mode selects both, marks them read, selects them again and deletes
 * them after the confirm dialog. Back on the all page three remain, and a row's delete button and
 * a swipe sent through ItemTouchListener each remove one. A refresh then gives the toast that
 * nothing is new. open, page and titles are shared with NewsDetailTest, and layout forces the list
 * to lay out so that there are rows to read.
 */
package com.dalrevex.dj.setting_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.dalrevex.dj.business_api.room.DBManager;
import com.dalrevex.dj.home_module.UnreadNewsFragment;
import com.dalrevex.dj.setting_module.binding.FragmentSettingBinding;
import com.dalrevex.dj.setting_module.binding.SettingNewsListBinding;
import com.dalrevex.dj.setting_module.customView.dialog.DeleteAllNewsDialog;
import com.dalrevex.dj.setting_module.customView.swipe.ItemTouchListener;
import com.dalrevex.dj.setting_module.page.news.view.NewsActivity;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The message centre lists the fetched messages by type; in edit mode it marks them read and
 * deletes them; a row's delete or a full swipe hides it; a refresh with nothing new says so.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCentreTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void listsMarksAndDeletes() {
        NewsActivity news = open();
        SettingNewsListBinding all = page(news, 0);
        TestApp.waitFor(() -> titles(all).size() == 5);
        assertEquals(Arrays.asList("公告通知", "线索数据", "预算撞线", "余额不足", "余额不足"), titles(all));

        // Tapping this label switches the pager to page index 1, which holds only the two "余额不足"
        // messages.
        TestApp.tap(news.getWindow().getDecorView(), "余额不足");
        SettingNewsListBinding funds = page(news, 1);
        TestApp.waitFor(() -> titles(funds).size() == 2);
        TestApp.tap(news.getWindow().getDecorView(), "编辑");
        funds.bottomBar.findViewById(R.id.all_choose).performClick();
        // Selection is kept in the database, so the wait polls getSelectedNews until both rows are
        // marked.
        TestApp.waitFor(() -> DBManager.getDB().getDjNewsDao().getSelectedNews().size() == 2);
        TestApp.tap(funds.bottomBar, "标为已读");
        TestApp.waitFor(() -> !rowTexts(funds).contains("未读"));
        // Both rows are selected again before deleting, and the selection is waited on in the
        // database in the same way.
        funds.bottomBar.findViewById(R.id.all_choose).performClick();
        TestApp.waitFor(() -> DBManager.getDB().getDjNewsDao().getSelectedNews().size() == 2);
        // The delete click is repeated on each poll until a DeleteAllNewsDialog is attached, so a
        // click that shows no dialog is simply tried again.
        TestApp.waitFor(() -> {
            funds.bottomBar.findViewById(R.id.delete).performClick();
            return news.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DeleteAllNewsDialog);
        });
        TestApp.tap(TestApp.dialog(news, DeleteAllNewsDialog.class), "确认");
        TestApp.waitFor(() -> titles(funds).isEmpty());
        TestApp.tap(news.getWindow().getDecorView(), "取消");

        TestApp.tap(news.getWindow().getDecorView(), "全部消息");
        // Five messages minus the two deleted leaves three on the all page.
        TestApp.waitFor(() -> titles(all).size() == 3);
        // The top row is the "公告通知" message; deleting it leaves the two asserted titles and
        // removes its body text from the rows.
        all.recyclerView.getChildAt(0).findViewById(R.id.delete).performClick();
        TestApp.waitFor(() -> titles(all).equals(Arrays.asList("线索数据", "预算撞线")));
        assertFalse(rowTexts(all).contains("系统将于周六凌晨维护。"));
        ((ItemTouchListener) all.recyclerView.getAdapter()).onItemSwiped(0);  // a full swipe
        TestApp.waitFor(() -> titles(all).equals(Arrays.asList("预算撞线")));

        // The spinner is shown first, so the view model's refresh runs as a pull-to-refresh would;
        // the server has nothing new for it.
        all.refreshLayout.setRefreshing(true);
        all.getListViewModel().refresh();
        TestApp.waitFor(() -> "当前已是最新消息！".equals(TestApp.toastOn(news)));
    }

    static NewsActivity open() {
        TestApp.signIn("dj_demo", "Demo1234");
        FragmentActivity main = TestApp.launchMain().get();
        TestApp.tapTab(main, 2);
        FragmentSettingBinding settings = DataBindingUtil.getBinding(TestApp.fragment(main, UnreadNewsFragment.class).getView());
        settings.itemFour.performClick();
        TestApp.idle();
        return (NewsActivity) TestApp.follow(main);
    }

    /**
     * A ViewPager fragment adapter tags each page "android:switcher:<pager id>:<position>", so tab
     * 1 is found under "android:switcher:" + R.id.view_pager + ":1". The wait also needs a view,
     * because pages are built lazily. found is a one-slot array that the lambda can write into.
     */
    static SettingNewsListBinding page(NewsActivity news, int tab) {
        Object[] found = new Object[1];
        TestApp.waitFor(() -> (found[0] = news.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab)) != null
                && ((androidx.fragment.app.Fragment) found[0]).getView() != null);
        return DataBindingUtil.getBinding(((androidx.fragment.app.Fragment) found[0]).getView());
    }

    /** The titles of the listed messages, top first. */
    static List<String> titles(SettingNewsListBinding page) {
        // RecyclerView makes no child rows until it is laid out, so every read forces a layout
        // first.
        layout(page);
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            // The title shown for each row is taken from its readCountText view.
            com.dalrevex.dj.setting_module.binding.SettingNewsItemBinding row = DataBindingUtil.getBinding(page.recyclerView.getChildAt(i));
            titles.add(row.readCountText.getText().toString());
        }
        return titles;
    }

    /**
     * Returns every text in the laid-out rows, so labels such as "未读" and message bodies can be
     * checked.
     */
    static List<String> rowTexts(SettingNewsListBinding page) {
        layout(page);
        return TestApp.texts(page.recyclerView).stream().collect(Collectors.toList());
    }

    private static void layout(SettingNewsListBinding page) {
        // A fixed 1080 by 5000 px size lets rows bind without scrolling; rows below 5000 px would
        // not be read.
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 5000);
    }
}
