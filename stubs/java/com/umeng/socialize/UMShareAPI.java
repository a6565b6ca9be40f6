// Stand-in for Umeng share's UMShareAPI. No target app (WeChat, QQ, ...) is installed here: sign-in through a
// platform reports that its app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no target app was started, so no result is pending
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            // 2: the "get profile" action
            listener.onError(platform, 2, notInstalled(platform));
        });
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new Throwable(platform + " app is not installed");
    }
}
