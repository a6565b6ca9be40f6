/*
 * Shows a server-supplied startup advertisement with a four-second skip countdown, then sends the
 * user on to the next screen. onCreate requests the ad in initData. The response, or a failure,
 * starts a CountDownTimer whose ticks and finish are posted as messages to a weakly held handler,
 * which updates the skip label and at the end calls startActivityToNext. Tapping the label or the
 * image also calls startActivityToNext, which cancels the timer and any pending end message before
 * choosing role selection, interest selection, the main screen or login. The overridden finish
 * clears the static showADStatus flag that AndyViewPagerActivity sets before opening this page.
 */
package com.dratavio.yj.ui.activity.index;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.WeakHandler;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.HomeADRespBean;
import com.dratavio.yj.helper.AdvertisementHelper;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.choice_role.ChoiceInterestedActivity;
import com.dratavio.yj.ui.activity.choice_role.ChoiceRoleActivity;
import com.dratavio.yj.ui.widget.timer.CountDownTimer;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import okhttp3.Call;

public class AdPageActivity extends BaseActivity {
    public static final String TAG = "AdPageActivity";
    @BindView(R.id.iv_aad_content)
    public ImageView ivAadContent;
    @BindView(R.id.tv_ad_time)
    public TextView tvAdTime;
    /**
     * Set by the static startActivity helper so that a second call does not finish the page again.
     */
    public boolean startloginPage = false;//防止重复启动
    public MyWeakHandler myWeakHandler;//广告定时
    public CountDownTimer countDownTimer;//定时器
    public static final int TIMER_ING_TYPE = 0x01;//定时中
    public static final int TIMER_END_TYPE = 0x02;//倒计时结束

    /**
     * Static flag shared with AndyViewPagerActivity: that page sets it to true before launching
     * this one, and finish resets it to false, so the guide page opens the ad page only while the
     * flag is false.
     */
    public static boolean showADStatus = false;

    public AdvertisementHelper advertisementHelper;

    /**
     * Ad type from the response. For type "index", adJumpValue is built as value_name; for other
     * types it is the bare value. Both are passed to AdvertisementHelper when the image is tapped.
     */
    public String jumpType;
    public String adJumpValue = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_page);
        LogUtils.D(TAG, "onCreate==");
        // initData only starts the ad request; its callback, not onCreate, loads the image and
        // starts the countdown.
        initData();
        ParallaxHelper.getInstance().disableParallaxBack(this);
        ButterKnife.bind(this);
        myWeakHandler = new MyWeakHandler(this);
        advertisementHelper = new AdvertisementHelper(this);
    }

    /**
     * 初始化定时器
     */
    private void initTimer(long countDown) {
        // The timer gets the total duration and 1000 as the tick interval. Ticks and the finish
        // are forwarded as handler messages instead of touching the views directly, and the
        // handler reaches the activity through a weak reference.
        countDownTimer = new CountDownTimer(countDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.D(TAG, "onResume CountDownTimer onTick=" + millisUntilFinished + ",isMainThread=" +
                        isMainThread());
                Message message = myWeakHandler.obtainMessage();
                message.what = TIMER_ING_TYPE;
                // The remaining milliseconds travel in obj as a boxed long, which handleMessage
                // unboxes with a (long) cast.
                message.obj = millisUntilFinished;
                myWeakHandler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                LogUtils.D(TAG, "onResume CountDownTimer onFinish isMainThread=" + isMainThread());
                Message message = myWeakHandler.obtainMessage();
                message.what = TIMER_END_TYPE;
                myWeakHandler.sendMessage(message);
            }
        };
        countDownTimer.start();
    }

    /**
     * Message 自定义Handler 用于接收定时推送
     */
    private class MyWeakHandler extends WeakHandler<AdPageActivity> {
        private MyWeakHandler(AdPageActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg, AdPageActivity activity) {
            // A null activity means the page is no longer reachable, so the message is dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case TIMER_ING_TYPE:
                    long ms = (long) msg.obj;
                    // Integer division truncates: for example, 3500 ms left shows "3 跳过".
                    int currentCount = (int) (ms / 1000);
                    activity.tvAdTime.setText(String.valueOf(currentCount) + " 跳过");
                    break;
                case TIMER_END_TYPE:
                    activity.tvAdTime.setClickable(true);
                    // startActivityToNext removes any other queued end message and cancels the
                    // timer, so a duplicate end message is not handled afterwards.
                    startActivityToNext();
                    activity.tvAdTime.setText("0 跳过");
                    break;
            }
        }
    }

    /**
     * 标记已跳转并结束广告页
     */
    public static void startActivity(AdPageActivity adPageActivity) {
        Intent intent = new Intent();
        // Only the first call finishes the page; later calls find the flag already set.
        if (!adPageActivity.startloginPage) {
            adPageActivity.startloginPage = true;
            adPageActivity.finish();
        }
    }

    @Override
    public void initData() {
        LogUtils.D(TAG, "initData==");
        RequestUtils.getStartAD(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean object, String responseString) {
                LogUtils.D(TAG, "getStartAD==" + responseString + "\n");
                if (object instanceof HomeADRespBean) {
                    HomeADRespBean adRespBean = (HomeADRespBean) object;
                    HomeADRespBean.DataBean data = adRespBean.getData();
                    // If the server returned no ad data, the page goes straight to the next screen
                    // with no countdown.
                    if (data == null) {
                        startActivityToNext();
                        return;
                    } else {
                        // The image is loaded only while the activity field is non-null; finish
                        // sets that field to null.
                        if (activity != null) {
                            jumpType = data.getType();
                            if ("index".equals(jumpType)) {
                                // For example, value "12" and name "news" under type "index" give
                                // "12_news".
                                adJumpValue = data.getValue() + "_" + data.getName();
                            } else {
                                adJumpValue = data.getValue();
                            }
                            Glide.with(activity).load(data.getUrl()).into(ivAadContent);
                        }
                    }
                    // The four-second countdown starts after the image load has been requested.
                    initTimer(4000L);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                // A failed request still starts the same countdown, so the page moves on after
                // four seconds instead of waiting.
                initTimer(4000L);
            }
        });
    }

    /**
     * 跳转下一个页面
     */
    private void startActivityToNext() {
        // Removing the end message and cancelling the timer first keeps a pending countdown end
        // from starting a second navigation after a tap.
        if (myWeakHandler != null) {
            myWeakHandler.removeMessages(TIMER_END_TYPE);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
        UserInfo.DataBean data = (userInfo == null ? null : userInfo.getData());
        Intent intent = new Intent();
        // A user counts as logged in when the stored user info has a non-blank userId; otherwise
        // the login page is opened.
        if (data != null && !StringUtils.isBlank(data.getUserId())) {
            // Logged-in users without a job id go to role choice. Those with a job id but no
            // interest set go to interest choice. Only users with both go to MainActivity.
            if (DeviceDataShare.getInstance().getJobId() == 0) {
                ChoiceRoleActivity.startActivity(this);
            } else if (DeviceDataShare.getInstance().getInterestSet() == 0) {
                ChoiceInterestedActivity.startActivity(activity, 1);
            } else {
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
            }
        } else {
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
        // The ad page closes after dispatching, whichever destination was chosen.
        finish();
        LogUtils.D(TAG, "postDelayedMessage=启动后续=");
    }

    @Override
    public void finish() {
        super.finish();
        // Resetting the static flag lets AndyViewPagerActivity open the ad page again later.
        showADStatus = false;
        activity = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A null token removes every pending message and callback, so no tick or end message
        // reaches a finished page; this relies on onCreate having created the handler.
        myWeakHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tv_ad_time, R.id.iv_aad_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ad_time:
                startActivityToNext();
                break;
            case R.id.iv_aad_content:
                // Image taps are ignored when there is no jump value or the activity field has
                // been cleared by finish.
                if (StringUtils.isBlank(adJumpValue) || activity == null) {
                    break;
                }
                // The helper's intent is not started here. A non-null result only records the type
                // and value, joined as "type-value", in DeviceDataShare before the normal
                // navigation.
                Intent intent = advertisementHelper.clickAdvertisement(jumpType, adJumpValue);
                if (intent != null) {
                    DeviceDataShare.getInstance().settJumpAdPagere(jumpType + "-" + adJumpValue);
                }
                startActivityToNext();
                break;
            default:
                break;
        }
    }


}
