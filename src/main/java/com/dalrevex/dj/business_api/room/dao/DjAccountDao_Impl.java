/*
 * Backs DjAccountDao with a RoomDatabase. insert saves one DjAccountInfo as a suspend call that
 * CoroutinesRoom runs inside a transaction. delete clears the whole table as a blocking call. Both
 * SQL statements are prepared once in the constructor and reused.
 */
package com.dalrevex.dj.business_api.room.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrevex.dj.business_api.room.entity.DjAccountInfo;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DjAccountDao_Impl implements DjAccountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DjAccountInfo> __insertionAdapterOfDjAccountInfo;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DjAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDjAccountInfo = new EntityInsertionAdapter<DjAccountInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row with the same account_id instead of failing on the conflict.
        return "INSERT OR REPLACE INTO `DjAccountInfo`(`account_id`,`account_name`,`email`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjAccountInfo value) {
        // A null field is bound as SQL NULL, so all three placeholders always receive a value.
        if (value.getAccount_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccount_id());
        }
        if (value.getAccount_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount_name());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DjAccountInfo";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DjAccountInfo accountInfo,
      Continuation<? super Unit> continuation) {
    // The Continuation parameter and Object result are the Kotlin suspend calling form. Passing
    // true makes CoroutinesRoom run the Callable on Room's transaction executor, not on the
    // caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDjAccountInfo.insert(accountInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it goes
    // back for reuse even when the delete throws.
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
}
