/*
 * Setting row keyed by id holding the home refresh time.
 */
package com.dalrevex.dj.business_api.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DjAppSettingInfo(
    @PrimaryKey
    val id: Int,
    val homeFragmentOnResumeRefreshTime: Long
)
