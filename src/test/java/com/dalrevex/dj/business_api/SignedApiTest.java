/*
 * Sends requests for one endpoint through RetrofitManager and reads back what the local ApiServer
 * recorded. It covers the parameters and headers a call carries, the sign check against a saved
 * cookie and salt code, and the app's reactions to error replies. Synchronous calls go through
 * call(), which returns the parsed body. Enqueued calls go through enqueue(), whose callback leads
 * to the global callback: it opens the date-settings dialog, toasts a lost connection or signs out
 * an expired account. Each server flag is reset after its step, so later steps meet a normal
 * server.
 */
package com.dalrevex.dj.business_api;

import static com.dalrevex.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.dj.business_api.room.entity.DjCookie;
import com.dalrevex.dj.business_api.room.entity.DjLoginInfo;
import com.dalrevex.dj.business_api.room.entity.QhLoginInfo;
import com.dalrevex.dj.business_api.net.interceptors.SignInterceptor;
import com.dalrevex.dj.business_api.temp_activities.net.TempActivitiesRequest;
import com.dalrevex.dj.business_api.temp_activities.net.TempActivitiesResponse;
import com.dalrevex.dj.business_api.utils.AccountManager;
import com.dalrevex.dj.business_api.utils.CookieInterceptor;
import com.dalrevex.dj.business_api.utils.QhLoginManager;
import com.dalrevex.dj.business_api.view.dialog.DateSettingsDialog;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import retrofit2.Response;
import standin.ApiServer;

/** Signed calls through RetrofitManager, and the global callback that AppInitLogic registers. */
@RunWith(RobolectricTestRunner.class)
public class SignedApiTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    /**
     * execute(null) runs the call on this thread; body() is the parsed TempActivitiesResponse, and
     * the sign-error step below shows it is present even when the reply is an error.
     */
    private static TempActivitiesResponse call() {
        return RetrofitManager.get().create(TempActivitiesRequest.class).getTempActivitiesInfo().execute(null).body();
    }

    /** Enqueues a call; the global callback sees it as the app's screens' calls are seen. */
    private static boolean[] enqueue() {
        // The flag is set from the callback, and the caller polls it with waitFor.
        boolean[] done = new boolean[1];
        RetrofitManager.get().create(TempActivitiesRequest.class).getTempActivitiesInfo()
                .enqueue(new ChxCallback<TempActivitiesResponse>() {
                    @Override
                    protected void onResponse(ChxCall<TempActivitiesResponse> call, Response<TempActivitiesResponse> response) {
                        done[0] = true;
                    }

                    @Override
                    protected void onFailure(ChxCall<TempActivitiesResponse> call, Throwable t) {
                        // The super call keeps ChxCallback's own failure handling in the path
                        // before the flag is set.
                        super.onFailure(call, t);
                        done[0] = true;
                    }
                });
        return done;
    }

    @Test
    public void callsAreSignedAndRepliesHandled() {
        ApiServer server = TestApp.server();
        // An activity in the foreground gives the global callback a place to show the dialog and
        // the toast checked later.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        TempActivitiesResponse reply = call();
        assertEquals(0, reply.errno);
        assertEquals("年终活动", reply.getData().getTitle());
        ApiServer.Call seen = server.lastCall("tool/eventsinfo");
        // With no login yet, OPTUSERID is empty, yet logid, client_ver, timestamp, MAC and
        // CLIENTIP are still present.
        assertTrue(seen.param("logid").startsWith("MCLIENT_"));
        assertEquals("1.0.0", seen.param("client_ver"));
        assertFalse(seen.param("timestamp").isEmpty());
        assertNotNull(seen.headers.get("MAC"));
        assertNotNull(seen.headers.get("CLIENTIP"));
        assertEquals("", seen.headers.get("OPTUSERID"));

        // A salt code the server does not know for this token breaks the sign; the error text
        // replaces the reply, which keeps the server's own in json.
        CookieInterceptor.getInstance().saveCookie(new DjCookie("q1", "t1", "token1"));
        // The cookie sends token1, and the server checks the sign against the salt code it holds
        // for that token, which does not match yet.
        SignInterceptor.getInstance().saveSaltCode("salt1");
        reply = call();
        assertTrue(reply.isError);
        // The body is rebuilt as an error: errMsg holds the app's text with code 10002, while json
        // keeps the server's own message.
        assertEquals("操作失败（10002）", reply.errMsg);
        assertTrue(reply.json.contains("签名错误"));
        // Once the server's session for token1 holds the same salt code, the same call passes and
        // sends q1 as the Q cookie.
        server.session("token1").saltCode = "salt1";
        assertEquals(0, call().errno);
        assertEquals("q1", server.lastCall("tool/eventsinfo").cookies.get("Q"));

        // A phone clock far from the server's: 10010 opens the date settings dialog.
        server.clockOffsetSeconds = 3600;
        boolean[] done = enqueue();
        waitFor(() -> done[0]);
        // The offset is reset right after the reply so the later steps are signed with a matching
        // clock.
        server.clockOffsetSeconds = 0;
        // The dialog is found by the tag "AbstractDialog", the same tag the update dialog is
        // looked up by in UpdateTest.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("AbstractDialog");
        assertTrue(dialog instanceof DateSettingsDialog);
        // mRightButton is the button that starts the system date settings screen.
        dialog.getView().findViewById(R.id.mRightButton).performClick();
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // A lost connection is toasted.
        server.dropping = true;
        boolean[] failed = enqueue();
        waitFor(() -> failed[0]);
        server.dropping = false;
        // TestApp.toastOn reads the toast shown on this activity.
        assertEquals("数据异常", TestApp.toastOn(activity));

        // An expired account is told so and signed out of both logins.
        QhLoginInfo portal = new QhLoginInfo();
        portal.name = "portal user";
        QhLoginManager.saveLoginInfos(Collections.singletonList(portal));
        DjLoginInfo account = new DjLoginInfo();
        account.id = "1001";
        account.token = "token1";
        // Both logins are saved so the expiry can be seen to clear each one; the account's token
        // matches the server session marked next.
        AccountManager.saveLoginInfos(Collections.singletonList(account));
        // With token1's session expired, the next reply takes the expiry path of the global
        // callback.
        server.session("token1").expired = true;
        boolean[] expired = enqueue();
        waitFor(() -> expired[0]);
        assertEquals("账户已过期", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(QhLoginManager.isLoggedIn());
        assertFalse(AccountManager.isLoggedIn());
    }
}
