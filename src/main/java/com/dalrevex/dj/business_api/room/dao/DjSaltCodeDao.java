/*
 * Room access to the DjSaltCode table, which is read, inserted, updated or cleared as a whole.
 */
package com.dalrevex.dj.business_api.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dalrevex.dj.business_api.room.entity.DjSaltCode;

@Dao
public interface DjSaltCodeDao {
    /**
     * With no LIMIT, Room returns the first row, or null when the table is empty.
     */
    @Query("SELECT * FROM DjSaltCode")
    DjSaltCode getSaltCode();

    @Insert
    void insert(DjSaltCode saltCode);

    /**
     * Returns how many rows matched the entity's primary key; 0 means none was stored.
     */
    @Update
    int update(DjSaltCode saltCode);

    @Query("DELETE FROM DjSaltCode")
    void delete();
}
