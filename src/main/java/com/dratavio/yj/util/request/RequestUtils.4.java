package com.dratavio.yj.util.request;

import android.text.TextUtils;

import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.checkin.CheckInIndexDataRespBean;
import com.dratavio.yj.bean.checkin.DefaultAddressRespBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseDetailCommentListRespBean;
import com.dratavio.yj.bean.respbean.CourseInfomationListRespBean;
import com.dratavio.yj.bean.respbean.CourseListRespBean;
import com.dratavio.yj.bean.respbean.CourseMediaListRespBean;
import com.dratavio.yj.bean.respbean.CourseSubjectDetailListRespBean;
import com.dratavio.yj.bean.respbean.CourseVideoListRespBean;
import com.dratavio.yj.bean.respbean.InfomationCateGoryListRespBean;
import com.dratavio.yj.bean.respbean.MyFeedBackListRespBean;
import com.dratavio.yj.bean.respbean.SearchHotRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.user.DepartmentListRespBean;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Static helpers that send course, information, address, department, feedback
 * and search requests and hand the results back to the caller's listener.
 */
public class RequestUtils {

    // ---------------- 公开课、公开课专辑 ----------------

    public static void getCourseDetailChildDetailList(final String subject_id, final String course_id, final String id,final OkHttpRequestListener okHttpRequestListener) {
        // subject_id, course_id and id are always put, so a null argument is still placed in the
        // map.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("subject_id", subject_id);
        params.put("course_id", course_id);
        params.put("id", id);
        // The form body is put on myRequest before request() is called on the same object.
        myRequest.putFormBody(params);
        LogUtils.D("RequestUtils", "getCourseDetailChildDetailList===" + params);
        myRequest.request(1, ConstantUrl.POST_COURSE_DETAIL_CHILD_COURSE_DETAIL_URL, CourseVideoListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                // The caller gets onFail only for errors the server reports, with the server's
                // message inside the Exception. Transport failures are handled below and are never
                // forwarded.
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCourseDetailChildDetailList , e=" + e.getMessage());
                // On this exact message the same request is sent again with the same arguments and
                // the same caller listener, so the caller only hears how the repeat ends. The code
                // keeps no count of repeats.
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCourseDetailChildDetailList(subject_id, course_id, id, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    // Only failures other than the two token messages reach here. On "restoretoken
                    // is null" nothing is shown and the caller's listener is never called.
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 请求公开课评论列表
     *
     * @param id
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getCourseDetailCommentList(final String id, final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // A blank page falls back to "1" and a blank size to "20". For example, page=null and
        // size="" sends page "1" and size "20".
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(size)) {
            params.put("size", size);
        } else {
            params.put("size", "20");
        }
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_COURSE_DETAIL_COMMENT_LIST_URL, CourseDetailCommentListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // The re-send passes the original page and size, so blank values are defaulted
                    // again on the repeat.
                    getCourseDetailCommentList(id, page, size, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 请求课程列表数据
     *
     * @param parentClassID 父课程id
     * @param classID       子课程id
     * @param page          当前页
     * @param size          每页数量
     * @param okHttpRequestListener
     */
    public static void getCourseList(final String parentClassID, final String classID, String key, final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        // main_category, category_id and key are always put, even when null. Only page and size
        // get defaults.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("main_category", parentClassID);
        params.put("category_id", classID);
        params.put("key", key);
        // Same defaults as the comment list: page "1" and size "20" when blank.
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(size)) {
            params.put("size", size);
        } else {
            params.put("size", "20");
        }
        myRequest.putFormBody(params);
        // Unlike getCourseMsgList, neither callback of this wrapper dismisses the loading dialog.
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                // A null result and a server-reported failure both show the generic
                // network-failure text, not the server's message. The caller's listener is not
                // called in either case, so the caller gets no callback on failure.
                if (result == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                // Apart from the token re-send, no failure here shows a toast or reaches the
                // caller. No dialog is dismissed in this wrapper.
                LogUtils.D("RequestUtils", "otherUserLogin , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCourseList(parentClassID, classID, key, page, size, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                }
            }
        };
        myRequest.request(1, ConstantUrl.POST_COURSR_LIST_URL, CourseListRespBean.class, okHttpRequestListener1);
    }

    /**
     * Same form fields and defaults as getCourseList, but it posts to the information list URL and
     * parses CourseInfomationListRespBean. Unlike getCourseList, it dismisses the dialog in both
     * callbacks.
     */
    public static void getCourseMsgList(final String parentClassID, final String classID, String key, final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("main_category", parentClassID);
        params.put("category_id", classID);
        params.put("key", key);
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(size)) {
            params.put("size", size);
        } else {
            params.put("size", "20");
        }
        myRequest.putFormBody(params);
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                if (result == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                // Apart from the token re-send, failures are only logged. The caller hears nothing
                // and no toast is shown.
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "otherUserLogin , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // The re-send reuses key, page and size as first given.
                    getCourseMsgList(parentClassID, classID, key, page, size, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                }
            }
        };
        myRequest.request(1, ConstantUrl.POST_INFORMATION_LIST_URL, CourseInfomationListRespBean.class, okHttpRequestListener1);
    }

    //上报公开课播放时长
    public static void getCoursePlayTimeToServer(final String section_id, final String listen_time, final OkHttpRequestListener okHttpRequestListener) {
        // Reports how long a course was listened to. The caller gets onResponse only when
        // isRequestSuccess() is true.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // section_id is left out of the form when null or empty, while listen_time is always put,
        // even when null.
        if (!TextUtils.isEmpty(section_id)) {
            params.put("section_id", section_id);
        }
        params.put("listen_time", listen_time);
        myRequest.putFormBody(params);
        LogUtils.D("RequestUtils", "getCoursePlayTimeToServer , params=" + params);
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                if (result.isRequestSuccess()) {
                } else {
                    // A server-reported error is forwarded without a toast. Only transport
                    // failures get the toast below.
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCoursePlayTimeToServer , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCoursePlayTimeToServer(section_id, listen_time, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        myRequest.request(1, ConstantUrl.POST_COURSE_MEMBER_LISTEN, CheckInIndexDataRespBean.class, okHttpRequestListener1);
    }

    // -------- 公开课专辑 --------
    /**
     * 请求公开课专辑页数据
     *
     * @param id
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getCourseSubjectDetailList(final String id, final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(size)) {
            params.put("size", size);
        } else {
            params.put("size", "20");
        }
        myRequest.putFormBody(params);
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                // A null result or a failed request shows the generic network text. The caller is
                // not called back, and no dialog is dismissed anywhere in this method.
                if (result == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                // Failures other than the token message are only logged. No toast appears and the
                // caller is not told.
                LogUtils.D("RequestUtils", "otherUserLogin , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCourseSubjectDetailList(id, page, size, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                }
            }
        };
        myRequest.request(1, ConstantUrl.POST_COURSR_SUBJECT_DETAIL_LIST_URL, CourseSubjectDetailListRespBean.class, okHttpRequestListener1);
    }

    /**
     * 浮窗素材
     *
     * @param course_id
     * @param subject_id
     */
    public static void getFloatingMediaList(final String course_id, final String subject_id, final OkHttpRequestListener okHttpRequestListener) {
        // course_id is always sent. subject_id is sent only when non-empty.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("course_id", course_id);
        if (!TextUtils.isEmpty(subject_id)) {
            params.put("subject_id", subject_id);
        }
        myRequest.putFormBody(params);
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    // The server's message is toasted and also passed to the caller as the
                    // Exception message.
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // The re-send keeps subject_id as passed, so an empty one is again left out.
                    getFloatingMediaList(course_id, subject_id, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        myRequest.request(1, ConstantUrl.POST_FLOATING_MEDIA_LIST_URL, CourseMediaListRespBean.class, okHttpRequestListener1);
    }


    //公开课搜索热词
    public static void getHostSearchList(final OkHttpRequestListener okHttpRequestListener) {
        // No form body is put on myRequest before this request.
        MyRequest myRequest = MyRequest.getInstance();
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                if (result == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                // A server-reported error is toasted with the server's message, but the caller's
                // listener is not called.
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D("RequestUtils", "getHostSearchList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getHostSearchList(okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        myRequest.request(1, ConstantUrl.POST_HOT_WORDS_URL, SearchHotRespBean.class, okHttpRequestListener1);
    }

    //资讯分类列表
    public static void getInfomationCateGoryList(final OkHttpRequestListener okHttpRequestListener) {
        // No form body is set here, and this onResponse dismisses no dialog, although onFail does.
        MyRequest myRequest = MyRequest.getInstance();
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                // There is no null check on result here, unlike getHostSearchList.
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getInfomationCateGoryList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getInfomationCateGoryList(okHttpRequestListener);
                    //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        myRequest.request(1, ConstantUrl.POST_INFOMATION_CATEGORY_URL, InfomationCateGoryListRespBean.class, okHttpRequestListener1);
    }

    // ---------------- 我的 ----------------

    /**
     * 获取默认地址信息
     *
     * @param okHttpRequestListener
     */
    public static void getDefaultAddressInfo(final OkHttpRequestListener okHttpRequestListener) {
        // The form body is an empty map, so the request carries no fields.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_ADDRESSMANAGER_GETADDRESSINFO, DefaultAddressRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getDefaultAddressInfo , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getDefaultAddressInfo(okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取部门列表
     *
     * @param listener
     */
    public static void getDepartmentList(final OkHttpRequestListener listener) {
        // The request sends an empty form. Both results and failures are passed to listener,
        // except a null result.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_USER_DEPARTMENT_LIST_URL, DepartmentListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getDepartmentList , result=" + resultStr);
                // A null result is dropped without a word: no toast, and the listener is not
                // called.
                if (result == null) return;
                if (result.isRequestSuccess()) {
                } else {
                    listener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                listener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getDepartmentList , e=" + e.getMessage());
                // The caller is told about the failure before any toast is shown. A null listener
                // is skipped here.
                if (listener != null) {
                    listener.onFail(call, e);
                }
                // Here the caller has already received the failure above, and a token failure is
                // not sent again. The checks below only choose which toast to show.
                if ("access_token is A00002".equals(e.getMessage())) {
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    // Timeouts and refused connections show the exception's own message. The
                    // empty-string prefix turns a null message into the text "null" rather than
                    // passing null on.
                    ToastUtils.showToastPass("" + e.getMessage());
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取兑吧登录URL
     *
     * @param okHttpRequestListener
     */
    public static void getDuibaLoginUrl(final OkHttpRequestListener okHttpRequestListener) {
        // The request sends an empty form and parses the reply as a plain BaseRespBean.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_DUIBA_LOGIN__URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberDepartment , result=" + resultStr);
                // A null result returns without a toast or any callback.
                if (result == null) return;
                if (result.isRequestSuccess()) {
                } else {
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                // The caller receives every transport failure before the toast is chosen. A token
                // failure is not sent again here.
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                if ("access_token is A00002".equals(e.getMessage())) {
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass("" + e.getMessage());
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取反馈建议列表
     *
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getFeedBackList(final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // A blank page falls back to "1".
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(size)) {
            params.put("size", size);
        } else {
            // The default page size here is "5", not the "20" used by the course lists.
            params.put("size", "5");
        }
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_FEEDBACK_LIST_URL, MyFeedBackListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                // A server-reported error is toasted and forwarded as onFail carrying the same
                // message.
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getFeedBackList , e=" + e.getMessage());
                // A token failure re-sends with the original page and size, so a blank value is
                // again replaced by its default.
                if ("access_token is A00002".equals(e.getMessage())) {
                    getFeedBackList(page, size, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

}
