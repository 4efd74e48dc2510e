/*
 * OkHttp CookieJar that ignores cookies from servers and instead attaches three fixed cookies, Q,
 * T and token, to every request outside the tool paths. The values live in one DjCookie, held in
 * memory by a lazily built singleton and mirrored to Room. AccountManager feeds it through
 * saveCookie when an account is applied.
 */
package com.dalrevex.dj.business_api.utils;

import com.dalrevex.dj.business_api.config.ApiConfig.ApiPaths;
import com.dalrevex.dj.business_api.room.DBManager;
import com.dalrevex.dj.business_api.room.entity.DjCookie;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieInterceptor implements CookieJar {


  private DjCookie cookieStore = null;


  /**
   * The holder class loads on the first getInstance call. The constructor's database read
   * therefore happens then, and JVM class initialization makes it run only once.
   */
  private static class SingletonHolder {
    private static final CookieInterceptor INSTANCE = new CookieInterceptor();
  }

  private CookieInterceptor() {
    cookieStore = DBManager.getDB().getCookieDao().getCookie();
    // With no stored row, an empty DjCookie with _id 0 is inserted, so later updates have a row to
    // hit.
    if (cookieStore == null) {
      cookieStore = new DjCookie();
      DBManager.getDB().getCookieDao().insert(cookieStore);
    }
  }

  public static CookieInterceptor getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Copies values into the existing instance instead of replacing it, which keeps its _id. If the
   * update touches no row, the row is inserted instead.
   */
  public void saveCookie(DjCookie cookie) {
    cookieStore.setQ(cookie.getQ());
    cookieStore.setT(cookie.getT());
    cookieStore.setToken(cookie.getToken());
    if(DBManager.getDB().getCookieDao().update(cookieStore)<=0){
      DBManager.getDB().getCookieDao().insert(cookieStore);
    }
  }

  @Override
  public List<Cookie> loadForRequest(HttpUrl it) {
    List<Cookie> cookies = new ArrayList<>();

    // Paths listed in ApiPaths.toolPaths get no cookies; the match is on the exact encoded path.
    if (ApiPaths.toolPaths.contains(it.encodedPath())) {
      return cookies;
    }

    Cookie.Builder qBuilder = new Cookie.Builder();
    qBuilder.name("Q");
    qBuilder.value(cookieStore.getQ());
    // The getters never return null, which Cookie.Builder requires. The domain is the request
    // host, so each cookie matches exactly the host it is sent to.
    qBuilder.domain(it.host());
    cookies.add(qBuilder.build());

    Cookie.Builder tBuilder = new Cookie.Builder();
    tBuilder.name("T");
    tBuilder.value(cookieStore.getT());
    tBuilder.domain(it.host());
    cookies.add(tBuilder.build());

    Cookie.Builder tokenBuilder = new Cookie.Builder();
    tokenBuilder.name("token");
    tokenBuilder.value(cookieStore.getToken());
    tokenBuilder.domain(it.host());
    cookies.add(tokenBuilder.build());
    return cookies;
  }

  @Override
  public void saveFromResponse(HttpUrl it, List<Cookie> list) {

  }
}
