/*
 * A BaseResponse subclass whose data is a nullable TodayCostDjBean.
 */
package com.dalrevex.dj.home_module.response

import com.dalrevex.dj.business_api.base.BaseResponse

data class GetTodayCostDjResponse(val data: TodayCostDjBean?): BaseResponse()
