/*
 * Settings screen that sets the title, hides the right icon and reacts to the recommendation
 * switch, then sends taps to the bind-account, password, about and agreement screens. Sign-out
 * clears the stored user info, calls RequestUtils.bindJIGUANG(false), logs out of AppTIMManager,
 * resets VideoDownloadDpHelper and signs the Umeng profile off. It then opens LoginActivity and
 * closes both this screen and MainActivity.
 */
package com.dratavio.yj.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.config.BaseApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;
import com.dratavio.yj.R;
import com.dratavio.yj.helper.VideoDownloadDpHelper;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.tim.AppTIMManager;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.rl_setting_pwd)
    public RelativeLayout rlSettingPwd;
    @BindView(R.id.rmd_switch)
    public SwitchCompat rmdSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText("设置");
        ivRight.setVisibility(View.GONE);
        SettingActivity activity = this;
        // In the shown code the switch drives only a toast and analytics. The toast text follows
        // isChecked and appears after 500 ms through a Handler created on the UI thread, while the
        // click is reported to SensorsDataAutoTrackHelper at once.
        rmdSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            new Handler().postDelayed(() -> activity.runOnUiThread(() -> {
                ToastUtils.showToastPass1("精准推荐已" + (isChecked ? "开启" : "关闭"));
            }), 500);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_bind_account, R.id.rl_setting_pwd, R.id.btn_sign_out, R.id.tv_about,
            R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_bind_account:
                startActivity(new Intent(this, BindAccountActivity.class));
                break;
            case R.id.btn_sign_out:
                // Session state is cleared before navigating, so LoginActivity starts with no user
                // info stored.
                DeviceDataShare.getInstance().setUserInfo(null);
                RequestUtils.bindJIGUANG(false);
                AppTIMManager.logout(this);

                VideoDownloadDpHelper.setInstanceNull();
                //友盟登出
                MobclickAgent.onProfileSignOff();

                Intent intent = new Intent(this, LoginActivity.class);
                // setFlags replaces any existing flags and addFlags adds to them, so the intent
                // carries both SINGLE_TOP and CLEAR_TOP. An existing LoginActivity in the task is
                // brought forward, and the activities above it are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                // MainActivity is also finished through BaseApplication.appManager, so it does not
                // stay open behind the login screen.
                BaseApplication.appManager.finishActivity(MainActivity.class);
                break;
            case R.id.tv_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_setting_pwd:
                startActivity(new Intent(this, SettingPwdActivity.class));
                break;
            case R.id.tv_user_agreement:
                UserAgreementActivity.startActivity(this, 1);
                break;
        }
    }
}
