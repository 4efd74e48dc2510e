/*
 * Room DAO for DjLoginInfo rows: list reads, a LiveData list that Room refreshes when the table
 * changes, bulk insert and clear-all.
 */
package com.dalrevex.dj.business_api.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dalrevex.dj.business_api.room.entity.DjLoginInfo;

import java.util.List;

@Dao
public interface DjLoginInfoDao {
    @Query("SELECT * FROM DjLoginInfo")
    List<DjLoginInfo> getDjLoginInfos();

    @Query("SELECT * FROM DjLoginInfo")
    LiveData<List<DjLoginInfo>> getDjLoginInfosLiveData();

    @Insert
    void insert(List<DjLoginInfo> info);

    @Query("DELETE FROM DjLoginInfo")
    void delete();


    /**
     * LIKE uses the key as given, so the caller supplies any wildcards, e.g. "%sales%".
     */
    @Query("SELECT * FROM DjLoginInfo WHERE crm_role_name LIKE :key")
    List<DjLoginInfo> queryLoginInfosByKey(String key);

    /**
     * IS also matches null, unlike =, so a null uid finds a row whose advisor_id is null.
     */
    @Query("SELECT * FROM DJLOGININFO WHERE advisor_id IS :uid")
    DjLoginInfo queryLoginInfoByUid(String uid);
}
