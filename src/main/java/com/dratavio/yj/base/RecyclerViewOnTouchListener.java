/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.dratavio.yj.base;

public class RecyclerViewOnTouchListener {
}
