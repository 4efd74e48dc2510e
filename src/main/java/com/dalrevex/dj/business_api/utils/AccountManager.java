/*
 * Holds the signed-in accounts for the whole process in static state; a class initializer loads
 * the stored DjLoginInfo rows and treats any row as being logged in. The current account is chosen
 * by an id kept in CacheManager under "currentChildAccountId", and getCurrentLoginInfo resolves it
 * against the list, falling back to the first entry. Switching accounts pushes that account's
 * cookie, header and salt values into the network interceptors and notifies the registered
 * listeners. logout wipes the session tables. redirectToLogin also clears listeners and opens the
 * sign-in route, and lookups that find no account call it.
 */
package com.dalrevex.dj.business_api.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.base.log.Logger;
import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.dj.business_api.app.AccountChangeListener;
import com.dalrevex.dj.business_api.app.model.AccountBriefInfo;
import com.dalrevex.dj.business_api.net.interceptors.HeaderInterceptor;
import com.dalrevex.dj.business_api.net.interceptors.SignInterceptor;
import com.dalrevex.dj.business_api.room.DBManager;
import com.dalrevex.dj.business_api.room.entity.DjAppSettingInfo;
import com.dalrevex.dj.business_api.room.entity.DjCookie;
import com.dalrevex.dj.business_api.room.entity.DjLoginInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class AccountManager {

  private static boolean loggedIn;
  private static List<DjLoginInfo> loginInfos;

  private static String accountName;
  private static AccountType accountType;
  private static Set<AccountChangeListener> listeners;
  /**
   * Filled only by getChildAccounts, so switchChildAccount needs that method called first.
   */
  private static LinkedHashMap<String,AccountBriefInfo> childAccountMap;

  static {
    // Runs on first use of the class and reads the database on whichever thread touches the class
    // first.
    loginInfos = DBManager.getDB().getDjLoginInfoDao().getDjLoginInfos();
    if(loginInfos==null){
      loginInfos = new ArrayList<>();
    }
    if (loginInfos.size() > 0)
      loggedIn = true;
  }

  public static boolean isLoggedIn() {
    return loggedIn;
  }

  public static void saveLoginInfos(List<DjLoginInfo> loginInfos) {
    // Only a save made while logged out takes effect; while logged in, the call returns without
    // touching state. To replace the accounts, logout must come first.
    if (isLoggedIn())
      return;
    AccountManager.loginInfos.clear();
    AccountManager.loginInfos.addAll(loginInfos);
    DBManager.getDB().getDjLoginInfoDao().insert(AccountManager.loginInfos);
    // The first entry becomes the current account. An empty list throws IndexOutOfBoundsException
    // here, after the clear and the insert have already run.
    setCurrentChildAccountId(loginInfos.get(0).id);
    setAccountType(loginInfos.get(0).accountType);
    setAccountName(loginInfos.get(0).accountName);
    loggedIn = true;
  }

  public static void logout() {
    if (!isLoggedIn())
      return;
    loggedIn = false;
    loginInfos.clear();
    accountType = null;
    // Storing "-1" instead of removing the key matches the default that getCurrentChildAccountId
    // returns when nothing is stored.
    CacheManager.getInstance().putString(
      "currentChildAccountId", "-1", new CacheManager.TIME[0]
    );
    // Removes the login, header, salt, cookie, account and app-setting rows.
    DBManager.getDB().getDjLoginInfoDao().delete();
    DBManager.getDB().getDjHeaderDao().delete();
    DBManager.getDB().getSaltCodeDao().delete();
    DBManager.getDB().getCookieDao().delete();
    DBManager.getDB().getDjAccountDao().delete();
    DBManager.getDB().getDjAppSettingDao().delte();
  }

  public static List<DjLoginInfo> getLoginInfos() {
    return loginInfos;
  }

  public static String getAccountName() {
    // The name is cached after the first lookup. switchChildAccount resets it to null, so the next
    // call reads it from the new current account.
    if (accountName == null && getCurrentLoginInfo() != null) {
      setAccountName(getCurrentLoginInfo().accountName);
    }
    return accountName;
  }

  private static void setAccountName(String name) {
    accountName = name;
  }

  /**
   * While no type is cached, it is parsed fresh on every call without being stored. With no
   * current account, "-1" parses to NORMAL.
   */
  public static AccountType getAccountType() {
    if (accountType == null) {
      if (getCurrentLoginInfo() != null) {
        return parseAccountType(getCurrentLoginInfo().accountType);
      }
      return parseAccountType("-1");
    }
    return accountType;
  }

  private static void setAccountType(String type) {
    accountType = parseAccountType(type);
  }

  public static String getCurrentChildAccountId() {
    // The cache holds the id as a String; "-1" comes back when nothing is stored.
    String id = (String) CacheManager.getInstance().get("currentChildAccountId");
    return (id == null) ? "-1" : id;
  }

  private static void setCurrentChildAccountId(String id) {
    CacheManager.getInstance().putString(
      "currentChildAccountId", id, new CacheManager.TIME[0]
    );
  }

  /**
   * Linear search by account id. A miss calls redirectToLogin, which logs out if logged in, before
   * returning null.
   */
  private static DjLoginInfo findLoginInfo(String id) {
    for (DjLoginInfo info : loginInfos) {
      if (info.id.equals(id)) {
        return info;
      }
    }
    redirectToLogin();
    return null;
  }

  public static DjLoginInfo getCurrentLoginInfo() {
    if (loginInfos == null || loginInfos.size() == 0) {
      redirectToLogin();
      return null;
    }
    DjLoginInfo info = findLoginInfo(getCurrentChildAccountId());
    if (info != null) {
      return info;
    }
    // Reached only when findLoginInfo missed. If that miss caused a logout, the list is now empty,
    // get(0) throws, and the catch returns null; otherwise the first entry becomes current.
    try {
      info = loginInfos.get(0);
      setCurrentChildAccountId(info.id);
      return info;
    } catch (Exception e) {
      return null;
    }
  }

  private static AccountType parseAccountType(String type) {
    // "3" gives CRM, "4" gives SUPER, and any other string gives NORMAL. A null type throws
    // NullPointerException from the switch.
    switch (type) {
      case "3":
        return AccountType.CRM;
      case "4":
        return AccountType.SUPER;
      default:
        return AccountType.NORMAL;
    }
  }

  public static ArrayList<AccountBriefInfo> getChildAccounts() {

    LinkedHashMap<String, AccountBriefInfo> map = new LinkedHashMap<>();

    // Rebuilds the map from loginInfos in list order on every call. A repeated id keeps its first
    // position but holds the later entry's values, because LinkedHashMap keeps insertion order
    // when a key is put again.
    for (DjLoginInfo info : loginInfos) {
      AccountBriefInfo briefInfo = new AccountBriefInfo(
      info.user_name,
      info.accountName,
      info.company_name,
      info.id,
      info.token,
      info.accountType,
      info.saltCode,
      info.q,
      info.t
      );

      // Only the entry matching the cached current id is marked enabled.
      if (getCurrentChildAccountId().equals(info.id)) {
        briefInfo.setAccountEnabled(true);
      }
      map.put(info.id, briefInfo);
    }
    childAccountMap = map;
    return new ArrayList<>(childAccountMap.values());
  }

  public static ArrayList<AccountBriefInfo> switchChildAccount(String id) {
    // Disables the old current entry and enables the new one. If either id is missing from
    // childAccountMap, this throws NullPointerException; so does a null map when getChildAccounts
    // was never called.
    Objects.requireNonNull(childAccountMap.get(getCurrentChildAccountId())).setAccountEnabled(false);
    Objects.requireNonNull(childAccountMap.get(id)).setAccountEnabled(true);
    setCurrentChildAccountId(id);
    // Clearing both caches makes getAccountType and getAccountName recompute from the new account.
    // refreshHeaders must come after setCurrentChildAccountId so the interceptors pick up the new
    // account's values.
    accountType = null;
    accountName = null;
    refreshHeaders();
    notifyListeners(id);
    return new ArrayList<>(childAccountMap.values());
  }

  private static void notifyListeners(String id) {
    if (listeners == null || listeners.isEmpty()) return;
    for (AccountChangeListener listener : listeners) {
      // Each listener triggers a separate findLoginInfo scan for the same id.
      listener.onAccountChanged(findLoginInfo(id));
    }
  }

  private static void applyLoginInfo(DjLoginInfo info) {
    // Copies the account's session values into the shared interceptors. saveCookie also writes the
    // cookie to the database.
    CookieInterceptor.getInstance().saveCookie(new DjCookie(info.q,info.t,info.token));
    HeaderInterceptor.getInstance().setOptUserId(info.advisor_id);
    HeaderInterceptor.getInstance().setOptUserType(info.accountType);
    SignInterceptor.getInstance().saveSaltCode(info.saltCode);
  }

  public static void refreshHeaders() {
    if (getCurrentLoginInfo() != null) {
      applyLoginInfo(getCurrentLoginInfo());
    } else {
      Logger.logError("setHeader error currentLoginInfo is Null");
    }
  }

  public static void checkLoginState() {
    // getCurrentLoginInfo already redirects when the list is empty. These calls add a redirect for
    // a null result and for a NullPointerException; any other exception is swallowed.
    try {
      if (getCurrentLoginInfo() == null) {
        redirectToLogin();
      }
    } catch (Exception e) {
      if (e instanceof NullPointerException) {
        redirectToLogin();
      }
    }
  }

  public static void insertDefaultAppSetting() {
    // Both inserts pass 100 as the first constructor argument; this default variant stamps the
    // current time in milliseconds.
    DBManager.getDB().getDjAppSettingDao().insert(new DjAppSettingInfo(100, System.currentTimeMillis()));
  }

  public static void insertAppSetting(Long pushTime) {
    DBManager.getDB().getDjAppSettingDao().insert(new DjAppSettingInfo(100, pushTime));
  }

  /**
   * A HashSet ignores a listener added twice. A new listener is told the current account at once.
   * If that lookup redirects to login, clearListeners drops every listener, this one included.
   */
  public static void addListener(AccountChangeListener listener) {
    if (listeners == null) {
      listeners = new HashSet<>();
    }
    listeners.add(listener);
    DjLoginInfo currentLoginInfo = getCurrentLoginInfo();
    if (currentLoginInfo != null) {
      listener.onAccountChanged(currentLoginInfo);
    }
  }

  public static void removeListener(AccountChangeListener listener) {
    if (listeners != null) {
      listeners.remove(listener);
    }
  }

  private static void clearListeners() {
    if (listeners != null && listeners.size() > 0) {
      listeners.clear();
    }
    listeners = null;
  }

  public static void redirectToLogin() {
    // Guarded by isLoggedIn, so calls made while logged out do nothing, and navigation happens at
    // most once per logged-in session.
    if (!isLoggedIn())
      return;
    logout();
    clearListeners();
    ARouter.getInstance()
      .build("/sign/sign")
      .navigation(ActivityStack.getApplication());
  }
}
