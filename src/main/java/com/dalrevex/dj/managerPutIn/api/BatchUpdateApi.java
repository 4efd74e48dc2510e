/*
 * Declares Retrofit POST calls that send a batch of plan or keyword edits as one form field and
 * return the batch result wrapped in Chx.
 */
package com.dalrevex.dj.managerPutIn.api;

import com.dalrevex.common_api.retrofit.adapter.Chx;
import com.dalrevex.dj.managerPutIn.response.BatchAntiStopUpdateResponse;
import com.dalrevex.dj.managerPutIn.response.BatchUpdateResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BatchUpdateApi {

    /**
     * 编辑计划
     */
    @FormUrlEncoded
    @POST(value = "campaign/batchUpdate")
    Chx<BatchUpdateResponse> updateCampaigns(@Field(value = "campaigns") String campaigns);

    /**
     * Its response type is the one BatchAntiStopUpdateParser fills from the reply's data object.
     */
    @FormUrlEncoded
    @POST(value = "keyword/batchupdate")
    Chx<BatchAntiStopUpdateResponse> updateKeywords(@Field(value = "keywords") String keywords);

}
