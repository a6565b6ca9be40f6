/*
 * Shows the user's learn-time report as a web page inside a WebView under a native title bar.
 * onCreate hides mx5Web and shows mWebView, then initView builds the page URL from the access
 * token, user id and app version. inilocalWeb configures settings and the JavaScript bridge, and
 * initWebView loads the page. The page calls back through JsCallBack.navigation with JSON to
 * request a re-login or to open LearnTimeCourseListActivity in course or episode mode. Both the
 * back key and the back arrow step back through web history before closing, and refresh events
 * reload the page.
 */
package com.dratavio.yj.ui.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.widget.HProgressBarLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dratavio.yj.R;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import org.json.JSONObject;

public class LearnTimeWebViewActivity extends BaseActivity {

    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.mx5Web)
    public com.tencent.smtt.sdk.WebView mx5Web;
    @BindView(R.id.mProgressBar)
    public HProgressBarLoading mProgressBar;
    @BindView(R.id.ivLeft)
    public ImageView ivLeft;
    @BindView(R.id.tvTitle)
    public TextView tvTopTitle;
    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.tvRight)
    public TextView tvRight;
    @BindView(R.id.rlCommonTitle)
    public RelativeLayout rlCommonTitle;

    /**
     * Starts the screen with no extras; everything it needs comes from DeviceDataShare.
     */
    public static void startActivity(Context context){
        Intent intent=new Intent(context,LearnTimeWebViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_progress);
        // JsCallBack starts screens through activity, so it is assigned before any page can call
        // the bridge.
        activity=this;
        mx5Web.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvRight.setVisibility(View.GONE);
        tvTopTitle.setText("我的学习时长");
        rlCommonTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        // tvTitle is not bound in this class, because the visible title is bound as tvTopTitle. It
        // is given a detached TextView that holds one space.
        tvTitle=new TextView(this);
        tvTitle.setText(" ");
        DeviceDataShare deviceDataShare = DeviceDataShare.getInstance();
        // If the shared instance, the user info or its data is null, nothing is loaded and the web
        // view stays blank.
        if( deviceDataShare!=null&&deviceDataShare.getUserInfo()!=null){
            if(deviceDataShare.getUserInfo().getData()!=null){
                // The access token is appended directly to the constant, followed by the userId
                // and version query parameters.
                String url = ConstantUrl.POST_LEARNTIME_URL+deviceDataShare.getAccessToken()+"&userId="+deviceDataShare.getUserInfo().getData().getUserId()+"&version="+DeviceUtils.getVersionName(this);
                // 地址含访问令牌，不写入日志
                LogUtils.D(TAG,"initView--时长");
                // Settings and the JavaScript bridge are applied before initWebView calls loadUrl.
                inilocalWeb();
                initWebView(url);
            }
        }
    }

    /**
     * Shows the progress bar when a page starts, feeds it 0–100 progress, and hides it when the
     * page finishes. The page's title replaces the fixed heading. Any exception is printed and
     * swallowed.
     */
    public void initWebView(String url){
        try {
            new WebViewConfig();
            mWebView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(mWebView, url);
            mWebView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if(mProgressBar!=null){
                        mProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if(mProgressBar!=null){
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if(mProgressBar!=null){
                        mProgressBar.setNormalProgress(newProgress);
                    }
                }
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if(tvTopTitle!=null&&title!=null){
                        tvTopTitle.setText(""+title);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void inilocalWeb(){
        // Later calls override earlier ones, so built-in zoom controls end up off and zoom is not
        // supported.
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setGeolocationEnabled(true);

        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page scripts can call only the @JavascriptInterface methods of JsCallBack, under the
        // given object name.
        mWebView.addJavascriptInterface(new JsCallBack(), "__zqcmyj_jsapi");
    }

    /**
     * navigation runs on the WebView's JavaScript bridge thread, not the main thread. It expects a
     * JSON object with a "type" field: "reLogin" calls RequestUtils.reLogin and returns, "course"
     * opens the list with showType "courseList", and "series" opens it with "episodeList". "note",
     * any other type or a missing type does nothing. For example, {"type":"series"} opens the
     * episode list. Malformed JSON is caught and logged.
     */
    class JsCallBack{
        @JavascriptInterface
        public void navigation(String body){
            LogUtils.D(TAG,"navigation="+body);
            try{
                JSONObject json = new JSONObject(body);
                if (json.has("type")) {
                    String type = json.getString("type");
                    Intent intent = new Intent();
                    if(TextUtils.equals("reLogin",type)){
                        RequestUtils.reLogin(null,null);
                        return;
                    }
                    switch (type) {
                        case "course":
                            intent.setClass(activity,LearnTimeCourseListActivity.class);
                            intent.putExtra("showType","courseList");
                            activity.startActivity(intent);
                            break;
                        case "series":
                            intent.setClass(activity,LearnTimeCourseListActivity.class);
                            intent.putExtra("showType","episodeList");
                            activity.startActivity(intent);
                            break;
                        case "note":
                            break;
                    }
                }
            } catch (Exception e) {
                LogUtils.D(TAG,"navigation error="+e);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        if(event instanceof PageChangeEvent){
            PageChangeEvent pageChangeEvent=(PageChangeEvent)event;
            if(pageChangeEvent!=null){
                // Both refresh types only reload the current page; the URL is not rebuilt.
                if(pageChangeEvent.getType()==PageChangeEvent.CHILD_INTEGRAL_REFRESH_PAGE){
                    if(mWebView!=null){
                        mWebView.reload();
                    }
                }else if(pageChangeEvent.getType()== PageChangeEvent.LEARNTIME_COURSE_REFRESH_PAGE){
                    if(mWebView!=null){
                        mWebView.reload();
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. It goes back in web history when possible and otherwise
        // finishes, and other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null&&mWebView.canGoBack()) {
                mWebView.goBack();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View v){
        int id=v.getId();
        if(id==R.id.ivLeft){
            // Behaves like the back key, so the arrow and the hardware back button act the same
            // way.
            if (mWebView != null&&mWebView.canGoBack()) {
                mWebView.goBack();
            }else finish();
        }
    }

}
