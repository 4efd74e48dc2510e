/*
 * Room row for a second login's display data; QhLoginManager shows the name of the first stored
 * row.
 */
package com.dalrevex.dj.business_api.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class QhLoginInfo {
  @PrimaryKey(autoGenerate = true)
  public int _id;
  public String head_url = "";
  public String name = "";
}
