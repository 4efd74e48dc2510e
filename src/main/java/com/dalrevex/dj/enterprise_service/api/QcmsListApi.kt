package com.dalrevex.dj.enterprise_service.api

import com.dalrevex.common_api.retrofit.adapter.Chx
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * A page of the articles of one content type (dtid), as the server's JSON text.
 */
interface QcmsListApi {
    @FormUrlEncoded
    @POST("tool/qcmslist")
    fun getQcmsList(
        @Field("dtid") dtid: Int?,
        @Field("page") page: Int?,
        @Field("pageSize") pageSize: Int?,
    ): Chx<String>
}
