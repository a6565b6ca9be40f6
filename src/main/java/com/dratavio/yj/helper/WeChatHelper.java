/*
 * Wraps the WeChat open SDK for login, adding cards, payment and launching mini programs, plus the
 * two-step OAuth exchange that turns a login code into user info. One static IWXAPI, created and
 * registered with APP_ID by getIWXAPI, is shared by every instance method. isWXAppInstalled and
 * loginWx create it when it is missing; the other send and support-check methods expect it to
 * exist already. loginWx stores its request state in the static state field so a caller can
 * compare it with the state sent back later. getUserInfo(code, listener) chains getAccessToken and
 * the token-based getUserInfo, and reports one success or one failure to the caller's listener.
 */
package com.dratavio.yj.helper;

import android.app.Activity;
import android.content.Context;

import com.telvanex.util.Constant;
import com.telvanex.util.LogUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.OnRequestResultListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.WeChatOrderInfo;
import com.dratavio.yj.bean.WeChatTokenResult;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.MyRequest;
import com.dratavio.yj.util.request.RequestParams;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeChatHelper {
    public static final String TAG = "WeChatHelper";
    /**
     * APP_ID and SECRET are both picked by Constant.LOG_PRINT, so log-printing builds use the
     * debug pair; both values are sent in the token request.
     */
    public static final String APP_ID =
            Constant.LOG_PRINT ? "YOUR_DEBUG_WECHAT_APP_ID" : "YOUR_WECHAT_APP_ID";
    public static final String SECRET =
            Constant.LOG_PRINT ? "YOUR_DEBUG_WECHAT_APP_SECRET" : "YOUR_WECHAT_APP_SECRET";
    public static final String LOGIN_STATE = "none";
    public static final String LOGIN_SCOPE = "snsapi_base,snsapi_userinfo";
    /**
     * Compared with the installed app's getWXAppSupportAPI() value in isWXAppSupportAPI.
     */
    public static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    public static WeChatHelper instance;
    public static IWXAPI api;
    /**
     * Holds the state of the latest login request; it is empty until loginWx runs, and each call
     * overwrites it.
     */
    public static String state = "";
    public static final String GET_ACCESSTOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?";

    public static final String GET_USERINFO_URL = "https://api.weixin.qq.com/sns/userinfo?";

    /**
     * Creates one shared helper on first use; that object is also the lock used by getIWXAPI.
     */
    public static WeChatHelper getInstance() {
        if (instance == null) {
            instance = new WeChatHelper();
        }
        return instance;
    }

    /**
     * Double-checked creation: only a call that finds api null under the lock creates and
     * registers it, so later calls return the same object whatever context they pass.
     */
    public static IWXAPI getIWXAPI(Context context) {
        LogUtils.E("IWXAPI", "getIWXAPIstart");
        if (api == null) {
            synchronized (getInstance()) {
                if (api == null) {
                    api = WXAPIFactory.createWXAPI(context, APP_ID, true);
                    api.registerApp(APP_ID);
                }
            }
        }
        LogUtils.E("IWXAPI", "getIWXAPIend");
        return api;
    }

    public String getState() {
        return state;
    }

    /**
     * 是否安装微信
     *
     * @param activity
     * @return
     */
    public boolean isWXAppInstalled(Activity activity) {
        if (api == null) {
            api = getIWXAPI(activity);
        }
        return api.isWXAppInstalled();
    }

    /**
     * 是否支持朋友圈
     *
     * @return
     */
    public boolean isWXAppSupportAPI() {
        // Needs api to exist already (from getIWXAPI, isWXAppInstalled or loginWx), because this
        // method does not create it.
        return api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
    }

    public boolean loginWx(Context context) {
        if (api == null) {
            api = getIWXAPI(context);
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = LOGIN_SCOPE;
        // A new value on each request: a clock reading of 12345 gives "12345none", so a reply can
        // be matched to the latest login.
        req.state = System.currentTimeMillis() + LOGIN_STATE;
        state = req.state;
        LogUtils.E(TAG, "state=" + state);
        // The return value only tells whether the request was sent; the login result is not
        // delivered through this method.
        return api.sendReq(req);
    }

    //打开微信
    public boolean launchWXApp() {
        return api.openWXApp();
    }

    //获取用户信息
    public void getUserInfo(String code, final OnRequestResultListener
            onRequestResultListener) {
        // Step one trades the code for a token; each failure path below calls the caller's onFail
        // once and stops the chain.
        getAccessToken(code, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                e.printStackTrace();
                ToastUtils.showToast("获取用户信息失败");
                if (onRequestResultListener != null) {
                    onRequestResultListener.onFail(e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String s) {
                // The body must parse into WeChatTokenResult; a null or other type is reported as
                // a data error.
                if (baseRespBean != null && baseRespBean instanceof WeChatTokenResult) {
                    final WeChatTokenResult result = (WeChatTokenResult) baseRespBean;
                    // Only the four codes listed in isRequestSuccess count as failure, so a zero
                    // or absent errcode goes on to step two.
                    if (isRequestSuccess(result.getErrcode())) {
                        WeChatHelper.this.getUserInfo(result.getAccess_token(), result.getOpenid(),
                                new OkHttpRequestListener() {
                                    @Override
                                    public void onFail(Call call, Exception e) {
                                        e.printStackTrace();
                                        if (onRequestResultListener != null) {
                                            onRequestResultListener.onFail(e.getLocalizedMessage
                                                    ());
                                        }
                                    }

                                    @Override
                                    public void onResponse(Call call, BaseRespBean baseRespBean,
                                                           String response) {
                                        // With no listener, the user info reply is ignored.
                                        if (onRequestResultListener != null) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                // Example: a body holding errcode 42001 and an
                                                // errmsg calls onFail with that errmsg; a body with
                                                // errcode 40013 counts as success and the raw text
                                                // goes to onSuccess.
                                                boolean flagNo =
                                                        jsonObject.has("errcode") && !isRequestSuccess
                                                                (jsonObject.getInt("errcode"));
                                                if (flagNo) {
                                                    // Falls back to the errcode text when the body has
                                                    // no errmsg.
                                                    onRequestResultListener.onFail(jsonObject.getString(jsonObject.has("errmsg") ? "errmsg" : "errcode"));
                                                } else {
                                                    onRequestResultListener.onSuccess(response);
                                                }
                                            } catch (Exception e) {
                                                // Any JSON parse error, such as a body that is not a
                                                // JSON object, ends as a generic data error.
                                                e.printStackTrace();
                                                onRequestResultListener.onFail("数据异常");
                                            }
                                        }
                                    }
                                });
                    } else {
                        if (onRequestResultListener != null) {
                            onRequestResultListener.onFail(result.getToastErrmsg());
                        }
                    }
                } else {
                    if (onRequestResultListener != null) {
                        onRequestResultListener.onFail("数据异常");
                    }
                }
            }
        });
    }

    /**
     * Each array element must be a JSON object; a missing cardId or cardExt becomes an empty
     * string, and checkArgs decides whether the request is sent. A parse error shows a toast and
     * returns false.
     */
    public boolean sendWxAddCard(JSONArray params) {
        try {
            AddCardToWXCardPackage.Req req = new AddCardToWXCardPackage.Req();
            req.cardArrary = new ArrayList<>();
            for (int i = 0; i < params.length(); i++) {
                JSONObject item = params.getJSONObject(i);

                String cardId = item.has("cardId") ? item.getString("cardId") : "";
                String cardExt = item.has("cardExt") ? item.getString("cardExt") : "";

                AddCardToWXCardPackage.WXCardItem card = new AddCardToWXCardPackage.WXCardItem();
                card.cardId = cardId;
                card.cardExtMsg = cardExt;

                req.cardArrary.add(card);
            }
            if (req.checkArgs()) {
                return api.sendReq(req);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("数据解析异常！");
        }
        return false;
    }

    /**
     * Gson maps the JSON straight onto WeChatOrderInfo; an empty string yields null, the getter
     * call then throws, and the catch shows a toast and returns false.
     */
    public boolean sendWxPay(String params) {
        PayReq req = new PayReq();
        try {
            WeChatOrderInfo weChatOrderInfo = new Gson().fromJson(params, WeChatOrderInfo.class);
            req.appId = weChatOrderInfo.getAppId();
            req.partnerId = weChatOrderInfo.getPartnerId();
            req.prepayId = weChatOrderInfo.getPrepayId();
            req.packageValue = weChatOrderInfo.getPackageValue();
            req.nonceStr = weChatOrderInfo.getNonceStr();
            req.timeStamp = weChatOrderInfo.getTimeStamp();
            req.sign = weChatOrderInfo.getSign();
            return api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("数据解析异常！");
        }
        return false;
    }

    public boolean isWXPaySupportAPI() {
        // Like isWXAppSupportAPI, this needs api to be created beforehand.
        return api.getWXAppSupportAPI() >= 0x22000001;
    }

    /**
     * The parameters go into the query string appended to the URL, and the reply is parsed into
     * WeChatTokenResult for the step-one listener.
     */
    public void getAccessToken(String code, OkHttpRequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("appid", APP_ID);
        params.put("secret", SECRET);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        MyRequest.getInstance().request(RequestMethod.POST, GET_ACCESSTOKEN_URL + params.toString
                (), WeChatTokenResult.class, listener);
    }

    /**
     * Requests String.class so the listener gets the raw JSON text, which the caller then parses
     * itself.
     */
    public void getUserInfo(String access_token, String openId, OkHttpRequestListener listener) {
        RequestParams params = new RequestParams();
        params.put("access_token", access_token);
        params.put("openid", openId);
        MyRequest.getInstance().request(RequestMethod.POST, GET_USERINFO_URL + params.toString(),
                String.class, listener);
    }

    /**
     * Only these four codes return false; every other value, 0 included, counts as success.
     */
    public boolean isRequestSuccess(int errCode) {
        switch (errCode) {
            case 40029:
            case 42001:
            case 42002:
            case 42003:
                return false;
            default:
                return true;
        }
    }

    /**
     * 拉起小程序
     *
     * @param userName        小程序原始id
     * @param path            小程序页面路径
     * @param miniprogramType 小程序版本类型
     */
    public void launchMiniProgram(String userName, String path, int miniprogramType) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;
        req.miniprogramType = miniprogramType;
        // The send result is discarded, and api must already exist.
        api.sendReq(req);
    }
}
