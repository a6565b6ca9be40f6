/*
 * Starts an Alipay payment for the order string passed in the launching intent and broadcasts the
 * outcome. onCreate reads the "orderInfo" extra and, when it is not blank, alipay runs the SDK
 * payment on a new thread. That thread wraps the returned map in a PayResult, posts a
 * PayResultChangeEvent with type 1 and the result status on the default EventBus, finishes the
 * activity, stores a new handler in the static field and enters a Looper loop.
 */
package com.dratavio.yj.wxapi;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.WeakHandler;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.PayResult;
import com.dratavio.yj.ui.activity.BaseActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 名称：支付宝支付页面
 * <p>
 */
public class AliPayEntryActivity extends BaseActivity {

    public static final String TAG = "AliPayEntryActivity";

    /**
     * Static, so one value is shared by every instance; the payment thread sets it and a handled
     * message clears it.
     */
    public static MyWeakHandler myWeakHandler;

    public String orderInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_web_common);
        // With no extra or a blank string no payment starts, and the activity stays open on the
        // common layout.
        orderInfo = getIntent().getStringExtra("orderInfo");
        if (!StringUtils.isBlank(orderInfo)) {
            alipay(orderInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private static class MyWeakHandler extends WeakHandler<AliPayEntryActivity> {
        private MyWeakHandler(AliPayEntryActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg, AliPayEntryActivity activity) {
            // A null, finishing or destroyed activity ends the message early so no result is
            // posted for a page that is gone.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            // 1：支付宝支付结果
            if (msg.what == 1) {
                LogUtils.D(TAG, "handleMessage , ThreadName=" + Thread.currentThread().getName());
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                // 获取 调用SDK返回的结果字符串
                String resultInfo = payResult.getResult();
                // 获取 调用SDK返回的状态码
                String resultStatus = payResult.getResultStatus();

                LogUtils.D(TAG, "handleMessage , resultInfo=" + resultInfo + " resultStatus=" + resultStatus);

                EventBus.getDefault().post(new PayResultChangeEvent(1, resultStatus));

                activity.finish();
                // Drops the static reference so the finished activity is no longer reachable
                // through this class.
                myWeakHandler = null;
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
            }
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 订单信息
     */
    private void alipay(final String orderInfo) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask authTask = new PayTask(activity);

                // 调用支付接口，获取支付结果
                Map<String, String> result = authTask.payV2(orderInfo, true);
                // Reaching here means payV2, which blocks and must run off the main thread, has
                // returned its result map.
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;

                // Gives this worker thread its own message queue, which Looper.loop below keeps
                // processing after the activity has finished.
                Looper.prepare();
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                // 获取 调用SDK返回的结果字符串
                String resultInfo = payResult.getResult();
                // 获取 调用SDK返回的状态码
                String resultStatus = payResult.getResultStatus();

                LogUtils.D(TAG, "handleMessage , resultInfo=" + resultInfo + " resultStatus=" + resultStatus);

                EventBus.getDefault().post(new PayResultChangeEvent(1, resultStatus));

                // Finished from the worker thread right after the event, so the payment page
                // closes whatever the status was.
                activity.finish();
                myWeakHandler = new MyWeakHandler((AliPayEntryActivity) activity);
                Looper.loop();
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
}
