/*
 * Holds four budget values as text, each defaulting to "0".
 */
package com.dalrevex.dj.home_module.model

data class Budget(
    /*搜索广告允许最大预算*/
    var searchBudget: String = "0",
    var appBudget: String = "0",
    var viewBudget: String = "0",
    var viewMorrowBudget: String = "0"
)
