/*
 * Holds a single integer, affectedRecords.
 */
package com.dalrevex.dj.home_module.response

data class UpdateBudgetData(val affectedRecords: Int)
