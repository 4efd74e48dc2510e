/*
 * Groups three MinStatsData lists: today_metrics, mom_metrics and yoy_metrics.
 */
package com.dalrevex.dj.home_module.response

data class UserMinStatsBean(
    val mom_metrics: ArrayList<MinStatsData>,
    val today_metrics: ArrayList<MinStatsData>,
    val yoy_metrics: ArrayList<MinStatsData>
)
