/*
 * Declares one parameterless Retrofit POST call that loads the region list.
 */
package com.dalrevex.dj.managerPutIn.api;

import com.dalrevex.common_api.retrofit.adapter.Chx;
import com.dalrevex.dj.managerPutIn.response.RegionListResponse;

import retrofit2.http.POST;

public interface RegionApi {


    /**
     * 地域列表
     */
    @POST(value = "area/getRegionList")
    Chx<RegionListResponse> getRegionList();


}
