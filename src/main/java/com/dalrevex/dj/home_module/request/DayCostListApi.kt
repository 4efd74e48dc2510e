/*
 * Declares a form-encoded POST to report/getdaycostlist for a date range, returning
 * Chx<GetDayCostListResponse>.
 */
package com.dalrevex.dj.home_module.request

import com.dalrevex.common_api.retrofit.adapter.Chx
import com.dalrevex.dj.home_module.response.GetDayCostListResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DayCostListApi {
    /**
     * Here plat_type is an Int, so a PLAT_TYPE.value string cannot be passed without converting
     * it.
     */
    @FormUrlEncoded
    @POST("report/getdaycostlist")
    fun getDayCostList(
        @Field("plat_type") platType: Int,
        @Field("source_type") sourceType: Int,
        @Field("start_date") startDate: String,
        @Field("end_date") endDate: String,
    ): Chx<GetDayCostListResponse>
}
