/*
 * The codes are not ordinals: PC is at index 1 but has code 3.
 */
package com.dalrevex.dj.home_module.page.products

/**
 * 设备类型
 */
enum class ProductDeviceType(var toInt: Int) {
    ALL(0), PC(3), MOBILE(4)
}
