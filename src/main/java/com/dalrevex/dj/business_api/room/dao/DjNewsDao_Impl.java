/*
 * Stores and reads DjNewsInfo items in the news table, where each item is one row of nine columns
 * and its three boolean flags are stored as 1 or 0. Writes go through an insertion, a deletion and
 * an update adapter or through three reusable delete statements, and each write runs inside a
 * transaction that commits only when its step returns without throwing. Reads come in three
 * shapes: blocking calls that run once and return a list or a single item, LiveData objects that
 * rerun a query bound once whenever the news table changes, and paging factories whose data
 * sources load the result a page at a time. All filters use SQL IS, so a null account id or news
 * id matches rows whose column holds NULL. The same column-by-column mapping turns each cursor row
 * back into a DjNewsInfo.
 */
package com.dalrevex.dj.business_api.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrevex.dj.business_api.room.entity.DjNewsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The unchecked kind covers the raw adapter field types declared below, whose insert and handle
 * calls receive DjNewsInfo values without a generic check; the deprecation kind covers deprecated
 * library types and calls used in this class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DjNewsDao_Impl implements DjNewsDao {
  // One database handle serves the whole class. The adapters and shared statements are built
  // against it, and the LiveData callables and paging data sources capture it to run their queries
  // later, after the method that created them has returned.
  private final RoomDatabase __db;

  // Holds the INSERT OR IGNORE text and its binder. insertNews and insertNewsList both go through
  // this adapter, so a change to its column list or conflict rule affects both of them.
  private final EntityInsertionAdapter __insertionAdapterOfDjNewsInfo;

  // Deletes by newsId alone. Its binder reads no other field of the entity, so a DjNewsInfo with
  // only its id filled in is enough to remove the stored row.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDjNewsInfo;

  // Rewrites all nine columns of the row whose newsId matches. A partly filled DjNewsInfo
  // therefore overwrites the stored values with its own nulls, false flags or zero type; no column
  // is merged with what was there before.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDjNewsInfo;

  // Reusable compiled statement for deleteAll. It is taken with acquire and given back with
  // release within the one method call, which lets later calls reuse the compiled form.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Backs deleteUnShowNews; its SQL has no placeholder, so nothing is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnShowNews;

  // Backs deleteNewsFrom; its one placeholder receives the cutoff value on every call before the
  // statement executes.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNewsFrom;

  // Only sets up SQL text and binding rules. No statement touches the database until one of the
  // write methods below runs.
  public DjNewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDjNewsInfo = new EntityInsertionAdapter<DjNewsInfo>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means that a row conflicting with a key or uniqueness constraint on the table
        // is dropped without an error, and the stored row keeps its old values. Inserting an item
        // a second time therefore does not refresh its flags; updateNews is the write that does
        // that.
        return "INSERT OR IGNORE INTO `news`(`newsId`,`accountId`,`title`,`content`,`time`,`watched`,`show`,`choose`,`newsType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjNewsInfo value) {
        if (value.getNewsId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNewsId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        // Each boolean becomes 1 or 0. For example watched true, show false and choose true bind
        // 1, 0 and 1 to positions 6, 7 and 8. These stored numbers are what the IS 1 and IS 0
        // filters in the reads compare against.
        final int _tmp;
        _tmp = value.getWatched() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShow() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getChoose() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // newsType is an int widened to long. The type filters in the list and paged queries
        // compare against this stored number directly.
        stmt.bindLong(9, value.getNewsType());
      }
    };
    this.__deletionAdapterOfDjNewsInfo = new EntityDeletionOrUpdateAdapter<DjNewsInfo>(__db) {
      @Override
      public String createQuery() {
        // Uses = rather than IS. When newsId is null the bound NULL makes the comparison unknown
        // for every row, so nothing is deleted.
        return "DELETE FROM `news` WHERE `newsId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjNewsInfo value) {
        if (value.getNewsId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNewsId());
        }
      }
    };
    this.__updateAdapterOfDjNewsInfo = new EntityDeletionOrUpdateAdapter<DjNewsInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw. updateNews lets that exception pass up, so
        // its transaction is never marked successful and is rolled back. The SET list also assigns
        // newsId, with the same value the WHERE clause looks up.
        return "UPDATE OR ABORT `news` SET `newsId` = ?,`accountId` = ?,`title` = ?,`content` = ?,`time` = ?,`watched` = ?,`show` = ?,`choose` = ?,`newsType` = ? WHERE `newsId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DjNewsInfo value) {
        // Positions 1 to 9 bind the same way as in the insert binder. The two binders must stay in
        // step with each other and with the constructor argument order of DjNewsInfo used by every
        // read below.
        if (value.getNewsId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNewsId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        final int _tmp;
        _tmp = value.getWatched() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShow() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getChoose() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getNewsType());
        // Position 10 is the WHERE key. It gets the same newsId as position 1, so the row keeps
        // its id. If no row has this id nothing changes and no error is raised, and a null id
        // matches no row because the WHERE clause uses =.
        if (value.getNewsId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNewsId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of every account is removed. LiveData objects and paged
        // sources that watch news see the table change afterwards.
        final String _query = "DELETE FROM news";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUnShowNews = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS 0 removes only rows whose show value is stored as 0. A row with NULL in show does not
        // satisfy IS 0 and stays.
        final String _query = "DELETE FROM news WHERE show IS 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNewsFrom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: a row whose time equals the bound cutoff is kept. The cutoff is bound
        // as a long in deleteNewsFrom.
        final String _query = "DELETE FROM news WHERE time < ?";
        return _query;
      }
    };
  }

  // Inserts one item inside its own transaction. If the insert throws, the transaction is rolled
  // back and the exception reaches the caller. A conflicting item is skipped without an error by
  // the OR IGNORE rule.
  @Override
  public void insertNews(DjNewsInfo bean) {
    // Throws if called from within a suspending Room transaction. Every blocking method in this
    // class starts with this check before it touches the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDjNewsInfo.insert(bean);
      // Marks the transaction for commit only after the insert has returned. If the insert throws,
      // this line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so that the transaction is closed, by a commit or a rollback, on both
      // the normal path and the exception path.
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction. OR IGNORE works row by row, so with three items
  // where the second conflicts, the first and third are stored and the second is skipped. An
  // exception from any item rolls back all three.
  @Override
  public void insertNewsList(List<DjNewsInfo> beanList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds each item in turn into one compiled statement. An empty list opens and
      // commits a transaction that writes nothing.
      __insertionAdapterOfDjNewsInfo.insert(beanList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose newsId equals that of bean. handle returns a count of removed rows,
  // which is dropped here, so the caller cannot tell whether a row matched.
  @Override
  public void deleteNews(DjNewsInfo bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDjNewsInfo.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All deletes share one transaction: either each matched row goes, or, if any delete throws,
  // none do. Beans whose id is not stored cost one statement execution and change nothing.
  @Override
  public void deleteNewsList(List<DjNewsInfo> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDjNewsInfo.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the matching row inside a transaction. A bean whose newsId is not stored changes
  // nothing and raises no error, so this method never adds a row; insertNews does that.
  @Override
  public void updateNews(DjNewsInfo bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDjNewsInfo.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the table. The shared statement is acquired before the transaction opens and released
  // only after it has ended, so it is in use for the whole transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed; the count is dropped and the
      // method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, still in finally, so the compiled statement goes back
      // for reuse even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes every row whose show flag is stored as 0, for all accounts at once. Rows with show 1
  // are kept whatever their watched and choose flags hold.
  @Override
  public void deleteUnShowNews() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnShowNews.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnShowNews.release(_stmt);
    }
  }

  // Removes rows whose time is below the given value. With a cutoff of 500, a row with time 499 is
  // deleted and rows with time 500 or 501 remain.
  @Override
  public void deleteNewsFrom(long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewsFrom.acquire();
    int _argIndex = 1;
    // The cutoff is bound before the transaction opens. The statement has a single placeholder, so
    // the index is fixed at 1.
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNewsFrom.release(_stmt);
    }
  }

  // Returns, once and blocking, the visible unwatched items of all accounts. The SQL has no ORDER
  // BY, so the list order is whatever SQLite produces.
  @Override
  public List<DjNewsInfo> queryUnWatchedNews() {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And watched IS 0 ";
    // Takes a pooled query object with room for zero arguments. It must be given back with
    // release, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread. Room rejects such a query on the main thread
    // unless the database was built to allow main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once per cursor, not once per row.
      // getColumnIndexOrThrow throws if the result lacks a column, for example after the table
      // schema changes without these names changing too.
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      // Sized to the row count up front. When no row matches, an empty list is returned, never
      // null.
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row one, and
      // the loop ends when no row is left.
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        // A flag reads as true for any non-zero stored number: a stored 2 would come back as true,
        // just like a stored 1.
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        // The arguments follow the column order newsId, accountId, title, content, time, watched,
        // show, choose, newsType; swapping two strings here would compile and silently mix fields.
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps run in finally so
      // that a mapping failure still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of one account's visible unwatched items, unordered. With rows for accounts a1,
  // a2 and one with a NULL account, passing a1 returns only the a1 rows, and passing null returns
  // only the NULL-account row.
  @Override
  public List<DjNewsInfo> queryCurrentAccountUnWatchedNews(String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And watched IS 0 AND accountId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. Because the query uses IS, this selects rows whose accountId
    // is NULL instead of matching nothing.
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData and runs no query yet. Room runs call() when the LiveData becomes active
  // and again after each change to news made through this database, and each run delivers a fresh
  // list.
  @Override
  public LiveData<List<DjNewsInfo>> getUnWatchedNewsLiveData() {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And watched IS 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names the table whose changes rerun the query. The false argument means that
    // call() is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<List<DjNewsInfo>>() {
      @Override
      public List<DjNewsInfo> call() throws Exception {
        // Each rerun opens its own cursor over the same statement, which keeps the bindings made
        // when the LiveData was built.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
          final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DjNewsInfo _item;
            final String _tmpNewsId;
            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final boolean _tmpWatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWatched);
            _tmpWatched = _tmp != 0;
            final boolean _tmpShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_1 != 0;
            final boolean _tmpChoose;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
            _tmpChoose = _tmp_2 != 0;
            final int _tmpNewsType;
            _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
            _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement stays open because later
          // reruns need it.
          _cursor.close();
        }
      }

      // The pooled statement is given back only when this callable is garbage-collected, because
      // every rerun during the life of the LiveData reads from it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The account id is bound once, when the LiveData is built, so the LiveData follows that account
  // for its whole life. To follow a different account, call this method again and observe the new
  // LiveData.
  @Override
  public LiveData<List<DjNewsInfo>> getCurrentAccountUnWatchedNewsLiveData(String currentAccountId) {
    // Rows come newest first by the stored time value; rows with equal time have no defined order
    // among themselves.
    final String _sql = "SELECT * FROM news WHERE show IS 1 And watched IS 0 AND accountId IS ?  ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<List<DjNewsInfo>>() {
      @Override
      public List<DjNewsInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
          final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DjNewsInfo _item;
            final String _tmpNewsId;
            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final boolean _tmpWatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWatched);
            _tmpWatched = _tmp != 0;
            final boolean _tmpShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_1 != 0;
            final boolean _tmpChoose;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
            _tmpChoose = _tmp_2 != 0;
            final int _tmpNewsType;
            _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
            _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watched counterpart of getUnWatchedNewsLiveData: visible rows whose watched flag is stored as
  // 1, across all accounts and in no defined order, refreshed on every change to news.
  @Override
  public LiveData<List<DjNewsInfo>> getWatchedNewsLiveData() {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And  watched IS 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to news reruns the query, even one that leaves watched rows untouched, and the
    // observers then receive a new list with the same content.
    return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<List<DjNewsInfo>>() {
      @Override
      public List<DjNewsInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
          final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DjNewsInfo _item;
            final String _tmpNewsId;
            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final boolean _tmpWatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWatched);
            _tmpWatched = _tmp != 0;
            final boolean _tmpShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_1 != 0;
            final boolean _tmpChoose;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
            _tmpChoose = _tmp_2 != 0;
            final int _tmpNewsType;
            _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
            _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking one-shot form of getWatchedNewsLiveData with the same filter. Its SQL differs from
  // queryWatchedNews only in whitespace, so the two return the same rows.
  @Override
  public List<DjNewsInfo> getWatchedNews() {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And watched IS 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of one account's visible watched items, newest first. For example, watched items
  // of account a1 with time values 30, 10 and 20 come back in the order 30, 20, 10.
  @Override
  public List<DjNewsInfo> getCurrentAccountWatchedNews(String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And watched IS 1 AND accountId IS ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Needs all three flags at 1. A visible, watched but unselected row is left out, and so is a
  // selected row that is not yet watched. Covers all accounts, unordered.
  @Override
  public LiveData<List<DjNewsInfo>> getWatchedAndSelectedNewsLiveData() {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And watched IS 1 AND choose IS 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<List<DjNewsInfo>>() {
      @Override
      public List<DjNewsInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
          final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DjNewsInfo _item;
            final String _tmpNewsId;
            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final boolean _tmpWatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWatched);
            _tmpWatched = _tmp != 0;
            final boolean _tmpShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_1 != 0;
            final boolean _tmpChoose;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
            _tmpChoose = _tmp_2 != 0;
            final int _tmpNewsType;
            _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
            _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Adds the account filter and time ordering to getWatchedAndSelectedNewsLiveData. A null account
  // id follows rows stored with a NULL account.
  @Override
  public LiveData<List<DjNewsInfo>> getCurrentAccountWatchedAndSelectedNewsLiveData(
      String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And watched IS 1 AND choose IS 1 AND accountId IS ?  ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<List<DjNewsInfo>>() {
      @Override
      public List<DjNewsInfo> call() throws Exception {
        // The query is rerun whenever news changes, so an item appears in the emitted list as soon
        // as its watched or choose flag is updated to 1.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
          final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DjNewsInfo _item;
            final String _tmpNewsId;
            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final boolean _tmpWatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWatched);
            _tmpWatched = _tmp != 0;
            final boolean _tmpShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_1 != 0;
            final boolean _tmpChoose;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
            _tmpChoose = _tmp_2 != 0;
            final int _tmpNewsType;
            _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
            _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking one-shot version of getWatchedAndSelectedNewsLiveData: every account, no ordering,
  // all three flags at 1.
  @Override
  public List<DjNewsInfo> getWatchedAndSelectedNews() {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And watched IS 1 AND choose IS 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on show and choose only, so the list holds selected items whether watched or not. A
  // visible selected row with watched 0 is included here but not in
  // getWatchedAndSelectedNewsLiveData.
  @Override
  public LiveData<List<DjNewsInfo>> getSelectedNewsLiveData() {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And choose IS 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<List<DjNewsInfo>>() {
      @Override
      public List<DjNewsInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
          final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DjNewsInfo _item;
            final String _tmpNewsId;
            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final boolean _tmpWatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWatched);
            _tmpWatched = _tmp != 0;
            final boolean _tmpShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_1 != 0;
            final boolean _tmpChoose;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
            _tmpChoose = _tmp_2 != 0;
            final int _tmpNewsType;
            _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
            _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One account's visible selected items, newest first, whether watched or not. Like the other
  // LiveData methods here, the account is fixed when this method is called.
  @Override
  public LiveData<List<DjNewsInfo>> getCurrentAccountSelectedNewsLiveData(
      String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And choose IS 1 AND accountId IS ?  ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<List<DjNewsInfo>>() {
      @Override
      public List<DjNewsInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
          final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DjNewsInfo _item;
            final String _tmpNewsId;
            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final boolean _tmpWatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWatched);
            _tmpWatched = _tmp != 0;
            final boolean _tmpShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_1 != 0;
            final boolean _tmpChoose;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
            _tmpChoose = _tmp_2 != 0;
            final int _tmpNewsType;
            _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
            _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking counterpart of getSelectedNewsLiveData with the same filter, for all accounts and in
  // no set order.
  @Override
  public List<DjNewsInfo> getSelectedNews() {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And choose IS 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of one account's visible selected items. Unlike
  // getCurrentAccountSelectedNewsLiveData its SQL has no ORDER BY, so the two can list the same
  // rows in different orders.
  @Override
  public List<DjNewsInfo> getCurrentAccountSelectedNews(String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And choose IS 1 AND accountId IS ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (currentAccountId == null) {
      // Null goes to bindNull, and the query's IS then matches rows with a NULL accountId.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the same rows as getWatchedNews, visible and watched, for all accounts and unordered.
  @Override
  public List<DjNewsInfo> queryWatchedNews() {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And watched IS 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Despite the word all, only rows with show stored as 1 are returned, across every account and
  // in no defined order.
  @Override
  public LiveData<List<DjNewsInfo>> getAllNewsLiveData() {
    final String _sql = "SELECT * FROM news WHERE show IS 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<List<DjNewsInfo>>() {
      @Override
      public List<DjNewsInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
          final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DjNewsInfo _item;
            final String _tmpNewsId;
            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final boolean _tmpWatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWatched);
            _tmpWatched = _tmp != 0;
            final boolean _tmpShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_1 != 0;
            final boolean _tmpChoose;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
            _tmpChoose = _tmp_2 != 0;
            final int _tmpNewsType;
            _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
            _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Every visible item of one account, newest first, regardless of watched and choose. For account
  // a1 with rows (show 1, time 5), (show 0, time 9) and (show 1, time 7), the list is the time 7
  // row and then the time 5 row.
  @Override
  public LiveData<List<DjNewsInfo>> getCurrentAccountAllNewsLiveData(String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And accountId IS ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<List<DjNewsInfo>>() {
      @Override
      public List<DjNewsInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
          final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DjNewsInfo _item;
            final String _tmpNewsId;
            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final boolean _tmpWatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWatched);
            _tmpWatched = _tmp != 0;
            final boolean _tmpShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_1 != 0;
            final boolean _tmpChoose;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
            _tmpChoose = _tmp_2 != 0;
            final int _tmpNewsType;
            _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
            _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The only read here with no WHERE clause. Hidden rows with show 0 are included, and so are rows
  // of every account. With five rows of which two are hidden, this returns five while
  // getAllNewsLiveData emits three.
  @Override
  public List<DjNewsInfo> getAllNews() {
    final String _sql = "SELECT * FROM news ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One account's visible items, read once. Unlike getCurrentAccountAllNewsLiveData there is no
  // ORDER BY.
  @Override
  public List<DjNewsInfo> getCurrentAccountAllNews(String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE show IS 1 And accountId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single visible item by id and returns null when none matches. A row that is stored
  // but has show 0 also yields null, so null does not prove the id is absent from the table.
  @Override
  public DjNewsInfo queryNewsById(String id) {
    // NEWS written in capitals names the same table as news, since SQLite table names are not
    // case-sensitive.
    final String _sql = "SELECT * FROM NEWS WHERE show IS 1 And newsId IS ?";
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
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final DjNewsInfo _result;
      // Only the first row is read. If several rows matched, the others would be ignored, and
      // which one comes first is not set by the query.
      if(_cursor.moveToFirst()) {
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _result = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
      } else {
        // Reached when the cursor is empty, that is when no visible row has this id or the id is
        // null and no visible row has a NULL newsId.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData form of queryNewsById; the id is bound once when the LiveData is built. Each run
  // yields either the matching item or null.
  @Override
  public LiveData<DjNewsInfo> queryNewsLiveDataById(String id) {
    final String _sql = "SELECT * FROM NEWS WHERE show IS 1 And newsId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The observed table is named NEWS here, as written in this query's SQL.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NEWS"}, false, new Callable<DjNewsInfo>() {
      @Override
      public DjNewsInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
          final DjNewsInfo _result;
          if(_cursor.moveToFirst()) {
            final String _tmpNewsId;
            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final boolean _tmpWatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWatched);
            _tmpWatched = _tmp != 0;
            final boolean _tmpShow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
            _tmpShow = _tmp_1 != 0;
            final boolean _tmpChoose;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
            _tmpChoose = _tmp_2 != 0;
            final int _tmpNewsType;
            _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
            _result = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
          } else {
            // The observers can therefore receive null as a value, for instance while no visible
            // row has the id.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a paging factory, not a LiveData, over the rows of one account matching exact show,
  // choose and watched values, newest first. For example show 1, choose 0, watched 1 and account
  // a1 select a1's visible, watched, unselected items.
  @Override
  public DataSource.Factory<Integer, DjNewsInfo> queryByStringLiveData(int show, int choose,
      int watched, String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE show IS ? And choose IS ? And watched IS ? And accountId IS ? ORDER BY time DESC";
    // Four placeholders: three flag numbers and the account. The rows written by the adapters in
    // this class hold only 0 or 1 in each flag, so a flag argument of 2 matches none of them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, show);
    _argIndex = 2;
    _statement.bindLong(_argIndex, choose);
    _argIndex = 3;
    _statement.bindLong(_argIndex, watched);
    _argIndex = 4;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    // Paging may call create many times, for example after the news table changes. Each new data
    // source reuses this one statement with the bindings made here, so the filter cannot change
    // afterwards.
    return new DataSource.Factory<Integer, DjNewsInfo>() {
      @Override
      public LimitOffsetDataSource<DjNewsInfo> create() {
        // The last argument names the table this source watches. A change to news invalidates the
        // source, and paging then asks the factory for a new one.
        return new LimitOffsetDataSource<DjNewsInfo>(__db, _statement, false, "news") {
          @Override
          protected List<DjNewsInfo> convertRows(Cursor _cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
            final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DjNewsInfo _item;
              final String _tmpNewsId;
              _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
              final String _tmpAccountId;
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final String _tmpTime;
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
              final boolean _tmpWatched;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWatched);
              _tmpWatched = _tmp != 0;
              final boolean _tmpShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
              _tmpShow = _tmp_1 != 0;
              final boolean _tmpChoose;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
              _tmpChoose = _tmp_2 != 0;
              final int _tmpNewsType;
              _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
              _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Two-argument overload: matches only on show and account, so all watched and choose states of
  // that account come back, newest first, one page at a time.
  @Override
  public DataSource.Factory<Integer, DjNewsInfo> queryByStringLiveData(int show,
      String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE show IS ? And accountId IS ? ORDER BY time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // show is bound as a plain number. Passing 0 pages through an account's hidden rows, which the
    // fixed-filter reads above never return.
    _statement.bindLong(_argIndex, show);
    _argIndex = 2;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    return new DataSource.Factory<Integer, DjNewsInfo>() {
      @Override
      public LimitOffsetDataSource<DjNewsInfo> create() {
        return new LimitOffsetDataSource<DjNewsInfo>(__db, _statement, false, "news") {
          @Override
          protected List<DjNewsInfo> convertRows(Cursor _cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
            final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DjNewsInfo _item;
              final String _tmpNewsId;
              _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
              final String _tmpAccountId;
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final String _tmpTime;
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
              final boolean _tmpWatched;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWatched);
              _tmpWatched = _tmp != 0;
              final boolean _tmpShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
              _tmpShow = _tmp_1 != 0;
              final boolean _tmpChoose;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
              _tmpChoose = _tmp_2 != 0;
              final int _tmpNewsType;
              _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
              _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Matches show, watched and account, and leaves the choose flag out of the filter, so selected
  // and unselected items appear together, newest first.
  @Override
  public DataSource.Factory<Integer, DjNewsInfo> queryWithoutChooseStatueLiveData(int show,
      int watched, String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE show IS ? And watched IS ? And accountId IS ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The binding order show, watched, account must follow the order of the placeholders in the
    // SQL; swapping the two ints would compare show against the watched value.
    _statement.bindLong(_argIndex, show);
    _argIndex = 2;
    _statement.bindLong(_argIndex, watched);
    _argIndex = 3;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    return new DataSource.Factory<Integer, DjNewsInfo>() {
      @Override
      public LimitOffsetDataSource<DjNewsInfo> create() {
        return new LimitOffsetDataSource<DjNewsInfo>(__db, _statement, false, "news") {
          @Override
          protected List<DjNewsInfo> convertRows(Cursor _cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
            final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DjNewsInfo _item;
              final String _tmpNewsId;
              _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
              final String _tmpAccountId;
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final String _tmpTime;
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
              final boolean _tmpWatched;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWatched);
              _tmpWatched = _tmp != 0;
              final boolean _tmpShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
              _tmpShow = _tmp_1 != 0;
              final boolean _tmpChoose;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
              _tmpChoose = _tmp_2 != 0;
              final int _tmpNewsType;
              _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
              _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Matches show, choose and account and leaves watched out of the filter. With show 1 and choose
  // 1 it pages through one account's visible selected items, read or not, newest first.
  @Override
  public DataSource.Factory<Integer, DjNewsInfo> queryWithoutWatchedStatueLiveData(int show,
      int choose, String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE show IS ? And choose IS ?  And accountId IS ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, show);
    _argIndex = 2;
    _statement.bindLong(_argIndex, choose);
    _argIndex = 3;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    return new DataSource.Factory<Integer, DjNewsInfo>() {
      @Override
      public LimitOffsetDataSource<DjNewsInfo> create() {
        return new LimitOffsetDataSource<DjNewsInfo>(__db, _statement, false, "news") {
          @Override
          protected List<DjNewsInfo> convertRows(Cursor _cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
            final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DjNewsInfo _item;
              final String _tmpNewsId;
              _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
              final String _tmpAccountId;
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final String _tmpTime;
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
              final boolean _tmpWatched;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWatched);
              _tmpWatched = _tmp != 0;
              final boolean _tmpShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
              _tmpShow = _tmp_1 != 0;
              final boolean _tmpChoose;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
              _tmpChoose = _tmp_2 != 0;
              final int _tmpNewsType;
              _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
              _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Adds an exact newsType match in front of the four filters of queryByStringLiveData. For
  // example type 3, show 1, choose 0, watched 0 and account a1 page through a1's visible,
  // unselected, unwatched items of type 3.
  @Override
  public DataSource.Factory<Integer, DjNewsInfo> queryByNewsTypeLiveData(int newsType, int show,
      int choose, int watched, String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE newsType IS ? And show IS ? And choose IS ? And watched IS ? And accountId IS ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // newsType takes placeholder 1 because it leads the WHERE clause; the flags follow at 2 to 4
    // and the account at 5.
    _statement.bindLong(_argIndex, newsType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, show);
    _argIndex = 3;
    _statement.bindLong(_argIndex, choose);
    _argIndex = 4;
    _statement.bindLong(_argIndex, watched);
    _argIndex = 5;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    return new DataSource.Factory<Integer, DjNewsInfo>() {
      @Override
      public LimitOffsetDataSource<DjNewsInfo> create() {
        return new LimitOffsetDataSource<DjNewsInfo>(__db, _statement, false, "news") {
          @Override
          protected List<DjNewsInfo> convertRows(Cursor _cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
            final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DjNewsInfo _item;
              final String _tmpNewsId;
              _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
              final String _tmpAccountId;
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final String _tmpTime;
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
              final boolean _tmpWatched;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWatched);
              _tmpWatched = _tmp != 0;
              final boolean _tmpShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
              _tmpShow = _tmp_1 != 0;
              final boolean _tmpChoose;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
              _tmpChoose = _tmp_2 != 0;
              final int _tmpNewsType;
              _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
              _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Type, show and account only: every watched and choose state of that type for the account,
  // newest first.
  @Override
  public DataSource.Factory<Integer, DjNewsInfo> queryByNewsTypeLiveData(int newsType, int show,
      String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE newsType IS ? And show IS ? And accountId IS ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, newsType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, show);
    _argIndex = 3;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    return new DataSource.Factory<Integer, DjNewsInfo>() {
      @Override
      public LimitOffsetDataSource<DjNewsInfo> create() {
        return new LimitOffsetDataSource<DjNewsInfo>(__db, _statement, false, "news") {
          @Override
          protected List<DjNewsInfo> convertRows(Cursor _cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
            final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DjNewsInfo _item;
              final String _tmpNewsId;
              _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
              final String _tmpAccountId;
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final String _tmpTime;
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
              final boolean _tmpWatched;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWatched);
              _tmpWatched = _tmp != 0;
              final boolean _tmpShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
              _tmpShow = _tmp_1 != 0;
              final boolean _tmpChoose;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
              _tmpChoose = _tmp_2 != 0;
              final int _tmpNewsType;
              _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
              _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Type, show, watched and account, with choose left open. With show 1 and watched 0 it pages
  // through a type's unread visible items whether selected or not.
  @Override
  public DataSource.Factory<Integer, DjNewsInfo> queryByNewsTypeWithoutChooseStatueLiveData(
      int newsType, int show, int watched, String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE newsType IS ? And show IS ? And watched IS ? And accountId IS ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, newsType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, show);
    _argIndex = 3;
    _statement.bindLong(_argIndex, watched);
    _argIndex = 4;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    return new DataSource.Factory<Integer, DjNewsInfo>() {
      @Override
      public LimitOffsetDataSource<DjNewsInfo> create() {
        return new LimitOffsetDataSource<DjNewsInfo>(__db, _statement, false, "news") {
          @Override
          protected List<DjNewsInfo> convertRows(Cursor _cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
            final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DjNewsInfo _item;
              final String _tmpNewsId;
              _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
              final String _tmpAccountId;
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final String _tmpTime;
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
              final boolean _tmpWatched;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWatched);
              _tmpWatched = _tmp != 0;
              final boolean _tmpShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
              _tmpShow = _tmp_1 != 0;
              final boolean _tmpChoose;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
              _tmpChoose = _tmp_2 != 0;
              final int _tmpNewsType;
              _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
              _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Type, show, choose and account, with watched left open. With show 1 and choose 1 it pages
  // through a type's visible selected items whether read or not.
  @Override
  public DataSource.Factory<Integer, DjNewsInfo> queryByNewsTypeWithoutWatchedStatueLiveData(
      int newsType, int show, int choose, String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE  newsType IS ? And show IS ? And choose IS ?  And accountId IS ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, newsType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, show);
    _argIndex = 3;
    _statement.bindLong(_argIndex, choose);
    _argIndex = 4;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    return new DataSource.Factory<Integer, DjNewsInfo>() {
      @Override
      public LimitOffsetDataSource<DjNewsInfo> create() {
        return new LimitOffsetDataSource<DjNewsInfo>(__db, _statement, false, "news") {
          @Override
          protected List<DjNewsInfo> convertRows(Cursor _cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
            final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DjNewsInfo _item;
              final String _tmpNewsId;
              _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
              final String _tmpAccountId;
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final String _tmpTime;
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
              final boolean _tmpWatched;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWatched);
              _tmpWatched = _tmp != 0;
              final boolean _tmpShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
              _tmpShow = _tmp_1 != 0;
              final boolean _tmpChoose;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
              _tmpChoose = _tmp_2 != 0;
              final int _tmpNewsType;
              _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
              _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same SQL, bindings and paging behavior as the five-argument queryByNewsTypeLiveData; either
  // method gives an equivalent factory for the same arguments.
  @Override
  public DataSource.Factory<Integer, DjNewsInfo> queryByNewsType(int newsType, int show, int choose,
      int watched, String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE newsType IS ? And show IS ? And choose IS ? And watched IS ? And accountId IS ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, newsType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, show);
    _argIndex = 3;
    _statement.bindLong(_argIndex, choose);
    _argIndex = 4;
    _statement.bindLong(_argIndex, watched);
    _argIndex = 5;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    return new DataSource.Factory<Integer, DjNewsInfo>() {
      @Override
      public LimitOffsetDataSource<DjNewsInfo> create() {
        return new LimitOffsetDataSource<DjNewsInfo>(__db, _statement, false, "news") {
          @Override
          protected List<DjNewsInfo> convertRows(Cursor _cursor) {
            final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
            final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
            final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
            final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
            final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DjNewsInfo _item;
              final String _tmpNewsId;
              _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
              final String _tmpAccountId;
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final String _tmpTime;
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
              final boolean _tmpWatched;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfWatched);
              _tmpWatched = _tmp != 0;
              final boolean _tmpShow;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
              _tmpShow = _tmp_1 != 0;
              final boolean _tmpChoose;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
              _tmpChoose = _tmp_2 != 0;
              final int _tmpNewsType;
              _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
              _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Blocking list rather than a paging factory: type, show, choose and account, with watched left
  // open, newest first. The whole result is loaded at once, so a large match costs one full read.
  @Override
  public List<DjNewsInfo> queryByNewsType(int newsType, int show, int choose,
      String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE newsType IS ? And show IS ? And choose IS ?  And accountId IS ? ORDER BY time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, newsType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, show);
    _argIndex = 3;
    _statement.bindLong(_argIndex, choose);
    _argIndex = 4;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    // Unlike the paged methods above, this read runs at once on the caller's thread, so it starts
    // with the same transaction check as the other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Despite its name this overload has no newsType filter. It returns one account's rows with the
  // given show and choose values across all types, newest first.
  @Override
  public List<DjNewsInfo> queryByNewsType(int show, int choose, String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE show IS ? And choose IS ?  And accountId IS ? ORDER BY time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, show);
    _argIndex = 2;
    _statement.bindLong(_argIndex, choose);
    _argIndex = 3;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // show is an argument rather than fixed at 1, so passing 0 returns the hidden rows of that type
  // and account. The result is sorted newest first and read in one blocking pass.
  @Override
  public List<DjNewsInfo> queryAllShowNews(int newsType, int show, String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE newsType IS ? And show IS ?  And accountId IS ? ORDER BY time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, newsType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, show);
    _argIndex = 3;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows of one account with the given show value across every type, newest first. With show 1 it
  // returns the same rows as getCurrentAccountAllNews, but sorted.
  @Override
  public List<DjNewsInfo> queryAllShowNews(int show, String currentAccountId) {
    final String _sql = "SELECT * FROM news WHERE  show IS ?  And accountId IS ? ORDER BY time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, show);
    _argIndex = 2;
    if (currentAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentAccountId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
      final List<DjNewsInfo> _result = new ArrayList<DjNewsInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DjNewsInfo _item;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final boolean _tmpWatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWatched);
        _tmpWatched = _tmp != 0;
        final boolean _tmpShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
        _tmpShow = _tmp_1 != 0;
        final boolean _tmpChoose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfChoose);
        _tmpChoose = _tmp_2 != 0;
        final int _tmpNewsType;
        _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
        _item = new DjNewsInfo(_tmpNewsId,_tmpAccountId,_tmpTitle,_tmpContent,_tmpTime,_tmpWatched,_tmpShow,_tmpChoose,_tmpNewsType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup here matches the other blocking reads: the cursor is closed and the pooled
      // statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
