package com.dratavio.yj.util.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cache.CacheManager;
import com.telvanex.AppManager;
import com.telvanex.config.BaseApplication;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.UpVersionRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.course.AudioMediaCourseActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Description: 请示工具类
 */
public class RequestUtils {

    public interface OnDimssAPPDownLoadListener {
        void dialogDimss(String msg);
    }


    /**
     * Description: 积分任务上报
     */
    public static void intergalTaskData(final String type,
                                        final OkHttpRequestListener okHttpRequestListener) {
        if ("invitation".equals(type)) {
            return;
        }
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        myRequest.putFormBody(params);

        LogUtils.D("RequestUtils", "intergalTaskData , params=" + params);
        myRequest.request(1, ConstantUrl.POST_MY_INTEGRAL_TASK_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respBean, String msg) {

                LogUtils.D("RequestUtils", "intergalTaskData , result=" + msg);

                if (respBean != null && !respBean.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, msg);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

                LogUtils.D("RequestUtils", "intergalTaskData , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, e);
                    }
                } else if ("restoretoken is null".equals(e.getMessage())) {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, e);
                    }
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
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
        });
    }

    /**
     * Description: token是否过期
     */
    public static boolean isAccessTokenInvalid(String message) {
        return "99".equals(message);
    }

    public static boolean isFeedShare(String shareType) {
        return "feed".equals(shareType);
    }

    public static boolean isNewShare(String shareType) {
        if (TextUtils.isEmpty(shareType)) {
            return false;
        }
        return TextUtils.equals("sharePoster", shareType) || TextUtils.equals("sectionDetails", shareType)
                || TextUtils.equals("courseDetails", shareType) || TextUtils.equals("informationDetials", shareType);
    }

    public static boolean isRequestFail(String code) {
        return "1".equals(code);
    }

    public static boolean isRequestSuccess(String code) {
        return "0".equals(code);
    }

    /**
     * Description: 登录
     */
    public static void loginTypePwd(String usermobile, String password, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("userphone", usermobile);
        params.put("pwd", password);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_LOGIN_PWD_URL;
        myRequest.request(1, url, UserInfo.class, okHttpRequestListener);
    }

    /**
     * Description: 登录
     */
    public static void loginTypeOneKey(String token) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_LOGIN_ONE_KEY_URL;
        myRequest.request(1, url, UserInfo.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                if (e.getMessage().indexOf("access_token is 99") != -1) {

                } else
                if (e.getMessage().indexOf("restoretoken is fail") != -1) {

                } else {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                }

            }

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String msg) {
                LogUtils.D("RequestUtils", "loginTypePwd," + respBean.toString() + "result:" + msg);
                DialogUtils.dismissDialog();

                if (respBean instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) respBean;
                    if (userInfo.getErrcode() == 1) {
                        ToastUtils.showToastPass(userInfo.getToastErrmsg());
                    } else {
                        LoginSuccess(userInfo);
                        CacheManager.getInstance().reset();
                        CacheManager.getInstance().refresh();
                    }
                }
            }
        });
    }

    /**
     * Description: 登录
     */
    public static void loginTypeVcode(String usermobile, String vcode, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("userphone", usermobile);
        params.put("code", vcode);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_LOGIN_VCODE_URL;
        myRequest.request(1, url, UserInfo.class, okHttpRequestListener);
    }

    /***
     * Description: 保存地址信息、修改地址信息
     */
    public static void newAddressInfo(final String isEditOrNew, final String id, final String name,
                                      final String phone, final String city, final String address, final String isDefault,
                                      final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(id)) {
            params.put("id", id);
        }
        params.put("username", name);
        params.put("userphone", phone);
        params.put("city", city);
        params.put("address", address);
        params.put("is_default", isDefault);
        myRequest.putFormBody(params);

        String url = TextUtils.equals("edit", isEditOrNew) ?
                ConstantUrl.POST_ADDRESSMANAGER_EDITADDRESS : ConstantUrl.POST_ADDRESSMANAGER_NEWADDADDRESS;

        OkHttpRequestListener listener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                DialogUtils.dismissDialog();
                if (!respBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(respBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "newAddressInfo , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    RequestUtils.newAddressInfo(isEditOrNew, id, name, phone, city, address, isDefault, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        myRequest.request(1, url, BaseRespBean.class, listener);
    }

    /***
     * Description: 课程子评论的点赞操作
     *
     * @param commentid 操作的评论id
     * @param operation 操作类型
     */
    public static void operationChildCourseCommentLike(String commentid, String operation, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", commentid);
        params.put("cz", operation);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_CHILD_COURSE_COMMENT_LIKE_OPERATION_URL;

        OkHttpRequestListener listener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                DialogUtils.dismissDialog();
                if (!respBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(respBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "operationChildCourseCommentLike , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    RequestUtils.operationChildCourseCommentLike(commentid, operation, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };

        myRequest.request(1, url, BaseRespBean.class, listener);
    }

    /***
     * Description: 课程评论的点赞操作
     *
     * @param commentid 操作的评论id
     * @param operation 操作类型
     */
    public static void operationCourseCommentLike(String commentid, String operation, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", commentid);
        params.put("cz", operation);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_COURSE_COMMENT_LIKE_OPERATION_URL;

        OkHttpRequestListener listener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                DialogUtils.dismissDialog();
                if (!respBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(respBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "getCourseDetailCommentList , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    RequestUtils.operationCourseCommentLike(commentid, operation, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };

        myRequest.request(1, url, BaseRespBean.class, listener);
    }

    /***
     * Description: 课程详情的收藏操作
     *
     * @param courseID  课程id
     * @param operation 操作类型
     */
    public static void operationCourseDetailCollection(String courseID, String operation, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", courseID);
        params.put("cz", operation);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_COURSE_DETAIL_OPERATION_COLLECTION_URL;

        OkHttpRequestListener listener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                DialogUtils.dismissDialog();
                if (!respBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(respBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "getCourseDetailCommentList , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    RequestUtils.operationCourseDetailCollection(courseID, operation, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };

        myRequest.request(1, url, BaseRespBean.class, listener);
    }

    /***
     * Description: 资讯评论的点赞操作
     *
     * @param msgID     资讯id
     * @param operation 操作类型
     */
    public static void operationMsgCommentLike(String msgID, String operation, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", msgID);
        params.put("cz", operation);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_INFOMATION_LIKE_OPERATION_URL;

        OkHttpRequestListener listener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                DialogUtils.dismissDialog();
                if (!respBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(respBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "operationMsgCommentLike , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    RequestUtils.operationMsgCommentLike(msgID, operation, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };

        myRequest.request(1, url, BaseRespBean.class, listener);
    }

    /***
     * Description: 资讯详情的收藏操作
     *
     * @param msgID     资讯id
     * @param operation 操作类型
     */
    public static void operationMsgDetailCollection(String msgID, String operation, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", msgID);
        params.put("cz", operation);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_INFOMATION_DETAIL_OPERATION_COLLECTION_URL;

        OkHttpRequestListener listener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                DialogUtils.dismissDialog();
                if (!respBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(respBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "operationMsgDetailCollection , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    RequestUtils.operationMsgDetailCollection(msgID, operation, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };

        myRequest.request(1, url, BaseRespBean.class, listener);
    }

    public static void putInterestSave(String ids, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_INTEREST_SAVE_URL;

        OkHttpRequestListener listener = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respBean, String msg) {

                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "getMemberJobs , result=" + msg);

                if (respBean == null) {
                    return;
                }
                if (!respBean.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, msg);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());

                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }

                if ("access_token is A00002".equals(e.getMessage())) {
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass(e.getMessage() + "");
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        myRequest.request(1, url, BaseRespBean.class, listener);
    }

    public static void optionalVersionUp(final UpVersionRespBean.DataBean upVersionBean, final OnDimssAPPDownLoadListener onDimssAPPDownLoadListener) {
        final Activity activity = BaseApplication.appManager.currentActivity();
        if (activity == null) {
            return;
        }
        if (StringUtils.isBlank(upVersionBean == null ? "" : upVersionBean.getVersionName())) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("当前版本:").append("2.5.1")
                .append(", 发现新版本:").append(upVersionBean.getVersionName());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // 1：可选更新，2：强制更新
        switch (upVersionBean.getStatus()) {
            case 1:
                sb.append(", 是否更新?");
                builder.setTitle("软件更新").setMessage(sb.toString()).setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        com.telvanex.util.DialogUtils.showDialog(activity, "正在下载更新包\r\n请稍候...");
                        downFile(upVersionBean.getUrl(), "example.app.apk");
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                }).setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        onDimssAPPDownLoadListener.dialogDimss("");
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                });
                builder.setCancelable(false).create().show();
                break;
            case 2:
                com.telvanex.util.DialogUtils.showDialog(activity, "正在下载更新包\r\n请稍候...");
                downFile(upVersionBean.getUrl(), "example.app.apk");
                break;
            default:
                break;
        }
    }

    /**
     * Description: 退出账号
     */
    public static void reLogin(Call call, OkHttpRequestListener okHttpRequestListener) {
        BaseActivity baseActivity = (BaseActivity) BaseApplication.appManager.currentActivity();
        if (baseActivity == null) {
            return;
        }
        if (!LoginActivity.isOpenLoginActiivty) {
            LoginActivity.isOpenLoginActiivty = true;

            DeviceDataShare.getInstance().setUserInfo(null);
            Intent intent = new Intent(baseActivity, LoginActivity.class);
            baseActivity.startActivity(intent);
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showLongToastPass("用户状态发生变化，请重新登录！");
                }
            }, 150);

            if (baseActivity instanceof MainActivity) {
                final MainActivity mainActivity = (MainActivity) baseActivity;
                if (mainActivity != null) {
                    mainActivity.excuteUnbindService();
                }
            } else if (baseActivity instanceof AudioMediaCourseActivity) {
                final AudioMediaCourseActivity audioMediaCourseActivity = (AudioMediaCourseActivity) baseActivity;
                if (audioMediaCourseActivity != null) {
                    audioMediaCourseActivity.excuteUnbindService(true);
                }
            }
            baseActivity.finish();

            //关闭首页
            AppManager appManager = BaseApplication.appManager;
            if (appManager != null) {
                appManager.finishActivity(MainActivity.class);
            }
        }
    }
}
