package com.dratavio.yj.util.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.telvanex.AppManager;
import com.telvanex.config.BaseApplication;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.OnRequestResultListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.WeChatOrderInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.UnifiedOrderBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.event.UserInfoChangeEvent;
import com.dratavio.yj.helper.WeChatHelper;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.course.AudioMediaCourseActivity;
import com.dratavio.yj.ui.activity.my.UnpaidBuyActivity;
import com.dratavio.yj.ui.activity.setting.BindAccountActivity;
import com.dratavio.yj.ui.activity.setting.EditMobileActivity;
import com.dratavio.yj.ui.wechat.imchatimpl.IMAndroidLoginImpl;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.wxapi.AliPayEntryActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;

import tf.e_2;

public class RequestUtils {

    public OnDimssAPPDownLoadListener onDimssAPPDownLoadListener;

    public interface OnDimssAPPDownLoadListener {
        public void dialogDimss(String ver);
    }

    public void setOnDimssAPPDownLoadListener(OnDimssAPPDownLoadListener onDimssAPPDownLoadListener) {
        this.onDimssAPPDownLoadListener = onDimssAPPDownLoadListener;
    }

    public static void userSetPwd(final String pwd, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("password", pwd);
        request.putFormBody(bodyParams);
        request.request(1, ConstantUrl.POST_SET_PWD_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                // On a server-side failure the caller gets onFail carrying the server's message,
                // after the toast is shown.
                if (baseRespBean.isRequestSuccess()) {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                } else {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "userSetPwd , e=" + e.getMessage());
                // The "restoretoken is null" case is left silent on purpose: no toast is shown,
                // and the caller's listener is not told.
                if ("restoretoken is null".equals(e.getMessage())) {

                } else if ("access_token is A00002".equals(e.getMessage())) {
                    // A00002 means the token was refreshed, so the same password is sent again
                    // through a fresh request.
                    userSetPwd(pwd, okHttpRequestListener);
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    public static void updateBindMobile(final String phone, final String vcode, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> bodyParams = new HashMap<>();
        // The user info must already be stored, because the user id is read from it before any
        // request is made.
        bodyParams.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        bodyParams.put("phone", phone);
        bodyParams.put("code", vcode);
        // The form body is set on the request before request() is called, so these two steps must
        // stay in this order.
        request.putFormBody(bodyParams);
        request.request(1, ConstantUrl.POST_UPDATE_PHONE_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                // Unlike userSetPwd, a server-side failure here only shows a toast, and the
                // caller's listener is never called.
                if (baseRespBean.isRequestSuccess()) {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                } else {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "updateBindMobile , e=" + e.getMessage());
                if ("restoretoken is null".equals(e.getMessage())) {

                } else if ("access_token is A00002".equals(e.getMessage())) {
                    // A00002 re-sends the same phone and code to the caller's listener.
                    updateBindMobile(phone, vcode, okHttpRequestListener);
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * isVideoorImage true means video: it picks the video progress dialog and the upload URL
     * below.
     */
    public static void uploadFile(Activity activity, File file, boolean isVideoorImage, final OnRequestResultListener onRequestResultListener) {
        if (isVideoorImage) {
            DialogUtils.showDialogUploadVideo(activity);
        } else {
            DialogUtils.showDialogUploadImage(activity);
        }
        RequestParams params = new RequestParams();
        MyRequest request = MyRequest.getInstance();
        // The file is attached to the request before it is sent, in the same way putFormBody is
        // used elsewhere.
        request.createUploadFileBody(file);
        request.request(1, (isVideoorImage ? "" : ConstantUrl.UPLOAD_IMAGE_URL) + params.toString(), String.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "preSaveUserInfo onResponse result=" + result);
                DialogUtils.dismissDialog();
                try {
                    if (!StringUtils.isBlank(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws if errcode is absent, and the catch below turns that
                        // into a parse failure.
                        String errcode = jsonObject.getString("errcode");
                        if (isRequestSuccess(errcode)) {
                            // The URL is looked up in order: imageurl, then fileurl, then
                            // data.url.
                            String url = "";
                            if (jsonObject.has("imageurl")) {
                                url = jsonObject.getString("imageurl");
                            } else if (jsonObject.has("fileurl")) {
                                url = jsonObject.getString("fileurl");
                            }
                            if (StringUtils.isBlank(url)) {
                                // If data is absent, jsonObject1 is null and the next line throws;
                                // the catch then reports "解析数据异常".
                                JSONObject jsonObject1 = jsonObject.has("data") ? jsonObject.getJSONObject("data") : null;
                                url = jsonObject1.has("url") ? jsonObject1.getString("url") : "";
                            }
                            if (onRequestResultListener != null) {
                                onRequestResultListener.onSuccess(url);
                            }
                        } else {
                            if (onRequestResultListener != null) {
                                // The server's msg is preferred; the raw errcode is reported only
                                // when msg is absent.
                                onRequestResultListener.onFail(jsonObject.has("msg") ? jsonObject.getString("msg") : errcode);
                            }
                        }
                    } else {
                        if (onRequestResultListener != null) {
                            onRequestResultListener.onFail("数据为空");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onRequestResultListener != null) {
                        onRequestResultListener.onFail("解析数据异常");
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                e.printStackTrace();
                DialogUtils.dismissDialog();
                if (onRequestResultListener != null) {
                    onRequestResultListener.onFail("解析数据异常");
                }
            }
        });
    }

    public static void uploadImage(Activity activity, File file, OnRequestResultListener onRequestResultListener) {
        uploadFile(activity, file, false, onRequestResultListener);
    }

    public static void uploadVideo(Activity activity, File file, OnRequestResultListener onRequestResultListener) {
        uploadFile(activity, file, true, onRequestResultListener);
    }

    public static void userLogin(final Activity activity, final String userphone, final String vcode_pwd, final int loginType, final OkHttpRequestListener okListener) {
        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "loginTypePwd," + baseRespBean.toString() + "result:" + result);
                DialogUtils.dismissDialog();
                // Only UserInfo responses are handled; any other bean type is ignored without
                // dismissing anything further.
                if (baseRespBean instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) baseRespBean;
                    // An errcode of 1 is a login failure: only a toast is shown, and the caller's
                    // listener is not called.
                    if (userInfo.getErrcode() == 1) {
                        ToastUtils.showToastPass(userInfo.getToastErrmsg());
                    } else {
                        if (okListener != null) {
                            // The caller's listener runs before LoginSuccess, so it sees the
                            // response before the login state is saved.
                            okListener.onResponse(call, baseRespBean, result);
                        }
                        LoginSuccess(userInfo);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                if (e.getMessage().indexOf("access_token is 99") != -1) {
                    // This retry uses the overload without a listener, so okListener is not called
                    // for the retried login.
                    userLogin(userphone, vcode_pwd, loginType);
                } else if (e.getMessage().indexOf("restoretoken is fail") != -1) {

                } else {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                }
            }
        };
        //判断登录方式：备注：1为密码登录、0为验证码登录
        if (loginType == 0) {
            loginTypeVcode(userphone, vcode_pwd, requestListener);
        } else if (loginType == 1) {
            loginTypePwd(userphone, vcode_pwd, requestListener);
        }
    }

    /**
     * Same flow as the overload above, without a caller listener; it is used for the retry after
     * "access_token is 99".
     */
    public static void userLogin(String userphone, String vcode_pwd, int loginType) {
        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "loginTypePwd," + baseRespBean.toString() + "result:" + result);
                DialogUtils.dismissDialog();
                if (baseRespBean instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) baseRespBean;
                    if (userInfo.getErrcode() == 1) {
                        ToastUtils.showToastPass(userInfo.getToastErrmsg());
                    } else {
                        LoginSuccess(userInfo);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                if (e.getMessage().indexOf("access_token is 99") != -1) {
                    userLogin(userphone, vcode_pwd, loginType);
                } else if (e.getMessage().indexOf("restoretoken is fail") != -1) {

                } else {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                }
            }
        };
        //判断登录方式：备注：1为密码登录、0为验证码登录
        if (loginType == 0) {
            loginTypeVcode(userphone, vcode_pwd, requestListener);
        } else if (loginType == 1) {
            loginTypePwd(userphone, vcode_pwd, requestListener);
        }
    }

    /**
     * Sends the user to the login screen after the session becomes invalid, and closes the screen
     * the user was on.
     */
    public static <T> void reLogin() {
        //判断如果不是在登录界面则要求重新登录
        BaseActivity baseActivity = (BaseActivity) BaseApplication.appManager.currentActivity();
        if (baseActivity == null) return;
        // The flag stops several failing requests from each opening a login screen; it is set
        // before the user info is cleared and the activity starts.
        if (LoginActivity.isOpenLoginActiivty) return;
        LoginActivity.isOpenLoginActiivty = true;
        DeviceDataShare.getInstance().setUserInfo(null);
        baseActivity.startActivity(new Intent(baseActivity, LoginActivity.class));
        // The toast is posted 150 ms later on the main thread, after the login screen has been
        // started.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLongToastPass("用户状态发生变化，请重新登录！");
            }
        }, 150);

        // The player service is unbound before finish() so the activity is not closed while still
        // bound.
        if (baseActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) baseActivity;
            if (mainActivity != null) {
                mainActivity.excuteUnbindService();
            }
        } else if (baseActivity instanceof AudioMediaCourseActivity) {
            AudioMediaCourseActivity audioMediaCourseActivity = (AudioMediaCourseActivity) baseActivity;
            if (audioMediaCourseActivity != null) {
                audioMediaCourseActivity.excuteUnbindService(true);
            }
        }
        baseActivity.finish();
        if (BaseApplication.appManager != null) {
            // MainActivity is finished as well, so going back from the login screen cannot return
            // to a logged-out main screen.
            BaseApplication.appManager.finishActivity(MainActivity.class);
        }
    }

    public static void unifiedOrderForVipCard(final Activity activity, String num, String coupon_id, final String subjectId, String score, final String type, final boolean isGiveFriends) {
        MyApplication.getInstance().setUmengEvent(activity, "yiejie_User_PayNum", "is_pay");
        MyRequest request = MyRequest.getInstance();
        Map<String, String> bodyParams = new HashMap<>();
        // The final* defaults are used only for the A00002 retry. For example, a blank num is left
        // out of the first body, but the retry sends num=1. A blank score becomes 0 and a blank
        // coupon id becomes 0.
        String finalNum = StringUtils.isBlank(num) ? "1" : num;
        if (!StringUtils.isBlank(num)) {
            bodyParams.put("num", num);
        }
        String finalScore = StringUtils.isBlank(score) ? "0" : score;
        if (!StringUtils.isBlank(score)) {
            bodyParams.put("score", score);
        }
        String finalCoupon_id = StringUtils.isBlank(coupon_id) ? "0" : coupon_id;
        if (!StringUtils.isBlank(coupon_id)) {
            bodyParams.put("coupon_id", coupon_id);
        }
        final String finalSubjectId = subjectId;
        if (!StringUtils.isBlank(subjectId)) {
            bodyParams.put("subject_id", subjectId);
        }
        // type is always put into the body, even when it is blank.
        bodyParams.put("type", type);
        request.putFormBody(bodyParams);
        String url = isGiveFriends ? ConstantUrl.POST_CARD_GIVE_URL : ConstantUrl.POST_CARD_BUY_URL;
        OkHttpRequestListener okHttpRequestListener = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (baseRespBean instanceof UnifiedOrderBean) {
                    if (baseRespBean.isRequestSuccess()) {
                        MyApplication.getInstance().setUmengEvent(activity, "yiejie_User_PaySuccess", "is_pay_success");
                        UnifiedOrderBean bean = (UnifiedOrderBean) baseRespBean;
                        UnifiedOrderBean.DataBean data = bean.getData();
                        if (data == null) {
                            // A successful order with no data posts PayResultChangeEvent(2, "0")
                            // and starts no payment.
                            e_2.c().c(new PayResultChangeEvent(2, "0"));
                        } else {
                            // A non-blank orderstring selects Alipay; otherwise the order is paid
                            // through WeChat using bizpackage.
                            if (!StringUtils.isBlank(((UnifiedOrderBean) baseRespBean).getData().getOrderstring())) {
                                //发起支付宝支付
                                MainActivity mainActivity = (MainActivity) AppManager.getActivity(MainActivity.class);
                                // Alipay is started from MainActivity only while it is alive;
                                // otherwise nothing is started.
                                if (mainActivity != null && !mainActivity.isDestroyed()) {
                                    Intent intent = new Intent(mainActivity, AliPayEntryActivity.class);
                                    intent.putExtra("orderInfo", ((UnifiedOrderBean) baseRespBean).getData().getOrderstring());
                                    mainActivity.startActivity(intent);
                                }
                            } else {
                                //发起微信支付
                                if (WeChatHelper.getInstance().isWXAppInstalled(activity)) {
                                    UnifiedOrderBean.DataBean.BizpackageBean bizpackage = data.getBizpackage();
                                    WeChatOrderInfo orderInfo = new WeChatOrderInfo();
                                    orderInfo.setAppId(bizpackage.getAppId());
                                    orderInfo.setNonceStr(bizpackage.getNonceStr());
                                    orderInfo.setPackageValue(bizpackage.getPackageX());
                                    orderInfo.setPartnerId(data.getMchid());
                                    orderInfo.setPrepayId(data.getPrepay_id());
                                    orderInfo.setTimeStamp(bizpackage.getTimeStamp());
                                    orderInfo.setSign(bizpackage.getSignType());
                                    boolean payStatus = WeChatHelper.getInstance().sendWxPay(new Gson().toJson(orderInfo));
                                    LogUtils.D("RequestUtils", "unifiedOrder,payStatus=" + payStatus + "+unifiedOrderBean=" + bean.toString());
                                }
                            }
                        }
                    } else {
                        ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                        LogUtils.D("RequestUtils", "unifiedOrder,unifiedOrderBean=" + baseRespBean.getToastErrmsg());
                    }
                    // Runs on both success and failure: when UnpaidBuyActivity is on top, the
                    // activity that was passed in is finished.
                    if (BaseApplication.appManager.currentActivity().getClass() == UnpaidBuyActivity.class) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D("RequestUtils", "unifiedOrderForVipCard,e=" + e.getMessage());
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "unifiedOrderForVipCard , e=" + e.getMessage());
                if ("restoretoken is null".equals(e.getMessage())) {
                } else if ("access_token is A00002".equals(e.getMessage())) {
                    // The retry passes the defaulted values, so the second request's body can
                    // differ from the first.
                    unifiedOrderForVipCard(activity, finalNum, finalCoupon_id, finalSubjectId, finalScore, type, isGiveFriends);
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        request.request(1, url, UnifiedOrderBean.class, okHttpRequestListener);
    }

    public static void wechatLogin(final Map<String, String> bodyParams) {
        MyRequest request = MyRequest.getInstance();
        request.putFormBody(bodyParams);
        // The static flag picks between the bind and login endpoints here, and it is read again
        // when the response arrives.
        request.request(1, BindAccountActivity.isBindBoolean ? ConstantUrl.POST_BIND_WECHAT_URL : ConstantUrl.POST_LOGIN_WECHAT_URL, UserInfo.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "wechatLogin , e=" + e.getMessage());
                if ("restoretoken is null".equals(e.getMessage())) {
                } else if ("access_token is A00002".equals(e.getMessage())) {
                    wechatLogin(bodyParams);
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (baseRespBean.isRequestSuccess()) {
                    // In bind mode a UserInfoChangeEvent is posted instead of logging in.
                    if (BindAccountActivity.isBindBoolean) {
                        ToastUtils.showToastPass("绑定成功");
                        e_2.c().c(new UserInfoChangeEvent(1, null));
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // getInt throws when isBind is missing; the catch below only logs it,
                            // so nothing happens for the user.
                            int isBind = jsonObject.getInt("isBind");
                            // isBind 0 means the WeChat account has no phone number yet; the same
                            // body params go to the phone entry screen.
                            if (isBind == 0) {
                                //跳转填写号码页面
                                EditMobileActivity.startActivity(MyApplication.getInstance(), bodyParams);
                            } else {
                                if (baseRespBean instanceof UserInfo) {
                                    UserInfo userInfo = (UserInfo) baseRespBean;
                                    LoginSuccess(userInfo);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                }
            }
        });
    }

    public static void wechatUmengLogin(BaseActivity activity) {
        // logout is called before the WeChat login starts, using the same activity.
        logout(activity, SHARE_MEDIA.WEIXIN);
        new IMAndroidLoginImpl(activity).wechatdoLogin();
    }

    public static void logout(BaseActivity activity, SHARE_MEDIA share_media) {
    }
}
