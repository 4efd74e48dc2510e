/*
 * Checks that both makers' push paths reach the app. A Xiaomi register broadcast and an Oppo
 * register each show up as "token" events on started services, which delivered() reads back. A
 * Xiaomi click broadcast and a tapped Oppo activity each start NewsDetailActivity, which opens()
 * builds and waits on. Both the shown text and the news-table row must appear. The steps share
 * Robolectric's queues of started services and activities, so each check pops what the step before
 * it left.
 */
package com.dalrevex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dalrevex.dj.business_api.room.DBManager;
import com.dalrevex.dj.setting_module.page.news.view.NewsDetailActivity;
import com.dalrevex.testing.TestApp;
import com.qihoo.manufacturer.PushMessageModel;
import com.taldalor.OppoPushManager;
import com.taldalor.TaldaLorActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The makers' push glue hands tokens to the push message manager, which reaches the
 * app's push service; a tapped push message stores the message and opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PushGlueTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void handsOnTokensAndOpensTappedMessages() {
        // Sign-in and the main screen come first, so a logged-in app is running when the register
        // events arrive.
        TestApp.signIn("dj_demo", "Demo1234");
        TestApp.launchMain();
        Application app = RuntimeEnvironment.getApplication();
        // Empties the services queued by sign-in and launch, so the next delivered() holds only
        // events from the register broadcast.
        delivered(app);

        // The register command carries one argument, the token, and result code 0.
        xiaomi(app, "register", new MiPushCommandMessage("register", Collections.singletonList("mi-token-1"), 0, null));
        List<PushMessageModel> tokens = delivered(app);
        // The first event carries the token itself and the second carries the alias reply text;
        // the token is also kept in the "push_sdk" preferences.
        assertEquals("mi-token-1", tokens.get(0).token);
        assertEquals("设置别名2001成功", tokens.get(1).token);
        assertEquals("mi-token-1", app.getSharedPreferences("push_sdk", Context.MODE_PRIVATE).getString("manufacturer_device_token", null));
        new OppoPushManager().register(app);
        // The Oppo register adds one token event, tagged with the source "oppo" and a token that
        // starts "oppo-".
        PushMessageModel oppo = delivered(app).get(0);
        assertEquals("oppo", oppo.messageSource);
        assertTrue(oppo.token.startsWith("oppo-"));

        // This package/class form is used both as the component in the Xiaomi intent URI and as
        // the Oppo click activity.
        String detail = app.getPackageName() + "/" + NewsDetailActivity.class.getName();
        xiaomi(app, "clicked", new MiPushMessage("m-1", "预算撞线", "", "2001", jumpData("9101", "今日预算已用完。"),
                Map.of("mi_notify_effect", "2", "mi_intent_uri", "intent:#Intent;component=" + detail + ";end")));
        // The click first reaches the push service as a "clicked" event; the detail start is read
        // next, by opens().
        assertEquals("clicked", shadowOf(app).getNextStartedService().getStringExtra("event"));
        opens(app, "9101", "今日预算已用完。");

        Intent tapped = new Intent(app, TaldaLorActivity.class).putExtra("message_id", "o-1").putExtra("title", "余额不足")
                .putExtra("jump_data", jumpData("9102", "余额已不足。")).putExtra("oppo_click_action_type", "1")
                .putExtra("oppo_click_action_activity", detail);
        Robolectric.buildActivity(TaldaLorActivity.class, tapped).setup();
        opens(app, "9102", "余额已不足。");
    }

    private static void xiaomi(Application app, String type, java.io.Serializable message) {
        // setPackage limits the broadcast to this app's receivers, and idle() runs the receiver
        // and what it posts.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(app.getPackageName()).putExtra("type", type).putExtra("message", message));
        TestApp.idle();
    }

    /** The push service's "token" events since the last call. */
    private static List<PushMessageModel> delivered(Application app) {
        List<PushMessageModel> tokens = new ArrayList<>();
        // Each call pops one recorded start, so the loop empties the queue; events other than
        // "token", such as "clicked", are dropped.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if ("token".equals(started.getStringExtra("event"))) {
                tokens.add((PushMessageModel) started.getSerializableExtra("model"));
            }
        }
        return tokens;
    }

    private static String jumpData(String id, String text) {
        // Builds a one-element JSON array whose "extras" is itself a JSON string, hence the
        // doubled escapes. For example, jumpData("9101", text) sets id 9101, the id opens() then
        // looks up in the news table.
        return "[{\"extras\":\"{\\\"id\\\":\\\"" + id + "\\\",\\\"type\\\":\\\"预算撞线\\\",\\\"msg\\\":\\\"" + text
                + "\\\",\\\"group\\\":2,\\\"create_time\\\":\\\"1797400000\\\"}\"}]";
    }

    /** The started detail, run as the app would, shows the message and the news table keeps it. */
    private static void opens(Application app, String id, String text) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        // The started intent is run as a real activity, so the detail screen's own loading and
        // storing take place.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, started).setup().get();
        TestApp.waitFor(() -> TestApp.texts(detail).contains(text));
        // Polls the DAO between looper runs, because the row may be written off the main thread.
        TestApp.waitFor(() -> DBManager.getDB().getDjNewsDao().queryNewsById(id) != null);
    }
}
