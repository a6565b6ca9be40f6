package com.dratavio.yj.data.tim;

import java.util.List;

/**
 * A new room id with the room types to choose from.
 */
public class RoomId {

  public String roomId;
  public List<RoomType> typeList;

  public static class RoomType {
    public String id;
    public String name;

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }
  }
}
