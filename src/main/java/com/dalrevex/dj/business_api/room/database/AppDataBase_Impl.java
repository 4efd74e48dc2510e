/*
 * Connects the app to a local SQLite database, exposes one access object for each of its ten
 * tables, and keeps the schema those objects rely on. createOpenHelper supplies schema callbacks:
 * create all tables, drop them, check them after a migration, and on open record the connection
 * and start change tracking. createInvalidationTracker watches the same ten tables, and
 * clearAllTables empties them in one transaction before compacting the file. The ten table names
 * must match exactly in the create, drop, check, tracker and delete lists. Each DAO getter builds
 * its object once, on first call, and shares it between threads through a volatile field guarded
 * by this instance's lock.
 */
package com.dalrevex.dj.business_api.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalrevex.dj.business_api.room.dao.DjAccountDao;
import com.dalrevex.dj.business_api.room.dao.DjAccountDao_Impl;
import com.dalrevex.dj.business_api.room.dao.DjAppSettingInfoDao;
import com.dalrevex.dj.business_api.room.dao.DjAppSettingInfoDao_Impl;
import com.dalrevex.dj.business_api.room.dao.DjCookieDao;
import com.dalrevex.dj.business_api.room.dao.DjCookieDao_Impl;
import com.dalrevex.dj.business_api.room.dao.DjHeaderDao;
import com.dalrevex.dj.business_api.room.dao.DjHeaderDao_Impl;
import com.dalrevex.dj.business_api.room.dao.DjLoginInfoDao;
import com.dalrevex.dj.business_api.room.dao.DjLoginInfoDao_Impl;
import com.dalrevex.dj.business_api.room.dao.DjNewsDao;
import com.dalrevex.dj.business_api.room.dao.DjNewsDao_Impl;
import com.dalrevex.dj.business_api.room.dao.DjPushSettingInfoDao;
import com.dalrevex.dj.business_api.room.dao.DjPushSettingInfoDao_Impl;
import com.dalrevex.dj.business_api.room.dao.DjSaltCodeDao;
import com.dalrevex.dj.business_api.room.dao.DjSaltCodeDao_Impl;
import com.dalrevex.dj.business_api.room.dao.DjTempActivitiesDao;
import com.dalrevex.dj.business_api.room.dao.DjTempActivitiesDao_Impl;
import com.dalrevex.dj.business_api.room.dao.QhLoginInfoDao;
import com.dalrevex.dj.business_api.room.dao.QhLoginInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of AppDataBase: each of the parent's ten DAO getters is implemented here, and
 * each DAO receives this same instance as its database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Null until getCookieDao first runs. volatile lets a thread that reads it outside the lock see
  // a fully built object. The nine DAO fields below follow the same rule with their own getters.
  private volatile DjCookieDao _djCookieDao;

  private volatile DjSaltCodeDao _djSaltCodeDao;

  private volatile DjHeaderDao _djHeaderDao;

  private volatile DjLoginInfoDao _djLoginInfoDao;

  private volatile DjPushSettingInfoDao _djPushSettingInfoDao;

  private volatile DjNewsDao _djNewsDao;

  private volatile DjAppSettingInfoDao _djAppSettingInfoDao;

  private volatile DjAccountDao _djAccountDao;

  private volatile DjTempActivitiesDao _djTempActivitiesDao;

  private volatile QhLoginInfoDao _qhLoginInfoDao;

  // Called once per database instance; the file itself is not opened here, only on the first
  // request for a readable or writable connection, which then triggers the callbacks below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 7 is compared with the version stored in the file: a new file gets
    // createAllTables, an older one runs the configured migrations and then validateMigration. The
    // first hash passed after the delegate must equal the value that createAllTables writes into
    // room_master_table, or an existing file is rejected as a different schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // _id is a plain INTEGER primary key without AUTOINCREMENT, so callers choose the key and
        // a second row with the same _id collides with the first. DjSaltCode and DjHeader below
        // are keyed the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DjCookie` (`_id` INTEGER NOT NULL, `Q` TEXT, `T` TEXT, `token` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DjSaltCode` (`_id` INTEGER NOT NULL, `saltCode` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DjHeader` (`_id` INTEGER NOT NULL, `OptUserId` TEXT, `OptUserType` TEXT, PRIMARY KEY(`_id`))");
        // AUTOINCREMENT lets SQLite assign _id and never reuse a deleted one. Of the 33 columns,
        // only _id is NOT NULL, and every other one is nullable TEXT, including balance and the
        // quota values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DjLoginInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `type` TEXT, `accountName` TEXT, `user_name` TEXT, `area_id` TEXT, `saltCode` TEXT, `token` TEXT, `accountType` TEXT, `advisor_id` TEXT, `q` TEXT, `t` TEXT, `company_name` TEXT, `crm_role_name` TEXT, `crm_role_id` TEXT, `crmAccount` TEXT, `allowDomain` TEXT, `balance` TEXT, `company_address` TEXT, `day_quota` TEXT, `email` TEXT, `puid` TEXT, `goods_package_test_user` TEXT, `match_test_user` TEXT, `morrow_quota_mv` TEXT, `mv_quota` TEXT, `quota_app` TEXT, `quota_dianjing` TEXT, `status` TEXT, `status_app` TEXT, `status_dianjing` TEXT, `status_show` TEXT, `user_industry` TEXT)");
        // Keyed by a TEXT _id instead of a number, and push is a NOT NULL INTEGER, so a row must
        // always carry a value for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DjPushSettingInfo` (`_id` TEXT NOT NULL, `push` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // The only table whose name is not its entity's class name; all nine columns are NOT NULL,
        // so inserting a null title or content fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`newsId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `time` TEXT NOT NULL, `watched` INTEGER NOT NULL, `show` INTEGER NOT NULL, `choose` INTEGER NOT NULL, `newsType` INTEGER NOT NULL, PRIMARY KEY(`newsId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DjAppSettingInfo` (`id` INTEGER NOT NULL, `homeFragmentOnResumeRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // All three columns are NOT NULL TEXT and account_id is the key, so one row exists per
        // account id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DjAccountInfo` (`account_id` TEXT NOT NULL, `account_name` TEXT NOT NULL, `email` TEXT NOT NULL, PRIMARY KEY(`account_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DjTempActivitiesInfo` (`id` INTEGER NOT NULL, `icon_url` TEXT, `target_url` TEXT, `title` TEXT, `display` TEXT, `start_time` TEXT, `end_time` TEXT, PRIMARY KEY(`id`))");
        // Also AUTOINCREMENT; head_url and name may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QhLoginInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `head_url` TEXT, `name` TEXT)");
        // Room's bookkeeping table: it is never dropped by dropAllTables, never emptied by
        // clearAllTables and never listed in the tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so re-running this on the
        // same file overwrites the stored hash instead of adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2085d02e10db1fb722505ea3ef818006')");
      }

      // Used when the schema is rebuilt instead of migrated: the ten entity tables are dropped and
      // createAllTables then recreates them empty, so any data in them is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DjCookie`");
        _db.execSQL("DROP TABLE IF EXISTS `DjSaltCode`");
        _db.execSQL("DROP TABLE IF EXISTS `DjHeader`");
        _db.execSQL("DROP TABLE IF EXISTS `DjLoginInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DjPushSettingInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `news`");
        _db.execSQL("DROP TABLE IF EXISTS `DjAppSettingInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DjAccountInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DjTempActivitiesInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `QhLoginInfo`");
      }

      // Runs after the tables exist in a new file; mCallbacks is null when no callbacks were
      // registered, hence the check. Callbacks run in the order they were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be set before internalInitInvalidationTracker so that the tracker and later
      // queries use this connection; user callbacks run last, once tracking is ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any full-text-search content-sync triggers before migrations alter tables; none of
      // the ten tables here is declared as a full-text table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: there are no full-text tables or views whose triggers would need rebuilding
      // after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // After migrations, reads each table's real schema and compares it with the expected one, in
      // the same order as createAllTables. The first table that differs throws
      // IllegalStateException with both schemas in the message, so opening the database fails.
      // Each Column takes name, type, NOT NULL flag and primary-key position, where 0 means not
      // part of the key.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDjCookie = new HashMap<String, TableInfo.Column>(4);
        // _id: INTEGER, NOT NULL true, position 1 (the sole key column); Q, T and token below are
        // nullable with position 0.
        _columnsDjCookie.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsDjCookie.put("Q", new TableInfo.Column("Q", "TEXT", false, 0));
        _columnsDjCookie.put("T", new TableInfo.Column("T", "TEXT", false, 0));
        _columnsDjCookie.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        // Empty sets: no foreign keys and no indices are expected on this table, and the same
        // holds for every table checked below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDjCookie = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDjCookie = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDjCookie = new TableInfo("DjCookie", _columnsDjCookie, _foreignKeysDjCookie, _indicesDjCookie);
        // TableInfo.read builds the actual description from the open file; equals then compares it
        // with the expected one, so a column with a different type or NOT NULL flag fails the
        // check.
        final TableInfo _existingDjCookie = TableInfo.read(_db, "DjCookie");
        if (! _infoDjCookie.equals(_existingDjCookie)) {
          throw new IllegalStateException("Migration didn't properly handle DjCookie(com.dalrevex.dj.business_api.room.entity.DjCookie).\n"
                  + " Expected:\n" + _infoDjCookie + "\n"
                  + " Found:\n" + _existingDjCookie);
        }
        final HashMap<String, TableInfo.Column> _columnsDjSaltCode = new HashMap<String, TableInfo.Column>(2);
        _columnsDjSaltCode.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsDjSaltCode.put("saltCode", new TableInfo.Column("saltCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDjSaltCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDjSaltCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDjSaltCode = new TableInfo("DjSaltCode", _columnsDjSaltCode, _foreignKeysDjSaltCode, _indicesDjSaltCode);
        final TableInfo _existingDjSaltCode = TableInfo.read(_db, "DjSaltCode");
        if (! _infoDjSaltCode.equals(_existingDjSaltCode)) {
          throw new IllegalStateException("Migration didn't properly handle DjSaltCode(com.dalrevex.dj.business_api.room.entity.DjSaltCode).\n"
                  + " Expected:\n" + _infoDjSaltCode + "\n"
                  + " Found:\n" + _existingDjSaltCode);
        }
        final HashMap<String, TableInfo.Column> _columnsDjHeader = new HashMap<String, TableInfo.Column>(3);
        _columnsDjHeader.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsDjHeader.put("OptUserId", new TableInfo.Column("OptUserId", "TEXT", false, 0));
        _columnsDjHeader.put("OptUserType", new TableInfo.Column("OptUserType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDjHeader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDjHeader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDjHeader = new TableInfo("DjHeader", _columnsDjHeader, _foreignKeysDjHeader, _indicesDjHeader);
        final TableInfo _existingDjHeader = TableInfo.read(_db, "DjHeader");
        if (! _infoDjHeader.equals(_existingDjHeader)) {
          throw new IllegalStateException("Migration didn't properly handle DjHeader(com.dalrevex.dj.business_api.room.entity.DjHeader).\n"
                  + " Expected:\n" + _infoDjHeader + "\n"
                  + " Found:\n" + _existingDjHeader);
        }
        // Capacity 33 matches the 33 put calls: _id plus 32 nullable TEXT columns. Adding a column
        // to the CREATE statement without adding it here, or the reverse, makes every migrated
        // file fail this check.
        final HashMap<String, TableInfo.Column> _columnsDjLoginInfo = new HashMap<String, TableInfo.Column>(33);
        _columnsDjLoginInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsDjLoginInfo.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsDjLoginInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsDjLoginInfo.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0));
        _columnsDjLoginInfo.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0));
        _columnsDjLoginInfo.put("area_id", new TableInfo.Column("area_id", "TEXT", false, 0));
        _columnsDjLoginInfo.put("saltCode", new TableInfo.Column("saltCode", "TEXT", false, 0));
        _columnsDjLoginInfo.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsDjLoginInfo.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0));
        _columnsDjLoginInfo.put("advisor_id", new TableInfo.Column("advisor_id", "TEXT", false, 0));
        _columnsDjLoginInfo.put("q", new TableInfo.Column("q", "TEXT", false, 0));
        _columnsDjLoginInfo.put("t", new TableInfo.Column("t", "TEXT", false, 0));
        _columnsDjLoginInfo.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0));
        _columnsDjLoginInfo.put("crm_role_name", new TableInfo.Column("crm_role_name", "TEXT", false, 0));
        _columnsDjLoginInfo.put("crm_role_id", new TableInfo.Column("crm_role_id", "TEXT", false, 0));
        _columnsDjLoginInfo.put("crmAccount", new TableInfo.Column("crmAccount", "TEXT", false, 0));
        _columnsDjLoginInfo.put("allowDomain", new TableInfo.Column("allowDomain", "TEXT", false, 0));
        _columnsDjLoginInfo.put("balance", new TableInfo.Column("balance", "TEXT", false, 0));
        _columnsDjLoginInfo.put("company_address", new TableInfo.Column("company_address", "TEXT", false, 0));
        _columnsDjLoginInfo.put("day_quota", new TableInfo.Column("day_quota", "TEXT", false, 0));
        _columnsDjLoginInfo.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsDjLoginInfo.put("puid", new TableInfo.Column("puid", "TEXT", false, 0));
        _columnsDjLoginInfo.put("goods_package_test_user", new TableInfo.Column("goods_package_test_user", "TEXT", false, 0));
        _columnsDjLoginInfo.put("match_test_user", new TableInfo.Column("match_test_user", "TEXT", false, 0));
        _columnsDjLoginInfo.put("morrow_quota_mv", new TableInfo.Column("morrow_quota_mv", "TEXT", false, 0));
        _columnsDjLoginInfo.put("mv_quota", new TableInfo.Column("mv_quota", "TEXT", false, 0));
        _columnsDjLoginInfo.put("quota_app", new TableInfo.Column("quota_app", "TEXT", false, 0));
        _columnsDjLoginInfo.put("quota_dianjing", new TableInfo.Column("quota_dianjing", "TEXT", false, 0));
        _columnsDjLoginInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsDjLoginInfo.put("status_app", new TableInfo.Column("status_app", "TEXT", false, 0));
        _columnsDjLoginInfo.put("status_dianjing", new TableInfo.Column("status_dianjing", "TEXT", false, 0));
        _columnsDjLoginInfo.put("status_show", new TableInfo.Column("status_show", "TEXT", false, 0));
        _columnsDjLoginInfo.put("user_industry", new TableInfo.Column("user_industry", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDjLoginInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDjLoginInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDjLoginInfo = new TableInfo("DjLoginInfo", _columnsDjLoginInfo, _foreignKeysDjLoginInfo, _indicesDjLoginInfo);
        final TableInfo _existingDjLoginInfo = TableInfo.read(_db, "DjLoginInfo");
        if (! _infoDjLoginInfo.equals(_existingDjLoginInfo)) {
          throw new IllegalStateException("Migration didn't properly handle DjLoginInfo(com.dalrevex.dj.business_api.room.entity.DjLoginInfo).\n"
                  + " Expected:\n" + _infoDjLoginInfo + "\n"
                  + " Found:\n" + _existingDjLoginInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsDjPushSettingInfo = new HashMap<String, TableInfo.Column>(2);
        // Matches the CREATE statement: TEXT key at position 1, and push is NOT NULL INTEGER.
        _columnsDjPushSettingInfo.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
        _columnsDjPushSettingInfo.put("push", new TableInfo.Column("push", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDjPushSettingInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDjPushSettingInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDjPushSettingInfo = new TableInfo("DjPushSettingInfo", _columnsDjPushSettingInfo, _foreignKeysDjPushSettingInfo, _indicesDjPushSettingInfo);
        final TableInfo _existingDjPushSettingInfo = TableInfo.read(_db, "DjPushSettingInfo");
        if (! _infoDjPushSettingInfo.equals(_existingDjPushSettingInfo)) {
          throw new IllegalStateException("Migration didn't properly handle DjPushSettingInfo(com.dalrevex.dj.business_api.room.entity.DjPushSettingInfo).\n"
                  + " Expected:\n" + _infoDjPushSettingInfo + "\n"
                  + " Found:\n" + _existingDjPushSettingInfo);
        }
        // Every Column here has NOT NULL true, matching the nine NOT NULL columns in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(9);
        _columnsNews.put("newsId", new TableInfo.Column("newsId", "TEXT", true, 1));
        _columnsNews.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0));
        _columnsNews.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsNews.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsNews.put("time", new TableInfo.Column("time", "TEXT", true, 0));
        _columnsNews.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0));
        _columnsNews.put("show", new TableInfo.Column("show", "INTEGER", true, 0));
        _columnsNews.put("choose", new TableInfo.Column("choose", "INTEGER", true, 0));
        _columnsNews.put("newsType", new TableInfo.Column("newsType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
        // Read by the table name news, not by the entity class name that appears in the error
        // message below.
        final TableInfo _existingNews = TableInfo.read(_db, "news");
        if (! _infoNews.equals(_existingNews)) {
          throw new IllegalStateException("Migration didn't properly handle news(com.dalrevex.dj.business_api.room.entity.DjNewsInfo).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        final HashMap<String, TableInfo.Column> _columnsDjAppSettingInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsDjAppSettingInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // Stored as a NOT NULL INTEGER; a migration that created it as TEXT or nullable would be
        // rejected here.
        _columnsDjAppSettingInfo.put("homeFragmentOnResumeRefreshTime", new TableInfo.Column("homeFragmentOnResumeRefreshTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDjAppSettingInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDjAppSettingInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDjAppSettingInfo = new TableInfo("DjAppSettingInfo", _columnsDjAppSettingInfo, _foreignKeysDjAppSettingInfo, _indicesDjAppSettingInfo);
        final TableInfo _existingDjAppSettingInfo = TableInfo.read(_db, "DjAppSettingInfo");
        if (! _infoDjAppSettingInfo.equals(_existingDjAppSettingInfo)) {
          throw new IllegalStateException("Migration didn't properly handle DjAppSettingInfo(com.dalrevex.dj.business_api.room.entity.DjAppSettingInfo).\n"
                  + " Expected:\n" + _infoDjAppSettingInfo + "\n"
                  + " Found:\n" + _existingDjAppSettingInfo);
        }
        // All three columns are NOT NULL TEXT, with account_id as the key at position 1.
        final HashMap<String, TableInfo.Column> _columnsDjAccountInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsDjAccountInfo.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 1));
        _columnsDjAccountInfo.put("account_name", new TableInfo.Column("account_name", "TEXT", true, 0));
        _columnsDjAccountInfo.put("email", new TableInfo.Column("email", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDjAccountInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDjAccountInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDjAccountInfo = new TableInfo("DjAccountInfo", _columnsDjAccountInfo, _foreignKeysDjAccountInfo, _indicesDjAccountInfo);
        final TableInfo _existingDjAccountInfo = TableInfo.read(_db, "DjAccountInfo");
        if (! _infoDjAccountInfo.equals(_existingDjAccountInfo)) {
          throw new IllegalStateException("Migration didn't properly handle DjAccountInfo(com.dalrevex.dj.business_api.room.entity.DjAccountInfo).\n"
                  + " Expected:\n" + _infoDjAccountInfo + "\n"
                  + " Found:\n" + _existingDjAccountInfo);
        }
        // id INTEGER key at position 1; the six other columns are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsDjTempActivitiesInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsDjTempActivitiesInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDjTempActivitiesInfo.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0));
        _columnsDjTempActivitiesInfo.put("target_url", new TableInfo.Column("target_url", "TEXT", false, 0));
        _columnsDjTempActivitiesInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsDjTempActivitiesInfo.put("display", new TableInfo.Column("display", "TEXT", false, 0));
        _columnsDjTempActivitiesInfo.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0));
        _columnsDjTempActivitiesInfo.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDjTempActivitiesInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDjTempActivitiesInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDjTempActivitiesInfo = new TableInfo("DjTempActivitiesInfo", _columnsDjTempActivitiesInfo, _foreignKeysDjTempActivitiesInfo, _indicesDjTempActivitiesInfo);
        final TableInfo _existingDjTempActivitiesInfo = TableInfo.read(_db, "DjTempActivitiesInfo");
        if (! _infoDjTempActivitiesInfo.equals(_existingDjTempActivitiesInfo)) {
          throw new IllegalStateException("Migration didn't properly handle DjTempActivitiesInfo(com.dalrevex.dj.business_api.room.entity.DjTempActivitiesInfo).\n"
                  + " Expected:\n" + _infoDjTempActivitiesInfo + "\n"
                  + " Found:\n" + _existingDjTempActivitiesInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsQhLoginInfo = new HashMap<String, TableInfo.Column>(3);
        // AUTOINCREMENT is not part of this description: only the type, NOT NULL flag and key
        // position of _id are checked, so a migrated table without AUTOINCREMENT would still pass.
        _columnsQhLoginInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsQhLoginInfo.put("head_url", new TableInfo.Column("head_url", "TEXT", false, 0));
        _columnsQhLoginInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQhLoginInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQhLoginInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQhLoginInfo = new TableInfo("QhLoginInfo", _columnsQhLoginInfo, _foreignKeysQhLoginInfo, _indicesQhLoginInfo);
        final TableInfo _existingQhLoginInfo = TableInfo.read(_db, "QhLoginInfo");
        if (! _infoQhLoginInfo.equals(_existingQhLoginInfo)) {
          throw new IllegalStateException("Migration didn't properly handle QhLoginInfo(com.dalrevex.dj.business_api.room.entity.QhLoginInfo).\n"
                  + " Expected:\n" + _infoQhLoginInfo + "\n"
                  + " Found:\n" + _existingQhLoginInfo);
        }
      }
    }, "2085d02e10db1fb722505ea3ef818006", "d9aa570ba3eb04ef5a1ef785a2d94726");
    // The file name comes from configuration.name; with a null name the platform open helper keeps
    // the database in memory only. Passing _openCallback is what connects the create, open and
    // migrate steps above to the real file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite implementation backs the helper; this
    // method only returns it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty because no table here is full-text and no view is declared. The ten names
  // must match the real table names, including lowercase news, or changes to a table would not
  // reach observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DjCookie","DjSaltCode","DjHeader","DjLoginInfo","DjPushSettingInfo","news","DjAppSettingInfo","DjAccountInfo","DjTempActivitiesInfo","QhLoginInfo");
  }

  // Empties every entity table but keeps the schema and the room_master_table row.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    // Opens the database if it is not open yet, which can run createAllTables or migrations first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the parent's transaction methods rather than _db's so Room's change tracking sees the
      // transaction. If any DELETE throws, setTransactionSuccessful is skipped and endTransaction
      // rolls back all ten deletes together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DjCookie`");
      _db.execSQL("DELETE FROM `DjSaltCode`");
      _db.execSQL("DELETE FROM `DjHeader`");
      _db.execSQL("DELETE FROM `DjLoginInfo`");
      _db.execSQL("DELETE FROM `DjPushSettingInfo`");
      _db.execSQL("DELETE FROM `news`");
      _db.execSQL("DELETE FROM `DjAppSettingInfo`");
      _db.execSQL("DELETE FROM `DjAccountInfo`");
      _db.execSQL("DELETE FROM `DjTempActivitiesInfo`");
      _db.execSQL("DELETE FROM `QhLoginInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file; the
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call was nested in
      // an outer transaction that is still open. Otherwise VACUUM rebuilds the file to give back
      // the space freed by the deletions.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the fast path returns without locking once the field is set. If
  // threads A and B both read null, A enters the lock and builds the DAO; B enters after it, sees
  // a non-null field and returns A's instance, so only one object is ever stored.
  @Override
  public DjCookieDao getCookieDao() {
    if (_djCookieDao != null) {
      return _djCookieDao;
    } else {
      // Every DAO getter locks on this same instance, so first-time creation of different DAOs is
      // serialized, while later calls never take the lock.
      synchronized(this) {
        if(_djCookieDao == null) {
          _djCookieDao = new DjCookieDao_Impl(this);
        }
        return _djCookieDao;
      }
    }
  }

  // Same lazy, build-once logic as getCookieDao, for the salt-code table.
  @Override
  public DjSaltCodeDao getSaltCodeDao() {
    if (_djSaltCodeDao != null) {
      return _djSaltCodeDao;
    } else {
      synchronized(this) {
        if(_djSaltCodeDao == null) {
          _djSaltCodeDao = new DjSaltCodeDao_Impl(this);
        }
        return _djSaltCodeDao;
      }
    }
  }

  // Built on the first call and shared afterwards; the second null check inside the lock stops a
  // racing thread from replacing the instance.
  @Override
  public DjHeaderDao getDjHeaderDao() {
    if (_djHeaderDao != null) {
      return _djHeaderDao;
    } else {
      synchronized(this) {
        if(_djHeaderDao == null) {
          _djHeaderDao = new DjHeaderDao_Impl(this);
        }
        return _djHeaderDao;
      }
    }
  }

  // Built once on first call; every caller gets the same access object for the 33-column login
  // table.
  @Override
  public DjLoginInfoDao getDjLoginInfoDao() {
    if (_djLoginInfoDao != null) {
      return _djLoginInfoDao;
    } else {
      synchronized(this) {
        if(_djLoginInfoDao == null) {
          _djLoginInfoDao = new DjLoginInfoDao_Impl(this);
        }
        return _djLoginInfoDao;
      }
    }
  }

  // Returns the push-setting DAO, created at most once under the shared lock.
  @Override
  public DjPushSettingInfoDao getPushSettingDao() {
    if (_djPushSettingInfoDao != null) {
      return _djPushSettingInfoDao;
    } else {
      synchronized(this) {
        if(_djPushSettingInfoDao == null) {
          _djPushSettingInfoDao = new DjPushSettingInfoDao_Impl(this);
        }
        return _djPushSettingInfoDao;
      }
    }
  }

  // Built on first use; the news DAO is bound to this database instance like all the others.
  @Override
  public DjNewsDao getDjNewsDao() {
    if (_djNewsDao != null) {
      return _djNewsDao;
    } else {
      synchronized(this) {
        if(_djNewsDao == null) {
          _djNewsDao = new DjNewsDao_Impl(this);
        }
        return _djNewsDao;
      }
    }
  }

  // Same fast path and locked re-check as the other getters.
  @Override
  public DjAppSettingInfoDao getDjAppSettingDao() {
    if (_djAppSettingInfoDao != null) {
      return _djAppSettingInfoDao;
    } else {
      synchronized(this) {
        if(_djAppSettingInfoDao == null) {
          _djAppSettingInfoDao = new DjAppSettingInfoDao_Impl(this);
        }
        return _djAppSettingInfoDao;
      }
    }
  }

  // Built once on first call; later calls return the stored field without locking.
  @Override
  public DjAccountDao getDjAccountDao() {
    if (_djAccountDao != null) {
      return _djAccountDao;
    } else {
      synchronized(this) {
        if(_djAccountDao == null) {
          _djAccountDao = new DjAccountDao_Impl(this);
        }
        return _djAccountDao;
      }
    }
  }

  // Built lazily under the shared lock, then returned from the volatile field.
  @Override
  public DjTempActivitiesDao getDjTempActivitiesDao() {
    if (_djTempActivitiesDao != null) {
      return _djTempActivitiesDao;
    } else {
      synchronized(this) {
        if(_djTempActivitiesDao == null) {
          _djTempActivitiesDao = new DjTempActivitiesDao_Impl(this);
        }
        return _djTempActivitiesDao;
      }
    }
  }

  // Last of the ten getters: same build-once pattern, for the QhLoginInfo table.
  @Override
  public QhLoginInfoDao getQhLoginInfoDao() {
    if (_qhLoginInfoDao != null) {
      return _qhLoginInfoDao;
    } else {
      synchronized(this) {
        if(_qhLoginInfoDao == null) {
          _qhLoginInfoDao = new QhLoginInfoDao_Impl(this);
        }
        return _qhLoginInfoDao;
      }
    }
  }
}
