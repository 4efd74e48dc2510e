package com.dalrevex.dj.business_api.app.model

/**
 * CTR example: 5 clicks over 200 views gives 2.5%.
 */
enum class MinStatsType {
     /** 消费*/
     CONSUME,
     /** 点击*/
     CLICK,
     /** 展示*/
     VIEW,
     /**点击率 */
     CTR  // （点击率= 点击数 /展示数 * 100%）
}
