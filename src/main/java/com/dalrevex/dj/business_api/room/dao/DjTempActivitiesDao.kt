/*
 * Reads and writes the activity record kept at id 100: insert replaces a conflicting row, delete
 * clears the table, and the readers return that row as LiveData or its url or title alone.
 */
package com.dalrevex.dj.business_api.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalrevex.dj.business_api.room.entity.DjTempActivitiesInfo

@Dao
interface DjTempActivitiesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: DjTempActivitiesInfo)

    @Query("DELETE FROM DjTempActivitiesInfo")
    fun delete()

    /**
     * Emits null while row 100 is absent.
     */
    @Query("SELECT * FROM DjTempActivitiesInfo WHERE id IS 100")
    fun getTempActivitiesInfo(): LiveData<DjTempActivitiesInfo>

    /**
     * Null when row 100 is missing or has no url.
     */
    @Query("SELECT target_url FROM DjTempActivitiesInfo WHERE id IS 100")
    fun getPageUrl(): String?

    @Query("SELECT title FROM DjTempActivitiesInfo WHERE id IS 100")
    fun getActivityTitle(): String?
}
