/*
 * Declares Retrofit form POST calls that fetch the detail of one keyword or one plan by id; the
 * plan call also sends a start and an end date.
 */
package com.dalrevex.dj.managerPutIn.api;

import com.dalrevex.common_api.retrofit.adapter.Chx;
import com.dalrevex.dj.managerPutIn.response.AntiStopDetailResponse;
import com.dalrevex.dj.managerPutIn.response.PlanDetailResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each method carries FormUrlEncoded because Retrofit rejects Field parameters on a method without
 * form encoding.
 */
public interface DetailApi {

    /**
     * 请求搜索词详情
     */
    @FormUrlEncoded
    @POST(value = "keyword/getinfobyid")
    Chx<AntiStopDetailResponse> getKeywordDetail(@Field(value = "id") String id);


    /**
     * 请求计划详情
     */

    @FormUrlEncoded
    @POST(value = "campaign/getinfobyid")
    Chx<PlanDetailResponse> getCampaignDetail(@Field(value = "id") String id,
                                              @Field(value = "start_date") String startDate,
                                              @Field(value = "end_date") String endDate
    );

}
