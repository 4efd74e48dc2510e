/*
 * Declares a form-encoded POST to report/getUserMinStats that sends integer platform and source
 * codes with a start and end time.
 */
package com.dalrevex.dj.home_module.request

import com.dalrevex.common_api.retrofit.adapter.Chx
import com.dalrevex.dj.home_module.response.GetUserMinStatsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 最近cost趋势
 */
interface UserMinStatsApi {
    /**
     * When a Kotlin caller omits interval, it defaults to 5, so the field is still sent.
     */
    @FormUrlEncoded
    @POST("report/getUserMinStats")
    fun getUserMinStats(
        @Field("plat_type") platType: Int,
        @Field("source_type") sourceType: Int,
        @Field("start_time") startTime: String,
        @Field("end_time") endTime: String,
        @Field("interval") interval: Int = 5,
    ): Chx<GetUserMinStatsResponse>
}
