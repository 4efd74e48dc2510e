/*
 * Room access to stored accounts: insert suspends and replaces any row sharing its account_id, and
 * delete clears the table.
 */
package com.dalrevex.dj.business_api.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalrevex.dj.business_api.room.entity.DjAccountInfo

@Dao
interface DjAccountDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: DjAccountInfo)

    @Query("DELETE FROM DjAccountInfo")
    fun delete()
}
