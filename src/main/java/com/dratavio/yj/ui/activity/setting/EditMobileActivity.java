/*
 * Lets the user enter a phone number and an SMS code, then either binds that number to an account
 * or changes the account's number. The bind flow runs when the intent carries isBind 0 and
 * non-empty wechatData; otherwise the change flow runs. A successful code request sets
 * getVcodeSuccess, which the confirm button requires, and starts a 60-second countdown. The
 * countdown posts tick and end messages to the static weak handler, which redraws the code button.
 * On confirm, a leading "+86" is stripped and the bind or update request is sent, and each success
 * path saves user info and finishes the screen.
 */
package com.dratavio.yj.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.config.BaseApplication;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.TextChangedListener;
import com.telvanex.util.WeakHandler;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.ui.activity.BaseInputActivity;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.widget.timer.CountDownTimer;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * <pre>
 * desc   : 换绑手机号
 * </pre>
 */
public class EditMobileActivity extends BaseInputActivity {

    /**
     * Values for Message.what; a TIMER_ING_TYPE message also carries the remaining milliseconds in
     * obj.
     */
    public static final int TIMER_ING_TYPE = 1;//TIMER正在计时type
    public static final int TIMER_END_TYPE = 2;//TIMERend结束计时type

    /**
     * Becomes true after the server accepts a code request and stays true for this instance, so
     * confirm is only blocked until the first successful request.
     */
    public boolean getVcodeSuccess = false;
    /**
     * 0 picks the bind flow, but only together with non-empty wechatData; onCreate uses 1 when the
     * intent or the extra is absent.
     */
    public int isBind;
    /**
     * Read from the intent extra and may be null, which also forces the change flow.
     */
    public HashMap<String, String> wechatData;
    /**
     * Holds the countdown started by initTimer; a successful update cancels it and sets it back to
     * null.
     */
    public CountDownTimer countDownTimer;
    /**
     * Each onCreate replaces it with one bound to the newest instance. A timer keeps the handler
     * that was current when it started, so it must be non-null when a timer starts.
     */
    public static MyWeakHandler myWeakHandler;

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.et_vcode_telnum)
    public EditText etVcodeTelnum;
    @BindView(R.id.et_verification_code)
    public EditText etVerificationCode;
    @BindView(R.id.btn_verification_code)
    public Button btnVerificationCode;

    /**
     * Static, so it holds no implicit outer reference; the screen is passed into handleMessage as
     * a separate argument.
     */
    private static class MyWeakHandler extends WeakHandler<EditMobileActivity> {
        private MyWeakHandler(EditMobileActivity reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg, EditMobileActivity activity) {
            // The screen may already be gone by the time a queued tick is handled.
            if (activity == null) return;
            switch (msg.what) {
                case TIMER_ING_TYPE: {// 正在计时
                    long millisUntilFinished = (long) msg.obj;
                    // Integer division floors the value, e.g. 59,500 ms shows "59".
                    activity.btnVerificationCode.setText(String.valueOf((int) (millisUntilFinished / 1000)));
                    activity.btnVerificationCode.setBackgroundResource(R.drawable.btn_verification_timer_selector);
                    activity.btnVerificationCode.setTextColor(Color.parseColor("#d2d2d2"));
                    // While counting, the button cannot be clicked, so no second code request can
                    // start.
                    activity.btnVerificationCode.setClickable(false);
                    break;
                }
                case TIMER_END_TYPE: {// 计时结束
                    // Turns the button back on and relabels it so the user can ask for a new code.
                    activity.btnVerificationCode.setClickable(true);
                    activity.btnVerificationCode.setText(activity.getResources().getString(R.string.reacquire));
                    activity.btnVerificationCode.setBackgroundResource(R.drawable.btn_verificationcode_selector);
                    activity.btnVerificationCode.setTextColor(ContextCompat.getColor(activity, R.color.color_active));
                    break;
                }
            }
        }
    }

    /**
     * 开始Activity
     */
    public static void startActivity(Context context, Map<String, String> wechatData) {
        // Only this entry point sets isBind to 0, so the bind flow is reachable only through it.
        Intent intent = new Intent(context, EditMobileActivity.class);
        intent.putExtra("isBind", 0);
        // onCreate casts this extra back to HashMap, so callers are expected to pass a HashMap.
        intent.putExtra("wechatData", (Serializable) wechatData);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Same test as the confirm branch, so the title always matches the request that will be
        // sent.
        if ((isBind == 0) && (wechatData != null && !wechatData.isEmpty())) {
            tvTitle.setText("绑定手机");
        } else {
            tvTitle.setText("修改手机");
        }
        ivRight.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mobile);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // With a null intent, isBind is 1 and wechatData is null, so the screen falls back to the
        // change flow.
        isBind = intent == null ? 1 : intent.getIntExtra("isBind", 1);
        wechatData = intent == null ? null : (HashMap<String, String>) intent.getSerializableExtra("wechatData");

        initView();
        initListener();

        // Created after the views are bound, because its messages touch btnVerificationCode.
        myWeakHandler = new MyWeakHandler(this);
    }

    private void initListener() {

        TextChangedListener.InputLimitRegular(etVcodeTelnum);

        etVcodeTelnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String etPhone = getStringText(etVcodeTelnum);
                String etCode = getStringText(etVerificationCode);
                LogUtils.D(TAG, "afterTextChanged etPhone string=" + etPhone);
                // Caps the length by form: 14 characters with a "+" (e.g. "+86" plus 11 digits)
                // and 11 without. The setText call fires this watcher again, but the shortened
                // text is within the cap, so it stops there.
                if (etPhone.startsWith("+") && etPhone.length() > 14) {
                    etPhone = etPhone.substring(0, 14);
                    etVcodeTelnum.setText(etPhone);
                    moveCursorEnd(etVcodeTelnum);
                } else if (!etPhone.startsWith("+") && etPhone.length() > 11) {
                    etPhone = etPhone.substring(0, 11);
                    etVcodeTelnum.setText(etPhone);
                    moveCursorEnd(etVcodeTelnum);
                }

            }
        });

        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable editable) {
                String etPhone = getStringText(etVcodeTelnum);
                LogUtils.D(TAG, "afterTextChanged etPhone string=" + etPhone);
                String etCode = getStringText(etVerificationCode);
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.btn_verification_code, R.id.bt_confirm})
    public void onViewClicked(View v) {
        // The ids match the views that the binding class wires to this method.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_verification_code:
                getVerificationCode();
                break;
            case R.id.bt_confirm:
                String etPhone = getStringText(etVcodeTelnum);
                String etCode = getStringText(etVerificationCode);
                // A blank code is reported before a missing code request, so an empty field always
                // gets the first message.
                if (StringUtils.isBlank(etCode)) {
                    ToastUtils.showToastPass("请输入验证码");
                    return;
                }
                // Set only after a code request has succeeded.
                if (!getVcodeSuccess) {
                    ToastUtils.showToastPass("请先获取验证码");
                    return;
                }
                DialogUtils.showDialog(this, "修改中....");

                // Cutting the leading "+86" leaves the 11 digits that follow it. Other country
                // prefixes are sent unchanged.
                if (etPhone.startsWith("+86")) {
                    // E.g. "+8613812345678" becomes "13812345678".
                    etPhone = etPhone.substring(3);
                }

                if ((isBind == 0) && (wechatData != null && !wechatData.isEmpty())) {
                    // The same number is sent to the server and later saved in the local user
                    // info.
                    bindMobile(etPhone, etCode, wechatData, etPhone);
                } else {
                    updateMobile(etPhone, etCode, etPhone);
                }

                break;
        }
    }

    /**
     * 修改手机号
     */
    private void updateMobile(final String phone, String mCode, final String mobile) {
        RequestUtils.updateBindMobile(phone, mCode, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                if (bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    {//保存手机号
                        // Read-modify-write of the stored user info, so the new number replaces
                        // the old one and the rest of the profile is kept.
                        UserInfo userInfoBean = DeviceDataShare.getInstance().getUserInfo();
                        userInfoBean.getData().setUserPhone(mobile);
                        DeviceDataShare.getInstance().setUserInfo(userInfoBean);
                    }

                    if (countDownTimer != null) {
                        // onFinish posts TIMER_END_TYPE through the timer's own handler to reset
                        // the button.
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // Clearing the static field does not stop a running timer, because the timer
                    // posts to the handler it captured. The next onCreate sets a new handler.
                    if (myWeakHandler != null) {
                        myWeakHandler = null;
                    }
                    EditMobileActivity.this.finish();
                }

            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * 绑定手机号，成功后保存用户信息、关闭登录界面并进入主界面
     */
    private void bindMobile(String phone, String code, HashMap<String, String> wechatData, final String mobile) {
        RequestUtils.bindMobild(phone, code, wechatData, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                // Success is judged by the response type: only a UserInfo body is saved and leads
                // on to the main screen.
                if (bean instanceof UserInfo) {
                    UserInfo bean1 = (UserInfo) bean;
                    DeviceDataShare.getInstance().setUserInfo(bean1); // 保存数据
                    // Closes the login screen before the main screen opens.
                    BaseApplication.appManager.finishActivity(LoginActivity.class);
                    EditMobileActivity.this.activity.startActivity(new Intent(EditMobileActivity.this.activity, MainActivity.class));
                    EditMobileActivity.this.activity.finish();
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // Reads the raw field text trimmed of spaces; the "+86" handling below matches the confirm
        // path.
        String etPhone = etVcodeTelnum.getText().toString().trim();
        final String phone;
        if (etPhone.startsWith("+86")) {
            phone = etPhone.substring(3);
        } else {
            phone = etPhone;
        }

        // Every callback path dismisses this dialog: onFail and both outcomes of onResponse.
        DialogUtils.showDialog(this, "正在获取验证码");
        RequestUtils.getVerificationCode(phone, false, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                ToastUtils.showToastPass("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                LogUtils.D(TAG, "getVerificationCode, " + bean.toString() + "result:" + result);
                DialogUtils.dismissDialog();
                if (bean.isRequestSuccess()) {
                    // 60 s with a 1 s interval, so the button counts down about once per second.
                    initTimer(60000L);
                    // Set only inside the success branch, so a rejected request leaves confirm
                    // blocked.
                    getVcodeSuccess = true;
                } else {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                }
            }
        });
    }

    private void initTimer(long countdownTime) {
        // Copied to a local so both callbacks use the handler that was current when the timer was
        // built, even if the static field changes later.
        final MyWeakHandler handler = myWeakHandler;
        countDownTimer = new CountDownTimer(countdownTime, 1000L) {
            @Override
            public void onFinish() {
                LogUtils.D(TAG, "onResume CountDownTimer onFinish isMainThread=" + isMainThread());
                // The end message carries no obj; the handler only resets the button.
                Message message = handler.obtainMessage();
                message.what = TIMER_END_TYPE;
                handler.sendMessage(message);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.D(TAG, "onResume CountDownTimer onTick=" + millisUntilFinished + ",isMainThread=" + isMainThread());
                Message message = handler.obtainMessage();
                message.what = TIMER_ING_TYPE;
                // Boxed as a Long; handleMessage unboxes it with a (long) cast.
                message.obj = millisUntilFinished;
                handler.sendMessage(message);
            }
        };
        countDownTimer.start();
    }

}
