/*
 * One stored account, keyed by account_id, with its name and email.
 */
package com.dalrevex.dj.business_api.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DjAccountInfo(
    @PrimaryKey val account_id: String,
    val account_name: String,
    val email: String
)
