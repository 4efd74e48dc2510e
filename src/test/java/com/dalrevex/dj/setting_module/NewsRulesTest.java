/*
 * Seeds the local message table directly and reads it through NewsListViewModel for type NSF.
 * There are 20 matching rows plus three that each differ in account, type or the seventh
 * constructor argument. The first page holds 15 rows, newest first, and loading around the last
 * index brings in all 20 without any of the three. Then, with nothing selected, marking read gives
 * a toast, and choosing all of type TD gives another.
 */
package com.dalrevex.dj.setting_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.paging.PagedList;

import com.dalrevex.dj.business_api.room.DBManager;
import com.dalrevex.dj.business_api.room.dao.DjNewsDao;
import com.dalrevex.dj.business_api.room.entity.DjNewsInfo;
import com.dalrevex.dj.setting_module.page.news.NewsType;
import com.dalrevex.dj.setting_module.page.news.repo.NewsRepository;
import com.dalrevex.dj.setting_module.page.news.vm.NewsListViewModel;
import com.dalrevex.dj.setting_module.page.news.vm.NewsTopicViewModel;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The message list's rules: its type and account, newest first, pages of 15, and the toasts of an empty choice. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void pagesTheAccountsMessagesOfOneType() {
        // The launched main screen gives toastOn a screen to read the toasts from.
        Activity main = TestApp.launchMain().get();
        DjNewsDao dao = DBManager.getDB().getDjNewsDao();
        for (int i = 0; i < 20; i++) {
            // Create times are 1797000000 + i, so n19 (content m19) is the newest and should come
            // first.
            dao.insertNews(new DjNewsInfo("n" + i, "-1", "余额不足", "m" + i, String.valueOf(1797000000 + i), false, true, false, 1));
        }
        // "other" differs only in account, "budget" in type and group, and "hidden" in the seventh
        // argument; each must stay out of the list.
        dao.insertNews(new DjNewsInfo("other", "3101", "余额不足", "other", "1797100000", false, true, false, 1));
        dao.insertNews(new DjNewsInfo("budget", "-1", "预算撞线", "budget", "1797100000", false, true, false, 2));
        dao.insertNews(new DjNewsInfo("hidden", "-1", "余额不足", "hidden", "1797100000", false, false, false, 1));
        NewsRepository repository = NewsRepositoryProvider.INSTANCE.getRepository();

        NewsListViewModel funds = new NewsListViewModel(repository, NewsType.NSF);
        // A paged LiveData loads nothing until it is observed, so an empty observer keeps it
        // active.
        funds.getAllNews().observeForever(list -> { });
        TestApp.waitFor(() -> funds.getAllNews().getValue() != null && funds.getAllNews().getValue().size() == 15);
        PagedList<DjNewsInfo> page = funds.getAllNews().getValue();
        assertEquals("m19", page.get(0).getContent());
        // Index 14 is the last loaded row; loading around it fetches the next page, which adds the
        // 5 remaining rows for 20 in all.
        page.loadAround(14);
        TestApp.waitFor(() -> page.size() == 20);
        List<String> ids = new ArrayList<>();
        page.forEach(news -> ids.add(news.getNewsId()));
        assertFalse(ids.contains("other") || ids.contains("budget") || ids.contains("hidden"));

        funds.selectedWatchedNews();
        TestApp.waitFor(() -> "未选中需要标记的消息".equals(TestApp.toastOn(main)));
        // No TD rows were inserted, so choosing all of that type finds nothing and gives the empty
        // toast.
        new NewsTopicViewModel(repository, NewsType.TD).chooseThisTypeAllNews(true);
        TestApp.waitFor(() -> "当前消息通知为空".equals(TestApp.toastOn(main)));
    }
}
