/*
 * Builds a new Bundle of string extras for a login request on each call. It names the user fields
 * wanted, as one comma-separated string for both the plain and the OAuth key, and sets the head
 * icon size code.
 */
package com.dalrevex.dj.sign.login2;

import android.os.Bundle;

public class LoginBundleFactory {

    public static Bundle createLoginExtras() {
        Bundle loginExtras = new Bundle();
        loginExtras.putString("socialize_login_set_userinfo", "0");
        // 需要的用户信息字段
        loginExtras.putString("user_info_fields",
                "qid,username,nickname,loginemail,head_pic,mobile");
        loginExtras.putString("oauth_user_info_fields",
                "qid,username,nickname,loginemail,head_pic,mobile");
        // 返回的用户头像大小
        loginExtras.putString("user_head_icon_size", "q");
        return loginExtras;
    }
}
