package com.dratavio.yj.data.tim;

/**
 * What the user may do with a room: type is allow_appoint, allow_cancel or allow_dismiss.
 */
public class RoomStatus {

  public String type;
  public String number;
  /**
   * The room asked about; set by the caller, not read from JSON.
   */
  public transient RoomData mRoomData;

  public String getType() {
    return type;
  }

  public String getNumber() {
    return number;
  }
}
