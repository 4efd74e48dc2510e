/*
 * Room DAO for the DjCookie table, read as a single record: getCookie gives the first row or null,
 * and update returns the rows changed.
 */
package com.dalrevex.dj.business_api.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dalrevex.dj.business_api.room.entity.DjCookie;

@Dao
public interface DjCookieDao {
    @Query("SELECT * FROM DjCookie")
    DjCookie getCookie();

    @Insert
    void insert(DjCookie headers);

    @Update
    int update(DjCookie headers);

    @Query("DELETE FROM DjCookie")
    void delete();
}
