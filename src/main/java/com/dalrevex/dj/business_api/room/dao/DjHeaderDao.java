/*
 * Room DAO for the DjHeader table, used as a single record: getDjHeader returns the first row or
 * null, and update returns the rows changed.
 */
package com.dalrevex.dj.business_api.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dalrevex.dj.business_api.room.entity.DjHeader;

@Dao
public interface DjHeaderDao {

    @Query("SELECT * FROM DjHeader")
    DjHeader getDjHeader();

    @Insert
    void insert(DjHeader headers);

    @Update
    int update(DjHeader headers);

    @Query("DELETE FROM DjHeader")
    void delete();
}
