/*
 * Room row with an operator user id and type, both kept non-null. The setters turn null into an
 * empty string, and the getters repair a null left by a direct write to the public fields.
 */
package com.dalrevex.dj.business_api.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class DjHeader {
  /**
   * Starts at 0, so instances built without setting _id share one primary key.
   */
  @PrimaryKey
  public int _id = 0;

  public String OptUserId = "";
  public String OptUserType = "";

  public String getOptUserId() {
    if (OptUserId == null) {
      OptUserId = "";
    }
    return OptUserId;
  }

  public void setOptUserId(String optUserId) {
    if (optUserId == null) {
      OptUserId = "";
    } else {
      OptUserId = optUserId;
    }
  }

  public String getOptUserType() {
    if (OptUserType == null) {
      OptUserType = "";
    }
    return OptUserType;
  }

  public void setOptUserType(String optUserType) {
    if (optUserType == null) {
      OptUserType = "";
    } else {
      OptUserType = optUserType;
    }
  }
}
