/*
 * Runs the WeChat login flow for an activity. wechatdoLogin first resets the shared
 * RequestUtils.fail_Login counter. It then launches the WeChat client through WeChatHelper on the
 * UI thread, or shows a toast if the client is not installed. The code that comes back reaches
 * otherUserLogin through wechatGetCode. otherUserLogin posts the code to the login URL with the
 * access token. On success it stores the user in DeviceDataShare and finishes the activity, and
 * every response ends by posting a UserInfoChangeEvent. Failures may resend the same code,
 * depending on the exception message and on fail_Login.
 */
package com.dratavio.yj.ui.wechat.imchatimpl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.telvanex.config.BaseApplication;
import com.telvanex.util.LogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.event.UserInfoChangeEvent;
import com.dratavio.yj.helper.WeChatHelper;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.wechat.imchatinterface.IIMAndroidLogin;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.MyRequest;
import com.dratavio.yj.util.request.RequestParams;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 调用微信登录接口
 */

public class IMAndroidLoginImpl implements IIMAndroidLogin {

    /**
     * Taken from the runtime class's simple name, so a subclass logs under its own name.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Used to reach the UI thread, to show toasts, to launch WeChat and to be finished after a
     * successful login. It stays null when the no-argument constructor is used.
     */
    public BaseActivity mActivity;

    public IMAndroidLoginImpl(BaseActivity context) {
        mActivity = context;
    }

    /**
     * Leaves mActivity null, so wechatdoLogin, authorization and the success branch of
     * otherUserLogin need an instance built with the activity constructor.
     */
    public IMAndroidLoginImpl() {
    }

    @Override
    public void wechatdoLogin() {
        // Starting each login attempt at 0 lets the unrecognised-failure branch in otherUserLogin
        // retry once more for this attempt.
        RequestUtils.fail_Login = 0;
        // The install check, the WeChat launch and the toast all run on the main thread, whichever
        // thread called this method.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (WeChatHelper.getInstance().isWXAppInstalled(mActivity)) {
                    WeChatHelper.getInstance().loginWx(mActivity);
                } else {
                    Toast.makeText(mActivity, "请先下载微信客户端", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //wechat授权
    private void authorization(SHARE_MEDIA platform) {
        // Asks the Umeng share API for the platform's user info. Each callback only logs, except
        // onComplete, which also shows a toast.
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //授权开始的回调
                Log.d(TAG, "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                //授权成功
                Log.d(TAG, "onComplete 授权完成");

                // Map.get gives null for a missing key. Only name and gender are used, and a null
                // value shows as the text null in the toast.
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String access_token = data.get("access_token");
                String refresh_token = data.get("refresh_token");
                String expires_in = data.get("expires_in");
                String name = data.get("name");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");

                Toast.makeText(mActivity, "name=" + name + ",gender=" + gender, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                //授权失败
                Log.d(TAG, "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                //授权取消
                Log.d(TAG, "onCancel 授权取消");
            }
        });
    }

    /**
     * 通过标识登录
     */
    @Override
    public void otherUserLogin(final String loginCode) {
        RequestParams requestParams = new RequestParams();
        // Adds the access token to the query string that RequestParams.toString builds below.
        requestParams.putAccessToken();
        MyRequest myRequest = MyRequest.getInstance();

        Map<String, String> map = new HashMap<>();
        map.put("code", loginCode);
        map.put("logintype", "weixin");
        // The version sent with each login is a fixed string, not read from the app.
        map.put("version", "2.5.1");

        LogUtils.I(TAG, "otherUserLogin,loginCode=" + loginCode);

        myRequest.putFormBody(map);
        // A POST sends the code as a form body, with the access token appended to the URL query.
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_WX_USER_LOGIN_URL + requestParams.toString(), UserInfo.class, new OkHttpRequestListener() {
            // Belongs to this one listener and stays null unless a successful UserInfo response
            // sets it. Each otherUserLogin call creates a new listener, so a retry starts with its
            // own null value.
            UserInfo userInfo;

            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D(TAG, "otherUserLogin , e=" + e.getMessage());

                // On "access_token is A00002" the same code is sent again with no attempt limit;
                // on any unrecognised failure it is sent again only once per login attempt.
                if ("access_token is A00002".equals(e.getMessage())) {
                    otherUserLogin(loginCode);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else {
                    // Post-increment: on the first such failure fail_Login is 0, the test passes,
                    // the counter becomes 1 and the code is resent. On a second failure it reads
                    // 1, so nothing is resent. The toast below shows on both failures.
                    if (RequestUtils.fail_Login++ == 0) {
                        otherUserLogin(loginCode);
                    }
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String response) {
                // Any response, even an empty or failed one, clears the retry counter so a later
                // failure can retry again.
                RequestUtils.fail_Login = 0;
                if (bean == null) {
                    // This callback can run off the main thread, so the toast is posted to the
                    // main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToastPass("网络连接失败，请稍后重试");
                        }
                    });
                } else {
                    // A successful response counts only if the bean really is a UserInfo; any
                    // other bean type changes nothing.
                    if (bean.isRequestSuccess()) {
                        if (bean instanceof UserInfo) {
                            userInfo = (UserInfo) bean;
                            DeviceDataShare.getInstance().setUserInfo(userInfo);
                            // Closes the login activity once the user is stored.
                            BaseApplication.appManager.finishActivity(mActivity);
                        }
                    } else {//后台查询异常
                        // On this error code the stored user is set to whatever this listener
                        // holds, which only the success branch above assigns.
                        if ("A00015".equals(bean.getErrcode())) {
                            DeviceDataShare.getInstance().setUserInfo(userInfo);
                        }
                    }
                }
                // Sent after every response, including a null bean, so listeners are told even
                // when userInfo is null.
                EventBus.getDefault().post(new UserInfoChangeEvent(UserInfoChangeEvent.USER_INFO_UPDATE, userInfo));
            }
        });

    }

    @Override
    public void wechatGetCode(String loginCode) {
        LogUtils.D(TAG, "wechatGetCode, loginCode=" + loginCode);
        // The code is passed straight on with no checks, so an empty or null code is still posted.
        otherUserLogin(loginCode);
    }

    /**
     * Has no body, so calling it does nothing.
     */
    @Override
    public void AndroidLogout() {

    }
}
