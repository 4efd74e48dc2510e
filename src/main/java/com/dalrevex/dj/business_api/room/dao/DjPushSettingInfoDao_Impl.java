/*
 * Stores one push value for each account id in the DjPushSettingInfo table. insert writes through
 * a reusable insertion adapter inside a transaction and replaces a row that conflicts on a key.
 * getCurrentAccountPushStatue reads the value of one account, and getAll maps every row back to an
 * entity. Each query acquires a RoomSQLiteQuery and releases it, together with its cursor, in
 * finally.
 */
package com.dalrevex.dj.business_api.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrevex.dj.business_api.room.entity.DjPushSettingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over DjPushSettingInfo, in the shape Room generates. All methods block the calling thread.
 */
public final class DjPushSettingInfoDao_Impl extends DjPushSettingInfoDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor, so its compiled INSERT statement is reused by every call.
   */
  private final EntityInsertionAdapter<DjPushSettingInfo> __insertionAdapterOfDjPushSettingInfo;

  public DjPushSettingInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDjPushSettingInfo = new EntityInsertionAdapter<DjPushSettingInfo>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict OR REPLACE drops the old row and writes the new one instead of
        // failing, so saving the same account twice overwrites the first value.
        return "INSERT OR REPLACE INTO `DjPushSettingInfo`(`_id`,`push`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjPushSettingInfo value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        // push is bound as a long and has no null case, unlike _id.
        stmt.bindLong(2, value.getPush());
      }
    };
  }

  @Override
  public void insert(final DjPushSettingInfo info) {
    // Fails fast when called from inside a suspending transaction, where a blocking call could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDjPushSettingInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getCurrentAccountPushStatue(final String id) {
    // IS instead of = lets a null id match rows whose _id is NULL; with =, a NULL argument would
    // match nothing.
    final String _sql = "SELECT push FROM DjPushSettingInfo WHERE _id IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // When the account has no row the result is 0, the same as a stored 0, so callers cannot
        // tell an unset value from a saved 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DjPushSettingInfo> getAll() {
    final String _sql = "SELECT * FROM DjPushSettingInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      // Sized to the row count so the list does not need to grow.
      final List<DjPushSettingInfo> _result = new ArrayList<DjPushSettingInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new DjPushSettingInfo(_cursor.getString(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfPush)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
