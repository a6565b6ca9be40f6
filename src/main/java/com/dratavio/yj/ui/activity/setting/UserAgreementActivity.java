/*
 * Shows fixed agreement text in a reused message-detail layout, with the date and message-title
 * rows hidden. The int extra "type" chooses between the terms alone and the terms followed by the
 * privacy sections. Any value other than 1, including a missing extra, gives the combined text.
 */
package com.dratavio.yj.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.BaseActivity;

/**
 * The user agreement (type 1) or, by default, the user agreement together with the privacy policy.
 */
public class UserAgreementActivity extends BaseActivity {
    /**
     * Sections one and two. PRIVACY holds sections three and four, so appending it after TERMS
     * keeps the numbering continuous.
     */
    private static final String TERMS = "一、服务内容\n本应用为医护人员提供课程、资讯、考试与交流服务。付费内容购买后在有效期内可反复学习，虚拟商品一经售出不予退款。\n\n"
            + "二、账号使用\n请使用本人手机号注册并妥善保管账号，不得转让、出借或用于违法用途；发布的内容须真实合法，不得侵犯他人权益。\n\n";
    private static final String PRIVACY = "三、个人信息\n我们仅收集提供服务所必需的信息：手机号（登录）、昵称头像与职业信息（个人资料）、学习与答题记录（进度与证书）、设备信息（安全与统计）。"
            + "相机、麦克风、存储权限只在您使用相应功能时申请。\n\n四、您的权利\n您可在“我的”中查看、修改个人信息，可随时退出登录；未经您同意，我们不会向第三方提供您的个人信息。";

    /**
     * Pass 1 for the terms only. Any other number shows both texts under the combined title.
     */
    public static void startActivity(Context context, int type) {
        context.startActivity(new Intent(context, UserAgreementActivity.class).putExtra("type", type));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_detail);
        initView();
    }

    @Override
    public void initView() {
        // A missing extra reads as 0, so a plain start with no extra shows the combined text.
        boolean termsOnly = getIntent().getIntExtra("type", 0) == 1;
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(termsOnly ? "用户协议" : "用户协议与隐私政策");
        findViewById(R.id.iv_right).setVisibility(View.GONE);
        findViewById(R.id.tv_create_time).setVisibility(View.GONE);
        findViewById(R.id.tv_message_detail_title).setVisibility(View.GONE);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        TextView content = findViewById(R.id.tv_detail_content);
        // The text sits in a plain TextView, so this movement method is what makes long content
        // scrollable.
        content.setMovementMethod(new ScrollingMovementMethod());
        content.setText(termsOnly ? TERMS : TERMS + PRIVACY);
    }
}
