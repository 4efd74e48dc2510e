/*
 * An activity that shows a share sheet for a title, a description and a URL, which it receives as
 * intent extras from start(). onCreate sets up ShareHelper first, then shows a colored or gray
 * icon for each target depending on whether that app is installed, and routes clicks to onClick.
 * onClick sends each of the four share targets to ShareHelper.share and reports a stat event with
 * the title; it also handles copying the link, cancel and a tap on the background. The activity
 * closes when a share call returns true, and always for copy, cancel and a background tap.
 */
package com.dalrevex.dj.business_api.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dalrevex.dj.business_api.R;
import com.dalrevex.dj.business_api.share.ShareHelper;
import com.dalrevex.dj.business_api.stat.StatAgent;
import com.dalrevex.dj.business_api.utils.AppConfig;

import java.util.HashMap;

public class ShareActivity extends CommonBaseActivity implements View.OnClickListener{

    /**
     * Holds only the title, which is sent with every stat event.
     */
    private HashMap<String,String> shareParams = new HashMap<>();

    private ShareHelper shareManager;

    private int shareMode; //分享方式

    private String title;
    private String desc;
    private String url;

    public static void start(Context context, String title, String description, String url) {
        Intent intent = new Intent(context,ShareActivity.class);
        // Required because the caller's context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // start() always passes mode 0, and onCreate reads it back into shareMode with 0 as the
        // default.
        intent.putExtra("mode",0);
        intent.putExtra("title",title);
        intent.putExtra("desc",description);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        shareManager = new ShareHelper();
        // Must come before the icon setup below, because getShareIcon asks ShareHelper which apps
        // are installed.
        shareManager.init(this);
        // Overrides the opening transition; finish() does the same for closing.
        disableTransition();
        ((ImageView)findViewById(R.id.share_wechat)).setImageBitmap(getShareIcon(shareManager.TYPE_WECHAT));
        ((ImageView)findViewById(R.id.share_qq)).setImageBitmap(getShareIcon(shareManager.TYPE_QQ));
        ((ImageView)findViewById(R.id.share_friend_circle)).setImageBitmap(getShareIcon(shareManager.TYPE_WECHAT_MOMENTS));
        ((ImageView)findViewById(R.id.share_we_blog)).setImageBitmap(getShareIcon(shareManager.TYPE_WEIBO));
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_we_blog).setOnClickListener(this);
        findViewById(R.id.share_friend_circle).setOnClickListener(this);
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_we_blog).setOnClickListener(this);
        findViewById(R.id.share_friend_circle).setOnClickListener(this);
        findViewById(R.id.root_view).setOnClickListener(this);
        // Giving the panel its own listener makes it consume taps. onClick has no case for it, so
        // a tap inside the panel does nothing instead of reaching root_view, which would close the
        // sheet.
        findViewById(R.id.share_layout).setOnClickListener(this);
        findViewById(R.id.share_clipboard).setOnClickListener(this);
        findViewById(R.id.share_cancel).setOnClickListener(this);
        shareMode = getIntent().getIntExtra("mode",0);
        title = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("desc");
        url = getIntent().getStringExtra("url");
        shareParams.put("title",title);

    }

    /**
     * WeChat and Moments both depend on isWechatInstalled, so both turn gray together. Any other
     * type yields null, and each call decodes a new bitmap.
     */
    private Bitmap getShareIcon(int shareTo) {
        if (shareTo == shareManager.TYPE_WECHAT) {
            return (shareManager.isWechatInstalled())
                    ? BitmapFactory.decodeResource(getResources(), R.drawable.share_wx)
                    : BitmapFactory.decodeResource(getResources(), R.drawable.share_wx_gray);
        } else if (shareTo == shareManager.TYPE_QQ) {
            return (shareManager.isQqInstalled())
                    ? BitmapFactory.decodeResource(getResources(), R.drawable.share_qq)
                    : BitmapFactory.decodeResource(getResources(), R.drawable.share_qq_gray);
        } else if (shareTo == shareManager.TYPE_WEIBO) {
            return (shareManager.isWeiboInstalled())
                    ? BitmapFactory.decodeResource(getResources(), R.drawable.share_wb)
                    : BitmapFactory.decodeResource(getResources(), R.drawable.share_wb_gray);
        } else if (shareTo == shareManager.TYPE_WECHAT_MOMENTS) {
            return (shareManager.isWechatInstalled())
                    ? BitmapFactory.decodeResource(getResources(), R.drawable.share_fc)
                    : BitmapFactory.decodeResource(getResources(), R.drawable.share_fc_gray);
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        boolean isFinish = false;
        if(v.getId() == R.id.root_view) {
            isFinish = true;
        } else if (v.getId() == R.id.share_wechat) {
            // The result of share decides whether the sheet closes; when it returns false, the
            // sheet stays open. The stat event is reported either way.
            isFinish  = shareManager.share(this,shareManager.TYPE_WECHAT,title,desc,url);
            StatAgent.Companion.reportWithParams(this, "微信分享",shareParams);
        } else if (v.getId() == R.id.share_qq) {
            isFinish  = shareManager.share(this,shareManager.TYPE_QQ,title,desc,url);
            StatAgent.Companion.reportWithParams(this,"QQ分享",shareParams);
        } else if (v.getId() == R.id.share_we_blog) {
            isFinish  = shareManager.share(this,shareManager.TYPE_WEIBO,title,desc,url);
            StatAgent.Companion.reportWithParams(this,"微博分享",shareParams);
        } else if (v.getId() == R.id.share_friend_circle) {
            isFinish  = shareManager.share(this,shareManager.TYPE_WECHAT_MOMENTS,title,desc,url);
            StatAgent.Companion.reportWithParams(this,"朋友圈分享",shareParams);
        } else if (v.getId() == R.id.share_clipboard) {
            isFinish = true;
            // Copies only the URL, not the title or the description.
            AppConfig.copyToClipboard(this, url);
            Toast.makeText(ShareActivity.this,"已复制",Toast.LENGTH_SHORT).show();
            StatAgent.Companion.reportWithParams(this,"复制链接",shareParams);
        } else if (v.getId() == R.id.share_cancel) {
            isFinish = true;
        }

        if (isFinish) finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called directly after super.finish() so that the transition override applies to this
        // close.
        disableTransition();
    }

    protected void disableTransition(){
        overridePendingTransition(-1, -1);
    }

}
