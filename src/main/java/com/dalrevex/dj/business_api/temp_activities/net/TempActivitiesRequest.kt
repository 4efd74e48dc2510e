/*
 * Retrofit service with one parameterless POST to tool/eventsinfo that returns a
 * TempActivitiesResponse.
 */
package com.dalrevex.dj.business_api.temp_activities.net

import com.dalrevex.common_api.retrofit.adapter.Chx
import retrofit2.http.POST

interface TempActivitiesRequest {

    /**
     * 运营活动相关信息
     */
    @POST("tool/eventsinfo")
    fun getTempActivitiesInfo(): Chx<TempActivitiesResponse>

}
