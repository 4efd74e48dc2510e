package com.qihoo.manufacturer;

import android.content.Context;

import com.qihoo.pushsdk.cx.PushClientAgent;

/**
 * Stand-in for the push SDK's hub for what the phone makers' push glue receives (the SDK is a push
 * service, not served): a token, a tapped notification or a pass-through message goes on to the
 * app's callback service; a command such as the maker's token has no server to go to here.
 */
public class PushMessageManager {
    private static final PushMessageManager INSTANCE = new PushMessageManager();

    public static PushMessageManager getInstance() {
        return INSTANCE;
    }

    public void sendCommand(Context context, String command, String value) {
        // No server takes the command here.
    }

    public void sendMessage(Context context, PushMessageModel message) {
        switch (String.valueOf(message.messageType)) {
            case "key_on_token":
                PushClientAgent.getInstance().deliver(context, "token", message);
                break;
            case "key_notification_clicked":
                PushClientAgent.getInstance().deliver(context, "clicked", message);
                break;
            case "key_receive_through_message":
                PushClientAgent.getInstance().deliver(context, "message", message);
                break;
        }
    }
}
