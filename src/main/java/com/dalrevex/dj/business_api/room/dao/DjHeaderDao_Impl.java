/*
 * Implements DjHeaderDao with blocking calls on a RoomDatabase, mapping DjHeader objects to the
 * _id, OptUserId and OptUserType columns. Statements are built once in the constructor and reused.
 * Every write is wrapped in a transaction that commits only after setTransactionSuccessful, so an
 * exception leaves the table as it was. getDjHeader reads back just the first row.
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

import com.dalrevex.dj.business_api.room.entity.DjHeader;

public final class DjHeaderDao_Impl implements DjHeaderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DjHeader> __insertionAdapterOfDjHeader;

  private final EntityDeletionOrUpdateAdapter<DjHeader> __updateAdapterOfDjHeader;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DjHeaderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDjHeader = new EntityInsertionAdapter<DjHeader>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: inserting an _id that already exists throws and rolls back, so a second header
        // needs update or delete first.
        return "INSERT OR ABORT INTO `DjHeader`(`_id`,`OptUserId`,`OptUserType`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjHeader value) {
        // Null strings become SQL NULL; _id is widened from int to long for binding.
        stmt.bindLong(1, value._id);
        if (value.OptUserId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.OptUserId);
        }
        if (value.OptUserType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.OptUserType);
        }
      }
    };
    this.__updateAdapterOfDjHeader = new EntityDeletionOrUpdateAdapter<DjHeader>(__db) {
      @Override
      public String createQuery() {
        // All columns are set from the object, and the last placeholder repeats _id to pick the
        // row. For example, an object with _id 1 rewrites only the row whose _id is 1.
        return "UPDATE OR ABORT `DjHeader` SET `_id` = ?,`OptUserId` = ?,`OptUserType` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjHeader value) {
        stmt.bindLong(1, value._id);
        if (value.OptUserId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.OptUserId);
        }
        if (value.OptUserType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.OptUserType);
        }
        stmt.bindLong(4, value._id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DjHeader";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DjHeader headers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDjHeader.insert(headers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DjHeader headers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The result is the number of rows whose _id matched; 0 means nothing was written, and the
      // caller may need insert instead.
      _total += __updateAdapterOfDjHeader.handle(headers);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it in finally, so the shared statement is
    // freed on success and on failure.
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
  public DjHeader getDjHeader() {
    final String _sql = "SELECT * FROM DjHeader";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if this blocking read is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOptUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "OptUserId");
      final int _cursorIndexOfOptUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "OptUserType");
      final DjHeader _result;
      // A table with no rows yields null; with several rows, the later ones are skipped.
      if (_cursor.moveToFirst()) {
        _result = new DjHeader();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result.OptUserId = _cursor.getString(_cursorIndexOfOptUserId);
        _result.OptUserType = _cursor.getString(_cursorIndexOfOptUserType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
