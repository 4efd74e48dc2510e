/*
 * Declares a Retrofit form POST to user/manager that sends username and passwd as URL-encoded
 * fields and returns the CrmLoginResponse wrapped in Chx; the call carries the Key annotation with
 * "crm".
 */
package com.dalrevex.dj.sign.api;

import com.dalrevex.common.route.Key;
import com.dalrevex.common_api.retrofit.adapter.Chx;
import com.dalrevex.dj.sign.response.CrmLoginResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CrmLoginApi {

    /**
     * 账号登陆接口
     *
     * @param username 账号
     * @param passwd   密码
     */
    @POST("user/manager")
    @FormUrlEncoded
    @Key("crm")
    Chx<CrmLoginResponse> login(
            @Field("username") String username,
            @Field("passwd") String passwd
    );
}
