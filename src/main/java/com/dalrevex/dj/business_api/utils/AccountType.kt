/*
 * Account kinds, each carrying the lowercase string code held in value.
 */
package com.dalrevex.dj.business_api.utils

enum class AccountType(val value: String) {
    CRM("crm"),//代理账户
    NORMAL("normal"),
    SUPER("super")
}
