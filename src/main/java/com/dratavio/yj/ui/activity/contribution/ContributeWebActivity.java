/*
 * Hosts a contribution web page in an X5WebView and gives it native media picking, uploading and
 * back navigation. The page URL comes from the intent, or is built from a constant plus the access
 * token. initWebView hands the web view to WebViewConfig, which returns the JS bridge helper kept
 * in jsInterchangeAndroidHelper. Picked images are uploaded through sendAudioToServer and picked
 * videos through sendVideoToServer, and each upload result is passed back to the page through that
 * helper. The back key and the left button both go through goback, which may let the page handle
 * the return itself.
 */
package com.dratavio.yj.ui.activity.contribution;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.NetWorkUtil;
import com.telvanex.util.PermissionCheckUtils;
import com.telvanex.widget.HProgressBarLoading;
import com.gk.mediaselector.LocalMedia;
import com.gk.mediaselector.SelectMediaActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OnRequestResultListener;
import com.dratavio.yj.base.OnReuestResbonseListener;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.event.ContributeChangeEvent;
import com.dratavio.yj.helper.JSInterchangeAndroidHelper;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.alertdialog.AudioRecorderDialogActivity;
import com.dratavio.yj.ui.activity.select_photo.MultiImageSelectorActivity;
import com.dratavio.yj.ui.webview.X5WebView;
import com.dratavio.yj.ui.widget.CircleProgressBar;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.MyRequest;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：投稿
 */
public class ContributeWebActivity extends BaseActivity {
    /**
     * Container that initView fills with the web view it creates in code.
     */
    @BindView(R.id.fl_contribute_web)
    public FrameLayout flContributeWeb;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvMTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    /**
     * Page-load progress bar, passed to WebViewConfig together with the web view.
     */
    @BindView(R.id.progressBar)
    public HProgressBarLoading progressBar;
    public String webUrl;
    /**
     * Upload dialog built by showProgressDialog. The video upload callbacks check that it exists
     * and is showing before they dismiss it or update it.
     */
    public Dialog dialog;
    /**
     * Progress view inside the dialog. showProgressDialog replaces it on each call, and onProgress
     * updates it.
     */
    public CircleProgressBar circleProgressBar;
    /**
     * Bridge to the page, returned by WebViewConfig.initWebView. It stays null if that call
     * throws, so every use checks it for null first.
     */
    public JSInterchangeAndroidHelper jsInterchangeAndroidHelper;
    @BindView(R.id.btn_select_vidro)
    public Button mBtnSelectVidro;
    @BindView(R.id.btn_open_camera)
    public Button mBtnOpenCamera;
    @BindView(R.id.btn_select_picture)
    public Button mSelectPicture;
    @BindView(R.id.mFilePath)
    public TextView mFilePath;
    @BindView(R.id.mFileUrl)
    public TextView mFileUrl;

    /**
     * Request codes matched in onActivityResult: SELECVIDOCODE for the media selector and
     * CHOSEPICTURECODE for the image selector.
     */
    public final int SELECVIDOCODE = 110;
    public final int CHOSEPICTURECODE = 111;
    public X5WebView mWebView;
    /**
     * Set to true by the upload listener's onUploadFinish.
     */
    public boolean isProgressFinish = false;
    /**
     * Created at the end of initView. While it is null, the network check before an upload is
     * skipped and the upload goes ahead.
     */
    public NetWorkUtil netWorkUtil;
    public String webTitle = "我的投稿";
    /**
     * Reset to false whenever goback or a dialog callback moves the web view back; setReturenFlag
     * sets it from outside.
     */
    public boolean returenFlag = false;

    /**
     * Puts url and title extras on the intent. An empty url makes initView fall back to the
     * default page with the token. A non-empty title takes priority over any title the page sends
     * to setWebTitle.
     */
    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, ContributeWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribute_web);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        String fromUrl = getIntent().getStringExtra("url");
        // Points the tvTitle field, which setWebTitle writes, at the view bound here; setWebTitle
        // does nothing while that field is null.
        tvTitle = tvMTitle;
        tvTitle.setText("");
        ivRight.setVisibility(View.GONE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // The web view is built in code and stretched to fill the container, so it exists before
        // initWebView configures it.
        mWebView = new X5WebView(this, null);
        flContributeWeb.addView(mWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Default page: the constant URL with the access token appended as a query parameter, used
        // only when the intent carries no url.
        webUrl = ConstantUrl.CONTRIBUTE_WEV_URL + "?token=" + DeviceDataShare.getInstance().getAccessToken();
        if (TextUtils.isEmpty(fromUrl)) {
            initWebView(webUrl);
        } else {
            initWebView(fromUrl);
        }
        netWorkUtil = new NetWorkUtil(this);
    }

    public void initWebView(String url) {
        try {
            WebViewConfig webViewConfig = new WebViewConfig();
            // Video fullscreen parameters are applied before WebViewConfig sets up the page. Any
            // exception here is printed and swallowed, which leaves jsInterchangeAndroidHelper
            // unchanged.
            enableX5FullscreenFunc();
            jsInterchangeAndroidHelper = webViewConfig.initWebView(mWebView, progressBar, ContributeWebActivity.this, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * x5内核全屏接口
     */
    private void enableX5FullscreenFunc() {
        // When the web view reports no extension object, the video parameters are skipped.
        if (mWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);// false表示X5全屏
            data.putBoolean("supportLiteWnd", false);// false：关闭小窗
            data.putInt("DefaultVideoScreen", 2);// 2：以全屏开始播放
            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    @Override
    public Intent goToMultiImageSelectedIntent() {
        // Overrides the base class's picker intent: one image, camera shown. The picked paths come
        // back to onActivityResult under select_result.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
// 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
// 设置最大选择的图片数目
        intent.putExtra("max_select_count", 1);
// 设置图片选择的模式(如单选、多选)
        intent.putExtra("select_count_mode", 0);

        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled; a cancelled or empty result does
        // nothing beyond the base class call.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOSEPICTURECODE) {
                if (data != null) {
                    List<String> images = data.getStringArrayListExtra("select_result");
                    if (images == null || images.isEmpty()) {
                        //没有选择图片
                        return;
                    }
                    // Only the first path is used, which matches the max_select_count of 1.
                    String filePath = images.get(0);
                    // The file returned by compressFileInThread is the one checked, shown and
                    // uploaded, not the picked path itself.
                    File file = compressFileInThread(new File(filePath));
                    if (!file.exists() || !file.isFile()) {
                        return;
                    }
                    mFilePath.setText("图片本地路径：" + file.getAbsolutePath());
                    // The network check comes after the path is shown, so the path stays visible
                    // even when the upload is refused.
                    if (netWorkUtil != null && !netWorkUtil.isNetWorkAvailable()) {
                        ToastUtils.showToastPass1("网络异常，请检查您的网络是否可用！");
                        return;
                    }
                    // Images go through the same upload method as audio, tagged with the type
                    // image.
                    sendAudioToServer(file, "image");
                }

            } else if (requestCode == SELECVIDOCODE) {
                if (data != null) {
                    // The media selector returns a serialized list. Only its first entry is
                    // uploaded, and an empty or missing list ends the handling.
                    List<LocalMedia> selectedList = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
                    if (selectedList == null || selectedList.size() < 1) {
                        return;
                    }
                    File file = new File(selectedList.get(0).getPath());
                    mFilePath.setText("视频本地路径：" + file.getAbsolutePath());
                    if (netWorkUtil != null && !netWorkUtil.isNetWorkAvailable()) {
                        ToastUtils.showToastPass1("网络异常，请检查您的网络是否可用！");
                        return;
                    }
                    sendVideoToServer(file);
                }
            }
        }
    }

    /**
     * 上传图片，音频文件
     */
    private void sendAudioToServer(File file, final String type) {
        // Missing or zero-length files are dropped silently, with no toast and no callback to the
        // page.
        if (file == null || !file.exists() || file.length() <= 0) {
            return;
        }
        // On success the page gets the type, the returned URL and a duration of 0. On failure
        // nothing is reported to the page.
        RequestUtils.sendFileToServer(this, file, type, new OnRequestResultListener() {
            @Override
            public void onSuccess(String url) {
                if (jsInterchangeAndroidHelper != null) {
                    jsInterchangeAndroidHelper.uploadFileFinish(type, url, 0);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * 上传视频文件
     */
    private void sendVideoToServer(final File file) {
        if (file == null || !file.exists() || file.length() <= 0) {
            return;
        }
        // The dialog is shown before the request starts so that onProgress can find it. If the
        // activity is finishing, showProgressDialog returns without creating a new dialog.
        showProgressDialog(this, null);
        RequestUtils.sendVideoToServerOnProgress(this, file, new OnReuestResbonseListener() {
            @Override
            public void onUploadFinish() {
                isProgressFinish = true;
            }

            @Override
            public void onSuccess(String response) {
                // Both values default to empty strings, so a response without data or cover still
                // reaches the page. Malformed JSON is only printed, and then the page gets
                // nothing.
                String data = "";
                String cover = "";
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("data")) {
                        data = json.getString("data");
                    }
                    if (json.has("cover")) {
                        cover = json.getString("cover");
                    }
                    if (jsInterchangeAndroidHelper != null) {
                        jsInterchangeAndroidHelper.uploadVideoFinish(data, cover);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onProgress(final long progress) {
                // Bytes sent are turned into a percentage, with float division before the cast:
                // 2,500,000 of 10,000,000 bytes gives 25. Anything under 1 percent truncates to 0
                // and is not posted.
                final int onprogerss = (int) ((float) progress / file.length() * 100);
                if (onprogerss > 0) {
                    // The view update is posted to the UI thread. By the time it runs, the dialog
                    // may already be dismissed, which is why it is checked again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                if (circleProgressBar != null) {
                                    circleProgressBar.setCurrentProgress(onprogerss);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private void showProgressDialog(Context context, String message) {
        // The cast assumes context is an Activity; the only caller here passes this.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context, com.telvanex.R.style.DialogProgressDeterminate);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindowManager();
        // These 80dp assignments replace the wrap and match values set just above, so the dialog
        // window ends up 80dp by 80dp.
        lp.height = DeviceUtils.dp2px(context, 80);
        lp.width = DeviceUtils.dp2px(context, 80);
        window.setAttributes(lp);

        View view = View.inflate(context, R.layout.dialog_progress_contribute, null);
        circleProgressBar = (CircleProgressBar) view.findViewById(R.id.circleProgressBar);
        TextView messageText = (TextView) view.findViewById(R.id.messageText);
        // A null or empty message falls back to the default upload text.
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        } else {
            messageText.setText("正在上传中...");
        }

        TextView postCancelText = (TextView) view.findViewById(R.id.post_cancel_text);
        postCancelText.setText("取消");
        postCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel aborts the pending request keyed by the video upload URL before closing
                // the dialog. With setCancelable(false) below, the back key cannot close the
                // dialog.
                MyRequest.getInstance().cancel(ConstantUrl.CONTRIBUTE_UPLOAD_VIDEO_URL);
                dialog.dismiss();
                // The click is also reported to the analytics helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Destroy is posted to the web view with no delay, so it runs in a later message after
            // onDestroy returns. Any exception from it is printed, not thrown.
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mWebView.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0);
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.btn_select_picture, R.id.btn_open_camera, R.id.btn_select_vidro})
    public void onViewClicked(View view) {
        // The picture and camera buttons open the same image picker. The right icon, hidden in
        // initView, opens the audio recorder.
        switch (view.getId()) {
            case R.id.iv_left:
                goback();
                break;
            case R.id.iv_right:
                startAudioRecoder();
                break;
            case R.id.btn_select_picture:
                startSelectImage();
                break;
            case R.id.btn_open_camera:
                startSelectImage();
                break;
            case R.id.btn_select_vidro:
                startSelecteVideo();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and routed through goback, so the activity closes only when
        // goback finds no web history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        // Only audio contribution events with a non-empty URL are forwarded to the page, along
        // with their duration; any other event goes to the base class alone.
        if (event instanceof ContributeChangeEvent) {
            ContributeChangeEvent contribeteEvent = (ContributeChangeEvent) event;
            if (contribeteEvent != null) {
                if (contribeteEvent.getType() == "audio") {
                    if (!TextUtils.isEmpty(contribeteEvent.getUrl())) {
                        if (jsInterchangeAndroidHelper != null) {
                            jsInterchangeAndroidHelper.uploadFileFinish("audio", contribeteEvent.getUrl(), contribeteEvent.getDuration());
                        }
                    }
                }
            }
        }
    }

    private void goback() {
        if (mWebView == null) {
            return;
        }
        // With history, the current header text decides what happens. On one specific title, the
        // page's returnPageFun is invoked so the page handles the step itself, and the same URL is
        // passed to the analytics helper. Otherwise the web view moves one page back.
        if (mWebView.canGoBack()) {
            String lastTitle = tvMTitle.getText().toString();
            if (TextUtils.equals("在线投稿", lastTitle)) {
                String callBackFunctiong = "javascript:returnPageFun()";
                mWebView.loadUrl(callBackFunctiong);
                SensorsDataAutoTrackHelper.loadUrl2(mWebView,callBackFunctiong);
                LogUtils.D(TAG, "goback()==");
            } else {
                mWebView.goBack();
                //点击左上角后退时候也要重置返回值
                returenFlag = false;
            }
        } else {
            //点击左上角后退时候也要重置返回值
            returenFlag = false;
            // No history is left, so back leaves the activity.
            finish();
        }
    }

    /**
     * 标题
     *
     * @param title
     */
    public void setWebTitle(String title) {
        // Title priority: the intent's title extra, then the title argument, then the default
        // text. Example: with no extra, a null title shows the default, while a title of "A" shows
        // "A".
        if (tvTitle != null) {
            String oneTitle = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(oneTitle)) {
                tvTitle.setText(oneTitle);
            } else {
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText("我的投稿");
                } else {
                    tvTitle.setText(title);
                }

            }
        }
    }

    /**
     * Cancel and OK of a page dialog behave the same. Each steps one page back and resets
     * returenFlag, and does nothing when there is no history.
     */
    public void clickDialogCancl() {
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                returenFlag = false;
            }
        }
    }

    public void clickDialogOk() {
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                returenFlag = false;
            }
        }
    }

    public void submitFinish(int integral) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 101 and 102 are handled alike. A grant reopens the image picker; a denial or an
        // empty result opens the app's system settings page.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSelectImage();
            } else {
                PermissionCheckUtils.startAppDetailSettingIntent(ContributeWebActivity.this);
            }
        } else if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSelectImage();
            } else {
                PermissionCheckUtils.startAppDetailSettingIntent(ContributeWebActivity.this);
            }
        }
    }

    public void startOpenCamera() {
    }

    @Override
    public void startSelectImage() {
        // When the permission check fails, nothing opens here. A grant reported to
        // onRequestPermissionsResult with code 101 or 102 calls this method again.
        if (!PermissionCheckUtils.checkCameraPermission(this)) {
            return;
        }
        Intent intent = goToMultiImageSelectedIntent();
        startActivityForResult(intent, CHOSEPICTURECODE);
    }

    public void startSelecteVideo() {
        // The result comes back to onActivityResult under SELECVIDOCODE, with the list in
        // extra_result_media.
        Intent intent = new Intent(this, SelectMediaActivity.class);
        startActivityForResult(intent, SELECVIDOCODE);
    }

    public void startAudioRecoder() {
        // The recorder is started without a request code, so onActivityResult gets nothing back
        // from it.
        Intent intent = new Intent(this, AudioRecorderDialogActivity.class);
        startActivity(intent);
    }

    public interface WebViewJavaScriptFunction {
        public void onJsFunctionCalled(String tag);
    }

    /**
     * Lets code outside this class set the flag that back navigation resets to false.
     */
    public void setReturenFlag(boolean returenFlag) {
        this.returenFlag = returenFlag;
    }
}
