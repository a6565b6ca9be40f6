/*
 * Shows a password form by reusing the reset-password layout with its phone and code parts hidden.
 * The two entries are checked on the device first, and only then is the new password sent with
 * RequestUtils.userSetPwd. On success a toast is shown and the screen closes. The layout's
 * verification-code box is repurposed as the confirmation field.
 */
package com.dratavio.yj.ui.activity.setting;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.telvanex.util.TextChangedListener;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.ui.activity.BaseInputActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

/**
 * Sets or changes the signed-in user's login password: the new one entered twice.
 */
public class SettingPwdActivity extends BaseInputActivity {
    public EditText etPwd;
    public EditText etPwdAgain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the reset-password form without its phone and code parts
        setContentView(R.layout.activity_forget_pwd);
        initView();
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("设置密码");
        findViewById(R.id.iv_right).setVisibility(View.GONE);
        findViewById(R.id.et_phone).setVisibility(View.GONE);
        findViewById(R.id.tv_verificationCode).setVisibility(View.GONE);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        etPwd = findViewById(R.id.et_pwd);
        // The layout has no second password box, so the verification-code field becomes the
        // confirmation entry, and its hint is replaced just below.
        etPwdAgain = findViewById(R.id.et_verificationCode);
        etPwd.setHint("请输入新密码（6-20位）");
        etPwdAgain.setHint("请再次输入新密码");
        // Both fields get the same setup: masked input, and the input limit of 20 that forms the
        // upper end of the 6-20 range in the hint.
        for (EditText et : new EditText[]{etPwd, etPwdAgain}) {
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            TextChangedListener.inputLimitSpaceWrap(20, et);
        }
    }

    private void submit() {
        String pwd = getStringText(etPwd);
        // An empty entry and a short one get different messages, for example "abc" (length 3) gets
        // the too-short toast. No upper bound is checked here because initView already caps input
        // at 20.
        if (pwd.length() < 6) {
            ToastUtils.showToastPass(pwd.isEmpty() ? "请输入新密码" : "新密码不能小于6位");
            return;
        }
        // The confirmation must match exactly as returned by getStringText, so "abc123" and
        // "abc124" stop here before any request is sent.
        if (!pwd.equals(getStringText(etPwdAgain))) {
            ToastUtils.showToastPass("两次输入的密码不一致");
            return;
        }
        // The progress dialog goes up before the request. On success, finish() closes this screen
        // right after the toast.
        DialogUtils.showDialog(activity, "提交中....");
        RequestUtils.userSetPwd(pwd, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                ToastUtils.showToastPass("密码设置成功");
                finish();
            }

            @Override
            public void onFail(Call call, Exception e) {
                // userSetPwd has already shown the server's message
            }
        });
    }
}
