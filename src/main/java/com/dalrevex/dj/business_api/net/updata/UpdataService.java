package com.dalrevex.dj.business_api.net.updata;

import com.dalrevex.common_api.retrofit.adapter.Chx;

import retrofit2.b.o;

public interface UpdataService {

    /**
     * 获取最新版本信息.
     */
    @o(a = "tool/getNewVersion")
    Chx<UpdataResponse> checkNewVersion();

}
