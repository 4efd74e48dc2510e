package com.dalrevex.dj.business_api.base;

/**
 * The fields every API reply carries. errno 0 is success; the converter sets isError and isShowMsg
 * for any other errno, and keeps the server's original text in json.
 */
public class BaseResponse {
    public int errno;
    public String errMsg;
    public String json;
    public boolean isError;
    public boolean isShowMsg;
}
