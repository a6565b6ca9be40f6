package com.dratavio.yj.util.request;

import android.app.Activity;
import com.telvanex.config.BaseApplication;
import com.telvanex.util.FileUtil;
import com.telvanex.util.LogUtils;
import com.telvanex.util.PermissionCheckUtils;
import com.telvanex.util.StringUtils;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.InnerBean;
import com.dratavio.yj.bean.checkin.MyAddressListBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.HomeADRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import fd.DownloadListener;
import fd.DownloadTask;
import fd.Downloader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

// Static helpers that send form requests to the server (course, comment, team,
// address, coupon, message, credit and advert calls) and a file download helper,
// each reporting results through an OkHttpRequestListener.
public class RequestUtils {
    /**
     * 收藏课程
     */
    public static void courseCollection(String id, String cz, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", id);
        stringStringMap.put("cz", cz);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(1, ConstantUrl.POST_COURSE_SECTION_COLLECT_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                LogUtils.D("RequestUtils", "courseCollection , e=" + e.getMessage());
                if (!"access_token is A00002".equals(e.getMessage()) && !"restoretoken is null".equals(e.getMessage())) {
                    if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                        ToastUtils.showToastPass("请检查您的网络是否可用");
                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "courseCollection , result=" + result);
                if (bean == null) {
                    okHttpRequestListener.onResponse(call, bean, result);
                } else if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }
        });
    }

    /**
     * 创建评论
     */
    public static void createComment(String content, String courseID, boolean isChildCourse, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("content", content);
        stringStringMap.put("id", courseID);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(1, isChildCourse ? ConstantUrl.POST_CREATE_CHILDCOURSE_COMMENT_URL : ConstantUrl.POST_CREATE_COURSE_COMMENT_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyPaid , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.createComment(content, courseID, isChildCourse, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 意见反馈
     */
    public static void createFeedBack(String content, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("content", content);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(1, ConstantUrl.POST_CREATE_FEEDBACK_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyPaid , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.createFeedBack(content, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 创建团队
     */
    public static void createMyTeam(String id, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", id);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(1, ConstantUrl.POST_TEAM_CREATETEAM_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                LogUtils.D("RequestUtils", "createMyTeam , e=" + e.getMessage());
                if (!"access_token is A00002".equals(e.getMessage()) && !"restoretoken is null".equals(e.getMessage())) {
                    if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                        ToastUtils.showToastPass("请检查您的网络是否可用");
                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "createMyTeam , result=" + result);
                if (bean == null) {
                    okHttpRequestListener.onResponse(call, bean, result);
                } else if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }
        });
    }

    /**
     * 积分流水
     */
    public static void creditList(int page, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map stringStringMap = new HashMap<>();
        stringStringMap.put("page", page + "");
        stringStringMap.put("size", "20");
        stringStringMap.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        myRequest.putFormBody(stringStringMap);
        myRequest.request(1, ConstantUrl.POST_CREDIT_LIST_URL, InnerBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                if (!"access_token is A00002".equals(e.getMessage()) && !"restoretoken is null".equals(e.getMessage())) {
                    if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                        ToastUtils.showToastPass(e.getMessage() + "");
                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberDepartment , result=" + result);
                if (bean == null) {
                    return;
                } else if (!bean.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }

            }
        });
    }

    /**
     * 地址管理--删除地址
     */
    public static void deleteAddressInfo(String id, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringModelParamMap = new HashMap<>();
        if (!StringUtils.isBlank(id)) {
            stringModelParamMap.put("id", id);
        }
        myRequest.putFormBody(stringModelParamMap);
        myRequest.request(1, ConstantUrl.POST_ADDRESSMANAGER_DELETEADDRESS, MyAddressListBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "deleteAddressInfo , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.deleteAddressInfo(id, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 删除子课程我的评论
     */
    public static void deleteChildMyComment(String commentFlagID, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", commentFlagID);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(1, ConstantUrl.POST_DELETE_CHILD_COMMENT_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.deleteChildMyComment(commentFlagID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 删除优惠券
     */
    public static void deleteCoupon(String couponFlagID, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", couponFlagID);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(1, ConstantUrl.POST_DELETE_COUPON_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.deleteCoupon(couponFlagID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 删除我的评论
     */
    public static void deleteMyComment(String commentFlagID, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", commentFlagID);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(1, ConstantUrl.POST_DELETE_COMMENT_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.deleteMyComment(commentFlagID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 删除消息
     */
    public static void deleteMyMessage(String messageFlagID, OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", messageFlagID);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(1, ConstantUrl.POST_DELETE_MESSAGE_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.deleteMyMessage(messageFlagID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Apk下载
     */
    public static void downFile(String url, final String dirName) {
        com.telvanex.util.DialogUtils.dismissDialog();
        Activity activity = BaseApplication.appManager.currentActivity();
        if (activity == null) {
            return;
        }
        if (!PermissionCheckUtils.openWritePermission(activity) && !PermissionCheckUtils.openReadPermission(activity)) {
            //没有权限的时候
            PermissionCheckUtils.openWritePermission(activity);
            PermissionCheckUtils.openReadPermission(activity);
            downFile(url, dirName);
        }
        final String downPath = FileUtil.getStorageDirectory("exampleco", dirName);
        FileUtil.deteleDirectoryAllFile(downPath);
        Downloader.setup(activity);
        DownloadTask baseDownloadTask = Downloader.getImpl()
                .create(url)
                .setPath(downPath)
                .setListener(new DownloadListener() {
                    @Override
                    public void pending(DownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
                        double progress = soFarBytes / (double) totalBytes;
                        com.telvanex.util.DialogUtils.showDialog(activity, "下载更新包中\r\n当前进度(" + ((int) (progress * 100)) + "%)");
                    }

                    @Override
                    public void blockComplete(DownloadTask task) {

                    }

                    @Override
                    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {

                    }


                    @Override
                    public void completed(DownloadTask task) {
                        //打开新的下载应用页面
                        if (FileUtil.openDownApp(activity, "com.dratavio.yj.fileprovider", downPath)) {
                            ToastUtils.showToastPass("下载完成!");
                            com.telvanex.util.DialogUtils.showDialog(activity, "下载完成!");
                        }
                        com.telvanex.util.DialogUtils.dismissDialog();
                    }

                    @Override
                    public void error(DownloadTask task, Throwable e) {

                    }

                    @Override
                    public void warn(DownloadTask task) {

                    }
                });
        baseDownloadTask.start();
    }

    /**
     * 忘记密码
     */
    public static void forgotPwd(String userphone, String code, String pwd,
                                 OkHttpRequestListener baseRequestHandler) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> modelParamMap = new HashMap<>();
        modelParamMap.put("userphone", userphone);
        modelParamMap.put("code", code);
        modelParamMap.put("pwd", pwd);
        myRequest.putFormBody(modelParamMap);
        myRequest.request(1, ConstantUrl.POST_UPDATE_PASSWORD_URL, BaseRespBean.class, baseRequestHandler);
    }
    public static void getAdv( OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        myRequest.putFormBody(stringStringMap);
        myRequest.request(0, ConstantUrl.POST_ADV_URL, HomeADRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                if (!"access_token is A00002".equals(e.getMessage()) && !"restoretoken is null".equals(e.getMessage())) {
                    if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                        ToastUtils.showToastPass(e.getMessage() + "");
                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberDepartment , result=" + result);
                if (bean == null) {
                    return;
                } else if (!bean.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }

            }
        });
    }



}
