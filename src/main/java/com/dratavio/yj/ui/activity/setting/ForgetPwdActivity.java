/*
 * Lets a user reset a password by phone number. The phone field is capped in length while typing,
 * and a tap on the code label requests a verification code for the number. When that request
 * succeeds, a 60-second CountDownTimer posts ticks through the static MyWeakHandler, which locks
 * the label and shows the remaining seconds until it is restored. Submit checks the code, that a
 * code request has succeeded, and the password, then sends them through RequestUtils.forgotPwd and
 * finishes on success. onCreate must run before any countdown, because initTimer reads the
 * myWeakHandler that onCreate assigns.
 */
package com.dratavio.yj.ui.activity.setting;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.TextChangedListener;
import com.telvanex.util.WeakHandler;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.ui.activity.BaseInputActivity;
import com.dratavio.yj.ui.widget.timer.CountDownTimer;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

public class ForgetPwdActivity extends BaseInputActivity {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_verificationCode)
    public EditText etVerificationCode;
    @BindView(R.id.tv_verificationCode)
    public TextView tvVerificationCode;
    @BindView(R.id.et_pwd)
    public EditText etPwd;

    /**
     * Message codes for MyWeakHandler: TIMER_ING_TYPE carries the remaining milliseconds in obj,
     * and TIMER_END_TYPE carries nothing.
     */
    public static final int TIMER_ING_TYPE = 1;
    public static final int TIMER_END_TYPE = 2;
    public CountDownTimer countDownTimer;
    /**
     * Static, so each onCreate replaces it; initTimer copies the current instance into a local
     * before building the timer.
     */
    public static MyWeakHandler myWeakHandler;
    /**
     * Set only after a successful code request; until then submit stops with a toast.
     */
    public boolean getVcodeSuccess = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);

        initView();
        initListener();
        // Assigned after the views are bound and the listeners set; nothing posts to it until a
        // code request succeeds.
        myWeakHandler = new MyWeakHandler(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("忘记密码");
        ivRight.setVisibility(View.GONE);
    }

    private void initListener() {
        TextChangedListener.StringWatcher(etPwd);
        TextChangedListener.inputLimitSpaceWrap(20, etPwd);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Caps the number at 14 characters when it starts with "+" (room for "+86" and 11
            // digits) and at 11 otherwise. For example, typing a 12th digit gives "138001380001",
            // which is cut back to "13800138000". The setText call fires this watcher again, but
            // the text is then within the limit, so nothing more happens.
            @Override
            public void afterTextChanged(Editable s) {
                String etPhoneString = getStringText(etPhone);
                String etCodeString = getStringText(etVerificationCode);
                LogUtils.D(TAG, "afterTextChanged etPhone string=" + etPhoneString);
                if (etPhoneString.startsWith("+") && etPhoneString.length() > 14) {//表示有+86
                    etPhoneString = etPhoneString.substring(0, 14);
                    etPhone.setText(etPhoneString);
                    // Places the cursor after the shortened text so typing continues at the end.
                    moveCursorEnd(etPhone);
                } else if (!etPhoneString.startsWith("+") && etPhoneString.length() > 11) {
                    etPhoneString = etPhoneString.substring(0, 11);
                    etPhone.setText(etPhoneString);
                    moveCursorEnd(etPhone);
                }
            }
        });

        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                String etPhoneString = getStringText(etPhone);
                LogUtils.D(TAG, "afterTextChanged etPhone string=" + etPhoneString);

                String etCodeString = getStringText(etVerificationCode);
            }
        });
    }

    /**
     * Clicks arrive through the debounced listeners that the binding class attaches.
     */
    @OnClick({R.id.iv_left, R.id.tv_verificationCode, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_verificationCode:
                getVerificationCode();
                break;
            case R.id.btn_submit:
                String etPhoneString = etPhone.getText().toString();
                String etCodeString = getStringText(etVerificationCode);
                // Checks run in a fixed order, and each failure shows its own toast: a code was
                // entered, a code request succeeded, a password was entered, and the password is
                // at least 6 characters. A 5-character password stops only at the last check.
                if (!StringUtils.isBlank(etCodeString)) {
                    if (getVcodeSuccess) {
                        String etPwdString = getStringText(etPwd);
                        if (!StringUtils.isBlank(etPwdString)) {
                            if (etPwdString.length() >= 6)  {
                                // The dialog is shown only while activity from the base class is
                                // alive; both callbacks still call dismissDialog.
                                if (activity != null && !activity.isDestroyed()) {
                                    DialogUtils.showDialog(activity, "提交中....");
                                }

                                // Removes the leading "+86" so the server gets the bare number:
                                // "+86" followed by 11 digits becomes those 11 digits.
                                if (etPhoneString.startsWith("+86")) {
                                    etPhoneString = etPhoneString.substring(3);
                                }
                                RequestUtils.forgotPwd(etPhoneString, etCodeString, etPwdString, new OkHttpRequestListener() {
                                    @Override
                                    public void onFail(Call call, Exception e) {
                                        DialogUtils.dismissDialog();
                                        ToastUtils.showToast("网络连接失败，请稍后重试");
                                    }

                                    @Override
                                    public void onResponse(Call call, BaseRespBean bean, String responseString) {
                                        DialogUtils.dismissDialog();
                                        if (bean == null) {
                                            ToastUtils.showToast("网络连接失败，请稍后重试");
                                        } else {
                                            if (bean.isRequestSuccess()) {
                                                ToastUtils.showToastPass(bean.getToastErrmsg());
                                                finish();
                                            }
                                            ToastUtils.showToastPass(bean.getToastErrmsg());
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.showToastPass("新密码不能小于6位");
                            }
                        } else {
                            ToastUtils.showToastPass("请输入新密码");
                        }
                    } else {
                        ToastUtils.showToastPass("请先获取验证码");
                    }
                } else {
                    ToastUtils.showToastPass("请输入验证码");
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // Trimmed first and then stripped of "+86", so "+8613800138000" is sent as "13800138000".
        // No length or blank check happens before the request.
        String phoneNumber = etPhone.getText().toString().trim();
        if (phoneNumber.startsWith("+86")) {
            phoneNumber = phoneNumber.substring(3);
        }
        DialogUtils.showDialog(this, "正在获取验证码");
        RequestUtils.getVerificationCode(phoneNumber, true, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                ToastUtils.showToastPass("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseRespBean beanT, String responseString) {
                LogUtils.D(TAG, "getVerificationCode, " + beanT.toString() + "result:" + responseString);
                DialogUtils.dismissDialog();

                // Success starts a 60000 ms countdown that ticks every 1000 ms and sets
                // getVcodeSuccess. Failure shows the server message and leaves the label
                // clickable.
                if (beanT.isRequestSuccess()) {
                    initTimer(60000L);
                    getVcodeSuccess = true;
                } else {
                    ToastUtils.showToastPass(beanT.getToastErrmsg());
                }
            }
        });
    }

    /**
     * Builds and starts a CountDownTimer whose ticks and finish are posted as messages to the
     * handler instead of touching views directly, so all label updates happen in
     * MyWeakHandler.handleMessage.
     */
    private void initTimer(long timer) {
        // Captured once, so a later onCreate that replaces the static field does not redirect this
        // timer.
        final MyWeakHandler handler = myWeakHandler;
        countDownTimer = new CountDownTimer(timer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.D(TAG, "onResume CountDownTimer onTick=" + millisUntilFinished + ",isMainThread=" + isMainThread());
                Message msg = handler.obtainMessage();
                msg.what = TIMER_ING_TYPE;
                // Boxed to a Long so handleMessage can unbox it with a (long) cast.
                msg.obj = millisUntilFinished;
                handler.sendMessage(msg);
            }

            @Override
            public void onFinish() {
                LogUtils.D(TAG, "onResume CountDownTimer onFinish isMainThread=" + isMainThread());

                Message msg = handler.obtainMessage();
                msg.what = TIMER_END_TYPE;
                handler.sendMessage(msg);
            }
        };

        countDownTimer.start();
    }

    /**
     * Receives the timer messages and updates tvVerificationCode on the target activity; messages
     * with any other what value are ignored.
     */
    private static class MyWeakHandler extends WeakHandler<ForgetPwdActivity> {
        private MyWeakHandler(ForgetPwdActivity target) {
            super(target);
        }

        @Override
        public void handleMessage(Message msg, ForgetPwdActivity target) {
            // The target can arrive null, and the message is then dropped.
            if (null == target) return;

            switch (msg.what) {
                case TIMER_ING_TYPE:
                    long millisUntilFinished = (long) msg.obj;

                    // Integer division truncates, so 59500 ms remaining shows "59". The label
                    // becomes unclickable so no new request can start while counting.
                    target.tvVerificationCode.setText(String.valueOf((int)(millisUntilFinished / 1000)));
                    target.tvVerificationCode.setTextColor(Color.parseColor("#d2d2d2"));
                    target.tvVerificationCode.setClickable(false);
                    break;
                case TIMER_END_TYPE:
                    // Makes the label clickable again and restores its resource text and colour,
                    // which allows another code request.
                    target.tvVerificationCode.setClickable(true);
                    target.tvVerificationCode.setText(target.getResources().getString(R.string.get_verification_code));
                    target.tvVerificationCode.setTextColor(ContextCompat.getColor(target, R.color.earth_yellow_color));
                    break;
            }
        }
    }
}
