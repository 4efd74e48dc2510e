/*
 * A BaseResponse subclass whose own property is one nullable string, data.
 */
package com.dalrevex.dj.home_module.response

import com.dalrevex.dj.business_api.base.BaseResponse

data class GetCostAvg7Response(val data: String?): BaseResponse()
