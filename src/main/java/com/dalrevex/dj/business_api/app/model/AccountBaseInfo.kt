package com.dalrevex.dj.business_api.app.model

/**
 * 单个账号信息
 *
 * @property name 账号名称
 * @property companyName 公司名称
 * @property enabled 是否授权
 */
abstract class AccountBaseInfo(
    id : String,
    name: String,
    companyName: String?,
    enabled: Boolean
) {
    // 账号编号
    private val id = id
    // 用户名
    val name = name
    // 公司名
    val companyName = companyName
    // 是否授权
    var enabled:Boolean = enabled
}
