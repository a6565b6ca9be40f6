/*
 * Handles page-level callbacks for an X5 WebView hosted by a BaseActivity or a plain Activity,
 * depending on which constructor was used. Methods pick the host by checking whether mBaseActivity
 * is null. onProgressChanged drives the progress bar, fills a blank title, toggles the back icon
 * and notifies the finish callback. 200 ms after a full load it replays a pending JavaScript URL
 * held in JSInterchangeAndroidHelper. onShowCustomView and onHideCustomView swap the page and the
 * full-screen video view within one parent. openFileChooser starts an image picker, and the host
 * must pass the picker's result back through onActivityResultAboveL.
 */
package com.dratavio.yj.ui.webview.webinterface;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.widget.HProgressBarLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.R;
import com.dratavio.yj.helper.JSInterchangeAndroidHelper;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.contribution.ContributeWebActivity;
import com.dratavio.yj.ui.activity.course.InfomationDetailWebViewActivity;

import org.json.JSONException;

public class MWebChromeClient extends WebChromeClient {
    public static MWebChromeClient mWebChromeClient;


    public HProgressBarLoading mProgressBar;
    public Activity mActivity;
    /**
     * Each constructor sets only one of mBaseActivity and mActivity. Code needing a context uses
     * mBaseActivity when it is non-null and mActivity otherwise.
     */
    public BaseActivity mBaseActivity = null;
    public WebView mWebView;
    public FinishCallback mFinishCallback;
    public final String TAG = getClass().getSimpleName();


    /**
     * Decoded on the first call to getDefaultVideoPoster and reused after that.
     */
    public Bitmap xdefaltvideo;
    public View xprogressvideo;
    /**
     * Set by onShowCustomView so that onHideCustomView can put the page back where the video view
     * was.
     */
    public View myNormalView;
    public View myVideoView;
    /**
     * Cleared right after it is notified in onHideCustomView, so it fires at most once per
     * full-screen session.
     */
    public IX5WebChromeClient.CustomViewCallback callback;


    /**
     * 上传图片
     */
    public static ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Static, so the most recent pending single-file callback is shared by every instance until
     * openFileChooser overwrites it.
     */
    public static ValueCallback<Uri> mUploadMessage;
    /**
     * Passed to startActivityForResult and checked in onActivityResultAboveL to recognise the
     * picker's result.
     */
    public final static int FILE_CHOOSER_RESULT_CODE = 10;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void openImageChooserActivity() {
        Intent pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickImageIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickImageIntent.setType("image/*");


        if (mBaseActivity != null) {
            mBaseActivity.startActivityForResult(Intent.createChooser(pickImageIntent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
        } else {
            mActivity.startActivityForResult(Intent.createChooser(pickImageIntent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
        }
    }


    /**
     * True while the animated run to 100, started at 80–99 progress, is still going. It stops
     * later events from restarting that animation, and the animation's end listener resets it.
     */
    public boolean isContinue = false;

    public MWebChromeClient(WebView mWebView, BaseActivity mBaseActivity, HProgressBarLoading mProgressBar) {
        this.mBaseActivity = mBaseActivity;
        this.mWebView = mWebView;
        this.mProgressBar = mProgressBar;
    }


    public MWebChromeClient(WebView mWebView, Activity mActivity, HProgressBarLoading mProgressBar) {
        this.mActivity = mActivity;
        this.mWebView = mWebView;
        this.mProgressBar = mProgressBar;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // While offline the method returns before touching the title or the bar, so the bar keeps
        // its last state.
        if (mBaseActivity != null) {
            if (!DeviceUtils.isNetworkConnected(mBaseActivity.getApplicationContext())) {
                return;
            }
        } else {
            if (!DeviceUtils.isNetworkConnected(mActivity.getApplicationContext())) {
                return;
            }
        }

        final String title = view.getTitle();
        view.getContentDescription();
        // The page title is written only when the host's title text is blank, so a title the host
        // set itself is never replaced.
        if (!TextUtils.isEmpty(title)) {
            if (mBaseActivity != null && mBaseActivity.tvTitle != null && mBaseActivity.tvTitle.getText() != null) {
                if (StringUtils.isBlank(mBaseActivity.tvTitle.getText().toString())) {
                    mBaseActivity.tvTitle.setText(title);
                }
            }
        }
        if (View.INVISIBLE == mProgressBar.getVisibility()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // Example: progress 85 with isContinue false starts a 3000 ms animation to 100 and sets
        // isContinue. A later 90 returns early. 100 takes the next branch. Values below 80 set the
        // bar directly.
        if (100 > newProgress && newProgress >= 80) {
            if (isContinue) {
                return;
            }
            mProgressBar.setCurProgress(100, 3000, new HProgressBarLoading.OnEndListener() {
                @Override
                public void onEnd() {
                    isContinue = false;
                }
            });
            isContinue = true;
        } else if (newProgress == 100) {
            Log.i(TAG, "onProgressChanged: 页面加载完成");
            // The back icon shows only while the WebView has history to go back to.
            if (mBaseActivity != null && mBaseActivity.ivLeft != null) {
                if (mWebView.canGoBack()) {
                    mBaseActivity.ivLeft.setVisibility(View.VISIBLE);
                } else {
                    mBaseActivity.ivLeft.setVisibility(View.GONE);
                }
            }
            // Called each time a progress value of 100 arrives while online.
            if (mFinishCallback != null) {
                mFinishCallback.onLoadFinish();
            }
            //发送js代理
            Handler handler = new Handler(Looper.myLooper());
            // The looper is the current thread's, and the delay gives the finished page 200 ms
            // before the pending script runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBaseActivity == null) {
                        return;
                    }
                    LogUtils.D(TAG, "currentThreadName=" + Thread.currentThread().getName());
                    if (mBaseActivity != null &&
                            mBaseActivity.jsInterchangeAndroidHelper != null &&
                            JSInterchangeAndroidHelper.jsJOParams != null) {
                        String currentUrl = mWebView.getUrl();
                        if (JSInterchangeAndroidHelper.jsJOParams.has("currentUrl")) {
                            try {
                                String jsCurrentUrl = JSInterchangeAndroidHelper.jsJOParams.getString("currentUrl");
                                // The script runs only if the stored currentUrl equals the
                                // WebView's URL. The shared params are then nulled so it runs
                                // once. If "jsParams" is missing, the params stay for the next
                                // full load.
                                if (StringUtils.isEquals(jsCurrentUrl, currentUrl)) {
                                    if (JSInterchangeAndroidHelper.jsJOParams.has("jsParams")) {
                                        String jsParams = JSInterchangeAndroidHelper.jsJOParams.getString("jsParams");
                                        mWebView.loadUrl(jsParams);
                                        SensorsDataAutoTrackHelper.loadUrl2(mWebView, jsParams);
                                        JSInterchangeAndroidHelper.jsJOParams = null;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }, 200);
            // Hidden as INVISIBLE rather than GONE, so the check near the top of this method shows
            // the bar again on the next load.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            mProgressBar.setNormalProgress(newProgress);
        }
    }

    @Override
    public void onHideCustomView() {
        // X5 is told the custom view is gone, then the callback is dropped so it cannot fire a
        // second time.
        if (callback != null) {
            callback.onCustomViewHidden();
            callback = null;
        }
        // The page is appended at the end of the parent's children, not at the index the video
        // view held.
        if (myVideoView != null) {
            ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
            viewGroup.removeView(myVideoView);
            viewGroup.addView(myNormalView);
        }
        // Resets the static full-screen flag that onShowCustomView set to true.
        InfomationDetailWebViewActivity.isFullWebView = false;
        Bundle bundle = new Bundle();
        bundle.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏；不设置默认false，
        bundle.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗；不设置默认true，
        bundle.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放；不设置默认：1
        mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // The WebView is detached and the video view is added to the same parent. That parent must
        // be a ViewGroup or the cast fails.
        FrameLayout normalView = mWebView; // 页面
        ViewGroup viewGroup = (ViewGroup) normalView.getParent();
        viewGroup.removeView(normalView);
        viewGroup.addView(view);
        myVideoView = view;
        myNormalView = normalView;
        callback = customViewCallback;
        InfomationDetailWebViewActivity.isFullWebView = true;
        //适配全屏
        Bundle bundle = new Bundle();
        bundle.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏；不设置默认false，
        bundle.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗；不设置默认true，
        bundle.putInt("DefaultVideoScreen", 2);// 1：以页面内开始播放，2：以全屏开始播放；不设置默认：1
        mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
    }

    /**
     * acceptType is ignored, so only images are offered. The callback is stored statically before
     * the chooser starts.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        openImageChooserActivity();
    }

    /**
     * Passes an empty accept type to the two-argument form.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        openFileChooser(valueCallback, "");
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // capture is dropped; only the callback and accept type are forwarded.
        openFileChooser(valueCallback, acceptType);
    }

    /**
     * 处理图片选择结果
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onActivityResultAboveL(int requestCode, int resultCode,
                                       Intent intent) {
        // Returns early for other request codes, and when neither callback is pending.
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || (mUploadMessage == null && uploadMessageAboveL == null))
            return;
        Uri[] results = null;
        // Cancel yields a one-element array holding Uri.EMPTY. RESULT_OK with a null intent leaves
        // results null. Another code with a non-null intent also leaves results null.
        if (resultCode == Activity.RESULT_CANCELED) {
            results = new Uri[]{Uri.EMPTY};
        } else if (intent != null || resultCode == Activity.RESULT_OK) {
            String dataString = null;
            ClipData clipData = null;
            Log.i(TAG, "onActivityResultAboveL: results" + dataString);
            if (resultCode == Activity.RESULT_OK && intent != null) {
                dataString = intent.getDataString();
                clipData = intent.getClipData();


                // With two picked items the array holds both URIs, but a non-null data string
                // below replaces it with a single URI.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        } else {
            results = new Uri[]{Uri.EMPTY};
        }
        // Only the array callback receives the result. It is then cleared so it is answered once.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }


    @Override
    public Bitmap getDefaultVideoPoster() {
        // Decoded once per instance from whichever host is set.
        if (xdefaltvideo == null) {
            if (mBaseActivity != null) {
                xdefaltvideo = BitmapFactory.decodeResource(mBaseActivity.getResources(), R.drawable.bg_default_video);
            } else {
                xdefaltvideo = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.bg_default_video);
            }
        }
        return xdefaltvideo;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        LogUtils.D(TAG, "onReceivedTitle==" + title);
        // The title is forwarded only when a host is a ContributeWebActivity, checking mActivity
        // before mBaseActivity, and is skipped once that host is finishing.
        if (mActivity instanceof ContributeWebActivity) {
            LogUtils.D(TAG, "onReceivedTitle--投稿==" + title);
            ContributeWebActivity ct = (ContributeWebActivity) mActivity;
            if (ct != null && !ct.isFinishing()) {
                ct.setWebTitle(title);
            }
        } else if (mBaseActivity instanceof ContributeWebActivity) {
            LogUtils.D(TAG, "onReceivedTitle--投稿==" + title);
            ContributeWebActivity ct = (ContributeWebActivity) mBaseActivity;
            if (ct != null && !ct.isFinishing()) {
                ct.setWebTitle(title);
            }
        }
    }

    public static interface FinishCallback {
        public void onLoadFinish();
    }

    /**
     * Keeps a single callback; a later call replaces the earlier one.
     */
    public void addLoadFinishCallback(FinishCallback finishCallback) {
        mFinishCallback = finishCallback;
    }
}
