/*
 * Implements the product line data source with no data: every real-time request fails with an
 * error Result, whatever its type, duration, device or content.
 */
package com.dalrevex.dj.home_module.page.products

import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.home_module.model.ProductLineRealTimeData

class LocalProductDataSource:ProductLineDataSource {
    override suspend fun getRealTimeData(type: ProductLineType, duration: ProductTimeDurationType, device: ProductDeviceType, content: ProductContentType): Result<ProductLineRealTimeData> {
        return Result.Error(Exception("local getRealTimeData error"))
    }
}
