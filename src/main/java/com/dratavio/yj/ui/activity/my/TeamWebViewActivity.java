/*
 * Shows a team-up H5 page in the SDK WebView under a title bar with a progress bar. Back
 * navigation first walks the page history and only then closes the screen. onCreate sets the
 * layout, then initView reads the team id and share fields from the intent and builds a URL from
 * the stored access token, user id, team id and app version. initWebView then loads that URL
 * through WebViewConfig and installs clients that drive the progress bar and title. A refresh-type
 * PageChangeEvent reloads the page, and share sends the intent's share fields to
 * RequestUtils.appShare.
 */
package com.dratavio.yj.ui.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamWebViewActivity extends BaseActivity {


    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.mProgressBar)
    public HProgressBarLoading mProgressBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_top_title)
    public TextView tvTopTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.rl_common_title)
    public RelativeLayout rlCommonTitle;

    /**
     * Filled from the intent in initView and read only by share, so share sends nulls if those
     * extras were absent.
     */
    public String share_url;
    public String imageUrl;
    public String title;
    public String desc;

    /**
     * Does the same as the hardware back key, so both paths behave the same.
     */
    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is always consumed: either the WebView steps back one page or the activity
        // finishes explicitly.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {// 网页回退
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvRight.setVisibility(View.GONE);
        // Placeholder title, replaced by the page's own title once onReceivedTitle fires.
        tvTopTitle.setText("和朋友组团学习赢大奖");
        rlCommonTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        String teamId = getIntent().getStringExtra("teamId");
        share_url = getIntent().getStringExtra("share_url");
        imageUrl = getIntent().getStringExtra("imageUrl");
        title = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("desc");

        // The inherited tvTitle gets a new TextView that is never added to the layout; the visible
        // title is tvTopTitle.
        tvTitle = new TextView(TeamWebViewActivity.this);
        tvTitle.setText(" ");
        DeviceDataShare mDeviceDataShare = DeviceDataShare.getInstance();
        // Without stored user data no URL is built and the WebView stays blank.
        if (mDeviceDataShare != null) {
            if (mDeviceDataShare.getUserInfo() != null && mDeviceDataShare.getUserInfo().getData() != null) {
                // The token is appended straight after the constant, with no parameter name added.
                // With token "abc", userId 7, teamId "12" and version "1.0", the URL ends
                // "abc&userId=7&type=app&team_id=12&version=1.0". A missing teamId appears as
                // "team_id=null".
                String url = ConstantUrl.POST_TEAM_CREATETEAM_H5_URL +
                        mDeviceDataShare.getAccessToken() +
                        "&userId=" +
                        mDeviceDataShare.getUserInfo().getData().getUserId() +
                        "&type=app&team_id=" +
                        teamId +
                        "&version=" +
                        DeviceUtils.getVersionName(this);
                LogUtils.D(TAG, "创建组队" + url);
                initWebView(url);
            }
        }
    }

    /**
     * 设置WebView相关的配置
     */
    public void initWebView(String url) {
        try {
            WebViewConfig wvcc = new WebViewConfig();
            // The helper returned by WebViewConfig goes into the inherited
            // jsInterchangeAndroidHelper field. The clients set after this call take the place of
            // any the helper had set.
            jsInterchangeAndroidHelper = wvcc.initWebView(mWebView, mProgressBar, this, url);
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The null checks let late callbacks run safely after unbind has nulled the
                    // views.
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.VISIBLE);
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    super.onProgressChanged(webView, newProgress);
                    if (mProgressBar != null)
                        mProgressBar.setNormalProgress(newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // A null title keeps the previous text rather than showing "null".
                    if (tvTopTitle != null && title != null)
                        tvTopTitle.setText("" + title);
                }

            });

        } catch (Exception e) {
            // Any failure during setup is printed and dropped, so the screen stays open with
            // whatever state was reached.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initData();
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        // Only the child-integral refresh type of PageChangeEvent reloads; other events stop at
        // the base handler.
        if (event instanceof PageChangeEvent) {
            PageChangeEvent pageEvent = (PageChangeEvent) event;
            if (pageEvent != null && pageEvent.getType() == PageChangeEvent.CHILD_INTEGRAL_REFRESH_PAGE) {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        }
    }

    public void share() {
        // Android's JSONObject.put with a null value removes the key, so a missing extra leaves
        // that key out rather than storing null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("desc", desc);
            jsonObject.put("imageUrl", imageUrl);
            jsonObject.put("link", share_url);
            jsonObject.put("msgtype", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The string "teamwebView" is the source label passed along with the share payload.
        RequestUtils.appShare(null, true, null, jsonObject, "teamwebView");
    }
}
