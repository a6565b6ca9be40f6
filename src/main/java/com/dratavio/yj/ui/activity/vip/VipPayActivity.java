/*
 * Shows a price passed in the launching intent, lets the user pick between a WeChat row and an
 * Alipay row, and on the pay button asks the server through RequestUtils to create an order for
 * vip_id. A WeChat order is converted into a WeChatOrderInfo and handed to WeChatHelper as JSON,
 * while an Alipay order string is forwarded to AliPayEntryActivity. The payment outcome comes back
 * later as a PayResultChangeEvent in onEventMainThread. On success, the user info is refreshed
 * after one second, this screen and VipBuyActivity are closed, and PageChangeEvent 27 is posted.
 * checkNum is the state shared between the row listeners and the pay button.
 */
package com.dratavio.yj.ui.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telvanex.AppManager;
import com.telvanex.config.BaseApplication;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.LogUtils;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.WeChatOrderInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.UnifiedOrderBean;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.helper.WeChatHelper;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.my.UnpaidBuyActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.wxapi.AliPayEntryActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择支付方式
 */
public class VipPayActivity extends BaseActivity {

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
    @BindView(R.id.rl_pay_y1ype_wechat)
    public RelativeLayout rlPayY1ypeWechat;
    @BindView(R.id.rl_pay_type_alipay)
    public RelativeLayout rlPayTypeAlipay;
    @BindView(R.id.btn_pay)
    public Button btnPay;

    /**
     * Filled by initIntentData. price is only displayed, vip_id is sent with both order requests,
     * and type 1 forces the Alipay choice.
     */
    public String price;
    public String vip_id;
    public int type;

    /**
     * Only the value 0 routes the pay button to wxPay; every other value goes to aliPay.
     */
    public int checkNum = 0;   //0为微信  1为支付宝

    /**
     * The extra keys written here are the ones initIntentData reads back, so renaming a key on one
     * side breaks the other; mType travels under "type".
     */
    public static void startActivity(Context context, String price, String vip_id, int mType) {
        Intent intent = new Intent(context, VipPayActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("type", mType);
        intent.putExtra("vip_id", vip_id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vippay);
        // Intent data has to be read first: initViews displays price, and the type == 1 branch in
        // initListeners depends on type.
        initIntentData();
        initViews();
        initListeners();
    }

    private void initIntentData() {
        price = getIntent().getStringExtra("price");
        vip_id = getIntent().getStringExtra("vip_id");
        // A missing "type" extra defaults to 0, which keeps both payment rows visible and WeChat
        // preselected through checkNum's initial value.
        type = getIntent().getIntExtra("type", 0);
    }

    private void initViews() {
        // Sets the title to "awaiting payment" and hides the right-hand icon; price is shown
        // exactly as the caller passed it, with no formatting.
        tvTitle.setText("待支付");
        ivRight.setVisibility(View.GONE);
        tvPayPrice.setText(price);
    }

    private void initListeners() {
        ivLeft.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Each row click sets checkNum and swaps the two icons, so only one of them shows the
        // selected image.
        rlPayY1ypeWechat.setOnClickListener(view -> {
            checkNum = 0;
            ivPayWechatSelect.setImageResource(R.mipmap.pay_vip_selected);
            ivPayAlipaySelect.setImageResource(R.mipmap.pay_vip_unselect);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        rlPayTypeAlipay.setOnClickListener(view -> {
            checkNum = 1;
            ivPayWechatSelect.setImageResource(R.mipmap.pay_vip_unselect);
            ivPayAlipaySelect.setImageResource(R.mipmap.pay_vip_selected);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Type 1 preselects Alipay and hides the WeChat row, so the user cannot return to checkNum
        // 0 on this screen.
        if (type == 1) {
            checkNum = 1;
            ivPayAlipaySelect.setImageResource(R.mipmap.pay_vip_selected);
            rlPayY1ypeWechat.setVisibility(View.GONE);
        }

        // The route is chosen from checkNum at click time, so the last row tapped decides which
        // request is sent.
        btnPay.setOnClickListener(view -> {
            if (checkNum == 0) {
                wxPay();
            } else {
                aliPay();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Shows a "loading" dialog, then asks the server for a WeChat order for vip_id; the response
     * is handled in the listener below.
     */
    private void wxPay() {
        DialogUtils.showDialog(this, "加载中", true);
        RequestUtils.getVipWxPay(vip_id, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                // A response of any other bean type is ignored entirely, including the
                // activity-closing check further down.
                if (baseRespBean instanceof UnifiedOrderBean) {
                    if (baseRespBean.isRequestSuccess()) {
                        UnifiedOrderBean unifiedOrderBean = (UnifiedOrderBean) baseRespBean;
                        UnifiedOrderBean.DataBean data = unifiedOrderBean.getData();
                        // The payment call is made only when WeChat is installed; otherwise this
                        // branch does nothing further.
                        if (WeChatHelper.getInstance().isWXAppInstalled(activity)) {
                            UnifiedOrderBean.DataBean.BizpackageBean bizpack = data.getBizpackage();

                            // The partner id and prepay id come from the data level, and the
                            // remaining fields come from the bizpackage.
                            WeChatOrderInfo weChatOrderInfo = new WeChatOrderInfo();
                            weChatOrderInfo.setAppId(bizpack.getAppId());
                            weChatOrderInfo.setNonceStr(bizpack.getNonceStr());
                            weChatOrderInfo.setPackageValue(bizpack.getPackageX());
                            weChatOrderInfo.setPartnerId(data.getMchid());
                            weChatOrderInfo.setPrepayId(data.getPrepay_id());
                            weChatOrderInfo.setTimeStamp(bizpack.getTimeStamp());
                            weChatOrderInfo.setSign(bizpack.getSignType());
                            // The order reaches WeChatHelper as a Gson JSON string. The returned
                            // flag is only logged; the result the user sees comes from
                            // onEventMainThread.
                            boolean payStatus = WeChatHelper.getInstance().sendWxPay(new Gson().toJson(weChatOrderInfo));
                            LogUtils.D(TAG, "unifiedOrder,payStatus=" + payStatus + "+unifiedOrderBean=" + unifiedOrderBean.toString());
                        }
                    } else {
                        ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                        LogUtils.D(TAG, "unifiedOrder,unifiedOrderBean=" + baseRespBean.getToastErrmsg());
                    }
                    // Whether the order succeeded or failed, this activity is finished when the
                    // app's current activity is exactly UnpaidBuyActivity, matched by class
                    // equality.
                    if (BaseApplication.appManager.currentActivity().getClass() == UnpaidBuyActivity.class) {
                        activity.finish();
                    }
                }
            }

        });
    }

    /**
     * Follows the same shape as wxPay. A successful order's order string is passed under the
     * "orderInfo" extra to AliPayEntryActivity, which this activity starts.
     */
    private void aliPay() {
        DialogUtils.showDialog(this, "加载中", true);
        RequestUtils.getVipAliPay(vip_id, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                if (baseRespBean instanceof UnifiedOrderBean) {
                    if (baseRespBean.isRequestSuccess()) {
                        UnifiedOrderBean unifiedOrderBean = (UnifiedOrderBean) baseRespBean;
                        Intent intent = new Intent(activity, AliPayEntryActivity.class);
                        intent.putExtra("orderInfo", unifiedOrderBean.getData().getOrderstring());
                        startActivity(intent);
                    } else {
                        ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                        LogUtils.D(TAG, "unifiedOrder,unifiedOrderBean=" + baseRespBean.getToastErrmsg());
                    }
                    if (BaseApplication.appManager.currentActivity().getClass() == UnpaidBuyActivity.class) {
                        activity.finish();
                    }
                }
            }

        });
    }


    /**
     * Only PayResultChangeEvent instances are acted on. For type 1, only the status "9000" counts
     * as success. For type 2, "0" is success, "-2" shows a cancel message, and anything else is a
     * failure. Any other type shows nothing. Each success leads to getUserInfo.
     */
    @Override
    public void onEventMainThread(InfoChangeEvent infoChangeEvent) {
        if (infoChangeEvent instanceof PayResultChangeEvent) {
            PayResultChangeEvent payResultChangeEvent = (PayResultChangeEvent) infoChangeEvent;
            if (payResultChangeEvent != null) {
                if (1 == payResultChangeEvent.getType()) {
                    if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "9000")) {
                        ToastUtils.showLongToastPass1("支付成功");
                        getUserInfo();
                    } else {
                        ToastUtils.showLongToastPass("支付失败");
                    }
                } else if (2 == payResultChangeEvent.getType()) {
                    if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "0")) {
                        ToastUtils.showLongToastPass1("支付成功");
                        getUserInfo();
                    } else if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "-2")) {
                        ToastUtils.showLongToastPass("支付取消");
                    } else {
                        ToastUtils.showLongToastPass("支付失败");
                    }
                }
            }
        }
    }

    /**
     * Shows a dialog and posts the refresh to the main looper with a 1000 ms delay. The new
     * profile is stored in DeviceDataShare only when it carries data, but the closing steps run on
     * every response that arrives, whatever its type.
     */
    private void getUserInfo() {
        DialogUtils.showDialog(activity, "", true);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RequestUtils.getUserInfo(new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                        if (baseRespBean instanceof UserInfo) {
                            UserInfo userInfo = (UserInfo) baseRespBean;
                            if (userInfo != null && userInfo.getData() != null) {
                                DeviceDataShare.getInstance().setUserInfo(userInfo);
                            }
                        }
                        // Closes this screen and then VipBuyActivity, and posts PageChangeEvent
                        // with code 27 and an empty string for its subscribers.
                        finish();
                        AppManager.getAppManager().finishActivity(VipBuyActivity.class);
                        EventBus.getDefault().post(new PageChangeEvent(27, ""));
                    }
                });
            }
        }, 1000);
    }
}
