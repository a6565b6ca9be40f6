/*
 * Integer codes for HTTP verbs, numbered 0 to 3 from GET to DELETE.
 */
package com.dratavio.yj.base;

public interface RequestMethod {
    int GET = 0;
    int POST = 1;
    int PUT = 2;
    int DELETE = 3;
}
