/*
 * Holds one string constant for media files in this package.
 */
package com.dratavio.yj.downlaodMedia;

public interface MediaConstant {
   public static final  String mediaFileName = "AVDFile";

}
