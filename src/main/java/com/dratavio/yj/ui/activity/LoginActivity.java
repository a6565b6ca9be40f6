/*
 * Runs the login screen: SMS-code login and password login share one page, with one-tap login
 * through OneKeyLoginManager and a third-party login entry through RequestUtils.wechatUmengLogin.
 * onCreate binds the views, installs input listeners, registers a broadcast receiver and the
 * static handler, then either shows the user-agreement dialog or starts one-tap login through
 * bindUI. Most buttons first check the stored agreement flag; when it is unset they show the
 * dialog again and drop the click. A successful code request starts a 60-second CountDownTimer
 * whose ticks go through the static handler, which relabels and locks the send-code button. Login
 * requests go through RequestUtils, and the move to the next screen is left to onEventMainThread
 * when a SignLoginChangeEvent arrives.
 */
package com.dratavio.yj.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.NetWorkUtil;
import com.telvanex.util.StringUtils;
import com.telvanex.util.TextChangedListener;
import com.telvanex.util.WeakHandler;
import com.umeng.socialize.UMShareAPI;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.config.Constants;
import com.dratavio.yj.event.CommonDialogInterface;
import com.dratavio.yj.event.MyLisenceBroadcastReceiver;
import com.dratavio.yj.event.SignLoginChangeEvent;
import com.dratavio.yj.ui.activity.choice_role.ChoiceInterestedActivity;
import com.dratavio.yj.ui.activity.choice_role.ChoiceRoleActivity;
import com.dratavio.yj.ui.activity.setting.BindAccountActivity;
import com.dratavio.yj.ui.activity.setting.ForgetPwdActivity;
import com.dratavio.yj.ui.activity.setting.UserAgreementActivity;
import com.dratavio.yj.ui.widget.timer.CountDownTimer;
import com.dratavio.yj.util.AbScreenUtils;
import com.dratavio.yj.util.ConfigUtils;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppToastHelper;
import com.dratavio.yj.utils.SdkInitUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

/**
 * 用户登录
 *
 */
public class LoginActivity extends BaseInputActivity {

    /**
     * Message "what" codes shared by the timer callbacks and MyWeakHandler.handleMessage; a
     * TIMER_ING_TYPE message carries the milliseconds left in obj, and a TIMER_END_TYPE message
     * carries no payload.
     */
    public static final int TIMER_ING_TYPE = 1;//倒计时进行中
    public static final int TIMER_END_TYPE = 2;//倒计时完成
    /**
     * Static and replaced on each onCreate, so timer messages go to the most recently created
     * LoginActivity. onDestroy sets it to null only if it still belongs to that instance.
     */
    public static MyWeakHandler myWeakHandler;
    /**
     * Copy of the handler this instance created, kept so onDestroy can tell whether the static
     * field still points at it.
     */
    private MyWeakHandler ownWeakHandler;
    /**
     * Static flag that this file sets to false before password, code, video and third-party login
     * attempts; nothing here sets it back to true.
     */
    public static boolean isOpenLoginActiivty;

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_vcode_indicator)
    public TextView tvVcodeIndicator;
    @BindView(R.id.view_vcode_indicator)
    public View viewVcodeIndicator;
    @BindView(R.id.tv_pwd_indicator)
    public TextView tvPwdIndicator;
    @BindView(R.id.view_pwd_indicator)
    public View viewPwdIndicator;
    @BindView(R.id.et_vcode_telnum)
    public EditText etVcodeTelnum;
    @BindView(R.id.et_verification_code)
    public EditText etVerificationCode;
    @BindView(R.id.tv_verification_code)
    public TextView tvVerificationCode;
    @BindView(R.id.ll_vcode_login_input)
    public LinearLayout llVcodeLoginInput;
    @BindView(R.id.et_pwd_telnum)
    public EditText etPwdTelnum;
    @BindView(R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.tv_forget_pwd)
    public TextView tvForgetPwd;
    @BindView(R.id.ll_pwd_login_input)
    public LinearLayout llPwdLoginInput;
    @BindView(R.id.iv_privacy_check)
    public ImageView ivPrivacyCheck;
    @BindView(R.id.tv_user_agreement)
    public TextView tvUserAgreement;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.rl_vcode_nosign_tip)
    public RelativeLayout rlVcodeNosignTip;

    /**
     * 0 selects SMS-code login and 1 selects password login; the two indicator tabs switch it, and
     * it is passed unchanged to RequestUtils.userLogin.
     */
    public int         loginType = 0;
    /**
     * Assigned a new timer on each successful code request; onDestroy finishes and cancels
     * whichever timer is held at that moment.
     */
    public CountDownTimer countDownTimer;
    public boolean                 getVcodeSuccess = false;
    //接收Lisence　广播
    public MyLisenceBroadcastReceiver mReceiver;
    /*授权页是否已拉起*/
    public boolean  isOpenAuth;
    /**
     * Callbacks for the user-agreement dialog; both paths end in bindUI, so one-tap login is
     * attempted whether or not the user accepts.
     */
    public CommonDialogInterface userargumentDialogCallback = new CommonDialogInterface() {
        @Override
        public void onBottonYesClick() {
            // Storing true is what lets every later getShowUserArgment check pass, so the guarded
            // buttons stop reopening the dialog.
            DeviceDataShare.getInstance().settShowUserArgment(true);
            SdkInitUtils.getInstence().initSdk(LoginActivity.this);
            bindUI();
        }

        @Override
        public void onBottonNoClick() {
            // On refusal the flag stays unset, so every guarded button shows the dialog again
            // until the user accepts.
            SdkInitUtils.getInstence().initJPush(LoginActivity.this,false);
            bindUI();
        }
    };


    /*启动登录界面*/
    private void bindUI() {
        // Initialises the one-tap SDK with the application context; the init callback decides
        // whether the auth page is opened or the back button is hidden.
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "", new InitListener() {
            @Override
            public void getInitStatus(final int _code, String _result) {
                try {
                    // The parsed object is not kept; if _result is not valid JSON the constructor
                    // throws, and neither branch below runs.
                    new JSONObject(_result);
                    // The portrait and landscape configs from ConfigUtils are set before
                    // openLoginActivity, so the page opens with them already in place.
                    if (1022==_code){
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getApplicationContext()), ConfigUtils.getCJSLandscapeUiConfig(getApplicationContext()));
                        openLoginActivity();
                    }else {
                        // Any other init code hides iv_left, whose click would otherwise run
                        // bindUI again.
                        ivLeft.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // 获取验证码
    private void getVerificationCode() {
        // A "+86" prefix is stripped before sending, so "+8612345678901" becomes "12345678901";
        // any other leading "+" prefix is sent unchanged.
        String phoneStr = etVcodeTelnum.getText().toString().trim();
        if (phoneStr.startsWith("+86")){
            phoneStr = phoneStr.substring(3);
        }
        // The progress dialog is dismissed in both onResponse and onFail, so it closes whether the
        // request succeeds or fails.
        DialogUtils.showDialog(this, "正在获取验证码", true);
        RequestUtils.getVerificationCode(phoneStr, false, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String resultStr) {
                LogUtils.D(TAG, "getVerificationCode, " + baseRespBean.toString() + "result:" + resultStr);
                DialogUtils.dismissDialog();
                if (baseRespBean.isRequestSuccess()) {
                    // 60 * 1000 = 60000 ms with a 1000 ms interval gives about sixty ticks, each
                    // posting the remaining time to the handler.
                    initTimer(60 * 1000);
                    // Set only when the server reports success. Login in code mode checks this
                    // flag and a non-blank code field.
                    getVcodeSuccess = true;
                } else {
                    // Shows the server's message; getVcodeSuccess keeps its old value, so an
                    // earlier successful request still counts.
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                ToastUtils.showToastPass("网络连接失败，请稍后重试");
            }
        });
    }

    /**
     * Called from onCreate after ButterKnife.bind, because every watcher below reads or rewrites
     * the bound EditTexts.
     */
    private void initListener() {
        //电话输入框 输入限制手机号码
        TextChangedListener.InputLimitRegular(etVcodeTelnum, etPwdTelnum);
        //密码显示为 点
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //长度限制 20
        TextChangedListener.inputLimitSpaceWrap(20,etPwd);
        //长度限制 带字符
        TextChangedListener.StringWatcher(etPwd);

        // Caps the code-tab phone field at 14 characters when it starts with "+" (room for "+86"
        // plus 11 digits) and at 11 characters otherwise.
        etVcodeTelnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etPhone = getStringText(etVcodeTelnum);
                getStringText(etVerificationCode);
                LogUtils.D(TAG, "afterTextChanged etPhone string=" + etPhone);
                if (etPhone.startsWith("+")) {
                    // For example a 16-character "+861234567890123" is cut to its first 14
                    // characters; the setText triggers afterTextChanged once more, but the new
                    // length is within the limit, so no further rewrite happens.
                    if (etPhone.length() > 14){
                        String etPhoneSubString = etPhone.substring(0, 14);
                        etVcodeTelnum.setText(etPhoneSubString);
                        // setText puts the cursor back at the start, so it is moved to the end to
                        // let typing continue.
                        moveCursorEnd(etVcodeTelnum);
                    }
                }else {
                    if (etPhone.length() > 11){
                        String etPhoneSubString = etPhone.substring(0, 11);
                        etVcodeTelnum.setText(etPhoneSubString);
                        //把光标移动到最后
                        moveCursorEnd(etVcodeTelnum);
                    }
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
                String etPhone = getStringText(etVcodeTelnum);
                LogUtils.D(TAG, "afterTextChanged etPhone string=" + etPhone);

                getStringText(etVerificationCode);

            }
        });

        // Applies the same 14-or-11 length rule to the password tab's phone field.
        etPwdTelnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etPhone = getStringText(etPwdTelnum);
                getStringText(etPwd);
                LogUtils.D(TAG, "afterTextChanged etPhone string=" + etPhone);
                if (etPhone.startsWith("+")) {
                    if (etPhone.length() > 14){
                        String etPhoneSubString = etPhone.substring(0, 14);
                        etPwdTelnum.setText(etPhoneSubString);
                        moveCursorEnd(etPwdTelnum);
                    }
                }else {
                    if (etPhone.length() > 11){
                        String etPhoneSubString = etPhone.substring(0, 11);
                        etPwdTelnum.setText(etPhoneSubString);
                        //把光标移动到最后
                        moveCursorEnd(etPwdTelnum);
                    }
                }
            }
        });
    }

    /**
     * Routes by stored profile state: a job id of 0 goes to ChoiceRoleActivity, else an interest
     * set of 0 goes to ChoiceInterestedActivity with 1, else MainActivity opens. finish runs in
     * every case, so Back does not return to login.
     */
    private void jumpNestActivity() {
        if (DeviceDataShare.getInstance().getJobId() == 0) {
            ChoiceRoleActivity.startActivity(activity);
        } else if (DeviceDataShare.getInstance().getInterestSet() == 0) {
            ChoiceInterestedActivity.startActivity(activity, 1);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }

        finish();
    }

    /**
     * Ticks every 1000 ms and posts to the static handler rather than touching views, so updates
     * reach whichever LoginActivity owns the handler and are dropped once it is null.
     */
    private void initTimer(long millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.D(TAG, "onResume CountDownTimer onTick=" + millisUntilFinished + ",isMainThread=" + isMainThread());
                if (myWeakHandler != null) {
                    Message message = myWeakHandler.obtainMessage();
                    message.what = TIMER_ING_TYPE;
                    // millisUntilFinished is boxed to a Long here and unboxed by the (long) cast
                    // in handleMessage.
                    message.obj = millisUntilFinished;
                    myWeakHandler.sendMessage(message);
                }
            }

            @Override
            public void onFinish() {
                LogUtils.D(TAG, "onResume CountDownTimer onFinish isMainThread=" + isMainThread());
                if (myWeakHandler != null) {
                    Message message = myWeakHandler.obtainMessage();
                    message.what = TIMER_END_TYPE;
                    myWeakHandler.sendMessage(message);
                }
            }
        };
        countDownTimer.start();
    }


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before initListener and every other view access, since all bound fields are
        // null until this call.
        ButterKnife.bind(this);

        initListener();
        mReceiver = new MyLisenceBroadcastReceiver(false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("zqcm.com.zqcm.yj");
        registerReceiver(mReceiver, filter);

        // The handler is created before the dialog or bindUI can run, so a code request made right
        // away already has a handler to post to.
        myWeakHandler = new MyWeakHandler(this);
        ownWeakHandler = myWeakHandler;

        // The screen starts in code mode to match loginType 0: the no-sign tip is shown and the
        // forget-password link is hidden.
        rlVcodeNosignTip.setVisibility(View.VISIBLE);
        tvForgetPwd.setVisibility(View.GONE);
        DeviceDataShare.getInstance();

        // On first launch the agreement dialog is shown, and bindUI runs from its callbacks rather
        // than from here.
        if (!DeviceDataShare.getInstance().getShowUserArgment()){
            DialogUtils.showUserArgmentDialog(this,userargumentDialogCallback);
        }else {
            bindUI();
        }

        // The selected state of the privacy checkbox is the only agreement check that btn_login
        // and the third-party login read before anything else.
        ivPrivacyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPrivacyCheck.setSelected(!ivPrivacyCheck.isSelected());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // onFinish is called before cancel so a TIMER_END message is sent while the handler is
            // still set, which restores the send-code button; cancel then stops further ticks.
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (myWeakHandler != null && myWeakHandler == ownWeakHandler) {
            // The handler is static, so it is cleared only when it belongs to this instance. A
            // timer still running in another LoginActivity keeps updating its button.
            myWeakHandler = null;
        }

        unregisterReceiver(mReceiver);
    }

    @Subscribe
    @Override
    public void onEventMainThread(InfoChangeEvent info) {
        super.onEventMainThread(info);
        if (info == null){
            return;
        }
        if (info instanceof SignLoginChangeEvent) {
            //登录成功
            jumpNestActivity();
        }
    }

    @OnClick({R.id.iv_left, R.id.btn_login, R.id.tv_verification_code, R.id.login_vcode_indicator, R.id.login_pwd_indicator
            , R.id.tv_user_agreement, R.id.tv_forget_pwd,R.id.tv_synthesize_operation,R.id.tv_video_apply})
    public void onViewClicked(View view) {
        // Every case except iv_left and tv_user_agreement checks the stored agreement flag first;
        // btn_login checks the privacy box before it.
        switch (view.getId()) {
            case R.id.iv_left:

                // Runs one-tap initialisation again, which reopens the auth page when init returns
                // 1022.
                bindUI();
                break;
            // Switching tabs changes only loginType, visibility and colours; text typed in either
            // tab's fields is kept.
            case R.id.login_pwd_indicator:
                if (!DeviceDataShare.getInstance().getShowUserArgment()){
                    DialogUtils.showUserArgmentDialog(this,userargumentDialogCallback);
                    return;
                }
                // 显示密码登录
                loginType = 1;
                viewVcodeIndicator.setVisibility(View.INVISIBLE);
                viewPwdIndicator.setVisibility(View.VISIBLE);
                rlVcodeNosignTip.setVisibility(View.GONE);
                tvForgetPwd.setVisibility(View.VISIBLE);
                tvPwdIndicator.setTextColor(ContextCompat.getColor(this, R.color.title_item_selected));
                tvVcodeIndicator.setTextColor(ContextCompat.getColor(activity,R.color.common_text_color_dark));
                llVcodeLoginInput.setVisibility(View.GONE);
                llPwdLoginInput.setVisibility(View.VISIBLE);
                break;
            case R.id.login_vcode_indicator:
                if (!DeviceDataShare.getInstance().getShowUserArgment()){
                    DialogUtils.showUserArgmentDialog(this,userargumentDialogCallback);
                    return;
                }
                // 显示验证码登录
                loginType = 0;
                viewPwdIndicator.setVisibility(View.INVISIBLE);
                viewVcodeIndicator.setVisibility(View.VISIBLE);
                rlVcodeNosignTip.setVisibility(View.VISIBLE);
                tvForgetPwd.setVisibility(View.GONE);
                tvVcodeIndicator.setTextColor(ContextCompat.getColor(this, R.color.title_item_selected));
                tvPwdIndicator.setTextColor(ContextCompat.getColor(activity, R.color.common_text_color_dark));
                llPwdLoginInput.setVisibility(View.GONE);
                llVcodeLoginInput.setVisibility(View.VISIBLE);
                break;
            // While a countdown runs the handler has made this view unclickable, so a second
            // request cannot start until TIMER_END.
            case R.id.tv_verification_code:
                if (!DeviceDataShare.getInstance().getShowUserArgment()){
                    DialogUtils.showUserArgmentDialog(this,userargumentDialogCallback);
                    return;
                }
                getVerificationCode();
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(LoginActivity.this, UserAgreementActivity.class));
                break;
            // Checks run in this order: privacy box, stored agreement, then network. When the
            // network is unavailable or isOpenNoNetWork is set, the click does nothing and shows
            // no message.
            case R.id.btn_login:
                if (!ivPrivacyCheck.isSelected()){
                    AppToastHelper.showShort("请先阅读并同意协议");
                    return;
                }

                if (!DeviceDataShare.getInstance().getShowUserArgment()){
                    DialogUtils.showUserArgmentDialog(this,userargumentDialogCallback);
                    return;
                }

                if (new NetWorkUtil(this).isNetWorkAvailable() && !NetWorkUtil.isOpenNoNetWork){
                    isOpenLoginActiivty=false;
                    // Password mode rejects a blank password and any password under 6 characters,
                    // so "12345" is refused and "123456" passes; the phone field is not checked
                    // here.
                    if (loginType == 1) {
                        String phoneStr = getStringText(etPwdTelnum);
                        String pwdStr   = getStringText(etPwd);
                        if (StringUtils.isBlank(pwdStr)) {
                            ToastUtils.showToastPass("请输入密码");
                            return;
                        }
                        if (pwdStr.length() < 6) {
                            ToastUtils.showToastPass("密码不能小于6位");
                            return;
                        }
                        DialogUtils.showDialog(this, "", true);
                        if (phoneStr.startsWith("+86")){
                            phoneStr = phoneStr.substring(3);
                        }
                        RequestUtils.userLogin(activity, phoneStr, pwdStr, loginType, new OkHttpRequestListener() {
                            @Override
                            public void onResponse(Call call, BaseRespBean baseRespBean, String resultStr) {
                                // Both fields are cleared on any server response, successful or
                                // not; moving to the next screen is left to onEventMainThread.
                                etPwdTelnum.setText("");
                                etPwd.setText("");
                            }

                            @Override
                            public void onFail(Call call, Exception e) {

                            }
                        });
                    } else if (loginType == 0) {
                        // Code mode checks for a blank code before getVcodeSuccess, so an empty
                        // field reports the missing code even when no code was requested.
                        String phoneStr = getStringText(etVcodeTelnum);
                        String vcStrString = getStringText(etVerificationCode);
                        if (StringUtils.isBlank(vcStrString)) {
                            ToastUtils.showToastPass("请输入验证码");
                            return;
                        }
                        if (!getVcodeSuccess){
                            ToastUtils.showToastPass("请先获取验证码");
                            return;
                        }

                        DialogUtils.showDialog(this, "", true);
                        if (phoneStr.startsWith("+86")){
                            phoneStr = phoneStr.substring(3);
                        }

                        RequestUtils.userLogin(activity, phoneStr, vcStrString, loginType, new OkHttpRequestListener() {
                            @Override
                            public void onResponse(Call call, BaseRespBean baseRespBean, String resultStr) {
                                etVcodeTelnum.setText("");
                                etVerificationCode.setText("");
                            }

                            @Override
                            public void onFail(Call call, Exception e) {

                            }
                        });
                    } else {
                        jumpNestActivity();
                    }
                }
                break;
            case R.id.tv_forget_pwd:
                if (!DeviceDataShare.getInstance().getShowUserArgment()){
                    DialogUtils.showUserArgmentDialog(this,userargumentDialogCallback);
                    return;
                }
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.tv_video_apply:
                if (!DeviceDataShare.getInstance().getShowUserArgment()){
                    DialogUtils.showUserArgmentDialog(this,userargumentDialogCallback);
                    return;
                }
                isOpenLoginActiivty=false;
                // Runs only when the named package is installed; it opens
                // Constants.mJumpLisenceUri in a new task and closes the dialog right after
                // startActivity returns.
                if (DeviceUtils.isAppInstalled(activity,"com.dratavio.ysp")){
                    DialogUtils.showDialog(activity,"",true);
                    Intent intentxyd = new Intent();
                    intentxyd.setData(Uri.parse(Constants.mJumpLisenceUri));
                    intentxyd.putExtra("","");
                    intentxyd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentxyd);
                    DialogUtils.dismissDialog();
                }else {
                    ToastUtils.showToastPass("医视屏还未下载,请到各大应用市场进行下载");
                }
                break;
            case R.id.tv_synthesize_operation:
                if (!DeviceDataShare.getInstance().getShowUserArgment()){
                    DialogUtils.showUserArgmentDialog(this,userargumentDialogCallback);
                    return;
                }
                // Needs the privacy box to be ticked; isBindBoolean is reset to false before the
                // login request is started.
                if (ivPrivacyCheck.isSelected()){
                    isOpenLoginActiivty=false;
                    BindAccountActivity.isBindBoolean=false;
                    RequestUtils.wechatUmengLogin(activity);
                }else {
                    AppToastHelper.showShort("请先阅读并同意协议");
                }

                break;
        }
    }

    /**
     * 调用umshare的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to UMShareAPI after the base class handles it, so its pending
        // login flow receives the result.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static so it holds no strong reference to the activity; handleMessage receives the activity
     * through WeakHandler and returns early when none is available.
     */
    private static class MyWeakHandler extends WeakHandler<LoginActivity> {

        private MyWeakHandler(LoginActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg, LoginActivity uiObj) {
            if (uiObj == null) {
                return;
            }
            switch (msg.what) {
                case TIMER_ING_TYPE:
                    long timeLeft = (long) msg.obj;
                    // Whole seconds are shown, truncated: 59400 ms left displays "59".
                    uiObj.tvVerificationCode.setText(String.valueOf((int) (timeLeft / 1000)));
                    uiObj.tvVerificationCode.setBackgroundResource(R.drawable.shape_btn_gary_solid_4dp);
                    uiObj.tvVerificationCode.setTextColor(Color.parseColor("#d2d2d2"));
                    // Grey styling and setClickable(false) lock the send-code button until a
                    // TIMER_END_TYPE message restores it.
                    uiObj.tvVerificationCode.setClickable(false);
                    break;
                case TIMER_END_TYPE:
                    // Restores the clickable state, the send_verification_code label and the
                    // normal style.
                    uiObj.tvVerificationCode.setClickable(true);
                    uiObj.tvVerificationCode.setText(uiObj.getResources().getString(R.string.send_verification_code));
                    uiObj.tvVerificationCode.setBackgroundResource(R.drawable.selector_btn_white_solid_stroke_4dp);
                    uiObj.tvVerificationCode.setTextColor(ContextCompat.getColor(uiObj, R.color.lightColorPrimary));
                    break;
            }
        }
    }

    /*启动登录窗口*/
    private void openLoginActivity() {

        // The first listener reports whether the auth page opened, with 1000 meaning it did; any
        // other code shows _result as a toast. The second listener reports what the user did on
        // that page.
        OneKeyLoginManager.getInstance().openLoginAuth(false,new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int _code, String _result) {
                if (1000==_code){
                    isOpenAuth = true;
                    Log.e("VVV","拉起授权页成功："+" _code=="+_code+"   _result=="+_result);
                }else {
                    Log.e("VVV","拉起授权页失败："+" _code=="+_code+"   _result=="+_result);
                    AbScreenUtils.showToast(getApplicationContext(),_result);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int _code, String _result) {

                // Code 1011 means the user left the auth page, code 1000 carries a token in
                // _result, and any other code is only logged.
                if (1011 == _code) {
                    //用户从授权页返回
                    isOpenAuth = false;
                    Log.e("VVV","用户点击授权页返回："+" _code=="+_code+"   _result=="+_result);
                } else if (1000 == _code) {
                    Log.e("VVV","用户点击登录获取token成功："+" _code=="+_code+"   _result=="+_result);
                    try {
                        JSONObject jsonObject = new JSONObject(_result);
                        // getString throws JSONException when there is no "token" key, and then
                        // login is skipped.
                        String token = jsonObject.getString("token");
                        login(token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("VVV","用户点击登录获取token失败："+" _code=="+_code+"   _result=="+_result);
                }
            }
        });
    }
    /**
     * Passes the one-tap token to RequestUtils.loginTypeOneKey; no result is handled here.
     */
    private void login(String token){
        RequestUtils.loginTypeOneKey(token);
    }

    private void startResultActivity(int _code, String _errMsg, long _time) {
        //关闭授权页
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
        isOpenAuth = false;
    }

}
