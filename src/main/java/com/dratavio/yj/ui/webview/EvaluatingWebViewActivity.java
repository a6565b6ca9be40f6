/*
 * Shows a web page in an X5 WebView, with the stored access token and an office id appended to the
 * URL passed in. It can also run a countdown in the title bar. onCreate reads the intent extras
 * and builds the timer only when a time extra is present. initWebView then configures the view and
 * starts that timer. When the countdown ends, a dialog that cannot be dismissed closes the
 * activity. onDestroy destroys the WebView and cancels the timer in a posted task.
 */
package com.dratavio.yj.ui.webview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.util.DateUtils;
import com.telvanex.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.R;
import com.dratavio.yj.helper.JSInterchangeAndroidHelper;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.widget.timer.CountDownTimer;
import com.dratavio.yj.util.share.DeviceDataShare;

public class EvaluatingWebViewActivity extends BaseActivity {
    public static final String TAG = "EvaluatingWebViewActivity";
    public CountDownTimer timer = null;
    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.include_title)
    public View title;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_right)
    public TextView tvRight;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluating_webview);
        ButterKnife.bind(this);

        String officeId = getIntent().getStringExtra("officeid");
        String url = getIntent().getStringExtra("url");
        String problemTime = getIntent().getStringExtra("problemtime");
        String tokenUrl = url + "access_token=" + DeviceDataShare.getInstance().getAccessToken() + "&officeid=" + officeId;
        // Without a time extra the timer stays null, so timerStart and timerCancel do nothing and
        // the title bar keeps the visibility the layout gives it.
        if (!StringUtils.isBlank(problemTime)) {
            title.setVisibility(View.VISIBLE);
            tvTitle.setText("");
            tvRight.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.GONE);
            tvRight.setText(problemTime);
            // The duration is the integer before the "分钟" suffix, times 60000 ms, with a tick
            // every second; "15分钟" gives 15 × 60 × 1000 = 900000 ms. A leading part that is not an
            // integer throws NumberFormatException out of onCreate.
            timer = new CountDownTimer(Integer.parseInt(problemTime.split("分钟")[0]) * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvRight.setText(DateUtils.formatTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    tvRight.setText("00:00");
                    AlertDialog.Builder dialog = new AlertDialog.Builder(EvaluatingWebViewActivity.this);
                    dialog.setTitle("")
                            .setIcon(R.drawable.ic_watch_later_black_24dp)
                            .setMessage("时间到")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            });
                    // setCancelable(false) blocks dismissal by the back key and by touches outside
                    // the dialog, so its only button, which finishes the activity, is the only way
                    // out.
                    dialog.setCancelable(false).create().show();
                }
            };
        }
        initWebView(tokenUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy and cancel run in a task posted with zero delay, so they happen after onDestroy
        // returns. An exception from either call is printed and swallowed. Because destroy runs
        // first, an exception there skips timerCancel.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.destroy();
                    timerCancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    /*******************************************
     * WebView相关
     **************************************************/
    public JSInterchangeAndroidHelper jsInterchangeAndroidHelper;

    /**
     * If WebViewConfig throws, the error is printed, jsInterchangeAndroidHelper stays null and the
     * countdown still starts.
     */
    public void initWebView(String url) {
        try {
            jsInterchangeAndroidHelper = new WebViewConfig().initWebView(webView, null, this, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        timerStart();
    }

    /**
     * The generated binding wires only the left icon. Tapping it closes the activity with no
     * prompt, and onDestroy then stops the timer.
     */
    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    public void timerCancel() {
        if (timer != null)
            timer.cancel();
    }


    public void timerStart() {
        if (timer != null)
            timer.start();
    }
}
