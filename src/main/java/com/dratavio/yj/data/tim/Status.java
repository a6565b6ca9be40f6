/*
 * Holds one public status string with no accessors or serialization annotations.
 */
package com.dratavio.yj.data.tim;

public class Status {

  public String status;
}
