/*
 * Wraps one timestamp key as a primitive long, which reads as 0 when the key is absent.
 */
package com.dratavio.yj.data.tim;

import com.google.gson.annotations.SerializedName;

public class RoomTime {

  @SerializedName("timestamp")
  public long mTimestamp;

  public long getTimestamp() {
    return mTimestamp;
  }

  public void setTimestamp(long timestamp) {
    this.mTimestamp = timestamp;
  }
}
