/*
 * Response wrapper whose nullable data holds the list of message entries.
 */
package com.dalrevex.dj.setting_module.response

import com.dalrevex.dj.business_api.base.BaseResponse

data class GetMessageListResponse(
    val data: ArrayList<MessageBean>?
) : BaseResponse()
