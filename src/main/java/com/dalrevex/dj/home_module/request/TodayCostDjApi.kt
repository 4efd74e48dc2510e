/*
 * Declares a form-encoded POST to report/gettodaycostdj that sends device and all_plat as strings
 * and returns Chx<GetTodayCostDjResponse>.
 */
package com.dalrevex.dj.home_module.request

import com.dalrevex.common_api.retrofit.adapter.Chx
import com.dalrevex.dj.home_module.response.GetTodayCostDjResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TodayCostDjApi {
    @FormUrlEncoded
    @POST("report/gettodaycostdj")
    fun getTodayCostDj(
        @Field("device") device: String,
        @Field("all_plat") allPlat: String
    ): Chx<GetTodayCostDjResponse>
}
