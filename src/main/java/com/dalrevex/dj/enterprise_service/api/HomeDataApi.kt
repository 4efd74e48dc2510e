package com.dalrevex.dj.enterprise_service.api

import com.dalrevex.common_api.retrofit.adapter.Chx
import retrofit2.http.POST

/**
 * The enterprise-service home page's data, as the server's JSON text.
 */
interface HomeDataApi {
    @POST("tool/gethomedata")
    fun getHomeData(): Chx<String>
}
