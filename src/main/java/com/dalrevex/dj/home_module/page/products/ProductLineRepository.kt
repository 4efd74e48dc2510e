/*
 * Declares the data source for the product-line view model: a suspending fetch filtered by line,
 * time range, device and content, plus a nullable accessor for per-slot stats.
 */
package com.dalrevex.dj.home_module.page.products

import android.util.SparseArray
import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.home_module.model.ProductLineRealTimeData
import com.dalrevex.dj.home_module.response.MinStatsData

interface ProductLineRepository {
    suspend fun fetchRealTimeData(
        productLineType: ProductLineType,
        timeDurationType: ProductTimeDurationType,
        deviceType: ProductDeviceType,
        contentType: ProductContentType
    ): Result<ProductLineRealTimeData>

    fun getSparseStats(): SparseArray<MinStatsData>?

}
