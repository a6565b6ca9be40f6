/*
 * Wraps login and logout for Tencent's IM and TRTC voice-room libraries. init must run first,
 * since it gives ProfileManager its context and applies the live licence. login fetches a user
 * signature from the app's server, logs in through ProfileManager, then calls initRoom, which logs
 * into the voice room and sets the user's nickname and avatar there. Results reach the caller's
 * listener as a code and message, with 0 meaning success on the paths that report. logout leaves
 * the voice room and then the profile login.
 */
package com.dratavio.yj.ui.tim;

import android.content.Context;
import android.util.Log;

import com.tencent.liteav.login.model.IMManager;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomCallback;
import com.tencent.rtmp.TXLiveBase;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.tim.TimSign;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppToastHelper;

import java.util.HashMap;

import okhttp3.Call;

public class AppTIMManager {
    public static String licenceUrl = "请替换成您的licenseUrl";
    public static String licenseKey = "请替换成您的licenseKey";

    public static void init(Context context) {
        // Turns on the library's console log output before the licence is applied.
        TXLiveBase.setConsoleEnabled(true);
        TXLiveBase.getInstance().setLicence(context, licenceUrl, licenseKey);
        // 初始化登录模块
        ProfileManager.getInstance().initContext(context);
    }

    /**
     * 登录语音房，成功后设置自己的昵称和头像
     */
    public static void initRoom(Context context, TRTCVoiceRoomCallback.ActionCallback listener) {
        // Reads the id, signature, name and avatar that ProfileManager holds, so it relies on an
        // earlier ProfileManager login.
        final UserModel userModel = ProfileManager.getInstance().getUserModel();
        final TRTCVoiceRoom tRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(context);
        tRTCVoiceRoom.login(1400536884, userModel.userId, userModel.userSig,
                new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        // On a non-zero code the listener gets the error code and message.
                        if (code == 0) {
                            // On success the listener is passed along, so the caller's result
                            // comes from setSelfProfile rather than from the room login.
                            tRTCVoiceRoom.setSelfProfile(userModel.userName, userModel.userAvatar, listener);
                        } else if (listener != null) {
                            listener.onCallback(code, msg);
                        }
                    }
                });
    }

    /**
     * 如果TIM已经登录，直接回调成功
     * 如果TIM未登录，调用后台接口获取usersig，然后登录TIM，登录成功则登录语音房
     */
    public static void login(Context context, TRTCVoiceRoomCallback.ActionCallback listener) {
        UserInfo user = DeviceDataShare.getInstance().getUserInfo();
        // Without stored user info it returns without calling the listener.
        if (null == user) return;
        // An existing IM login skips both the server request and the voice-room login, and reports
        // code 0 with an empty message.
        if (IMManager.sharedInstance().isLogin()) {
            if (listener != null) listener.onCallback(0, "");
            return;
        }
        // The form body is empty; the signature request carries no explicit parameters here.
        HashMap<String, String> params = new HashMap<>();

        Http.getInstance().putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TIM_GET_USER_SIGN, new RequestListener<BaseResponse<TimSign>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        // Request failures show a toast and report a failure to the listener.
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                        if (listener != null) listener.onCallback(-1, "网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<TimSign> ret, String res) {
                        if (ret == null) {
                            AppToastHelper.showShort("网络连接失败，请稍后重试");
                            if (listener != null) listener.onCallback(-1, "网络连接失败，请稍后重试");
                            return;
                        }
                        if (!ret.isRequestSuccess()) {
                            AppToastHelper.showShort(ret.getMsg());
                            if (listener != null) listener.onCallback(-1, ret.getMsg());
                            return;
                        }
                        // The user id comes from the stored user info and the signature from the
                        // server reply.
                        ProfileManager.getInstance().login(user.getData().getUserId(), ret.getData().getUserSig(),
                                new ProfileManager.ActionCallback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.e("TIMmmm", "登录成功 onSuccess");
                                        initRoom(context, listener);
                                    }

                                    @Override
                                    public void onFailed(int code, String msg) {
                                        Log.e("TIMmmm", "登录失败 code：" + code + " msg:" + msg);
                                        // Code -2 is handled by setting the nickname and avatar
                                        // from the stored user info and, on success, continuing
                                        // into the voice-room login; any other code only shows a
                                        // toast.
                                        if (code == -2) {
                                            ProfileManager.getInstance().setNicknameAndAvatar(user.getData().getNickName(), user.getData().getHead_img(),
                                                    new ProfileManager.ActionCallback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            initRoom(context, listener);
                                                        }

                                                        @Override
                                                        public void onFailed(int code, String msg) {
                                                            // On this path and on the other-code path the
                                                            // listener is not called, so a caller waiting on it
                                                            // gets no result.
                                                            AppToastHelper.showShort(context.getString(R.string.common_login_failed_reason, msg));
                                                        }
                                                    });
                                        } else {
                                            AppToastHelper.showShort(msg);
                                        }
                                    }
                                });
                    }
                });

    }

    public static void logout(Context context) {
        // The profile logout runs inside the room-logout callback, so it waits for the room logout
        // and runs whatever code that returns; both results are ignored.
        TRTCVoiceRoom.sharedInstance(context).logout(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                ProfileManager.getInstance().logout(new ProfileManager.ActionCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
            }
        });
    }

}
