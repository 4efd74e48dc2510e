/*
 * Declares the parameterless POST request that fetches the latest version record as an
 * UpdataResponse.
 */
package com.dalrevex.dj.business_api.net.updata;

import com.dalrevex.common_api.retrofit.adapter.Chx;

import retrofit2.http.POST;

public interface UpdataService {

    /**
     * 获取最新版本信息.
     */
    @POST("tool/getNewVersion")
    Chx<UpdataResponse> checkNewVersion();

}
