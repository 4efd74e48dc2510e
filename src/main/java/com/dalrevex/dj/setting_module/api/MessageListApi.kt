package com.dalrevex.dj.setting_module.api

import com.dalrevex.common_api.retrofit.adapter.Chx
import com.dalrevex.dj.setting_module.response.GetMessageListResponse

import retrofit2.b.o

//获取消息列表
interface MessageListApi {
    @o(a = "tool/getMessageList")
    fun getMessageList(): Chx<GetMessageListResponse>
}
