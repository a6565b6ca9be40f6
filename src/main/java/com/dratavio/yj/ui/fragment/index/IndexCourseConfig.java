/*
 * Holds two mutable static settings shared across the index package; sCourseGridBg starts null.
 */
package com.dratavio.yj.ui.fragment.index;

/**
 * Title: 首页配置<br>
 */

public class IndexCourseConfig {

  public static String sStoreJumpUrl = "https://shop.example/home/storealias?alias=storealias&redirect_count=1&sf=wx_sm&is_share=1";

  public static String sCourseGridBg;
}
