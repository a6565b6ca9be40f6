/*
 * Carries a single public activity_id string with no accessors.
 */
package com.dratavio.yj.data;

public class TestBindData {

  public String activity_id;
}
