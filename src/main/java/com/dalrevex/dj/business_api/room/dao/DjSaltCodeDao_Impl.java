/*
 * Reads and writes salt codes in the DjSaltCode table. insert adds a row and aborts on a key
 * conflict. update rewrites the row that matches the entity's _id and returns how many rows
 * changed. delete empties the table, and getSaltCode returns the first row or null. Every write
 * runs in a transaction, and the two adapters and the delete statement are built once and reused.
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

import com.dalrevex.dj.business_api.room.entity.DjSaltCode;

/**
 * DAO over DjSaltCode, in the shape Room generates. All methods block the calling thread.
 */
public final class DjSaltCodeDao_Impl implements DjSaltCodeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DjSaltCode> __insertionAdapterOfDjSaltCode;

  private final EntityDeletionOrUpdateAdapter<DjSaltCode> __updateAdapterOfDjSaltCode;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DjSaltCodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDjSaltCode = new EntityInsertionAdapter<DjSaltCode>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert whose _id already exists fail with an exception instead of
        // replacing the row, so a caller that already has a row should use update.
        return "INSERT OR ABORT INTO `DjSaltCode`(`_id`,`saltCode`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjSaltCode value) {
        // _id is bound with no null check, whereas saltCode may be bound as NULL.
        stmt.bindLong(1, value._id);
        if (value.saltCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.saltCode);
        }
      }
    };
    this.__updateAdapterOfDjSaltCode = new EntityDeletionOrUpdateAdapter<DjSaltCode>(__db) {
      @Override
      public String createQuery() {
        // The new _id and the WHERE key come from the same field, so the row keeps its own id; an
        // entity whose _id matches no row changes nothing.
        return "UPDATE OR ABORT `DjSaltCode` SET `_id` = ?,`saltCode` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjSaltCode value) {
        stmt.bindLong(1, value._id);
        if (value.saltCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.saltCode);
        }
        // The third placeholder is the WHERE key, so it must carry the same _id as the first.
        stmt.bindLong(3, value._id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DjSaltCode";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DjSaltCode saltCode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDjSaltCode.insert(saltCode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DjSaltCode saltCode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed, 0 when no row has this _id; that count is
      // returned only after the transaction has been marked successful.
      _total += __updateAdapterOfDjSaltCode.handle(saltCode);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released only after the transaction
    // ends, so later calls can reuse the compiled DELETE.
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
  public DjSaltCode getSaltCode() {
    final String _sql = "SELECT * FROM DjSaltCode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSaltCode = CursorUtil.getColumnIndexOrThrow(_cursor, "saltCode");
      final DjSaltCode _result;
      // Only the first row is read and any later rows are ignored; an empty table gives null.
      if (_cursor.moveToFirst()) {
        _result = new DjSaltCode();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        // saltCode comes back null when the column holds NULL.
        _result.saltCode = _cursor.getString(_cursorIndexOfSaltCode);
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
