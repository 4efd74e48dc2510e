/*
 * Tracks a second login stored in the QhLoginInfo table, in static state loaded on first use; any
 * stored row counts as logged in. Saving only works while logged out, and clearing only while
 * logged in. logout also sends the main AccountManager session to the login route.
 */
package com.dalrevex.dj.business_api.utils;

import com.dalrevex.dj.business_api.room.DBManager;
import com.dalrevex.dj.business_api.room.entity.QhLoginInfo;

import java.util.ArrayList;
import java.util.List;

public class QhLoginManager {

  private static boolean loggedIn;
  private static List<QhLoginInfo> qhLoginInfos;


  static {
    qhLoginInfos = DBManager.getDB().getQhLoginInfoDao().getQhLoginInfos();
    if (qhLoginInfos == null) {
      qhLoginInfos = new ArrayList<>();
    }
    if (qhLoginInfos.size() > 0)
      loggedIn = true;
  }


  public static boolean isLoggedIn() {
    return loggedIn;
  }


  public static String getDisplayName() {
    // Shown while logged out. The text contains a font tag, so it needs HTML rendering to show its
    // colour.
    String name = "未登录，<font color='#73BB55'>请登录</font>";
    if (isLoggedIn()) {
      // Uses the first stored row. After saveLoginInfos with an empty list, loggedIn is true with
      // no rows, so this get(0) throws.
      name = qhLoginInfos.get(0).name;
    }
    return name;
  }

  public static void saveLoginInfos(List<QhLoginInfo> loginInfos) {
    if (isLoggedIn())
      return;
    QhLoginManager.qhLoginInfos.clear();
    QhLoginManager.qhLoginInfos.addAll(loginInfos);
    DBManager.getDB().getQhLoginInfoDao().insert(QhLoginManager.qhLoginInfos);
    loggedIn = true;
  }

  public static void clearLoginInfos(){
    if (!isLoggedIn())
      return;
    loggedIn = false;
    qhLoginInfos.clear();
    DBManager.getDB().getQhLoginInfoDao().delete();
  }

  public static void logout(){
    if (!isLoggedIn())
      return;
    clearLoginInfos();
    // redirectToLogin returns early unless AccountManager is itself logged in.
    AccountManager.redirectToLogin();
  }

}
