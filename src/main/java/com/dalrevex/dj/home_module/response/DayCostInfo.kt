/*
 * Holds one date's views, clicks, costs and ctr as strings; costs and ctr can be reassigned.
 */
package com.dalrevex.dj.home_module.response

data class DayCostInfo(val views: String? = "0", val clicks: String?,
                       var costs: String?, var ctr: String? = "0.00",
                       val date: String)
