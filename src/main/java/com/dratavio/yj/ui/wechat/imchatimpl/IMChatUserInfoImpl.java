/*
 * Holds one shared instance for requesting the API access token, plus a static Timer that can be
 * cancelled. newInstance records the given activity in a static field and always returns that same
 * instance. userSessionLogin(listener) sends authid and authsecret from Constants by GET and
 * parses the reply as UserInfo. When no listener is given, it substitutes one that does nothing.
 */
package com.dratavio.yj.ui.wechat.imchatimpl;

import android.content.Intent;
import android.util.Log;

import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.config.Constants;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.wechat.imchatinterface.IIMChatUserInfo;
import com.dratavio.yj.util.request.MyRequest;
import com.dratavio.yj.util.request.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Description
 */

public class IMChatUserInfoImpl implements IIMChatUserInfo {

    public final String TAG = getClass().getSimpleName();
    public Intent intent;

    /**
     * Static and shared by every caller; each newInstance call overwrites it with the latest
     * activity.
     */
    public static BaseActivity mBaseActivity;
    /**
     * Created when the class loads and shared by all users of the class.
     */
    public static Timer timer = new Timer();

    /**
     * Synchronized on the class so that concurrent callers set the activity one at a time. It
     * never creates a new object.
     */
    public static synchronized IMChatUserInfoImpl newInstance(BaseActivity activity) {

        mBaseActivity = activity;
        return imChatUserInfo;
    }

    /**
     * Built eagerly when the class loads, so newInstance needs no null check.
     */
    public static final IMChatUserInfoImpl imChatUserInfo = new IMChatUserInfoImpl();

    public TimerTask timerTask;

    @Override
    public void timerCancel() {
        if (timer != null) {
            // A java.util.Timer that has been cancelled rejects any later schedule call, and the
            // field still points to that cancelled timer.
            timer.cancel();
        }
        Log.i(TAG, "timerCancel: iimChatUserInfo.timerCancel()");
    }

    @Override
    public void userSessionLogin(String IAndroidUserSessionLogin) {

    }

    /**
     * 获取accessToken
     *
     * @param listener
     */
    @Override
    public synchronized void userSessionLogin(OkHttpRequestListener listener) {

        MyRequest myRequest = MyRequest.getInstance();
        RequestParams requestParams = new RequestParams();
        requestParams.put("authid", Constants.authid);
        requestParams.put("authsecret", Constants.authSecret);
        // A null listener is swapped for a no-op one, so the request always has a callback and
        // failures are dropped silently.
        if (listener == null) {
            listener = new OkHttpRequestListener() {
                @Override
                public void onFail(Call call, Exception e) {
                }

                @Override
                public void onResponse(Call call, BaseRespBean obj, String msg) {

                }
            };
        }
        // A GET carries authid and authsecret in the URL query string.
        myRequest.request(RequestMethod.GET, ConstantUrl.GET_ACCESSTOKEN_URL + requestParams.toString(), UserInfo.class, listener);
    }


}
