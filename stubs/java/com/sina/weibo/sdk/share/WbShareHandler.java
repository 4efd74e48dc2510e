package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's share handler (not served): shareMessage hands the page to the
 * Weibo app by an intent, the way the SDK opens it.
 */
public class WbShareHandler {
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return WbSdk.getAuthInfo() != null;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WbSdk.WEIBO_PACKAGE).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, message.mediaObject.title)
                .putExtra(Intent.EXTRA_TEXT, message.mediaObject.actionUrl);
        activity.startActivity(intent);
    }
}
