/*
 * Stores, clears and reads login-info records in the DjLoginInfo SQLite table through a Room
 * database handle, mapping 33 columns to and from fields of DjLoginInfo objects. Writes go through
 * a reusable insert adapter and a shared delete statement, each wrapped in a transaction so a
 * batch either lands whole or not at all. Reads build a query, bind at most one argument, walk a
 * Cursor and copy every column into a new DjLoginInfo. The same column-to-field mapping is
 * repeated in each read method, so a schema change has to be applied to the insert binding and to
 * all four read paths alike.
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

import com.dalrevex.dj.business_api.room.entity.DjLoginInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DjLoginInfoDao over one RoomDatabase; every method must run off a suspending
 * transaction's foreign thread, and the read methods other than the LiveData one block the calling
 * thread until the cursor is fully read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DjLoginInfoDao_Impl implements DjLoginInfoDao {
    // Database every statement is compiled against and every transaction is opened on; shared by
    // the insert adapter, the delete statement and all queries.
    private final RoomDatabase __db;
    // Compiled once per DAO and reused for every row of every insert call, so the INSERT text and
    // the bind order below must stay in step.
    private final EntityInsertionAdapter __insertionAdapterOfDjLoginInfo;
    // Compiled DELETE that is borrowed with acquire and handed back with release, so repeated
    // delete calls avoid recompiling the SQL.
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    // Builds both reusable statements eagerly, but no SQL runs here; compilation happens when a
    // statement is first used.
    public DjLoginInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapter supplies the SQL text and a bind routine; the adapter itself loops
        // over the list and executes the statement once per element.
        this.__insertionAdapterOfDjLoginInfo = new EntityInsertionAdapter<DjLoginInfo>(__db) {
            @Override
            public String createQuery() {
                // Lists 33 columns and 33 placeholders in the same order, so placeholder N always
                // takes the Nth column. OR ABORT makes a constraint conflict, such as a duplicate
                // key, fail the statement with an exception instead of replacing the row.
                // nullif(?, 0) turns a bound _id of 0 into NULL, so an object whose _id was never
                // set is stored with NULL there and the database can choose the key if _id is the
                // integer primary key; any nonzero _id is stored as given.
                return "INSERT OR ABORT INTO `DjLoginInfo`(`_id`,`id`,`type`,`accountName`,`user_name`,`area_id`,`saltCode`,`token`,`accountType`,`advisor_id`,`q`,`t`,`company_name`,`crm_role_name`,`crm_role_id`,`crmAccount`,`allowDomain`,`balance`,`company_address`,`day_quota`,`email`,`puid`,`goods_package_test_user`,`match_test_user`,`morrow_quota_mv`,`mv_quota`,`quota_app`,`quota_dianjing`,`status`,`status_app`,`status_dianjing`,`status_show`,`user_industry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills one statement from one object just before each execution. Index 1 is _id and
            // indices 2 to 33 follow the column order of the INSERT text; for example user_name is
            // the fifth column listed, so it is bound at 5.
            @Override
            public void bind(SupportSQLiteStatement stmt, DjLoginInfo value) {
                // _id is a primitive and is always bound, never null; a value of 0 is then
                // rewritten to NULL by the nullif in the SQL.
                stmt.bindLong(1, value._id);
                // Each String field uses the same pattern: bindString would reject a null Java
                // value, so a null field is bound as SQL NULL and reads back later as null.
                if (value.id == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.id);
                }
                if (value.type == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.type);
                }
                if (value.accountName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.accountName);
                }
                if (value.user_name == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.user_name);
                }
                if (value.area_id == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.area_id);
                }
                if (value.saltCode == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.saltCode);
                }
                if (value.token == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.token);
                }
                if (value.accountType == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.accountType);
                }
                if (value.advisor_id == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.advisor_id);
                }
                // Indices 11 and 12 carry the fields q and t as plain strings, the same way as
                // every other text column.
                if (value.q == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.q);
                }
                if (value.t == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.t);
                }
                if (value.company_name == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.company_name);
                }
                if (value.crm_role_name == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.crm_role_name);
                }
                if (value.crm_role_id == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.crm_role_id);
                }
                if (value.crmAccount == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.crmAccount);
                }
                if (value.allowDomain == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.allowDomain);
                }
                // balance and the quota fields below are bound as text, not numbers, so whatever
                // string the object holds is stored unchanged and read back the same way.
                if (value.balance == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.balance);
                }
                if (value.company_address == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.company_address);
                }
                if (value.day_quota == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.day_quota);
                }
                if (value.email == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.email);
                }
                if (value.puid == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.puid);
                }
                if (value.goods_package_test_user == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.goods_package_test_user);
                }
                if (value.match_test_user == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.match_test_user);
                }
                if (value.morrow_quota_mv == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.morrow_quota_mv);
                }
                if (value.mv_quota == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.mv_quota);
                }
                if (value.quota_app == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.quota_app);
                }
                if (value.quota_dianjing == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.quota_dianjing);
                }
                if (value.status == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.status);
                }
                if (value.status_app == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.status_app);
                }
                if (value.status_dianjing == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.status_dianjing);
                }
                if (value.status_show == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.status_show);
                }
                // 33 is the last placeholder; adding a column means extending the INSERT text,
                // this bind list and all four cursor mappings together.
                if (value.user_industry == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.user_industry);
                }
            }
        };
        // Shared statement with no arguments, so the same compiled instance can be reused on every
        // delete call without rebinding.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: running it removes every row in the table, not just one
                // account's record.
                final String _query = "DELETE FROM DjLoginInfo";
                return _query;
            }
        };
    }

    // Writes a whole list as one unit: if any element fails, for example an OR ABORT conflict on
    // the third of five rows, none of the five are kept.
    @Override
    public void insert(List<DjLoginInfo> djLoginInfoList) {
        // Throws if called from a thread other than the one holding a suspending transaction,
        // before any database work begins.
        __db.assertNotSuspendingTransaction();
        // Opening the transaction first means each per-row INSERT joins it instead of committing
        // on its own.
        __db.beginTransaction();
        try {
            // An empty list executes nothing and the transaction still commits with no change.
            __insertionAdapterOfDjLoginInfo.insert(djLoginInfoList);
            // Reached only if every row was inserted; an exception skips it, which leaves the
            // transaction marked unsuccessful.
            __db.setTransactionSuccessful();
        } finally {
            // Commits if the transaction was marked successful and rolls back otherwise; it runs
            // in finally so the transaction is closed even when an insert throws.
            __db.endTransaction();
        }
    }

    // Empties the table inside its own transaction; calling it on an empty table succeeds and
    // changes nothing.
    @Override
    public void delete() {
        __db.assertNotSuspendingTransaction();
        // The statement is borrowed before the transaction starts and returned only after it ends,
        // so it is never released while still in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of deleted rows, which this method discards, so callers cannot
            // tell how many records were removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release must follow endTransaction; releasing first would let another caller reuse
            // the statement while this one is still finishing.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    // Reads every row of the table synchronously and returns one new DjLoginInfo per row, in
    // whatever order SQLite returns them since no ORDER BY is given.
    @Override
    public List<DjLoginInfo> getDjLoginInfos() {
        final String _sql = "SELECT * FROM DjLoginInfo";
        // Zero arguments are declared because the query has no placeholders; the acquired
        // statement must be released, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor as returned rather than a copied one, so rows are read lazily
        // while the loop runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are resolved once before the loop; a missing column makes this
            // throw, which surfaces a schema mismatch before any row is mapped.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // The table has both _id and id, so the index for id needs the _1 suffix to avoid
            // clashing with the one for _id.
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
            final int _cursorIndexOfSaltCode = CursorUtil.getColumnIndexOrThrow(_cursor, "saltCode");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
            final int _cursorIndexOfAdvisorId = CursorUtil.getColumnIndexOrThrow(_cursor, "advisor_id");
            final int _cursorIndexOfQ = CursorUtil.getColumnIndexOrThrow(_cursor, "q");
            final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
            final int _cursorIndexOfCrmRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_role_name");
            final int _cursorIndexOfCrmRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_role_id");
            final int _cursorIndexOfCrmAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "crmAccount");
            final int _cursorIndexOfAllowDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDomain");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfCompanyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "company_address");
            final int _cursorIndexOfDayQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "day_quota");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPuid = CursorUtil.getColumnIndexOrThrow(_cursor, "puid");
            final int _cursorIndexOfGoodsPackageTestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_package_test_user");
            final int _cursorIndexOfMatchTestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "match_test_user");
            final int _cursorIndexOfMorrowQuotaMv = CursorUtil.getColumnIndexOrThrow(_cursor, "morrow_quota_mv");
            final int _cursorIndexOfMvQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "mv_quota");
            final int _cursorIndexOfQuotaApp = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_app");
            final int _cursorIndexOfQuotaDianjing = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_dianjing");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusApp = CursorUtil.getColumnIndexOrThrow(_cursor, "status_app");
            final int _cursorIndexOfStatusDianjing = CursorUtil.getColumnIndexOrThrow(_cursor, "status_dianjing");
            final int _cursorIndexOfStatusShow = CursorUtil.getColumnIndexOrThrow(_cursor, "status_show");
            final int _cursorIndexOfUserIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "user_industry");
            // Presizing to the row count avoids growing the list while rows are added; with zero
            // rows the list starts empty.
            final List<DjLoginInfo> _result = new ArrayList<DjLoginInfo>(_cursor.getCount());
            // moveToNext starts before the first row, so the first call lands on row 0 and the
            // loop ends when no rows remain.
            while(_cursor.moveToNext()) {
                final DjLoginInfo _item;
                _item = new DjLoginInfo();
                // _id is read with getInt, although the insert side binds it with bindLong.
                _item._id = _cursor.getInt(_cursorIndexOfId);
                // getString returns null for a NULL column, so fields stored as null come back as
                // null rather than as empty strings.
                _item.id = _cursor.getString(_cursorIndexOfId_1);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.accountName = _cursor.getString(_cursorIndexOfAccountName);
                _item.user_name = _cursor.getString(_cursorIndexOfUserName);
                _item.area_id = _cursor.getString(_cursorIndexOfAreaId);
                _item.saltCode = _cursor.getString(_cursorIndexOfSaltCode);
                _item.token = _cursor.getString(_cursorIndexOfToken);
                _item.accountType = _cursor.getString(_cursorIndexOfAccountType);
                _item.advisor_id = _cursor.getString(_cursorIndexOfAdvisorId);
                _item.q = _cursor.getString(_cursorIndexOfQ);
                _item.t = _cursor.getString(_cursorIndexOfT);
                _item.company_name = _cursor.getString(_cursorIndexOfCompanyName);
                _item.crm_role_name = _cursor.getString(_cursorIndexOfCrmRoleName);
                _item.crm_role_id = _cursor.getString(_cursorIndexOfCrmRoleId);
                _item.crmAccount = _cursor.getString(_cursorIndexOfCrmAccount);
                _item.allowDomain = _cursor.getString(_cursorIndexOfAllowDomain);
                _item.balance = _cursor.getString(_cursorIndexOfBalance);
                _item.company_address = _cursor.getString(_cursorIndexOfCompanyAddress);
                _item.day_quota = _cursor.getString(_cursorIndexOfDayQuota);
                _item.email = _cursor.getString(_cursorIndexOfEmail);
                _item.puid = _cursor.getString(_cursorIndexOfPuid);
                _item.goods_package_test_user = _cursor.getString(_cursorIndexOfGoodsPackageTestUser);
                _item.match_test_user = _cursor.getString(_cursorIndexOfMatchTestUser);
                _item.morrow_quota_mv = _cursor.getString(_cursorIndexOfMorrowQuotaMv);
                _item.mv_quota = _cursor.getString(_cursorIndexOfMvQuota);
                _item.quota_app = _cursor.getString(_cursorIndexOfQuotaApp);
                _item.quota_dianjing = _cursor.getString(_cursorIndexOfQuotaDianjing);
                _item.status = _cursor.getString(_cursorIndexOfStatus);
                _item.status_app = _cursor.getString(_cursorIndexOfStatusApp);
                _item.status_dianjing = _cursor.getString(_cursorIndexOfStatusDianjing);
                _item.status_show = _cursor.getString(_cursorIndexOfStatusShow);
                _item.user_industry = _cursor.getString(_cursorIndexOfUserIndustry);
                _result.add(_item);
            }
            // An empty table yields an empty list, never null.
            return _result;
        } finally {
            // Closing the cursor before releasing the statement frees the query result before the
            // statement is returned for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an observable list that is refreshed whenever the DjLoginInfo table changes; the
    // method itself runs no SQL and returns immediately.
    @Override
    public LiveData<List<DjLoginInfo>> getDjLoginInfosLiveData() {
        final String _sql = "SELECT * FROM DjLoginInfo";
        // The statement is acquired once and shared by every later run of call below, so it cannot
        // be released at the end of any single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The array names the table whose changes trigger a re-query, and false means each run is
        // not wrapped in a transaction. A write through insert or delete on this table therefore
        // causes call to run again while the LiveData has active observers.
        return __db.getInvalidationTracker().createLiveData(new String[]{"DjLoginInfo"}, false, new Callable<List<DjLoginInfo>>() {
            @Override
            public List<DjLoginInfo> call() throws Exception {
                // No transaction assertion is made here because call runs on Room's query path
                // rather than on the thread that called getDjLoginInfosLiveData.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column positions are looked up again on every run, since each run gets a new
                    // cursor.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
                    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
                    final int _cursorIndexOfSaltCode = CursorUtil.getColumnIndexOrThrow(_cursor, "saltCode");
                    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
                    final int _cursorIndexOfAdvisorId = CursorUtil.getColumnIndexOrThrow(_cursor, "advisor_id");
                    final int _cursorIndexOfQ = CursorUtil.getColumnIndexOrThrow(_cursor, "q");
                    final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
                    final int _cursorIndexOfCrmRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_role_name");
                    final int _cursorIndexOfCrmRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_role_id");
                    final int _cursorIndexOfCrmAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "crmAccount");
                    final int _cursorIndexOfAllowDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDomain");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int _cursorIndexOfCompanyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "company_address");
                    final int _cursorIndexOfDayQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "day_quota");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfPuid = CursorUtil.getColumnIndexOrThrow(_cursor, "puid");
                    final int _cursorIndexOfGoodsPackageTestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_package_test_user");
                    final int _cursorIndexOfMatchTestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "match_test_user");
                    final int _cursorIndexOfMorrowQuotaMv = CursorUtil.getColumnIndexOrThrow(_cursor, "morrow_quota_mv");
                    final int _cursorIndexOfMvQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "mv_quota");
                    final int _cursorIndexOfQuotaApp = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_app");
                    final int _cursorIndexOfQuotaDianjing = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_dianjing");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfStatusApp = CursorUtil.getColumnIndexOrThrow(_cursor, "status_app");
                    final int _cursorIndexOfStatusDianjing = CursorUtil.getColumnIndexOrThrow(_cursor, "status_dianjing");
                    final int _cursorIndexOfStatusShow = CursorUtil.getColumnIndexOrThrow(_cursor, "status_show");
                    final int _cursorIndexOfUserIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "user_industry");
                    // The mapping below is the same as in getDjLoginInfos; a table with no rows
                    // emits an empty list, not null.
                    final List<DjLoginInfo> _result = new ArrayList<DjLoginInfo>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DjLoginInfo _item;
                        _item = new DjLoginInfo();
                        _item._id = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _cursor.getString(_cursorIndexOfId_1);
                        _item.type = _cursor.getString(_cursorIndexOfType);
                        _item.accountName = _cursor.getString(_cursorIndexOfAccountName);
                        _item.user_name = _cursor.getString(_cursorIndexOfUserName);
                        _item.area_id = _cursor.getString(_cursorIndexOfAreaId);
                        _item.saltCode = _cursor.getString(_cursorIndexOfSaltCode);
                        _item.token = _cursor.getString(_cursorIndexOfToken);
                        _item.accountType = _cursor.getString(_cursorIndexOfAccountType);
                        _item.advisor_id = _cursor.getString(_cursorIndexOfAdvisorId);
                        _item.q = _cursor.getString(_cursorIndexOfQ);
                        _item.t = _cursor.getString(_cursorIndexOfT);
                        _item.company_name = _cursor.getString(_cursorIndexOfCompanyName);
                        _item.crm_role_name = _cursor.getString(_cursorIndexOfCrmRoleName);
                        _item.crm_role_id = _cursor.getString(_cursorIndexOfCrmRoleId);
                        _item.crmAccount = _cursor.getString(_cursorIndexOfCrmAccount);
                        _item.allowDomain = _cursor.getString(_cursorIndexOfAllowDomain);
                        _item.balance = _cursor.getString(_cursorIndexOfBalance);
                        _item.company_address = _cursor.getString(_cursorIndexOfCompanyAddress);
                        _item.day_quota = _cursor.getString(_cursorIndexOfDayQuota);
                        _item.email = _cursor.getString(_cursorIndexOfEmail);
                        _item.puid = _cursor.getString(_cursorIndexOfPuid);
                        _item.goods_package_test_user = _cursor.getString(_cursorIndexOfGoodsPackageTestUser);
                        _item.match_test_user = _cursor.getString(_cursorIndexOfMatchTestUser);
                        _item.morrow_quota_mv = _cursor.getString(_cursorIndexOfMorrowQuotaMv);
                        _item.mv_quota = _cursor.getString(_cursorIndexOfMvQuota);
                        _item.quota_app = _cursor.getString(_cursorIndexOfQuotaApp);
                        _item.quota_dianjing = _cursor.getString(_cursorIndexOfQuotaDianjing);
                        _item.status = _cursor.getString(_cursorIndexOfStatus);
                        _item.status_app = _cursor.getString(_cursorIndexOfStatusApp);
                        _item.status_dianjing = _cursor.getString(_cursorIndexOfStatusDianjing);
                        _item.status_show = _cursor.getString(_cursorIndexOfStatusShow);
                        _item.user_industry = _cursor.getString(_cursorIndexOfUserIndustry);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the statement stays open for the next
                    // invalidation.
                    _cursor.close();
                }
            }

            // The shared statement is returned only when this Callable is garbage collected, which
            // is after the LiveData no longer holds it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns the rows whose crm_role_name matches the key as a SQL LIKE pattern, mapped the same
    // way as getDjLoginInfos.
    @Override
    public List<DjLoginInfo> queryLoginInfosByKey(String key) {
        // The key is used as the pattern itself, so callers supply any wildcards: "admin" matches
        // only that text, ignoring ASCII case under SQLite's default LIKE, while "%admin%" matches
        // it anywhere in the value. A row whose crm_role_name is NULL never matches.
        final String _sql = "SELECT * FROM DjLoginInfo WHERE crm_role_name LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Placeholders are numbered from 1, and this query has exactly one.
        int _argIndex = 1;
        // A null key is bound as SQL NULL, and LIKE against NULL is never true, so the result is
        // then an empty list.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // The assertion comes after binding but before the query runs, so a wrong-thread call
        // throws before any cursor is opened.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
            final int _cursorIndexOfSaltCode = CursorUtil.getColumnIndexOrThrow(_cursor, "saltCode");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
            final int _cursorIndexOfAdvisorId = CursorUtil.getColumnIndexOrThrow(_cursor, "advisor_id");
            final int _cursorIndexOfQ = CursorUtil.getColumnIndexOrThrow(_cursor, "q");
            final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
            final int _cursorIndexOfCrmRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_role_name");
            final int _cursorIndexOfCrmRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_role_id");
            final int _cursorIndexOfCrmAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "crmAccount");
            final int _cursorIndexOfAllowDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDomain");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfCompanyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "company_address");
            final int _cursorIndexOfDayQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "day_quota");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPuid = CursorUtil.getColumnIndexOrThrow(_cursor, "puid");
            final int _cursorIndexOfGoodsPackageTestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_package_test_user");
            final int _cursorIndexOfMatchTestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "match_test_user");
            final int _cursorIndexOfMorrowQuotaMv = CursorUtil.getColumnIndexOrThrow(_cursor, "morrow_quota_mv");
            final int _cursorIndexOfMvQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "mv_quota");
            final int _cursorIndexOfQuotaApp = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_app");
            final int _cursorIndexOfQuotaDianjing = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_dianjing");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusApp = CursorUtil.getColumnIndexOrThrow(_cursor, "status_app");
            final int _cursorIndexOfStatusDianjing = CursorUtil.getColumnIndexOrThrow(_cursor, "status_dianjing");
            final int _cursorIndexOfStatusShow = CursorUtil.getColumnIndexOrThrow(_cursor, "status_show");
            final int _cursorIndexOfUserIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "user_industry");
            // One list entry per matching row; with no matches the method returns an empty list.
            final List<DjLoginInfo> _result = new ArrayList<DjLoginInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DjLoginInfo _item;
                _item = new DjLoginInfo();
                _item._id = _cursor.getInt(_cursorIndexOfId);
                _item.id = _cursor.getString(_cursorIndexOfId_1);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.accountName = _cursor.getString(_cursorIndexOfAccountName);
                _item.user_name = _cursor.getString(_cursorIndexOfUserName);
                _item.area_id = _cursor.getString(_cursorIndexOfAreaId);
                _item.saltCode = _cursor.getString(_cursorIndexOfSaltCode);
                _item.token = _cursor.getString(_cursorIndexOfToken);
                _item.accountType = _cursor.getString(_cursorIndexOfAccountType);
                _item.advisor_id = _cursor.getString(_cursorIndexOfAdvisorId);
                _item.q = _cursor.getString(_cursorIndexOfQ);
                _item.t = _cursor.getString(_cursorIndexOfT);
                _item.company_name = _cursor.getString(_cursorIndexOfCompanyName);
                _item.crm_role_name = _cursor.getString(_cursorIndexOfCrmRoleName);
                _item.crm_role_id = _cursor.getString(_cursorIndexOfCrmRoleId);
                _item.crmAccount = _cursor.getString(_cursorIndexOfCrmAccount);
                _item.allowDomain = _cursor.getString(_cursorIndexOfAllowDomain);
                _item.balance = _cursor.getString(_cursorIndexOfBalance);
                _item.company_address = _cursor.getString(_cursorIndexOfCompanyAddress);
                _item.day_quota = _cursor.getString(_cursorIndexOfDayQuota);
                _item.email = _cursor.getString(_cursorIndexOfEmail);
                _item.puid = _cursor.getString(_cursorIndexOfPuid);
                _item.goods_package_test_user = _cursor.getString(_cursorIndexOfGoodsPackageTestUser);
                _item.match_test_user = _cursor.getString(_cursorIndexOfMatchTestUser);
                _item.morrow_quota_mv = _cursor.getString(_cursorIndexOfMorrowQuotaMv);
                _item.mv_quota = _cursor.getString(_cursorIndexOfMvQuota);
                _item.quota_app = _cursor.getString(_cursorIndexOfQuotaApp);
                _item.quota_dianjing = _cursor.getString(_cursorIndexOfQuotaDianjing);
                _item.status = _cursor.getString(_cursorIndexOfStatus);
                _item.status_app = _cursor.getString(_cursorIndexOfStatusApp);
                _item.status_dianjing = _cursor.getString(_cursorIndexOfStatusDianjing);
                _item.status_show = _cursor.getString(_cursorIndexOfStatusShow);
                _item.user_industry = _cursor.getString(_cursorIndexOfUserIndustry);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both cursor and statement are freed in finally so they are released even if reading
            // a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns at most one record, the first row whose advisor_id equals adid, or null when none
    // matches.
    @Override
    public DjLoginInfo queryLoginInfoByUid(String adid) {
        // IS compares like = but treats two NULLs as equal; the uppercase table name refers to the
        // same DjLoginInfo table because SQLite table names are case-insensitive.
        final String _sql = "SELECT * FROM DJLOGININFO WHERE advisor_id IS ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Because the query uses IS, a null adid bound here matches rows whose advisor_id is NULL,
        // unlike the LIKE query above where null matches nothing.
        if (adid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, adid);
        }
        // Checked before the query so a call from the wrong thread fails without touching the
        // cursor.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // All 33 column positions are resolved even though at most one row is read, so a
            // missing column still throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
            final int _cursorIndexOfSaltCode = CursorUtil.getColumnIndexOrThrow(_cursor, "saltCode");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
            final int _cursorIndexOfAdvisorId = CursorUtil.getColumnIndexOrThrow(_cursor, "advisor_id");
            final int _cursorIndexOfQ = CursorUtil.getColumnIndexOrThrow(_cursor, "q");
            final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
            final int _cursorIndexOfCrmRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_role_name");
            final int _cursorIndexOfCrmRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_role_id");
            final int _cursorIndexOfCrmAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "crmAccount");
            final int _cursorIndexOfAllowDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDomain");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfCompanyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "company_address");
            final int _cursorIndexOfDayQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "day_quota");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPuid = CursorUtil.getColumnIndexOrThrow(_cursor, "puid");
            final int _cursorIndexOfGoodsPackageTestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_package_test_user");
            final int _cursorIndexOfMatchTestUser = CursorUtil.getColumnIndexOrThrow(_cursor, "match_test_user");
            final int _cursorIndexOfMorrowQuotaMv = CursorUtil.getColumnIndexOrThrow(_cursor, "morrow_quota_mv");
            final int _cursorIndexOfMvQuota = CursorUtil.getColumnIndexOrThrow(_cursor, "mv_quota");
            final int _cursorIndexOfQuotaApp = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_app");
            final int _cursorIndexOfQuotaDianjing = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_dianjing");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusApp = CursorUtil.getColumnIndexOrThrow(_cursor, "status_app");
            final int _cursorIndexOfStatusDianjing = CursorUtil.getColumnIndexOrThrow(_cursor, "status_dianjing");
            final int _cursorIndexOfStatusShow = CursorUtil.getColumnIndexOrThrow(_cursor, "status_show");
            final int _cursorIndexOfUserIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "user_industry");
            final DjLoginInfo _result;
            // Only the first row is read; if several rows share the same advisor_id, the rest are
            // ignored, and without ORDER BY which one comes first is left to SQLite.
            if(_cursor.moveToFirst()) {
                _result = new DjLoginInfo();
                // Fields are copied exactly as in the list queries, with _id read as int and every
                // other column read as a possibly-null string.
                _result._id = _cursor.getInt(_cursorIndexOfId);
                _result.id = _cursor.getString(_cursorIndexOfId_1);
                _result.type = _cursor.getString(_cursorIndexOfType);
                _result.accountName = _cursor.getString(_cursorIndexOfAccountName);
                _result.user_name = _cursor.getString(_cursorIndexOfUserName);
                _result.area_id = _cursor.getString(_cursorIndexOfAreaId);
                _result.saltCode = _cursor.getString(_cursorIndexOfSaltCode);
                _result.token = _cursor.getString(_cursorIndexOfToken);
                _result.accountType = _cursor.getString(_cursorIndexOfAccountType);
                _result.advisor_id = _cursor.getString(_cursorIndexOfAdvisorId);
                _result.q = _cursor.getString(_cursorIndexOfQ);
                _result.t = _cursor.getString(_cursorIndexOfT);
                _result.company_name = _cursor.getString(_cursorIndexOfCompanyName);
                _result.crm_role_name = _cursor.getString(_cursorIndexOfCrmRoleName);
                _result.crm_role_id = _cursor.getString(_cursorIndexOfCrmRoleId);
                _result.crmAccount = _cursor.getString(_cursorIndexOfCrmAccount);
                _result.allowDomain = _cursor.getString(_cursorIndexOfAllowDomain);
                _result.balance = _cursor.getString(_cursorIndexOfBalance);
                _result.company_address = _cursor.getString(_cursorIndexOfCompanyAddress);
                _result.day_quota = _cursor.getString(_cursorIndexOfDayQuota);
                _result.email = _cursor.getString(_cursorIndexOfEmail);
                _result.puid = _cursor.getString(_cursorIndexOfPuid);
                _result.goods_package_test_user = _cursor.getString(_cursorIndexOfGoodsPackageTestUser);
                _result.match_test_user = _cursor.getString(_cursorIndexOfMatchTestUser);
                _result.morrow_quota_mv = _cursor.getString(_cursorIndexOfMorrowQuotaMv);
                _result.mv_quota = _cursor.getString(_cursorIndexOfMvQuota);
                _result.quota_app = _cursor.getString(_cursorIndexOfQuotaApp);
                _result.quota_dianjing = _cursor.getString(_cursorIndexOfQuotaDianjing);
                _result.status = _cursor.getString(_cursorIndexOfStatus);
                _result.status_app = _cursor.getString(_cursorIndexOfStatusApp);
                _result.status_dianjing = _cursor.getString(_cursorIndexOfStatusDianjing);
                _result.status_show = _cursor.getString(_cursorIndexOfStatusShow);
                _result.user_industry = _cursor.getString(_cursorIndexOfUserIndustry);
            } else {
                // No matching row gives null rather than an empty object, so callers must check
                // for null before using the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is returned after the cursor is closed, matching the order used by the
            // other synchronous queries.
            _statement.release();
        }
    }
}
