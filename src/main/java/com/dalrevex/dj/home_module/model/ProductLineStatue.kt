/*
 * Holds three read-only status strings: search, mobile and view.
 */
package com.dalrevex.dj.home_module.model

class ProductLineStatue(
    /*关键字搜索状态*/
    val searchStatue: String,
    /*APP推广状态*/
    val mobileStatue: String,
    /*视频广告状态*/
    val viewStatue: String
) {
}
