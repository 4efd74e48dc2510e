/*
 * Registers an account with a password and SMS code through the CommonAccount.register action.
 * register() validates inputs and connectivity, builds the request and starts a RegisterTask. Its
 * onSuccess parses a TokenResult and turns it into a UserTokenInfo or an error callback. The
 * listener may be null; every callback is guarded, so outcomes are then silent.
 */
package com.qihoo360.accounts.api.request;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.api.http.HttpRequest;
import com.qihoo360.accounts.api.http.HttpRequestException;
import com.qihoo360.accounts.api.http.task.StringRequestTask;
import com.qihoo360.accounts.api.request.listener.RegisterListener;
import com.qihoo360.accounts.api.request.model.UserTokenInfo;
import com.qihoo360.accounts.api.request.support.ApiRequest;
import com.qihoo360.accounts.api.request.support.ServerConfig;
import com.qihoo360.accounts.api.request.support.parser.TokenResult;
import com.qihoo360.accounts.api.util.NetworkUtils;
import com.qihoo360.accounts.base.utils.PasswordEncoder;

public class RegisterRequest {
    private Context context;
    private ServerConfig config;
    private RegisterListener listener;
    
    public RegisterRequest(Context context,ServerConfig config,RegisterListener listener){
        this.context = context;
        this.config = config;
        this.listener = listener;
    }
    /**
     * 注册参数
     * @param account
     * @param pwd
     * @param smsCode
     * @param head_type
     * @param fields
     */
    public void register(String account, String pwd, String smsCode, String head_type,String fields){
        // An empty account or password is rejected before the connectivity check; the SMS code is
        // only checked once the device is online.
        if(TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)){
            if(listener!=null){
                listener.onError(10002, 20015, null);
            }
            return;
        }
        if(!NetworkUtils.isNetworkAvailable(context)){
            if(listener!=null){
                listener.onError(10002, 20100, null);
            }
        }else if(TextUtils.isEmpty(smsCode)){
            if(listener!=null){
                listener.onError(10002, 20015, null);
            }
        }else {
            String action = "CommonAccount.register";
            // type, pwdmethod and is_keep_alive are fixed values, and the password is sent only in
            // encoded form.
            ApiRequest request = new ApiRequest(context, config,action)
            .addParam("account",account)
            .addParam("password", PasswordEncoder.encode(pwd))
            .addParam("type", "2")
            .addParam("pwdmethod", "1")
            .addParam("is_keep_alive","1")
            .addParam("smscode",smsCode);
            // fields and head_type are optional and omitted when empty.
            if(!TextUtils.isEmpty(fields)){
                request.addParam("fields",fields);
            }
            if(!TextUtils.isEmpty(head_type)){
                request.addParam("head_type",head_type);
            }
            
            new RegisterTask(context, request,account).execute();
        }
    }
    private class RegisterTask extends StringRequestTask{
        private String account ;

        /**
         * Keeps the account so the token info built on success is tied to it.
         */
        public RegisterTask(Context context, HttpRequest request,String account) {
            super(context, request);
            this.account = account;
        }
        @Override
        protected void onSuccess(String response) {
            // Uses TokenResult's no-argument constructor, unlike the login path, which passes
            // user.
            TokenResult parser = new TokenResult();
            boolean success = parser.parse(response);
            // Success needs both a parsed body and code 0. Even then, a missing token or a failed
            // header parse gives 20002, and only when both succeed does onSuccess get a
            // UserTokenInfo.
            if(success && parser.errorCode ==0){
                if(TextUtils.isEmpty(parser.token)){
                    if(listener!=null){
                        listener.onError(10002, 20002, null);
                    }
                }else if(parser.parseHeaders(getResponseHeaders())){
                    UserTokenInfo tokenInfo = parser.toTokenInfo(account);
                    if(listener!=null){
                        listener.onSuccess(tokenInfo);
                    }
                } else{
                    if(listener!=null){
                        listener.onError(10002, 20002, null);
                    }
                }
            }else if(parser.errorCode == 5010 || parser.errorCode == 5011){
                if(listener!=null){
                    listener.onAccountFrozen();
                }
            }else{
                // A failed parse also ends here, with whatever errorCode the parser holds. A null
                // or empty message is passed as an empty string.
                int errorCode = parser.errorCode;
                String errorMsg = TextUtils.isEmpty(parser.errorMessage) ?"":parser.errorMessage;
                if(listener!=null){
                    listener.onError(10000, errorCode, errorMsg);
                }
            }
        }

        @Override
        public void onError(Exception exception) {
            if(listener!=null){
                int errorCode = (exception instanceof HttpRequestException) ? ((HttpRequestException) exception)
                        .getErrorCode() : 20107;
                        // The message comes from the exception and may be null; non-HTTP
                        // exceptions map to 20107.
                        listener.onError(10001, errorCode, exception.getMessage());
            }
        }
    }
}
