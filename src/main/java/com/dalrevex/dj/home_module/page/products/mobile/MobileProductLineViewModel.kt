/*
 * Reuses the shared product line view model for the mobile tab. The only change is that its
 * default line type is MOBILE.
 */
package com.dalrevex.dj.home_module.page.products.mobile

import com.dalrevex.dj.home_module.page.products.ProductLineRepository
import com.dalrevex.dj.home_module.page.products.ProductLineType
import com.dalrevex.dj.home_module.page.products.ProductLineViewModel

//移动产品线的viewModel
class MobileProductLineViewModel(private val repository: ProductLineRepository):ProductLineViewModel(repository) {
    override fun getDefaultLineType(): ProductLineType = ProductLineType.MOBILE
}
