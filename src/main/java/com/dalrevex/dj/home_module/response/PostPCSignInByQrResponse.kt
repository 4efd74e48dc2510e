/*
 * A BaseResponse subclass whose data is a non-null string.
 */
package com.dalrevex.dj.home_module.response

import com.dalrevex.dj.business_api.base.BaseResponse

data class PostPCSignInByQrResponse (val data: String): BaseResponse()
