/*
 * Declares Retrofit form POST calls that fetch current status for plan ids or keyword ids sent
 * together as one idList field.
 */
package com.dalrevex.dj.managerPutIn.api;

import com.dalrevex.common_api.retrofit.adapter.Chx;
import com.dalrevex.dj.managerPutIn.response.GetPlanStatusResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StatusApi {
    @FormUrlEncoded
    @POST(value = "status/getPlanStatus")
    Chx<GetPlanStatusResponse> getPlanStatus(@Field(value = "idList") String idList);

    /**
     * Keywords reuse the plan status response type; ChangeApplier reads its Data for both.
     */
    @FormUrlEncoded
    @POST(value = "status/getKeywordStatus")
    Chx<GetPlanStatusResponse> getKeywordStatus(@Field(value = "idList") String idList);
}
