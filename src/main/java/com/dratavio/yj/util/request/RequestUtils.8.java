package com.dratavio.yj.util.request;

import android.content.Context;
import android.text.TextUtils;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.InnerBean;
import com.dratavio.yj.bean.SearchColumnContentBean;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.HomeADRespBean;
import com.dratavio.yj.bean.respbean.IndexCourseRespBean;
import com.dratavio.yj.bean.respbean.MyTeamDetailsResqBean;
import com.dratavio.yj.bean.respbean.RedeemPointerResqBean;
import com.dratavio.yj.bean.respbean.UnifiedOrderBean;
import com.dratavio.yj.bean.respbean.UpVersionRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.ui.activity.vip.VipBuyBean;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Static wrappers that each fill a form body on the MyRequest instance, send one request, and
 * adapt the callbacks. Most wrappers treat a reply with isRequestSuccess() false as a failure and
 * pick toasts by matching exact exception message text.
 */
public class RequestUtils {

    /*兑换数据*/
    public static void getRedeemPointData(String score,final OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        // A null or empty score leaves "id" out of the form entirely rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(score)){
            hashMap.put("id", score);
        }
        // The body is staged on the instance returned by getInstance and sent by the request call,
        // so these two calls stay together and in this order.
        instance.putFormBody(hashMap);
        instance.request(1,
                ConstantUrl.POST_MY_INTEGRAL_EXCHANGE_URL,
                RedeemPointerResqBean.class, new OkHttpRequestListener() {

                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getRedeemPointData , e=" + e.getMessage());
                        // All four branches forward the failure; they differ only in whether a
                        // toast is shown and which text it uses.
                        if ("access_token is A00002".equals(e.getMessage())) {
                            if (okHttpRequestListener != null) {
                                okHttpRequestListener.onFail(call, e);
                            }
                        } else if ("restoretoken is null".equals(e.getMessage())) {
                            if (okHttpRequestListener != null) {
                                okHttpRequestListener.onFail(call, e);
                            }
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            // Appending "" turns a null message into the text "null", so the toast
                            // always gets a string.
                            ToastUtils.showToastPass(e.getMessage() + "");
                            if (okHttpRequestListener != null) {
                                okHttpRequestListener.onFail(call, e);
                            }
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                            if (okHttpRequestListener != null) {
                                okHttpRequestListener.onFail(call, e);
                            }
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getRedeemPointData , result=" + result);
                        // A null parsed response returns quietly, and the listener gets neither
                        // onResponse nor onFail.
                        if (object == null ) {
                            return;
                        }
                        // A non-success reply is turned into an Exception carrying the server's
                        // toast message, so callers handle it in onFail like a transport error.
                        if (!object.isRequestSuccess()) {
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    /*会员中心二级页*/
    public static void getTeamDetailsData(String type,final OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("id", type);
        instance.putFormBody(hashMap);
        instance.request(1,
                ConstantUrl.POST_TEAM_DETAILS_URL,
                MyTeamDetailsResqBean.class, new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        // The caller is told of the failure before any toast is chosen; the
                        // branches below only decide what the user sees.
                        if (okHttpRequestListener != null) {
                            okHttpRequestListener.onFail(call, e);
                        }
                        LogUtils.D("RequestUtils", "getTeamDetailsData , e=" + e.getMessage());
                        if ("access_token is A00002".equals(e.getMessage())) {
                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            ToastUtils.showToastPass("请检查您的网络是否可用");
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getTeamDetailsData , result=" + result);
                        // Unlike the other wrappers, a null response is passed through, so this
                        // listener must accept a null object.
                        if (object == null) {
                            okHttpRequestListener.onResponse(call,object,result);
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            // A non-success reply is shown to the user here and also forwarded, so
                            // callers should not toast it again.
                            ToastUtils.showToastPass(object.getToastErrmsg());
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    /*会员中心内部列表*/
    public static void innerList(int types, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        // types is sent as the page number, with a fixed page size of 20.
        hashMap.put("page", types+"");
        hashMap.put("size", 20+"");
        // Call only after a user has been stored: getUserInfo() and getData() are dereferenced
        // here with no null check.
        hashMap.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        instance.putFormBody(hashMap);
        instance.request(1,
                ConstantUrl.POST_INNER_LIST_URL,
                InnerBean.class, new OkHttpRequestListener() {



                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                        if (okHttpRequestListener != null) {
                            okHttpRequestListener.onFail(call, e);
                        }
                        if ("access_token is A00002".equals(e.getMessage())) {

                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            ToastUtils.showToastPass(e.getMessage() + "");
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        }
                    }


                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getMemberDepartment , result=" + result);
                        if (object == null ) {
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }


    //搜索请求
    public static void getSearchColumn(final String key, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("key", key);
        instance.putFormBody(hashMap);
        instance.request(1,
                ConstantUrl.POST_COURSR_SEARCH_URL, SearchColumnContentBean.class, new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "otherUserLogin , e=" + e.getMessage());
                        if ("access_token is A00002".equals(e.getMessage())) {
                            // token was refreshed, retry the search
                            getSearchColumn(key,okHttpRequestListener);
                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        if (object == null) {
                            ToastUtils.showToastPass("网络连接失败，请稍后重试");
                            return;
                        }
                        // A non-success reply gets the generic toast and is not passed on as
                        // onFail.
                        if (!object.isRequestSuccess()) {
                            ToastUtils.showToastPass("网络连接失败，请稍后重试");
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    /**
    * @描述: 获取搜索关键字
    */

    public static void getSearchKey(final OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        // The form body is empty; the request takes no parameters.
        instance.putFormBody(hashMap);
        instance.request(0,
                ConstantUrl.POST_START_SEARCH_KEY_URL,
                BaseRespBean.class, new OkHttpRequestListener() {


                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                        if (okHttpRequestListener != null) {
                            okHttpRequestListener.onFail(call, e);
                        }
                        if ("access_token is A00002".equals(e.getMessage())) {

                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            ToastUtils.showToastPass(e.getMessage() + "");
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getMemberDepartment , result=" + result);
                        if (object == null ) {
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    public static void getStartAD(final OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        // No form body is set and no dialog is dismissed here; any dialog shown by the caller has
        // to be closed by the listener.
        instance.request(1,
                ConstantUrl.POST_START_AD_URL, HomeADRespBean.class, new OkHttpRequestListener() {


                    @Override
                    public void onFail(Call call, Exception e) {
                        // The failure is forwarded before logging, for every kind of error.
                        okHttpRequestListener.onFail(call,e);
                        LogUtils.D("RequestUtils", "otherUserLogin , e=" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        if (object == null) {
                            ToastUtils.showToastPass("网络连接失败，请稍后重试");
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            ToastUtils.showToastPass("网络连接失败，请稍后重试");
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    public static void getUpVersionStatus(final Context context, final String uuid, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        // The version comes from the application context's installed version name; the context
        // argument is used only to repeat the call.
        hashMap.put("version", DeviceUtils.getVersionName(MyApplication.getInstance().getBaseContext()));
        hashMap.put("uuid", uuid);
        instance.putFormBody(hashMap);
        instance.request(1,
                ConstantUrl.POST_START_VERSION_URL, UpVersionRespBean.class, new OkHttpRequestListener() {


                    @Override
                    public void onFail(Call call, Exception e) {
                        LogUtils.D("RequestUtils", "getUpVersionStatus , e=" + e.getMessage());
                        if ("access_token is A00002".equals(e.getMessage())) {
                            // An A00002 failure sends the same request again with the same
                            // arguments instead of reporting it.
                            getUpVersionStatus(context, uuid, okHttpRequestListener);
                        } else if ("restoretoken is null".equals(e.getMessage())) {
                            okHttpRequestListener.onFail(call, e);
                        } else {
                            okHttpRequestListener.onFail(call, e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        if (object == null) {
                            return;
                        }

                        // A non-success reply only shows the generic toast; the listener is not
                        // called.
                        if (!object.isRequestSuccess()) {
                            ToastUtils.showToastPass("网络连接失败，请稍后重试");
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(final OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
        UserInfo.DataBean dataBean = (userInfo == null ? null : userInfo.getData());
        // With no stored user data, nothing is sent and neither callback fires, so callers cannot
        // tell this apart from a request still pending.
        if (dataBean != null) {
            // Only user_id is sent, through putBody rather than a form map.
            instance.putBody("user_id", dataBean.getUserId());
            instance.request(1, ConstantUrl.POST_USER_INFO_URL, UserInfo.class, new OkHttpRequestListener() {
                @Override
                public void onFail(Call call, Exception e) {
                    DialogUtils.dismissDialog();
                    LogUtils.D("RequestUtils", "getUserInfo , e=" + e.getMessage());
                    if ("access_token is A00002".equals(e.getMessage())) {
                        getUserInfo(okHttpRequestListener);
                    } else if ("restoretoken is null".equals(e.getMessage())) {
                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }

                @Override
                public void onResponse(Call call, BaseRespBean object, String result) {
                    DialogUtils.dismissDialog();
                    // Success is the only path that reaches the listener; a server-side failure
                    // shows its message as a toast and the caller is never notified.
                    if (!object.isRequestSuccess()) {
                        ToastUtils.showToastPass(object.getToastErrmsg());
                    } else {
                        if (object instanceof UserInfo) {
                            UserInfo userInfo = (UserInfo) object;
                            UserInfo sharedUserInfo = DeviceDataShare.getInstance().getUserInfo();
                            UserInfo.DataBean sharedLogin = (sharedUserInfo == null ? null : sharedUserInfo.getData());
                            // If the stored login disappeared while the request was in flight, the
                            // fresh data is dropped and the listener gets no callback at all.
                            if (sharedLogin == null) {
                                return;
                            }
                            // keep the locally stored user id and token on the refreshed info
                            userInfo.getData().setUserId(sharedLogin.getUserId());
                            userInfo.getData().setToken(DeviceDataShare.getInstance().getAccessToken());
                            DeviceDataShare.getInstance().setUserInfo(userInfo);
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                }
            });
        }
    }

    /**
     * 校验获取验证码
     */
    public static void getVerificationCode(final String phone,boolean isFis,OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("userphone", phone);
        // The type field is "no" when isFis is true and an empty string otherwise; the key is
        // always present.
        hashMap.put("type", isFis?"no":"");
        instance.putFormBody(hashMap);
        // The caller's listener is passed straight through, so dialog dismissal, toasts and
        // success checks are all left to it.
        instance.request(1, ConstantUrl.POST_SEND_MOBILEVERIFY_URL, BaseRespBean.class, okHttpRequestListener);
    }

    /**
    * @描述: 获取会员
    */

    public static void getVip(final OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        // An empty form body is still set before the request, as in the other wrappers.
        instance.putFormBody(hashMap);
        instance.request(1,
                ConstantUrl.POST_VIP_URL, VipBuyBean.class, new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                        if (okHttpRequestListener != null) {
                            okHttpRequestListener.onFail(call, e);
                        }
                        if ("access_token is A00002".equals(e.getMessage())) {

                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            ToastUtils.showToastPass(e.getMessage() + "");
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getVip , result=" + result);
                        if (object == null ) {
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    /**
    * @描述:生成订单请求
    * @参数 微信支付
    */

    public static void getVipWxPay(String vip, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        // The selected VIP id is sent as vip_id; the Alipay variant below sends the same field to
        // a different URL with the same handling.
        hashMap.put("vip_id", vip);
        instance.putFormBody(hashMap);
        instance.request(1,
                ConstantUrl.POST_VIP_PREPAY_URL, UnifiedOrderBean.class, new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getVip , e=" + e.getMessage());
                        if (okHttpRequestListener != null) {
                            okHttpRequestListener.onFail(call, e);
                        }
                        if ("access_token is A00002".equals(e.getMessage())) {

                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            ToastUtils.showToastPass(e.getMessage() + "");
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getVip , result=" + result);
                        if (object == null ) {
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }


    /**
    * @描述: 生成支付宝订单请求
    * @参数  ALIPAY
    */

    public static void getVipAliPay(String vip, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        // Same body and callback handling as the WeChat Pay order request; only the endpoint
        // differs.
        hashMap.put("vip_id", vip);
        instance.putFormBody(hashMap);
        instance.request(1,
                ConstantUrl.POST_VIP_ALIPAY_PREPAY_URL, UnifiedOrderBean.class, new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                        if (okHttpRequestListener != null) {
                            okHttpRequestListener.onFail(call, e);
                        }
                        if ("access_token is A00002".equals(e.getMessage())) {

                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            ToastUtils.showToastPass(e.getMessage() + "");
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getVip , result=" + result);
                        if (object == null ) {
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }


    public static void indexCourseData(OkHttpRequestListener okHttpRequestListener){
        MyRequest instance = MyRequest.getInstance();
        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
        UserInfo.DataBean dataBean = (userInfo == null ? null : userInfo.getData());
        // Nothing is requested when no user data is stored, and the listener is never called in
        // that case.
        if (dataBean != null) {
            Map<String, String> hashMap = new HashMap<String, String>();
            // The version sent is the fixed literal "4.7", not the installed version name used in
            // getUpVersionStatus.
            hashMap.put("version", "4.7");
            instance.putFormBody(hashMap);
            // The listener is handed over directly, so it receives raw failures and unsuccessful
            // replies itself.
            instance.request(1, ConstantUrl.POST_INDEX_COURSR_URL, IndexCourseRespBean.class, okHttpRequestListener);
        }
    }
}
