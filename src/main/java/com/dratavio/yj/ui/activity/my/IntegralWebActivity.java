/*
 * Shows the signed-in user's points page in an embedded WebView under a common title bar. onCreate
 * sets the layout, then initView builds the page URL from the shared user data and hands it to
 * initWebView, which configures the WebView and installs clients that drive the progress bar and
 * title. Page-change events reload the page, and one of them also asks for fresh user info. The
 * back key and the title-bar arrow both step back through web history before closing the activity.
 */
package com.dratavio.yj.ui.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.widget.HProgressBarLoading;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import okhttp3.Call;

/**
 *
 * 现在积分的页面
 */

public class IntegralWebActivity extends BaseActivity {

    @BindView(R.id.web)
    public WebView mWebView;//webView
    @BindView(R.id.mProgressBar)
    public HProgressBarLoading mProgressBar;//进度条
    @BindView(R.id.iv_left)
    public ImageView ivLeft;//返回按钮
    @BindView(R.id.tv_title)
    public TextView tvTopTitle;//title
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.rl_common_title)
    public RelativeLayout rlCommonTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the layout's views, so the content view is set before it runs.
        setContentView(R.layout.activity_intraldialsweb_yj);
        initView();
        initData();
    }

    /**
     * Only PageChangeEvent instances are handled; any other InfoChangeEvent is left to the base
     * class alone.
     */
    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        if (event instanceof PageChangeEvent) {
            PageChangeEvent pageEvent = (PageChangeEvent) event;
            if (pageEvent != null) {
                // Both refresh types reload the current page; the _user variant also starts a
                // user-info request.
                if (pageEvent.getType() == PageChangeEvent.CHILD_INTEGRAL_REFRESH_PAGE) {
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                } else if (pageEvent.getType() == PageChangeEvent.CHILD_INTEGRAL_REFRESH_PAGE_user) {
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                    getUserInfo();
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        tvRight.setVisibility(View.GONE);
        tvTopTitle.setText("我的积分");
        rlCommonTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        // tvTitle is an inherited field given a detached TextView holding a single space; the
        // visible heading is tvTopTitle.
        tvTitle = new TextView(this);

        //针对web页面做些处理工作
        tvTitle.setText(" ");
        DeviceDataShare deviceDataShare = DeviceDataShare.getInstance();
        // The URL is built only when user info and its data are present; otherwise no page is
        // loaded and the WebView stays empty.
        if (deviceDataShare != null && deviceDataShare.getUserInfo() != null && deviceDataShare.getUserInfo().getData() != null) {
            // The base URL is followed directly by the access token, so it is expected to end in
            // the token parameter; for token abc, user 42 and version 1.0 the result is base +
            // "abc&userId=42&version=1.0".
            String integralUrl = ConstantUrl.POST_MY_INTEGRAL_URL + deviceDataShare.getAccessToken() + "&userId=" + deviceDataShare.getUserInfo().getData().getUserId() + "&version=" +
                    DeviceUtils.getVersionName(this);
            LogUtils.D(TAG, "initView=" + integralUrl);
            initWebView(integralUrl);
        }
    }

    public void initWebView(String url) {
        try {
            // The helper returned by the config is kept in an inherited field; the clients set
            // below are installed after this call, so they are the ones in effect.
            jsInterchangeAndroidHelper = new WebViewConfig().initWebView(mWebView, mProgressBar, this, url);
            mWebView.setWebViewClient(new WebViewClient() {//覆写了原生的WebViewClient

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {//覆写了原生的WebChromeClient

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (mProgressBar != null) {//设置进度条的状态
                        // Feeds the 0 to 100 load progress into the bar while it is visible.
                        mProgressBar.setNormalProgress(newProgress);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // The page's own title replaces the default heading once it arrives; a null
                    // title keeps the current text.
                    if (tvTopTitle != null && title != null) {
                        tvTopTitle.setText("" + title);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception during setup is printed and dropped, so onCreate carries on.
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Starts a user-info request; neither callback acts on the result in this activity.
        RequestUtils.getUserInfo(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String responseOriginStr) {
            }

            @Override
            public void onFail(Call call, Exception e) {
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one step back in web history when possible and finishes only when there is
        // none; returning true consumes the key either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.mWebView != null && this.mWebView.canGoBack()) {
                this.mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (this.mWebView != null && this.mWebView.canGoBack()) {
                    this.mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

}
