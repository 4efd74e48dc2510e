/*
 * Retrofit form-encoded POST declarations for user/updateBudget, both returning
 * Chx<UpdateBudgetResponse>.
 */
package com.dalrevex.dj.home_module.request

import com.dalrevex.common_api.retrofit.adapter.Chx
import com.dalrevex.dj.home_module.response.UpdateBudgetResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BudgetApi {
    /**
     * Sends a single budget string together with its budget_type code.
     */
    @FormUrlEncoded
    @POST("user/updateBudget")
    fun updateBudget(
        @Field("budget") budget: String,
        @Field("budget_type") budgetType: Int,
    ): Chx<UpdateBudgetResponse>

    /**
     * Uses the same path with a different field set: the mediav budget, plus a morrow budget and
     * its morrow_type.
     */
    @FormUrlEncoded
    @POST("user/updateBudget")
    fun updateBudgetByType(
        @Field("budget_type") budgetType: Int,
        @Field("mediav_budget") mediavBudget: String,
        @Field("morrow_budget") morrowBudget: String,
        @Field("morrow_type") morrowType: Int,
    ): Chx<UpdateBudgetResponse>
}
