/*
 * Declares one Retrofit POST to user/getdetail with no parameters, returning GetGeneralResponse
 * wrapped in Chx.
 */
package com.dalrevex.dj.sign.api;

import com.dalrevex.common_api.retrofit.adapter.Chx;
import com.dalrevex.dj.sign.response.GetGeneralResponse;

import retrofit2.http.POST;

public interface UserDetailApi {

    @POST("user/getdetail")
    Chx<GetGeneralResponse> getDetail();
}
