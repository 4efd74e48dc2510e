/*
 * Room row holding the three session cookie values Q, T and token that CookieInterceptor sends
 * with requests. _id defaults to 0, so an instance built without setting it always maps to the
 * same single row.
 */
package com.dalrevex.dj.business_api.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class DjCookie {
  @PrimaryKey
  public int _id = 0;

  public String Q = "";
  public String T = "";
  public String token = "";

  public DjCookie(){

  }

  public DjCookie(String q,String t,String token){
    Q = q;
    T = t;
    this.token = token;
  }

  /**
   * Each getter replaces a null field with an empty string before returning, so readers never see
   * null even though the setters store null as given.
   */
  public String getQ() {
    if (Q == null) {
      Q = "";
    }
    return Q;
  }

  public void setQ(String q) {
    Q = q;
  }

  public String getT() {
    if (T == null) {
      T = "";
    }
    return T;
  }

  public void setT(String t) {
    T = t;
  }

  public String getToken() {
    if (token == null) {
      token = "";
    }
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
