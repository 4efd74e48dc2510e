/*
 * Declares Retrofit POST calls that load the plan list, filtered and sorted by six form fields,
 * and the keyword list, which sends no fields.
 */
package com.dalrevex.dj.managerPutIn.api;

import com.dalrevex.common_api.retrofit.adapter.Chx;
import com.dalrevex.dj.managerPutIn.response.AntiStopResponse;
import com.dalrevex.dj.managerPutIn.response.PlanResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ListApi {

    /**
     * 请求计划列表
     */
    @FormUrlEncoded
    @POST(value = "campaign/getList")
    Chx<PlanResponse> getCampaignList(@Field(value = "sort") String sort,
                                      @Field(value = "status") String status,
                                      @Field(value = "device") String device,
                                      @Field(value = "report_device") String reportDevice,
                                      @Field(value = "start_date") String startDate,
                                      @Field(value = "end_date") String endDate);


    /**
     * This call has no Field parameters, so it carries no FormUrlEncoded annotation; Retrofit
     * rejects a form-encoded method that declares no Field.
     */
    @POST(value = "keyword/getList")
    Chx<AntiStopResponse> getKeywordList();


}
