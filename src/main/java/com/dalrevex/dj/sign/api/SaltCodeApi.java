package com.dalrevex.dj.sign.api;

import com.dalrevex.common_api.retrofit.adapter.Chx;
import com.dalrevex.dj.sign.response.SaltCodeResponse;

import retrofit2.http.POST;

/**
 * @des 获取入参密码盐值接口
 */
public interface SaltCodeApi {

    /**
     * 获取入参密码盐值接口
     *
     * @return SaltCodeResponse
     */
    @POST("user/getSaltCode")
    Chx<SaltCodeResponse> getSaltCode();
}
