/*
 * Per-account push switch stored as an Int, keyed by account id.
 */
package com.dalrevex.dj.business_api.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DjPushSettingInfo(
    /** 账号id **/
    @PrimaryKey
    val _id: String,
    /** 该账号的推送消息开关 **/
    val push: Int
)
