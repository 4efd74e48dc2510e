/*
 * Asks the server, via CommonAccount.checkWeakPwd, whether a password is weak for a given account.
 * The password is sent encrypted with parameters loaded by PwdParamHelper. The reply is parsed as
 * a CommonResult and mapped to onSuccess or onError on the listener.
 */
package com.qihoo360.accounts.api.request;

import android.content.Context;

import com.qihoo360.accounts.api.http.HttpRequestException;
import com.qihoo360.accounts.api.http.task.StringRequestTask;
import com.qihoo360.accounts.api.request.listener.WeakPasswordListener;
import com.qihoo360.accounts.api.request.support.ApiRequest;
import com.qihoo360.accounts.api.request.support.PwdParamHelper;
import com.qihoo360.accounts.api.request.support.ServerConfig;
import com.qihoo360.accounts.api.request.support.parser.CommonResult;
import com.qihoo360.accounts.api.util.NetworkUtils;
import com.qihoo360.accounts.base.utils.PwdEncryptor;

public class PasswordChecker {
	private final Context context;
	private final ServerConfig config;
	private final WeakPasswordListener listener;
	private final PwdParamHelper pwdHelper;

	public PasswordChecker(Context context, ServerConfig config, WeakPasswordListener listener) {
		this.context=context;
		this.config = config;
		this.listener = listener;
		// Created once per checker; checkWeakPassword() reloads it from the context on every call
		// before encrypting.
		pwdHelper = new PwdParamHelper();
	}

	public void checkWeakPassword(String account, String password) {
		// When offline, reports a fixed network-error message synchronously and sends nothing.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			listener.onError(10001, 20100, "网络异常，连接服务器时出错");
			return;
		}

		// get current pwd parameter.
		pwdHelper.load(context);
		// set request.
		String action = "CommonAccount.checkWeakPwd";
		// The encryption parameter comes from the load() call just above, so that load must stay
		// before this line.
		ApiRequest request = new ApiRequest(context, config, action).addParam("account",
				account).addParam("pwd", PwdEncryptor.encrypt(password,
				pwdHelper.getParam()));
		
		new StringRequestTask(context, request) {
			@Override
			protected void onSuccess(String response) {
				CommonResult parser = new CommonResult();
				boolean success = parser.parse(response);
				// A body that fails to parse gives 20001 with no message.
				if (!success) {
					listener.onError(10002, 20001, null);
					return;
				}
				// Success here only means the server returned code 0; any other code is forwarded
				// with the server's message.
				if (parser.errorCode != 0) {
					listener.onError(10000, parser.errorCode, parser.errorMessage);
				} else {
					listener.onSuccess();
				}
			}

			@Override
			public void onError(Exception exception) {
				int errorCode = (exception instanceof HttpRequestException) ? ((HttpRequestException) exception)
						.getErrorCode() : 20107;
				
				// callback listener.
				listener.onError(10001, errorCode, exception.getMessage());
			}
		}.execute();
	}

}
