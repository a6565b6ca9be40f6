/*
 * Holds one new_id value, read into newId through its serialized name.
 */
package com.dratavio.yj.data.tim;

import com.google.gson.annotations.SerializedName;

public class NewTag {

  @SerializedName("new_id")
  public String newId;
}
