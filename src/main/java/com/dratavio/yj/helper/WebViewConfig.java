/*
 * Sets up a Tencent X5 WebView for the app's pages. It appends an app tag to the user agent; sets
 * zoom, layout, script, cache and storage options; attaches the app's view client, chrome client
 * and a JavaScript bridge object; then loads the content. initWebView does all of this in one pass
 * and returns the bridge. addLoadFinishCallback must be called first, because the callback is
 * handed to the chrome client only while initWebView builds it. The input string is loaded as a
 * URL when its scheme starts with http or file, and as raw HTML otherwise.
 */
package com.dratavio.yj.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.telvanex.util.LogUtils;
import com.telvanex.widget.HProgressBarLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.webview.webinterface.MWebChromeClient;
import com.dratavio.yj.ui.webview.webinterface.MWebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WebViewConfig {
    public MWebViewClient mWebViewClient;
    public MWebChromeClient mWebChromeClient;
    public JSInterchangeAndroidHelper jsInterchangeAndroidHelper;
    public MWebChromeClient.FinishCallback mFinishCallback;
    /**
     * Appended to the WebView's existing user agent, so pages can tell they run inside this app.
     */
    public static String userAgrentStr = "; doctorvideo_yj/2.5.1";

    /**
     * Takes effect only if called before initWebView, which reads the field once.
     */
    public void addLoadFinishCallback(MWebChromeClient.FinishCallback callback) {
        this.mFinishCallback = callback;
    }

    @SuppressLint("JavascriptInterface")
    public JSInterchangeAndroidHelper initWebView(final WebView webView, HProgressBarLoading
            hProgressBarLoading, Context context, final String url0) {
        LogUtils.D("hththt", url0);
        String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(ua + userAgrentStr);
        // From Jelly Bean on, the setter is called directly; older releases look it up by
        // reflection, and any failure there is only printed, leaving the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method setAllowUniversalAccessFromFileURLs = webView.getSettings().getClass()
                        .getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (setAllowUniversalAccessFromFileURLs != null) {
                    setAllowUniversalAccessFromFileURLs.invoke(webView.getSettings(), false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");//设置默认为utf-8
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true); //支持缩放
        // This later call wins over the earlier true, so the built-in zoom controls end up off
        // while zoom stays supported.
        webView.getSettings().setBuiltInZoomControls(false); //关闭内置的缩放控件
        webView.getSettings().setUseWideViewPort(true); //支持viewport
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(1);
        }
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //		关闭滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //		不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setDatabaseEnabled(false);
        String dir = context.getFilesDir().getAbsolutePath()
                + "APP_CACAHE_DIRNAME";
        webView.getSettings().setDatabasePath(dir);   //设置数据库路径
        webView.getSettings().setDomStorageEnabled(true);

        // 1024 * 1024 * 8 = 8,388,608 bytes, although the app cache itself is turned off a few
        // lines below.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = context.getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setSupportMultipleWindows(false);//不支持多窗口
        // Colour 0 is fully transparent, so whatever is behind the WebView shows through until the
        // page paints.
        webView.setBackgroundColor(0);
        // Casting to BaseActivity throws when context is a plain Activity, and the catch falls
        // back to the Activity overload; context must be an Activity for either cast to pass.
        try {
            mWebViewClient = MWebViewClient.newInstance(webView, (BaseActivity) context, null);
        } catch (Exception e) {
            mWebViewClient = MWebViewClient.newInstance(webView, (Activity) context, null);
        }
        webView.setWebViewClient(mWebViewClient);

        try {
            mWebChromeClient = new MWebChromeClient(webView, (BaseActivity) context,
                    hProgressBarLoading);
        } catch (Exception e) {
            mWebChromeClient = new MWebChromeClient(webView, (Activity) context,
                    hProgressBarLoading);
        }

        // A callback registered before this call is handed on; otherwise the chrome client gets
        // none.
        if (mFinishCallback != null) {
            mWebChromeClient.addLoadFinishCallback(mFinishCallback);
        }
        webView.setWebChromeClient(mWebChromeClient);
        try {
            jsInterchangeAndroidHelper = new JSInterchangeAndroidHelper((BaseActivity) context,
                    mWebViewClient, webView);
        } catch (Exception e) {
            jsInterchangeAndroidHelper = new JSInterchangeAndroidHelper((Activity) context,
                    mWebViewClient, webView);
        }

        // The bridge is exposed to page script under this name for both URL and raw-HTML loads.
        webView.addJavascriptInterface(jsInterchangeAndroidHelper, "__zqcmyj_jsapi");
        //判断是否是网络url
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        String[] urlPro = url0.split("://");
        if (urlPro[0].startsWith("https") || urlPro[0].startsWith("http") || urlPro[0].startsWith
                ("file")) {
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            webView.loadUrl(url0);
            // The analytics helper is given the same URL as the load above.
            SensorsDataAutoTrackHelper.loadUrl2(webView, url0);
        } else {  // loadData
            // Raw HTML is shown at the largest text size, while URLs use normal size.
            webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
            webView.loadData(url0, "text/html; charset=UTF-8", null);
            SensorsDataAutoTrackHelper.loadData2(webView, url0, "text/html; charset=UTF-8", null);
        }
        // Measures with UNSPECIFIED limits in both directions, so the view sizes itself to its
        // content rather than to a parent limit.
        webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return jsInterchangeAndroidHelper;
    }

}
