/*
 * Wraps a list of MinStatsData entries as a single value.
 */
package com.dalrevex.dj.home_module.model

import com.dalrevex.dj.home_module.response.MinStatsData
import java.util.ArrayList

data class ProductLineRealTimeData(
    val data: ArrayList<MinStatsData>
)
