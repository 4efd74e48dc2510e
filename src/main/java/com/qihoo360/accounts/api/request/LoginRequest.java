/*
 * Logs a user in with either a password or an SMS code by sending the UserIntf.login action. Both
 * public methods funnel into doLogin(), which checks connectivity and required inputs, builds the
 * request parameters and starts a string request task. The response goes to handleLoginResponse(),
 * which parses a TokenResult and maps its error code to exactly one of the listener's callbacks.
 * The listener is required at construction because every path reports through it.
 */
package com.qihoo360.accounts.api.request;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.api.http.HttpRequestException;
import com.qihoo360.accounts.api.http.task.StringRequestTask;
import com.qihoo360.accounts.api.request.listener.LoginListener;
import com.qihoo360.accounts.api.request.model.UserTokenInfo;
import com.qihoo360.accounts.api.request.support.ApiRequest;
import com.qihoo360.accounts.api.request.support.ServerConfig;
import com.qihoo360.accounts.api.request.support.parser.TokenResult;
import com.qihoo360.accounts.api.util.NetworkUtils;
import com.qihoo360.accounts.base.utils.PasswordEncoder;

import java.util.Map;

public class LoginRequest {

    private final Context context;
    private final ServerConfig config;
    private final LoginListener listener;

    public LoginRequest(Context context, ServerConfig config, LoginListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;

        if (this.listener == null) {
            throw new NullPointerException("listener is Null!");
        }
    }

    /**
     * Passes an empty password, so doLogin() adds only smscode. Neither public entry ever sets
     * ignoreCaptcha.
     */
    public final void loginBySmsCode(String username, String smscode, String captchaSC, String captchaUC, String headType, String secType, String targetFields) {
        doLogin(username, "", smscode, captchaSC, captchaUC, false, headType, secType, targetFields);
    }

    public final void loginByPassword(String username, String password, String captchaSC, String captchaUC, String headType, String secType, String targetFields) {
        doLogin(username, password, "", captchaSC, captchaUC, false, headType, secType, targetFields);
    }

    private final void doLogin(final String username, String password, String smscode, String captchaSC, String captchaUC, boolean ignoreCaptcha, String headType, String secType, String targetFields) {
        // The trimmed account drives validation and the final UserTokenInfo, while the untrimmed
        // username goes into the request. A null username throws here.
        final String account = username.trim();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.onError(10001, 20100, null, null);
            return;
        }

        // Rejected with 20015 when the account or head type is empty, or when both password and
        // SMS code are empty. One of the two credentials is enough.
        if (TextUtils.isEmpty(account) || (TextUtils.isEmpty(password) && TextUtils.isEmpty(smscode))
                || TextUtils.isEmpty(headType)) {
            listener.onError(10002, 20015, null, null);
            return;
        }

        // A captcha session value without the user's answer is refused before any request is sent;
        // sc and uc are only sent as a pair.
        if (!TextUtils.isEmpty(captchaSC) && TextUtils.isEmpty(captchaUC)) {
            listener.onError(10002, 20016, null, null);
            return;
        }

        final String action = "UserIntf.login";

        ApiRequest request = new ApiRequest(context, config, action);
        request.addParam("username", username);
        if (!TextUtils.isEmpty(password)) {
            // The password is sent only in encoded form and is omitted when empty, as on the SMS
            // path.
            request.addParam("password", PasswordEncoder.encode(password));
        }
        if (!TextUtils.isEmpty(smscode)) {
            request.addParam("smscode", smscode);
        }

        // With no targetFields, a fixed default field list is requested.
        if (TextUtils.isEmpty(targetFields)) {
            request.addParam("fields", "qid,username,nickname,loginemail,head_pic,mobile");
        } else {
            request.addParam("fields", targetFields);
        }
        request.addParam("sec_type", secType);
        request.addParam("head_type", headType);
        request.addParam("is_keep_alive", "1");
        if (ignoreCaptcha) {
            request.addParam("ignore_captcha", "1");
        }
        if (!TextUtils.isEmpty(captchaSC) && !TextUtils.isEmpty(captchaUC)) {
            request.addParam("sc", captchaSC);
            request.addParam("uc", captchaUC);
        }
        new StringRequestTask(context, request) {
            @Override
            protected void onSuccess(String response) {
                handleLoginResponse(account, response, getResponseHeaders());
            }

            @Override
            public void onError(Exception exception) {
                int errorCode = (exception instanceof HttpRequestException) ? ((HttpRequestException) exception).getErrorCode()
                        : 20107;
                listener.onError(10001, errorCode, exception.getMessage(), null);
            }
        }.execute();
    }

    /**
     * An empty or unparsable response gives 20001. Otherwise, the parser's errorCode picks exactly
     * one callback.
     */
    private void handleLoginResponse(String username, String response, Map<String, String> headers) {
        if (TextUtils.isEmpty(response)) {
            listener.onError(10002, 20001, null, null);
            return;
        }

        TokenResult tokenParser = new TokenResult("user");
        boolean flag = tokenParser.parse(response);
        if (!flag) {
            listener.onError(10002, 20001, null, null);
            return;
        }

        // 5010 and 5011 map to frozen and blocked. 20000 and 20005 request email verification,
        // using loginEmail and mailHostUrl from the response data. 155000 goes to onCaptchaError
        // with the message and data.
        if (tokenParser.errorCode == 5010) {
            listener.onAccountFrozen();
        } else if (tokenParser.errorCode == 5011) {
            listener.onAccountBlocked();
        } else if (tokenParser.errorCode == 20000 || tokenParser.errorCode == 20005) {
            String email = tokenParser.data.optString("loginEmail");
            String mailHostUrl = tokenParser.data.optString("mailHostUrl");
            listener.onNeedEmailVerify(email, mailHostUrl);
        } else if (tokenParser.errorCode == 155000) {
            listener.onCaptchaError(tokenParser.errorCode, tokenParser.errorMessage, tokenParser.data);
        } else if (tokenParser.errorCode == 0) {
            // A zero errorCode is still an error when there is no token (20001) or when the
            // response headers fail to parse (20002). Only when both succeed does the listener get
            // a UserTokenInfo.
            if (TextUtils.isEmpty(tokenParser.token)) {
                listener.onError(10002, 20001, null, null);
            } else if (!tokenParser.parseHeaders(headers)) {
                listener.onError(10002, 20002, null, null);
            } else {
                UserTokenInfo tokenInfo = tokenParser.toTokenInfo(username);
                listener.onSuccess(tokenInfo);
            }
        } else {
            // Any other code goes to onError with the server's message and data.
            listener.onError(10000,
                    tokenParser.errorCode, tokenParser.errorMessage, tokenParser.data);
        }
    }
}
