/*
 * Declares an empty class with no fields or methods.
 */
package com.dratavio.yj.ddshare;

public class DDShareActivity {
}
