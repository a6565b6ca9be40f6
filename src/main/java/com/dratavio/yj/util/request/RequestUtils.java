/*
 * Wraps the app's backend calls and several client-SDK flows in static methods: login and
 * re-login, payment orders, push binding, sharing, file uploads and an APK update download. Most
 * request methods put a form map on MyRequest, send it, and wrap the caller's
 * OkHttpRequestListener in an anonymous listener. That wrapper closes the progress dialog and
 * decides whether the caller gets onResponse, onFail, a toast or nothing. Login paths end in
 * LoginSuccess, which stores the user, routes to the next screen and binds the push id. Sharing
 * runs from showShareDialog or appShare through shareToTramsferUMeng, TransferUMengShare and
 * uMengShare, and shareListener then reacts to the result. Static fields such as shareType and the
 * pending JSONArrays are process-wide state that those callbacks read and reset.
 */
package com.dratavio.yj.util.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.OnRequestResultListener;
import com.dratavio.yj.base.OnReuestResbonseListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.CourseVerifyBean;
import com.dratavio.yj.bean.InnerBean;
import com.dratavio.yj.bean.SearchColumnContentBean;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.WeChatOrderInfo;
import com.dratavio.yj.bean.checkin.CalendarDataBean;
import com.dratavio.yj.bean.checkin.CheckInIndexDataRespBean;
import com.dratavio.yj.bean.checkin.DefaultAddressRespBean;
import com.dratavio.yj.bean.checkin.MyAddressListBean;
import com.dratavio.yj.bean.respbean.AllActivitiesListResqBean;
import com.dratavio.yj.bean.respbean.AnswerRespBean;
import com.dratavio.yj.bean.respbean.AnswerRespBean1;
import com.dratavio.yj.bean.respbean.AnswerResultRespBean;
import com.dratavio.yj.bean.respbean.AnswerResultRespBean1;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CouponListRespBean;
import com.dratavio.yj.bean.respbean.CourseColumnListRespBean;
import com.dratavio.yj.bean.respbean.CourseDescriptionListRespBean;
import com.dratavio.yj.bean.respbean.CourseDetailCommentListRespBean;
import com.dratavio.yj.bean.respbean.CourseInfomationListRespBean;
import com.dratavio.yj.bean.respbean.CourseListRespBean;
import com.dratavio.yj.bean.respbean.CourseMediaListRespBean;
import com.dratavio.yj.bean.respbean.CourseSubjectDetailListRespBean;
import com.dratavio.yj.bean.respbean.CourseVideoListRespBean;
import com.dratavio.yj.bean.respbean.HomeADRespBean;
import com.dratavio.yj.bean.respbean.IndexCourseRespBean;
import com.dratavio.yj.bean.respbean.InfomationCateGoryListRespBean;
import com.dratavio.yj.bean.respbean.InfomationDetailRespBean;
import com.dratavio.yj.bean.respbean.InviteResqBean;
import com.dratavio.yj.bean.respbean.LearnTimeListResqBean;
import com.dratavio.yj.bean.respbean.MainTabListRespBean;
import com.dratavio.yj.bean.respbean.MyCertificateRespBean;
import com.dratavio.yj.bean.respbean.MyCollectListRespBean;
import com.dratavio.yj.bean.respbean.MyCommentListRespBean;
import com.dratavio.yj.bean.respbean.MyCouponListRespBean;
import com.dratavio.yj.bean.respbean.MyErrorQuestionResqBean;
import com.dratavio.yj.bean.respbean.MyExamErrorQuestionResqBean;
import com.dratavio.yj.bean.respbean.MyFeedBackListRespBean;
import com.dratavio.yj.bean.respbean.MyGiveFriendsListRespBean;
import com.dratavio.yj.bean.respbean.MyGiveFriendsVipCardRespBean;
import com.dratavio.yj.bean.respbean.MyLookHistoryListRespBean;
import com.dratavio.yj.bean.respbean.MyLookHistoryListResqbean;
import com.dratavio.yj.bean.respbean.MyMessageDetailRespBean;
import com.dratavio.yj.bean.respbean.MyMessageListRespBean;
import com.dratavio.yj.bean.respbean.MyPaidListRespBean;
import com.dratavio.yj.bean.respbean.MyRechargeLogListRespBean;
import com.dratavio.yj.bean.respbean.MyRedeemRecordListRespBean;
import com.dratavio.yj.bean.respbean.MySubjectCardListRespBean;
import com.dratavio.yj.bean.respbean.MyTeamDetailsResqBean;
import com.dratavio.yj.bean.respbean.MyTeamListResqBean;
import com.dratavio.yj.bean.respbean.RedeemCodeFillinfoParamsRespBean;
import com.dratavio.yj.bean.respbean.RedeemCodeRespBean;
import com.dratavio.yj.bean.respbean.RedeemPointerResqBean;
import com.dratavio.yj.bean.respbean.SearchHotRespBean;
import com.dratavio.yj.bean.respbean.UnifiedOrderBean;
import com.dratavio.yj.bean.respbean.UpVersionRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.data.user.DepartmentListRespBean;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.event.UserInfoChangeEvent;
import com.dratavio.yj.helper.ShenCeHelper;
import com.dratavio.yj.helper.WeChatHelper;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.WebViewActivity;
import com.dratavio.yj.ui.activity.choice_role.ChoiceInterestedActivity;
import com.dratavio.yj.ui.activity.choice_role.ChoiceRoleActivity;
import com.dratavio.yj.ui.activity.choice_role.bean.ChoiceDepartmentData;
import com.dratavio.yj.ui.activity.choice_role.bean.ChoiceInterestedBean;
import com.dratavio.yj.ui.activity.choice_role.bean.ChoiceRoleData;
import com.dratavio.yj.ui.activity.course.AudioMediaCourseActivity;
import com.dratavio.yj.ui.activity.my.UnpaidBuyActivity;
import com.dratavio.yj.ui.activity.setting.BindAccountActivity;
import com.dratavio.yj.ui.activity.setting.EditMobileActivity;
import com.dratavio.yj.ui.activity.vip.AgreementBean;
import com.dratavio.yj.ui.activity.vip.VipBuyBean;
import com.dratavio.yj.ui.wechat.imchatimpl.IMAndroidLoginImpl;
import com.dratavio.yj.util.CheckAppUtils;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ScreenUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.wxapi.AliPayEntryActivity;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.telvanex.AppManager;
import com.telvanex.config.BaseApplication;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.FileUtil;
import com.telvanex.util.LogUtils;
import com.telvanex.util.PermissionCheckUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cache.CacheManager;

/**
 * Static helpers for login, sharing, payment and push binding. The share and auth listeners, and
 * the pending JS arrays, are shared state for the whole app.
 *
 * Static helpers that send form requests to the server (course, comment, team,
 * address, coupon, message, credit and advert calls) and a file download helper,
 * each reporting results through an OkHttpRequestListener.
 *
 * Static wrappers for each POST endpoint. Each call stages form parameters on MyRequest, issues
 * the request and handles the reply the same way. It dismisses the loading dialog, turns a reply
 * whose isRequestSuccess() is false into a toast plus an onFail carrying the server's message, and
 * passes successful replies through unchanged. Token errors are recognised only by exact exception
 * message text.
 *
 * Static helpers that send course, information, address, department, feedback
 * and search requests and hand the results back to the caller's listener.
 *
 * 类功能描述：公用请求类
 *
 * Static helpers for the user's list and record requests. Each one builds a form map, posts it
 * through MyRequest and wraps the caller's listener. The wrapper dismisses the dialog, toasts
 * server error text and re-sends the same call when the failure message is the A00002 token text.
 *
 * Static wrappers for the personal-centre endpoints. Each one builds a form body, posts it and
 * wraps the caller's listener. A failure whose message is "access_token is A00002" re-issues the
 * same call with the same arguments. A failure whose message is "restoretoken is null" stays
 * silent. Any other failure shows a generic network toast.
 *
 * Static wrappers that each fill a form body on the MyRequest instance, send one request, and
 * adapt the callbacks. Most wrappers treat a reply with isRequestSuccess() false as a failure and
 * pick toasts by matching exact exception message text.
 *
 * Description: 请示工具类
 *
 * Static helpers that send requests through MyRequest and route results to callbacks. The upload
 * methods read the errcode, data and msg JSON fields themselves, while the form requests rely on
 * BaseRespBean.
 *
 * Static request helpers. Each one builds a form body on the shared MyRequest instance, sends it
 * with request type 1, and dismisses the progress dialog first in every callback.
 */
public class RequestUtils {

    /**
     * Callback for the optional-update dialog. optionalVersionUp calls dialogDimss with an empty
     * string only when the user picks the decline button, so the caller can carry on with startup.
     * Choosing to update or a forced update never calls it.
     */
    public interface OnDimssAPPDownLoadListener {
        void dialogDimss(String text);
    }

    /**
     * Log tag for the share, login and payment paths. Most request wrappers log under the literal
     * "RequestUtils" instead, so searching logs for this constant will not find all of them.
     */
    public static final String TAG = "RequestUtils";

    /**
     * Server result codes as strings. isRequestSuccess and isRequestFail compare against the same
     * literals "0" and "1" directly, so changing these constants alone would not change how
     * replies are judged.
     */
    public static final String REQUEST_SUCCESS_CODE = "0";
    public static final String REQUEST_FAIL_CODE = "1";

    /**
     * Points-task type sent when a share starts. shareListener.onStart reports this value and then
     * sets it back to "share", so a caller that wants a different task type must set it right
     * before opening each share.
     */
    public static String shareType = "share";
    /**
     * Pending web-page share marker. shareListener only checks whether it is non-null and clears
     * it to null on onResult or onError. A success or failure toast appears only when it was set.
     */
    public static JSONArray appShareCallBackJA = null;
    public static JSONArray appMiniProgram = null;
    /**
     * Pending card-claim marker with the same lifecycle as appShareCallBackJA. The share callbacks
     * clear it on result or error and show no toast of their own for it.
     */
    public static JSONArray appAddWXCard = null;
    public static boolean requestSuccess = true;
    public static int fail_Login;
    public static boolean reLoginFinished = true;

    /**
     * Instance field set through setOnDimssAPPDownLoadListener. The static optionalVersionUp takes
     * its listener as an argument and does not read this field.
     */
    public OnDimssAPPDownLoadListener onDimssAPPDownLoadListener;

    /**
     * Authorization callback for the social login. Only onComplete acts: it passes the returned
     * key/value map unchanged to wechatLogin as the form body. Start, error and cancel are only
     * logged.
     */
    public static UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
            LogUtils.I(TAG, "umAuthListener onCompleteAuthorize succeed");
            // The auth map becomes the request body directly, so the keys the SDK returns are
            // exactly the form fields the login or bind endpoint receives.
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
     * Shared end point of successful logins (password, code, one-key, WeChat and the two userLogin
     * overloads). The order is fixed: report the user id, store the UserInfo, finish every
     * activity, start the next screen from the application context, then bind push. The next
     * screen starts only after the new user is stored, so it reads the new session.
     */
    public static void LoginSuccess(UserInfo userInfo) {

        // Analytics login uses the id inside the reply's data object, before anything is stored
        // locally.
        ShenCeHelper.getInstance().login(userInfo.getData().getUserId());

        //保持信息
        DeviceDataShare.getInstance().setUserInfo(userInfo);

        //关闭所有界面
        BaseApplication.appManager.finishAllActivity();

        //判断是否进入角色选择页
        if (DeviceDataShare.getInstance().getJobId() == 0) {
            // A job id of 0 means no role has been chosen, so role choice comes first. Otherwise
            // an interest set of 0 opens interest choice with argument 1. Only when both are
            // non-zero does the main screen open. The application context is used because every
            // activity was just finished.
            ChoiceRoleActivity.startActivity(MyApplication.getInstance());
        } else if (DeviceDataShare.getInstance().getInterestSet() == 0) {
            ChoiceInterestedActivity.startActivity(MyApplication.getInstance(), 1);
        } else {
            MainActivity.startActivity(MyApplication.getInstance());
        }
        // Push binding runs last. If the push SDK has no registration id yet, bindJIGUANG returns
        // without sending, and nothing here retries it later.
        bindJIGUANG(true);
    }

    /**
     * Builds the share payload and hands it to uMengShare. It needs a host activity: the current
     * one, or else a live MainActivity. If neither exists, nothing is shared. A type of "image"
     * shares a picture. Any other type builds a web-link card from the desc, title, link and
     * imageUrl keys of jsonObject.
     */
    public static void TransferUMengShare(boolean isShowListDialog, SHARE_MEDIA share_media, Bitmap bitmap, String type, JSONObject jsonObject, String shareNumber) {

        // The activity tracked as current can be null while the app is in the background, so
        // MainActivity is the fallback host for the SDK.
        Activity activity = BaseApplication.appManager.currentActivity();
        if (activity == null) {
            activity = AppManager.getActivity(MainActivity.class);
            if (activity == null)
            {
                return;
            }
        }
        UMImage image = null;
        // With no downloaded bitmap, the launcher icon stands in as the picture, so an image share
        // or link thumbnail always has an image.
        if(bitmap == null) {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        }else {
            image = new UMImage(activity, bitmap);
        }
        // Thumbnail and PNG quality settings apply only to a real bitmap. The launcher-icon image
        // is sent as is.
        if(bitmap != null) {
            image.setThumb(new UMImage(activity, bitmap));  //缩略图
            image.compressStyle = UMImage.CompressStyle.QUALITY;  //压缩格式设置
            image.compressFormat = Bitmap.CompressFormat.PNG;   //压缩方式 JPEG PNG

        }

        //1.普通分享
        if ("image".equals(type)) {
            // Image shares pass a null web object, and uMengShare then attaches the picture
            // instead of a link card.
            uMengShare(activity, isShowListDialog, share_media, image, null, shareNumber);
        } else {
            //2.分享到网页
            try {
                // Each key is optional and defaults to an empty string. For example, a payload
                // with only a title and link gives a card with an empty description.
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


                // The link card is built from the link value, which may be empty when the payload
                // has no link key.
                UMWeb web = new UMWeb(link);
                web.setTitle(title);
                // A non-blank imageUrl is loaded remotely as the card thumbnail with size
                // compression. Otherwise the thumbnail is the bitmap or launcher-icon image built
                // above.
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
                // A JSONException from a present but non-string key stops the share here and is
                // only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * SDK share callback passed to every ShareAction in uMengShare. It runs the client-installed
     * check, reports the points task and shows result toasts. It also clears the two pending JSON
     * markers, so each pending web callback is served by at most one share result.
     */
    public static UMShareListener shareListener = new UMShareListener() {
        /***
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // If no activity is current, the install checks are skipped and the points task is
            // still reported.
            Activity activity = MyApplication.getInstance().appManager.currentActivity();
            if(activity != null) {
                // A missing client shows a toast and returns early. Then no points task is
                // reported and shareType keeps its value for the next share.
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


            // Reaching here means the client check passed or did not apply. The points task is
            // reported with the current shareType, and a successful report posts a page event that
            // refreshes the points child page.
            LogUtils.D(TAG, "onStart=====type==" + shareType);
            intergalTaskData(shareType, new OkHttpRequestListener() {
                @Override
                public void onFail(Call call, Exception e) {
                }

                @Override
                public void onResponse(Call call, BaseRespBean dataResponse, String rawData) {
                    EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.CHILD_INTEGRAL_REFRESH_PAGE));
                }
            });

            // Resetting here makes shareType a one-shot value: a caller that set a special type
            // gets it reported once, and later shares report "share" again.
            shareType = "share";
        }

        // Needs a live WebViewActivity, or else MainActivity, before touching the pending markers.
        // With neither, the markers stay set and a later share result may act on them.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.D(TAG, "分享结果==onResult=" + (null == share_media ? "onResult" : share_media.getName() + "----onResult"));
            BaseActivity activity = (BaseActivity) AppManager.getActivity(WebViewActivity.class);
            if(activity == null) {
                activity = (BaseActivity) AppManager.getActivity(MainActivity.class);
            }

            if(activity == null ){
                return;
            }
                // Clearing the marker means only the first share result after it was set sees it.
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
                    // A success toast appears only when a web page had set appShareCallBackJA
                    // before the share. Plain shares finish silently here.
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

        // Same activity lookup as onResult. The web-share marker's error path shows a failure
        // toast, and the card marker is cleared without a toast of its own.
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

        // Cancel toasts whatever the platform and does not clear either pending marker, so they
        // stay set for the next result or error.
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.D(TAG, "分享结果==onCancel=" + (null == share_media ? "onCancel" : share_media.getName()));
            ToastUtils.showToastPass("取消分享");

        }
    };

    /**
     * Entry for sharing to a known platform. For the four share types isNewShare accepts, it
     * checks that the chosen platform's client is installed, and a missing client gives a toast
     * and no share. For any other shareNumber only the WeChat client is checked, whatever platform
     * was passed. The activity may be null here and is passed to the install checks as is.
     */
    public static void appShare(@Nullable WebView webView, boolean isShowListDialog, SHARE_MEDIA share_media, JSONObject jsonObject, String shareNumber) {
        if(jsonObject != null) {
            LogUtils.D(TAG, "showNewShareDialog==" + jsonObject);
        }
        Activity activity = BaseApplication.appManager.currentActivity();

        // New-share sources reach QQ, QZone, Weibo and DingTalk, which the dialog only shows for
        // them. Older sources are limited to the WeChat platforms.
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
                // Platforms outside the listed ones skip any install check and go straight to the
                // share.
                shareToTramsferUMeng(webView, isShowListDialog, share_media, jsonObject, shareNumber);
            }

        }else {

            // Legacy sources are gated only on the WeChat client, even when share_media names
            // another platform.
            if (!WeChatHelper.getInstance().isWXAppInstalled(activity)) {
                Toast.makeText(activity, "请先下载微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            shareToTramsferUMeng(webView, isShowListDialog, share_media, jsonObject, shareNumber);
        }

    }

    /**
     * Swaps the session to a given user id. It posts the id to the reset-token endpoint, builds a
     * UserInfo from the returned data.token, reports and stores it, then calls getUserInfo so the
     * caller's listener gets the full profile. A server-side failure only toasts, and the caller
     * hears nothing.
     */
    public static void appSignLisenceLogin(String userId, OkHttpRequestListener requestListener) {
        final String userid = userId;
        MyRequest myRequest = MyRequest.getInstance();
        // putBody stages a single field, unlike putFormBody which the other methods use with a
        // map.
        myRequest.putBody("user_id", userId);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_RESETTOKEN_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D(TAG, "otherUserLogin , e=" + e.getMessage());
                // The re-send keeps the caller's listener. "restoretoken is null" and any other
                // failure end silently, with no toast and no callback.
                if ("access_token is A00002".equals(e.getMessage())) {
                    appSignLisenceLogin(userid, requestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean dataResponse, String rawData) {
                DialogUtils.dismissDialog();
                if (dataResponse.isRequestSuccess()) {
                    try {
                        // The token is read from the raw JSON rather than the parsed bean. A reply
                        // with no data object or token field ends in the catch, and the user is
                        // not switched.
                        JSONObject dataJson = new JSONObject(rawData);
                        JSONObject tempData = dataJson.getJSONObject("data");
                        String token = tempData.getString("token");
                        UserInfo userInfo = new UserInfo(userid, token);

                        //上报神策数据
                        ShenCeHelper.getInstance().login(userInfo.getData().getUserId());

                        DeviceDataShare.getInstance().setUserInfo(userInfo);
                        // The caller's listener is handed to getUserInfo, so it fires only after
                        // the profile request succeeds and the stored user has been refreshed.
                        RequestUtils.getUserInfo(requestListener);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToastPass(dataResponse.getToastErrmsg());
                }
            }
        });
    }

    //换userid重新登录
    public static void appSignLisenceLoginNew(String userId, String token,OkHttpRequestListener requestListener) {
        // Same flow as appSignLisenceLogin but also sends the caller's current token, posts to the
        // newer endpoint, and uses putFormBody. The final locals keep the arguments for the
        // re-send inside the anonymous listener.
        final String userid = userId;
        final String tokens = token;
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("token", token);
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_RESETTOKEN_NEW_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean dataResponse, String rawData) {
                DialogUtils.dismissDialog();
                if (dataResponse.isRequestSuccess()) {
                    try {
                        JSONObject dataJson = new JSONObject(rawData);
                        JSONObject tempData = dataJson.getJSONObject("data");
                        // This local shadows the method's token parameter. The stored UserInfo
                        // uses the token the server returned, not the one sent.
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
                if ("access_token is A00002".equals(e.getMessage())) {
                    // The re-send uses the original token argument kept in tokens, not the one
                    // from any reply.
                    appSignLisenceLoginNew(userid, tokens, requestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                }
            }
        });
    }

    /**
     * Pays for a points or balance order and starts the payment client. num and type are posted.
     * On a UnifiedOrderBean reply, data null posts a finished-payment event, a non-blank
     * orderstring opens the Alipay entry from MainActivity, and otherwise the WeChat pay request
     * is built from the bizpackage. After any UnifiedOrderBean reply, success or not, the passed
     * activity is finished.
     */
    public static void balanceOrder(Activity activity, String finalNum, String type) {
        final String num = finalNum;
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> map = new HashMap<>();

        map.put("num", num);
        map.put("type", type);
        myRequest.putFormBody(map);
        // The reply is parsed as UnifiedOrderBean. A reply parsed as another type reaches
        // onResponse but is ignored, and the activity is then not finished.
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_PAY_BALANCE_SCORE_URL, UnifiedOrderBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D(TAG, "balanceOrder,e=" + e.getMessage());
                DialogUtils.dismissDialog();
                LogUtils.D(TAG, "balanceOrder , e=" + e.getMessage());
                // Token re-send rebuilds the same form from the captured num and type.
                // "restoretoken is null" ends silently, and other failures show the generic
                // network toast.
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

                        // A successful reply with no data object is taken as a payment that needs
                        // no client, so PayResultChangeEvent(2, "0") is posted for listeners to
                        // refresh.
                        if (dataBean == null) {
                            EventBus.getDefault().post(new PayResultChangeEvent(2, "0"));
                        } else {
                            // A non-blank orderstring marks an Alipay order. It is opened from
                            // MainActivity only while that activity exists and is not destroyed.
                            // Otherwise nothing is launched.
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

                                // Without the WeChat client installed, only a toast appears. The
                                // activity is still finished below.
                                boolean isinstall = WeChatHelper.getInstance().isWXAppInstalled(activity);
                                if (isinstall) {
                                    UnifiedOrderBean.DataBean.BizpackageBean bizpackageBean = dataBean.getBizpackage();

                                    // Order fields are copied from the bizpackage and from data's
                                    // mchid and prepay_id, then serialized with Gson for
                                    // sendWxPay.
                                    WeChatOrderInfo orderinfo = new WeChatOrderInfo();
                                    orderinfo.setAppId(bizpackageBean.getAppId());
                                    orderinfo.setNonceStr(bizpackageBean.getNonceStr());
                                    orderinfo.setPackageValue(bizpackageBean.getPackageX());
                                    orderinfo.setPartnerId(dataBean.getMchid());
                                    orderinfo.setPrepayId(dataBean.getPrepay_id());
                                    orderinfo.setTimeStamp(bizpackageBean.getTimeStamp());
                                    orderinfo.setSign(bizpackageBean.getSignType());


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
                    // Runs for both success and failure replies, so the calling screen closes once
                    // the server answers.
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

        // Registers or unregisters this device's push id with the backend. An empty id, for
        // example before the push SDK has registered, returns with nothing sent. A bind also sets
        // the local bound flag before the request, so the flag is set even if the request fails.
        String Registration_id = JPushInterface.getRegistrationID(MyApplication.getInstance());

        if(TextUtils.isEmpty(Registration_id)){
            return;
        }

        if(isBind) {
            DeviceDataShare.getInstance().setBindJiGuang();
        }

        Map<String,String> map = new HashMap<>();
        map.put("registration_id",Registration_id);
        // type "1" binds and "0" unbinds.
        map.put("type",  isBind ? "1" : "0");  //1 绑定 0 解绑

        // Uses the Http client rather than MyRequest, and the result is only logged. No token
        // re-send, toast or callback follows either outcome.
        Http.getInstance().putFormBody(map).request(RequestMethod.POST, ConstantUrl.POST_TIM_JIGUANG_BIND, new RequestListener<BaseResponse<String>>() {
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
     * Binds a phone number during WeChat login. The caller's mapData, usually the auth map from
     * wechatLogin, gains userphone and code and is posted whole. The map is changed in place, so
     * the caller's copy keeps these two keys afterwards.
     */
    public static void bindMobild(String mobile, String vcode, HashMap<String, String> mapData, OkHttpRequestListener requestListener) {
        final String mobileNum = mobile;
        final String codeNum = vcode;
        MyRequest myRequest = MyRequest.getInstance();
        mapData.put("userphone", mobileNum);
        mapData.put("code", codeNum);
        myRequest.putFormBody(mapData);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_WX_USER_BIND_PHONE_LOGIN_URL, UserInfo.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean dataResponse, String rawData) {
                DialogUtils.dismissDialog();
                // A failed reply toasts the server text and does not call the caller at all. Only
                // success reaches requestListener.
                if (!dataResponse.isRequestSuccess()) {
                    ToastUtils.showToastPass(dataResponse.getToastErrmsg());
                } else {
                    requestListener.onResponse(call, dataResponse, rawData);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D(TAG, "updateBindMobile , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // The re-send passes the same mapData, which already holds userphone and code,
                    // and the puts overwrite them with the same values.
                    bindMobild(mobileNum, codeNum, mapData, requestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 收藏课程
     */
    public static void courseCollection(String id, String cz, OkHttpRequestListener okHttpRequestListener) {
        // Toggles a course section favourite. id is the section and cz carries the operation value
        // the endpoint expects. Failures go to the caller, and there is no token re-send.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", id);
        stringStringMap.put("cz", cz);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_COURSE_SECTION_COLLECT_URL, BaseRespBean.class, new OkHttpRequestListener() {
            // The caller gets onFail first for every transport failure. A toast follows only for
            // messages other than the two token texts, with a timeout or refused connection
            // toasting a network-check text and anything else the generic text.
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                LogUtils.D("RequestUtils", "courseCollection , e=" + e.getMessage());
                if (!"access_token is A00002".equals(e.getMessage()) && !"restoretoken is null".equals(e.getMessage())) {
                    if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                        ToastUtils.showToastPass("请检查您的网络是否可用");
                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "courseCollection , result=" + result);
                // A null bean is passed through to onResponse unchanged, so the caller must handle
                // a null reply itself.
                if (bean == null) {
                    okHttpRequestListener.onResponse(call, bean, result);
                } else if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }
        });
    }

    /**
     * 创建评论
     */
    public static void createComment(String content, String courseID, boolean isChildCourse, OkHttpRequestListener okHttpRequestListener) {
        // Posts a comment on a course. isChildCourse picks the child-course or course endpoint,
        // and both get the same content and id fields.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("content", content);
        stringStringMap.put("id", courseID);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(RequestMethod.POST, isChildCourse ? ConstantUrl.POST_CREATE_CHILDCOURSE_COMMENT_URL : ConstantUrl.POST_CREATE_COURSE_COMMENT_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyPaid , e=" + e.getMessage());
                // Only the access-token message re-sends. On "restoretoken is null" the caller is
                // never told, and other failures show a toast but do not reach the caller either.
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.createComment(content, courseID, isChildCourse, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 意见反馈
     */
    public static void createFeedBack(String content, OkHttpRequestListener okHttpRequestListener) {
        // Posts feedback text. Server-side failure toasts and calls onFail with the server
        // message, and a token failure re-sends with the same content.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("content", content);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_CREATE_FEEDBACK_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyPaid , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.createFeedBack(content, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 创建团队
     */
    public static void createMyTeam(String id, OkHttpRequestListener okHttpRequestListener) {
        // Creates a team from an id. It reports like courseCollection: the caller gets onFail for
        // transport failures before any toast, and a null reply is passed on as onResponse(null).
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", id);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_TEAM_CREATETEAM_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                LogUtils.D("RequestUtils", "createMyTeam , e=" + e.getMessage());
                if (!"access_token is A00002".equals(e.getMessage()) && !"restoretoken is null".equals(e.getMessage())) {
                    if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                        ToastUtils.showToastPass("请检查您的网络是否可用");
                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "createMyTeam , result=" + result);
                if (bean == null) {
                    okHttpRequestListener.onResponse(call, bean, result);
                } else if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }
        });
    }

    /**
     * 积分流水
     */
    public static void creditList(int page, OkHttpRequestListener okHttpRequestListener) {
        // Loads a page of the points ledger with a fixed size of 20. The user id comes from the
        // stored UserInfo, so a user must be logged in before this is called. Server-side failures
        // go to onFail without a toast.
        MyRequest myRequest = MyRequest.getInstance();
        // A raw Map lets the String page value and user id sit in one map without generics.
        // Example: page 3 becomes "3".
        Map stringStringMap = new HashMap<>();
        stringStringMap.put("page", page + "");
        stringStringMap.put("size", "20");
        stringStringMap.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        myRequest.putFormBody(stringStringMap);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_CREDIT_LIST_URL, InnerBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                // For a timeout or refused connection the toast shows the exception's own message
                // rather than fixed text.
                if (!"access_token is A00002".equals(e.getMessage()) && !"restoretoken is null".equals(e.getMessage())) {
                    if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                        ToastUtils.showToastPass(e.getMessage() + "");
                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberDepartment , result=" + result);
                // A null reply returns without any callback, so the caller waits with no answer.
                if (bean == null) {
                    return;
                } else if (!bean.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }

            }
        });
    }

    /**
     * 地址管理--删除地址
     */
    public static void deleteAddressInfo(String id, OkHttpRequestListener okHttpRequestListener) {
        // Deletes a saved address. A blank id leaves the id field out, so the server gets an empty
        // form. A token failure re-sends with the same id.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringModelParamMap = new HashMap<>();
        if (!StringUtils.isBlank(id)) {
            stringModelParamMap.put("id", id);
        }
        myRequest.putFormBody(stringModelParamMap);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_ADDRESSMANAGER_DELETEADDRESS, MyAddressListBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "deleteAddressInfo , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.deleteAddressInfo(id, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 删除子课程我的评论
     */
    public static void deleteChildMyComment(String commentFlagID, OkHttpRequestListener okHttpRequestListener) {
        // Deletes one of the user's child-course comments by id. Server failure toasts and calls
        // onFail. A token failure re-sends with the same id and listener.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", commentFlagID);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_DELETE_CHILD_COMMENT_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.deleteChildMyComment(commentFlagID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 删除优惠券
     */
    public static void deleteCoupon(String couponFlagID, OkHttpRequestListener okHttpRequestListener) {
        // Deletes a coupon by id, with the same reply handling as the other delete helpers: toast
        // plus onFail on server failure, re-send on the access-token text.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", couponFlagID);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_DELETE_COUPON_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.deleteCoupon(couponFlagID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 删除我的评论
     */
    public static void deleteMyComment(String commentFlagID, OkHttpRequestListener okHttpRequestListener) {
        // Deletes a course comment by id. It matches deleteChildMyComment but uses the course
        // comment endpoint.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", commentFlagID);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_DELETE_COMMENT_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.deleteMyComment(commentFlagID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 删除消息
     */
    public static void deleteMyMessage(String messageFlagID, OkHttpRequestListener okHttpRequestListener) {
        // Deletes a message by id. On a token failure the delete is sent again with the same id.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("id", messageFlagID);
        myRequest.putFormBody(stringStringMap);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_DELETE_MESSAGE_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // 再次请求接口
                    RequestUtils.deleteMyMessage(messageFlagID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Apk下载
     */
    public static void downFile(String url, final String dirName) {
        // Downloads an APK into app storage and opens the installer when done. It needs a current
        // activity and both storage permissions. If either is missing it asks for them and
        // returns, so the user must start the download again once they are granted. The target
        // folder is cleared first, so a previous package cannot be opened by mistake.
        com.telvanex.util.DialogUtils.dismissDialog();
        Activity activity = BaseApplication.appManager.currentActivity();
        if (activity == null) {
            return;
        }
        // openWritePermission and openReadPermission are used here both as checks and as requests.
        // The second pair of calls raises the prompts before returning.
        if (!PermissionCheckUtils.openWritePermission(activity) || !PermissionCheckUtils.openReadPermission(activity)) {
            //没有权限的时候
            PermissionCheckUtils.openWritePermission(activity);
            PermissionCheckUtils.openReadPermission(activity);
            return;
        }
        // dirName is the last part of the path, for example "example.app.apk" from
        // optionalVersionUp, inside the "exampleco" storage area.
        final String downPath = FileUtil.getStorageDirectory("exampleco", dirName);
        FileUtil.deteleDirectoryAllFile(downPath);
        // The downloader is set up with the activity before getImpl is used, so the shared
        // downloader exists before the task is created.
        FileDownloader.setup(activity);
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl()
                .create(url)
                .setPath(downPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The ratio drives the progress text. Example: 512 of 2048 bytes gives
                        // 0.25, shown as 25%. If the total is not yet known and is 0, the division
                        // gives a non-finite value and the cast shows 0.
                        double progress = soFarBytes / (double) totalBytes;
                        com.telvanex.util.DialogUtils.showDialog(activity, "下载更新包中\r\n当前进度(" + ((int) (progress * 100)) + "%)");
                    }

                    @Override
                    public void blockComplete(BaseDownloadTask task) {

                    }

                    @Override
                    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }


                    // The installer is opened through the app's file provider authority. Only if
                    // that succeeds are the completion toast and dialog shown, and the dialog is
                    // closed right after in both cases.
                    @Override
                    public void completed(BaseDownloadTask task) {
                        //打开新的下载应用页面
                        if (FileUtil.openDownApp(activity, "com.dratavio.yj.fileprovider", downPath)) {
                            ToastUtils.showToastPass("下载完成!");
                            com.telvanex.util.DialogUtils.showDialog(activity, "下载完成!");
                        }
                        com.telvanex.util.DialogUtils.dismissDialog();
                    }

                    // A download error closes the progress dialog and toasts a retry message. The
                    // partial file is left in place until the next download clears the folder.
                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        com.telvanex.util.DialogUtils.dismissDialog();
                        ToastUtils.showToastPass("下载失败，请稍后重试");
                    }

                    @Override
                    public void warn(BaseDownloadTask task) {

                    }
                });
        // start() queues the task. Progress, completion and error arrive later on the listener
        // above.
        baseDownloadTask.start();
    }

    /**
     * 忘记密码
     */
    public static void forgotPwd(String userphone, String code, String pwd,
                                 OkHttpRequestListener baseRequestHandler) {
        // Resets the password from phone, verification code and new password. The caller's
        // listener is passed straight to MyRequest, so it must close dialogs, check
        // isRequestSuccess and handle token messages itself.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> modelParamMap = new HashMap<>();
        modelParamMap.put("userphone", userphone);
        modelParamMap.put("code", code);
        modelParamMap.put("pwd", pwd);
        myRequest.putFormBody(modelParamMap);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_UPDATE_PASSWORD_URL, BaseRespBean.class, baseRequestHandler);
    }
    /**
     * Fetches advert data with a GET and an empty form. Transport failures reach the caller before
     * any toast, and a null reply gets no callback.
     */
    public static void getAdv( OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> stringStringMap = new HashMap<>();
        myRequest.putFormBody(stringStringMap);
        myRequest.request(RequestMethod.GET, ConstantUrl.POST_ADV_URL, HomeADRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                if (!"access_token is A00002".equals(e.getMessage()) && !"restoretoken is null".equals(e.getMessage())) {
                    if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                        ToastUtils.showToastPass(e.getMessage() + "");
                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String result) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberDepartment , result=" + result);
                if (bean == null) {
                    return;
                } else if (!bean.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(bean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, bean, result);
                }

            }
        });
    }

    /**
     * POST - 获取所有活动列表
     *
     * @param page
     * @param okHttpRequestListener
     */
    public static void getAllActivitiesList(String page, OkHttpRequestListener okHttpRequestListener) {
        // Loads a page of all activities with a fixed size of 10. An empty or null page becomes
        // "1". The caller gets onFail for every transport failure.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        params.put("size", "10");

        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_TEAM_ALLACITVITYLIST__URL, AllActivitiesListResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {

                DialogUtils.dismissDialog();
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                LogUtils.D("RequestUtils", "getAllActivitiesList , e=" + e.getMessage());
                // Token texts are silent here, and there is no re-send in this wrapper: the caller
                // already has the failure from the line above.
                if ("access_token is A00002".equals(e.getMessage()) || "restoretoken is null".equals(e.getMessage())) {
                    // token 相关错误不提示
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass("请检查您的网络是否可用");
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getAllActivitiesList , result=" + result);
                // A null bean reaches the caller as onResponse(null). Only a bean whose
                // isRequestSuccess is false is turned into a toast and onFail.
                if (baseRespBean == null) {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                } else {
                    if (!baseRespBean.isRequestSuccess()) {
                        ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                        okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                    } else {
                        okHttpRequestListener.onResponse(call, baseRespBean, result);
                    }
                }
            }
        });
    }



    /**
     * POST - 获取兑换的券
     *
     * @param code                  兑换码
     * @param okHttpRequestListener
     */
    public static void getCDKey(final String code, final OkHttpRequestListener okHttpRequestListener) {
        // Redeems a voucher code. The reply is parsed as RedeemCodeRespBean. A server-side failure
        // toasts and calls onFail with the server text, and a token failure re-sends with the same
        // code.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_GET_CDKEY_URL, RedeemCodeRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCDKey(code, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }


    /**
     * Checkin 签到
     *
     * @param okHttpRequestListener
     */
    public static void getCheckinCheckin(final OkHttpRequestListener okHttpRequestListener) {
        // Performs today's check-in. The form is empty, so the server identifies the user from the
        // session. A token failure re-sends the check-in.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_CHECKIN_CHENKIN, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCheckinCheckin , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCheckinCheckin(okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        });
    }

    /**
     * Check 初始化数据
     *
     * @param okHttpRequestListener
     */
    public static void getCheckinDatas(final OkHttpRequestListener okHttpRequestListener) {
        // Loads the check-in home data with an empty form. Failures follow the common pattern:
        // re-send on the access-token text, silence on the restore-token text, otherwise a toast.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_CHECKIN_INDEXDATA, CheckInIndexDataRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCheckinDatas , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCheckinDatas(okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        });
    }

    /**
     * POST - Check 获取签到日志
     *
     * @param month                 月份
     * @param okHttpRequestListener
     */
    public static void getCheckinLogs(final String month, final OkHttpRequestListener okHttpRequestListener) {
        // Loads check-in records for a month. A blank month leaves the field out, so the server
        // uses its own default month.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(month)) {
            params.put("month", month);
        }
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_CHECKIN_LOGS, CalendarDataBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCheckinLogs , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCheckinLogs(month, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }


    /**
     * POST - 获取子课程详情评论列表
     *
     * @param childCourseID         子课程ID
     * @param pageSize              每页数量
     * @param page                  页码
     * @param okHttpRequestListener
     */
    public static void getChildCourseDetailCommentList(final String childCourseID, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        // Pages child-course comments. Blank page defaults to "1" and blank size to "20". The
        // re-send passes the original arguments, so defaults are worked out again the same way.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", childCourseID);
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            params.put("size", pageSize);
        } else {
            params.put("size", "20");
        }
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_CHILD_COURSE_DETAIL_COMMENT_LIST_URL, CourseDetailCommentListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getChildCourseDetailCommentList(childCourseID, page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * POST - 获取兑换时用户的填写信息
     *
     * @param okHttpRequestListener
     */
    public static void getCodeInfo(final OkHttpRequestListener okHttpRequestListener) {
        // Asks whether the redeem flow needs a form to fill in, with build_id fixed at "1". A
        // server failure only toasts and the caller hears nothing. The wrapper closes the dialog
        // only on transport failure.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("build_id", "1");
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_MY_REDEEM_ISFORM_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCodeInfo , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCodeInfo(okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        });
    }

    /**
     * POST - 获取兑换时用户的填写信息列表
     *
     * @param code                  兑换码
     * @param okHttpRequestListener
     */
    public static void getCodeInfoParamsList(final String code, final OkHttpRequestListener okHttpRequestListener) {
        // Loads the fields the user must fill in when redeeming a code. It sends build_id "1", the
        // code and the stored user's id as member_id, so a logged-in user is required.
        MyRequest myRequest = MyRequest.getInstance();
        Map params = new HashMap<>();
        params.put("build_id", "1");
        params.put("code", code);
        params.put("member_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        myRequest.putFormBody(params);
        LogUtils.D("RequestUtils", "getCodeInfoParamsList ,params:" + params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_MY_REDEEM_PARAMS_URL, RedeemCodeFillinfoParamsRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCodeInfoParamsList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCodeInfoParamsList(code, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            // Both branches call onResponse, a failure after a toast. The caller must check
            // isRequestSuccess on the bean it gets.
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "getCodeInfoParamsList ,result =" + result);
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        });

    }

    /**
     * POST - 获取票券列表
     *
     *
     * @param type
     * @param okHttpRequestListener
     */
    public static void getCouponList(final String courseID, final String type,final String subjectID, final String coursePrice, final Boolean isGiveFriend, OkHttpRequestListener okHttpRequestListener) {
        // Loads coupons usable for a purchase. Blank courseID and subjectID are left out. A blank
        // subjectID also picks the course coupon list, while a present subjectID picks the card
        // coupon list.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(courseID)) {
            params.put("course_id", courseID);
        }
        params.put("type", type);
        if (!StringUtils.isBlank(subjectID)) {
            params.put("subject_id", subjectID);
        }
        // The price field is sent unless this is a gift with a non-zero price. Example:
        // isGiveFriend false sends the price; true with "0" sends "0"; true with "99" leaves price
        // out.
        if (!isGiveFriend || "0".equals(coursePrice)) {
            params.put("price", coursePrice);
        }
        myRequest.putFormBody(params);
        String path = StringUtils.isBlank(subjectID)?ConstantUrl.POST_COUPON_LIST_URL:ConstantUrl.POST_CARD_COUPON_LIST_URL;
        myRequest.request(RequestMethod.POST, path, CouponListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCouponList ( courseID, type, subjectID, coursePrice, isGiveFriend, okHttpRequestListener );
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * POST - 领取票券
     *
     * @param couponID  票券ID
     * @param okHttpRequestListener
     */
    public static void getCouponObtain(final String couponID, OkHttpRequestListener okHttpRequestListener) {
        // Claims a coupon by coupon_id. A server failure toasts and calls onFail, and a token
        // failure re-sends the claim.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("coupon_id",couponID);
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_GET_COUPON_OBTAIN_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCouponObtain ( couponID, okHttpRequestListener );
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 请求课程协议内容
     *
     * @param okHttpRequestListener
     */
    public static void getCourseAgreement(OkHttpRequestListener okHttpRequestListener) {
        // Loads the course purchase agreement text. Every transport failure reaches the caller
        // first. A timeout or connect failure then toasts the exception message, and token texts
        // stay silent.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();

        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_COURSE_AGREEMENT_URL, AgreementBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {

                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                if ("access_token is A00002".equals(e.getMessage())) {
                    // token 相关错误不提示
                } else if ("restoretoken is null".equals(e.getMessage())) {
                    // token 相关错误不提示
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass("" + e.getMessage());
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getVip , result=" + result);
                // A null reply is dropped without a callback, and a server failure goes to onFail
                // without a toast.
                if (baseRespBean == null) {
                    // 响应为空时不回调
                } else {
                    if (!baseRespBean.isRequestSuccess()) {
                        okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                    } else {
                        okHttpRequestListener.onResponse(call, baseRespBean, result);
                    }
                }
            }
        });
    }

    /**
     * POST - 获取课程专栏列表
     *
     * @param mainCategoryID        主分类ID
     * @param categoryID            分类ID
     * @param columnID              专栏ID
     * @param pageSize              页面容纳条数
     * @param page                  页数
     * @param okHttpRequestListener
     */
    public static void getCourseColumnList(final String mainCategoryID, final String categoryID, final String columnID, final String page, final String pageSize, OkHttpRequestListener okHttpRequestListener) {
        // Pages a course column listing by main category, category and column. Blank page and size
        // default to "1" and "20".
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("main_category",mainCategoryID);
        params.put("category_id",categoryID);
        params.put("column_id",columnID);
        // key is always sent as an empty string, so this listing is never filtered by a search
        // term.
        params.put("key","");
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            params.put("size", pageSize);
        } else {
            params.put("size", "20");
        }
        myRequest.putFormBody(params);
        String path = ConstantUrl.POST_COURSE_COLUMN_LIST_URL;
        myRequest.request(RequestMethod.POST, path, CourseColumnListRespBean.class, new OkHttpRequestListener() {
            // Only onFail closes the dialog here, so on a reply the caller closes its own.
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {

                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCourseColumnList ( mainCategoryID, categoryID, columnID, page, pageSize, okHttpRequestListener );
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * POST - 获取课程详情数据（不分页）
     *
     * @param subjectID             科目ID
     * @param courseId              课程ID
     * @param okHttpRequestListener
     */
    public static void getCourseDescriptionList(final String subjectID, String courseId, final OkHttpRequestListener okHttpRequestListener) {
        // Loads the full course detail for a subject and course in one response. The reply is
        // parsed as CourseDescriptionListRespBean.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("subject_id", subjectID);
        params.put("id", courseId);
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_COURSE_DETAIL_LIST_URL, CourseDescriptionListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "onEventMainThread==alipay=刷新=" + result);
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCourseDescriptionList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCourseDescriptionList ( subjectID, courseId, okHttpRequestListener );
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    // ---------------- 公开课、公开课专辑 ----------------

    public static void getCourseDetailChildDetailList(final String subject_id, final String course_id, final String id,final OkHttpRequestListener okHttpRequestListener) {
        // Loads the video detail of one child course in a subject and course. The reply is parsed
        // as CourseVideoListRespBean.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("subject_id", subject_id);
        params.put("course_id", course_id);
        params.put("id", id);
        myRequest.putFormBody(params);
        LogUtils.D("RequestUtils", "getCourseDetailChildDetailList===" + params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_COURSE_DETAIL_CHILD_COURSE_DETAIL_URL, CourseVideoListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                // The empty success branch falls through to the onResponse at the end. A failure
                // toasts, calls onFail and returns first.
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCourseDetailChildDetailList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCourseDetailChildDetailList(subject_id, course_id, id, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 请求公开课评论列表
     *
     * @param id
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getCourseDetailCommentList(final String id, final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        // Pages comments on an open course. Blank page and size default to "1" and "20", and a
        // token failure re-sends with the original values.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(size)) {
            params.put("size", size);
        } else {
            params.put("size", "20");
        }
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_COURSE_DETAIL_COMMENT_LIST_URL, CourseDetailCommentListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCourseDetailCommentList(id, page, size, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 请求课程列表数据
     *
     * @param parentClassID 父课程id
     * @param classID       子课程id
     * @param page          当前页
     * @param size          每页数量
     * @param okHttpRequestListener
     */
    public static void getCourseList(final String parentClassID, final String classID, String key, final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        // Pages the course list by main category, category and search key. Blank page and size
        // default to "1" and "20".
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("main_category", parentClassID);
        params.put("category_id", classID);
        params.put("key", key);
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(size)) {
            params.put("size", size);
        } else {
            params.put("size", "20");
        }
        myRequest.putFormBody(params);
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                // A null or failed reply toasts the generic network text and returns. The caller
                // gets no callback, so its loading state stays as it was.
                if (result == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                // Apart from the token re-send, failures are passed on to the caller. No toast is
                // shown and no dialog is dismissed in this wrapper.
                LogUtils.D("RequestUtils", "otherUserLogin , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCourseList(parentClassID, classID, key, page, size, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                }
                if (!"access_token is A00002".equals(e.getMessage())) {
                    okHttpRequestListener.onFail(call, e);
                }
            }
        };
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_COURSR_LIST_URL, CourseListRespBean.class, okHttpRequestListener1);
    }

    /**
     * Same parameters as getCourseList but posts to the information list endpoint and parses
     * CourseInfomationListRespBean. Unlike getCourseList, this wrapper closes the dialog on both
     * reply and failure.
     */
    public static void getCourseMsgList(final String parentClassID, final String classID, String key, final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("main_category", parentClassID);
        params.put("category_id", classID);
        params.put("key", key);
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(size)) {
            params.put("size", size);
        } else {
            params.put("size", "20");
        }
        myRequest.putFormBody(params);
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                // A null or failed reply toasts and returns, so the caller hears nothing for a
                // server-side failure.
                DialogUtils.dismissDialog();
                if (result == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                // Apart from the token re-send, failures are passed on to the caller. No toast is
                // shown.
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "otherUserLogin , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCourseMsgList(parentClassID, classID, key, page, size, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                }
                if (!"access_token is A00002".equals(e.getMessage())) {
                    okHttpRequestListener.onFail(call, e);
                }
            }
        };
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_INFORMATION_LIST_URL, CourseInfomationListRespBean.class, okHttpRequestListener1);
    }

    //上报公开课播放时长
    public static void getCoursePlayTimeToServer(final String section_id, final String listen_time, final OkHttpRequestListener okHttpRequestListener) {
        // Reports how long an open-course section was played. A blank section_id is left out and
        // listen_time is always sent. The reply is parsed with CheckInIndexDataRespBean.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(section_id)) {
            params.put("section_id", section_id);
        }
        params.put("listen_time", listen_time);
        myRequest.putFormBody(params);
        LogUtils.D("RequestUtils", "getCoursePlayTimeToServer , params=" + params);
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                // A server-side failure goes to onFail without a toast, since this is a background
                // report.
                if (result.isRequestSuccess()) {
                } else {
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCoursePlayTimeToServer , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCoursePlayTimeToServer(section_id, listen_time, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_COURSE_MEMBER_LISTEN, CheckInIndexDataRespBean.class, okHttpRequestListener1);
    }

    // -------- 公开课专辑 --------
    /**
     * 请求公开课专辑页数据
     *
     * @param id
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getCourseSubjectDetailList(final String id, final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        // Loads an open-course album page by id. Blank page and size default to "1" and "20".
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(size)) {
            params.put("size", size);
        } else {
            params.put("size", "20");
        }
        myRequest.putFormBody(params);
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                // A null or failed reply shows the generic text and skips the caller's callbacks.
                if (result == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                // Failures other than the two token messages are passed on to the caller's
                // onFail. No toast appears here.
                LogUtils.D("RequestUtils", "otherUserLogin , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getCourseSubjectDetailList(id, page, size, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    okHttpRequestListener.onFail(call, e);
                }
            }
        };
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_COURSR_SUBJECT_DETAIL_LIST_URL, CourseSubjectDetailListRespBean.class, okHttpRequestListener1);
    }

    /**
     * 浮窗素材
     *
     * @param course_id
     * @param subject_id
     */
    public static void getFloatingMediaList(final String course_id, final String subject_id, final OkHttpRequestListener okHttpRequestListener) {
        // Loads the floating media list for a course. subject_id is sent only when non-empty. A
        // server failure toasts and calls onFail.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("course_id", course_id);
        if (!TextUtils.isEmpty(subject_id)) {
            params.put("subject_id", subject_id);
        }
        myRequest.putFormBody(params);
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getFloatingMediaList(course_id, subject_id, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_FLOATING_MEDIA_LIST_URL, CourseMediaListRespBean.class, okHttpRequestListener1);
    }


    //公开课搜索热词
    public static void getHostSearchList(final OkHttpRequestListener okHttpRequestListener) {
        // Fetches the hot search words. No form body is set before the request here.
        MyRequest myRequest = MyRequest.getInstance();
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                // Null replies toast a generic text and server failures toast the server text.
                // Only success reaches the caller.
                if (result == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                // This wrapper never closes the progress dialog on failure, and a token failure
                // re-sends with the same listener.
                LogUtils.D("RequestUtils", "getHostSearchList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getHostSearchList(okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_HOT_WORDS_URL, SearchHotRespBean.class, okHttpRequestListener1);
    }

    //资讯分类列表
    public static void getInfomationCateGoryList(final OkHttpRequestListener okHttpRequestListener) {
        // Loads the information category list. No form body is set here, and only success reaches
        // the caller.
        MyRequest myRequest = MyRequest.getInstance();
        OkHttpRequestListener okHttpRequestListener1 = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                // A server failure toasts its text and returns. onFail is not called, so the
                // caller cannot tell the request ended.
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getInfomationCateGoryList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getInfomationCateGoryList(okHttpRequestListener);
                    //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_INFOMATION_CATEGORY_URL, InfomationCateGoryListRespBean.class, okHttpRequestListener1);
    }

    // ---------------- 我的 ----------------

    /**
     * 获取默认地址信息
     *
     * @param okHttpRequestListener
     */
    public static void getDefaultAddressInfo(final OkHttpRequestListener okHttpRequestListener) {
        // Loads the default shipping address with an empty form. A server failure toasts and calls
        // onFail, and a token failure re-sends.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_ADDRESSMANAGER_GETADDRESSINFO, DefaultAddressRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getDefaultAddressInfo , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getDefaultAddressInfo(okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取部门列表
     *
     * @param listener
     */
    public static void getDepartmentList(final OkHttpRequestListener listener) {
        // Loads the department list. Every transport failure goes to listener.onFail, even the
        // access-token text, because this wrapper has no re-send.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_USER_DEPARTMENT_LIST_URL, DepartmentListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getDepartmentList , result=" + resultStr);
                // A null reply returns with no callback. A server failure goes to onFail without a
                // toast.
                if (result == null) return;
                if (result.isRequestSuccess()) {
                } else {
                    listener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                listener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getDepartmentList , e=" + e.getMessage());
                if (listener != null) {
                    listener.onFail(call, e);
                }
                if ("access_token is A00002".equals(e.getMessage())) {
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass("" + e.getMessage());
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取兑吧登录URL
     *
     * @param okHttpRequestListener
     */
    public static void getDuibaLoginUrl(final OkHttpRequestListener okHttpRequestListener) {
        // Fetches the login URL for the points mall. It handles replies like getDepartmentList: no
        // re-send, transport failures forwarded first, and a null reply dropped.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_DUIBA_LOGIN__URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberDepartment , result=" + resultStr);
                if (result == null) return;
                if (result.isRequestSuccess()) {
                } else {
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                if ("access_token is A00002".equals(e.getMessage())) {
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass("" + e.getMessage());
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取反馈建议列表
     *
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getFeedBackList(final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        // Pages the user's feedback history. Blank page defaults to "1", and blank size defaults
        // to "5" rather than the 20 most list helpers use.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(size)) {
            params.put("size", size);
        } else {
            params.put("size", "5");
        }
        myRequest.putFormBody(params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_FEEDBACK_LIST_URL, MyFeedBackListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String resultStr) {
                DialogUtils.dismissDialog();
                if (result.isRequestSuccess()) {
                } else {
                    ToastUtils.showToastPass(result.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(result.getToastErrmsg()));
                    return;
                }
                okHttpRequestListener.onResponse(call, result, resultStr);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getFeedBackList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getFeedBackList(page, size, okHttpRequestListener);
                //刷新accessToken错误
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 信息详情接口
     */
    public static void getInfomationDetail(final String msgID,
                                           final OkHttpRequestListener okHttpRequestListener
    ) {
        // Loads one information article by id. A server failure only toasts and does not reach the
        // caller. A token failure re-sends with the same id.
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        formMap.put("id", msgID);
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(RequestMethod.POST, ConstantUrl.POST_infomation_DETAIL_URL, InfomationDetailRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                if (!data.isRequestSuccess()) {
                    ToastUtils.showToastPass(data.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getInfomationDetail , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getInfomationDetail(msgID, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    //企业签到积分兑换
    public static void getIntegralGift(String id, final OkHttpRequestListener okHttpRequestListener) {
        // Exchanges points for a gift by gift_id. The caller gets onFail for every transport
        // failure, even the token texts, and there is no re-send.
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        formMap.put("gift_id", id);
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(RequestMethod.POST, ConstantUrl.POST_CHECKIN_INTEGRALGIFT, CheckInIndexDataRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                okHttpRequestListener.onFail(call, e);
                LogUtils.D("RequestUtils", "getIntegralGift , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {

                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                LogUtils.D("RequestUtils", "getIntegralGift , result=" + response);
                DialogUtils.dismissDialog();
                // Any non-null reply toasts the server message first. A failed reply then toasts
                // the same text again and calls onFail, while a success goes to onResponse.
                if (data != null)
                    ToastUtils.showToastPass(data.getToastErrmsg());
                if (!data.isRequestSuccess()) {
                    ToastUtils.showToastPass(data.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /**
     * 选择兴趣接口
     */
    public static void getInterestIndex(final OkHttpRequestListener okHttpRequestListener
    ) {
        // Loads the interest choices with a GET and an empty form. Every transport failure reaches
        // the caller, and a null reply is dropped.
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(RequestMethod.GET, ConstantUrl.POST_INTEREST_INDEX_URL, ChoiceInterestedBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if (okHttpRequestListener != null)
                    okHttpRequestListener.onFail(call, e);

                if ("access_token is A00002".equals(e.getMessage())) {
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass(e.getMessage() + "");
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberJobs , result=" + response);
                if (data == null) {
                    return;
                }
                if (!data.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /**
     * 邀请好友/邀请好友展示接口
     */
    public static void getInviteFriendsData(final OkHttpRequestListener okHttpRequestListener) {
        // Loads the invite-friends data. onFail is called for every transport failure in each
        // branch. The branches differ only in which toast they show, and the token texts show
        // none.
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(RequestMethod.POST, ConstantUrl.POST_INVITEFRIENDS_URL, InviteResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getInviteFriendsData , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass("请检查您的网络是否可用");
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getInviteFriendsData , result=" + response);
                if (data == null) {
                    return;
                }
                if (!data.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /**
     * 学习时长列表
     */
    public static void getLearnTimeList(String page, String type, String courseId, final OkHttpRequestListener okHttpRequestListener) {
        // Pages learning time with a fixed size of 10 and blank page defaulting to "1". type picks
        // the endpoint: "courseTime" uses the course list endpoint and adds course_id when one is
        // given. "courseList" or any other value uses the time list endpoint.
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        if (!TextUtils.isEmpty(page)) {
            formMap.put("page", page);
        } else {
            formMap.put("page", "1");
        }
        formMap.put("size", "10");
        String URL = ConstantUrl.POST_LEARMTIME_MYCOURSE_TIMELIST_URL;
        if (TextUtils.equals("courseList", type)) {
            URL = ConstantUrl.POST_LEARMTIME_MYCOURSE_TIMELIST_URL;
        } else if (TextUtils.equals("courseTime", type)) {
            URL = ConstantUrl.POST_LEARMTIME_MYCOURSE_LIST_URL;
            if (!TextUtils.isEmpty(courseId)) {
                formMap.put("course_id", courseId);
            }
        }
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(RequestMethod.POST, URL, LearnTimeListResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                if (okHttpRequestListener != null)
                    okHttpRequestListener.onFail(call, e);
                LogUtils.D("RequestUtils", "getLearnTimeList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass("请检查您的网络是否可用");
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLearnTimeList , result=" + response);
                // A null reply is passed on as onResponse(null). Only a failed bean becomes a
                // toast plus onFail.
                if (data == null) {
                    okHttpRequestListener.onResponse(call, data, response);
                } else if (!data.isRequestSuccess()) {
                    ToastUtils.showToastPass(data.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /**
     * 获取用户的浏览记录
     * param page  页数，每页20条
     */
    public static void getLookHistoryList(String page, final OkHttpRequestListener okHttpRequestListener
    ) {
        // Loads browsing history at 20 per page. page is sent exactly as given, with no default.
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        formMap.put("page", page);
        formMap.put("size", "20");
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(RequestMethod.POST, ConstantUrl.POST_MY_LOOKHISTORY_URL, MyLookHistoryListResqbean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // Transport failures reach the caller in every branch, after an optional toast.
                // This wrapper does not close the progress dialog on failure or on reply.
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass(e.getMessage() + "");
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                    if (okHttpRequestListener != null)
                        okHttpRequestListener.onFail(call, e);
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                LogUtils.D("RequestUtils", "getLookHistoryList , result=" + response);
                // A null reply is dropped. A failed reply goes to onFail without a toast.
                if (data == null) {
                    return;
                }
                if (!data.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }

        });
    }

    /**
     * 首页切换底部tab图标接口
     */
    public static void getMainTabIcons(OkHttpRequestListener listener
    ) {
        // Loads the bottom tab icons with version fixed at "4.0". The caller's listener receives
        // the raw result with no dialog or error handling here.
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        formMap.put("version", "4.0");
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(RequestMethod.POST, ConstantUrl.POST_HOME_ICON_URL, MainTabListRespBean.class, listener);
    }

    /**
     * 选择部门信息接口
     */
    public static void getMemberDepartment(String jobId, final OkHttpRequestListener okHttpRequestListener
    ) {

        // Loads the departments for a job. The job id is joined to an empty string, so a null
        // jobId is sent as the text "null".
        MyRequest mMyRequest = MyRequest.getInstance();

        Map formMap = new HashMap();
        formMap.put("job_id", "" + jobId);
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(RequestMethod.POST, ConstantUrl.POST_MEMBER_DEPARTMENT_URL, ChoiceDepartmentData.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if (okHttpRequestListener != null)
                    okHttpRequestListener.onFail(call, e);

                if ("access_token is A00002".equals(e.getMessage())) {
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass(e.getMessage() + "");
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberDepartment , result=" + response);
                if (data == null) {
                    return;
                }
                if (!data.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /**
     * 选择岗位接口
     */
    public static void getMemberJobs(final OkHttpRequestListener okHttpRequestListener
    ) {
        // Loads the job choices with a GET and an empty form. Failures are forwarded first, and a
        // null reply is dropped.
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(RequestMethod.GET, ConstantUrl.POST_MEMBER_JOB_URL, ChoiceRoleData.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if (okHttpRequestListener != null)
                    okHttpRequestListener.onFail(call, e);

                if ("access_token is A00002".equals(e.getMessage())) {
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass(e.getMessage() + "");
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberJobs , result=" + response);
                if (data == null) {
                    return;
                }
                if (!data.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /**
     * 获取未读消息
     */
    public static void getMessageCount(final OkHttpRequestListener okHttpRequestListener
    ) {
        // Fetches the unread message count. The reply is requested as String and parsed here, and
        // the caller gets the count text in the third onResponse argument. The wrapper never calls
        // the caller's onFail.
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(RequestMethod.POST, ConstantUrl.POST_MESSAGE_COUNT_URL, String.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // Transport failures other than the access-token text end silently, with no toast
                // and no callback.
                LogUtils.D("RequestUtils", "otherUserLogin , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMessageCount(okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                // Defaults make the result empty unless parsing succeeds with errcode 0.
                String errcode = "1";
                JSONObject json = null;
                String result = "";
                try {
                    json = new JSONObject(response);
                    // A missing errcode counts as "1", so the count stays empty.
                    errcode = json.has("errcode") ? json.getInt("errcode") + "" : "1";
                    JSONObject jsonObject = null;
                    if (!"0".equals(errcode)) {

                    } else {
                        result = "0";
                        jsonObject = json.has("data") ? json.getJSONObject("data") : null;
                        if (jsonObject != null) {
                            // Example: {"errcode":0,"data":{"count":"3"}} gives "3". errcode 0
                            // with no data or no count gives "0", which is then cleared below.
                            result = jsonObject.has("count") ? jsonObject.getString("count") : "0";
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A zero count is passed on as an empty string, so callers can hide the badge when
                // the text is empty. A parse error also ends here with "".
                if ("0".equals(result)) result = "";
                okHttpRequestListener.onResponse(call, data, result);
            }
        });
    }

    /**
     * 我的-收货地址，默认获取信息
     * 我的-收货地址-获取地址列表
     */
    public static void getMyAddressList(final OkHttpRequestListener okHttpRequestListener
    ) {
        // Loads the saved address list. Transport failures toast but never reach the caller and
        // never re-send. Server failures toast and call onFail.
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        mMyRequest.putFormBody(formMap);

        mMyRequest.request(RequestMethod.POST, ConstantUrl.POST_ADDRESSMANAGER_GETADDRESSLIST, MyAddressListBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyAddressList , e=" + e.getMessage());
                ToastUtils.showToast("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                if (!data.isRequestSuccess()) {
                    ToastUtils.showToastPass(data.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(data.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, data, response);
                }
            }
        });
    }

    /*
     * 我的证书
     * 证书栏
     */
    public static void getMyCerticicateList(final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        // Pages certificate posters. Empty page and size default to "1" and "10". The reply is
        // requested as a plain BaseRespBean and parsed by hand into MyCertificateRespBean.
        MyRequest mMyRequest = MyRequest.getInstance();

        Map<String, String> formMap = new HashMap<>();
        if (TextUtils.isEmpty(page)) {
            formMap.put("page", "1");
        } else {
            formMap.put("page", page);
        }
        if (TextUtils.isEmpty(size)) {
            formMap.put("size", "10");
        } else {
            formMap.put("size", size);
        }

        mMyRequest.putFormBody(formMap);

        mMyRequest.request(RequestMethod.POST, ConstantUrl.POST_GETMYCERTIFICATELIST, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean data, String response) {
                DialogUtils.dismissDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    // Success means errcode 0 as text. data must then hold a poster array and a
                    // count. A missing field throws into the catch and shows the error toast
                    // instead.
                    if (isRequestSuccess(json.getInt("errcode") + "")) {
                        MyCertificateRespBean respBean = new MyCertificateRespBean();
                        respBean.setErrcode(json.getInt("errcode"));
                        JSONObject jsonObjectData = json.getJSONObject("data");
                        JSONArray jsonArray = jsonObjectData.getJSONArray("poster");
                        List<MyCertificateRespBean.DataBean.PosterBean> posterBeans = new ArrayList<>();
                        if (jsonArray != null && jsonArray.length() >= 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each poster needs id, name, img and create_time. A poster
                                // without one of these stops the whole parse, and the caller gets
                                // no callback.
                                posterBeans.add(new MyCertificateRespBean.DataBean.PosterBean(
                                        jsonObject.getString("id"),
                                        jsonObject.getString("name"),
                                        jsonObject.getString("img"),
                                        jsonObject.getString("create_time")));
                            }
                        }
                        // count is kept as text next to the parsed posters, and the caller gets
                        // this new bean instead of the one MyRequest parsed.
                        respBean.setData(new MyCertificateRespBean.DataBean(jsonObjectData.getString("count"), posterBeans));
                        okHttpRequestListener.onResponse(call, respBean, response);
                    } else {
                        ToastUtils.showToastPass(data.getToastErrmsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToastPass(data.getToastErrmsg());
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyCerticicateList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyCerticicateList(page, size, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取我的收藏列表
     *
     * @param okHttpRequestListener
     */
    public static void getMyCollect(final String type, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        // Pages favourites of one type. Blank page and size default to "1" and "20". A server
        // failure toasts and calls onFail.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        if (!StringUtils.isBlank(page)) {
            data.put("page", page);
        } else {
            data.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            data.put("size", pageSize);
        } else {
            data.put("size", "20");
        }

        myRequest.putFormBody(data);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_MY_COLLECT_URL, MyCollectListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyCollect(type, page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    // This toast text is written as escape sequences, not literal characters, and
                    // is shown for any transport failure except the two token texts.
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 获取我的评论列表
     *
     * @param okHttpRequestListener
     */
    public static void getMyComment(final String showPage, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        // Pages the user's comments. showPage "0" reads course comments and any other value reads
        // section comments. Blank page and size default to "1" and "20".
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        if (!StringUtils.isBlank(page)) {
            data.put("page", page);
        } else {
            data.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            data.put("size", pageSize);
        } else {
            data.put("size", "20");
        }

        myRequest.putFormBody(data);
        myRequest.request(RequestMethod.POST, "0".equals(showPage) ? ConstantUrl.POST_MY_COMMENT_URL : ConstantUrl.POST_MY_SECTION_COMMENT_URL,
                MyCommentListRespBean.class, new OkHttpRequestListener() {
                    @Override
                    public void onResponse(Call call, BaseRespBean baseResult, String response) {
                        DialogUtils.dismissDialog();
                        // A server failure only toasts, so the caller gets no callback in that
                        // case.
                        if (!baseResult.isRequestSuccess()) {
                            ToastUtils.showToastPass(baseResult.getToastErrmsg());
                        } else {
                            okHttpRequestListener.onResponse(call, baseResult, response);
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getMyComment , e=" + e.getMessage());
                        if ("access_token is A00002".equals(e.getMessage())) {
                            getMyComment(showPage, page, pageSize, okHttpRequestListener);
                        } else if (!"restoretoken is null".equals(e.getMessage())) {
                            ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                        // Every transport failure except the access-token text also reaches the
                        // caller, including "restoretoken is null", which had no toast.
                        if (!"access_token is A00002".equals(e.getMessage())) {
                            okHttpRequestListener.onFail(call, e);
                        }
                    }
                });
    }

    /**
     * Pages the user's coupon log. Blank page and size default to "1" and "20". The reply is
     * parsed as MyCouponListRespBean.
     */
    public static void getMyCouponLogList(final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        if (!StringUtils.isBlank(page)) {
            data.put("page", page);
        } else {
            data.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            data.put("size", pageSize);
        } else {
            data.put("size", "20");
        }

        myRequest.putFormBody(data);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_MY_COUPON_LIST_URL, MyCouponListRespBean.class, new OkHttpRequestListener() {
            // This reply path does not close the progress dialog. Only onFail does.
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                // The caller gets onFail only for messages other than the two token texts. The
                // restore-token case ends with no callback.
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyCouponLogList(page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    okHttpRequestListener.onFail(call, e);
                }
            }
        });
    }

    /**
     * 获取我的错题列表
     *
     * @param courseId
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getMyErrorQuestList(final String courseId, final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        // Pages wrong answers for one course. Empty page and size default to "1" and "10". A
        // server failure only toasts.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        data.put("course_id", courseId);
        if (TextUtils.isEmpty(page)) {
            data.put("page", "1");
        } else {
            data.put("page", page);
        }
        if (TextUtils.isEmpty(size)) {
            data.put("size", "10");
        } else {
            data.put("size", size);
        }
        myRequest.putFormBody(data);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_GETMYERRORQUESTIONLIST, MyErrorQuestionResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyErrorQuestTabList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyErrorQuestList(courseId, page, size, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 获取我的错题本中course列表
     *
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getMyErrorQuestTabList(final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        // Pages the courses that have wrong answers. Empty page and size default to "1" and "10".
        // A server failure toasts and does not reach the caller.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        if (TextUtils.isEmpty(page)) {
            data.put("page", "1");
        } else {
            data.put("page", page);
        }
        if (TextUtils.isEmpty(size)) {
            data.put("size", "10");
        } else {
            data.put("size", size);
        }
        myRequest.putFormBody(data);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_GETMYERRORQUESTION_TABLIST, MyExamErrorQuestionResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyErrorQuestTabList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyErrorQuestTabList(page, size, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 获取随堂测试中的试题列表
     *
     * @param courseId
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getMyExamList(final String courseId, final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        // Pages quiz questions for one course. Empty page and size default to "1" and "10". The
        // reply is parsed as MyExamErrorQuestionResqBean.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        data.put("course_id", courseId);
        if (TextUtils.isEmpty(page)) {
            data.put("page", "1");
        } else {
            data.put("page", page);
        }
        if (TextUtils.isEmpty(size)) {
            data.put("size", "10");
        } else {
            data.put("size", size);
        }
        myRequest.putFormBody(data);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_GETMYEXAMLIST, MyExamErrorQuestionResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyExamList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyExamList(courseId, page, size, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 获取随堂考详情
     *
     * @param exam_id
     * @param okHttpRequestListener
     */
    public static void getMyExamListDetail(final String exam_id, final OkHttpRequestListener okHttpRequestListener) {
        // Loads one quiz result by exam_id, parsed as AnswerResultRespBean. A server failure
        // toasts and the caller hears nothing.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        data.put("exam_id", exam_id);
        myRequest.putFormBody(data);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_GETMYEXAMDETAIL_URL, AnswerResultRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyExamListDetail , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyExamListDetail(exam_id, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 获取我的随堂考中course列表
     *
     * @param page
     * @param size
     * @param okHttpRequestListener
     */
    public static void getMyExamTabList(final String page, final String size, final OkHttpRequestListener okHttpRequestListener) {
        // Pages the courses that have quizzes. Empty page and size default to "1" and "10".
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        if (TextUtils.isEmpty(page)) {
            data.put("page", "1");
        } else {
            data.put("page", page);
        }
        if (TextUtils.isEmpty(size)) {
            data.put("size", "10");
        } else {
            data.put("size", size);
        }
        // The user id is read from the stored UserInfo, so a logged-in user is required before
        // calling.
        data.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        myRequest.putFormBody(data);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_GETMYEXAMTABLIST, MyExamErrorQuestionResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyExamTabList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyExamTabList(page, size, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 获取赠送、分享、领取列表
     *
     * @param okHttpRequestListener
     */
    public static void getMyGiveFriendsRecord(final String type, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        // Pages gift, share or receive records by type. Blank page and size default to "1" and
        // "20".
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        if (!StringUtils.isBlank(page)) {
            data.put("page", page);
        } else {
            data.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            data.put("size", pageSize);
        } else {
            data.put("size", "20");
        }

        myRequest.putFormBody(data);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_MY_GIVE_RECORD_URL, MyGiveFriendsListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyGiveFriendsRecord(type, page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 赠送好友 领取(领取好友赠送的记录)
     *
     * @param id
     * @param okHttpRequestListener
     */
    public static void getMyGiveRecordSuccess(final String id, final OkHttpRequestListener okHttpRequestListener) {
        // Accepts a gift from a friend by record id. The caller's listener may be null here: both
        // reply branches check it before calling.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        myRequest.putFormBody(data);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_MY_GIVE_RECORD_SUCCESS_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                    }
                } else {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onResponse(call, baseResult, response);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyGiveRecordSuccess(id, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }


    /**
     * 会员卡 领取
     *
     * @param okHttpRequestListener
     */
    public static void getMyGiveVipCardRecordSuccess(final String id, final OkHttpRequestListener okHttpRequestListener) {
        // Accepts a gifted membership card by record id. It handles results like
        // getMyGiveRecordSuccess, including a null listener.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        myRequest.putFormBody(data);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_MY_VIPCARD_RECORD_SUCCESS_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                    }
                } else {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onResponse(call, baseResult, response);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyGiveVipCardRecordSuccess , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyGiveVipCardRecordSuccess(id, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 取消赠送好友记录
     *
     * @param sendID
     * @param okHttpRequestListener
     */
    public static void getMyGiveFriendsSendCancel(final String sendID, final OkHttpRequestListener okHttpRequestListener) {
        // Cancels a gift the user sent, by id. A server failure toasts and calls onFail, and a
        // token failure re-sends with the same id.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        data.put("id", sendID);
        myRequest.putFormBody(data);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_MY_GIVE_SEND_CANCEL_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseResult, response);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyGiveFriendsSendCancel(sendID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }


    /**
     * 取消领取好友赠送的会员卡
     *
     * @param id
     * @param okHttpRequestListener
     */
    public static void getMyGiveVipCardRecordCancal(final String id, final OkHttpRequestListener okHttpRequestListener) {
        // Cancels a received membership card gift by id. Both reply branches accept a null
        // listener.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        myRequest.putFormBody(data);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_MY_GIVE_VIPCARD_RECORD_CANCAL_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseResult, String response) {
                DialogUtils.dismissDialog();
                if (!baseResult.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseResult.getToastErrmsg());
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, new Exception(baseResult.getToastErrmsg()));
                    }
                } else {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onResponse(call, baseResult, response);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyGiveVipCardRecordCancal , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyGiveVipCardRecordCancal(id, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 我的学习记录
     */
    public static void getMyHistory(final String type, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        // Pages learning history of one type. Blank page and size default to "1" and "20". A
        // server failure toasts and calls onFail.
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            params.put("size", pageSize);
        } else {
            params.put("size", "20");
        }
        request.putFormBody(params);
        request.request(RequestMethod.POST, ConstantUrl.POST_MY_HISTORY_URL, MyLookHistoryListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                // Transport failures other than the token re-send are passed on to the caller's
                // listener as well.
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyHistory(type, page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
                if (!"access_token is A00002".equals(e.getMessage())) {
                    okHttpRequestListener.onFail(call, e);
                }
            }
        });
    }

    /**
     * 我的消息
     */
    public static void getMyMessage(final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        // Pages the user's messages. Blank page and size default to "1" and "20". A server failure
        // only toasts, and the caller is not called.
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            params.put("size", pageSize);
        } else {
            params.put("size", "20");
        }
        request.putFormBody(params);
        request.request(RequestMethod.POST, ConstantUrl.POST_MY_MESSAGE_URL, MyMessageListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyMessage(page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 我的消息详情
     */
    public static void getMyMessageDetail(final String messageID, final OkHttpRequestListener okHttpRequestListener) {
        // Loads one message's detail. An empty messageID leaves the id field out. A server failure
        // only toasts.
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(messageID)) {
            params.put("id", messageID);
        }
        request.putFormBody(params);
        request.request(RequestMethod.POST, ConstantUrl.POST_MY_MESSAGE_DETAIL_URL, MyMessageDetailRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyMessage , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyMessageDetail(messageID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 我的缴费记录
     */
    public static void getMyPaid(final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        // Pages payment records. Blank page and size default to "1" and "20". A server failure
        // toasts and calls onFail.
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            params.put("size", pageSize);
        } else {
            params.put("size", "20");
        }
        request.putFormBody(params);
        request.request(RequestMethod.POST, ConstantUrl.POST_MY_PAID_URL, MyPaidListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyPaid , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyPaid(page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 我的充值记录
     */
    public static void getMyRechargeLogList(final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        // Pages top-up records. Blank page and size default to "1" and "20".
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            params.put("size", pageSize);
        } else {
            params.put("size", "20");
        }
        request.putFormBody(params);
        request.request(RequestMethod.POST, ConstantUrl.POST_MY_RECHARGE_LOG_LIST_URL, MyRechargeLogListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                // The reply path does not close the dialog here. Only onFail does.
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyRechargeLogList(page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    // The caller gets onFail only for messages other than the two token texts.
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                    okHttpRequestListener.onFail(call, e);
                }
            }
        });
    }

    /**
     * 我的兑换记录
     */
    public static void getMyRedeemRecord(final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        // Pages redeem records. Blank page and size default to "1" and "20". The caller gets
        // onFail for non-token transport failures and for failed replies.
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            params.put("size", pageSize);
        } else {
            params.put("size", "20");
        }
        request.putFormBody(params);
        request.request(RequestMethod.POST, ConstantUrl.POST_MY_REDEEM_RECORD_URL, MyRedeemRecordListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyRedeemRecord , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyRedeemRecord(page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                    okHttpRequestListener.onFail(call, e);
                }
            }
        });
    }

    /**
     * 我的科目卡列表
     */
    public static void getMySubjectCardList(final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        // Pages subject cards. Blank page and size default to "1" and "20". Only onFail closes the
        // dialog.
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            params.put("size", pageSize);
        } else {
            params.put("size", "20");
        }
        request.putFormBody(params);
        request.request(RequestMethod.POST, ConstantUrl.POST_MY_SUBJECT_CARD_LIST_URL, MySubjectCardListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getChildCourseDetailCommentList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMySubjectCardList(page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                    okHttpRequestListener.onFail(call, e);
                }
            }
        });
    }

    /**
     * 我的团队列表
     */
    public static void getMyTeamList(String page, final OkHttpRequestListener okHttpRequestListener) {
        // Pages the user's teams with a fixed size of 10. Empty page defaults to "1". Every
        // transport failure goes to the caller before any toast.
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        params.put("size", "10");
        request.putFormBody(params);
        request.request(RequestMethod.POST, ConstantUrl.POST_TEAM_MYTEEAMLIST_URL, MyTeamListResqBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                LogUtils.D("RequestUtils", "getMyTeamList , e=" + e.getMessage());
                if (!"access_token is A00002".equals(e.getMessage()) && !"restoretoken is null".equals(e.getMessage())) {
                    if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                        ToastUtils.showToastPass("请检查您的网络是否可用");
                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyTeamList , result=" + data);
                // A null reply is passed on as onResponse(null). A failed bean toasts and calls
                // onFail.
                if (response == null) {
                    okHttpRequestListener.onResponse(call, response, data);
                } else {
                    if (!response.isRequestSuccess()) {
                        ToastUtils.showToastPass(response.getToastErrmsg());
                        okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                    } else {
                        okHttpRequestListener.onResponse(call, response, data);
                    }
                }
            }
        });
    }

    /**
     * 获取我的VIP卡 赠送送朋友的记录
     */
    public static void getMyVipCardGiveFriendsRecord(final String type, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        // Pages membership card gift records by type. Blank page and size default to "1" and "20".
        // A token failure re-sends with the original arguments.
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            params.put("size", pageSize);
        } else {
            params.put("size", "20");
        }
        request.putFormBody(params);
        request.request(RequestMethod.POST, ConstantUrl.POST_MYVIPCARD_GIVE_RECORD_URL, MyGiveFriendsVipCardRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                DialogUtils.dismissDialog();
                if (!response.isRequestSuccess()) {
                    ToastUtils.showToastPass(response.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMyVipCardGiveFriendsRecord , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getMyVipCardGiveFriendsRecord(type, page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 答题 问答列表
     */
    public static void getQuestionList(final String sectionId, final String page, final String pageSize, final boolean isNew, final OkHttpRequestListener okHttpRequestListener) {
        // Loads quiz questions for a section. isNew hands off to getQuestionListNew with the same
        // arguments and returns, so only the old path builds this form. Blank page and size
        // default to "1" and "20".
        if (isNew) {
            getQuestionListNew(sectionId, page, pageSize, okHttpRequestListener);
            return;
        }
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("section_id", sectionId);
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            params.put("size", pageSize);
        } else {
            params.put("size", "20");
        }
        request.putFormBody(params);
        request.request(RequestMethod.POST, ConstantUrl.POST_QUESTION_LIST_URL, AnswerRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                // A null reply toasts and returns. A failed reply goes to onFail without a toast.
                // Neither path closes the progress dialog.
                if (response == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                if (!response.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, response, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D("RequestUtils", "getQuestionList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    // The re-send passes isNew as well, so it returns to this old path.
                    getQuestionList(sectionId, page, pageSize, isNew, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Newer question endpoint. sectionId is sent under activity_id, and the reply is converted to
     * the old AnswerRespBean, so callers of getQuestionList get one shape from both endpoints.
     */
    public static void getQuestionListNew(final String sectionId, final String page, final String pageSize, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", sectionId);
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(pageSize)) {
            params.put("size", pageSize);
        } else {
            params.put("size", "20");
        }
        request.putFormBody(params);
        request.request(RequestMethod.POST, ConstantUrl.POST_TEST_QUESTION_LIST_URL, AnswerRespBean1.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String data) {
                if (response == null) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                if (!response.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(response.getToastErrmsg()));
                } else {
                    // Convert the new response format into the one the callers expect
                    AnswerRespBean1 answerRespBean1 = (AnswerRespBean1) response;
                    AnswerRespBean answerRespBean = new AnswerRespBean();
                    // count and h_count come back as text and are parsed with Integer.parseInt.
                    // Example: "12" becomes 12, and a non-numeric value throws inside this
                    // callback.
                    answerRespBean.setCount(Integer.parseInt(answerRespBean1.data.count));
                    answerRespBean.setData(answerRespBean1.data.list);
                    answerRespBean.setTime(answerRespBean1.data.time);
                    answerRespBean.setH_count(Integer.parseInt(answerRespBean1.data.h_count));
                    okHttpRequestListener.onResponse(call, answerRespBean, data);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D("RequestUtils", "getQuestionList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    getQuestionListNew(sectionId, page, pageSize, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /*兑换数据*/
    public static void getRedeemPointData(String score,final OkHttpRequestListener okHttpRequestListener) {
        // Exchanges points for an item. The value passed as score is sent under the id key, and an
        // empty value leaves it out. Every transport failure goes to the caller, with no re-send.
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(score)){
            hashMap.put("id", score);
        }
        instance.putFormBody(hashMap);
        instance.request(RequestMethod.POST,
                ConstantUrl.POST_MY_INTEGRAL_EXCHANGE_URL,
                RedeemPointerResqBean.class, new OkHttpRequestListener() {

                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getRedeemPointData , e=" + e.getMessage());
                        if ("access_token is A00002".equals(e.getMessage())) {
                            if (okHttpRequestListener != null) {
                                okHttpRequestListener.onFail(call, e);
                            }
                        } else if ("restoretoken is null".equals(e.getMessage())) {
                            if (okHttpRequestListener != null) {
                                okHttpRequestListener.onFail(call, e);
                            }
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            ToastUtils.showToastPass(e.getMessage() + "");
                            if (okHttpRequestListener != null) {
                                okHttpRequestListener.onFail(call, e);
                            }
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                            if (okHttpRequestListener != null) {
                                okHttpRequestListener.onFail(call, e);
                            }
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getRedeemPointData , result=" + result);
                        // A null reply is dropped. A failed bean goes to onFail without a toast.
                        if (object == null ) {
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    /*会员中心二级页*/
    public static void getTeamDetailsData(String teamId,final OkHttpRequestListener okHttpRequestListener) {
        // Loads one team's detail by id. The caller gets onFail for every transport failure before
        // any toast.
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("id", teamId);
        instance.putFormBody(hashMap);
        instance.request(RequestMethod.POST,
                ConstantUrl.POST_TEAM_DETAILS_URL,
                MyTeamDetailsResqBean.class, new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        if (okHttpRequestListener != null) {
                            okHttpRequestListener.onFail(call, e);
                        }
                        LogUtils.D("RequestUtils", "getTeamDetailsData , e=" + e.getMessage());
                        if ("access_token is A00002".equals(e.getMessage())) {
                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            ToastUtils.showToastPass("请检查您的网络是否可用");
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getTeamDetailsData , result=" + result);
                        // A null reply is passed on as onResponse(null) and returns, so callers
                        // must handle a null bean.
                        if (object == null) {
                            okHttpRequestListener.onResponse(call,object,result);
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            ToastUtils.showToastPass(object.getToastErrmsg());
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    /*会员中心内部列表*/
    public static void innerList(int page, final OkHttpRequestListener okHttpRequestListener) {
        // Pages the inner member list for the stored user. A logged-in user is required because
        // user_id is read from the stored UserInfo.
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        // A fixed page size of 20.
        hashMap.put("page", page+"");
        hashMap.put("size", 20+"");
        hashMap.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        instance.putFormBody(hashMap);
        instance.request(RequestMethod.POST,
                ConstantUrl.POST_INNER_LIST_URL,
                InnerBean.class, new OkHttpRequestListener() {



                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                        if (okHttpRequestListener != null) {
                            okHttpRequestListener.onFail(call, e);
                        }
                        if ("access_token is A00002".equals(e.getMessage())) {

                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            ToastUtils.showToastPass(e.getMessage() + "");
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        }
                    }


                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getMemberDepartment , result=" + result);
                        if (object == null ) {
                            return;
                        }
                        // Server failures go to onFail without a toast, unlike teams and coupons.
                        if (!object.isRequestSuccess()) {
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }


    //搜索请求
    public static void getSearchColumn(final String key, final OkHttpRequestListener okHttpRequestListener) {
        // Searches columns by key. Only success reaches the caller. A null or failed reply shows
        // the generic toast, and non-token transport failures end silently.
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("key", key);
        instance.putFormBody(hashMap);
        instance.request(RequestMethod.POST,
                ConstantUrl.POST_COURSR_SEARCH_URL, SearchColumnContentBean.class, new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "otherUserLogin , e=" + e.getMessage());
                        if ("access_token is A00002".equals(e.getMessage())) {
                            // token was refreshed, retry the search
                            getSearchColumn(key,okHttpRequestListener);
                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        if (object == null) {
                            ToastUtils.showToastPass("网络连接失败，请稍后重试");
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            ToastUtils.showToastPass("网络连接失败，请稍后重试");
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    /**
    * @描述: 获取搜索关键字
    */

    public static void getSearchKey(final OkHttpRequestListener okHttpRequestListener) {
        // Fetches the search keywords with a GET and an empty form. Transport failures reach the
        // caller before any toast, and a null reply is dropped.
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        instance.putFormBody(hashMap);
        instance.request(RequestMethod.GET,
                ConstantUrl.POST_START_SEARCH_KEY_URL,
                BaseRespBean.class, new OkHttpRequestListener() {


                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                        if (okHttpRequestListener != null) {
                            okHttpRequestListener.onFail(call, e);
                        }
                        if ("access_token is A00002".equals(e.getMessage())) {

                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            ToastUtils.showToastPass(e.getMessage() + "");
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getMemberDepartment , result=" + result);
                        if (object == null ) {
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    /**
     * Loads the startup advert. No form body is set before the request.
     */
    public static void getStartAD(final OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        instance.request(RequestMethod.POST,
                ConstantUrl.POST_START_AD_URL, HomeADRespBean.class, new OkHttpRequestListener() {


                    @Override
                    public void onFail(Call call, Exception e) {
                        // Every transport failure, token texts included, is passed straight to the
                        // caller. There is no dialog, toast or re-send.
                        okHttpRequestListener.onFail(call,e);
                        LogUtils.D("RequestUtils", "otherUserLogin , e=" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        // A null or failed reply toasts the generic text and skips the caller.
                        if (object == null) {
                            ToastUtils.showToastPass("网络连接失败，请稍后重试");
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            ToastUtils.showToastPass("网络连接失败，请稍后重试");
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    /**
     * Checks for an app update. It sends the installed version name and the caller's uuid. context
     * is kept only for the re-send.
     */
    public static void getUpVersionStatus(final Context context, final String uuid, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("version", DeviceUtils.getVersionName(MyApplication.getInstance().getBaseContext()));
        hashMap.put("uuid", uuid);
        instance.putFormBody(hashMap);
        instance.request(RequestMethod.POST,
                ConstantUrl.POST_START_VERSION_URL, UpVersionRespBean.class, new OkHttpRequestListener() {


                    @Override
                    public void onFail(Call call, Exception e) {
                        LogUtils.D("RequestUtils", "getUpVersionStatus , e=" + e.getMessage());
                        // The access-token text re-sends. The restore-token text and any other
                        // failure both reach the caller's onFail without a toast.
                        if ("access_token is A00002".equals(e.getMessage())) {
                            getUpVersionStatus(context, uuid, okHttpRequestListener);
                        } else if ("restoretoken is null".equals(e.getMessage())) {
                            okHttpRequestListener.onFail(call, e);
                        } else {
                            okHttpRequestListener.onFail(call, e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        if (object == null) {
                            return;
                        }

                        // A failed reply toasts and does not reach the caller. A null reply
                        // returns silently.
                        if (!object.isRequestSuccess()) {
                            ToastUtils.showToastPass("网络连接失败，请稍后重试");
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(final OkHttpRequestListener okHttpRequestListener) {
        // Refreshes the stored profile. It needs a stored user with data. Otherwise nothing is
        // sent and the caller's listener is never called.
        MyRequest instance = MyRequest.getInstance();
        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
        UserInfo.DataBean dataBean = (userInfo == null ? null : userInfo.getData());
        if (dataBean != null) {
            // The user id is sent with putBody, as a single field rather than a form map.
            instance.putBody("user_id", dataBean.getUserId());
            instance.request(RequestMethod.POST, ConstantUrl.POST_USER_INFO_URL, UserInfo.class, new OkHttpRequestListener() {
                @Override
                public void onFail(Call call, Exception e) {
                    DialogUtils.dismissDialog();
                    LogUtils.D("RequestUtils", "getUserInfo , e=" + e.getMessage());
                    if ("access_token is A00002".equals(e.getMessage())) {
                        getUserInfo(okHttpRequestListener);
                    } else if ("restoretoken is null".equals(e.getMessage())) {
                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }

                @Override
                public void onResponse(Call call, BaseRespBean object, String result) {
                    DialogUtils.dismissDialog();
                    // A server failure only toasts. The caller hears nothing, which also ends
                    // appSignLisenceLogin's chain without a callback.
                    if (!object.isRequestSuccess()) {
                        ToastUtils.showToastPass(object.getToastErrmsg());
                    } else {
                        // A reply that is not a UserInfo is ignored without any callback.
                        if (object instanceof UserInfo) {
                            UserInfo userInfo = (UserInfo) object;
                            UserInfo sharedUserInfo = DeviceDataShare.getInstance().getUserInfo();
                            UserInfo.DataBean sharedLogin = (sharedUserInfo == null ? null : sharedUserInfo.getData());
                            // If the local user was cleared while the request was in flight, the
                            // fresh profile is dropped and the caller is not called.
                            if (sharedLogin == null) {
                                return;
                            }
                            // keep the locally stored user id and token on the refreshed info
                            userInfo.getData().setUserId(sharedLogin.getUserId());
                            userInfo.getData().setToken(DeviceDataShare.getInstance().getAccessToken());
                            // The new profile is stored with the local user id and access token,
                            // so a profile reply cannot replace the current session's token. The
                            // caller then gets the same object.
                            DeviceDataShare.getInstance().setUserInfo(userInfo);
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                }
            });
        }
    }

    /**
     * 校验获取验证码
     */
    public static void getVerificationCode(final String phone,boolean isFis,OkHttpRequestListener okHttpRequestListener) {
        // Requests an SMS verification code. type is "no" when isFis is true and empty otherwise.
        // The caller's listener gets the raw result without wrapping.
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("userphone", phone);
        hashMap.put("type", isFis?"no":"");
        instance.putFormBody(hashMap);
        instance.request(RequestMethod.POST, ConstantUrl.POST_SEND_MOBILEVERIFY_URL, BaseRespBean.class, okHttpRequestListener);
    }

    /**
    * @描述: 获取会员
    */

    public static void getVip(final OkHttpRequestListener okHttpRequestListener) {
        // Loads the membership purchase options. Every transport failure reaches the caller before
        // any toast, and a null reply is dropped.
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        instance.putFormBody(hashMap);
        instance.request(RequestMethod.POST,
                ConstantUrl.POST_VIP_URL, VipBuyBean.class, new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                        if (okHttpRequestListener != null) {
                            okHttpRequestListener.onFail(call, e);
                        }
                        if ("access_token is A00002".equals(e.getMessage())) {

                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            ToastUtils.showToastPass(e.getMessage() + "");
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getVip , result=" + result);
                        if (object == null ) {
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }

    /**
    * @描述:生成订单请求
    * @参数 微信支付
    */

    public static void getVipWxPay(String vip, final OkHttpRequestListener okHttpRequestListener) {
        // Creates a WeChat prepay order for a membership tier. The UnifiedOrderBean goes to the
        // caller, which starts the payment itself.
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("vip_id", vip);
        instance.putFormBody(hashMap);
        instance.request(RequestMethod.POST,
                ConstantUrl.POST_VIP_PREPAY_URL, UnifiedOrderBean.class, new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getVip , e=" + e.getMessage());
                        if (okHttpRequestListener != null) {
                            okHttpRequestListener.onFail(call, e);
                        }
                        if ("access_token is A00002".equals(e.getMessage())) {

                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            ToastUtils.showToastPass(e.getMessage() + "");
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getVip , result=" + result);
                        if (object == null ) {
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }


    /**
    * @描述: 生成支付宝订单请求
    * @参数  ALIPAY
    */

    public static void getVipAliPay(String vip, final OkHttpRequestListener okHttpRequestListener) {
        // Creates an Alipay order for a membership tier. It handles replies like getVipWxPay but
        // posts to the Alipay prepay endpoint.
        MyRequest instance = MyRequest.getInstance();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("vip_id", vip);
        instance.putFormBody(hashMap);
        instance.request(RequestMethod.POST,
                ConstantUrl.POST_VIP_ALIPAY_PREPAY_URL, UnifiedOrderBean.class, new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                        if (okHttpRequestListener != null) {
                            okHttpRequestListener.onFail(call, e);
                        }
                        if ("access_token is A00002".equals(e.getMessage())) {

                        } else if ("restoretoken is null".equals(e.getMessage())) {
                        } else if (e instanceof SocketTimeoutException ||
                                e instanceof ConnectException) {
                            ToastUtils.showToastPass(e.getMessage() + "");
                        } else {
                            ToastUtils.showToast("网络连接失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean object, String result) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("RequestUtils", "getVip , result=" + result);
                        if (object == null ) {
                            return;
                        }
                        if (!object.isRequestSuccess()) {
                            okHttpRequestListener.onFail(call, new Exception(object.getToastErrmsg()));
                        } else {
                            okHttpRequestListener.onResponse(call, object, result);
                        }
                    }
                });
    }


    /**
     * Loads the home course data with version fixed at "4.7". The request is sent only when a
     * stored user with data exists. Otherwise the caller's listener is never called.
     */
    public static void indexCourseData(OkHttpRequestListener okHttpRequestListener){
        MyRequest instance = MyRequest.getInstance();
        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
        UserInfo.DataBean dataBean = (userInfo == null ? null : userInfo.getData());
        if (dataBean != null) {
            Map<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("version", "4.7");
            instance.putFormBody(hashMap);
            instance.request(RequestMethod.POST, ConstantUrl.POST_INDEX_COURSR_URL, IndexCourseRespBean.class, okHttpRequestListener);
        }
    }

    /**
     * Description: 积分任务上报
     */
    public static void intergalTaskData(final String type,
                                        final OkHttpRequestListener okHttpRequestListener) {
        // "invitation" returns at once with no request and no callback, so no points task is
        // reported for it.
        if ("invitation".equals(type)) {
            return;
        }
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // An empty type leaves the field out and the request is still sent.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        myRequest.putFormBody(params);

        LogUtils.D("RequestUtils", "intergalTaskData , params=" + params);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_MY_INTEGRAL_TASK_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respBean, String msg) {

                LogUtils.D("RequestUtils", "intergalTaskData , result=" + msg);

                // A null reply is passed on as onResponse(null). Only a non-null failed bean
                // becomes onFail.
                if (respBean != null && !respBean.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, msg);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

                LogUtils.D("RequestUtils", "intergalTaskData , e=" + e.getMessage());

                // The token texts are passed to the caller without a re-send. Other failures toast
                // first and then reach the caller. No progress dialog is closed in this wrapper.
                if ("access_token is A00002".equals(e.getMessage())) {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, e);
                    }
                } else if ("restoretoken is null".equals(e.getMessage())) {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, e);
                    }
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass(e.getMessage() + "");
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, e);
                    }
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, e);
                    }
                }
            }
        });
    }

    /**
     * Description: token是否过期
     */
    public static boolean isAccessTokenInvalid(String message) {
        // The text "99" means an invalid access token. The login overloads check the failure text
        // "access_token is 99" separately and do not use this method.
        return "99".equals(message);
    }

    public static boolean isFeedShare(String shareType) {
        // True only for the exact text "feed".
        return "feed".equals(shareType);
    }

    public static boolean isNewShare(String shareType) {
        // Decides whether a share source gets the full platform set and the extra dialog row.
        // Example: "courseDetails" returns true, while "share", "feed" or null return false.
        if (TextUtils.isEmpty(shareType)) {
            return false;
        }
        return TextUtils.equals("sharePoster", shareType) || TextUtils.equals("sectionDetails", shareType)
                || TextUtils.equals("courseDetails", shareType) || TextUtils.equals("informationDetials", shareType);
    }

    public static boolean isRequestFail(String code) {
        // True only for "1", so null or any other code is not a failure here.
        return "1".equals(code);
    }

    public static boolean isRequestSuccess(String code) {
        // True only for "0". The upload paths and the certificate parser use it on the errcode
        // read from raw JSON.
        return "0".equals(code);
    }

    /**
     * Description: 登录
     */
    public static void loginTypePwd(String usermobile, String password, OkHttpRequestListener okHttpRequestListener) {
        // Password login. It posts phone and password and parses UserInfo. The caller's listener
        // gets the raw result, so userLogin's wrapper does the dialog and LoginSuccess work.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("userphone", usermobile);
        params.put("pwd", password);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_LOGIN_PWD_URL;
        myRequest.request(RequestMethod.POST, url, UserInfo.class, okHttpRequestListener);
    }

    /**
     * Description: 登录
     */
    public static void loginTypeOneKey(String token) {
        // One-key login with a carrier token. It completes the login itself through LoginSuccess
        // and, after that, resets and refreshes the cache.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_LOGIN_ONE_KEY_URL;
        myRequest.request(RequestMethod.POST, url, UserInfo.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                // The failure text is matched by substring. A timeout toasts the generic text,
                // while a message with either token phrase ends silently.
                if (e.getMessage().indexOf("access_token is 99") != -1) {

                } else
                if (e.getMessage().indexOf("restoretoken is fail") != -1) {

                } else {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                }

            }

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String msg) {
                LogUtils.D("RequestUtils", "loginTypePwd," + respBean.toString() + "result:" + msg);
                DialogUtils.dismissDialog();

                // A reply that is not a UserInfo is ignored.
                if (respBean instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) respBean;
                    // Only errcode 1 counts as failure. Any other code, for example 2, goes
                    // through LoginSuccess.
                    if (userInfo.getErrcode() == 1) {
                        ToastUtils.showToastPass(userInfo.getToastErrmsg());
                    } else {
                        LoginSuccess(userInfo);
                        // The cache is reset and refreshed after LoginSuccess has stored the new
                        // user, so the refill is done for the new account.
                        CacheManager.getInstance().reset();
                        CacheManager.getInstance().refresh();
                    }
                }
            }
        });
    }

    /**
     * Description: 登录
     */
    public static void loginTypeVcode(String usermobile, String vcode, OkHttpRequestListener okHttpRequestListener) {
        // Verification-code login. It posts phone and code and parses UserInfo, and the caller's
        // listener gets the raw result.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("userphone", usermobile);
        params.put("code", vcode);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_LOGIN_VCODE_URL;
        myRequest.request(RequestMethod.POST, url, UserInfo.class, okHttpRequestListener);
    }

    /***
     * Description: 保存地址信息、修改地址信息
     */
    public static void newAddressInfo(final String isEditOrNew, final String id, final String name,
                                      final String phone, final String city, final String address, final String isDefault,
                                      final OkHttpRequestListener okHttpRequestListener) {
        // Saves a new address or an edited one. A blank id leaves the id field out. The other
        // fields are always sent, is_default included.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(id)) {
            params.put("id", id);
        }
        params.put("username", name);
        params.put("userphone", phone);
        params.put("city", city);
        params.put("address", address);
        params.put("is_default", isDefault);
        myRequest.putFormBody(params);

        // Only the exact text "edit" uses the edit endpoint. Anything else, null included, creates
        // an address.
        String url = TextUtils.equals("edit", isEditOrNew) ?
                ConstantUrl.POST_ADDRESSMANAGER_EDITADDRESS : ConstantUrl.POST_ADDRESSMANAGER_NEWADDADDRESS;

        OkHttpRequestListener listener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                DialogUtils.dismissDialog();
                if (!respBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(respBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "newAddressInfo , e=" + e.getMessage());

                // The re-send passes every original argument, so an edit stays an edit.
                if ("access_token is A00002".equals(e.getMessage())) {
                    RequestUtils.newAddressInfo(isEditOrNew, id, name, phone, city, address, isDefault, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        myRequest.request(RequestMethod.POST, url, BaseRespBean.class, listener);
    }

    /***
     * Description: 课程子评论的点赞操作
     *
     * @param commentid 操作的评论id
     * @param operation 操作类型
     */
    public static void operationChildCourseCommentLike(String commentid, String operation, final OkHttpRequestListener okHttpRequestListener) {
        // Likes or unlikes a child-course comment. id is the comment and cz carries the operation
        // value. A server failure toasts and calls onFail.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", commentid);
        params.put("cz", operation);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_CHILD_COURSE_COMMENT_LIKE_OPERATION_URL;

        OkHttpRequestListener listener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                DialogUtils.dismissDialog();
                if (!respBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(respBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "operationChildCourseCommentLike , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    RequestUtils.operationChildCourseCommentLike(commentid, operation, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };

        myRequest.request(RequestMethod.POST, url, BaseRespBean.class, listener);
    }

    /***
     * Description: 课程评论的点赞操作
     *
     * @param commentid 操作的评论id
     * @param operation 操作类型
     */
    public static void operationCourseCommentLike(String commentid, String operation, final OkHttpRequestListener okHttpRequestListener) {
        // Like toggle for course comments. It matches the child-course version but posts to the
        // course comment endpoint.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", commentid);
        params.put("cz", operation);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_COURSE_COMMENT_LIKE_OPERATION_URL;

        OkHttpRequestListener listener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                DialogUtils.dismissDialog();
                if (!respBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(respBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "getCourseDetailCommentList , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    RequestUtils.operationCourseCommentLike(commentid, operation, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };

        myRequest.request(RequestMethod.POST, url, BaseRespBean.class, listener);
    }

    /***
     * Description: 课程详情的收藏操作
     *
     * @param courseID  课程id
     * @param operation 操作类型
     */
    public static void operationCourseDetailCollection(String courseID, String operation, final OkHttpRequestListener okHttpRequestListener) {
        // Favourite toggle on a course detail page. It posts id and cz, and a token failure
        // re-sends with the same values.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", courseID);
        params.put("cz", operation);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_COURSE_DETAIL_OPERATION_COLLECTION_URL;

        OkHttpRequestListener listener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                DialogUtils.dismissDialog();
                if (!respBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(respBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "getCourseDetailCommentList , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    RequestUtils.operationCourseDetailCollection(courseID, operation, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };

        myRequest.request(RequestMethod.POST, url, BaseRespBean.class, listener);
    }

    /***
     * Description: 资讯评论的点赞操作
     *
     * @param msgID     资讯id
     * @param operation 操作类型
     */
    public static void operationMsgCommentLike(String msgID, String operation, final OkHttpRequestListener okHttpRequestListener) {
        // Like toggle for an information article. It posts id and cz, and a server failure toasts
        // and calls onFail.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", msgID);
        params.put("cz", operation);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_INFOMATION_LIKE_OPERATION_URL;

        OkHttpRequestListener listener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                DialogUtils.dismissDialog();
                if (!respBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(respBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "operationMsgCommentLike , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    RequestUtils.operationMsgCommentLike(msgID, operation, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };

        myRequest.request(RequestMethod.POST, url, BaseRespBean.class, listener);
    }

    /***
     * Description: 资讯详情的收藏操作
     *
     * @param msgID     资讯id
     * @param operation 操作类型
     */
    public static void operationMsgDetailCollection(String msgID, String operation, final OkHttpRequestListener okHttpRequestListener) {
        // Favourite toggle for an information article. Token failure re-sends and other transport
        // failures toast.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", msgID);
        params.put("cz", operation);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_INFOMATION_DETAIL_OPERATION_COLLECTION_URL;

        OkHttpRequestListener listener = new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean respBean, String result) {
                DialogUtils.dismissDialog();
                if (!respBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(respBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, result);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "operationMsgDetailCollection , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    RequestUtils.operationMsgDetailCollection(msgID, operation, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };

        myRequest.request(RequestMethod.POST, url, BaseRespBean.class, listener);
    }

    /**
     * Saves the chosen interests, given as one ids text. The caller gets onFail for every
     * transport failure before any toast, and a null reply is dropped.
     */
    public static void putInterestSave(String ids, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        myRequest.putFormBody(params);
        String url = ConstantUrl.POST_INTEREST_SAVE_URL;

        OkHttpRequestListener listener = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respBean, String msg) {

                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "getMemberJobs , result=" + msg);

                if (respBean == null) {
                    return;
                }
                if (!respBean.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(respBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, respBean, msg);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());

                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }

                if ("access_token is A00002".equals(e.getMessage())) {
                } else if ("restoretoken is null".equals(e.getMessage())) {
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass(e.getMessage() + "");
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        myRequest.request(RequestMethod.POST, url, BaseRespBean.class, listener);
    }

    /**
     * Shows the update prompt for a server update record. It needs a current activity and a
     * non-blank version name, and otherwise returns without showing anything. Status 1 asks the
     * user, status 2 downloads at once, and other values do nothing.
     */
    public static void optionalVersionUp(final UpVersionRespBean.DataBean upVersionBean, final OnDimssAPPDownLoadListener onDimssAPPDownLoadListener) {
        final Activity activity = BaseApplication.appManager.currentActivity();
        if (activity == null) {
            return;
        }
        // A null record is turned into an empty name, so it returns here as well.
        if (StringUtils.isBlank(upVersionBean == null ? "" : upVersionBean.getVersionName())) {
            return;
        }
        // The message starts as current version and new version. The optional case adds a question
        // before it is shown.
        StringBuffer sb = new StringBuffer();
        sb.append("当前版本:").append(DeviceUtils.getVersionName(activity))
                .append(", 发现新版本:").append(upVersionBean.getVersionName());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // 1：可选更新，2：强制更新
        switch (upVersionBean.getStatus()) {
            // Optional update: a non-cancelable dialog with an update button and a decline button.
            case 1:
                sb.append(", 是否更新?");
                builder.setTitle("软件更新").setMessage(sb.toString()).setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        com.telvanex.util.DialogUtils.showDialog(activity, "正在下载更新包\r\n请稍候...");
                        // Update shows the progress dialog first. downFile closes it at once, and
                        // the per-progress updates show it again.
                        downFile(upVersionBean.getUrl(), "example.app.apk");
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                }).setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Declining closes the dialog and tells the caller with an empty string.
                        onDimssAPPDownLoadListener.dialogDimss("");
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                });
                // Not cancelable, so back or an outside tap cannot close it without a choice.
                builder.setCancelable(false).create().show();
                break;
            case 2:
                // Forced update: there is no dialog and no way to decline. The download starts
                // right away.
                com.telvanex.util.DialogUtils.showDialog(activity, "正在下载更新包\r\n请稍候...");
                downFile(upVersionBean.getUrl(), "example.app.apk");
                break;
            default:
                break;
        }
    }

    /**
     * Description: 退出账号
     */
    public static void reLogin(Call call, OkHttpRequestListener okHttpRequestListener) {
        // Logs the user out and opens the login screen after a session failure. It needs a current
        // activity, and that activity must be a BaseActivity for the cast.
        BaseActivity baseActivity = (BaseActivity) BaseApplication.appManager.currentActivity();
        if (baseActivity == null) {
            return;
        }
        // The login activity's static flag keeps repeated session failures from opening more than
        // one login screen. The login activity itself clears the flag, outside this class.
        if (!LoginActivity.isOpenLoginActiivty) {
            LoginActivity.isOpenLoginActiivty = true;

            // The stored user is cleared before the login screen starts, so it opens with no
            // session.
            DeviceDataShare.getInstance().setUserInfo(null);
            Intent intent = new Intent(baseActivity, LoginActivity.class);
            baseActivity.startActivity(intent);
            // The toast is delayed 150 ms on the main looper so it shows after the login screen
            // appears.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showLongToastPass("用户状态发生变化，请重新登录！");
                }
            }, 150);

            // Screens with a bound service unbind it before finishing. The audio course screen is
            // passed true.
            if (baseActivity instanceof MainActivity) {
                final MainActivity mainActivity = (MainActivity) baseActivity;
                if (mainActivity != null) {
                    mainActivity.excuteUnbindService();
                }
            } else if (baseActivity instanceof AudioMediaCourseActivity) {
                final AudioMediaCourseActivity audioMediaCourseActivity = (AudioMediaCourseActivity) baseActivity;
                if (audioMediaCourseActivity != null) {
                    audioMediaCourseActivity.excuteUnbindService(true);
                }
            }
            // The current screen is finished and then the main screen too, so back from login does
            // not return to a signed-in page.
            baseActivity.finish();

            //关闭首页
            AppManager appManager = BaseApplication.appManager;
            if (appManager != null) {
                appManager.finishActivity(MainActivity.class);
            }
        }
    }

    /**
     * 发送文件到服务器
     */
    public static void sendFileToServer(Activity activity, File file, final String fileType, final OnRequestResultListener onRequestResultListener) {
        // Uploads a contribution file. fileType "audio" shows the upload-file dialog and the audio
        // body. "image" gets the image dialog and image body. Any other type, "video" included,
        // shows the image dialog without setting an upload body.
        MyRequest request = MyRequest.getInstance();
        if (TextUtils.equals("audio", fileType)) {
            //语音上传中...
            DialogUtils.showDialogUploadFile(activity, "上传中请稍后...");
        } else {
            DialogUtils.showDialogUploadImage(activity);
        }
        if (TextUtils.equals("audio", fileType)) {
            request.createContributeUploadAudioBody(file);
        } else if (TextUtils.equals("image", fileType)) {
            request.createContributeUploadImageBody(file);
        }

        // The reply is requested as String and read here field by field instead of through
        // BaseRespBean.
        request.request(RequestMethod.POST, ConstantUrl.CONTRIBUTE_UPLOAD_FILE_URL, String.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                e.printStackTrace();
                DialogUtils.dismissDialog();
                if (onRequestResultListener != null) {
                    onRequestResultListener.onFail("解析数据异常");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "sendFileToServer onResponse result=" + result);
                DialogUtils.dismissDialog();
                try {
                    // A blank reply reports the "data empty" text. Non-JSON or a missing errcode
                    // falls into the catch and reports the parse-error text.
                    if (!StringUtils.isBlank(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String errCode = jsonObject.getString("errcode");
                        // On success a msg field is toasted. The caller gets the data text, or the
                        // whole reply when fileType is "video".
                        if (isRequestSuccess(errCode)) {
                            String data = "";
                            if (jsonObject.has("data")) {
                                data = jsonObject.getString("data");
                            }
                            if (jsonObject.has("msg")) {
                                ToastUtils.showToastPass(jsonObject.getString("msg"));
                            }
                            if (onRequestResultListener != null) {
                                // video接口比较特殊，不是直接返回data，是将整个数据data传回去
                                onRequestResultListener.onSuccess(TextUtils.equals("video", fileType) ? result : data);
                            }
                        } else {
                            // On failure the caller gets the server msg, or the raw errcode when
                            // there is no msg.
                            if (onRequestResultListener != null) {
                                onRequestResultListener.onFail(jsonObject.has("msg") ? jsonObject.getString("msg") : errCode);
                            }
                        }
                    } else {
                        if (onRequestResultListener != null) {
                            onRequestResultListener.onFail("数据为空");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onRequestResultListener != null) {
                        onRequestResultListener.onFail("解析数据异常");
                    }
                }
            }
        });
    }

    /**
     * 发送视频文件到服务器
     */
    public static void sendVideoToServer(Activity activity, File file, final OnRequestResultListener onRequestResultListener) {
        // Uploads a contribution video. It shows the upload-file dialog, sets the video body, and
        // on success hands the whole reply to the caller instead of just data.
        MyRequest request = MyRequest.getInstance();
        //视频上传中...
        DialogUtils.showDialogUploadFile(activity, "上传中请稍后...");

        request.createContributeUploadVideoBody(file);
        request.request(RequestMethod.POST, ConstantUrl.CONTRIBUTE_UPLOAD_VIDEO_URL, String.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                e.printStackTrace();
                DialogUtils.dismissDialog();
                if (onRequestResultListener != null) {
                    onRequestResultListener.onFail("解析数据异常");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "sendFileToServer onResponse result=" + result);
                DialogUtils.dismissDialog();
                try {
                    if (!StringUtils.isBlank(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String errCode = jsonObject.getString("errcode");
                        if (isRequestSuccess(errCode)) {
                            if (jsonObject.has("data")) {
                                jsonObject.getString("data");
                            }
                            if (jsonObject.has("msg")) {
                                ToastUtils.showToastPass(jsonObject.getString("msg"));
                            }
                            if (onRequestResultListener != null) {
                                // video接口比较特殊，不是直接返回data，是将整个数据data传回去
                                onRequestResultListener.onSuccess(result);
                            }
                        } else {
                            if (onRequestResultListener != null) {
                                onRequestResultListener.onFail(jsonObject.has("msg") ? jsonObject.getString("msg") : errCode);
                            }
                        }
                    } else {
                        if (onRequestResultListener != null) {
                            onRequestResultListener.onFail("数据为空");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onRequestResultListener != null) {
                        onRequestResultListener.onFail("解析数据异常");
                    }
                }
            }
        });
    }

    /**
     * 发送视频文件到服务器，带进度反馈
     */
    public static void sendVideoToServerOnProgress(Activity activity, File file, final OnReuestResbonseListener onRequestResultListener) {
        // Uploads a video with progress callbacks. No dialog is shown, so the caller's progress UI
        // is the only indicator.
        MyRequest request = MyRequest.getInstance();

        // Progress and finish events go straight to the caller's listener, which must be non-null
        // because it is called without a check.
        request.createContributeUploadVideoBodyOnProgress(file, new FileProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(long bytesSent) {
                onRequestResultListener.onProgress(bytesSent);
            }

            @Override
            public void onUploadFinish() {
                onRequestResultListener.onUploadFinish();
            }
        });
        LogUtils.D("RequestUtils",
                "sendVideoToServerOnProgress:" + ConstantUrl.CONTRIBUTE_UPLOAD_VIDEO_URL);
        request.request(RequestMethod.POST, ConstantUrl.CONTRIBUTE_UPLOAD_VIDEO_URL, String.class, new OkHttpRequestListener() {
            // A transport failure reports the parse-error text. There is no dialog to close on
            // this path.
            @Override
            public void onFail(Call call, Exception e) {
                e.printStackTrace();
                if (onRequestResultListener != null) {
                    onRequestResultListener.onFail("解析数据异常");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "sendFileToServer onResponse result=" + result);
                try {
                    if (!StringUtils.isBlank(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String errCode = jsonObject.getString("errcode");
                        if (isRequestSuccess(errCode)) {
                            if (jsonObject.has("data")) {
                                jsonObject.getString("data");
                            }
                            if (jsonObject.has("msg")) {
                                ToastUtils.showToastPass(jsonObject.getString("msg"));
                            }
                            if (onRequestResultListener != null) {
                                // video接口比较特殊，不是直接返回data，是将整个数据data传回去
                                onRequestResultListener.onSuccess(result);
                            }
                        } else {
                            if (onRequestResultListener != null) {
                                onRequestResultListener.onFail(jsonObject.has("msg") ? jsonObject.getString("msg") : errCode);
                            }
                        }
                    } else {
                        if (onRequestResultListener != null) {
                            onRequestResultListener.onFail("数据为空");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onRequestResultListener != null) {
                        onRequestResultListener.onFail("解析数据异常");
                    }
                }
            }
        });
    }

    /**
     * 分享到友盟
     */
    public static void shareToTramsferUMeng(@Nullable WebView
                                                    webView, boolean showDisplayList, SHARE_MEDIA shareMedia, JSONObject jsonObject, String fromType) {

        // Makes sure there is share content before building the payload. With null or empty JSON
        // it builds defaults from the page: desc is the URL's domain, with title, link and an
        // empty msgtype. Then it loads the image named by imgurl, if any, and calls
        // TransferUMengShare.
        final JSONObject shareContentJSONObject;
        if (jsonObject == null || jsonObject.length() < 1) {
            shareContentJSONObject = new JSONObject();
            //设置分享默认内容
            try {
                // The defaults are read from webView, so calling with empty JSON needs a non-null
                // webView.
                String desc = StringUtils.getDomain(webView.getUrl());
                String title = webView.getTitle();
                String link = webView.getUrl();
                String type = "";
                shareContentJSONObject.put("desc", desc);
                shareContentJSONObject.put("title", title);
                shareContentJSONObject.put("link", link);
                shareContentJSONObject.put("msgtype", type);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            shareContentJSONObject = jsonObject;
        }
        try {
            // msgtype must be present. A caller payload without it throws into the catch, and
            // nothing is shared.
            final String type = shareContentJSONObject.getString("msgtype");
            String imgUrl = "";
            // This step reads the lowercase imgurl key to fetch a bitmap. TransferUMengShare reads
            // imageUrl separately for the link thumbnail.
            if (shareContentJSONObject.has("imgurl")) {
                imgUrl = shareContentJSONObject.getString("imgurl");
            }
            // With no image URL the share goes on at once with a null bitmap, and the launcher
            // icon is used.
            if (StringUtils.isBlank(imgUrl)) {
                TransferUMengShare(showDisplayList, shareMedia, null, type, shareContentJSONObject, fromType);
            } else {
                // The share waits for the image load. If the load fails, onResourceReady never
                // runs and the share does not happen.
                Glide.with(MyApplication.getInstance().getBaseContext()).load(imgUrl).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The loaded drawable is cast to BitmapDrawable to get a bitmap for the
                        // share image.
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        TransferUMengShare(showDisplayList, shareMedia, bitmap, type, shareContentJSONObject, fromType);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示分享的Dialog
     */
    public static void showShareDialog(final boolean showDisplayList, final BaseActivity activity, final JSONObject jsonObject, final String fromType, final RecyclerItemClickListener listener) {
        // Shows the bottom share sheet and routes each platform tap to appShare. It returns early
        // when the activity is null, destroyed or finishing. The caller's listener is told of
        // platform taps and the cancel group, and the dialog closes after any tap.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        View bottomView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_share_view, null);
        RelativeLayout allListGroup = (RelativeLayout) bottomView.findViewById(R.id.id_cancle_group);
        // showDisplayList controls only whether the cancel group is visible.
        allListGroup.setVisibility(showDisplayList ? View.VISIBLE : View.GONE);
        RelativeLayout newShareLayout = (RelativeLayout) bottomView.findViewById(R.id.share_qq_item);
        View lineView = bottomView.findViewById(R.id.share_line_view);
        LinearLayout shareContentLayout = bottomView.findViewById(R.id.share_content_layout);
        // The QQ row, its divider and the content layout appear only for new-share sources. Legacy
        // sources see WeChat options only.
        if (isNewShare(fromType)) {
            shareContentLayout.setVisibility(View.VISIBLE);
            newShareLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            shareContentLayout.setVisibility(View.GONE);
            newShareLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        // Shown before the click listener is attached. Taps are handled once the setup below
        // finishes.
        final Dialog dialog = new Dialog(activity, R.style.QuestionDialog);
        dialog.setContentView(bottomView);
        dialog.show();
        // One listener serves every button and switches on the view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_qq_item:
                        try {
                            // QQ, QZone, Weibo and DingTalk share otherLink when present. This
                            // writes into the caller's JSON, so the link stays replaced for later
                            // taps.
                            if (jsonObject.has("otherLink")) {
                                jsonObject.put("link", jsonObject.get("otherLink"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestUtils.appShare(null, false, SHARE_MEDIA.QQ, jsonObject, fromType);
                        listener.onItemClick(v, 0, null);
                        break;
                    case R.id.share_qzone_item:
                        try {
                            if (jsonObject.has("otherLink")) {
                                jsonObject.put("link", jsonObject.get("otherLink"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestUtils.appShare(null, false, SHARE_MEDIA.QZONE, jsonObject, fromType);
                        listener.onItemClick(v, 0, null);
                        break;
                    case R.id.share_sina_item:
                        try {
                            if (jsonObject.has("otherLink")) {
                                jsonObject.put("link", jsonObject.get("otherLink"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestUtils.appShare(null, false, SHARE_MEDIA.SINA, jsonObject, fromType);
                        listener.onItemClick(v, 0, null);
                        break;
                    case R.id.share_dingding_item:
                        try {
                            if (jsonObject.has("otherLink")) {
                                jsonObject.put("link", jsonObject.get("otherLink"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestUtils.appShare(null, false, SHARE_MEDIA.DINGTALK, jsonObject, fromType);
                        listener.onItemClick(v, 0, null);
                        break;
                    case R.id.share_weixin_item:
                        try {
                            // WeChat and Moments use shareLink in place of link when present,
                            // again changing the caller's object.
                            if (jsonObject.has("shareLink")) {
                                jsonObject.put("link", jsonObject.get("shareLink"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestUtils.appShare(null, false, SHARE_MEDIA.WEIXIN, jsonObject, fromType);
                        listener.onItemClick(v, 0, null);
                        break;
                    case R.id.share_circle_item:
                        try {
                            if (jsonObject.has("shareLink")) {
                                jsonObject.put("link", jsonObject.get("shareLink"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestUtils.appShare(null, false, SHARE_MEDIA.WEIXIN_CIRCLE, jsonObject, fromType);
                        listener.onItemClick(v, 0, null);
                        break;
                    // The cancel group only notifies the listener. The cancel text has no case of
                    // its own, so tapping it just closes the dialog.
                    case R.id.id_cancle_group:
                        listener.onItemClick(v, 0, null);
                        break;
                    default:
                        break;
                }
                // Closing here runs after every branch, including the default.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        ViewGroup cancelGroup = (ViewGroup) bottomView.findViewById(R.id.id_cancle_group);
        ViewGroup iconShare1 = (ViewGroup) bottomView.findViewById(R.id.share_weixin_item);
        ViewGroup iconShare2 = (ViewGroup) bottomView.findViewById(R.id.share_circle_item);
        // The QQ row found above as newShareLayout gets the same listener below as the other rows.
        TextView cancel = (TextView) bottomView.findViewById(R.id.dialog_bottom_share_view_cancel);
        // Clicks are dispatched by view id.
        RelativeLayout qzoneLayout = (RelativeLayout) bottomView.findViewById(R.id.share_qzone_item);
        RelativeLayout dingtalkLayout = (RelativeLayout) bottomView.findViewById(R.id.share_dingding_item);
        RelativeLayout sinaLayout = (RelativeLayout) bottomView.findViewById(R.id.share_sina_item);
        iconShare1.setOnClickListener(onClickListener);
        iconShare2.setOnClickListener(onClickListener);
        cancelGroup.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        newShareLayout.setOnClickListener(onClickListener);
        qzoneLayout.setOnClickListener(onClickListener);
        dingtalkLayout.setOnClickListener(onClickListener);
        sinaLayout.setOnClickListener(onClickListener);

        // The window is made full width at the bottom with 10 dp padding on the left, right and
        // bottom, so the sheet sits above the screen edge.
        Window window = dialog.getWindow();
        int dialogPadding = ScreenUtils.dpToPx(activity, 10);
        window.getDecorView().setPadding(dialogPadding, 0, dialogPadding, dialogPadding);
        WindowManager.LayoutParams dialogParams = window.getAttributes();
        dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogParams.gravity = Gravity.BOTTOM;
        window.setAttributes(dialogParams);
    }

    /**
     * 兑换积分
     */
    public static void redeemPoint(String num, final OkHttpRequestListener okHttpRequestListener) {
        // Redeems a number of points, with category fixed to "android". Every failure toasts a
        // redeem-failed text first, then follows the common branches, all of which reach the
        // caller.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("number", num);
        map.put("category", "android");
        myRequest.putFormBody(map);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_REDEEMPOINT_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                // This toast comes before the branch toasts, so a timeout shows two toasts in a
                // row.
                ToastUtils.showToastPass("兑换失败请重试");
                LogUtils.D("RequestUtils", "redeemPoint , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, e);
                    }
                } else if ("restoretoken is null".equals(e.getMessage())) {
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, e);
                    }
                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass(e.getMessage() + "");
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, e);
                    }
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                    if (okHttpRequestListener != null) {
                        okHttpRequestListener.onFail(call, e);
                    }
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String requestString) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "redeemPoint , result=" + requestString);
                if (baseRespBean == null) {
                    return;
                }
                // Every non-null reply toasts the server msg before the success check, so success
                // and failure both show it.
                ToastUtils.showToastPass(baseRespBean.getMsg());
                if (!baseRespBean.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, requestString);
                }
            }
        });
    }

    /**
     * 保存职务与所属部门
     */
    public static void saveJobAndDepartment(String job, int department, final OkHttpRequestListener okHttpRequestListener) {
        // Saves the chosen job and department. The department int is turned into text. Example: 12
        // becomes "12".
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("job_id", job);
        map.put("department_id", department + "");
        myRequest.putFormBody(map);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_MEMBER_SAVE_JOB_AND_DEPARTMENT_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());
                if (okHttpRequestListener != null) {
                    okHttpRequestListener.onFail(call, e);
                }
                // The caller already got onFail above. Here only the toast is chosen, and token
                // texts stay silent.
                if (!"access_token is A00002".equals(e.getMessage()) && !"restoretoken is null".equals(e.getMessage())) {
                    if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                        ToastUtils.showToastPass(e.getMessage() + "");
                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String requestString) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getMemberDepartment , result=" + requestString);
                if (baseRespBean == null) {
                    return;
                }
                if (!baseRespBean.isRequestSuccess()) {
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, requestString);
                }
            }
        });
    }

    /**
     * 发送章节学习记录
     */
    public static void sendSectionCourseRecord(String courseId, String sectionID, final OkHttpRequestListener okHttpRequestListener) {
        // Records that a section of a course was studied. course_id and section_id are posted. The
        // reply is parsed as CourseDescriptionListRespBean and passed on.
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("course_id", courseId);
        map.put("section_id", sectionID);
        myRequest.putFormBody(map);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_SECTION_COURSE_RECORD_URL, CourseDescriptionListRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String requestString) {
                DialogUtils.dismissDialog();
                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                } else {
                    okHttpRequestListener.onResponse(call, baseRespBean, requestString);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "getCourseDescriptionList , e=" + e.getMessage());
                if ("access_token is A00002".equals(e.getMessage())) {
                    sendSectionCourseRecord(courseId, sectionID, okHttpRequestListener);
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }

            }
        });
    }

    /**
     * Submits one quiz answer. isNew sends only question_id and answer to the newer endpoint, and
     * course_id and section_id are then not used. Otherwise all four fields go to the old
     * endpoint.
     */
    public static void subAnswerQuestion(final String course_id, final String section_id, final String question_id, final String answer, final boolean isNew, final OkHttpRequestListener okHttpRequestListener) {

        if (isNew) {
            subAnswerQuestionNew(question_id, answer, okHttpRequestListener);
        } else {

            MyRequest request = MyRequest.getInstance();
            Map<String, String> params = new HashMap<>();
            params.put("course_id", course_id);
            params.put("section_id", section_id);
            params.put("question_id", question_id);
            params.put("answer", answer);
            request.putFormBody(params);
            String url = ConstantUrl.POST_SUB_QUESTION_URL;


            OkHttpRequestListener requestListener = new OkHttpRequestListener() {
                @Override
                public void onFail(Call call, Exception e) {
                    DialogUtils.dismissDialog();

                    LogUtils.D("RequestUtils", "subAnswerQuestion , e=" + e.getMessage());

                    if ("access_token is A00002".equals(e.getMessage())) {
                        // The re-send passes isNew too, so it returns to this same branch.
                        subAnswerQuestion(course_id, section_id, question_id, answer, isNew, okHttpRequestListener);
                    } else if ("restoretoken is null".equals(e.getMessage())) {

                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }

                }

                @Override
                public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                    DialogUtils.dismissDialog();

                    // A server failure toasts and does not call the caller, so it gets a callback
                    // only on success.
                    if (!baseRespBean.isRequestSuccess()) {
                        ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    } else {

                        okHttpRequestListener.onResponse(call, baseRespBean, result);
                    }
                }
            };
            request.request(RequestMethod.POST, url, BaseRespBean.class, requestListener);
        }
    }

    /**
     * Newer answer submit. The answer is sent under answer_choose. A server failure only toasts.
     */
    public static void subAnswerQuestionNew(final String question_id, final String answer, final OkHttpRequestListener okHttpRequestListener) {

        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("question_id", question_id);
        params.put("answer_choose", answer);
        request.putFormBody(params);
        String url = ConstantUrl.POST_TEST_SUB_QUESTION_URL;


        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "subAnswerQuestion , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    subAnswerQuestionNew(question_id, answer, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }

            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();

                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                } else {

                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        };
        request.request(RequestMethod.POST, url, BaseRespBean.class, requestListener);

    }

    /**
     * Fetches the quiz result for a section. isNew uses the newer endpoint with section_id as
     * activity_id, and otherwise the old endpoint parses AnswerResultRespBean.
     */
    public static void subAnswerQuestionResult(final String section_id, boolean isNew, final OkHttpRequestListener okHttpRequestListener) {


        if (isNew) {
            subAnswerQuestionResultNew(section_id, okHttpRequestListener);
        } else {

            MyRequest request = MyRequest.getInstance();
            Map<String, String> params = new HashMap<>();
            params.put("section_id", section_id);
            request.putFormBody(params);
            String url = ConstantUrl.POST_SUB_QUESTION_RESULT_URL;


            OkHttpRequestListener requestListener = new OkHttpRequestListener() {
                @Override
                public void onFail(Call call, Exception e) {
                    DialogUtils.dismissDialog();

                    LogUtils.D("RequestUtils", "subAnswerQuestionResult , e=" + e.getMessage());

                    if ("access_token is A00002".equals(e.getMessage())) {
                        subAnswerQuestionResult(section_id, isNew, okHttpRequestListener);
                    } else if ("restoretoken is null".equals(e.getMessage())) {

                    } else {
                        ToastUtils.showToast("网络连接失败，请稍后重试");
                    }
                }

                @Override
                public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                    DialogUtils.dismissDialog();

                    if (!baseRespBean.isRequestSuccess()) {
                        ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    } else {

                        okHttpRequestListener.onResponse(call, baseRespBean, result);
                    }
                }
            };
            request.request(RequestMethod.POST, url, AnswerResultRespBean.class, requestListener);
        }


    }

    /**
     * Newer result endpoint. The reply is converted to the old AnswerResultRespBean so callers get
     * one shape from both endpoints.
     */
    public static void subAnswerQuestionResultNew(final String activity_id, final OkHttpRequestListener okHttpRequestListener) {

        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // The activity id is sent under activity_id and later copied into the result as
        // section_id.
        params.put("activity_id", activity_id);

        request.putFormBody(params);

        String url = ConstantUrl.POST_TEST_SUB_QUESTION_RESULT_URL;


        request.request(RequestMethod.POST, url, AnswerResultRespBean1.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "subAnswerQuestionResult , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    subAnswerQuestionResultNew(activity_id, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();

                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                } else {

                    // Map the new result format onto the old result bean
                    AnswerResultRespBean1 resultRespBean1 = (AnswerResultRespBean1) baseRespBean;
                    // Only score and result come from the reply. img_url is empty and is_exam and
                    // is_pass are 0, so these fields show no exam or pass state on this path.
                    AnswerResultRespBean resultRespBean = new AnswerResultRespBean();
                    AnswerResultRespBean.DataBean dataBean = new AnswerResultRespBean.DataBean();
                    dataBean.score = resultRespBean1.data.score;
                    dataBean.setImg_url("");
                    dataBean.setIs_exam(0);
                    dataBean.setIs_pass(0);
                    dataBean.setSection_id(activity_id);
                    dataBean.setResult(resultRespBean1.data.result);
                    resultRespBean.setData(dataBean);
                    okHttpRequestListener.onResponse(call, resultRespBean, result);
                }
            }
        });
    }

    /**
     * Checks whether the stored user has access to a subject. user_id comes from the stored
     * UserInfo, so a logged-in user is required. Every transport failure reaches the caller.
     */
    public static void subjectVerify(final String subjectId, final OkHttpRequestListener okHttpRequestListener) {

        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        params.put("subject_id", subjectId);
        request.putFormBody(params);
        String url = ConstantUrl.POST_SUBJECT_VERIFY_URL;


        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "getLookHistoryList , e=" + e.getMessage());

                if (okHttpRequestListener!=null) {
                    okHttpRequestListener.onFail(call, e);
                }

                // The caller already has the failure. This chain only picks the toast.
                if ("access_token is A00002".equals(e.getMessage()) || "restoretoken is null".equals(e.getMessage())) {

                } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                    ToastUtils.showToastPass("" + e.getMessage());
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }



            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();


                LogUtils.D("RequestUtils", "getMemberDepartment , result=" + result);
                if (baseRespBean == null)
                    return;

                if (baseRespBean.isRequestSuccess()) {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);

                } else {

                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                }
            }
        };
        request.request(RequestMethod.POST, url, CourseVerifyBean.class, requestListener);
    }


    /**
     * Posts the redeem form as the caller built it. The map goes out unchanged and is posted again
     * on a token re-send.
     */
    public static void submitCodeInfo(final Map<String, String> params, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();

        request.putFormBody(params);
        String url = ConstantUrl.POST_MY_REDEEM_SUBMITINFO_URL;


        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "submitCodeInfo , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    submitCodeInfo(params, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();

                // A server failure toasts only when there is a message, and the caller gets no
                // callback.
                if (!baseRespBean.isRequestSuccess()) {
                    try {
                        if (baseRespBean.getToastErrmsg() != null)
                            ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    } catch (Exception e) {

                    }

                } else {

                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        };
        request.request(RequestMethod.POST, url, MyRedeemRecordListRespBean.class, requestListener);

    }

    /**
     * Attaches a shipping address to a claimed gift. A blank gift id or address id is left out.
     */
    public static void submitGiftAddressInfo(final String gid, final String id, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isBlank(gid)) {
            params.put("gift_id", gid);
        }
        if (!StringUtils.isBlank(id)) {
            params.put("address_id", id);
        }
        request.putFormBody(params);
        String url = ConstantUrl.POST_GIFTS_SUBMITADDRESS;


        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "submitGiftAddressInfo , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    submitGiftAddressInfo(gid, id, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();

                // Success here means errcode 0 on a non-null bean. A failure toasts its message,
                // or an empty text when there is none. A null reply does nothing.
                if (baseRespBean != null && baseRespBean.getErrcode() == 0) {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                } else if (baseRespBean != null) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg() == null ? "" : baseRespBean.getToastErrmsg());
                }
            }
        };
        // The reply is parsed as MyCommentListRespBean and passed on as is.
        request.request(RequestMethod.POST, url, MyCommentListRespBean.class, requestListener);

    }

    /**
     * Saves the edited profile. All ten values are sent as given, with region under the address
     * key. A server failure only toasts.
     */
    public static void submitUserInfo(final String headImgUrl, final String nickName, final String userName, String job, String education
            , String hospital, String gender, String department, String birthday, String region, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> params = new HashMap<String, String>();
        params.put("head", headImgUrl);
        params.put("nickname", nickName);
        params.put("username", userName);
        params.put("job", job);
        params.put("education", education);
        params.put("hospital", hospital);
        params.put("department", department);
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("address", region);
        request.putFormBody(params);
        String url = ConstantUrl.POST_USER_INFO_UPDATE_URL;


        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "submitUserInfo , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    submitUserInfo(headImgUrl, nickName, userName, job, education, hospital, gender, department, birthday, region, okHttpRequestListener);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();

                if (!baseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                } else {

                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                }
            }
        };
        request.request(RequestMethod.POST, url, BaseRespBean.class, requestListener);
    }

    /**
     * Sends a share through the share SDK. m true opens the SDK's platform panel and m false
     * shares straight to platform. Both SDK-version branches build the same action. The newer one
     * first requests storage permissions with request code 101 and does not wait for the answer.
     */
    public static void uMengShare(final Activity context, boolean m, SHARE_MEDIA platform, UMImage umImage, UMWeb web, String share_param) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissions = {
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
            };

            // The share goes on right after the permission request, so on first use it can run
            // before the user has answered.
            ActivityCompat.requestPermissions(context, mPermissions, 101);

            ShareAction shareAction = new ShareAction(context);
            // A null web object means an image share. Otherwise the link card is sent and umImage
            // is only its thumbnail.
            if (web == null) {
                shareAction.withMedia(umImage);
            } else {
                shareAction.withMedia(web);
            }
            LogUtils.D("RequestUtils", "uMengShare=m=" + m + "---" + platform + "----" + isNewShare(share_param) + "----" + share_param);

            // The panel shows six platforms for new-share sources and only the two WeChat targets
            // for others.
            if (m) {
                if (isNewShare(share_param)) {

                    shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.DINGTALK);
                } else {
                    shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            } else {
                shareAction.setPlatform(platform);
            }


            // shareListener receives start, result, error and cancel, and it reports the points
            // task on start.
            shareAction.setCallback(shareListener);
            if (m) {
                shareAction.open();
            } else {
                shareAction.share();
            }
        } else {

            ShareAction shareAction = new ShareAction(context);
            if (web == null) {
                shareAction.withMedia(umImage);
            } else {
                shareAction.withMedia(web);
            }
            LogUtils.D("RequestUtils", "uMengShare==" + m + "---" + platform + "----" + isNewShare(share_param) + "----" + share_param);

            if (m) {
                if (isNewShare(share_param)) {

                    shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.DINGTALK);
                } else {
                    shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            } else {
                shareAction.setPlatform(platform);
            }


            shareAction.setCallback(shareListener);
            if (m) {
                shareAction.open();
            } else {
                shareAction.share();
            }
        }

    }

    /**
     * Creates a purchase order and starts payment. Blank num, score and couponId default to "1",
     * "0" and "0". Blank course or subject ids are left out. The reply is handled like
     * balanceOrder, with an analytics event when the order request starts and one when the order
     * comes back.
     */
    public static void unifiedOrder(final Activity activity,final String finalCourse_id,final String num, final String couponId,final String finalSubjectId,final String score,final String type,boolean isGiveFriends) {

        MyApplication.getInstance().setUmengEvent(activity, "yiejie_User_PayNum", "is_pay");

        MyRequest request = MyRequest.getInstance();

        Map<String, String> params = new HashMap<>();


        if (!StringUtils.isBlank(finalCourse_id)) {
            params.put("course_id", finalCourse_id);
        }
        String amoutNum = num;
        if (StringUtils.isBlank(amoutNum)) {
            amoutNum = "1";
        }

        params.put("num", amoutNum);

        String deductionPrice = score;
        if (StringUtils.isBlank(deductionPrice)) {
            deductionPrice = "0";
        }
        params.put("score", deductionPrice);

        String coupinId = couponId;
        if (StringUtils.isBlank(couponId)) {
            coupinId = "0";
        }
        params.put("coupon_id", coupinId);
        if (!StringUtils.isBlank(finalSubjectId)) {
            params.put("subject_id", finalSubjectId);
        }
        params.put("type", type);

        request.putFormBody(params);

        String url = "";

        // A subject id forces the card purchase endpoint even when isGiveFriends is true. Without
        // one, isGiveFriends picks course gift over course buy.
        if (StringUtils.isBlank(finalSubjectId)) {
            if (isGiveFriends) {
                url = ConstantUrl.POST_COURSE_GIVE_URL;
            } else {
                url = ConstantUrl.POST_COURSE_BUY_URL;
            }

        } else {
            url = ConstantUrl.POST_CARD_BUY_URL;
        }

        // The defaulted values are kept for the re-send. Example: a blank num is re-sent as "1".
        String finalCoupinId = coupinId;
        String finalAmoutNum = amoutNum;
        String finalDeductionPrice = deductionPrice;
        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D("RequestUtils", "unifiedOrder,e=" + e.getMessage());
                DialogUtils.dismissDialog();

                LogUtils.D("RequestUtils", "getInfomationDetail , e=" + e.getMessage());

                if ("access_token is A00002".equals(e.getMessage())) {
                    unifiedOrder(activity,finalCourse_id,  finalAmoutNum, finalCoupinId,finalSubjectId,finalDeductionPrice, type,isGiveFriends);
                } else if ("restoretoken is null".equals(e.getMessage())) {

                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();

                // A reply that is not a UnifiedOrderBean is ignored, and the activity stays open.
                if (baseRespBean instanceof UnifiedOrderBean) {
                    if (baseRespBean.isRequestSuccess()) {
                        MyApplication.getInstance().setUmengEvent(activity, "yiejie_User_PaySuccess", "is_pay_success");

                        UnifiedOrderBean unifiedOrderBean = (UnifiedOrderBean) baseRespBean;
                        UnifiedOrderBean.DataBean data = unifiedOrderBean.getData();
                        LogUtils.D("RequestUtils", "unifiedOrder==" + data);
                        // data null posts PayResultChangeEvent(2, "0"). A non-blank orderstring
                        // opens Alipay from a live MainActivity. Otherwise the WeChat payment is
                        // sent only if the client is installed, and silently skipped if it is not.
                        if (data == null) {
                            EventBus.getDefault().post(new PayResultChangeEvent(2, "0"));
                        } else if (!StringUtils.isBlank(unifiedOrderBean.getData().getOrderstring())) {

                            // Alipay order: open the Alipay entry from the main activity
                            Activity mainActivity = (MainActivity) BaseApplication.appManager.getActivity(MainActivity.class);
                            if (mainActivity != null && !mainActivity.isDestroyed()) {
                                Intent aliPayIntent = new Intent(mainActivity, AliPayEntryActivity.class);
                                aliPayIntent.putExtra("orderInfo", unifiedOrderBean.getData().getOrderstring());
                                mainActivity.startActivity(aliPayIntent);
                            }
                        } else  if(WeChatHelper.getInstance().isWXAppInstalled(activity)){

                            UnifiedOrderBean.DataBean.BizpackageBean bizpackage = data.getBizpackage();
                            WeChatOrderInfo wechatOrderInfo = new WeChatOrderInfo();
                            wechatOrderInfo.setAppId(bizpackage.getAppId());
                            wechatOrderInfo.setNonceStr(bizpackage.getNonceStr());
                            wechatOrderInfo.setPackageValue(bizpackage.getPackageX());
                            wechatOrderInfo.setPartnerId(data.getMchid());
                            wechatOrderInfo.setPrepayId(data.getPrepay_id());
                            wechatOrderInfo.setTimeStamp(bizpackage.getTimeStamp());
                            wechatOrderInfo.setSign(bizpackage.getSignType());
                            boolean payStatus = WeChatHelper.getInstance().sendWxPay(new Gson().toJson(wechatOrderInfo));
                            LogUtils.D("RequestUtils","unifiedOrder,payStatus="+payStatus+"+unifiedOrderBean="+unifiedOrderBean.toString());
                        }
                    } else {
                        ToastUtils.showToastPass1(baseRespBean.getToastErrmsg());
                        LogUtils.D("RequestUtils", "unifiedOrder,unifiedOrderBean=" + baseRespBean.getToastErrmsg());
                    }
                    // The passed activity is finished only when the current screen is the
                    // unpaid-order screen. Other purchase screens stay open after the reply.
                    if (BaseApplication.appManager.currentActivity().getClass() == UnpaidBuyActivity.class) {
                        activity.finish();
                    }

                }
            }
        };
        request.request(RequestMethod.POST, url, UnifiedOrderBean.class, requestListener);
    }

    /**
     * Stores the listener on this instance only. optionalVersionUp takes its own listener
     * argument.
     */
    public void setOnDimssAPPDownLoadListener(OnDimssAPPDownLoadListener onDimssAPPDownLoadListener) {
        this.onDimssAPPDownLoadListener = onDimssAPPDownLoadListener;
    }

    /**
     * Sets a password for the current account. A server failure toasts and calls onFail, and a
     * token failure re-sends with the same password.
     */
    public static void userSetPwd(final String pwd, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("password", pwd);
        request.putFormBody(bodyParams);
        request.request(RequestMethod.POST, ConstantUrl.POST_SET_PWD_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (baseRespBean.isRequestSuccess()) {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                } else {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                    okHttpRequestListener.onFail(call, new Exception(baseRespBean.getToastErrmsg()));
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "userSetPwd , e=" + e.getMessage());
                if ("restoretoken is null".equals(e.getMessage())) {

                } else if ("access_token is A00002".equals(e.getMessage())) {
                    userSetPwd(pwd, okHttpRequestListener);
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Changes the bound phone number. user_id comes from the stored UserInfo, so a logged-in user
     * is required. A server failure only toasts.
     */
    public static void updateBindMobile(final String phone, final String vcode, final OkHttpRequestListener okHttpRequestListener) {
        MyRequest request = MyRequest.getInstance();
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        bodyParams.put("phone", phone);
        bodyParams.put("code", vcode);
        request.putFormBody(bodyParams);
        request.request(RequestMethod.POST, ConstantUrl.POST_UPDATE_PHONE_URL, BaseRespBean.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (baseRespBean.isRequestSuccess()) {
                    okHttpRequestListener.onResponse(call, baseRespBean, result);
                } else {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "updateBindMobile , e=" + e.getMessage());
                if ("restoretoken is null".equals(e.getMessage())) {

                } else if ("access_token is A00002".equals(e.getMessage())) {
                    updateBindMobile(phone, vcode, okHttpRequestListener);
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Uploads a file and returns its URL. The dialog type follows isVideoorImage. The target is
     * UPLOAD_IMAGE_URL plus the text of a fresh RequestParams for images, and only the
     * RequestParams text for video.
     */
    public static void uploadFile(Activity activity, File file, boolean isVideoorImage, final OnRequestResultListener onRequestResultListener) {
        if (isVideoorImage) {
            DialogUtils.showDialogUploadVideo(activity);
        } else {
            DialogUtils.showDialogUploadImage(activity);
        }
        RequestParams params = new RequestParams();
        MyRequest request = MyRequest.getInstance();
        request.createUploadFileBody(file);
        request.request(RequestMethod.POST, (isVideoorImage ? "" : ConstantUrl.UPLOAD_IMAGE_URL) + params.toString(), String.class, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "preSaveUserInfo onResponse result=" + result);
                DialogUtils.dismissDialog();
                try {
                    if (!StringUtils.isBlank(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String errcode = jsonObject.getString("errcode");
                        if (isRequestSuccess(errcode)) {
                            String url = "";
                            // The URL comes from imageurl, then fileurl, then data.url. If none is
                            // present and there is no data object, the lookup throws and the catch
                            // reports the parse-error text.
                            if (jsonObject.has("imageurl")) {
                                url = jsonObject.getString("imageurl");
                            } else if (jsonObject.has("fileurl")) {
                                url = jsonObject.getString("fileurl");
                            }
                            if (StringUtils.isBlank(url)) {
                                JSONObject jsonObject1 = jsonObject.has("data") ? jsonObject.getJSONObject("data") : null;
                                url = jsonObject1.has("url") ? jsonObject1.getString("url") : "";
                            }
                            if (onRequestResultListener != null) {
                                onRequestResultListener.onSuccess(url);
                            }
                        } else {
                            if (onRequestResultListener != null) {
                                // A failed errcode reports the server msg, or the raw errcode when
                                // there is no msg.
                                onRequestResultListener.onFail(jsonObject.has("msg") ? jsonObject.getString("msg") : errcode);
                            }
                        }
                    } else {
                        if (onRequestResultListener != null) {
                            onRequestResultListener.onFail("数据为空");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onRequestResultListener != null) {
                        onRequestResultListener.onFail("解析数据异常");
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                e.printStackTrace();
                DialogUtils.dismissDialog();
                if (onRequestResultListener != null) {
                    onRequestResultListener.onFail("解析数据异常");
                }
            }
        });
    }

    /**
     * Image upload through uploadFile with the video flag off.
     */
    public static void uploadImage(Activity activity, File file, OnRequestResultListener onRequestResultListener) {
        uploadFile(activity, file, false, onRequestResultListener);
    }

    /**
     * Video upload through uploadFile with the video flag on.
     */
    public static void uploadVideo(Activity activity, File file, OnRequestResultListener onRequestResultListener) {
        uploadFile(activity, file, true, onRequestResultListener);
    }

    /**
     * Logs in by code or password and then completes the session. A UserInfo with errcode 1
     * toasts. Any other errcode calls okListener before LoginSuccess, so the caller sees the reply
     * before all activities are finished.
     */
    public static void userLogin(final Activity activity, final String userphone, final String vcode_pwd, final int loginType, final OkHttpRequestListener okListener) {
        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "loginTypePwd," + baseRespBean.toString() + "result:" + result);
                DialogUtils.dismissDialog();
                if (baseRespBean instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) baseRespBean;
                    if (userInfo.getErrcode() == 1) {
                        ToastUtils.showToastPass(userInfo.getToastErrmsg());
                    } else {
                        if (okListener != null) {
                            okListener.onResponse(call, baseRespBean, result);
                        }
                        LoginSuccess(userInfo);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                // An "access_token is 99" substring calls the three-argument userLogin, so the
                // retry no longer tells okListener.
                if (e.getMessage().indexOf("access_token is 99") != -1) {
                    userLogin(userphone, vcode_pwd, loginType);
                } else if (e.getMessage().indexOf("restoretoken is fail") != -1) {

                } else {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                }
            }
        };
        //判断登录方式：备注：1为密码登录、0为验证码登录
        if (loginType == 0) {
            // loginType 0 uses the code endpoint and 1 the password endpoint. Any other value
            // sends nothing and never calls okListener.
            loginTypeVcode(userphone, vcode_pwd, requestListener);
        } else if (loginType == 1) {
            loginTypePwd(userphone, vcode_pwd, requestListener);
        }
    }

    /**
     * Same as the five-argument userLogin without a caller listener. A successful reply goes
     * straight to LoginSuccess.
     */
    public static void userLogin(String userphone, String vcode_pwd, int loginType) {
        OkHttpRequestListener requestListener = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                LogUtils.D("RequestUtils", "loginTypePwd," + baseRespBean.toString() + "result:" + result);
                DialogUtils.dismissDialog();
                if (baseRespBean instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) baseRespBean;
                    if (userInfo.getErrcode() == 1) {
                        ToastUtils.showToastPass(userInfo.getToastErrmsg());
                    } else {
                        LoginSuccess(userInfo);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                if (e.getMessage().indexOf("access_token is 99") != -1) {
                    userLogin(userphone, vcode_pwd, loginType);
                } else if (e.getMessage().indexOf("restoretoken is fail") != -1) {

                } else {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                }
            }
        };
        //判断登录方式：备注：1为密码登录、0为验证码登录
        if (loginType == 0) {
            loginTypeVcode(userphone, vcode_pwd, requestListener);
        } else if (loginType == 1) {
            loginTypePwd(userphone, vcode_pwd, requestListener);
        }
    }

    /**
     * Same logout flow as reLogin(Call, listener), with no arguments. It returns when there is no
     * current activity or a login screen is already open.
     */
    public static <T> void reLogin() {
        //判断如果不是在登录界面则要求重新登录
        BaseActivity baseActivity = (BaseActivity) BaseApplication.appManager.currentActivity();
        if (baseActivity == null) return;
        if (LoginActivity.isOpenLoginActiivty) return;
        // The flag is set before the screen starts, so a second call in between returns at the
        // check above.
        LoginActivity.isOpenLoginActiivty = true;
        DeviceDataShare.getInstance().setUserInfo(null);
        baseActivity.startActivity(new Intent(baseActivity, LoginActivity.class));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLongToastPass("用户状态发生变化，请重新登录！");
            }
        }, 150);

        if (baseActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) baseActivity;
            if (mainActivity != null) {
                mainActivity.excuteUnbindService();
            }
        } else if (baseActivity instanceof AudioMediaCourseActivity) {
            AudioMediaCourseActivity audioMediaCourseActivity = (AudioMediaCourseActivity) baseActivity;
            if (audioMediaCourseActivity != null) {
                audioMediaCourseActivity.excuteUnbindService(true);
            }
        }
        baseActivity.finish();
        if (BaseApplication.appManager != null) {
            BaseApplication.appManager.finishActivity(MainActivity.class);
        }
    }

    /**
     * Creates a membership card order and starts payment. Blank num, score and coupon_id are left
     * out of the first request. isGiveFriends picks the card gift endpoint over card buy.
     */
    public static void unifiedOrderForVipCard(final Activity activity, String num, String coupon_id, final String subjectId, String score, final String type, final boolean isGiveFriends) {
        MyApplication.getInstance().setUmengEvent(activity, "yiejie_User_PayNum", "is_pay");
        MyRequest request = MyRequest.getInstance();
        Map<String, String> bodyParams = new HashMap<>();
        // These defaults are used only for the re-send. Example: a blank num is left out at first,
        // but after a token failure it is sent as "1".
        String finalNum = StringUtils.isBlank(num) ? "1" : num;
        if (!StringUtils.isBlank(num)) {
            bodyParams.put("num", num);
        }
        String finalScore = StringUtils.isBlank(score) ? "0" : score;
        if (!StringUtils.isBlank(score)) {
            bodyParams.put("score", score);
        }
        String finalCoupon_id = StringUtils.isBlank(coupon_id) ? "0" : coupon_id;
        if (!StringUtils.isBlank(coupon_id)) {
            bodyParams.put("coupon_id", coupon_id);
        }
        final String finalSubjectId = subjectId;
        if (!StringUtils.isBlank(subjectId)) {
            bodyParams.put("subject_id", subjectId);
        }
        bodyParams.put("type", type);
        request.putFormBody(bodyParams);
        String url = isGiveFriends ? ConstantUrl.POST_CARD_GIVE_URL : ConstantUrl.POST_CARD_BUY_URL;
        OkHttpRequestListener okHttpRequestListener = new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (baseRespBean instanceof UnifiedOrderBean) {
                    if (baseRespBean.isRequestSuccess()) {
                        MyApplication.getInstance().setUmengEvent(activity, "yiejie_User_PaySuccess", "is_pay_success");
                        UnifiedOrderBean bean = (UnifiedOrderBean) baseRespBean;
                        UnifiedOrderBean.DataBean data = bean.getData();
                        if (data == null) {
                            EventBus.getDefault().post(new PayResultChangeEvent(2, "0"));
                        } else {
                            if (!StringUtils.isBlank(((UnifiedOrderBean) baseRespBean).getData().getOrderstring())) {
                                //发起支付宝支付
                                MainActivity mainActivity = (MainActivity) AppManager.getActivity(MainActivity.class);
                                if (mainActivity != null && !mainActivity.isDestroyed()) {
                                    Intent intent = new Intent(mainActivity, AliPayEntryActivity.class);
                                    intent.putExtra("orderInfo", ((UnifiedOrderBean) baseRespBean).getData().getOrderstring());
                                    mainActivity.startActivity(intent);
                                }
                            } else {
                                //发起微信支付
                                if (WeChatHelper.getInstance().isWXAppInstalled(activity)) {
                                    UnifiedOrderBean.DataBean.BizpackageBean bizpackage = data.getBizpackage();
                                    WeChatOrderInfo orderInfo = new WeChatOrderInfo();
                                    orderInfo.setAppId(bizpackage.getAppId());
                                    orderInfo.setNonceStr(bizpackage.getNonceStr());
                                    orderInfo.setPackageValue(bizpackage.getPackageX());
                                    orderInfo.setPartnerId(data.getMchid());
                                    orderInfo.setPrepayId(data.getPrepay_id());
                                    orderInfo.setTimeStamp(bizpackage.getTimeStamp());
                                    orderInfo.setSign(bizpackage.getSignType());
                                    boolean payStatus = WeChatHelper.getInstance().sendWxPay(new Gson().toJson(orderInfo));
                                    LogUtils.D("RequestUtils", "unifiedOrder,payStatus=" + payStatus + "+unifiedOrderBean=" + bean.toString());
                                }
                            }
                        }
                    } else {
                        ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                        LogUtils.D("RequestUtils", "unifiedOrder,unifiedOrderBean=" + baseRespBean.getToastErrmsg());
                    }
                    if (BaseApplication.appManager.currentActivity().getClass() == UnpaidBuyActivity.class) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                LogUtils.D("RequestUtils", "unifiedOrderForVipCard,e=" + e.getMessage());
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "unifiedOrderForVipCard , e=" + e.getMessage());
                if ("restoretoken is null".equals(e.getMessage())) {
                } else if ("access_token is A00002".equals(e.getMessage())) {
                    // The re-send passes the defaulted values, so its form holds num, score and
                    // coupon_id even when the first did not.
                    unifiedOrderForVipCard(activity, finalNum, finalCoupon_id, finalSubjectId, finalScore, type, isGiveFriends);
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }
        };
        request.request(RequestMethod.POST, url, UnifiedOrderBean.class, okHttpRequestListener);
    }

    /**
     * Posts the social auth map to log in or, when BindAccountActivity.isBindBoolean is set, to
     * bind WeChat to the current account. The same flag decides how a successful reply is handled.
     */
    public static void wechatLogin(final Map<String, String> bodyParams) {
        MyRequest request = MyRequest.getInstance();
        request.putFormBody(bodyParams);
        // The flag is read when the request is sent and again when the reply arrives. If it
        // changes in between, the reply is handled as the other flow.
        request.request(RequestMethod.POST, BindAccountActivity.isBindBoolean ? ConstantUrl.POST_BIND_WECHAT_URL : ConstantUrl.POST_LOGIN_WECHAT_URL, UserInfo.class, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D("RequestUtils", "wechatLogin , e=" + e.getMessage());
                if ("restoretoken is null".equals(e.getMessage())) {
                } else if ("access_token is A00002".equals(e.getMessage())) {
                    wechatLogin(bodyParams);
                } else {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                DialogUtils.dismissDialog();
                if (baseRespBean.isRequestSuccess()) {
                    // Bind success toasts and posts a user-info update event, with no navigation.
                    if (BindAccountActivity.isBindBoolean) {
                        ToastUtils.showToastPass("绑定成功");
                        EventBus.getDefault().post(new UserInfoChangeEvent(UserInfoChangeEvent.USER_INFO_UPDATE, null));
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // isBind 0 means no phone is linked yet, so the phone entry screen
                            // opens with the same auth map. bindMobild later adds the phone and
                            // code to it. A reply without isBind ends in the catch with no
                            // navigation.
                            int isBind = jsonObject.getInt("isBind");
                            if (isBind == 0) {
                                //跳转填写号码页面
                                EditMobileActivity.startActivity(MyApplication.getInstance(), bodyParams);
                            } else {
                                if (baseRespBean instanceof UserInfo) {
                                    UserInfo userInfo = (UserInfo) baseRespBean;
                                    LoginSuccess(userInfo);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                }
            }
        });
    }

    /**
     * Starts WeChat login: logout for the WeChat platform first, then the IM login helper's WeChat
     * flow for this activity.
     */
    public static void wechatUmengLogin(BaseActivity activity) {
        logout(activity, SHARE_MEDIA.WEIXIN);
        new IMAndroidLoginImpl(activity).wechatdoLogin();
    }

    public static void logout(BaseActivity activity, SHARE_MEDIA share_media) {
    }
}
