/*
 * One product line's metrics kept as text; todayCosts is cut to two decimals by generateAccount on
 * every read.
 */
package com.dalrevex.dj.home_module.model

import com.dalrevex.dj.business_api.app.model.ProductLineType

class ProductLine(
    var productLineName: ProductLineType?,
    var todayClicks: String,
    var todayViews: String,
    var todayCtr: String
) {
    var todayCosts: String = "0.00"
        get() {
            return generateAccount(field)
        }
}
