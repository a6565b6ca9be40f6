package com.dratavio.yj.util.request;

import android.text.TextUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.AnswerResultRespBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyCollectListRespBean;
import com.dratavio.yj.bean.respbean.MyCommentListRespBean;
import com.dratavio.yj.bean.respbean.MyCouponListRespBean;
import com.dratavio.yj.bean.respbean.MyErrorQuestionResqBean;
import com.dratavio.yj.bean.respbean.MyExamErrorQuestionResqBean;
import com.dratavio.yj.bean.respbean.MyGiveFriendsListRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Static helpers for the user's list and record requests. Each one builds a form map, posts it
 * through MyRequest and wraps the caller's listener. The wrapper dismisses the dialog, toasts
 * server error text and re-sends the same call when the failure message is the A00002 token text.
 */
public class RequestUtils {


    /**
     * 获取我的收藏列表
     *
     * @param okHttpRequestListener
     */
    public static void getMyCollect(final String type, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        // A blank page is sent as "1" and a blank size as "20".
        if (!StringUtils.isBlank(page)) {
            data.put("page", page);
        } else {
            data.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            data.put("size", pageSize);
        } else {
            data.put("size", "20");
        }

        // The form map is placed on the MyRequest instance before request() is issued, and every
        // method keeps this order.
        myRequest.putFormBody(data);
        myRequest.request(1, ConstantUrl.POST_MY_COLLECT_URL, MyCollectListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                // The dialog is dismissed first on every path, before any toast or listener
                // callback.
                DialogUtils.dismissDialog();
                // An unsuccessful response is toasted here and then passed to the caller's onFail
                // with the same text. A caller that also toasts in onFail shows the message twice.
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                // Only this exact message re-sends the request. The method is called again with
                // the same arguments and the same caller listener, so the caller sees only the
                // outcome of the repeated call. Nothing here counts attempts, so the call repeats
                // for as long as this message comes back.
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyCollect(type, page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 获取我的评论列表
     *
     * @param okHttpRequestListener
     */
    public static void getMyComment(final String showPage, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        if (!StringUtils.isBlank(page)) {
            data.put("page", page);
        } else {
            data.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            data.put("size", pageSize);
        } else {
            data.put("size", "20");
        }

        myRequest.putFormBody(data);
        // Only the exact string "0" selects the plain comment list. Any other value, null
        // included, selects the section comment list.
        myRequest.request(1, "0".equals(showPage) ? ConstantUrl.POST_MY_COMMENT_URL : ConstantUrl.POST_MY_SECTION_COMMENT_URL,
                MyCommentListRespBean.class, new OkHttpRequestListener() {
                    @Override
                    public void onResponse(Call call, BaseRespBean baseResult, String response) {
                        DialogUtils.dismissDialog();
                        // An unsuccessful response only shows a toast here. The caller's listener
                        // gets neither onResponse nor onFail in that case, unlike getMyCollect.
                        if (!baseResult.isRequestSuccess()) {
                            ToastUtils.showToastPass(baseResult.getToastErrmsg());
                        } else {
                            okHttpRequestListener.onResponse(call, baseResult, response);
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getMyComment , e=" + e.getMessage());
                        if ("access_token is A00002".equals(e.getMessage())) {
                            getMyComment(showPage, page, pageSize, okHttpRequestListener);
                        } else if (!"restoretoken is null".equals(e.getMessage())) {
                            ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    }
                });
    }

    /**
     * Fetches the coupon log list. A blank page is sent as "1" and a blank size as "20", and an
     * unsuccessful response is passed to the caller's onFail after the toast.
     */
    public static void getMyCouponLogList(final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        if (!StringUtils.isBlank(page)) {
            data.put("page", page);
        } else {
            data.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            data.put("size", pageSize);
        } else {
            data.put("size", "20");
        }

        myRequest.putFormBody(data);
        myRequest.request(1, ConstantUrl.POST_MY_COUPON_LIST_URL, MyCouponListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyCouponLogList(page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 获取我的错题列表
     *
     * @param courseId
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getMyErrorQuestList(final String courseId, final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        // course_id is sent as given, with no default or blank check, unlike page and size.
        data.put("course_id", courseId);
        // TextUtils.isEmpty treats only null and "" as missing, so a whitespace-only page or size
        // is sent as given. The size default here is "10", not the "20" used by the collect,
        // comment, coupon and gift lists.
        if (TextUtils.isEmpty(page)) {
            data.put("page", "1");
        } else {
            data.put("page", page);
        }
        if (TextUtils.isEmpty(size)) {
            data.put("size", "10");
        } else {
            data.put("size", size);
        }
        myRequest.putFormBody(data);
        myRequest.request(1, ConstantUrl.POST_GETMYERRORQUESTIONLIST, MyErrorQuestionResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyErrorQuestTabList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyErrorQuestList(courseId, page, size, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 获取我的错题本中course列表
     *
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getMyErrorQuestTabList(final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        if (TextUtils.isEmpty(page)) {
            data.put("page", "1");
        } else {
            data.put("page", page);
        }
        if (TextUtils.isEmpty(size)) {
            data.put("size", "10");
        } else {
            data.put("size", size);
        }
        myRequest.putFormBody(data);
        // The error-question tab list, the exam list and the exam tab list all parse into
        // MyExamErrorQuestionResqBean. A change to that bean affects all three screens.
        myRequest.request(1, ConstantUrl.POST_GETMYERRORQUESTION_TABLIST, MyExamErrorQuestionResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyErrorQuestTabList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyErrorQuestTabList(page, size, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 获取随堂测试中的试题列表
     *
     * @param courseId
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getMyExamList(final String courseId, final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        // course_id is sent as given, the same as in getMyErrorQuestList.
        data.put("course_id", courseId);
        if (TextUtils.isEmpty(page)) {
            data.put("page", "1");
        } else {
            data.put("page", page);
        }
        if (TextUtils.isEmpty(size)) {
            data.put("size", "10");
        } else {
            data.put("size", size);
        }
        myRequest.putFormBody(data);
        myRequest.request(1, ConstantUrl.POST_GETMYEXAMLIST, MyExamErrorQuestionResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyExamList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyExamList(courseId, page, size, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 获取随堂考详情
     *
     * @param exam_id
     * @param okHttpRequestListener
     */
    public static void getMyExamListDetail(final String exam_id, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        // exam_id is the only field sent, and the response is parsed into AnswerResultRespBean,
        // not a list bean, so there are no page or size fields.
        data.put("exam_id", exam_id);
        myRequest.putFormBody(data);
        myRequest.request(1, ConstantUrl.POST_GETMYEXAMDETAIL_URL, AnswerResultRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyExamListDetail , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyExamListDetail(exam_id, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 获取我的随堂考中course列表
     *
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getMyExamTabList(final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        if (TextUtils.isEmpty(page)) {
            data.put("page", "1");
        } else {
            data.put("page", page);
        }
        if (TextUtils.isEmpty(size)) {
            data.put("size", "10");
        } else {
            data.put("size", size);
        }
        // This needs stored user info with its data part already present. The chain is read
        // without null checks, so a missing link throws before any request is built or sent.
        data.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        myRequest.putFormBody(data);
        myRequest.request(1, ConstantUrl.POST_GETMYEXAMTABLIST, MyExamErrorQuestionResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyExamTabList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyExamTabList(page, size, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 获取赠送、分享、领取列表
     *
     * @param okHttpRequestListener
     */
    public static void getMyGiveFriendsRecord(final String type, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        // type is sent unchanged. Page and size follow the same blank fallbacks as getMyCollect
        // ("1" and "20").
        data.put("type", type);
        if (!StringUtils.isBlank(page)) {
            data.put("page", page);
        } else {
            data.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            data.put("size", pageSize);
        } else {
            data.put("size", "20");
        }

        myRequest.putFormBody(data);
        myRequest.request(1, ConstantUrl.POST_MY_GIVE_RECORD_URL, MyGiveFriendsListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    // An unsuccessful response reaches the caller's onFail after the toast, the
                    // same as in getMyCollect.
                    okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyGiveFriendsRecord(type, page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 赠送好友 领取(领取好友赠送的记录)
     *
     * @param id
     * @param okHttpRequestListener
     */
    public static void getMyGiveRecordSuccess(final String id, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        // id is the only field sent, and the response is read only as a BaseRespBean success flag
        // and message. The VIP-card accept and VIP-card cancel methods follow the same shape.
        data.put("id", id);
        myRequest.putFormBody(data);
        myRequest.request(1, ConstantUrl.POST_MY_GIVE_RECORD_SUCCESS_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    // The listener is null-checked on both paths, so null may be passed here.
                    // Methods without these checks need a non-null listener.
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                    }
                } else {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onResponse(call, baseResult, response);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyGiveRecordSuccess(id, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }


    /**
     * 会员卡 领取
     *
     * @param okHttpRequestListener
     */
    public static void getMyGiveVipCardRecordSuccess(final String id, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        // The same shape as getMyGiveRecordSuccess, posted to the VIP-card accept endpoint, and a
        // null listener is also allowed.
        data.put("id", id);
        myRequest.putFormBody(data);
        myRequest.request(1, ConstantUrl.POST_MY_VIPCARD_RECORD_SUCCESS_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                    }
                } else {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onResponse(call, baseResult, response);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyGiveVipCardRecordSuccess , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyGiveVipCardRecordSuccess(id, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 取消赠送好友记录
     *
     * @param sendID
     * @param okHttpRequestListener
     */
    public static void getMyGiveFriendsSendCancel(final String sendID, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        // The send id goes out under the form key "id", the same key the accept and VIP-card
        // methods use.
        data.put("id", sendID);
        myRequest.putFormBody(data);
        myRequest.request(1, ConstantUrl.POST_MY_GIVE_SEND_CANCEL_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    // This cancel method uses the listener without a null check, unlike the
                    // VIP-card cancel, so a null listener fails on either response path.
                    okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyGiveFriendsSendCancel(sendID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }


    /**
     * 取消领取好友赠送的会员卡
     *
     * @param id
     * @param okHttpRequestListener
     */
    public static void getMyGiveVipCardRecordCancal(final String id, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        // The same shape as getMyGiveVipCardRecordSuccess, posted to the VIP-card cancel endpoint,
        // and a null listener is also allowed.
        data.put("id", id);
        myRequest.putFormBody(data);
        myRequest.request(1, ConstantUrl.POST_MY_GIVE_VIPCARD_RECORD_CANCAL_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                    }
                } else {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onResponse(call, baseResult, response);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyGiveVipCardRecordCancal , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyGiveVipCardRecordCancal(id, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }


}
