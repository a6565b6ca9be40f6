/*
 * Pending-payment screen that shows the price passed in, lets the user pick one of two payment
 * channels and places the order through RequestUtils. onCreate sets the layout and binds views
 * before initView, which reads the order details from the intent and defaults payType to "wechat".
 * The channel rows switch the check icons and payType. The pay button shows a progress dialog,
 * then picks a balance top-up, a VIP-card gift order or a course order from payPage and
 * giveFriendsType. payType is the state shared between the channel clicks and the pay click.
 */
package com.dratavio.yj.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.request.RequestUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * description：待支付
 */
public class UnpaidBuyActivity extends BaseActivity {
    public final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_pay_price)
    public TextView tvPayPrice;
    @BindView(R.id.iv_pay_wechat_select)
    public ImageView ivPayWechatSelect;
    @BindView(R.id.iv_pay_alipay_select)
    public ImageView ivPayAlipaySelect;

    public Intent intent;

    public String payType;
    public String courseID;
    public String courseNum;
    public String coursePrice;
    public String couponID;
    public String subjectID;
    public String userScore;
    public Boolean isGiveFriends;
    public String giveFriendsType;
    public String payPage;

    @Subscribe
    @Override
    public void onEventMainThread(InfoChangeEvent event) {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unpaid_buy);
        // Binding must come before initView, which writes to the bound views at once.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        tvTitle.setText("待支付");
        ivRight.setVisibility(View.GONE);
        intent = getIntent();
        coursePrice = intent.getStringExtra("coursePrice");
        courseID = intent.getStringExtra("courseID");
        courseNum = intent.getStringExtra("courseNum");
        couponID = intent.getStringExtra("couponID");
        subjectID = intent.getStringExtra("subjectID");
        userScore = intent.getStringExtra("score");
        // Defaults to false when the extra is absent.
        isGiveFriends = intent.getBooleanExtra("isGiveFriends", false);
        giveFriendsType = intent.getStringExtra("giveFriendsType");
        // A value of "balance" turns the pay button into a balance top-up instead of a course
        // order.
        payPage = intent.getStringExtra("payPage");
        // 默认选择微信支付
        payType = "wechat";
        // Drops the first character: "$30" shows "30". A null price throws a NullPointerException,
        // and an empty price throws, since substring(1, 0) is out of range.
        tvPayPrice.setText(coursePrice.substring(1, coursePrice.length()));
    }

    @OnClick({R.id.iv_left, R.id.btn_pay, R.id.ll_pay_wechat, R.id.ll_pay_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_pay://支付
                // The dialog is shown before any request is chosen, so every one of the three
                // paths runs with it on screen.
                DialogUtils.showDialog(activity, "支付中....", true);
                if ("balance".equals(payPage)) {//余额充值
                    // The top-up amount is the price without its first character, the same text
                    // shown in tvPayPrice.
                    RequestUtils.balanceOrder(activity, coursePrice.substring(1, coursePrice.length()), payType);
                } else {//课程支付
                    if (TextUtils.equals("GiveFriendsVipCard", giveFriendsType)) {
                        // The score flag is "0" only for the string "0"; any other value,
                        // including null, sends "1". This path always passes true for the gift
                        // flag and does not use courseID or isGiveFriends.
                        RequestUtils.unifiedOrderForVipCard(activity, courseNum, couponID, subjectID, "0".equals(userScore) ? "0" : "1", payType, true);
                    } else {
                        RequestUtils.unifiedOrder(activity, courseID, courseNum, couponID, subjectID, "0".equals(userScore) ? "0" : "1", payType, isGiveFriends);
                    }
                }
                break;
            case R.id.ll_pay_wechat://微信支付
                // The two icons are always set as a pair, so only one shows selected and it
                // matches payType.
                ivPayWechatSelect.setImageResource(R.mipmap.icon_selected);
                ivPayAlipaySelect.setImageResource(R.mipmap.icon_unselect);
                payType = "wechat";
                break;
            case R.id.ll_pay_alipay://支付宝支付
                ivPayWechatSelect.setImageResource(R.mipmap.icon_unselect);
                ivPayAlipaySelect.setImageResource(R.mipmap.icon_selected);
                payType = "alipay";
                break;
        }
    }
}
