/*
 * Fixes the screen title, hides the right icon and the included title block, and fills the web
 * view with the HTML that RequestUtils.getCourseAgreement returns. initView must run before
 * initData, because the request's callback writes into webView. onDestroy detaches and destroys
 * the view and nulls the field, which the callback checks before using it.
 */
package com.dratavio.yj.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.ui.activity.vip.AgreementBean;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

/**
 * The VIP service agreement: the agreement HTML the server returns, in a web view.
 */
public class MyWebViewActivity extends BaseActivity {
    public WebView webView;

    /**
     * Needs no extras; every screen opened this way shows the same agreement.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyWebViewActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluating_webview);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("会员服务协议");
        findViewById(R.id.iv_right).setVisibility(View.GONE);
        findViewById(R.id.include_title).setVisibility(View.GONE);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void initData() {
        DialogUtils.showDialog(this);
        RequestUtils.getCourseAgreement(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                // webView is null once onDestroy has run, so a response that arrives after the
                // screen closed is dropped; any other bean type is ignored too.
                if (webView != null && bean instanceof AgreementBean) {
                    webView.loadDataWithBaseURL(null, ((AgreementBean) bean).data, "text/html", "utf-8", null);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                // network errors are toasted by the request itself, a refusal is a plain Exception
                if (e.getClass() == Exception.class) {
                    ToastUtils.showToastPass(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
}
