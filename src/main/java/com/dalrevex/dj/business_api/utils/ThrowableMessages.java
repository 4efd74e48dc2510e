/*
 * Turns a failure into a short user message. Debuggable builds get the raw exception message;
 * otherwise the text is chosen by exception type and connectivity: timeout, data error or network
 * error.
 */
package com.dalrevex.dj.business_api.utils;

import com.dalrevex.base.NetworkUtils;
import com.dalrevex.base.activity.ActivityStack;

import java.net.SocketTimeoutException;

public class ThrowableMessages {

  public static String getErrorMessage(Throwable throwable) {
    if (DebugModeChecker.Companion.getInstance().isDebuggable()) {
      return throwable.getMessage();
    }
    if (throwable instanceof SocketTimeoutException) {
      return "网络超时";
    }
    // A non-timeout failure while the network is connected is reported as a data problem, since
    // the connection itself is up.
    if (NetworkUtils.isNetworkConnected(ActivityStack.getTopActivity())) {
      return "数据异常";
    } else {
      return "网络异常";
    }
  }

}
