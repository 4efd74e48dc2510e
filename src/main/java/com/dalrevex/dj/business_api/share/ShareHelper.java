/*
 * Shares a web link (title, text, URL and thumbnail) to WeChat chats, WeChat Moments, QQ or Weibo.
 * init must run first: it stores the activity and registers the WeChat API and Weibo handler, and
 * without it wxApi is null. share picks a target by TYPE_* value, checks that the target app is
 * installed, and returns false when it isn't or when the type is unknown. WeChat and Weibo use the
 * activity given to init, while QQ uses the activity passed to share.
 */
package com.dalrevex.dj.business_api.share;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.a.k;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dalrevex.dj.business_api.R;
import com.dalrevex.dj.business_api.utils.AppConfig;
import com.dalrevex.dj.business_api.view.toast.ToastManager;

public class ShareHelper {

    /**
     * The type values are instance fields, so callers read them from a ShareHelper instance.
     */
    public final int TYPE_WECHAT = 0;
    public final int TYPE_QQ = 1;
    public final int TYPE_WECHAT_MOMENTS = 2;
    public final int TYPE_WEIBO = 3;

    /**
     * Permission scope passed to Weibo's AuthInfo during init.
     */
    public final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write," +
            "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
            "follow_app_official_microblog," + "invitation_write";

    /**
     * Set in init; used for package lookups and for loading the thumbnail resource.
     */
    private Activity activity;

    private WbShareHandler weiboShareHandler;
    private IWXAPI wxApi;

    public void init(Activity activity) {
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        //注册sdk到微博
        WbSdk.install(activity, new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://auth.example/", WEIBO_SCOPE));
        // The Weibo handler is created only after WbSdk.install, and registered before any
        // shareMessage call.
        weiboShareHandler = new WbShareHandler(activity);
        weiboShareHandler.registerApp();
    }

    public boolean isWechatInstalled() {
        if (wxApi.isWXAppInstalled()) {
            return true;
        }
        return false;
    }

    public boolean isQqInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when QQ is absent, which maps to false.
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", PackageManager.GET_PERMISSIONS);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isWeiboInstalled() {
        return WbSdk.isWbInstall(activity);
    }

    /**
     * 分享
     * @param shareType
     * @param title
     * @param text
     * @param url
     */
    public boolean share(Activity mActivity,int shareType, String title, String text, String url) {
        // Example: shareType 2 with WeChat installed calls shareToWechat with shareToTimeline true
        // and returns true.
        if (shareType == TYPE_WECHAT) {
            if (isWechatInstalled()) {
                shareToWechat(title, text, url, false);
                return true;
            }
        } else if (shareType == TYPE_QQ) {
            if (isQqInstalled()) {
                shareToQq(mActivity,title, text, url);
                return true;
            }
        } else if (shareType == TYPE_WECHAT_MOMENTS) {
            if (isWechatInstalled()) {
                shareToWechat(title, text, url, true);
                return true;
            }
        } else if (shareType == TYPE_WEIBO) {
            if (isWeiboInstalled()) {
                shareToWeibo(title, text, url);
                return true;
            }
        }
        // Reached for an unknown type such as 4, or when the chosen app is missing.
        return false;
    }

    /**
     * 微信分享
     * @param title
     * @param desc
     * @param url
     * @param shareToTimeline
     */
    private void shareToWechat(String title, String desc, String url, boolean shareToTimeline) {
        // Also guards direct calls: when WeChat is missing, a bottom toast is shown and nothing is
        // sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastManager.getInstance().showAtBottom("\u8bbe\u5907\u672a\u5b89\u88c5\u5fae\u4fe1");
            return;
        }

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);

        msg.title = title;
        msg.description = desc;
        // The thumbnail is decoded again from the share_url_icon resource on each share.
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.share_url_icon);
        msg.thumbData = AppConfig.bitmapToByteArray(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "h5";
        req.message = msg;
        // Moments posts to the timeline scene; otherwise the link goes to a chat session.
        if (shareToTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        // The result of sendReq is not checked.
        wxApi.sendReq(req);
    }

    /**
     * 调用Qq分享
     * @param mActivity
     * @param title(分享标题)
     * @param text(内容)
     * @param jumpPath(跳转的路径)
     */
    private void shareToQq(Activity mActivity,String title, String text, String jumpPath) {
        Bundle params = new Bundle();
        // The default type shares a link with title, summary and image.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, text);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, jumpPath);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "https://img.example/share_icon.png");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, AppConfig.getAppName(mActivity));

        // A new Tencent instance is created on each QQ share.
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity);
        // All listener callbacks are empty, so completion, error and cancel are ignored.
        tencent.shareToQQ(mActivity, params, new IUiListener() {
            @Override
            public void onComplete(Object object) { }

            @Override
            public void onError(UiError uiError) { }

            @Override
            public void onCancel() { }
        });
    }

    /**
     * 微博分享
     * @param title
     * @param desc
     * @param url
     */
    private void shareToWeibo(String title, String desc, String url) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        WebpageObject webPage = new WebpageObject();
        webPage.identify = k.a();
        webPage.title = title;
        webPage.description = desc;
        // Uses the same thumbnail resource as WeChat sharing.
        webPage.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_url_icon));
        webPage.actionUrl = url;
        webPage.defaultText = "\u6587\u6848";
        message.mediaObject = webPage;
        // Sends the message through the handler that was registered in init.
        weiboShareHandler.shareMessage(message, false);
    }
}
