/*
 * Implements DjAppSettingInfoDao as blocking calls on a RoomDatabase, for a table keyed by id that
 * stores homeFragmentOnResumeRefreshTime. Each write runs in its own transaction. insert replaces
 * a row with the same id, the update rewrites the row whose id matches, and delte empties the
 * table. The read returns the stored time from the first row, or 0.
 */
package com.dalrevex.dj.business_api.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrevex.dj.business_api.room.entity.DjAppSettingInfo;

public final class DjAppSettingInfoDao_Impl implements DjAppSettingInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DjAppSettingInfo> __insertionAdapterOfDjAppSettingInfo;

  private final EntityDeletionOrUpdateAdapter<DjAppSettingInfo> __updateAdapterOfDjAppSettingInfo;

  private final SharedSQLiteStatement __preparedStmtOfDelte;

  public DjAppSettingInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDjAppSettingInfo = new EntityInsertionAdapter<DjAppSettingInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row that has the same id.
        return "INSERT OR REPLACE INTO `DjAppSettingInfo`(`id`,`homeFragmentOnResumeRefreshTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjAppSettingInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHomeFragmentOnResumeRefreshTime());
      }
    };
    this.__updateAdapterOfDjAppSettingInfo = new EntityDeletionOrUpdateAdapter<DjAppSettingInfo>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, once as the new value and once in the WHERE clause, so the row
        // keeps its key.
        return "UPDATE OR ABORT `DjAppSettingInfo` SET `id` = ?,`homeFragmentOnResumeRefreshTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjAppSettingInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHomeFragmentOnResumeRefreshTime());
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDelte = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DjAppSettingInfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DjAppSettingInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDjAppSettingInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHomeFragmentLastRefreshTimeWhenOnResume(final DjAppSettingInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but that count is dropped here. An info whose
      // id has no row therefore changes nothing and raises no error; only insert creates the row.
      __updateAdapterOfDjAppSettingInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delte() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelte.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelte.release(_stmt);
    }
  }

  @Override
  public long getHomeFragmentLastOnResumeRefreshTime() {
    // With no WHERE clause, only the first row the cursor returns is read. The lowercase table
    // name still matches because SQLite table names are case-insensitive.
    final String _sql = "SELECT homeFragmentOnResumeRefreshTime  FROM djappsettinginfo  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      // An empty table gives 0, so a stored 0 looks the same as no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
