/*
 * Shows an invite-details web page in a Tencent X5 WebView under a title bar. onCreate sets the
 * layout, then calls initView and initData in that order. initView fills the title bar. If the
 * shared device data has user info with data, initView also builds the page URL from the access
 * token, user id and app version and passes it to initWebView. initWebView lets WebViewConfig set
 * up the view, then installs clients that drive the progress bar and copy the page title into the
 * top title. The left icon walks back through web history or closes the screen, and the right text
 * runs a script in the page.
 */
package com.dratavio.yj.ui.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvanex.util.DeviceUtils;
import com.telvanex.widget.HProgressBarLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dratavio.yj.R;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.util.share.DeviceDataShare;

//邀请详情
public class InviteDetailsWebActivity extends BaseActivity {

    /**
     * These fields are filled by InviteDetailsWebActivity_ViewBinding and become null after
     * unbind, which is why the web callbacks check them for null.
     */
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTopTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.rl_common_title)
    public RelativeLayout rlCommonTitle;
    @BindView(R.id.mProgressBar)
    public HProgressBarLoading mProgressBar;
    @BindView(R.id.mWebView)
    public WebView mWebView;

    @Override
    public void initView() {
        super.initView();
        // The right-hand text is shown as a rule link in orange, and the right icon is removed
        // from layout.
        tvRight.setVisibility(View.VISIBLE);
        tvTopTitle.setText("邀请明细");
        rlCommonTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        tvRight.setTextColor(getResources().getColor(R.color.color_orange_trans_2));
        tvRight.setText("邀请规则");
        // tvTitle is a different field from tvTopTitle. It gets a new TextView holding a single
        // space, and that view is not placed in this layout.
        tvTitle = new TextView(this);
        tvTitle.setText(" ");
        DeviceDataShare deviceDataShare = DeviceDataShare.getInstance();
        // If any of the three checks fails, no URL is loaded and the web view stays empty.
        // Otherwise the URL is the constant followed by the token, then, for example,
        // "&userId=42&version=1.2.0".
        if (deviceDataShare!=null&&deviceDataShare.getUserInfo()!=null&& deviceDataShare.getUserInfo().getData()!=null)
            initWebView(ConstantUrl.POST_INVITEFRIENDS_DETIALS_URL+deviceDataShare.getAccessToken()+
                    "&userId="+deviceDataShare.getUserInfo().getData().getUserId()+
                    "&version="+ DeviceUtils.getVersionName(this));

    }

    @Override
    public void initData() {
        super.initData();
    }

    //初始化webView
    public void initWebView(String url) {
        // Any exception during setup is printed and swallowed, so the screen stays open with the
        // page possibly not loaded.
        try {
            // The helper that WebViewConfig returns is kept in jsInterchangeAndroidHelper, a field
            // this class inherits.
            jsInterchangeAndroidHelper = new WebViewConfig().initWebView(mWebView,mProgressBar,InviteDetailsWebActivity.this,url);
            // Setting a client here replaces any WebViewClient that WebViewConfig installed. This
            // one only shows the progress bar when a page starts loading and hides it when the
            // page finishes.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (mProgressBar!=null)
                        mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (mProgressBar!=null)
                        mProgressBar.setVisibility(View.VISIBLE);
                }
            });
            // This replaces the chrome client too: it forwards load progress to the bar and takes
            // the page's title.
            mWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    super.onProgressChanged(view, newProgress);
                    if (mProgressBar!=null)
                        mProgressBar.setNormalProgress(newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (tvTopTitle != null && title != null) {
                        // Once the page reports a non-null title, it overwrites the fixed title
                        // set in initView.
                        tvTopTitle.setText("" + title);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView runs, because initView works on the title bar views.
        setContentView(R.layout.activity_invite_details_web);
        initView();
        initData();
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Back first steps through the web view's history, and it only closes the activity
                // when there is no earlier page.
                if (mWebView!=null&&mWebView.canGoBack())
                    mWebView.goBack();
                else
                    finish();

                break;
            case R.id.tv_right:
                if (mWebView != null) {
                    // Calls the page's showRuleMask function. The same script URL is also given to
                    // SensorsDataAutoTrackHelper.loadUrl2.
                    mWebView.loadUrl("javascript:showRuleMask()");
                    SensorsDataAutoTrackHelper.loadUrl2(mWebView, "javascript:showRuleMask()");
                }
                break;
        }
    }
}
