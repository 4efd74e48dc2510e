/*
 * Room row for the request signing salt. The getter turns a stored null into an empty string,
 * while the setter stores its argument unchanged.
 */
package com.dalrevex.dj.business_api.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class DjSaltCode {
  @PrimaryKey
  public int _id;

  public String saltCode = "";

  public String getSaltCode() {
    if (saltCode == null) {
      saltCode = "";
    }
    return saltCode;
  }

  public void setSaltCode(String saltCode) {
    this.saltCode = saltCode;
  }
}
