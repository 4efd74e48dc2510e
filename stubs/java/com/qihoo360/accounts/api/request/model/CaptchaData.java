package com.qihoo360.accounts.api.request.model;

/**
 * Stand-in for the account SDK (not served): a captcha image and the token (sc) it goes with.
 */
public class CaptchaData {
    public byte[] image;
    public String sc;
}
