/*
 * Account summary model whose balance and remaining days keep the raw text and format it again on
 * every read.
 */
package com.dalrevex.dj.home_module.model

class AccountDetailInfo(
    var accountName: String,
    /*账号状态*/
    var accountStatue: String,
    var adminName: String,
    var budget: Budget,
    /*产品线信息*/
    var productLineStatue: ProductLineStatue,
    var match_test_user: String,
    var goods_package_test_user: String
) {
    /*余额*/
    var balance: String = "0.00"
        get() {
            // Each read passes the stored text through generateAccount, so a negative balance
            // reads as "0.00".
            return generateAccount(field)
        }
    var remainingDays: String = "0"
        get() {
            if (field == "-1") {
                return " —— "
            }
            // For example "1500" reads as ">1000", while "1000" is returned unchanged.
            if (field.isNotEmpty() && field.toInt() > 1000) {
                return ">1000"
            }
            return field
        }
}


/*Cuts the amount to two decimals; null, empty or negative amounts become "0.00"*/
fun generateAccount(costs: String?): String {
    if (costs.isNullOrEmpty()){
        return "0.00"
    }
    if (costs.toDouble() < 0){
        return "0.00"
    }
    val costsSplit = costs.split(".")
    return if (costsSplit.size > 1) {
        // Truncates without rounding: "12.345" gives "12.34", "12.5" has one decimal and is
        // returned as is, and "12" becomes "12.00".
        if (costsSplit[1].length >= 2) {
            "${costsSplit[0]}.${costsSplit[1].substring(0, 2)}"
        } else {
            costs
        }
    } else {
        "${costsSplit[0]}.00"
    }
}
