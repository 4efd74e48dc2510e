/*
 * Handles a click on an OPPO notification from an Activity that shows nothing: onCreate reads the
 * launching Intent and then finishes at once. handleClickIntent builds a key_notification_clicked
 * PushMessageModel from the Intent extras, lets MessageFilter drop it or rewrite its jumpData, and
 * sends it through PushMessageManager. dispatchClickAction then carries out the click action named
 * by the same extras.
 */
package com.taldalor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.manufacturer.PushMessageManager;
import com.qihoo.manufacturer.PushMessageModel;
import com.qihoo.pushsdk.cx.PushClientConfig;
import com.qihoo.pushsdk.filter.MessageFilter;
import com.qihoo.pushsdk.utils.NotificationUtil;

/**
 * 处理OPPO通知的点击，转发点击消息并执行点击动作
 */
public class TaldaLorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleClickIntent();
        // Reached even when handling fails or returns early, because handleClickIntent swallows
        // every throwable.
        finish();
    }

    private void handleClickIntent() {
        try {
            Intent intent = getIntent();
            if (intent == null) return;
            PushMessageModel m = new PushMessageModel();
            m.messageSource = "oppo";
            m.messageType = "key_notification_clicked";
            m.passThrough = 0;
            m.messageId = intent.getStringExtra("message_id");
            m.title = intent.getStringExtra("title");
            m.description = intent.getStringExtra("description");
            m.jumpData = intent.getStringExtra("jump_data");
        // This inner try keeps a failure while reading the action extras from skipping the filter
        // and send below.
        try {
            if (PushClientConfig.isSupportNewQs()) {
                String laterAction = intent.getStringExtra("oppo_click_action_type");
                // OPPO's codes are one lower than the stored ones: for example
                // oppo_click_action_type "1" becomes laterAction 2, and jumpTo is then read from
                // oppo_click_action_activity.
                if (TextUtils.equals(laterAction, "0")) {
                    m.laterAction = 1;//打开应用
                } else if (TextUtils.equals(laterAction, "1")) {
                    m.laterAction = 2;//打开Activity
                } else if (TextUtils.equals(laterAction, "2")) {
                    m.laterAction = 3;//打开网页
                }
                if (m.laterAction == 2) {//如果是设置了打开Activity
                    String key = "oppo_click_action_activity";
                    m.jumpTo = intent.getStringExtra(key);
                } else if (m.laterAction == 3) {//如果是设置了打开网页
                    String key = "oppo_click_action_url";
                    m.jumpTo = intent.getStringExtra(key);
                }
            }
        } catch (Throwable e) {
        }
        // A rejected message is neither sent nor acted on.
        if (!MessageFilter.acceptOppo(m)) return;
        m.jumpData = MessageFilter.processJumpData(m.jumpData);
        PushMessageManager.getInstance().sendMessage(getApplicationContext(), m);
        dispatchClickAction(intent, m);
        } catch (Throwable e) {
        }
    }

    /**
     * Reads oppo_click_action_type again rather than m.laterAction, so the action runs even when
     * isSupportNewQs was false; a missing or unknown type does nothing.
     */
    private void dispatchClickAction(Intent intent, PushMessageModel m) {
        if ((intent == null) || (m == null)) return;
        String laterAction = intent.getStringExtra("oppo_click_action_type");
        if (TextUtils.equals(laterAction, "0")) {
            NotificationUtil.openApp(getApplicationContext(), m);
        } else if (TextUtils.equals(laterAction, "1")) {
            String activity = intent.getStringExtra("oppo_click_action_activity");
            if (TextUtils.isEmpty(activity)) return;
            // Wraps the component as an Intent URI, e.g. activity "com.x/.Main" gives
            // "intent:#Intent;component=com.x/.Main;end"; an empty extra has already returned
            // above without opening anything.
            m.jumpTo = ("intent:#Intent;component=" + activity + ";end");
            NotificationUtil.openAppActivityWithUri(getApplicationContext(), m);
        } else if (TextUtils.equals(laterAction, "2")) {
            String url = intent.getStringExtra("oppo_click_action_url");
            // An empty or missing URL returns without opening a page.
            if (TextUtils.isEmpty(url)) return;
            m.jumpTo = url;
            NotificationUtil.openSystemWeb(getApplicationContext(), m);
        }
    }
}
