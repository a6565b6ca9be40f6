/*
 * Shows the user's points-details page from a fixed URL in a WebView, with a horizontal loading
 * bar. onCreate sets the layout and calls initView, which hides the right-hand text and hands the
 * WebView, progress bar and URL to WebViewConfig. Both the system back key and the back icon step
 * back through the page history before leaving the screen.
 */
package com.dratavio.yj.ui.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvanex.widget.HProgressBarLoading;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;

public class IntegralDetailsWebActivity extends BaseActivity {


    @BindView(2131296882)
    public ImageView ivLeft;
    @BindView(2131298160)
    public TextView tvTitle;
    @BindView(2131296943)
    public ImageView ivRight;
    @BindView(2131298087)
    public TextView tvRight;
    @BindView(2131298338)
    public WebView mWebView;
    @BindView(2131297756)
    public HProgressBarLoading mProgressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492942);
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
        String getUrl = ConstantUrl.POST_MY_INTEGRALDETAILS_URL;
        initWebView(getUrl);

    }

    public void initWebView(String getUrl){
        try {
            WebViewConfig webViewConfig = new WebViewConfig();
            WebSettings ws= mWebView.getSettings();
            // The text size is set before WebViewConfig configures and loads the page.
            ws.setTextSize(WebSettings.TextSize.LARGEST);
            // The helper returned by WebViewConfig is kept in the inherited
            // jsInterchangeAndroidHelper field.
            jsInterchangeAndroidHelper =  webViewConfig.initWebView(mWebView, mProgressBar, this,getUrl);

        } catch (Exception e) {
            // A failure during setup is only printed, so the screen stays open with an empty page
            // instead of crashing.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history. The activity closes only when no earlier page
        // remains.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();

        }
    }

    @OnClick({2131296882})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296882:
                // Applies the same rule as onBackPressed to the toolbar back icon.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
}
