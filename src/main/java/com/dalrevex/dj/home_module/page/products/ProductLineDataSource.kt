package com.dalrevex.dj.home_module.page.products

import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.home_module.model.ProductLineRealTimeData

/**
 * The repository chooses the remote or local implementation per its useRemote flag.
 */
interface ProductLineDataSource {

    /**
     * Gets the realtime minute data from the data source
     */
    suspend fun getRealTimeData(
        lineType: ProductLineType, timeDuration: ProductTimeDurationType,
        deviceType: ProductDeviceType, contentType: ProductContentType
    ): Result<ProductLineRealTimeData>

}
