/*
 * Shows the phone number and WeChat binding state by reusing the message-detail layout's title and
 * content rows. The rows are redrawn from cached user info in onResume, and again after a
 * user-info update event triggers a fresh request. Tapping WeChat when it is not bound raises the
 * static isBindBoolean flag and starts the WeChat login; onDestroy clears the flag.
 */
package com.dratavio.yj.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvanex.event.InfoChangeEvent;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.event.UserInfoChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import okhttp3.Call;

/**
 * The accounts tied to the user: the phone number and WeChat, which can be bound here.
 */
public class BindAccountActivity extends BaseActivity {
    /** True while a WeChat sign-in started here binds the account instead of logging in. */
    public static boolean isBindBoolean;
    public TextView tvPhone;
    public TextView tvWechat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_detail);
        initView();
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("账号绑定");
        findViewById(R.id.iv_right).setVisibility(View.GONE);
        findViewById(R.id.tv_create_time).setVisibility(View.GONE);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        tvPhone = findViewById(R.id.tv_message_detail_title);
        tvWechat = findViewById(R.id.tv_detail_content);
        // the phone row changes the number (EditMobileActivity's change mode)
        tvPhone.setOnClickListener(v -> startActivity(new Intent(this, EditMobileActivity.class)));
        tvWechat.setOnClickListener(v -> {
            UserInfo.DataBean data = userData();
            // Does nothing when the account is already bound or when no user info is cached.
            if (data != null && TextUtils.isEmpty(data.getUnion_id())) {
                // Raised before the login starts, so the flag is already set when that sign-in
                // returns.
                isBindBoolean = true;
                RequestUtils.wechatUmengLogin(activity);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume so the rows follow any change made on other screens.
        showAccounts();
    }

    private UserInfo.DataBean userData() {
        UserInfo info = DeviceDataShare.getInstance().getUserInfo();
        return info == null ? null : info.getData();
    }

    private void showAccounts() {
        UserInfo.DataBean data = userData();
        String phone = data == null || data.getUserPhone() == null ? "" : data.getUserPhone();
        // An 11-character number such as "13812345678" is shown as "138****5678"; any other length
        // is shown in full, and a missing number is shown as empty.
        if (phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        tvPhone.setText("手机号：" + phone);
        boolean bound = data != null && !TextUtils.isEmpty(data.getUnion_id());
        tvWechat.setText(bound ? "微信：已绑定" : "微信：未绑定，点击绑定");
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        // posted by RequestUtils.wechatLogin once the server has bound the account
        if (event instanceof UserInfoChangeEvent && ((UserInfoChangeEvent) event).type == UserInfoChangeEvent.USER_INFO_UPDATE) {
            // The rows are redrawn only when this request answers; a failed request leaves them as
            // they were.
            RequestUtils.getUserInfo(new OkHttpRequestListener() {
                @Override
                public void onResponse(Call call, BaseRespBean bean, String result) {
                    showAccounts();
                }

                @Override
                public void onFail(Call call, Exception e) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The static flag is cleared so it does not outlive this screen.
        isBindBoolean = false;
        super.onDestroy();
    }
}
