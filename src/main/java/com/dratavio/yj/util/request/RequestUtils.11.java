package com.dratavio.yj.util.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.telvanex.config.BaseApplication;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.CourseVerifyBean;
import com.dratavio.yj.bean.WeChatOrderInfo;
import com.dratavio.yj.bean.respbean.AnswerResultRespBean;
import com.dratavio.yj.bean.respbean.AnswerResultRespBean1;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyCommentListRespBean;
import com.dratavio.yj.bean.respbean.MyRedeemRecordListRespBean;
import com.dratavio.yj.bean.respbean.UnifiedOrderBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.helper.WeChatHelper;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.my.UnpaidBuyActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.wxapi.AliPayEntryActivity;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import tf.e_2;

/**
 * Static request helpers. Each one builds a form body on the shared MyRequest instance, sends it
 * with request type 1, and dismisses the progress dialog first in every callback.
 */
public class RequestUtils {

    /**
     * With isNew set, only question_id and answer are used; course_id and section_id are dropped.
     * The caller's listener gets onResponse only when isRequestSuccess() is true. Server errors
     * end in a toast.
     */
    public static void subAnswerQuestion(final String course_id, final String section_id, final String question_id, final String answer, final boolean isNew, final OkHttpRequestListener okHttpRequestListener) {

        if (isNew) {
            subAnswerQuestionNew(question_id, answer, okHttpRequestListener);
        } else {

            MyRequest request = MyRequest.getInstance();
            Map<String, String> params = new HashMap<>();
            params.put("course_id", course_id);
            params.put("section_id", section_id);
            params.put("question_id", question_id);
            params.put("answer", answer);
            // The form body is put on the shared instance before request() is called. Every helper
            // in this class follows that order.
            request.putFormBody(params);
            String url = ConstantUrl.POST_SUB_QUESTION_URL;


            OkHttpRequestListener requestListener = new OkHttpRequestListener() {
                @Override
                public void onFail(Call call, Exception e) {
                    DialogUtils.dismissDialog();

                    LogUtils.D("RequestUtils", "subAnswerQuestion , e=" + e.getMessage());

                    // When the failure message equals this exact text, the same request is sent
                    // again with the same arguments. The "restoretoken is null" case does nothing.
                    // Any other failure shows a toast. The caller's listener never hears about
                    // failures.
                    if ("access_token is A00002".equals(e.getMessage())) {
                        subAnswerQuestion(course_id, section_id, question_id, answer, isNew, okHttpRequestListener);
                    } else if ("restoretoken is null".equals(e.getMessage())) {

                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }

                }

                @Override
                public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                    DialogUtils.dismissDialog();

                    if (!baseRespBean.isRequestSuccess()) {
                        ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    } else {

                        okHttpRequestListener.onResponse(call, baseRespBean, result);
                    }
                }
            };
            request.request(1, url, BaseRespBean.class, requestListener);
        }
    }

    /**
     * The new endpoint takes only the question id and sends the answer under "answer_choose".
     */
    public static void subAnswerQuestionNew(final String question_id, final String answer, final OkHttpRequestListener okHttpRequestListener) {

        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("question_id", question_id);
        params.put("answer_choose", answer);
        request.putFormBody(params);
        String url = ConstantUrl.POST_TEST_SUB_QUESTION_URL;


        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "subAnswerQuestion , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    subAnswerQuestionNew(question_id, answer, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }

            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();

                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                } else {

                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        };
        request.request(1, url, BaseRespBean.class, requestListener);

    }

    public static void subAnswerQuestionResult(final String section_id, boolean isNew, final OkHttpRequestListener okHttpRequestListener) {


        if (isNew) {
            // The section_id value is passed on and sent as activity_id.
            subAnswerQuestionResultNew(section_id, okHttpRequestListener);
        } else {

            MyRequest request = MyRequest.getInstance();
            Map<String, String> params = new HashMap<>();
            params.put("section_id", section_id);
            request.putFormBody(params);
            String url = ConstantUrl.POST_SUB_QUESTION_RESULT_URL;


            OkHttpRequestListener requestListener = new OkHttpRequestListener() {
                @Override
                public void onFail(Call call, Exception e) {
                    DialogUtils.dismissDialog();

                    LogUtils.D("RequestUtils", "subAnswerQuestionResult , e=" + e.getMessage());

                    if ("access_token is A00002".equals(e.getMessage())) {
                        subAnswerQuestionResult(section_id, isNew, okHttpRequestListener);
                    } else if ("restoretoken is null".equals(e.getMessage())) {

                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }

                @Override
                public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                    DialogUtils.dismissDialog();

                    if (!baseRespBean.isRequestSuccess()) {
                        ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    } else {

                        okHttpRequestListener.onResponse(call, baseRespBean, result);
                    }
                }
            };
            // Parsed as AnswerResultRespBean even though the listener type is BaseRespBean.
            request.request(1, url, AnswerResultRespBean.class, requestListener);
        }


    }

    /**
     * The result is converted to AnswerResultRespBean, so callers of subAnswerQuestionResult
     * handle both variants alike.
     */
    public static void subAnswerQuestionResultNew(final String activity_id, final OkHttpRequestListener okHttpRequestListener) {

        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", activity_id);

        request.putFormBody(params);

        String url = ConstantUrl.POST_TEST_SUB_QUESTION_RESULT_URL;


        // Parsed as AnswerResultRespBean1. The cast in onResponse depends on this class matching.
        request.request(1, url, AnswerResultRespBean1.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "subAnswerQuestionResult , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    subAnswerQuestionResultNew(activity_id, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();

                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                } else {

                    // Map the new result format onto the old result bean
                    AnswerResultRespBean1 resultRespBean1 = (AnswerResultRespBean1) baseRespBean;
                    // Fields that the new format lacks get fixed values: empty image URL, is_exam
                    // 0 and is_pass 0. The section id is set from activity_id.
                    AnswerResultRespBean resultRespBean = new AnswerResultRespBean();
                    AnswerResultRespBean.DataBean dataBean = new AnswerResultRespBean.DataBean();
                    dataBean.score = resultRespBean1.data.score;
                    dataBean.setImg_url("");
                    dataBean.setIs_exam(0);
                    dataBean.setIs_pass(0);
                    dataBean.setSection_id(activity_id);
                    dataBean.setResult(resultRespBean1.data.result);
                    resultRespBean.setData(dataBean);
                    // The raw result string passed on is still the new-format JSON. Only the bean
                    // has been converted to the old shape.
                    okHttpRequestListener.onResponse(call, resultRespBean, result);
                }
            }
        });
    }

    /**
     * Unlike the other helpers, failures here are forwarded to the caller. Server errors arrive as
     * onFail with the error message as the exception text. The token messages do not trigger a
     * retry; they only suppress the toast.
     */
    public static void subjectVerify(final String subjectId, final OkHttpRequestListener okHttpRequestListener) {

        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // user_id is read from the stored user info on every call.
        params.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        params.put("subject_id", subjectId);
        request.putFormBody(params);
        String url = ConstantUrl.POST_SUBJECT_VERIFY_URL;


        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());

                if (okHttpRequestListener!=null) {
                    okHttpRequestListener.onFail(call, e);
                }

                if ("access_token is A00002".equals(e.getMessage()) || "restoretoken is null".equals(e.getMessage())) {

                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    // Timeouts and refused connections show the exception's own message instead of
                    // the generic toast.
                    ToastUtils.showToastPass("" + e.getMessage());
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }



            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();


                LogUtils.D("RequestUtils", "getMemberDepartment , result=" + result);
                // A null bean ends here, and the caller is told nothing.
                if (baseRespBean == null)
                    return;

                if (baseRespBean.isRequestSuccess()) {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);

                } else {

                    // The server's error message becomes the exception message, so callers can
                    // show it.
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                }
            }
        };
        // Parsed as CourseVerifyBean.
        request.request(1, url, CourseVerifyBean.class, requestListener);
    }


    /**
     * The caller's map becomes the form body as is, and the same map is sent again on retry.
     */
    public static void submitCodeInfo(final Map<String, String> params, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();

        request.putFormBody(params);
        String url = ConstantUrl.POST_MY_REDEEM_SUBMITINFO_URL;


        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "submitCodeInfo , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    submitCodeInfo(params, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();

                if (!baseRespBean.isRequestSuccess()) {
                    // Server errors with a null message show no toast. The caller gets no callback
                    // for them.
                    try {
                        if (baseRespBean.getToastErrmsg() != null)
                            ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    } catch (Exception e) {

                    }

                } else {

                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        };
        // Parsed as MyRedeemRecordListRespBean.
        request.request(1, url, MyRedeemRecordListRespBean.class, requestListener);

    }

    public static void submitGiftAddressInfo(final String gid, final String id, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // Blank ids are left out of the body rather than sent empty.
        if (!StringUtils.isBlank(gid)) {
            params.put("gift_id", gid);
        }
        if (!StringUtils.isBlank(id)) {
            params.put("address_id", id);
        }
        request.putFormBody(params);
        String url = ConstantUrl.POST_GIFTS_SUBMITADDRESS;


        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "submitGiftAddressInfo , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    submitGiftAddressInfo(gid, id, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();

                // Success here means errcode == 0, not isRequestSuccess(). A null bean does
                // nothing.
                if (baseRespBean != null && baseRespBean.getErrcode() == 0) {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                } else if (baseRespBean != null) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg() == null ? "" : baseRespBean.getToastErrmsg());
                }
            }
        };
        // Parsed as MyCommentListRespBean.
        request.request(1, url, MyCommentListRespBean.class, requestListener);

    }

    /**
     * Every field is put into the body, including null values. The region is sent under "address".
     */
    public static void submitUserInfo(final String headImgUrl, final String nickName, final String userName, String job, String education
            , String hospital, String gender, String department, String birthday, String region, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<String, String>();
        params.put("head", headImgUrl);
        params.put("nickname", nickName);
        params.put("username", userName);
        params.put("job", job);
        params.put("education", education);
        params.put("hospital", hospital);
        params.put("department", department);
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("address", region);
        request.putFormBody(params);
        String url = ConstantUrl.POST_USER_INFO_UPDATE_URL;


        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "submitUserInfo , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    submitUserInfo(headImgUrl, nickName, userName, job, education, hospital, gender, department, birthday, region, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();

                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                } else {

                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        };
        request.request(1, url, BaseRespBean.class, requestListener);
    }

    /**
     * When m is true, a share panel opens with the display list chosen by isNewShare. Otherwise
     * the content goes straight to platform. web takes precedence over umImage. Both SDK branches
     * are identical except for the permission request.
     */
    public static void uMengShare(final Activity context, boolean m, SHARE_MEDIA platform, UMImage umImage, UMWeb web, String share_param) {

        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissions = {
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
            };

            // requestPermissions is asynchronous. The share below proceeds at once, without
            // waiting for the user's answer.
            ActivityCompat.requestPermissions(context, mPermissions, 101);

            ShareAction shareAction = new ShareAction(context);
            if (web == null) {
                shareAction.withMedia(umImage);
            } else {
                shareAction.withMedia(web);
            }
            LogUtils.D("RequestUtils", "uMengShare=m=" + m + "---" + platform + "----" + isNewShare(share_param) + "----" + share_param);

            if (m) {
                if (isNewShare(share_param)) {

                    // The full list covers six platforms. The other list offers only WeChat and
                    // WeChat Moments.
                    shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.DINGTALK);
                } else {
                    shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            } else {
                shareAction.setPlatform(platform);
            }


            shareAction.setCallback(shareListener);
            if (m) {
                shareAction.open();
            } else {
                shareAction.share();
            }
        } else {

            ShareAction shareAction = new ShareAction(context);
            if (web == null) {
                shareAction.withMedia(umImage);
            } else {
                shareAction.withMedia(web);
            }
            LogUtils.D("RequestUtils", "uMengShare==" + m + "---" + platform + "----" + isNewShare(share_param) + "----" + share_param);

            if (m) {
                if (isNewShare(share_param)) {

                    shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.DINGTALK);
                } else {
                    shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            } else {
                shareAction.setPlatform(platform);
            }


            shareAction.setCallback(shareListener);
            if (m) {
                shareAction.open();
            } else {
                shareAction.share();
            }
        }

    }

    /**
     * Places an order and hands it to Alipay or WeChat depending on what the server returns.
     */
    public static void unifiedOrder(final Activity activity,final String finalCourse_id,final String num, final String couponId,final String finalSubjectId,final String score,final String type,boolean isGiveFriends) {

        // The event is recorded before the request is sent, so every retry from onFail records it
        // again.
        MyApplication.getInstance().setUmengEvent(activity, "yiejie_User_PayNum", "is_pay");

        MyRequest request = MyRequest.getInstance();

        Map<String, String> params = new HashMap<>();


        if (!StringUtils.isBlank(finalCourse_id)) {
            params.put("course_id", finalCourse_id);
        }
        String amoutNum = num;
        // A blank num defaults to "1". A blank score or coupon id defaults to "0". course_id and
        // subject_id are sent only when non-blank, and type is always sent.
        if (StringUtils.isBlank(amoutNum)) {
            amoutNum = "1";
        }

        params.put("num", amoutNum);

        String deductionPrice = score;
        if (StringUtils.isBlank(deductionPrice)) {
            deductionPrice = "0";
        }
        params.put("score", deductionPrice);

        String coupinId = couponId;
        if (StringUtils.isBlank(couponId)) {
            coupinId = "0";
        }
        params.put("coupon_id", coupinId);
        if (!StringUtils.isBlank(finalSubjectId)) {
            params.put("subject_id", finalSubjectId);
        }
        params.put("type", type);

        request.putFormBody(params);

        String url = "";

        // A non-blank subject id always selects the card URL, and isGiveFriends is then ignored.
        // Otherwise isGiveFriends picks the give or buy URL.
        if (StringUtils.isBlank(finalSubjectId)) {
            if (isGiveFriends) {
                url = ConstantUrl.POST_COURSE_GIVE_URL;
            } else {
                url = ConstantUrl.POST_COURSE_BUY_URL;
            }

        } else {
            url = ConstantUrl.POST_CARD_BUY_URL;
        }

        // amoutNum, deductionPrice and coupinId are reassigned above, so they are not effectively
        // final and the anonymous listener cannot capture them. These final copies carry the
        // defaulted values into the retry.
        String finalCoupinId = coupinId;
        String finalAmoutNum = amoutNum;
        String finalDeductionPrice = deductionPrice;
        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D("RequestUtils", "unifiedOrder,e=" + e.getMessage());
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "getInfomationDetail , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    unifiedOrder(activity,finalCourse_id,  finalAmoutNum, finalCoupinId,finalSubjectId,finalDeductionPrice, type,isGiveFriends);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();

                // Responses that are not UnifiedOrderBean are ignored entirely, with no toast and
                // no activity finish.
                if (baseRespBean instanceof UnifiedOrderBean) {
                    if (baseRespBean.isRequestSuccess()) {
                        MyApplication.getInstance().setUmengEvent(activity, "yiejie_User_PaySuccess", "is_pay_success");

                        UnifiedOrderBean unifiedOrderBean = (UnifiedOrderBean) baseRespBean;
                        UnifiedOrderBean.DataBean data = unifiedOrderBean.getData();
                        LogUtils.D("RequestUtils", "unifiedOrder==" + data);
                        // A successful order with no data posts PayResultChangeEvent(2, "0") and
                        // starts no payment.
                        if (data == null) {
                            e_2.c().c(new PayResultChangeEvent(2, "0"));
                        } else if (!StringUtils.isBlank(unifiedOrderBean.getData().getOrderstring())) {

                            // Alipay order: open the Alipay entry from the main activity
                            Activity mainActivity = (MainActivity) BaseApplication.appManager.getActivity(MainActivity.class);
                            // If MainActivity is not found or is already destroyed, the Alipay
                            // order is dropped with no message.
                            if (mainActivity != null && !mainActivity.isDestroyed()) {
                                Intent aliPayIntent = new Intent(mainActivity, AliPayEntryActivity.class);
                                aliPayIntent.putExtra("orderInfo", unifiedOrderBean.getData().getOrderstring());
                                mainActivity.startActivity(aliPayIntent);
                            }
                        } else  if(WeChatHelper.getInstance().isWXAppInstalled(activity)){

                            UnifiedOrderBean.DataBean.BizpackageBean bizpackage = data.getBizpackage();
                            WeChatOrderInfo wechatOrderInfo = new WeChatOrderInfo();
                            wechatOrderInfo.setAppId(bizpackage.getAppId());
                            wechatOrderInfo.setNonceStr(bizpackage.getNonceStr());
                            wechatOrderInfo.setPackageValue(bizpackage.getPackageX());
                            // The partner id and prepay id come from data. The remaining fields
                            // come from bizpackage.
                            wechatOrderInfo.setPartnerId(data.getMchid());
                            wechatOrderInfo.setPrepayId(data.getPrepay_id());
                            wechatOrderInfo.setTimeStamp(bizpackage.getTimeStamp());
                            wechatOrderInfo.setSign(bizpackage.getSignType());
                            // The order is serialized with Gson for sendWxPay. The returned status
                            // is only logged.
                            boolean payStatus = WeChatHelper.getInstance().sendWxPay(new Gson().toJson(wechatOrderInfo));
                            LogUtils.D("RequestUtils","unifiedOrder,payStatus="+payStatus+"+unifiedOrderBean="+unifiedOrderBean.toString());
                        }
                    } else {
                        ToastUtils.showToastPass1(baseRespBean.getToastErrmsg());
                        LogUtils.D("RequestUtils", "unifiedOrder,unifiedOrderBean=" + baseRespBean.getToastErrmsg());
                    }
                    // This runs after both a successful order and a server-side error, but never
                    // from onFail. It finishes the passed activity only when UnpaidBuyActivity is
                    // the current one.
                    if (BaseApplication.appManager.currentActivity().getClass() == UnpaidBuyActivity.class) {
                        activity.finish();
                    }

                }
            }
        };
        // Parsed as UnifiedOrderBean, which is what the instanceof check in onResponse relies on.
        request.request(1, url, UnifiedOrderBean.class, requestListener);
    }


}
