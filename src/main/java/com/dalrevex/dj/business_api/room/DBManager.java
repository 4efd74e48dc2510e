/*
 * Holds a Room database named dj_db behind a lazily created singleton. init builds it from
 * AppDataBase once an Application is available, and getDB hands the current instance to callers.
 * Six Migration objects carry the schema one version at a time from 1 to 7: they add columns to
 * DjLoginInfo and news and create the DjAccountInfo, DjTempActivitiesInfo and QhLoginInfo tables.
 * Room runs the steps a device needs in order when the database opens.
 */
package com.dalrevex.dj.business_api.room;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalrevex.dj.business_api.room.database.AppDataBase;

public class DBManager {
    /*
    * 更新表的话需要修改
    * 1 AppDataBase的version
    * 2 Migration
    *
    * */


    private AppDataBase mDb;

    /**
     * 更新表
     * DjLoginInfo增加了一个字段:
     * String crmAccount
     */
    private Migration migration_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Added as nullable TEXT with no default, so existing login rows read null for
            // crmAccount after the upgrade.
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN crmAccount TEXT");
        }
    };

    //增加字段
    private Migration migration_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite's ALTER TABLE adds one column per statement, hence one execSQL per field; all
            // are nullable TEXT, so rows saved before version 3 get null in each new column.
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN accountName TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN accountType TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN allowDomain TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN balance TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN company_address TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN company_name TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN day_quota TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN email TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN puid TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN goods_package_test_user TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN match_test_user TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN morrow_quota_mv TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN mv_quota TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN quota_app TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN quota_dianjing TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN status TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN status_app TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN status_dianjing TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN status_show TEXT");
            database.execSQL("ALTER TABLE DjLoginInfo ADD COLUMN user_industry TEXT");
        }
    };

    /**
     * 添加一个表:
     * 表名: DjAccountInfo
     * 字段:
     * String account_id,
     * String account_name,
     * String email
     */
    private Migration migration_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The types, NOT NULL flags and primary key here must match what Room expects for
            // DjAccountInfo, because Room checks the table layout after migrating and throws on
            // any difference.
            String sql = "CREATE TABLE IF NOT EXISTS DjAccountInfo (" +
                    "account_id TEXT NOT NULL," +
                    "account_name TEXT NOT NULL  ," +
                    "email TEXT NOT NULL ," +
                    "PRIMARY KEY(account_id)" +
                    ")";
            database.execSQL(sql);
        }
    };

    /**
     * news 表添加一个字段:
     * int newsType
     */
    private Migration migration_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite only allows adding a NOT NULL column when it has a default, so every existing
            // news row gets newsType 0.
            database.execSQL("ALTER TABLE news ADD COLUMN newsType INTEGER NOT NULL DEFAULT 0");
        }
    };
    private Migration migration_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // IF NOT EXISTS turns this step into a no-op when the table is already present, so the
            // upgrade does not fail.
            String sql=
                    "CREATE TABLE  IF NOT EXISTS DjTempActivitiesInfo (" +
                            "id INTEGER  NOT NULL DEFAULT 0 ," +
                            "icon_url TEXT  ," +
                            "target_url TEXT  ," +
                            "title TEXT," +
                            "display TEXT," +
                            "start_time TEXT," +
                            "end_time TEXT," +
                            "PRIMARY KEY(id)" +
                            ")";
            database.execSQL(sql);
        }
    };

    private Migration migration_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // _id is an AUTOINCREMENT integer key, so inserted rows get rising ids.
            String sql = "CREATE TABLE IF NOT EXISTS `QhLoginInfo` (" +
                    "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`head_url` TEXT, " +
                    "`name` TEXT" +
                    ")";
            database.execSQL(sql);
        }
    };

    private DBManager() {
    }

    /**
     * Must run before getDB is used; calling it again builds a fresh database object and replaces
     * the held one.
     */
    public static void init(Application app) {
        Factory.mInstance.createDb(app);
    }

    public static AppDataBase getDB() {
        // Returns null until init has run.
        return Factory.mInstance.mDb;
    }

    /**
     * Holder idiom: the JVM creates mInstance once, thread-safely, the first time Factory is
     * touched.
     */
    private static class Factory {
        private static final DBManager mInstance = new DBManager();
    }

    private void createDb(Application app) {
        // allowMainThreadQueries lifts Room's check against database work on the main thread.
        // fallbackToDestructiveMigration drops and recreates all tables, losing their rows, when
        // no chain of these migrations reaches the declared version. For example, a version 3
        // database runs 3→4, 4→5, 5→6 and 6→7 in turn and keeps its data.
        mDb = Room.databaseBuilder(app, AppDataBase.class, "dj_db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addMigrations(migration_1_2)
                .addMigrations(migration_2_3)
                .addMigrations(migration_3_4)
                .addMigrations(migration_4_5)
                .addMigrations(migration_5_6)
                .addMigrations(migration_6_7)
                .build();
    }
}
