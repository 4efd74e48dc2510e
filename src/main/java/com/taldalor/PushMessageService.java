/*
 * Routes two PushService a(...) overrides back to PushService: the d overload passes the
 * application context instead of the given one, and the other forwards its arguments unchanged.
 */
package com.taldalor;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.e.d;

/**
 * 将OPPO推送服务的消息交给PushService处理
 */
public class PushMessageService extends PushService{

    // 使用应用级的Context处理
    @Override
    public void a(Context context, d eventMessage) {
        super.a(context.getApplicationContext(), eventMessage);
    }

    @Override
    public void a(Context context, com.coloros.mcssdk.e.a commandMessage) {
        super.a(context, commandMessage);
    }
}
