/*
 * The codes 1, 2 and 4 differ from the ordinals 0, 1 and 2.
 */
package com.dalrevex.dj.home_module.page.products

/**
 * 产品线类型
 */
enum class ProductLineType(var toInt : Int) {
    SEARCH(1), MOBILE(2), VIEW(4)
}
