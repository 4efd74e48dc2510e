/*
 * Plain holder for the result of a third-party login, posted through the Sina and Weixin view
 * models' LiveData. Both flags start false.
 */
package com.dalrevex.dj.sign.message;

import com.qihoo360.accounts.api.request.model.UserTokenInfo;

public class OtherLoginMessage {
    public boolean isLoginSuccess;
    public boolean isNeedCompleteInfo;
    public String accessToken;
    public String openId;
    public String platformName;
    public String errorMsg;
    public UserTokenInfo userTokenInfo;

    public OtherLoginMessage() {
        isLoginSuccess = false;
        isNeedCompleteInfo = false;
    }
}
