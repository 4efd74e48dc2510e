/*
 * Room DAO for QhLoginInfo rows, implemented by QhLoginInfoDao_Impl: read all rows as a list or as
 * observed LiveData, add a list, or clear the table.
 */
package com.dalrevex.dj.business_api.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dalrevex.dj.business_api.room.entity.QhLoginInfo;

import java.util.List;

@Dao
public interface QhLoginInfoDao {
    @Query("SELECT * FROM QhLoginInfo")
    List<QhLoginInfo> getQhLoginInfos();

    @Query("SELECT * FROM QhLoginInfo")
    LiveData<List<QhLoginInfo>> getQhLoginInfosLiveData();

    @Insert
    void insert(List<QhLoginInfo> loginInfos);

    @Query("DELETE FROM QhLoginInfo")
    void delete();
}
