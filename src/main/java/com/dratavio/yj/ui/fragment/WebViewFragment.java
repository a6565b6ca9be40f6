/*
 * Fragment that shows a web page in the com.tencent.smtt WebView inside a pull-to-refresh layout.
 * initView, called by the base class after inflation, binds the views and hands the web view,
 * title and back icon to fields on the host BaseActivity. It also wires refresh and asks the
 * server for a login URL through RequestUtils.getDuibaLoginUrl. When the response arrives, its
 * "data" string replaces loadUrl and is loaded through WebViewConfig, which returns the JS helper
 * kept on the host. The "url" argument read in onAttach is logged but never loaded by initView.
 */
package com.dratavio.yj.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.widget.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment extends BaseFragement implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.swipe_refresh_widget)
    public SwipeRefreshLayout swipe_refresh_widget;
    @BindView(R.id.progressBar)
    public HProgressBarLoading progressBar;
    public BaseActivity activity;
    public ImageView ivLeft;

    public boolean showTitle;//是否展示标题
    @BindView(R.id.title)
    public View title;

    public JSONObject shareJO = new JSONObject();

    public static final String TAG = "WebViewFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void initView(View view) {
        // loadUrl here still holds the "url" argument from onAttach; the request below may replace
        // it.
        LogUtils.D("hththt",loadUrl);
        ButterKnife.bind(view);
        activity = (BaseActivity) getActivity();
        Bundle args = getArguments();
        // A missing bundle or key gives false and hides the title bar.
        showTitle = args == null ? false : args.getBoolean("showTitle", false);
        title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        activity.mWebView = mWebView;
        activity.tvTitle = view.findViewById(R.id.tvTitle);
        activity.tvTitle.setText("示例VIP积分商城");
        activity.ivLeft = view.findViewById(R.id.ivLeft);
        ivLeft =  activity.ivLeft;
        // The back icon is found by id rather than bound, and starts hidden.
        ivLeft.setVisibility(View.GONE);

        ivRight.setVisibility(View.GONE);
        ivRight.setImageResource(R.mipmap.share);

        // Same pixel layout as in NoScrollWebViewFragment: a 120 square 160 from the right edge
        // and 20 from the top, spanning 920 to 1040 on a 1080-wide screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(120, 120);
        int screenWidth = DeviceUtils.deviceWidth(activity);
        params.setMargins(screenWidth - 160, 20, 0, 0);
        ivRight.setLayoutParams(params);

        ivRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
        swipe_refresh_widget.setOnRefreshListener(this);
        // Posted so the first refresh runs after the view is laid out; no page may be loaded yet,
        // so this reload can act on an empty web view.
        swipe_refresh_widget.post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
        // The page loads only once this request answers; initView itself loads nothing.
        getShopUrl();

    }

    public String loadUrl;


    // 请求商城登录链接，拿到后加载
    private void getShopUrl(){
        RequestUtils.getDuibaLoginUrl(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean t, String responseStr) {
                try {
                    // A response that is not JSON goes to the catch below and leaves loadUrl
                    // unchanged; a missing "data" key gives an empty string.
                    JSONObject jsonObject = new JSONObject(responseStr);
                    String url = jsonObject.optString("data");
                    loadUrl = url;
                    if (!StringUtils.isBlank(loadUrl)) {
                        initWebView(loadUrl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.D("hththt",e.toString());
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
            }
        });
    }

    public String urlHost;

    /**
     * 初始化webview
     */
    public void initWebView(String url) {
        // Setup errors are printed and swallowed, and the host's helper keeps its previous value.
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
            // A "url" value that is not a String throws ClassCastException.
            loadUrl = (String) bundle.get("url");
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        // activity comes from initView; any vibration the host started is cancelled.
        Vibrator vibrator = activity.vibrator;
        if (vibrator != null) {
            vibrator.cancel();
        }

        // Held in a final local so the posted runnable keeps the view after this method returns.
        final WebView webView = this.mWebView;
        if (webView != null) {
            // A zero delay still defers destroy until super.onDestroy returns. This fragment's own
            // view is destroyed, and errors are only logged.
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
        // Only ivLeft is handled, sending the web view back one page; ivRight clicks do nothing.
        switch (view.getId()) {
            case R.id.ivLeft:
                mWebView.goBack();
                break;
        }
    }

    @Override
    public void onResumeFragment(BaseActivity activity) {
        // Hides the host's search bar only on a MainActivity whose selectPosition is 1.
        if (activity != null && activity instanceof MainActivity){
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.selectPosition == 1 ){
                mainActivity.rlTvSearch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        if(mWebView != null){
            mWebView.reload();
        }
        // The spinner is cleared at once, without waiting for the reload to finish.
        swipe_refresh_widget.setRefreshing(false);
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
    }
}
