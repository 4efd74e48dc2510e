/*
 * Holds total costs, costs, views and clicks as strings. When the app_ and mv_ groups are omitted,
 * their costs default to "0.00", their views to "0" and their clicks to an empty string.
 */
package com.dalrevex.dj.home_module.response

data class TodayCostDjBean(val total_costs: String,
                           val costs: String, val views: String, val clicks: String,
                           val app_costs: String = "0.00", val app_views: String = "0", val app_clicks: String = "",
                           val mv_costs: String = "0.00", val mv_views: String = "0", val mv_clicks: String = "")
