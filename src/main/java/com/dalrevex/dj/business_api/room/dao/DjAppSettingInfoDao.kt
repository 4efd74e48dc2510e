/*
 * Keeps the home screen's last on-resume refresh time in a setting row keyed by id; update changes
 * only an existing row, so insert must come first.
 */
package com.dalrevex.dj.business_api.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalrevex.dj.business_api.room.entity.DjAppSettingInfo

@Dao
interface DjAppSettingInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: DjAppSettingInfo)

    /**
     * No WHERE: the first row's value, or 0 for an empty table.
     */
    @Query("SELECT homeFragmentOnResumeRefreshTime  FROM djappsettinginfo  ")
    fun getHomeFragmentLastOnResumeRefreshTime(): Long

    @Query("DELETE FROM DjAppSettingInfo")
    fun delte()

    @Update
    fun updateHomeFragmentLastRefreshTimeWhenOnResume(info: DjAppSettingInfo)
}
