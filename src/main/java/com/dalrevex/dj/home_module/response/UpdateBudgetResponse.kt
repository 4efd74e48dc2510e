/*
 * Wraps the UpdateBudgetData payload in the shared BaseResponse type.
 */
package com.dalrevex.dj.home_module.response

import com.dalrevex.dj.business_api.base.BaseResponse

data class UpdateBudgetResponse(val data: UpdateBudgetData): BaseResponse()
