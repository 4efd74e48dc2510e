package com.velvarix;

import android.content.Context;

import com.dalrevex.dj.business_api.utils.AccountManager;
import com.xiaomi.mipush.sdk.MiPushClient;

/** Xiaomi push for the app: once registered, the signed-in account is the alias it pushes to. */
public class MiuiPushUtils {
    public static void setAlias(Context context) {
        String account = AccountManager.getCurrentChildAccountId();
        if (!"-1".equals(account)) {
            MiPushClient.setAlias(context, account, null);
        }
    }
}
