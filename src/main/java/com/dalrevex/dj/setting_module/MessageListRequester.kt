/*
 * Builds the message list API for the "SETTING_MODULE" module through RetrofitManager and returns
 * the call's Response directly to the caller. Both callback methods are empty, so the caller
 * handles the whole result.
 */
package com.dalrevex.dj.setting_module

import com.dalrevex.common_api.retrofit.RetrofitManager
import com.dalrevex.common_api.retrofit.adapter.ChxCall
import com.dalrevex.common_api.retrofit.callback.ChxCallback
import com.dalrevex.dj.setting_module.api.MessageListApi
import com.dalrevex.dj.setting_module.response.GetMessageListResponse

import retrofit2.Response

/**
 * Module key passed to RetrofitManager.create to select the service configuration.
 */
private const val MODULE_NAME = "SETTING_MODULE"

fun requestMessageList(): Response<GetMessageListResponse> = RetrofitManager.get().create(MODULE_NAME, MessageListApi::class.java)
        .getMessageList().execute(object : ChxCallback<GetMessageListResponse>() {
            override fun onResponse(call: ChxCall<GetMessageListResponse>?, response: Response<GetMessageListResponse>?) {
            }

            override fun start(msg: String?) {
            }
        })
