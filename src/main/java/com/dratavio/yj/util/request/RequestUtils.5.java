package com.dratavio.yj.util.request;
import android.text.TextUtils;
import com.telvanex.util.LogUtils;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.checkin.CheckInIndexDataRespBean;
import com.dratavio.yj.bean.checkin.MyAddressListBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.InfomationDetailRespBean;
import com.dratavio.yj.bean.respbean.InviteResqBean;
import com.dratavio.yj.bean.respbean.LearnTimeListResqBean;
import com.dratavio.yj.bean.respbean.MainTabListRespBean;
import com.dratavio.yj.bean.respbean.MyCertificateRespBean;
import com.dratavio.yj.bean.respbean.MyLookHistoryListResqbean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.ui.activity.choice_role.bean.ChoiceDepartmentData;
import com.dratavio.yj.ui.activity.choice_role.bean.ChoiceInterestedBean;
import com.dratavio.yj.ui.activity.choice_role.bean.ChoiceRoleData;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能描述：公用请求类
 */

public class RequestUtils {

    /**
     * 信息详情接口
     */
    public static void getInfomationDetail(final String msgID,
                                           final OkHttpRequestListener okHttpRequestListener
    ) {
        // The caller's listener receives only successful responses. Server errors are shown as a
        // toast here instead.
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        formMap.put("id", msgID);
        // The form body is put on the shared MyRequest instance before request is called, so it is
        // in place when the request is built.
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(1, ConstantUrl.POST_infomation_DETAIL_URL, InfomationDetailRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                if (!data.isRequestSuccess()) {
                    ToastUtils.showToastPass(data.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getInfomationDetail , e=" + e.getMessage());
                // On "access_token is A00002" the same request is issued again. On "restoretoken
                // is null" nothing is shown. This method never calls the caller's onFail, even for
                // a server-side error.
                if ("access_token is A00002".equals(e.getMessage())) {
                    getInfomationDetail(msgID, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    //企业签到积分兑换
    public static void getIntegralGift(String id, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        formMap.put("gift_id", id);
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(1, ConstantUrl.POST_CHECKIN_INTEGRALGIFT, CheckInIndexDataRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                // The caller hears of every failure before the message checks below. Those checks
                // only decide which toast appears.
                okHttpRequestListener.onFail(call, e);
                LogUtils.D("RequestUtils", "getIntegralGift , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {

                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                LogUtils.D("RequestUtils", "getIntegralGift , result=" + response);
                DialogUtils.dismissDialog();
                // The server message is shown for success as well, so the exchange result text
                // reaches the user either way.
                if (data != null)
                    ToastUtils.showToastPass(data.getToastErrmsg());
                if (!data.isRequestSuccess()) {
                    ToastUtils.showToastPass(data.getToastErrmsg());
                    // A server-side failure is turned into an Exception carrying the server
                    // message. The caller's onFail then sees that text instead of a network
                    // exception.
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /**
     * 选择兴趣接口
     */
    public static void getInterestIndex(final OkHttpRequestListener okHttpRequestListener
    ) {
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(0, ConstantUrl.POST_INTEREST_INDEX_URL, ChoiceInterestedBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                // The listener is told before the toast logic runs. On a timeout or a refused
                // connection the exception's own message is shown, with "" appended so a null
                // message still shows as text.
                if (okHttpRequestListener != null)
                    okHttpRequestListener.onFail(call, e);

                if ("access_token is A00002".equals(e.getMessage())) {
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass(e.getMessage() + "");
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberJobs , result=" + response);
                // With a null bean the method returns without calling either callback, so the
                // caller hears nothing.
                if (data == null) {
                    return;
                }
                if (!data.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /**
     * 邀请好友/邀请好友展示接口
     */
    public static void getInviteFriendsData(final OkHttpRequestListener okHttpRequestListener) {
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(1, ConstantUrl.POST_INVITEFRIENDS_URL, InviteResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getInviteFriendsData , e=" + e.getMessage());
                // Every branch forwards the failure to the caller. Only the two network exception
                // classes and the generic case also show a toast.
                if ("access_token is A00002".equals(e.getMessage())) {
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass("请检查您的网络是否可用");
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getInviteFriendsData , result=" + response);
                if (data == null) {
                    return;
                }
                if (!data.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /**
     * 学习时长列表
     */
    public static void getLearnTimeList(String page, String type, String courseId, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        // A null or empty page is sent as "1". The page size is fixed at 10.
        if (!TextUtils.isEmpty(page)) {
            formMap.put("page", page);
        } else {
            formMap.put("page", "1");
        }
        formMap.put("size", "10");
        // Any type other than "courseTime", including null, uses the time-list URL. The
        // "courseList" branch assigns that same default.
        String URL = ConstantUrl.POST_LEARMTIME_MYCOURSE_TIMELIST_URL;
        if (TextUtils.equals("courseList", type)) {
            URL = ConstantUrl.POST_LEARMTIME_MYCOURSE_TIMELIST_URL;
        } else if (TextUtils.equals("courseTime", type)) {
            URL = ConstantUrl.POST_LEARMTIME_MYCOURSE_LIST_URL;
            // course_id is sent only for "courseTime" and only when it is non-empty.
            if (!TextUtils.isEmpty(courseId)) {
                formMap.put("course_id", courseId);
            }
        }
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(1, URL, LearnTimeListResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                if (okHttpRequestListener != null)
                    okHttpRequestListener.onFail(call, e);
                LogUtils.D("RequestUtils", "getLearnTimeList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass("请检查您的网络是否可用");
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLearnTimeList , result=" + response);
                // Unlike the other methods here, a null bean still goes to onResponse, so this
                // listener must accept null data.
                if (data == null) {
                    okHttpRequestListener.onResponse(call, data, response);
                } else if (!data.isRequestSuccess()) {
                    ToastUtils.showToastPass(data.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /**
     * 获取用户的浏览记录
     * param page  页数，每页20条
     */
    public static void getLookHistoryList(String page, final OkHttpRequestListener okHttpRequestListener
    ) {
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        // The page is sent as given, with no default for null or empty. Each page holds 20
        // entries, matching the method's own comment.
        formMap.put("page", page);
        formMap.put("size", "20");
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(1, ConstantUrl.POST_MY_LOOKHISTORY_URL, MyLookHistoryListResqbean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // This handler dismisses no dialog, unlike the other methods here. Every branch
                // still forwards the failure.
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass(e.getMessage() + "");
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                LogUtils.D("RequestUtils", "getLookHistoryList , result=" + response);
                if (data == null) {
                    return;
                }
                if (!data.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }

        });
    }

    /**
     * 首页切换底部tab图标接口
     */
    public static void getMainTabIcons(OkHttpRequestListener listener
    ) {
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        // The version value is sent as a form field.
        formMap.put("version", "4.0");
        mMyRequest.putFormBody(formMap);

        // The listener is passed through unwrapped, so no dialog is dismissed and no toast is
        // shown. The caller must check the errcode itself.
        mMyRequest.request(1, ConstantUrl.POST_HOME_ICON_URL, MainTabListRespBean.class, listener);
    }

    /**
     * 选择部门信息接口
     */
    public static void getMemberDepartment(String jobId, final OkHttpRequestListener okHttpRequestListener
    ) {

        MyRequest mMyRequest = MyRequest.getInstance();

        Map formMap = new HashMap();
        // Concatenating with "" turns a null jobId into the text "null" rather than leaving the
        // field out.
        formMap.put("job_id", "" + jobId);
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(1, ConstantUrl.POST_MEMBER_DEPARTMENT_URL, ChoiceDepartmentData.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if (okHttpRequestListener != null)
                    okHttpRequestListener.onFail(call, e);

                if ("access_token is A00002".equals(e.getMessage())) {
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass(e.getMessage() + "");
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberDepartment , result=" + response);
                if (data == null) {
                    return;
                }
                if (!data.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /**
     * 选择岗位接口
     */
    public static void getMemberJobs(final OkHttpRequestListener okHttpRequestListener
    ) {
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        // An empty form is still set before the call, in the same order as the other methods.
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(0, ConstantUrl.POST_MEMBER_JOB_URL, ChoiceRoleData.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if (okHttpRequestListener != null)
                    okHttpRequestListener.onFail(call, e);

                if ("access_token is A00002".equals(e.getMessage())) {
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass(e.getMessage() + "");
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberJobs , result=" + response);
                if (data == null) {
                    return;
                }
                if (!data.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /**
     * 获取未读消息
     */
    public static void getMessageCount(final OkHttpRequestListener okHttpRequestListener
    ) {
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(1, ConstantUrl.POST_MESSAGE_COUNT_URL, String.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // Failures are never passed to the caller and show no toast. On the "access_token
                // is A00002" message the whole request is issued again with the same listener.
                LogUtils.D("RequestUtils", "otherUserLogin , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMessageCount(okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                String errcode = "1";
                JSONObject json = null;
                String result = "";
                try {
                    json = new JSONObject(response);
                    // A missing errcode defaults to "1", so it counts as a failure. A non-numeric
                    // errcode makes getInt throw, and result stays "".
                    errcode = json.has("errcode") ? json.getInt("errcode") + "" : "1";
                    JSONObject jsonObject = null;
                    if (!"0".equals(errcode)) {

                    } else {
                        result = "0";
                        jsonObject = json.has("data") ? json.getJSONObject("data") : null;
                        if (jsonObject != null) {
                            // getString also returns a numeric count as text, so a count of 3
                            // arrives as "3".
                            result = jsonObject.has("count") ? jsonObject.getString("count") : "0";
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A count of "0" becomes an empty string, so the caller gets "" for zero unread
                // messages and also for a non-zero errcode or a parse failure. The third argument
                // passed on is this count, not the raw response body.
                if ("0".equals(result)) result = "";
                okHttpRequestListener.onResponse(call, data, result);
            }
        });
    }

    /**
     * 我的-收货地址，默认获取信息
     * 我的-收货地址-获取地址列表
     */
    public static void getMyAddressList(final OkHttpRequestListener okHttpRequestListener
    ) {
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(1, ConstantUrl.POST_ADDRESSMANAGER_GETADDRESSLIST, MyAddressListBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyAddressList , e=" + e.getMessage());
                // Failures are not forwarded to the caller. The generic toast appears for every
                // exception, including the token messages matched elsewhere.
                ToastUtils.showToast("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                if (!data.isRequestSuccess()) {
                    ToastUtils.showToastPass(data.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /*
     * 我的证书
     * 证书栏
     */
    public static void getMyCerticicateList(final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        // An empty page falls back to "1" and an empty size to "10". For example, ("", "") sends
        // page=1 and size=10.
        if (TextUtils.isEmpty(page)) {
            formMap.put("page", "1");
        } else {
            formMap.put("page", page);
        }
        if (TextUtils.isEmpty(size)) {
            formMap.put("size", "10");
        } else {
            formMap.put("size", size);
        }

        mMyRequest.putFormBody(formMap);

        // The bean parsed here is only used for its error text. On success the caller receives a
        // MyCertificateRespBean built by hand from the raw response, not this bean.
        mMyRequest.request(1, ConstantUrl.POST_GETMYCERTIFICATELIST, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    if (isRequestSuccess(json.getInt("errcode") + "")) {
                        MyCertificateRespBean respBean = new MyCertificateRespBean();
                        respBean.setErrcode(json.getInt("errcode"));
                        // A missing data, poster, count or per-item field throws JSONException.
                        // The catch then only shows a toast and the listener is never called. An
                        // empty poster array gives an empty list.
                        JSONObject jsonObjectData = json.getJSONObject("data");
                        JSONArray jsonArray = jsonObjectData.getJSONArray("poster");
                        List<MyCertificateRespBean.DataBean.PosterBean> posterBeans = new ArrayList<>();
                        if (jsonArray != null && jsonArray.length() >= 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                posterBeans.add(new MyCertificateRespBean.DataBean.PosterBean(
                                        jsonObject.getString("id"),
                                        jsonObject.getString("name"),
                                        jsonObject.getString("img"),
                                        jsonObject.getString("create_time")));
                            }
                        }
                        respBean.setData(new MyCertificateRespBean.DataBean(jsonObjectData.getString("count"), posterBeans));
                        okHttpRequestListener.onResponse(call, respBean, response);
                    } else {
                        // If the errcode does not pass the check, only a toast is shown and the
                        // listener is not called.
                        ToastUtils.showToastPass(data.getToastErrmsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToastPass(data.getToastErrmsg());
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyCerticicateList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // On "access_token is A00002" the request is issued again with the same page
                    // and size.
                    getMyCerticicateList(page, size, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

}
