/*
 * Shows the about page by reusing the message-detail layout: the title slot holds the app name,
 * the time slot holds the version, and the content slot holds a tappable agreement link.
 */
package com.dratavio.yj.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvanex.util.DeviceUtils;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.BaseActivity;

/**
 * About: the app name, its version and the way to the user agreement.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout as BindAccountActivity, with its views used for different content.
        setContentView(R.layout.activity_my_message_detail);
        initView();
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("关于我们");
        findViewById(R.id.iv_right).setVisibility(View.GONE);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_message_detail_title)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_create_time)).setText("当前版本：V" + DeviceUtils.getVersionName(this));
        TextView agreement = findViewById(R.id.tv_detail_content);
        agreement.setText("《用户协议与隐私政策》");
        // Opens UserAgreementActivity with argument 1.
        agreement.setOnClickListener(v -> UserAgreementActivity.startActivity(this, 1));
    }
}
