package com.dalrevex.dj.home_module.customView.tab

/**
 * 标签类型和标签内容数据类
 *
 * @param tabType 标签类型
 * @param tabContent 标签内容
 */
@Suppress("KDocUnresolvedReference")
data class TabBean(val tabType: String, val tabContent : String)
