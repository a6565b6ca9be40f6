package com.dratavio.yj.util.request;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.telvanex.AppManager;
import com.telvanex.config.BaseApplication;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.WeChatOrderInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.UnifiedOrderBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.helper.ShenCeHelper;
import com.dratavio.yj.helper.WeChatHelper;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.WebViewActivity;
import com.dratavio.yj.ui.activity.choice_role.ChoiceInterestedActivity;
import com.dratavio.yj.ui.activity.choice_role.ChoiceRoleActivity;
import com.dratavio.yj.util.CheckAppUtils;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.wxapi.AliPayEntryActivity;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import eventbus.EventBus;

/**
 * Static helpers for login, sharing, payment and push binding. The share and auth listeners, and
 * the pending JS arrays, are shared state for the whole app.
 */
public class RequestUtils {

    public interface OnDimssAPPDownLoadListener {
        void dialogDimss(String text);
    }

    public static final String TAG = "RequestUtils";

    public static final String REQUEST_SUCCESS_CODE = "0";
    public static final String REQUEST_FAIL_CODE = "1";

    public static String shareType = "share";
    public static JSONArray appShareCallBackJA = null;
    public static JSONArray appMiniProgram = null;
    public static JSONArray appAddWXCard = null;
    public static boolean requestSuccess = true;
    public static int fail_Login;
    public static boolean reLoginFinished = true;

    public OnDimssAPPDownLoadListener onDimssAPPDownLoadListener;

    public static UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
            LogUtils.I(TAG, "umAuthListener onCompleteAuthorize succeed");
            // Only a completed authorization goes on to login. Error and cancel are only logged
            // and give no feedback.
            wechatLogin(data);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtils.I(TAG, "umAuthListener onErrorAuthorize fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtils.I(TAG, "umAuthListener onCancelAuthorize cancel");
        }
    };

    /**
     * The user info must be saved before all activities are closed, so the next screen reads the
     * new user. Routing order: no job picks role first, then no interests picks interests,
     * otherwise main. Screens start from the application context because every activity is gone.
     */
    public static void LoginSuccess(UserInfo userInfo) {

        ShenCeHelper.getInstance().login(userInfo.getData().getUserId());

        //保持信息
        DeviceDataShare.getInstance().setUserInfo(userInfo);

        //关闭所有界面
        BaseApplication.appManager.finishAllActivity();

        //判断是否进入角色选择页
        if (DeviceDataShare.getInstance().getJobId() == 0) {
            ChoiceRoleActivity.startActivity(MyApplication.getInstance());
        } else if (DeviceDataShare.getInstance().getInterestSet() == 0) {
            ChoiceInterestedActivity.startActivity(MyApplication.getInstance(), 1);
        } else {
            MainActivity.startActivity(MyApplication.getInstance());
        }
        // Push binding runs after routing, and it is skipped when no registration ID exists yet.
        bindJIGUANG(true);
    }

    public static void TransferUMengShare(boolean isShowListDialog, SHARE_MEDIA share_media, Bitmap bitmap, String type, JSONObject jsonObject, String shareNumber) {

        Activity activity = BaseApplication.appManager.currentActivity();
        // Falls back to MainActivity when there is no current activity. With neither, nothing is
        // shared.
        if (activity == null) {
            activity = AppManager.getActivity(MainActivity.class);
            if (activity == null)
            {
                return;
            }
        }
        UMImage image = null;
        // The launcher icon stands in when no bitmap is given. The thumbnail and PNG settings
        // apply only to a real bitmap.
        if(bitmap == null) {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        }else {
            image = new UMImage(activity, bitmap);
        }
        if(bitmap != null) {
            image.setThumb(new UMImage(activity, bitmap));  //缩略图
            image.compressStyle = UMImage.CompressStyle.QUALITY;  //压缩格式设置
            image.compressFormat = Bitmap.CompressFormat.PNG;   //压缩方式 JPEG PNG

        }

        //1.普通分享
        if ("image".equals(type)) {
            uMengShare(activity, isShowListDialog, share_media, image, null, shareNumber);
        } else {
            //2.分享到网页
            try {
                // Missing keys default to empty strings, so a card is still built without a link,
                // title or description.
                String desc = "";
                if (jsonObject.has("desc")) {
                    desc = jsonObject.getString("desc");
                }

                String title = "";
                if (jsonObject.has("title")) {
                    title = jsonObject.getString("title");
                }

                String link = "";
                if (jsonObject.has("link")) {
                    link = jsonObject.getString("link");
                }

                String imageUrl = "";
                if (jsonObject.has("imageUrl")) {
                    imageUrl = jsonObject.getString("imageUrl");
                }


                UMWeb web = new UMWeb(link);
                web.setTitle(title);
                // A remote imageUrl is scaled down for the thumbnail. Without one, the card reuses
                // the bitmap or launcher image.
                if(!StringUtils.isBlank(imageUrl)) {
                    UMImage thumb = new UMImage(activity, imageUrl);
                    thumb.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                    web.setThumb(thumb);  //缩略图
                }else {
                    web.setThumb(image);  //缩略图
                }
                web.setDescription(desc);

                uMengShare(activity, isShowListDialog, share_media, image, web, shareNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static UMShareListener shareListener = new UMShareListener() {
        /***
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Activity activity = MyApplication.getInstance().appManager.currentActivity();
            // With no current activity the install checks are skipped, but the task is still
            // reported.
            if(activity != null) {
                if (platform == SHARE_MEDIA.WEIXIN || SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
                    if (!WeChatHelper.getInstance().isWXAppInstalled(activity)) {
                        Toast.makeText(activity, "请先下载微信客户端", Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else if (platform == SHARE_MEDIA.QQ || SHARE_MEDIA.QZONE == platform) {

                    if (!CheckAppUtils.checkQQPkgNameExist(activity))
                    {
                        Toast.makeText(activity, "请先下载QQ客户端", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (platform == SHARE_MEDIA.SINA) {
                    //暂时未用
                } else if (platform == SHARE_MEDIA.DINGTALK) {
                    if (!CheckAppUtils.checkDingTalkExist(activity))
                    {
                        Toast.makeText(activity, "请先下载钉钉客户端", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            }


            LogUtils.D(TAG, "onStart=====type==" + shareType);
            intergalTaskData(shareType, new OkHttpRequestListener() {
                @Override
                public void onFail(Call call, Exception e) {
                }

                @Override
                public void onResponse(Call call, BaseRespBean dataResponse, String rawData) {
                    EventBus.getDefault().post(new PageChangeEvent(19));
                }
            });

            // Reached only when no install check returned early. If a check fails, the task report
            // is skipped and shareType keeps its value, so the next share reports that type
            // instead of "share". Callers must set shareType before each share, because it applies
            // to one share only.
            shareType = "share";
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.D(TAG, "分享结果==onResult=" + (null == share_media ? "onResult" : share_media.getName() + "----onResult"));
            BaseActivity activity = (BaseActivity) AppManager.getActivity(WebViewActivity.class);
            // Falls back to MainActivity. With neither activity open, the result is dropped and
            // the pending callbacks are kept.
            if(activity == null) {
                activity = (BaseActivity) AppManager.getActivity(MainActivity.class);
            }

            if(activity == null ){
                return;
            }
                // Each pending callback is cleared after one result, so a later result for another
                // share does not answer it again. If neither activity is open they stay set.
                if (appAddWXCard != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ret", 1);
                        jsonObject.put("errmsg", "领取成功");
                        appAddWXCard = null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //分享回调
                if (appShareCallBackJA != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ret", 1);
                        appShareCallBackJA = null;

                        ToastUtils.showToastPass("分享成功");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.D(TAG, "分享结果==onError=" + (null == share_media ? "onError" : share_media.getName() + "----失败"));
            BaseActivity activity = (BaseActivity) AppManager.getActivity(WebViewActivity.class);
            if(activity == null) {
                activity = (BaseActivity) AppManager.getActivity(MainActivity.class);
            }

            if(activity == null ){
                return;
            }
                if (appAddWXCard != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ret", 0);
                        jsonObject.put("errmsg", "领取失败");
                        appAddWXCard = null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                //分享回调
                if (appShareCallBackJA != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ret", 0);
                        jsonObject.put("errmsg", "权限拒绝");
                        appShareCallBackJA = null;
                        ToastUtils.showToastPass("分享失败");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.D(TAG, "分享结果==onCancel=" + (null == share_media ? "onCancel" : share_media.getName()));
            // Cancel only shows a toast and leaves the pending JS callbacks set.
            ToastUtils.showToastPass("取消分享");

        }
    };

    public static void appShare(@Nullable WebView webView, boolean isShowListDialog, SHARE_MEDIA share_media, JSONObject jsonObject, String shareNumber) {
        if(jsonObject != null) {
            LogUtils.D(TAG, "showNewShareDialog==" + jsonObject);
        }
        Activity activity = BaseApplication.appManager.currentActivity();

        // The new path checks the client app that matches share_media, and other platforms share
        // with no check. The old path always needs WeChat, whatever share_media is.
        if(isNewShare(shareNumber)) {
            if (share_media == SHARE_MEDIA.WEIXIN || SHARE_MEDIA.WEIXIN_CIRCLE == share_media) {
                if (!WeChatHelper.getInstance().isWXAppInstalled(activity)) {
                    Toast.makeText(activity, "请先下载微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareToTramsferUMeng(webView, isShowListDialog, share_media, jsonObject, shareNumber);
            } else if (share_media == SHARE_MEDIA.QQ || SHARE_MEDIA.QZONE == share_media) {

                if (!CheckAppUtils.checkQQPkgNameExist(activity))
                {
                    Toast.makeText(activity, "请先下载QQ客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareToTramsferUMeng(webView, isShowListDialog, share_media, jsonObject, shareNumber);
            } else if (share_media == SHARE_MEDIA.SINA) {

                if (!CheckAppUtils.checkSinaPkgNameExist(activity)) {

                    Toast.makeText(activity, "请先下载微博客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareToTramsferUMeng(webView, isShowListDialog, share_media, jsonObject, shareNumber);
                return;
            } else if (share_media == SHARE_MEDIA.DINGTALK) {
                if (!CheckAppUtils.checkDingTalkExist(activity))
                {
                    Toast.makeText(activity, "请先下载钉钉客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareToTramsferUMeng(webView, isShowListDialog, share_media, jsonObject, shareNumber);
            }
            else
            {
                shareToTramsferUMeng(webView, isShowListDialog, share_media, jsonObject, shareNumber);
            }

        }else {

            if (!WeChatHelper.getInstance().isWXAppInstalled(activity)) {
                Toast.makeText(activity, "请先下载微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            shareToTramsferUMeng(webView, isShowListDialog, share_media, jsonObject, shareNumber);
        }

    }

    public static void appSignLisenceLogin(String userId, OkHttpRequestListener requestListener) {
        final String userid = userId;
        MyRequest myRequest = MyRequest.getInstance();
        myRequest.putBody("user_id", userId);
        myRequest.request(1, ConstantUrl.POST_RESETTOKEN_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D(TAG, "otherUserLogin , e=" + e.getMessage());
                // Retries the same call with the same arguments each time this message arrives,
                // with no count or delay. "restoretoken is null" ends with no toast and no
                // callback. requestListener is never told about any failure.
                if ("access_token is A00002".equals(e.getMessage())) {
                    appSignLisenceLogin(userid, requestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean dataResponse, String rawData) {
                DialogUtils.dismissDialog();
                // On success the server token replaces the stored user before the profile is
                // fetched. requestListener is passed on to getUserInfo and is not called here.
                if (dataResponse.isRequestSuccess()) {
                    try {
                        JSONObject dataJson = new JSONObject(rawData);
                        JSONObject tempData = dataJson.getJSONObject("data");
                        String token = tempData.getString("token");
                        UserInfo userInfo = new UserInfo(userid, token);

                        //上报神策数据
                        ShenCeHelper.getInstance().login(userInfo.getData().getUserId());

                        DeviceDataShare.getInstance().setUserInfo(userInfo);
                        RequestUtils.getUserInfo(requestListener);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-success response only shows a toast, and the listener is not called.
                    ToastUtils.showToastPass(dataResponse.getToastErrmsg());
                }
            }
        });
    }

    //换userid重新登录
    public static void appSignLisenceLoginNew(String userId, String token,OkHttpRequestListener requestListener) {
        final String userid = userId;
        final String tokens = token;
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("token", token);
        myRequest.putFormBody(params);
        myRequest.request(1, ConstantUrl.POST_RESETTOKEN_NEW_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean dataResponse, String rawData) {
                DialogUtils.dismissDialog();
                if (dataResponse.isRequestSuccess()) {
                    try {
                        JSONObject dataJson = new JSONObject(rawData);
                        JSONObject tempData = dataJson.getJSONObject("data");
                        String token = tempData.getString("token");
                        UserInfo userInfo = new UserInfo(userid, token);

                        //上报神策数据
                        ShenCeHelper.getInstance().login(userInfo.getData().getUserId());

                        DeviceDataShare.getInstance().setUserInfo(userInfo);

                        RequestUtils.getUserInfo(requestListener);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToastPass(dataResponse.getToastErrmsg());
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D(TAG, "otherUserLogin , e=" + e.getMessage());
                // Retries with the original userid and token each time this message arrives, with
                // no limit.
                if ("access_token is A00002".equals(e.getMessage())) {
                    appSignLisenceLoginNew(userid, tokens, requestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                }
            }
        });
    }

    /**
     * num and type go as form fields. A non-empty orderstring in the reply means Alipay, otherwise
     * WeChat Pay.
     */
    public static void balanceOrder(Activity activity, String finalNum, String type) {
        final String num = finalNum;
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> map = new HashMap<>();

        map.put("num", num);
        map.put("type", type);
        myRequest.putFormBody(map);
        myRequest.request(1, ConstantUrl.POST_PAY_BALANCE_SCORE_URL, UnifiedOrderBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D(TAG, "balanceOrder,e=" + e.getMessage());
                DialogUtils.dismissDialog();
                LogUtils.D(TAG, "balanceOrder , e=" + e.getMessage());
                // Retries with the same num and type each time the token message arrives, with no
                // limit. Any other message, except "restoretoken is null", shows the network
                // toast.
                if ("access_token is A00002".equals(e.getMessage())) {
                    balanceOrder(activity, num, type);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean dataResponse, String rawData) {
                DialogUtils.dismissDialog();
                if (dataResponse instanceof UnifiedOrderBean) {
                    if (dataResponse.isRequestSuccess()) {
                        UnifiedOrderBean unifiedOrderBean = (UnifiedOrderBean) dataResponse;
                        UnifiedOrderBean.DataBean dataBean = ((UnifiedOrderBean) dataResponse).getData();

                        // A successful response without data posts the pay result event directly,
                        // and no payment client is opened.
                        if (dataBean == null) {
                            EventBus.getDefault().post(new PayResultChangeEvent(2, "0"));
                        } else {
                            if (!StringUtils.isBlank(unifiedOrderBean.getData().getOrderstring())) {
                                //支付宝支付
                                Activity mainActivity = (MainActivity) AppManager.getActivity(MainActivity.class);
                                if(mainActivity != null)
                                {
                                    if(!mainActivity.isDestroyed()) {
                                        Intent aliIntent = new Intent(mainActivity,
                                                AliPayEntryActivity.class);
                                        aliIntent.putExtra("orderInfo", unifiedOrderBean.getData().getOrderstring());
                                        mainActivity.startActivity(aliIntent);
                                    }
                                }
                            } else {

                                // WeChat Pay needs the client installed. Otherwise a toast is
                                // shown, and the activity is still finished below.
                                boolean isinstall = WeChatHelper.getInstance().isWXAppInstalled(activity);
                                if (isinstall) {
                                    UnifiedOrderBean.DataBean.BizpackageBean bizpackageBean = dataBean.getBizpackage();

                                    WeChatOrderInfo orderinfo = new WeChatOrderInfo();
                                    orderinfo.setAppId(bizpackageBean.getAppId());
                                    orderinfo.setNonceStr(bizpackageBean.getNonceStr());
                                    orderinfo.setPackageValue(bizpackageBean.getPackageX());
                                    orderinfo.setPartnerId(dataBean.getMchid());
                                    orderinfo.setPrepayId(dataBean.getPrepay_id());
                                    orderinfo.setTimeStamp(bizpackageBean.getTimeStamp());
                                    orderinfo.setSign(bizpackageBean.getSignType());


                                    // The order fields are sent to WeChatHelper as one JSON
                                    // string. payStatus is only logged.
                                    boolean payStatus = WeChatHelper.getInstance().sendWxPay(new Gson().toJson(orderinfo));
                                    LogUtils.D(TAG, "unifiedOrder,payStatus=" + payStatus + "+unifiedOrderBean=" + unifiedOrderBean.toString());
                                } else {
                                    ToastUtils.showToastPass("请先下载微信");
                                }
                            }
                        }
                    } else {
                        ToastUtils.showToastPass(dataResponse.getToastErrmsg());
                        LogUtils.D(TAG, "unifiedOrder,unifiedOrderBean=" + dataResponse.getToastErrmsg());
                    }
                    // Finishes the caller's activity for every UnifiedOrderBean response, whether
                    // it succeeded or not. The activity stays open on onFail and when the response
                    // is some other type.
                    activity.finish();
                }
            }
        });
    }

    /**
     *
     * 绑定或者解绑定，极光ID
     */
    public static void bindJIGUANG(boolean isBind){

        String Registration_id = JPushInterface.getRegistrationID(MyApplication.getInstance());

        // Without a registration ID nothing is sent and the bound flag is not set, so binding must
        // be tried again later.
        if(TextUtils.isEmpty(Registration_id)){
            return;
        }

        // Marks the device as bound before the request is sent, and it stays marked even if the
        // request fails. Unbinding clears nothing here.
        if(isBind) {
            DeviceDataShare.getInstance().setBindJiGuang();
        }

        Map<String,String> map = new HashMap<>();
        map.put("registration_id",Registration_id);
        // "1" binds and "0" unbinds the registration ID on the server.
        map.put("type",  isBind ? "1" : "0");  //1 绑定 0 解绑

        Http.getInstance().putFormBody(map).request(1, ConstantUrl.POST_TIM_JIGUANG_BIND, new RequestListener<BaseResponse<String>>() {
            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D("bindJIGUANG","fail");
            }

            @Override
            public void onResponse(Call call, BaseResponse<String> response, String s) {
                LogUtils.D("bindJIGUANG","success");
            }
        });
    }

    /**
     * mapData must not be null. It carries the extra fields, and the phone and code are added to
     * it here.
     */
    public static void bindMobild(String mobile, String vcode, HashMap<String, String> mapData, OkHttpRequestListener requestListener) {
        final String mobileNum = mobile;
        final String codeNum = vcode;
        MyRequest myRequest = MyRequest.getInstance();
        // These puts change the caller's map. A retry passes the same map, so the two keys are
        // written again with the same values.
        mapData.put("userphone", mobileNum);
        mapData.put("code", codeNum);
        myRequest.putFormBody(mapData);
        myRequest.request(1, ConstantUrl.POST_WX_USER_BIND_PHONE_LOGIN_URL, UserInfo.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean dataResponse, String rawData) {
                DialogUtils.dismissDialog();
                if (!dataResponse.isRequestSuccess()) {
                    ToastUtils.showToastPass(dataResponse.getToastErrmsg());
                } else {
                    // The caller's listener is called only on success. Failed responses show a
                    // toast and never reach it.
                    requestListener.onResponse(call, dataResponse, rawData);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D(TAG, "updateBindMobile , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // Retries with the same phone, code and map each time the token message
                    // arrives. The network toast covers every other error except "restoretoken is
                    // null".
                    bindMobild(mobileNum, codeNum, mapData, requestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

}
