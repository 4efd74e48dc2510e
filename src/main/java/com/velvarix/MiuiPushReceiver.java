/*
 * Receives Xiaomi push callbacks and turns each into a PushMessageModel with source xiaomi, sent
 * through PushMessageManager. Registration and alias results become key_on_token messages via
 * sendLog. On a successful register, onReceiveRegisterResult also sets the alias, sends the
 * manufacturer_token command and stores the token. Arrived, clicked and pass-through messages pass
 * MessageFilter.accept and get jumpData rewritten by processJumpData before sending; only the
 * clicked handler then opens the app, an activity or a web page. The arrived, pass-through and
 * register handlers swallow every throwable, while onCommandResult and
 * onNotificationMessageClicked do not.
 */
package com.velvarix;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo.manufacturer.PushMessageManager;
import com.qihoo.manufacturer.PushMessageModel;
import com.qihoo.pushsdk.cx.PushClientConfig;
import com.qihoo.pushsdk.filter.MessageFilter;
import com.qihoo.pushsdk.utils.NotificationUtil;
import com.qihoo.pushsdk.utils.SharePreferenceUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

/**
 * 接收小米推送的注册结果、通知消息和透传消息，并转发给PushMessageManager
 */
public class MiuiPushReceiver extends PushMessageReceiver {

    private static final String TAG = "MiuiPushReceiver";

    /**
     * Holds the first command argument of the last successful register result seen by
     * onCommandResult.
     */
    private String mRegId;

    private String mStartTime;

    private String mEndTime;

    private String mAccount;

    /**
     * Holds the first argument of the last successful set-alias result; it is also put into that
     * result's status text.
     */
    private String mAlias;

    private String mTopic;


    /**
     * 处理指令的执行结果，注册和设置别名的结果会发送出去
     *
     * @param context        上下文
     * @param upStreamResult 上行请求的返回结果
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage upStreamResult) {
        String command = upStreamResult.getCommand();
        List<String> params = upStreamResult.getCommandArguments();
        // Only the first argument is used as the token or alias; with a null or empty list it is
        // null.
        String token = ((params != null && params.size() > 0) ? params.get(0) : null);

        // 第二个参数暂时没用
        String optional = ((params != null && params.size() > 1) ? params.get(1) : null);

        // 处理注册和设置别名返回的结果
        String date = "";
        // Only register and set-alias produce a status line; any other command returns before
        // sendLog. A non-zero result code leaves mRegId and mAlias unchanged.
        if ("register".equals(command)) {
            if (upStreamResult.getResultCode() == 0L) {

                mRegId = token;
                date = "注册成功";
            } else {
                date = "注册失败";
            }
        } else if ("set-alias".equals(command)) {
            if (upStreamResult.getResultCode() == 0L) {

                mAlias = token;
                date = "设置别名" + mAlias + "成功";
            } else {
                date = "设置别名失败：" + upStreamResult.getReason();
            }
        } else {
            return;
        }
        sendLog(context, date);
    }

    /**
     * Puts text in the token field of a key_on_token message, so what arrives there depends on the
     * caller: a status string such as 注册成功 from onCommandResult, or the raw token from
     * onReceiveRegisterResult.
     */
    private void sendLog(Context context, String text) {
        PushMessageModel m = new PushMessageModel();
        m.messageSource = "xiaomi";
        m.messageType = "key_on_token";
        m.token = text;
        PushMessageManager.getInstance().sendMessage(context, m);
    }

    /**
     * 通知消息到达时回调，转发通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (context == null || message == null) {
            return;
        }
        try {
            PushMessageModel m = new PushMessageModel();
            m.messageId = message.getMessageId();
            m.messageType = "key_notification_arrived";
            m.messageSource = "xiaomi";
            m.description = message.getDescription();
            m.title = message.getTitle();
            m.alias = message.getAlias();
            m.passThrough = 0;
            m.jumpData = message.getContent();
            // The inner try means a bad extra only loses laterAction or jumpTo, and the message is
            // still filtered and sent. Xiaomi's mi_notify_effect codes 1 to 3 are stored
            // unchanged, unlike OPPO's, which are shifted up by one.
            try {
                if (PushClientConfig.isSupportNewQs()) {
                    Map<String, String> extra = message.getExtra();
                    String laterAction = extra.get("mi_notify_effect");
                    if (TextUtils.equals(laterAction, "1")) {
                        m.laterAction = 1;//打开应用
                    } else if (TextUtils.equals(laterAction, "2")) {
                        m.laterAction = 2;//打开Activity
                    } else if (TextUtils.equals(laterAction, "3")) {
                        m.laterAction = 3;//打开网页
                    }
                    if (m.laterAction == 2) {//如果是设置了打开Activity
                        // Keeps only package and class, e.g. a URI whose component is
                        // com.x/com.x.Main gives jumpTo "com.x/com.x.Main"; a missing URI or
                        // component throws and is caught below.
                        Intent intent = Intent.parseUri(extra.get("mi_intent_uri"), Intent.FLAG_ACTIVITY_NEW_TASK);
                        ComponentName componentName = intent.getComponent();
                        m.jumpTo = componentName.getPackageName() + "/" + componentName.getClassName();
                    } else if (m.laterAction == 3) {//如果是设置了打开网页
                        String url = extra.get("mi_web_uri");
                        if (!TextUtils.isEmpty(url)) {
                            url = url.replace("\\", "");
                        }
                        m.jumpTo = url;
                    }
                }
            } catch (Throwable e) {
            }
            // A rejected message is not sent; accept is the general filter, while the OPPO click
            // path uses acceptOppo.
            if (!MessageFilter.accept(m)) return;
            m.jumpData = MessageFilter.processJumpData(m.jumpData);
            PushMessageManager.getInstance().sendMessage(context, m);
        } catch (Throwable ignore) {
        }
    }

    /**
     * 用户点击通知后回调，转发点击消息并执行点击效果
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (context == null || message == null) {
            return;
        }
        PushMessageModel m = new PushMessageModel();
        m.messageId = message.getMessageId();
        m.messageType = "key_notification_clicked";
        m.messageSource = "xiaomi";
        m.description = message.getDescription();
        m.title = message.getTitle();
        m.alias = message.getAlias();
        m.passThrough = 0;
        m.jumpData = message.getContent();
        // Same laterAction and jumpTo parsing as in onNotificationMessageArrived, with the same
        // fallback when it fails.
        try {
            if (PushClientConfig.isSupportNewQs()) {
                Map<String, String> extra = message.getExtra();
                String laterAction = extra.get("mi_notify_effect");
                if (TextUtils.equals(laterAction, "1")) {
                    m.laterAction = 1;//打开应用
                } else if (TextUtils.equals(laterAction, "2")) {
                    m.laterAction = 2;//打开Activity
                } else if (TextUtils.equals(laterAction, "3")) {
                    m.laterAction = 3;//打开网页
                }
                if (m.laterAction == 2) {//如果是设置了打开Activity
                    Intent intent = Intent.parseUri(extra.get("mi_intent_uri"), Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName componentName = intent.getComponent();
                    m.jumpTo = componentName.getPackageName() + "/" + componentName.getClassName();
                } else if (m.laterAction == 3) {//如果是设置了打开网页
                    String url = extra.get("mi_web_uri");
                    if (!TextUtils.isEmpty(url)) {
                        url = url.replace("\\", "");
                    }
                    m.jumpTo = url;
                }
            }
        } catch (Throwable e) {
        }
        // There is no outer try in this method, so a throwable from the filter, the send or the
        // click action reaches the caller.
        if (!MessageFilter.accept(m)) return;
        m.jumpData = MessageFilter.processJumpData(m.jumpData);
        PushMessageManager.getInstance().sendMessage(context, m);
        // The click action is chosen from the raw extras again, not from m.laterAction, so it runs
        // even when isSupportNewQs is false.
        Map<String, String> extra = message.getExtra();
        String laterAction = extra.get("mi_notify_effect");
        //未设置点击效果时不处理
        if (laterAction == null) {
            return;
        }
        if (TextUtils.equals(laterAction, "1")) {
            NotificationUtil.openApp(context, m);
        } else if (TextUtils.equals(laterAction, "2")) {
            // Replaces the package/class jumpTo sent above with the full mi_intent_uri for opening
            // the activity.
            m.jumpTo = extra.get("mi_intent_uri");
            NotificationUtil.openAppActivityWithUri(context, m);
        } else if (TextUtils.equals(laterAction, "3")) {
            String url = extra.get("mi_web_uri");
            // Uses the web URI as given, without the backslash stripping applied to the sent
            // message; only a null URI stops here.
            if (url == null) return;
            m.jumpTo = url;
            NotificationUtil.openSystemWeb(context, m);
        }
    }

    /**
     * 接收透传消息并转发
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        if (context == null || message == null) {
            return;
        }
        try {
            PushMessageModel m = new PushMessageModel();
            m.messageId = message.getMessageId();
            m.messageType = "key_receive_through_message";
            m.messageSource = "xiaomi";
            m.description = message.getDescription();
            m.title = message.getTitle();
            m.alias = message.getAlias();
            // Marks the message as pass-through; no laterAction or jumpTo is parsed for these.
            m.passThrough = 1;
            m.jumpData = message.getContent();
            if (!MessageFilter.accept(m)) return;
            m.jumpData = MessageFilter.processJumpData(m.jumpData);
            PushMessageManager.getInstance().sendMessage(context, m);
        } catch (Throwable e) {
        }
    }


    /**
     * 注册结果回调，注册成功后保存并发送Token
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if (context == null || message == null) {
            return;
        }
        try {
            String command = message.getCommand();
            List<String> arguments = message.getCommandArguments();
            String token = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
            // Only a successful register acts; a failure or any other command is dropped silently.
            // In order, sendLog forwards the token, the alias is set, the manufacturer_token
            // command is sent and the token is saved, the same command and stored token as the
            // OPPO flow.
            if (TextUtils.equals("register", command)) {
                if (message.getResultCode() == 0L) {
                    sendLog(context, token);
                    MiuiPushUtils.setAlias(context);
                    PushMessageManager.getInstance().sendCommand(context, "manufacturer_token", token);
                    SharePreferenceUtils.getInstance(context).setManufacturerDeviceToken(token);
                }
            }
        } catch (Throwable ignore) {}
    }
}
