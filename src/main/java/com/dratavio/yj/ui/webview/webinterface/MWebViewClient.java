/*
 * Handles navigation callbacks for an X5 WebView hosted by a BaseActivity or a plain Activity.
 * newInstance keeps one static client and reuses it only while the WebView, host and handler are
 * the same references as in the last call. When a page finishes, a script passes the page body's
 * height to a page-side resize call. Below Android M, load errors redirect to a bundled offline
 * page. URLs not starting with http: or https: go to the system as an ACTION_VIEW intent.
 */
package com.dratavio.yj.ui.webview.webinterface;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.telvanex.util.LogUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dratavio.yj.ui.activity.BaseActivity;

/**
 * 自定义WebViewClient实现
 */

public class MWebViewClient extends WebViewClient {
    public static final String TAG = "MWebViewClient";
    public WebView mWebView;
    public Activity mActivity;
    public BaseActivity mBaseActivity;
    public Handler mHandler;


    /**
     * The shared client that both newInstance overloads return and replace.
     */
    public static MWebViewClient mWebViewClient;

    public MWebViewClient(WebView mWebView, Activity mActivity, Handler mHandler) {
        this.mWebView = mWebView;
        this.mActivity = mActivity;
        this.mHandler = mHandler;
    }

    public MWebViewClient(WebView mWebView, BaseActivity mActivity, Handler mHandler) {
        this.mWebView = mWebView;
        this.mBaseActivity = mActivity;
        this.mHandler = mHandler;
    }

    /**
     * Example: a repeat call with the same WebView, host and handler returns the cached client. A
     * different WebView builds a new one, which replaces the cache for every later caller. A
     * client built by the other overload has a null mBaseActivity, so it is also replaced.
     */
    public static
    synchronized MWebViewClient newInstance(WebView mWebView, BaseActivity mActivity, Handler mHandler) {
        if (mWebViewClient == null || mWebViewClient.mWebView != mWebView
                || mWebViewClient.mBaseActivity != mActivity || mWebViewClient.mHandler != mHandler) {
            MWebViewClient.mWebViewClient = new MWebViewClient(mWebView, mActivity, mHandler);
        }
        return mWebViewClient;
    }

    public static
    synchronized MWebViewClient newInstance(WebView mWebView, Activity mActivity, Handler mHandler) {
        if (mWebViewClient == null || mWebViewClient.mWebView != mWebView
                || mWebViewClient.mActivity != mActivity || mWebViewClient.mHandler != mHandler) {
            MWebViewClient.mWebViewClient = new MWebViewClient(mWebView, mActivity, mHandler);
        }
        return mWebViewClient;
    }


    /*****************
     * WebViewClient回调
     *****************************/


    /**
     * 加载资源
     *
     * @param webView
     * @param s
     */
    @Override
    public void onLoadResource(com.tencent.smtt.sdk.WebView webView, String url) {
        LogUtils.D("WebActivity", "onLoadResource");
        super.onLoadResource(webView, url);
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onPageFinished(WebView webView, String url) {
        LogUtils.D(TAG, "onPageFinished: " + url);
        // Runs on the stored mWebView, not on the webView argument.
        mWebView.loadUrl("javascript:window.__zqcmyj_jsapi.resize(document.body.getBoundingClientRect().height)");
        super.onPageFinished(webView, url);
    }


    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        Log.e(TAG, "onPageStarted: ");
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // From API 23 on, this callback leaves the error as it is. Below that, the failing URL is
        // carried after "?" to the asset page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            webView.loadUrl("file:///android_asset/noNet.html?" + failingUrl);
        }
    }

    //处理Scheme协议(除了http|https),如 如拨打电话|发短信
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        try {
            // The check is case-sensitive, so "HTTP:" also goes to an intent. Returning true keeps
            // the WebView from loading the link. If no app can handle it, the exception is caught
            // and true is still returned, so the page stays put. http and https links return false
            // and load normally.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (mBaseActivity != null) {
                    mBaseActivity.startActivity(intent);
                } else {
                    mActivity.startActivity(intent);
                }
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

}
