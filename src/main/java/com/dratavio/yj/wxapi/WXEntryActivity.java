/*
 * Receives responses that WeChat sends back to the app and routes them to the app's listeners and
 * EventBus. onCreate and onNewIntent pass the intent to the IWXAPI, which calls onReq or onResp.
 * onResp reports card results per card, notifies the share listener and posts a page change on
 * success, and shows toasts on denial or cancel. A login response whose state matches
 * WeChatHelper's goes through getAccessToken, which exchanges the code for a token, fetches the
 * user profile and hands it to the auth listener.
 */
package com.dratavio.yj.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.telvanex.event.WechatLoginResultEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.helper.WeChatHelper;
import com.dratavio.yj.util.request.MyRequest;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 名称： 微信交互回调类
 * <p>
 */
public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

    public static final String TAG = "WXEntryActivity";

    //IWXAPI 是第三方app和微信通信的openApi接口
    public IWXAPI api;

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // No request type is handled; every request from WeChat falls through to the default and
        // is ignored.
        switch (req.getType()) {

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_web_common);
        // The api must be set here because onNewIntent reuses it; handleIntent then calls back
        // into onReq or onResp on this instance.
        api = WeChatHelper.getIWXAPI(this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new response, and finish closes the page
        // even when handleIntent dispatches nothing.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    /**
     * 微信授权
     */
    private void getAccessToken(String code) {
        // Builds the OAuth2 token URL from the app id, the app secret and the one-time code from
        // the login response.
        StringBuffer sb = new StringBuffer();
        sb.append("https://api.weixin.qq.com/sns/oauth2/access_token");
        sb.append("?appid=").append(WeChatHelper.APP_ID);
        sb.append("&secret=").append(WeChatHelper.SECRET);
        sb.append("&code=").append(code);
        sb.append("&grant_type=authorization_code");
        String infoUrl = sb.toString();

        MyRequest.getInstance().request(RequestMethod.GET, infoUrl, String.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respBean, String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // getString throws JSONException when a key is missing, as in an error body
                    // without access_token, so the profile request is skipped and only a stack
                    // trace is printed.
                    String access_token = jsonObject.getString("access_token");
                    String openid = jsonObject.getString("openid");

                    StringBuffer sb = new StringBuffer();
                    sb.append("https://api.weixin.qq.com/sns/userinfo");
                    sb.append("?access_token=").append(access_token);
                    sb.append("&openid=").append(openid);
                    String infoUrl = sb.toString();

                    MyRequest.getInstance().request(RequestMethod.GET, infoUrl, String.class, new OkHttpRequestListener() {
                        @Override
                        public void onResponse(Call call, BaseRespBean respBean, String body) {
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                Map<String, String> result = new HashMap<>();
                                //遍历jsonObject数据，添加到Map对象
                                Iterator<String> keys = jsonObject.keys();
                                String key;
                                // Copies each top-level key with its value turned into text: a
                                // number 1 becomes "1", and a nested array or object becomes its
                                // JSON text.
                                while (keys.hasNext()) {
                                    key = keys.next();
                                    result.put(key, jsonObject.get(key).toString());
                                }
                                // The profile map goes to the auth listener held by RequestUtils
                                // as a completed WeChat authorization.
                                RequestUtils.umAuthListener.onComplete(SHARE_MEDIA.WEIXIN, 0, result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(Call call, Exception e) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(Call call, Exception e) {
                // A failed token request is only logged; no listener or event is told of it.
                LogUtils.E(TAG, "getAccessToken,e=" + e.getMessage());
            }
        });
    }

    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        String code = "";
        // checkArgs guards only the mini program and card branches; the errCode handling below
        // runs for every response.
        if (resp.checkArgs()) {
            if (resp instanceof WXLaunchMiniProgram.Resp) {
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
                String extraData = launchMiniProgramResp.extMsg;
            } else if (resp instanceof AddCardToWXCardPackage.Resp) {
                AddCardToWXCardPackage.Resp response = (AddCardToWXCardPackage.Resp) resp;
                List<AddCardToWXCardPackage.WXCardItem> arrayList = response.cardArrary;
                // Each card is reported on its own, so three cards can call the share listener
                // three times; states other than 0 and 1 are ignored.
                for (int i = 0; i < arrayList.size(); i++) {
                    AddCardToWXCardPackage.WXCardItem cardItem = arrayList.get(i);
                    switch (cardItem.cardState) {
                        case 0:
                            //领取卡券失败
                            RequestUtils.shareListener.onError(SHARE_MEDIA.WEIXIN, new Exception("领取失败"));
                            break;
                        case 1:
                            //领取卡券成功
                            RequestUtils.shareListener.onResult(SHARE_MEDIA.WEIXIN);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    //登录授权
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        SendAuth.Resp authResp = (SendAuth.Resp) resp;
                        // Ties the response to the state held by WeChatHelper; on a mismatch code
                        // stays empty and no token exchange happens.
                        if (WeChatHelper.getInstance().getState().equals(authResp.state)) {
                            code = authResp.code;
                        }
                        break;
                    default:
                        break;
                }
                LogUtils.D(TAG, "" + resp);
                // Runs for every successful response type, so a successful login also fires the
                // share listener and the page change event.
                RequestUtils.shareListener.onResult(SHARE_MEDIA.WEIXIN);
                EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.GIVE_FRIENDS_RESULT_SUB_STATUS_PAGE, new BaseBean()));
                break;
            //用户拒绝授权
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                break;
            //用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "用户取消", Toast.LENGTH_SHORT).show();
                RequestUtils.shareListener.onError(SHARE_MEDIA.WEIXIN, new Exception("取消分享"));
                break;
            default:
                break;
        }

        // code is only non-blank for a successful login with a matching state, so the login event
        // always carries errCode ERR_OK here.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && !StringUtils.isBlank(code)) {
            getAccessToken(code);
            EventBus.getDefault().post(new WechatLoginResultEvent(code, resp.errCode));
        }

        // The page closes after every response, right after getAccessToken returns.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
