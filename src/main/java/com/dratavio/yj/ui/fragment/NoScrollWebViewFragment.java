/*
 * Fragment that shows a page in a NoScrollWebView, taking the URL from the "url" argument.
 * onAttach stores that URL. initView, called by the base class after inflation, binds the views
 * and hands the web view, title text and back icon to fields of the host BaseActivity. It then
 * positions the share icon and loads the URL through WebViewConfig, keeping the returned JS helper
 * on the host. onDestroy stops the host's vibrator and schedules destruction of the web view on
 * the main looper.
 */
package com.dratavio.yj.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.widget.HProgressBarLoading;
import com.dratavio.yj.R;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.widget.NoScrollWebView;

import org.json.JSONObject;

public class NoScrollWebViewFragment extends BaseFragement {

    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.mWebView)
    public NoScrollWebView mWebView;
    @BindView(R.id.progressBar)
    public HProgressBarLoading progressBar;
    public BaseActivity activity;
    public ImageView ivLeft;

    public boolean showTitle;//是否展示标题
    @BindView(R.id.title)
    public View title;

    public JSONObject shareJO = new JSONObject();

    public static final String TAG = "NoScrollWebViewFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_no_scroll_webview;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(view);
        activity = (BaseActivity) getActivity();
        Bundle args = getArguments();
        // A missing argument bundle and a missing key both give false, which hides the title bar.
        showTitle = args == null ? false : args.getBoolean("showTitle", false);
        title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        // The host keeps this view and refers to it later. A fragment
        // created later replaces it.
        activity.mWebView = mWebView;
        activity.tvTitle = view.findViewById(R.id.tvTitle);
        activity.tvTitle.setText("商城");
        // The back icon is looked up by id rather than bound as a field, stored on the host and
        // kept locally, and starts hidden.
        activity.ivLeft = view.findViewById(R.id.ivLeft);
        ivLeft =  activity.ivLeft;
        ivLeft.setVisibility(View.GONE);

        ivRight.setVisibility(View.GONE);
        ivRight.setImageResource(R.mipmap.share);

        // Size and margins are in pixels: a 120 square whose left edge sits 160 from the right
        // edge, leaving 40 on the right. For a width of 1080 it spans 920 to 1040, 20 down from
        // the top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(120, 120);
        int screenWidth = DeviceUtils.deviceWidth(activity);
        params.setMargins(screenWidth - 160, 20, 0, 0);
        ivRight.setLayoutParams(params);

        ivRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));

        // onAttach has already filled loadUrl by this point; a null or blank URL leaves the web
        // view empty.
        if (!StringUtils.isBlank(loadUrl)) {
            initWebView(loadUrl);
        }
    }


    public String loadUrl;
    public String urlHost;

    /**
     * 初始化webview
     */
    public void initWebView(String url) {
        // Any exception from the setup is printed and swallowed, leaving the page unloaded and the
        // host's jsInterchangeAndroidHelper as it was.
        try {
            WebViewConfig webViewConfig = new WebViewConfig();
            activity.jsInterchangeAndroidHelper = webViewConfig
                    .initWebView(activity.mWebView, progressBar, activity, url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A value under "url" that is not a String throws ClassCastException here.
            loadUrl = (String) bundle.get("url");
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        // activity was set in initView; any vibration the host started is stopped.
        Vibrator vibrator = activity.vibrator;
        if (vibrator != null) {
            vibrator.cancel();
        }

        // Copied to a final local so the posted runnable still holds the view when it runs.
        final NoScrollWebView webView = this.mWebView;
        if (webView != null) {
            // A zero delay still defers destroy until the current message finishes, after
            // super.onDestroy returns. This fragment's own view is destroyed, and any exception is
            // only logged.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0l);

        }
        super.onDestroy();
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onViewClicked(View view) {
        // Only ivLeft has a case, sending the web view back one page; ivRight clicks reach this
        // method and do nothing.
        switch (view.getId()) {
            case R.id.ivLeft:
                mWebView.goBack();
                break;
        }
    }

    @Override
    public void onResumeFragment(BaseActivity activity) {
        // The search bar is hidden only for a MainActivity whose selectPosition is 1; other hosts
        // are left alone.
        if (activity != null && activity instanceof MainActivity){
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.selectPosition == 1 ){
                mainActivity.rlTvSearch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
    }
}
