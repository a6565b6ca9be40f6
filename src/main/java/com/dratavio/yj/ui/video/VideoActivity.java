/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.dratavio.yj.ui.video;

public class VideoActivity {
}
