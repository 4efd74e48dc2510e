/*
 * A BaseResponse subclass carrying a non-null DayCostInfos list as its data.
 */
package com.dalrevex.dj.home_module.response

import com.dalrevex.dj.business_api.base.BaseResponse

data class GetDayCostListResponse(val data: DayCostInfos): BaseResponse()
