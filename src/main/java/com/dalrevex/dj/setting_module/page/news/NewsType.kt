package com.dalrevex.dj.setting_module.page.news

/**
 * 消息类型
 */
enum class NewsType(var toInt: Int) {
    /**
     * 全部
     * toInt = 0
     */
    ALL(0),

    /**
     * toInt = 1
     */
    NSF(1),

    /**
     * toInt = 2
     */
    BBTT(2),

    /**
     * toInt = 3
     */
    TD(3),

    /**
     * 通知
     * ordinal = 4
     */
    NOTIFICATION(4)
}
