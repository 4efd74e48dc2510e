/*
 * Declares one form-encoded POST to user/getdetail that sends a single materiel field and yields a
 * GetGeneralResponse wrapped in Chx.
 */
package com.dalrevex.dj.home_module.request;

import com.dalrevex.common_api.retrofit.adapter.Chx;
import com.dalrevex.dj.home_module.response.GetGeneralResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GeneralRequestApi {

    @FormUrlEncoded
    @POST("user/getdetail")
    Chx<GetGeneralResponse> getDetail(
            @Field("materiel") String materiel);

}
