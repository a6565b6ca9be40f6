/*
 * Receives a broadcast carrying userid, nickname and token extras. On the first accepted broadcast
 * it shows a welcome toast and sends userid and token to a login request. When that request
 * returns a response, it posts SignLoginChangeEvent(true) on the default EventBus. Acceptance is
 * gated by the static getMsgFlag, which all instances share, so later broadcasts are ignored until
 * the flag is false again, for example after constructing a receiver with false.
 */
package com.dratavio.yj.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyLisenceBroadcastReceiver extends BroadcastReceiver {

    /**
     * Because this is static, creating a receiver with the boolean constructor changes the gate
     * for every instance.
     */
    public static boolean getMsgFlag = false;
    public static String TAG = "MyLisenceBroadcastReceiver";

    public MyLisenceBroadcastReceiver() {
    }

    public MyLisenceBroadcastReceiver(boolean flag) {
        getMsgFlag = flag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands the broadcast to the analytics SDK's push auto-tracking helper before any other
        // handling.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String userid = intent.getStringExtra("userid");
        String nickname = intent.getStringExtra("nickname");
        String token = intent.getStringExtra("token");
        intent.getStringExtra("app_pkg");

        LogUtils.D(TAG, "appSignLisenceLogin,返回接收了" + userid);
        // The flag is set before the blank checks. A broadcast with a missing userid or token
        // therefore still uses up the single attempt.
        if (!getMsgFlag) {
            getMsgFlag = true;
            if (StringUtils.isBlank(userid) || TextUtils.isEmpty(token)) {
                return;
            }
            // A null nickname becomes empty so the toast never shows "null".
            nickname = (nickname == null) ? "" : nickname;
            ToastUtils.showToastPass1("授权成功!欢迎回来" + nickname);
            requestAppSiginLisenceLogin(userid, token);
        }

    }

    private void requestAppSiginLisenceLogin(final String userId, final String token) {
        RequestUtils.appSignLisenceLoginNew(userId, token, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {

            }

            // onResponse logs the raw result and posts SignLoginChangeEvent(true) for every
            // response it receives.
            @Override
            public void onResponse(Call call, BaseRespBean response, String result) {
                LogUtils.D(TAG, "appSignLisenceLogin,"+result);
                EventBus.getDefault().post(new SignLoginChangeEvent(true));
            }


        });
    }
}
