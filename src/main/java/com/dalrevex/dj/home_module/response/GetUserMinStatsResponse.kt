/*
 * A BaseResponse subclass holding an integer log and a non-null UserMinStatsBean as data.
 */
package com.dalrevex.dj.home_module.response

import com.dalrevex.dj.business_api.base.BaseResponse

data class GetUserMinStatsResponse(val log: Int, val data: UserMinStatsBean): BaseResponse()
