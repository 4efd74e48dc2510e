/*
 * Helpers for login results. One checks a response's errno against a fixed set of session-expiry
 * codes. The other stores a LoginInfo by converting it to a QhLoginInfo and saving that through
 * QhLoginManager as a one-element list.
 */
package com.dalrevex.dj.sign.login2;

import androidx.annotation.NonNull;

import com.dalrevex.dj.business_api.base.BaseResponse;
import com.dalrevex.dj.business_api.room.entity.QhLoginInfo;
import com.dalrevex.dj.business_api.utils.QhLoginManager;

import java.util.Collections;

public class LoginUtils {

    /**
     * 登陆过期
     */
    public static boolean isSessionExpired(@NonNull BaseResponse baseResponse) {
        return baseResponse.errno == 10012 || baseResponse.errno == 20340
                || baseResponse.errno == 20349 || baseResponse.errno == 80801 || baseResponse.errno == 90003;
    }

    public static void saveLoginInfo(LoginInfo info) {
        if (info == null)
            return;
        QhLoginManager.saveLoginInfos(Collections.singletonList(info.toQhLoginInfo()));
    }

    public static class LoginInfo {
        /**
         * Fields default to empty strings, so an unset value reaches the saved record as "" rather
         * than null.
         */
        public String headUrl = "";
        public String nickname = "";

        public QhLoginInfo toQhLoginInfo() {
            QhLoginInfo loginInfo = new QhLoginInfo();
            loginInfo.head_url = headUrl;
            loginInfo.name = nickname;
            return loginInfo;
        }
    }
}
