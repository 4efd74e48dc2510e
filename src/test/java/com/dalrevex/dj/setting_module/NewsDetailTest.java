/*
 * Opens a message's detail in two ways. From the centre's list, tapping the first row (message
 * 9005) shows its type and body and marks it watched in the database. From a push, a
 * PushMessageModel whose jumpData is a JSON array holding an extras string starts the detail
 * directly. The detail shows that message's body and stores it under id 9100 as watched.
 */
package com.dalrevex.dj.setting_module;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalrevex.dj.business_api.room.DBManager;
import com.dalrevex.dj.setting_module.binding.SettingNewsListBinding;
import com.dalrevex.dj.setting_module.page.news.view.NewsActivity;
import com.dalrevex.dj.setting_module.page.news.view.NewsDetailActivity;
import com.dalrevex.testing.TestApp;
import com.qihoo.manufacturer.PushMessageModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A message's detail, from its row (which marks it read) or from a push message (which stores it). */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void showsTheMessage() {
        NewsActivity news = NewsCentreTest.open();
        SettingNewsListBinding all = NewsCentreTest.page(news, 0);
        TestApp.waitFor(() -> NewsCentreTest.titles(all).size() == 5);
        // The first row is message 9005, whose watched flag is polled below once its detail is
        // shown.
        all.recyclerView.getChildAt(0).performClick();
        TestApp.idle();
        NewsDetailActivity detail = (NewsDetailActivity) TestApp.follow(news);
        TestApp.waitFor(() -> TestApp.texts(detail).containsAll(java.util.List.of("公告通知", "系统将于周六凌晨维护。")));
        TestApp.waitFor(() -> DBManager.getDB().getDjNewsDao().queryNewsById("9005").getWatched());

        PushMessageModel message = new PushMessageModel();
        // extras is a JSON string nested inside the JSON array, so its quotes are escaped twice:
        // once for the inner string and once for Java.
        message.jumpData = "[{\"extras\":\"{\\\"id\\\":\\\"9100\\\",\\\"type\\\":\\\"预算撞线\\\",\\\"msg\\\":\\\"推广计划“考研辅导”今日预算已用完。\\\","
                + "\\\"group\\\":2,\\\"create_time\\\":\\\"1797400000\\\"}\"}]";
        Intent pushed = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("key_message", message);
        // The activity is built directly with the intent, so only the "key_message" extra feeds
        // it, not the list.
        NewsDetailActivity fromPush = Robolectric.buildActivity(NewsDetailActivity.class, pushed).setup().get();
        TestApp.waitFor(() -> TestApp.texts(fromPush).contains("推广计划“考研辅导”今日预算已用完。"));
        // The message is stored asynchronously, so the test waits for the row to exist before
        // reading its watched flag.
        TestApp.waitFor(() -> DBManager.getDB().getDjNewsDao().queryNewsById("9100") != null);
        assertTrue(DBManager.getDB().getDjNewsDao().queryNewsById("9100").getWatched());
    }
}
