/*
 * The toInt codes 0 to 3 match the ordinals used by the tab index.
 */
package com.dalrevex.dj.home_module.page.products

/**
 * 数据类型
 */
enum class ProductContentType(val toInt: Int) {
    COSTS(0), CLICKS(1), VIEWS(2), CTR(3)
}
