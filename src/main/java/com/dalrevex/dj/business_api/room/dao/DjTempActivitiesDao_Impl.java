/*
 * Keeps one activity record, the row with id 100, in DjTempActivitiesInfo. Writes go through an
 * insertion adapter and a shared DELETE statement, each inside its own transaction. Reads select
 * row 100 either as LiveData or as a single text column through queryText. Every read acquires a
 * RoomSQLiteQuery and releases it once the cursor is done, except the LiveData query, which keeps
 * its statement for as long as its callable lives.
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

import com.dalrevex.dj.business_api.room.entity.DjTempActivitiesInfo;

import java.util.concurrent.Callable;

/**
 * DAO over DjTempActivitiesInfo, in the shape Room generates. All methods but the LiveData query
 * block the calling thread.
 */
public final class DjTempActivitiesDao_Impl implements DjTempActivitiesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DjTempActivitiesInfo> __insertionAdapterOfDjTempActivitiesInfo;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DjTempActivitiesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDjTempActivitiesInfo = new EntityInsertionAdapter<DjTempActivitiesInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert with an existing id overwrite that row instead of
        // failing; bind below fills the seven placeholders in this column order.
        return "INSERT OR REPLACE INTO `DjTempActivitiesInfo`(`id`,`icon_url`,`target_url`,`title`,`display`,`start_time`,`end_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjTempActivitiesInfo value) {
        // The id is always bound as a number, while every text field goes through bindText so a
        // null field is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getIcon_url());
        bindText(stmt, 3, value.getTarget_url());
        bindText(stmt, 4, value.getTitle());
        bindText(stmt, 5, value.getDisplay());
        bindText(stmt, 6, value.getStart_time());
        bindText(stmt, 7, value.getEnd_time());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears every row in the table, not only id 100.
        final String _query = "DELETE FROM DjTempActivitiesInfo";
        return _query;
      }
    };
  }

  /**
   * Binds NULL for a null value and the string otherwise, keeping the placeholder index the caller
   * gives.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final DjTempActivitiesInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDjTempActivitiesInfo.insert(info);
      // Marking success before endTransaction commits the insert; if insert throws, this is
      // skipped and endTransaction in finally rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back to the adapter even when the delete throws.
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
  public LiveData<DjTempActivitiesInfo> getTempActivitiesInfo() {
    // Only the row with id 100 is read, and only the cursor's first row is used.
    final String _sql = "SELECT * FROM DjTempActivitiesInfo WHERE id IS 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable is re-run whenever DjTempActivitiesInfo is invalidated while the LiveData is
    // observed; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DjTempActivitiesInfo"}, false, new Callable<DjTempActivitiesInfo>() {
      @Override
      public DjTempActivitiesInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // An empty table, or no row with id 100, makes the LiveData emit null.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Columns are found by name, so the order SELECT * returns them in does not matter; a
          // missing column throws.
          return new DjTempActivitiesInfo(
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "target_url")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "display")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "start_time")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "end_time")));
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The one statement serves every re-run of the callable, so it is released only when the
        // callable itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public String getPageUrl() {
    return queryText("SELECT target_url FROM DjTempActivitiesInfo WHERE id IS 100");
  }

  @Override
  public String getActivityTitle() {
    return queryText("SELECT title FROM DjTempActivitiesInfo WHERE id IS 100");
  }

  /**
   * Returns column 0 of the first row as text, or null when no row matches; the cursor and
   * statement are released in finally even if reading throws.
   */
  private String queryText(String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      return _cursor.moveToFirst() ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
