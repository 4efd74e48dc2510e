/*
 * Response model that carries a DjTempActivitiesInfo as its data payload, on top of the fields
 * BaseResponse supplies.
 */
package com.dalrevex.dj.business_api.temp_activities.net;

import com.dalrevex.dj.business_api.base.BaseResponse;
import com.dalrevex.dj.business_api.room.entity.DjTempActivitiesInfo;

public class TempActivitiesResponse extends BaseResponse {

  private DjTempActivitiesInfo data;

  public DjTempActivitiesInfo getData() {
    return data;
  }

  public void setData(DjTempActivitiesInfo data) {
    this.data = data;
  }
}
