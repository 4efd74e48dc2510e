/*
 * Retrofit endpoint that POSTs to tool/getMessageList with no body, returning
 * GetMessageListResponse wrapped in Chx.
 */
package com.dalrevex.dj.setting_module.api

import com.dalrevex.common_api.retrofit.adapter.Chx
import com.dalrevex.dj.setting_module.response.GetMessageListResponse

import retrofit2.http.POST

//获取消息列表
interface MessageListApi {
    @POST("tool/getMessageList")
    fun getMessageList(): Chx<GetMessageListResponse>
}
