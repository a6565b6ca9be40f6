package com.dratavio.yj.util.request;
import android.text.TextUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.checkin.CalendarDataBean;
import com.dratavio.yj.bean.checkin.CheckInIndexDataRespBean;
import com.dratavio.yj.bean.respbean.AllActivitiesListResqBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CouponListRespBean;
import com.dratavio.yj.bean.respbean.CourseColumnListRespBean;
import com.dratavio.yj.bean.respbean.CourseDescriptionListRespBean;
import com.dratavio.yj.bean.respbean.CourseDetailCommentListRespBean;
import com.dratavio.yj.bean.respbean.RedeemCodeFillinfoParamsRespBean;
import com.dratavio.yj.bean.respbean.RedeemCodeRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.ui.activity.vip.AgreementBean;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Static wrappers for each POST endpoint. Each call stages form parameters on MyRequest, issues
 * the request and handles the reply the same way. It dismisses the loading dialog, turns a reply
 * whose isRequestSuccess() is false into a toast plus an onFail carrying the server's message, and
 * passes successful replies through unchanged. Token errors are recognised only by exact exception
 * message text.
 */
public class RequestUtils {

    /**
     * POST - 获取所有活动列表
     *
     * @param page
     * @param okHttpRequestListener
     */
    public static void getAllActivitiesList(String page, OkHttpRequestListener okHttpRequestListener) {
        // Unlike most methods here, this one never retries. A token error is forwarded to the
        // listener and only the toast is suppressed. The page size is fixed at 10, and a null or
        // empty page falls back to page 1.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        params.put("size", "10");

        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_TEAM_ALLACITVITYLIST__URL, AllActivitiesListResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {

                DialogUtils.dismissDialog();
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                LogUtils.D("RequestUtils", "getAllActivitiesList , e=" + e.getMessage());
                // Both token messages stay silent. Timeouts and refused connections get a
                // network-check toast, and anything else gets a generic failure toast. The
                // listener has already received onFail before any toast is shown.
                if ("access_token is A00002".equals(e.getMessage()) || "restoretoken is null".equals(e.getMessage())) {
                    // token 相关错误不提示
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass("请检查您的网络是否可用");
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getAllActivitiesList , result=" + result);
                // A null parsed bean is passed straight to onResponse, so the listener must handle
                // baseRespBean being null.
                if (baseRespBean == null) {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                } else {
                    if (!baseRespBean.isRequestSuccess()) {
                        // The server's error text is both shown as a toast and wrapped as the
                        // exception message, so the listener's onFail sees the same text the user
                        // saw.
                        ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                        okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                    } else {
                        okHttpRequestListener.onResponse(call, baseRespBean, result);
                    }
                }
            }
        });
    }



    /**
     * POST - 获取兑换的券
     *
     * @param code                  兑换码
     * @param okHttpRequestListener
     */
    public static void getCDKey(final String code, final OkHttpRequestListener okHttpRequestListener) {
        // The redeem code is sent as given, with no blank check, unlike the paging parameters
        // elsewhere in this class.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_GET_CDKEY_URL, RedeemCodeRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                // baseRespBean is dereferenced without a null check, so this path relies on the
                // reply always parsing into a bean.
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                // The expired-token message starts a fresh call with the same code and listener,
                // and each repeat of that message sends another request. For "restoretoken is
                // null" nothing is shown. Any other error only shows a toast: the listener's
                // onFail is called for server-reported failures, never for transport failures.
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCDKey(code, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }


    /**
     * Checkin 签到
     *
     * @param okHttpRequestListener
     */
    public static void getCheckinCheckin(final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // No parameters are sent; the endpoint receives an empty form body.
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_CHECKIN_CHENKIN, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCheckinCheckin , e=" + e.getMessage());
                // Same retry rule as getCDKey: on the expired-token message, call again with the
                // same listener. Other errors only show a toast and never reach the listener.
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCheckinCheckin(okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        });
    }

    /**
     * Check 初始化数据
     *
     * @param okHttpRequestListener
     */
    public static void getCheckinDatas(final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_CHECKIN_INDEXDATA, CheckInIndexDataRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCheckinDatas , e=" + e.getMessage());
                // An expired-token message reissues the request with the same listener. Network
                // failures show a toast but are not forwarded.
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCheckinDatas(okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        });
    }

    /**
     * POST - Check 获取签到日志
     *
     * @param month                 月份
     * @param okHttpRequestListener
     */
    public static void getCheckinLogs(final String month, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // A blank month is left out of the form instead of being sent empty. The retry reuses the
        // same month, so it stays left out.
        if (!StringUtils.isBlank(month)) {
            params.put("month", month);
        }
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_CHECKIN_LOGS, CalendarDataBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCheckinLogs , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCheckinLogs(month, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }


    /**
     * POST - 获取子课程详情评论列表
     *
     * @param childCourseID         子课程ID
     * @param pageSize              每页数量
     * @param page                  页码
     * @param okHttpRequestListener
     */
    public static void getChildCourseDetailCommentList(final String childCourseID, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", childCourseID);
        // Page defaults to "1" and size to "20" when blank. The retry below passes the original,
        // possibly blank, values, so these defaults are applied again.
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            params.put("size", pageSize);
        } else {
            params.put("size", "20");
        }
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_CHILD_COURSE_DETAIL_COMMENT_LIST_URL, CourseDetailCommentListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getChildCourseDetailCommentList(childCourseID, page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * POST - 获取兑换时用户的填写信息
     *
     * @param okHttpRequestListener
     */
    public static void getCodeInfo(final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("build_id", "1");
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_MY_REDEEM_ISFORM_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCodeInfo , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCodeInfo(okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                // On a server-reported failure only a toast is shown, and the listener hears
                // nothing.
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        });
    }

    /**
     * POST - 获取兑换时用户的填写信息列表
     *
     * @param code                  兑换码
     * @param okHttpRequestListener
     */
    public static void getCodeInfoParamsList(final String code, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map params = new HashMap<>();
        params.put("build_id", "1");
        params.put("code", code);
        // A logged-in user is required: getUserInfo() and getData() are chained without null
        // checks.
        params.put("member_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        myRequest.putFormBody(params);
        LogUtils.D("RequestUtils", "getCodeInfoParamsList ,params:" + params);
        myRequest.request(1, ConstantUrl.POST_MY_REDEEM_PARAMS_URL, RedeemCodeFillinfoParamsRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCodeInfoParamsList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCodeInfoParamsList(code, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "getCodeInfoParamsList ,result =" + result);
                // Both branches call onResponse, so the listener also receives server-reported
                // failures and must check isRequestSuccess itself. The toast is the only
                // difference between the branches.
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        });

    }

    /**
     * POST - 获取票券列表
     *
     *
     * @param type
     * @param okHttpRequestListener
     */
    public static void getCouponList(final String courseID, final String type,final String subjectID, final String coursePrice, final Boolean isGiveFriend, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // Blank course and subject ids are left out of the form; type is always sent, even when
        // null.
        if (!StringUtils.isBlank(courseID)) {
            params.put("course_id", courseID);
        }
        params.put("type", type);
        if (!StringUtils.isBlank(subjectID)) {
            params.put("subject_id", subjectID);
        }
        // isGiveFriend is unboxed here, so it must not be null. The price is sent unless this is a
        // gift, but a price of "0" is sent even for gifts. For example, isGiveFriend=true with
        // coursePrice "99" sends no price, while coursePrice "0" sends price=0.
        if (!isGiveFriend || "0".equals(coursePrice)) {
            params.put("price", coursePrice);
        }
        myRequest.putFormBody(params);
        // A non-blank subject id switches the request to the card coupon endpoint; otherwise the
        // ordinary coupon list endpoint is used.
        String path = StringUtils.isBlank(subjectID)?ConstantUrl.POST_COUPON_LIST_URL:ConstantUrl.POST_CARD_COUPON_LIST_URL;
        myRequest.request(1, path, CouponListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // The retry passes the original arguments, so the price rule and the endpoint
                    // choice are worked out again the same way.
                    getCouponList ( courseID, type, subjectID, coursePrice, isGiveFriend, okHttpRequestListener );
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * POST - 领取票券
     *
     * @param couponID  票券ID
     * @param okHttpRequestListener
     */
    public static void getCouponObtain(final String couponID, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("coupon_id",couponID);
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_GET_COUPON_OBTAIN_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // The retry sends the same coupon id again. Any other failure only shows a
                    // toast, and onFail is not called.
                    getCouponObtain ( couponID, okHttpRequestListener );
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 请求课程协议内容
     *
     * @param okHttpRequestListener
     */
    public static void getCourseAgreement(OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();

        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_COURSE_AGREEMENT_URL, AgreementBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {

                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                // On failure a null listener is tolerated, but onResponse calls it without a
                // check, so callers must still pass one.
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                // Neither token message triggers a retry here; both are forwarded to the listener
                // and kept silent. A timeout or refused connection shows the exception's own
                // message as the toast, not a fixed text.
                if ("access_token is A00002".equals(e.getMessage())) {
                    // token 相关错误不提示
                } else if ("restoretoken is null".equals(e.getMessage())) {
                    // token 相关错误不提示
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass("" + e.getMessage());
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getVip , result=" + result);
                // A null bean ends the call with no callback at all, so the caller gets neither
                // onResponse nor onFail. Server-reported failures reach onFail here without any
                // toast.
                if (baseRespBean == null) {
                    // 响应为空时不回调
                } else {
                    if (!baseRespBean.isRequestSuccess()) {
                        okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                    } else {
                        okHttpRequestListener.onResponse(call, baseRespBean, result);
                    }
                }
            }
        });
    }

    /**
     * POST - 获取课程专栏列表
     *
     * @param mainCategoryID        主分类ID
     * @param categoryID            分类ID
     * @param columnID              专栏ID
     * @param pageSize              页面容纳条数
     * @param page                  页数
     * @param okHttpRequestListener
     */
    public static void getCourseColumnList(final String mainCategoryID, final String categoryID, final String columnID, final String page, final String pageSize, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // Category and column ids are sent exactly as given, even if null or blank. Only page and
        // size get defaults (page 1, size 20).
        params.put("main_category",mainCategoryID);
        params.put("category_id",categoryID);
        params.put("column_id",columnID);
        params.put("key","");
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            params.put("size", pageSize);
        } else {
            params.put("size", "20");
        }
        myRequest.putFormBody(params);
        String path = ConstantUrl.POST_COURSE_COLUMN_LIST_URL;
        myRequest.request(1, path, CourseColumnListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {

                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCourseColumnList ( mainCategoryID, categoryID, columnID, page, pageSize, okHttpRequestListener );
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * POST - 获取课程详情数据（不分页）
     *
     * @param subjectID             科目ID
     * @param courseId              课程ID
     * @param okHttpRequestListener
     */
    public static void getCourseDescriptionList(final String subjectID, String courseId, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // Both ids are sent as given, without checks. The whole description list comes back in one
        // request with no paging parameters.
        params.put("subject_id", subjectID);
        params.put("id", courseId);
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_COURSE_DETAIL_LIST_URL, CourseDescriptionListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "onEventMainThread==alipay=刷新=" + result);
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCourseDescriptionList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // The retry resends the same subject and course ids with the same listener.
                    getCourseDescriptionList ( subjectID, courseId, okHttpRequestListener );
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

}
