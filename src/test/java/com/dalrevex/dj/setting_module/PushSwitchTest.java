/*
 * Tracks push through sign-ins and the settings page's switch by capturing the service intents
 * sent to QPushHandlerService, each carrying an "event" extra. events drains Robolectric's
 * started-service queue and keeps the push intents in STARTED. aliasOnConnect waits for
 * "connected", runs the service on the last such intent and reads the alias from the "alias"
 * intent it starts. Draining removes what it reads, so each assertion sees only the events since
 * the previous call, and the order of calls in the test matters.
 */
package com.dalrevex.dj.setting_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.dj.business_api.room.DBManager;
import com.dalrevex.dj.business_api.view.SwitchView;
import com.dalrevex.dj.home_module.UnreadNewsFragment;
import com.dalrevex.dj.setting_module.binding.FragmentSettingBinding;
import com.dalrevex.dj.setting_module.customView.dialog.SignOutDialog;
import com.dalrevex.dj.setting_module.push.QPushHandlerService;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Push follows the signed-in account and its own switch: started for it once the mine page loads (alias on connect), stopped when switched off or signed out. */
@RunWith(RobolectricTestRunner.class)
public class PushSwitchTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void pushFollowsTheAccountAndItsSwitch() {
        TestApp.signIn("dj_demo", "Demo1234");
        FragmentActivity main = TestApp.launchMain().get();
        TestApp.tapTab(main, 2);
        FragmentSettingBinding page = DataBindingUtil.getBinding(TestApp.fragment(main, UnreadNewsFragment.class).getView());
        SwitchView push = page.itemFive.findViewById(R.id.switch_push);
        // Loading the settings page started push for dj_demo, whose alias on connect is "2001",
        // with its switch on.
        assertEquals("2001", aliasOnConnect());
        assertEquals("开", push.getText().toString());

        push.performClick();
        // Switching off is stored per account, and account 2001 is then read back as -1.
        TestApp.waitFor(() -> DBManager.getDB().getPushSettingDao().getCurrentAccountPushStatue("2001") == -1);
        assertEquals("关", push.getText().toString());
        assertEquals(List.of("disconnected"), events());

        signOut(page);
        // Signing out with push already off sends no push event.
        assertEquals(List.of(), events());
        TestApp.signIn("agent_demo", "Agent1234");
        String agent = aliasOnConnect();
        // The agent account connects under a different alias, and its switch shows on.
        assertNotEquals("2001", agent);
        assertEquals("开", push.getText().toString());

        signOut(page);
        // Signing out while push is on sends "disconnected".
        assertEquals(List.of("disconnected"), events());
        TestApp.signIn("dj_demo", "Demo1234");
        // Signing back in as dj_demo restores its stored off state and starts no push, so the
        // queue stays empty.
        TestApp.waitFor(() -> "关".equals(push.getText().toString()));
        assertEquals(List.of(), events());
    }

    /**
     * Holds the push intents found by the latest events call only; it is cleared on each call, and
     * aliasOnConnect replays its last entry.
     */
    private static final List<Intent> STARTED = new ArrayList<>();

    /** The push events sent to the app's push service since the last call. */
    private static List<String> events() {
        // settle lets pending work start its services before the queue is read.
        TestApp.settle();
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        STARTED.clear();
        // getNextStartedService removes each intent as it returns it, and returns null once the
        // queue is empty.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (QPushHandlerService.class.getName().equals(started.getComponent().getClassName())) {
                events.add(started.getStringExtra("event"));
                STARTED.add(started);
            }
        }
        return events;
    }

    /** Push started (after a stop): the alias that the push service sets on connect. */
    private static String aliasOnConnect() {
        TestApp.waitFor(() -> events().contains("connected"));
        // The service is created and given the connected intent with flags 0 and start id 1; what
        // it sends back is the next started service.
        Robolectric.buildService(QPushHandlerService.class, STARTED.get(STARTED.size() - 1)).create().startCommand(0, 1);
        Intent alias = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("alias", alias.getStringExtra("event"));
        return ((com.qihoo.manufacturer.PushMessageModel) alias.getSerializableExtra("model")).alias;
    }

    /** The page's sign-out, confirmed in the dialog on the top screen (after TestApp.signIn, its caller). */
    private static void signOut(FragmentSettingBinding page) {
        page.textView.performClick();
        // The dialog is looked up on whichever activity is on top after sign-in, which need not be
        // the main screen.
        TestApp.tap(TestApp.dialog((FragmentActivity) ActivityStack.getTopActivity(), SignOutDialog.class), "确认");
        // Sign-out is taken as finished once the page hides its sign-out text.
        TestApp.waitFor(() -> page.textView.getVisibility() != View.VISIBLE);
    }
}
