/*
 * Checks a phone number with the CommonAccount.checkPhone action. It tells a PhoneCheckListener
 * whether the number is free or already used, or that the check failed.
 */
package com.qihoo360.accounts.api.request;

import android.content.Context;

import com.qihoo360.accounts.api.http.HttpRequestException;
import com.qihoo360.accounts.api.http.task.StringRequestTask;
import com.qihoo360.accounts.api.request.listener.PhoneCheckListener;
import com.qihoo360.accounts.api.request.support.ApiRequest;
import com.qihoo360.accounts.api.request.support.ServerConfig;
import com.qihoo360.accounts.api.request.support.parser.CommonResult;
import com.qihoo360.accounts.api.util.NetworkUtils;

public class PhoneChecker {
	private final Context context;
	private final ServerConfig config;
	private final PhoneCheckListener listener;

	public PhoneChecker(Context context, ServerConfig config, PhoneCheckListener listener) {
		this.context=context;
		this.config = config;
		this.listener = listener;
	}

	public void checkPhone(String countryCode, String phoneNumber) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			listener.onError(10001, 20100, "网络异常，连接服务器时出错");
			return;
		}

		// set request.
		String action = "CommonAccount.checkPhone";
		// Country code and number are joined with no separator, so 86 and 12345 give the account
		// 8612345. A null part becomes the text null.
		ApiRequest request = new ApiRequest(context, config, action).addParam("account",
				(countryCode + phoneNumber));
		
		new StringRequestTask(context, request) {
			@Override
			protected void onSuccess(String response) {
				CommonResult parser = new CommonResult();
				boolean success = parser.parse(response);
				// Unparsable replies give 20001 with no message.
				if (!success) {
					listener.onError(10002, 20001, null);
					return;
				}
				// Code 1109 is tested before the generic nonzero branch, so it reaches onPhoneUsed
				// instead of onError.
				if (parser.errorCode == 1109){
					listener.onPhoneUsed();
				} else if (parser.errorCode != 0) {
					listener.onError(10000, parser.errorCode, parser.errorMessage);
				} else {
					listener.onSuccess();
				}
			}

			@Override
			public void onError(Exception exception) {
				// An HttpRequestException supplies its own code; any other exception maps to
				// 20107.
				int errorCode = (exception instanceof HttpRequestException) ? ((HttpRequestException) exception)
						.getErrorCode() : 20107;
				
				// callback listener.
				listener.onError(10001, errorCode, exception.getMessage());
			}
		}.execute();
	}
}
