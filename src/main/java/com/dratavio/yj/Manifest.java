/*
 * Holds the app's custom permission name as a string constant.
 */
package com.dratavio.yj;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dratavio.yj.permission.JPUSH_MESSAGE";
    }

}
