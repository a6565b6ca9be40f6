/*
 * Opens an H5 page in a web view set up by WebViewConfig, with a centered title built in code and
 * an optional share icon. onCreate binds the views; initView then builds the title and wires
 * refresh; initData then reads the url extra and loads it, finishing the screen when the extra is
 * empty. The left arrow, pull to refresh and share all act on mWebView, which onDestroy detaches
 * and destroys.
 */
package com.dratavio.yj.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvanex.widget.HProgressBarLoading;
import com.dratavio.yj.R;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.MyRequest;
import com.dratavio.yj.util.request.RequestUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic H5 page: the "url" extra in the X5 web view, the "title" extra (or the page title) on
 * top, pull to reload. The left arrow steps back through the page history before it closes.
 */
public class WebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public View title;
    // Own field, so the web chrome client (which hides BaseActivity.ivLeft) leaves the arrow shown
    public ImageView ivLeft;
    public ImageView ivRight;
    public SwipeRefreshLayout swipe_refresh_widget;
    public HProgressBarLoading progressBar;
    public String url;

    /**
     * showShare only toggles the right icon; a null title is shown as empty text.
     */
    public static void show(Context context, String url, String title, boolean showShare) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showShare", showShare);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        // Must precede initView, which dereferences title, ivRight and swipe_refresh_widget
        // without assigning them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // The layout's title bar has no text view: the title goes in the middle of it.
        tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine();
        // The single-argument setTextSize takes scaled pixels, so 17 follows the user's font size
        // setting.
        tvTitle.setTextSize(17);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((ViewGroup) title).addView(tvTitle, params);
        String name = getIntent().getStringExtra("title");
        tvTitle.setText(name == null ? "" : name);
        ivRight.setVisibility(getIntent().getBooleanExtra("showShare", false) ? View.VISIBLE : View.GONE);
        swipe_refresh_widget.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToastPass("暂无内容");
            // Returning keeps WebViewConfig from being called with no URL; finish takes effect
            // only after onCreate returns.
            finish();
            return;
        }
        try {
            // The URL passes through MyRequest.mapUrl before loading; any exception here is only
            // logged, which leaves the page blank and jsInterchangeAndroidHelper unchanged.
            jsInterchangeAndroidHelper = new WebViewConfig().initWebView(mWebView, progressBar, this, MyRequest.mapUrl(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                hideActivity();
                break;
            case R.id.iv_right:
                share();
                break;
        }
    }

    private void share() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The visible title serves as both title and description, and link is the url extra,
            // not whatever page the user has navigated to since.
            jsonObject.put("title", getStringText(tvTitle));
            jsonObject.put("desc", getStringText(tvTitle));
            jsonObject.put("link", url);
            jsonObject.put("msgtype", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.appShare(mWebView, true, null, jsonObject, "webView");
    }

    @Override
    public void hideActivity() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        if (mWebView != null) {
            mWebView.reload();
        }
        // The spinner is stopped at once rather than when the reload finishes.
        swipe_refresh_widget.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run whether or not the view was ever set.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
