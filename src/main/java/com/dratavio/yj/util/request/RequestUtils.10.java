package com.dratavio.yj.util.request;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.OnRequestResultListener;
import com.dratavio.yj.base.OnReuestResbonseListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseDescriptionListRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ScreenUtils;
import com.dratavio.yj.util.ToastUtils;

import imageloader.ImageRequestManager;

import imagetarget.DrawableTarget;

import imagetransition.ResourceTransition;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that send requests through MyRequest and route results to callbacks. The upload
 * methods read the errcode, data and msg JSON fields themselves, while the form requests rely on
 * BaseRespBean.
 */
public class RequestUtils {
    /**
     * 发送文件到服务器
     */
    public static void sendFileToServer(Activity activity, File file, final String fileType, final OnRequestResultListener onRequestResultListener) {
        MyRequest request = MyRequest.getInstance();
        // "audio" shows the upload-file dialog. Every other type shows the image dialog, including
        // types that build no body below.
        if (TextUtils.equals("audio", fileType)) {
            //语音上传中...
            DialogUtils.showDialogUploadFile(activity, "上传中请稍后...");
        } else {
            DialogUtils.showDialogUploadImage(activity);
        }
        // The body is set on the same instance that request() is then called on, so this must come
        // before the request call.
        if (TextUtils.equals("audio", fileType)) {
            request.createContributeUploadAudioBody(file);
        } else if (TextUtils.equals("image", fileType)) {
            request.createContributeUploadImageBody(file);
        }

        request.request(1, ConstantUrl.CONTRIBUTE_UPLOAD_FILE_URL, String.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                e.printStackTrace();
                DialogUtils.dismissDialog();
                if (onRequestResultListener != null) {
                    onRequestResultListener.onFail("解析数据异常");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "sendFileToServer onResponse result=" + result);
                // Dismissed before parsing so the dialog closes even when the body is blank or
                // malformed.
                DialogUtils.dismissDialog();
                try {
                    if (!StringUtils.isBlank(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws when "errcode" is missing. The catch below then reports
                        // "解析数据异常", the same as any other parse failure.
                        String errCode = jsonObject.getString("errcode");
                        if (isRequestSuccess(errCode)) {
                            String data = "";
                            if (jsonObject.has("data")) {
                                data = jsonObject.getString("data");
                            }
                            if (jsonObject.has("msg")) {
                                ToastUtils.showToastPass(jsonObject.getString("msg"));
                            }
                            if (onRequestResultListener != null) {
                                // video接口比较特殊，不是直接返回data，是将整个数据data传回去
                                onRequestResultListener.onSuccess(TextUtils.equals("video", fileType) ? result : data);
                            }
                        } else {
                            if (onRequestResultListener != null) {
                                onRequestResultListener.onFail(jsonObject.has("msg") ? jsonObject.getString("msg") : errCode);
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
        });
    }

    /**
     * 发送视频文件到服务器
     */
    public static void sendVideoToServer(Activity activity, File file, final OnRequestResultListener onRequestResultListener) {
        MyRequest request = MyRequest.getInstance();
        //视频上传中...
        DialogUtils.showDialogUploadFile(activity, "上传中请稍后...");

        // The video body is set on the instance before request() is called on it, the same order
        // as in the other uploads.
        request.createContributeUploadVideoBody(file);
        request.request(1, ConstantUrl.CONTRIBUTE_UPLOAD_VIDEO_URL, String.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                e.printStackTrace();
                DialogUtils.dismissDialog();
                if (onRequestResultListener != null) {
                    onRequestResultListener.onFail("解析数据异常");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "sendFileToServer onResponse result=" + result);
                DialogUtils.dismissDialog();
                try {
                    if (!StringUtils.isBlank(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String errCode = jsonObject.getString("errcode");
                        if (isRequestSuccess(errCode)) {
                            if (jsonObject.has("data")) {
                                jsonObject.getString("data");
                            }
                            if (jsonObject.has("msg")) {
                                ToastUtils.showToastPass(jsonObject.getString("msg"));
                            }
                            if (onRequestResultListener != null) {
                                // video接口比较特殊，不是直接返回data，是将整个数据data传回去
                                onRequestResultListener.onSuccess(result);
                            }
                        } else {
                            if (onRequestResultListener != null) {
                                onRequestResultListener.onFail(jsonObject.has("msg") ? jsonObject.getString("msg") : errCode);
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
        });
    }

    /**
     * 发送视频文件到服务器，带进度反馈
     */
    public static void sendVideoToServerOnProgress(Activity activity, File file, final OnReuestResbonseListener onRequestResultListener) {
        // No dialog is shown or dismissed here. The listener's onProgress and onUploadFinish are
        // the only feedback during the upload.
        MyRequest request = MyRequest.getInstance();

        request.createContributeUploadVideoBodyOnProgress(file, new FileProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(long percent) {
                // The progress callbacks call the listener without a null check, so this method
                // needs a non-null listener even though the result callbacks below allow null.
                onRequestResultListener.onProgress(percent);
            }

            @Override
            public void onUploadFinish() {
                onRequestResultListener.onUploadFinish();
            }
        });
        LogUtils.D("RequestUtils",
                "sendVideoToServerOnProgress:" + ConstantUrl.CONTRIBUTE_UPLOAD_VIDEO_URL);
        // Results here go only to the listener; there is no dialog to dismiss, unlike in
        // sendVideoToServer.
        request.request(1, ConstantUrl.CONTRIBUTE_UPLOAD_VIDEO_URL, String.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                e.printStackTrace();
                if (onRequestResultListener != null) {
                    onRequestResultListener.onFail("解析数据异常");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "sendFileToServer onResponse result=" + result);
                try {
                    if (!StringUtils.isBlank(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String errCode = jsonObject.getString("errcode");
                        if (isRequestSuccess(errCode)) {
                            if (jsonObject.has("data")) {
                                jsonObject.getString("data");
                            }
                            if (jsonObject.has("msg")) {
                                ToastUtils.showToastPass(jsonObject.getString("msg"));
                            }
                            if (onRequestResultListener != null) {
                                // video接口比较特殊，不是直接返回data，是将整个数据data传回去
                                onRequestResultListener.onSuccess(result);
                            }
                        } else {
                            if (onRequestResultListener != null) {
                                onRequestResultListener.onFail(jsonObject.has("msg") ? jsonObject.getString("msg") : errCode);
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
        });
    }

    /**
     * 分享到友盟
     */
    public static void shareToTramsferUMeng(@Nullable WebView
                                                    webView, boolean showDisplayList, SHARE_MEDIA shareMedia, JSONObject jsonObject, String fromType) {

        final JSONObject shareContentJSONObject;
        // A null or empty object falls back to defaults read from the WebView, so in that case
        // webView must be non-null.
        if (jsonObject == null || jsonObject.length() < 1) {
            shareContentJSONObject = new JSONObject();
            //设置分享默认内容
            try {
                // The description is the domain of the current URL, and msgtype is an empty
                // string.
                String desc = StringUtils.getDomain(webView.getUrl());
                String title = webView.getTitle();
                String link = webView.getUrl();
                String type = "";
                shareContentJSONObject.put("desc", desc);
                shareContentJSONObject.put("title", title);
                shareContentJSONObject.put("link", link);
                shareContentJSONObject.put("msgtype", type);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The caller's object is used as is, not copied.
            shareContentJSONObject = jsonObject;
        }
        try {
            // "msgtype" is required. When it is missing, getString throws and the catch below ends
            // the method with nothing shared.
            final String type = shareContentJSONObject.getString("msgtype");
            String imgUrl = "";
            if (shareContentJSONObject.has("imgurl")) {
                imgUrl = shareContentJSONObject.getString("imgurl");
            }
            // Without an image URL the share runs at once with a null bitmap. Otherwise it runs
            // later, from the image load callback.
            if (StringUtils.isBlank(imgUrl)) {
                TransferUMengShare(showDisplayList, shareMedia, null, type, shareContentJSONObject, fromType);
            } else {
                ImageRequestManager.with(MyApplication.getInstance().getBaseContext()).load(imgUrl).into(new DrawableTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, ResourceTransition<? super Drawable> transition) {
                        // The cast assumes the loader delivers a BitmapDrawable; any other
                        // Drawable type throws ClassCastException here.
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        TransferUMengShare(showDisplayList, shareMedia, bitmap, type, shareContentJSONObject, fromType);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示分享的Dialog
     */
    public static void showShareDialog(final boolean showDisplayList, final BaseActivity activity, final JSONObject jsonObject, final String fromType, final RecyclerItemClickListener listener) {
        // A destroyed or finishing activity has no usable window for a dialog, so nothing is
        // built.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        View bottomView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_share_view, null);
        RelativeLayout allListGroup = (RelativeLayout) bottomView.findViewById(R.id.id_cancle_group);
        // The cancel group is visible only when showDisplayList is true. Its click still notifies
        // the listener.
        allListGroup.setVisibility(showDisplayList ? View.VISIBLE : View.GONE);
        RelativeLayout newShareLayout = (RelativeLayout) bottomView.findViewById(R.id.share_qq_item);
        View lineView = bottomView.findViewById(R.id.share_line_view);
        LinearLayout shareContentLayout = bottomView.findViewById(R.id.share_content_layout);
        // isNewShare decides whether the QQ item, the content layout and the divider line appear.
        // All three are shown or hidden together.
        if (isNewShare(fromType)) {
            shareContentLayout.setVisibility(View.VISIBLE);
            newShareLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            shareContentLayout.setVisibility(View.GONE);
            newShareLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        final Dialog dialog = new Dialog(activity, R.style.QuestionDialog);
        dialog.setContentView(bottomView);
        dialog.show();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_qq_item:
                        try {
                            // Every share item writes into the caller's JSONObject itself, so
                            // after one tap "link" stays overwritten with otherLink or shareLink
                            // for any later use of that object.
                            if (jsonObject.has("otherLink")) {
                                jsonObject.put("link", jsonObject.get("otherLink"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestUtils.appShare(null, false, SHARE_MEDIA.QQ, jsonObject, fromType);
                        // The listener is called without a null check for every share item and for
                        // the cancel group, so callers must pass one.
                        listener.onItemClick(v, 0, null);
                        break;
                    case R.id.share_qzone_item:
                        try {
                            if (jsonObject.has("otherLink")) {
                                jsonObject.put("link", jsonObject.get("otherLink"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestUtils.appShare(null, false, SHARE_MEDIA.QZONE, jsonObject, fromType);
                        listener.onItemClick(v, 0, null);
                        break;
                    case R.id.share_sina_item:
                        try {
                            if (jsonObject.has("otherLink")) {
                                jsonObject.put("link", jsonObject.get("otherLink"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestUtils.appShare(null, false, SHARE_MEDIA.SINA, jsonObject, fromType);
                        listener.onItemClick(v, 0, null);
                        break;
                    case R.id.share_dingding_item:
                        try {
                            if (jsonObject.has("otherLink")) {
                                jsonObject.put("link", jsonObject.get("otherLink"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestUtils.appShare(null, false, SHARE_MEDIA.DINGTALK, jsonObject, fromType);
                        listener.onItemClick(v, 0, null);
                        break;
                    case R.id.share_weixin_item:
                        try {
                            // WeChat and Moments take shareLink, while QQ, QZone, Sina and
                            // DingTalk take otherLink. When the key is absent, "link" is left as
                            // it was.
                            if (jsonObject.has("shareLink")) {
                                jsonObject.put("link", jsonObject.get("shareLink"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestUtils.appShare(null, false, SHARE_MEDIA.WEIXIN, jsonObject, fromType);
                        listener.onItemClick(v, 0, null);
                        break;
                    case R.id.share_circle_item:
                        try {
                            if (jsonObject.has("shareLink")) {
                                jsonObject.put("link", jsonObject.get("shareLink"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestUtils.appShare(null, false, SHARE_MEDIA.WEIXIN_CIRCLE, jsonObject, fromType);
                        listener.onItemClick(v, 0, null);
                        break;
                    case R.id.id_cancle_group:
                        listener.onItemClick(v, 0, null);
                        break;
                    default:
                        break;
                }
                // Runs on every click, including the cancel text, which falls to the default
                // branch and so closes the dialog without calling the listener.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        ViewGroup cancelGroup = (ViewGroup) bottomView.findViewById(R.id.id_cancle_group);
        ViewGroup iconShare1 = (ViewGroup) bottomView.findViewById(R.id.share_weixin_item);
        ViewGroup iconShare2 = (ViewGroup) bottomView.findViewById(R.id.share_circle_item);
        TextView cancel = (TextView) bottomView.findViewById(R.id.dialog_bottom_share_view_cancel);
        // Clicks are dispatched by view id, so sinaLayout holds the QZone item and qqLayout the
        // Sina item, whatever their names.
        RelativeLayout sinaLayout = (RelativeLayout) bottomView.findViewById(R.id.share_qzone_item);
        RelativeLayout dingtalkLayout = (RelativeLayout) bottomView.findViewById(R.id.share_dingding_item);
        RelativeLayout qqLayout = (RelativeLayout) bottomView.findViewById(R.id.share_sina_item);
        iconShare1.setOnClickListener(onClickListener);
        iconShare2.setOnClickListener(onClickListener);
        cancelGroup.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        newShareLayout.setOnClickListener(onClickListener);
        sinaLayout.setOnClickListener(onClickListener);
        dingtalkLayout.setOnClickListener(onClickListener);
        qqLayout.setOnClickListener(onClickListener);

        // Layout params are applied after show(). The dialog spans the full width at the bottom
        // with 10dp padding on the sides and bottom, e.g. 30px each on a 3x-density screen.
        Window window = dialog.getWindow();
        int dialogPadding = ScreenUtils.dpToPx(activity, 10);
        window.getDecorView().setPadding(dialogPadding, 0, dialogPadding, dialogPadding);
        WindowManager.LayoutParams dialogParams = window.getAttributes();
        dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogParams.gravity = Gravity.BOTTOM;
        window.setAttributes(dialogParams);
    }

    /**
     * 兑换积分
     */
    public static void redeemPoint(String num, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> map = new HashMap<>();
        // The form always sends the fixed category "android" alongside the amount.
        map.put("number", num);
        map.put("category", "android");
        myRequest.putFormBody(map);
        myRequest.request(1, ConstantUrl.POST_REDEEMPOINT_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // This generic failure toast is shown for every failure, before the
                // branch-specific handling below.
                DialogUtils.dismissDialog();
                ToastUtils.showToastPass("兑换失败请重试");
                LogUtils.D("RequestUtils", "redeemPoint , e=" + e.getMessage());
                // The two token errors get no further toast and are only passed on to the
                // listener.
                if ("access_token is A00002".equals(e.getMessage())) {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, e);
                    }
                } else if ("restoretoken is null".equals(e.getMessage())) {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, e);
                    }
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    // + "" turns a null message into the text "null" rather than passing null to
                    // the toast.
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
            public void onResponse(Call call, BaseRespBean baseRespBean, String requestString) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "redeemPoint , result=" + requestString);
                // A null bean ends here without notifying the listener, so the caller gets neither
                // success nor failure.
                if (baseRespBean == null) {
                    return;
                }
                // The server message is toasted on both success and failure.
                ToastUtils.showToastPass(baseRespBean.getMsg());
                if (!baseRespBean.isRequestSuccess()) {
                    // A non-null listener is required once a response arrives; only onFail checks
                    // for null.
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, requestString);
                }
            }
        });
    }

    /**
     * 保存职务与所属部门
     */
    public static void saveJobAndDepartment(String job, int department, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("job_id", job);
        // The int department is sent as its decimal text, e.g. 12 becomes "12".
        map.put("department_id", department + "");
        myRequest.putFormBody(map);
        myRequest.request(1, ConstantUrl.POST_MEMBER_SAVE_JOB_AND_DEPARTMENT_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                // The failure is forwarded before any toast. The two token errors are forwarded
                // without a toast.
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
            public void onResponse(Call call, BaseRespBean baseRespBean, String requestString) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberDepartment , result=" + requestString);
                if (baseRespBean == null) {
                    return;
                }
                if (!baseRespBean.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, requestString);
                }
            }
        });
    }

    /**
     * 发送章节学习记录
     */
    public static void sendSectionCourseRecord(String courseId, String sectionID, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("course_id", courseId);
        map.put("section_id", sectionID);
        myRequest.putFormBody(map);
        // The response is parsed as CourseDescriptionListRespBean but reaches the listener typed
        // as BaseRespBean.
        myRequest.request(1, ConstantUrl.POST_SECTION_COURSE_RECORD_URL, CourseDescriptionListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String requestString) {
                DialogUtils.dismissDialog();
                // On failure the bean's message is both toasted and forwarded, wrapped in an
                // Exception.
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, requestString);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCourseDescriptionList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // An "access_token is A00002" failure resends the same course and section with
                    // the same listener. Each resend builds a fresh form body, and the caller
                    // hears only the outcome of the last attempt.
                    sendSectionCourseRecord(courseId, sectionID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }

            }
        });
    }
}
