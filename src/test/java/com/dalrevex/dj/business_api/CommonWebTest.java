package com.dalrevex.dj.business_api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalrevex.dj.business_api.activity.ShareActivity;
import com.dalrevex.dj.business_api.room.entity.QhLoginInfo;
import com.dalrevex.dj.business_api.utils.QhLoginManager;
import com.dalrevex.dj.business_api.view.webview.CommonWebActivity;
import com.dalrevex.dj.sign.activity.SignActivity;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The in-app web page opens the link's page and handles its call-phone, share and login links. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void opensThePageAndItsAppLinks() {
        QhLoginInfo portal = new QhLoginInfo();
        portal.name = "portal user";
        // With this portal login saved, the loaded URL gets "?userId=1" appended and the later
        // login callback passes "1".
        QhLoginManager.saveLoginInfos(Collections.singletonList(portal));
        String page = TestApp.server().baseUrl() + "/static/event/page.html";
        // Both parameters are encoded so the Chinese title and the page URL, with its own colon
        // and slashes, each arrive as a single query value.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("djapp://web?title=" + Uri.encode("年终活动") + "&url=" + Uri.encode(page)));
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, link).setup().get();

        TextView title = activity.findViewById(R.id.title);
        assertEquals("年终活动", title.getText().toString());
        WebView web = activity.findViewById(R.id.common_agent_web);
        assertEquals(page + "?userId=1", shadowOf(web).getLastLoadedUrl());  // signed in: the page learns it

        // The link goes directly to shouldOverrideUrlLoading, as a tap in the page would send it,
        // since the shadow WebView runs no page script.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "dianjingapp://callPhone?number=4008000000");
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dial intent starts only after the looper runs the button's queued work, so the
        // looper is idled before the started intent is read.
        TestApp.idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008000000", dial.getDataString());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "dianjingapp://shareWeb?title=T&desc=D&url=" + Uri.encode(page) + "&surl=" + Uri.encode("https://example.org/s"));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("https://example.org/s?url=" + Uri.encode(page), share.getStringExtra("url"));

        // The page's login link opens the sign-in screen; a login there tells the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "dianjingapp://login");
        Intent sign = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        // The activity receives result code 4104 for the sign-in intent, and the next check shows
        // this leads to the JavaScript call carrying "1".
        shadowOf(activity).receiveResult(sign, 4104, null);
        assertEquals("javascript:window.dianJingAppLogin(\"1\");", shadowOf(web).getLastEvaluatedJavascript());

        Intent notWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("djapp://web?title=x&url=" + Uri.encode("file:///etc/passwd")));
        // A url that is a file URL makes the activity finish during setup instead of loading it.
        assertTrue(Robolectric.buildActivity(CommonWebActivity.class, notWeb).setup().get().isFinishing());
    }
}
