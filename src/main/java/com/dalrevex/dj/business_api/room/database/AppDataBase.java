/*
 * Declares the Room database schema: the ten entity tables and one abstract getter per DAO, which
 * Room implements in generated code. Callers in this document reach it through DBManager.getDB(),
 * and each getter returns the DAO for one table. AccountManager and CookieInterceptor read and
 * wipe these tables through those DAOs.
 */
package com.dalrevex.dj.business_api.room.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.dalrevex.dj.business_api.room.dao.DjAccountDao;
import com.dalrevex.dj.business_api.room.dao.DjAppSettingInfoDao;
import com.dalrevex.dj.business_api.room.dao.DjCookieDao;
import com.dalrevex.dj.business_api.room.dao.DjHeaderDao;
import com.dalrevex.dj.business_api.room.dao.DjLoginInfoDao;
import com.dalrevex.dj.business_api.room.dao.DjNewsDao;
import com.dalrevex.dj.business_api.room.dao.DjPushSettingInfoDao;
import com.dalrevex.dj.business_api.room.dao.DjSaltCodeDao;
import com.dalrevex.dj.business_api.room.dao.DjTempActivitiesDao;
import com.dalrevex.dj.business_api.room.dao.QhLoginInfoDao;
import com.dalrevex.dj.business_api.room.entity.DjAccountInfo;
import com.dalrevex.dj.business_api.room.entity.DjAppSettingInfo;
import com.dalrevex.dj.business_api.room.entity.DjCookie;
import com.dalrevex.dj.business_api.room.entity.DjHeader;
import com.dalrevex.dj.business_api.room.entity.DjLoginInfo;
import com.dalrevex.dj.business_api.room.entity.DjNewsInfo;
import com.dalrevex.dj.business_api.room.entity.DjPushSettingInfo;
import com.dalrevex.dj.business_api.room.entity.DjSaltCode;
import com.dalrevex.dj.business_api.room.entity.DjTempActivitiesInfo;
import com.dalrevex.dj.business_api.room.entity.QhLoginInfo;

/**
 * Changing any entity's fields or this entity list changes the schema, so version must be raised
 * with it. Room compares the stored schema against this number when it opens an existing database
 * file.
 */
@Database(
  entities = {
    DjCookie.class, DjSaltCode.class, DjHeader.class, DjLoginInfo.class, DjPushSettingInfo.class,
    DjNewsInfo.class, DjAppSettingInfo.class, DjAccountInfo.class, DjTempActivitiesInfo.class,
    QhLoginInfo.class
  }, version = 7
)
public abstract class AppDataBase extends RoomDatabase {
  // Room generates every abstract getter, so these need no body and no other wiring here.
  public abstract DjCookieDao getCookieDao();

  public abstract DjSaltCodeDao getSaltCodeDao();

  public abstract DjHeaderDao getDjHeaderDao();

  public abstract DjLoginInfoDao getDjLoginInfoDao();

  public abstract DjPushSettingInfoDao getPushSettingDao();

  public abstract DjNewsDao getDjNewsDao();

  public abstract DjAppSettingInfoDao getDjAppSettingDao();

  public abstract DjAccountDao getDjAccountDao();

  public abstract DjTempActivitiesDao getDjTempActivitiesDao();

  public abstract QhLoginInfoDao getQhLoginInfoDao();
}
