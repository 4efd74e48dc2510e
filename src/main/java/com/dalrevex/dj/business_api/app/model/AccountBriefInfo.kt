/*
 * Holds one account's identity fields and passes them up to AccountBaseInfo, where companyName2
 * becomes companyName and enabled starts false. Remark, note and productLineType are mutable
 * extras set after construction. Equality, hash and string form are written by hand over the nine
 * constructor properties only.
 */
package com.dalrevex.dj.business_api.app.model

/**
 * 账号详细信息
 */
class AccountBriefInfo(
    val accountName: String,
    val parentAccountName: String?,
    val companyName2: String?,
    val accountId: String,
    val token: String,
    val type: String,
    val saltCode: String,
    val q: String,
    val t: String
) : AccountBaseInfo(accountId, accountName, companyName2, false) {
    // 备注
    var remark: String = ""
    // 备注
    var note: String = ""
    //查询类型
    var productLineType = ProductLineType.SEARCH

    /**
     * Sets the inherited enabled flag, which the constructor always starts at false.
     */
    fun setAccountEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Compares only the nine constructor properties, so accounts that differ only in enabled,
     * remark, note or productLineType count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountBriefInfo) return false

        if (accountName != other.accountName) return false
        if (parentAccountName != other.parentAccountName) return false
        if (companyName2 != other.companyName2) return false
        if (accountId != other.accountId) return false
        if (token != other.token) return false
        if (type != other.type) return false
        if (saltCode != other.saltCode) return false
        if (q != other.q) return false
        if (t != other.t) return false

        return true
    }

    /**
     * Folds the same nine properties as equals, multiplying by 31 at each step and using 0 for
     * null, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = accountName.hashCode()
        result = 31 * result + (parentAccountName?.hashCode() ?: 0)
        result = 31 * result + (companyName2?.hashCode() ?: 0)
        result = 31 * result + accountId.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + saltCode.hashCode()
        result = 31 * result + q.hashCode()
        result = 31 * result + t.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountBriefInfo(accountName=$accountName, parentAccountName=$parentAccountName, " +
                "companyName=$companyName2, accountId=$accountId, token=$token, type=$type, " +
                "saltCode=$saltCode, q=$q, t=$t)"
    }
}
