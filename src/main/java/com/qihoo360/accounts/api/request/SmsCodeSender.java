/*
 * Sends an SMS verification code to an account. It is configured through SmsCodeBuilder, which
 * fixes the server config, action, condition, optional scene and listener. Each send checks
 * connectivity and inputs, adds the optional captcha pair or verification token, posts the request
 * and maps the SmsCodeResult error code to the listener's callbacks. With a null listener, all
 * outcomes are dropped.
 */
package com.qihoo360.accounts.api.request;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.api.http.HttpRequestException;
import com.qihoo360.accounts.api.http.task.StringRequestTask;
import com.qihoo360.accounts.api.request.listener.SmsCodeListener;
import com.qihoo360.accounts.api.request.support.ApiRequest;
import com.qihoo360.accounts.api.request.support.ServerConfig;
import com.qihoo360.accounts.api.request.support.parser.SmsCodeResult;
import com.qihoo360.accounts.api.util.NetworkUtils;

/**
 * http 请求，发送短信验证码
 *
 */
public class SmsCodeSender {

    private Context context;
    private ServerConfig config;
    private String action;
    private String condition;
    private SmsCodeListener listener;
    private String scene;

    /**
     * Only the builder creates senders. Values are copied once, so later builder changes do not
     * affect a sender already built.
     */
    private SmsCodeSender(SmsCodeBuilder builder) {
        this.context = builder.context;
        this.config = builder.config;
        this.action = builder.action;
        this.condition = builder.condition;
        this.scene = builder.scene;
        this.listener = builder.listener;
    }

    /**
     * Captcha and token are alternatives: this entry passes no vt, and sendSmsCodeWithToken passes
     * no sc or uc.
     */
    public void sendSmsCode(String type, String sc, String uc) {
        sendSmsCodeInternal(type, sc, uc, null);
    }

    public void sendSmsCodeWithToken(String type, String vt) {
        sendSmsCodeInternal(type, null, null, vt);
    }

    public void sendSmsCodeInternal(String type, String sc, String uc, String vt) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onError(10002, 20100, null);
            }
            return;
        }

        if (TextUtils.isEmpty(type)) {
            if (listener != null) {
                listener.onError(10002, 20015, null);
            }
            return;
        }

        // A user answer without a captcha session value is rejected. A lone sc is allowed, but
        // like a lone uc it is never sent, because sc and uc only go out as a pair.
        if (TextUtils.isEmpty(sc) && !TextUtils.isEmpty(uc)) {
            if (listener != null) {
                listener.onError(10002, 20016, null);
            }
            return;
        }
        // The type argument, already checked non-empty, is trimmed and sent as the account.
        final String account = type.trim();
        ApiRequest request = new ApiRequest(context, config, action)
                .addParam("account", account)
                .addParam("condition", condition);
        // sms_scene is only sent when the builder set a non-empty scene.
        if (!TextUtils.isEmpty(scene)) {
            request.addParam("sms_scene", scene);
        }
        if (!TextUtils.isEmpty(sc) && !TextUtils.isEmpty(uc)) {
            request.addParam("sc", sc);
            request.addParam("uc", uc);
        }

        if (!TextUtils.isEmpty(vt)) {
            request.addParam("vt", vt);
        }

        // Passes a null header filter list; no response header is read on this path.
        new StringRequestTask(context, request, null) {
            @Override
            protected void onSuccess(String response) {
                SmsCodeResult parser = new SmsCodeResult();
                boolean success = parser.parse(response);
                if (!success) {
                    if (listener != null) {
                        listener.onError(10002, 20001, null);
                    }
                    return;
                }
                // Code 0 hands the parsed result to onSuccess, and 5010 and 5011 map to frozen and
                // blocked. Anything else goes to onError with the server's message.
                if (parser.errorCode == 0) {
                    if (listener != null) {
                        listener.onSuccess(parser);
                    }
                } else if (parser.errorCode == 5010) {
                    if (listener != null) {
                        listener.onAccountFrozen();
                    }

                } else if (parser.errorCode == 5011) {
                    if (listener != null) {
                        listener.onAccountBlocked();
                    }

                } else {
                    if (listener != null) {
                        listener.onError(10000, parser.errorCode, parser.errorMessage);
                    }
                }
            }

            @Override
            public void onError(Exception exception) {
                if (listener != null) {
                    // Non-HTTP exceptions map to 20107, and the exception message may be null.
                    int errorCode = (exception instanceof HttpRequestException) ?
                            ((HttpRequestException) exception).getErrorCode() : 20107;
                    listener.onError(10001, errorCode, exception.getMessage());
                }
            }
        }.execute();
    }

    /**
     * Defaults are ServerConfig.getDefault(), condition 0, the CommonAccount.sendSmsCodeNew
     * action, no scene and no listener. The action has no setter.
     */
    public final static class SmsCodeBuilder {

        private Context context;

        private ServerConfig config = ServerConfig.getDefault();

        private String condition = "0";

        private String scene;


        private SmsCodeListener listener;

        private String action = "CommonAccount.sendSmsCodeNew";

        public SmsCodeBuilder(Context context) {
            this.context = context;
        }

        public SmsCodeBuilder setConfig(ServerConfig config) {
            this.config = config;
            return this;
        }

        public SmsCodeBuilder setCondition(String condition) {
            this.condition = condition;
            return this;
        }

        public SmsCodeBuilder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public SmsCodeBuilder setListener(SmsCodeListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call returns a new sender holding a snapshot of the current builder values.
         */
        public SmsCodeSender build() {
            return new SmsCodeSender(this);
        }
    }

}
