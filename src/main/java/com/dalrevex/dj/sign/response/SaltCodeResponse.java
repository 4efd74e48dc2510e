package com.dalrevex.dj.sign.response;

import com.dalrevex.dj.business_api.base.BaseResponse;

/**
 * user/getSaltCode: the salt code that the account's signed calls add to their sign.
 */
public class SaltCodeResponse extends BaseResponse {
    public String data;
}
