package com.dratavio.yj.util.request;

import android.text.TextUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.AnswerRespBean;
import com.dratavio.yj.bean.respbean.AnswerRespBean1;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyGiveFriendsVipCardRespBean;
import com.dratavio.yj.bean.respbean.MyLookHistoryListRespBean;
import com.dratavio.yj.bean.respbean.MyMessageDetailRespBean;
import com.dratavio.yj.bean.respbean.MyMessageListRespBean;
import com.dratavio.yj.bean.respbean.MyPaidListRespBean;
import com.dratavio.yj.bean.respbean.MyRechargeLogListRespBean;
import com.dratavio.yj.bean.respbean.MyRedeemRecordListRespBean;
import com.dratavio.yj.bean.respbean.MySubjectCardListRespBean;
import com.dratavio.yj.bean.respbean.MyTeamListResqBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Static wrappers for the personal-centre endpoints. Each one builds a form body, posts it and
 * wraps the caller's listener. A failure whose message is "access_token is A00002" re-issues the
 * same call with the same arguments. A failure whose message is "restoretoken is null" stays
 * silent. Any other failure shows a generic network toast.
 */
public class RequestUtils {

    /**
     * 我的学习记录
     */
    public static void getMyHistory(final String type, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // A null or blank page falls back to "1" and a blank size to "20", so the server always
        // receives both keys.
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
        request.putFormBody(params);
        request.request(1, ConstantUrl.POST_MY_HISTORY_URL, MyLookHistoryListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                    // Server-side errors go straight to the caller's onFail, not to this wrapper's
                    // onFail below. So they are toasted once here and never retried as a token
                    // failure.
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                // The dialog is dismissed before any retry, so a repeated request runs without it.
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                // Transport failures are never passed to the caller's listener. The caller hears
                // only from the retried request, or not at all.
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyHistory(type, page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 我的消息
     */
    public static void getMyMessage(final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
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
        request.putFormBody(params);
        request.request(1, ConstantUrl.POST_MY_MESSAGE_URL, MyMessageListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                // Unlike getMyHistory, a server-side error here is only toasted, and the caller's
                // listener gets no callback in that case.
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyMessage(page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 我的消息详情
     */
    public static void getMyMessageDetail(final String messageID, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // Only null or empty ids are dropped, since this uses isEmpty rather than isBlank. A
        // whitespace id is still sent, and with no id the request goes out without the "id" key.
        if (!StringUtils.isEmpty(messageID)) {
            params.put("id", messageID);
        }
        request.putFormBody(params);
        request.request(1, ConstantUrl.POST_MY_MESSAGE_DETAIL_URL, MyMessageDetailRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                // A server-side error is only toasted; the caller's listener is not called.
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyMessageDetail(messageID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 我的缴费记录
     */
    public static void getMyPaid(final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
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
        request.putFormBody(params);
        request.request(1, ConstantUrl.POST_MY_PAID_URL, MyPaidListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyPaid , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyPaid(page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 我的充值记录
     */
    public static void getMyRechargeLogList(final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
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
        request.putFormBody(params);
        request.request(1, ConstantUrl.POST_MY_RECHARGE_LOG_LIST_URL, MyRechargeLogListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyRechargeLogList(page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 我的兑换记录
     */
    public static void getMyRedeemRecord(final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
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
        request.putFormBody(params);
        request.request(1, ConstantUrl.POST_MY_REDEEM_RECORD_URL, MyRedeemRecordListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                // A server-side error is only toasted; the caller's listener is not called.
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyRedeemRecord , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyRedeemRecord(page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 我的科目卡列表
     */
    public static void getMySubjectCardList(final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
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
        request.putFormBody(params);
        request.request(1, ConstantUrl.POST_MY_SUBJECT_CARD_LIST_URL, MySubjectCardListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMySubjectCardList(page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 我的团队列表
     */
    public static void getMyTeamList(String page, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is used here, so a whitespace-only page is sent as is. The page size
        // is fixed at 10 and cannot be chosen by the caller.
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        params.put("size", "10");
        request.putFormBody(params);
        request.request(1, ConstantUrl.POST_TEAM_MYTEEAMLIST_URL, MyTeamListResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                // Transport failures reach the caller's listener here, before any toast. No token
                // retry is attempted; the two token messages only suppress the toast.
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                LogUtils.D("RequestUtils", "getMyTeamList , e=" + e.getMessage());
                if (!"access_token is A00002".equals(e.getMessage()) && !"restoretoken is null".equals(e.getMessage())) {
                    // Timeouts and refused connections get a hint to check the network, and every
                    // other failure gets the generic toast.
                    if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                        ToastUtils.showToastPass("请检查您的网络是否可用");
                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyTeamList , result=" + data);
                // A null response is forwarded as is, so the caller's onResponse must accept null.
                if (response == null) {
                    okHttpRequestListener.onResponse(call, response, data);
                } else {
                    if (!response.isRequestSuccess()) {
                        ToastUtils.showToastPass(response.getToastErrmsg());
                        okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                    } else {
                        okHttpRequestListener.onResponse(call, response, data);
                    }
                }
            }
        });
    }

    /**
     * 获取我的VIP卡 赠送送朋友的记录
     */
    public static void getMyVipCardGiveFriendsRecord(final String type, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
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
        request.putFormBody(params);
        request.request(1, ConstantUrl.POST_MYVIPCARD_GIVE_RECORD_URL, MyGiveFriendsVipCardRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyVipCardGiveFriendsRecord , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyVipCardGiveFriendsRecord(type, page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 答题 问答列表
     */
    public static void getQuestionList(final String sectionId, final String page, final String pageSize, final boolean isNew, final OkHttpRequestListener okHttpRequestListener) {
        // The new endpoint takes the same arguments, and its result is converted to AnswerRespBean
        // so callers handle both paths alike.
        if (isNew) {
            getQuestionListNew(sectionId, page, pageSize, okHttpRequestListener);
            return;
        }
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("section_id", sectionId);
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
        request.putFormBody(params);
        request.request(1, ConstantUrl.POST_QUESTION_LIST_URL, AnswerRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                // A null response shows a toast and returns without calling the listener, so the
                // caller gets no callback.
                if (response == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                if (!response.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D("RequestUtils", "getQuestionList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // isNew is always false on any path that reaches here, so the retry stays on
                    // the old endpoint.
                    getQuestionList(sectionId, page, pageSize, isNew, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    public static void getQuestionListNew(final String sectionId, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // The same argument is sent under "activity_id" for this endpoint instead of "section_id".
        params.put("activity_id", sectionId);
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
        request.putFormBody(params);
        request.request(1, ConstantUrl.POST_TEST_QUESTION_LIST_URL, AnswerRespBean1.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                // A null response shows a toast and returns without calling the listener, so the
                // caller gets no callback.
                if (response == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                if (!response.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    // Convert the new response format into the one the callers expect
                    AnswerRespBean1 answerRespBean1 = (AnswerRespBean1) response;
                    AnswerRespBean answerRespBean = new AnswerRespBean();
                    // count and h_count arrive as strings. Integer.parseInt turns "12" into 12 but
                    // throws NumberFormatException on null, blank or non-numeric values, and
                    // nothing here catches it.
                    answerRespBean.setCount(Integer.parseInt(answerRespBean1.data.count));
                    answerRespBean.setData(answerRespBean1.data.list);
                    answerRespBean.setTime(answerRespBean1.data.time);
                    answerRespBean.setH_count(Integer.parseInt(answerRespBean1.data.h_count));
                    // The bean is in the old format while data still holds the raw body in the new
                    // one, so the two no longer describe the same shape.
                    okHttpRequestListener.onResponse(call, answerRespBean, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D("RequestUtils", "getQuestionList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // Retries call the new endpoint directly, so they skip the isNew check.
                    getQuestionListNew(sectionId, page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }
}
