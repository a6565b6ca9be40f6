// Stand-in for SpiderMan (com.simple.spiderman), a debug crash viewer: no crash screen here, so a crash
// keeps the default handling.
package com.simple.spiderman;

import android.content.Context;

public class SpiderMan {
    public static void init(Context context) {
    }
}
