/*
 * Drives AccountManager and QhLoginManager through one shared sequence whose steps depend on each
 * other's state. Two accounts are saved and the first becomes current. A listener added afterwards
 * hears of the current account and then of a switch. A request sent through RetrofitManager after
 * the switch carries the second account's cookie and headers. A portal logout must then clear both
 * logins, the stored accounts and the salt code.
 */
package com.dalrevex.dj.business_api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.dj.business_api.app.model.AccountBriefInfo;
import com.dalrevex.dj.business_api.room.DBManager;
import com.dalrevex.dj.business_api.room.entity.DjLoginInfo;
import com.dalrevex.dj.business_api.room.entity.QhLoginInfo;
import com.dalrevex.dj.business_api.temp_activities.net.TempActivitiesRequest;
import com.dalrevex.dj.business_api.utils.AccountManager;
import com.dalrevex.dj.business_api.utils.QhLoginManager;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.ApiServer;

/** AccountManager keeps the accounts, switches the current one for every later call, signs out. */
@RunWith(RobolectricTestRunner.class)
public class AccountStateTest {
    @BeforeClass
    public static void startServer() {
        // Runs once before the test so the API server is up before the managers send any request.
        TestApp.server();
    }

    /**
     * Every field is derived from the id, so account("2", "3") gives token "token2", q "q2" and
     * advisor_id "advisor2", which the later cookie and header checks look for; the second
     * argument becomes accountType.
     */
    private static DjLoginInfo account(String id, String type) {
        DjLoginInfo info = new DjLoginInfo();
        info.id = id;
        info.accountName = "name" + id;
        info.accountType = type;
        info.token = "token" + id;
        info.saltCode = "salt" + id;
        info.q = "q" + id;
        info.advisor_id = "advisor" + id;
        return info;
    }

    @Test
    public void accountsAreSavedSwitchedAndSignedOut() {
        ApiServer server = TestApp.server();
        // The first record in the saved list becomes the current account, which is why the id
        // checked next is "1" and the stored count is 2.
        AccountManager.saveLoginInfos(Arrays.asList(account("1", "1"), account("2", "3")));
        assertTrue(AccountManager.isLoggedIn());
        assertEquals("1", AccountManager.getCurrentChildAccountId());
        assertEquals(2, DBManager.getDB().getDjLoginInfoDao().getDjLoginInfos().size());

        List<String> told = new ArrayList<>();
        // After the switch the list reads "[1, 2]", so the listener hears "1", the current
        // account, before the switch's "2".
        AccountManager.addListener(info -> told.add(info.id));
        List<AccountBriefInfo> accounts = AccountManager.getChildAccounts();
        assertEquals(2, accounts.size());
        assertTrue(accounts.get(0).getEnabled());

        AccountManager.switchChildAccount("2");
        assertEquals("[1, 2]", told.toString());
        assertEquals("2", AccountManager.getCurrentChildAccountId());
        // The server has to hold the salt code for token2, or the signed call below fails its sign
        // check and errno is not 0.
        server.session("token2").saltCode = "salt2";
        assertEquals(0, RetrofitManager.get().create(TempActivitiesRequest.class).getTempActivitiesInfo().execute(null).body().errno);
        ApiServer.Call call = server.lastCall("tool/eventsinfo");
        assertEquals("q2", call.cookies.get("Q"));
        assertEquals("advisor2", call.headers.get("OPTUSERID"));
        // The second account's accountType "3" goes out as OPTUSERTYPE, its advisor_id as
        // OPTUSERID and its q as the Q cookie.
        assertEquals("3", call.headers.get("OPTUSERTYPE"));

        QhLoginInfo portal = new QhLoginInfo();
        portal.name = "portal user";
        // A portal login is saved so that the logout below has a portal session to end.
        QhLoginManager.saveLoginInfos(Collections.singletonList(portal));
        assertEquals("portal user", QhLoginManager.getDisplayName());

        QhLoginManager.logout();  // signs out of the accounts too
        assertFalse(QhLoginManager.isLoggedIn());
        assertFalse(AccountManager.isLoggedIn());
        // "-1" is what the current id reads once no account is signed in.
        assertEquals("-1", AccountManager.getCurrentChildAccountId());
        assertTrue(DBManager.getDB().getDjLoginInfoDao().getDjLoginInfos().isEmpty());
        assertNull(DBManager.getDB().getSaltCodeDao().getSaltCode());
    }
}
