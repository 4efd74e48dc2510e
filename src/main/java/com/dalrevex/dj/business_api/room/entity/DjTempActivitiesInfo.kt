/*
 * Room entity for one cached activity record: an integer primary key plus nullable string fields
 * for the icon and target URLs, title, display, and start and end times.
 */
package com.dalrevex.dj.business_api.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DjTempActivitiesInfo(
    @PrimaryKey var id: Int,
    val icon_url: String?,
    val target_url: String?,
    val title: String?,
    val display: String?,
    val start_time: String?,
    val end_time: String?
)
