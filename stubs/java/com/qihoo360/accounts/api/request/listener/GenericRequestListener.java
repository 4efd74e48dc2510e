package com.qihoo360.accounts.api.request.listener;
import com.qihoo360.accounts.api.request.support.parser.GenericResult;

/**
 * Stand-in for the account SDK (not served): what a generic request brings.
 */
public interface GenericRequestListener {
    void onSuccess(GenericResult result);

    void onError(int errno, int errtype, String errmsg, GenericResult result);
}
