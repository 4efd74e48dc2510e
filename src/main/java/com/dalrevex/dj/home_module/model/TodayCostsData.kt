/*
 * Read-only values for clicks, costs, views and ctr, all kept as strings.
 */
package com.dalrevex.dj.home_module.model

data class TodayCostsData(
    val clicks: String,
    val costs: String,
    val views: String,
    val ctr: String
)
