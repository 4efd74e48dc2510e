package com.dalrevex.dj.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.dj.business_api.utils.AccountManager;
import com.dalrevex.dj.business_api.temp_activities.net.TempActivitiesRequest;
import com.dalrevex.dj.sign.activity.SignActivity;
import com.dalrevex.sign_module.binding.SignFragmentBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/**
 * After the passport login, user/getdetail names the account: a parent's accounts are all
 * kept, the first becomes current and signs the later calls; a passport user with no account is
 * told so and stays on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterLoginTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    /**
     * Fills both fields and taps login; the caller must tick the agreement box first, as
     * PasswordLoginTest shows the button stays disabled without it.
     */
    private static void login(SignFragmentBinding normal, String account, String password) {
        SignScreen.type(normal.mEditAccountView, account);
        SignScreen.type(normal.mEditPassWordView, password);
        normal.loginButton.performClick();
    }

    @Test
    public void keepsTheAccountsOfTheSignedInUser() throws Exception {
        ApiServer server = TestApp.server();
        SignActivity sign = SignScreen.open().get();
        SignFragmentBinding normal = SignScreen.tab(sign, "normal");
        // Ticked once here; the box keeps its state across both logins on the same tab.
        normal.agreeCheckBox.performClick();
        login(normal, "plain_user", "Plain1234");
        // The failed login is toasted asynchronously, so the test waits for the message before
        // checking that nothing changed.
        TestApp.waitFor(() -> "用户名或密码错误".equals(TestApp.toastOn(sign)));
        assertFalse(sign.isFinishing());
        assertFalse(AccountManager.isLoggedIn());

        login(normal, "agent_demo", "Agent1234");
        TestApp.waitFor(sign::isFinishing);
        assertEquals(4104, shadowOf(sign).getResultCode());
        assertEquals(2, AccountManager.getChildAccounts().size());
        assertEquals("3101", AccountManager.getCurrentChildAccountId());
        // Calls the endpoint directly through the app's Retrofit setup, so the session left by the
        // login is what signs it; errno must come back 0, and the next line checks which account
        // the server saw.
        assertEquals(0, RetrofitManager.get().create(TempActivitiesRequest.class).getTempActivitiesInfo().execute(null).body().errno);
        assertEquals("3101", server.lastCall("tool/eventsinfo").session.account);
    }
}
