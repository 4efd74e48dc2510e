/*
 * Stores one push switch value per account id: insert replaces the row with the same _id, and
 * getCurrentAccountPushStatue reads that account's value.
 */
package com.dalrevex.dj.business_api.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalrevex.dj.business_api.room.entity.DjPushSettingInfo

@Dao
abstract class DjPushSettingInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(info: DjPushSettingInfo)

    /**
     * When no row has this id the result is 0.
     */
    @Query("SELECT push FROM DjPushSettingInfo WHERE _id IS :id")
    abstract fun getCurrentAccountPushStatue(id: String): Int

    @Query("SELECT * FROM DjPushSettingInfo")
    abstract fun getAll(): List<DjPushSettingInfo>
}
