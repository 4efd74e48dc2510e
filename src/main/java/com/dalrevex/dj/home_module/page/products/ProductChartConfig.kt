package com.dalrevex.dj.home_module.page.products

import com.dalrevex.base.DataUtils

object ProductChartConfig {
val hourLabels = arrayListOf("00:00", "04:00", "08:00", "12:00", "16:00", "20:00", "24:00")
val dateFormat = DataUtils.getDateLabels("MM-dd")
val intervalCounts = arrayListOf(288, 24, 24)
/**
 * The setter is private to this object, so other files only read the value 7.
 */
var dayCount: Int = 7
    private set
}
