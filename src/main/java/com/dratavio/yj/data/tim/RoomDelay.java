/*
 * Carries one public int room_id with no accessors or annotations.
 */
package com.dratavio.yj.data.tim;

public class RoomDelay {

  public int room_id;
}
