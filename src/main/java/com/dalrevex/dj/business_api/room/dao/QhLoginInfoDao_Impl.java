/*
 * Stores login entries in QhLoginInfo. A list is inserted in one transaction and delete clears the
 * table. Reading every row builds a new QhLoginInfo list field by field. The LiveData read reuses
 * that same method, so both return the same rows.
 */
package com.dalrevex.dj.business_api.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrevex.dj.business_api.room.entity.QhLoginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over QhLoginInfo, in the shape Room generates. All methods block the calling thread.
 */
public final class QhLoginInfoDao_Impl implements QhLoginInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QhLoginInfo> __insertionAdapterOfQhLoginInfo;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public QhLoginInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQhLoginInfo = new EntityInsertionAdapter<QhLoginInfo>(__db) {
      // OR ABORT makes a row whose _id already exists throw instead of replacing it.
      @Override
      public String createQuery() {
        // `_id` 0 is bound as NULL, so AUTOINCREMENT assigns it.
        return "INSERT OR ABORT INTO `QhLoginInfo`(`_id`,`head_url`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QhLoginInfo value) {
        stmt.bindLong(1, value._id);
        // A null head_url or name is stored as SQL NULL.
        if (value.head_url == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.head_url);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every login row is removed.
        final String _query = "DELETE FROM QhLoginInfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<QhLoginInfo> loginInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so if any row fails, setTransactionSuccessful is
      // skipped and endTransaction rolls back the rows already inserted.
      __insertionAdapterOfQhLoginInfo.insert(loginInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, and in finally, so it returns
      // to the pool even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<QhLoginInfo> getQhLoginInfos() {
    final String _sql = "SELECT * FROM QhLoginInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are resolved once before the loop; a missing column throws here, before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "head_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // An empty table yields an empty list, never null; getCount only sizes the list up front.
      final List<QhLoginInfo> _result = new ArrayList<QhLoginInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QhLoginInfo _item = new QhLoginInfo();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item.head_url = _cursor.getString(_cursorIndexOfHeadUrl);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the statement in finally frees both even when mapping a
      // row throws.
      _statement.release();
    }
  }

  // Re-runs getQhLoginInfos whenever the QhLoginInfo table changes, once observed.
  @Override
  public LiveData<List<QhLoginInfo>> getQhLoginInfosLiveData() {
    return __db.getInvalidationTracker().createLiveData(new String[]{"QhLoginInfo"}, false, this::getQhLoginInfos);
  }
}
