/*
 * Carries the home account header values; when the caller omits accountType,
 * AccountManager.getAccountType() is called at construction, and the budget flag defaults to
 * false.
 */
package com.dalrevex.dj.home_module.customView.home

import com.dalrevex.dj.business_api.utils.AccountType
import com.dalrevex.dj.business_api.utils.AccountManager

data class HomeAccountInfoModel(
    val accountName: String,
    val accountBalance: String,
    val accountStatue: String,
    val accountRemainingDays: String,
    val accountBudgetStatue: Boolean = false,
    val accountType: AccountType = AccountManager.getAccountType(),
    val accountLevel: String
)
