/*
 * A base RecyclerView holder for rows that host a WebView. The constructor turns on hardware
 * acceleration for the window of the activity that inflated the row. initWebView hands the WebView
 * and progress bar to WebViewConfig and keeps the JS bridge helper it returns. Nothing in this
 * class assigns mWebView or progressBar, so a subclass must set both before calling initWebView.
 */
package com.dratavio.yj.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.HProgressBarLoading;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.helper.JSInterchangeAndroidHelper;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.webview.webinterface.MWebChromeClient;
import com.dratavio.yj.ui.webview.webinterface.MWebViewClient;

public class BaseWebViewRecycleViewHolder extends BaseRecycleViewHolder {
    public String TAG = getClass().getSimpleName();
    public BaseActivity baseActivity;
    public WebView mWebView;
    public HProgressBarLoading progressBar;

    public MWebViewClient mWebViewClient;
    public MWebChromeClient mWebChromeClient;
    public JSInterchangeAndroidHelper jsInterchangeAndroidHelper;


    public BaseWebViewRecycleViewHolder(View itemView) {
        super(itemView);
        // The cast requires the row to be inflated with a BaseActivity context; any other context
        // throws ClassCastException. The flag is set on the whole activity window, so every new
        // holder sets it again.
        baseActivity = (BaseActivity) itemView.getContext();
        //开启硬件加速
        baseActivity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }


    @Override
    public void setUpView(Object holder, int position, RecyclerView.Adapter adapter) {

    }

    @Override
    public void updateData(BaseBean baseBean, int position, RecyclerItemClickListener recyclerItemClickListener) {

    }

    public void initWebView(String webTag) {
        // WebViewConfig builds a new helper on each call, so calling this twice replaces the
        // stored helper.
        jsInterchangeAndroidHelper = new WebViewConfig().initWebView(mWebView, progressBar, itemView.getContext(), webTag);
    }

}
