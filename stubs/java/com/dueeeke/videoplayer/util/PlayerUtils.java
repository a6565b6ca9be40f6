// Stand-in for DKPlayer 2.5's com.dueeeke.videoplayer.util.PlayerUtils (the member the app uses).
package com.dueeeke.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class PlayerUtils {

    /** The activity behind a context, unwrapping ContextWrappers; null if there is none. */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }
}
