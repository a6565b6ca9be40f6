/*
 * Receives the WeChat Pay result, posts it as a PayResultChangeEvent with type 2 on the default
 * EventBus, and closes at once. onCreate builds an IWXAPI with WeChatHelper's app id and hands it
 * the launching intent, which makes the SDK call onResp.
 */
package com.dratavio.yj.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratavio.yj.R;
import com.dratavio.yj.helper.WeChatHelper;
import com.dratavio.yj.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 名称：微信支付回调活动类
 * <p>
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * 微信支付的appId
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_web_common);
        IWXAPI api = WXAPIFactory.createWXAPI(this, WeChatHelper.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.D(TAG, "onResp,baseResp=" + baseResp.toString());
        int errCode = baseResp.errCode;
        // 2：微信支付结果
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                EventBus.getDefault().post(new PayResultChangeEvent(2, String.valueOf(BaseResp.ErrCode.ERR_OK)));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                EventBus.getDefault().post(new PayResultChangeEvent(2, String.valueOf(BaseResp.ErrCode.ERR_USER_CANCEL)));
                break;
            default:
                EventBus.getDefault().post(new PayResultChangeEvent(2, String.valueOf(BaseResp.ErrCode.ERR_SENT_FAILED)));
                break;
        }
        finish();
        // Passing 0 for both animations closes the page without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
