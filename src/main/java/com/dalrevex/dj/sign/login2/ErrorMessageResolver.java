/*
 * Turns the accounts SDK's errno, errtype and errmsg into the text shown to the user. errno picks
 * the strategy: 10000 and 10003 use the server's message, and 10001 and 10002 look errtype up in a
 * fixed table of string resources. Any other errno gets a bracketed code pair followed by a
 * default message. isNetworkError lets callers tell a short list of errtype codes apart from all
 * others.
 */
package com.dalrevex.dj.sign.login2;

import android.content.Context;
import android.text.TextUtils;

import com.dalrevex.sign_module.R;

public class ErrorMessageResolver {

    /**
     * Each row is {errtype, string resource id}; rows are searched in order and the first match
     * wins, and several codes share one message.
     */
    private static final int[][] ERROR_RES_MAP = new int[][]{
            {20001, R.string.sign_qihoo_accounts_dialog_error_bad_data},
            {20002, R.string.sign_qihoo_accounts_dialog_error_bad_data},
            {20003, R.string.sign_qihoo_accounts_dialog_error_no_captcha},
            {20004, R.string.sign_qihoo_accounts_dialog_error_no_captcha},
            {20005, R.string.sign_qihoo_accounts_dialog_error_up_reg_cannot_send,},
            {20012, R.string.sign_qihoo_accounts_dialog_error_out_of_valid_time,},
            {20016, R.string.sign_qihoo_accounts_dialog_error_empty_captcha,},
            {20017, R.string.sign_qihoo_accounts_dialog_error_ssl_exception,},
            {20100, R.string.sign_qihoo_accounts_dialog_error_no_network},
            {20101, R.string.sign_qihoo_accounts_dialog_error_trans_data},
            {20102, R.string.sign_qihoo_accounts_dialog_error_trans_data},
            {20103, R.string.sign_qihoo_accounts_dialog_error_connect_timeout},
            {20104, R.string.sign_qihoo_accounts_dialog_error_trans_timeout},
            {20105, R.string.sign_qihoo_accounts_dialog_error_http_error},
            {20108, R.string.sign_qihoo_accounts_dialog_error_message_active},
            {201010, R.string.sign_qihoo_accounts_register_error_license},
            {20107, R.string.sign_qihoo_accounts_dialog_error_trans_data},
            {20109, R.string.sign_qihoo_accounts_login_error_active_email},
            {201011, R.string.sign_qihoo_accounts_image_captcha_error},
            {201015, R.string.sign_qihoo_accounts_leak_pwd},
            {201016, R.string.sign_qihoo_accounts_leak_pwd_limit},
            {201017, R.string.sign_qihoo_accounts_weak_pwd},
            {1660, R.string.sign_qihoo_accounts_findpwd_valid_phone},
            {1105, R.string.sign_qihoo_accounts_findpwd_valid_phone},
    };

    public static String getErrorMessage(Context context, int errno, int errtype, String errmsg) {
        // Without a context or its resources no string can be loaded, so an empty message is
        // returned.
        if (context == null || context.getResources() == null)
            return "";
        String errorMessage = "";
        // For 10000 an empty errmsg falls back to the code pair; for example errno 10000, errtype
        // 7 and errmsg "" give "[10000, 7]" followed by the default text.
        if (errno == 10000) {
            if (TextUtils.isEmpty(errmsg)) {
                errorMessage = "[" + errno + ", " + errtype + "]";
                errorMessage += context.getString(R.string.sign_qihoo_accounts_dialog_error_message_default);
            } else {
                errorMessage = errmsg;
            }
        } else if (errno == 10001 || errno == 10002) {
            int i = 0;
            // Linear search on errtype: errno 10001 with errtype 20003 returns the third row's
            // resource at once, while errtype 99 matches no row and falls through to "[10001, 99]"
            // plus the default text.
            for (i = 0; i < ERROR_RES_MAP.length; ++i) {
                if (errtype == ERROR_RES_MAP[i][0]) {
                    errorMessage = context.getString(ERROR_RES_MAP[i][1]);
                    return errorMessage;
                }
            }
            if (i >= ERROR_RES_MAP.length) {
                errorMessage = "[" + errno + ", " + errtype + "]";
                errorMessage += context.getString(R.string.sign_qihoo_accounts_dialog_error_message_default);
            }
        } else if (errno == 10003) {
            // The server message is passed through as given, so a null or empty errmsg is returned
            // unchanged.
            errorMessage = errmsg;
        } else {
            errorMessage = "[" + errno + ", " + errtype + "]";
            errorMessage += context.getString(R.string.sign_qihoo_accounts_dialog_error_message_default);
        }
        return errorMessage;
    }

    /**
     * True only for errtypes 20100, 20101, 20102, 20103, 20104 and 20107; 20105 and every other
     * code count as not network related.
     */
    public static boolean isNetworkError(int errtype) {
        return errtype == 20101 || errtype == 20102 || errtype == 20103 || errtype == 20104 || errtype == 20107 || errtype == 20100;
    }
}
