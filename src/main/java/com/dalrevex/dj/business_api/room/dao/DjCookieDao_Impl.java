/*
 * Implements DjCookieDao as blocking calls on a RoomDatabase. The insert, update and delete
 * statements are prepared once in the constructor. Each write runs in its own transaction, which
 * commits only after setTransactionSuccessful is reached. getCookie maps the first row of DjCookie
 * into a new DjCookie object.
 */
package com.dalrevex.dj.business_api.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrevex.dj.business_api.room.entity.DjCookie;

public final class DjCookieDao_Impl implements DjCookieDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DjCookie> __insertionAdapterOfDjCookie;

  private final EntityDeletionOrUpdateAdapter<DjCookie> __updateAdapterOfDjCookie;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DjCookieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDjCookie = new EntityInsertionAdapter<DjCookie>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert whose _id already exists throw a constraint error and roll
        // back. An existing row must be updated or deleted first.
        return "INSERT OR ABORT INTO `DjCookie`(`_id`,`Q`,`T`,`token`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjCookie value) {
        // _id is an int field bound as a long; null string fields are bound as SQL NULL.
        stmt.bindLong(1, value._id);
        if (value.Q == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.Q);
        }
        if (value.T == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.T);
        }
        if (value.token == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.token);
        }
      }
    };
    this.__updateAdapterOfDjCookie = new EntityDeletionOrUpdateAdapter<DjCookie>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the object, and the row is found by its _id, bound again
        // as the fifth parameter.
        return "UPDATE OR ABORT `DjCookie` SET `_id` = ?,`Q` = ?,`T` = ?,`token` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjCookie value) {
        stmt.bindLong(1, value._id);
        if (value.Q == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.Q);
        }
        if (value.T == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.T);
        }
        if (value.token == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.token);
        }
        stmt.bindLong(5, value._id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DjCookie";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DjCookie headers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDjCookie.insert(headers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DjCookie headers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows matched the _id. With no match the result is 0 and nothing is
      // written.
      int _total = 0;
      _total += __updateAdapterOfDjCookie.handle(headers);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally, so it is back for reuse even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public DjCookie getCookie() {
    final String _sql = "SELECT * FROM DjCookie";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each lookup throws IllegalArgumentException if the column is missing from the result,
      // which surfaces a table that does not match the entity.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfQ = CursorUtil.getColumnIndexOrThrow(_cursor, "Q");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "T");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final DjCookie _result;
      // Only the first row is read and any others are ignored. An empty table yields null, so
      // callers must check before use.
      if (_cursor.moveToFirst()) {
        _result = new DjCookie();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result.Q = _cursor.getString(_cursorIndexOfQ);
        _result.T = _cursor.getString(_cursorIndexOfT);
        _result.token = _cursor.getString(_cursorIndexOfToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
