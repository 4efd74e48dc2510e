/*
 * Holds one time_slot's clicks, costs, views and ctr as strings; views defaults to "0", ctr to
 * "0.00".
 */
package com.dalrevex.dj.home_module.response

data class MinStatsData(val clicks: String, var costs: String,
                        val time_slot: String, val views: String? = "0",
                        var ctr: String? = "0.00")
