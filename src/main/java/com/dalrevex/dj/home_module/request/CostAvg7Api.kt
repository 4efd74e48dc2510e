/*
 * Declares a form-encoded POST to user/getCostAvg7 returning Chx<GetCostAvg7Response>. Its
 * plat_type is a String, the same type as PLAT_TYPE.value.
 */
package com.dalrevex.dj.home_module.request

import com.dalrevex.common_api.retrofit.adapter.Chx
import com.dalrevex.dj.home_module.response.GetCostAvg7Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CostAvg7Api {
    @FormUrlEncoded
    @POST("user/getCostAvg7")
    fun getCostAvg7(
        @Field("plat_type") platType: String,
    ): Chx<GetCostAvg7Response>
}
