/*
 * Product lines with single-bit codes 1, 2, 4, combinable by bitwise or.
 */
package com.dalrevex.dj.business_api.app.model

/**这里，productLineType可以用位运算符来去到相关的信息
 */
enum class ProductLineType(var toInt :Int){
    SEARCH(1),//PC端
    MOBILE(2),//移动端
    VIEW(4)
}
