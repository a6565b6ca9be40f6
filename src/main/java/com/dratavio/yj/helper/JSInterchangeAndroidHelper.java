/*
 * Connects a page shown in a WebView with native Android screens. Page script calls the
 * @JavascriptInterface methods, and native code answers by loading "javascript:" URLs through
 * toCallbackFunction. Many page requests are routed by the type of the activity that was current
 * when the helper was built, so the same type, such as "share", opens a screen, posts an event or
 * does nothing depending on that activity. Media selection stores the page's slot index in
 * selectIndex, and the later upload-finish callbacks send that index back. The static fields
 * jsParams and jsJOParams are shared by all instances and hold the last audio reply and the last
 * player status.
 */
package com.dratavio.yj.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.telvanex.AppManager;
import com.telvanex.config.BaseApplication;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.NetWorkUtil;
import com.telvanex.util.StringUtils;
import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.alertdialog.AudioRecorderDialogActivity;
import com.dratavio.yj.ui.activity.contribution.ContributeWebActivity;
import com.dratavio.yj.ui.activity.course.AudioMediaCourseActivity;
import com.dratavio.yj.ui.activity.course.IndexCourseActivity;
import com.dratavio.yj.ui.activity.course.VideoMediaCourseActivity;
import com.dratavio.yj.ui.activity.my.CheckInActivity;
import com.dratavio.yj.ui.activity.my.EditUserInfoActivity;
import com.dratavio.yj.ui.activity.my.IntegralWebActivity;
import com.dratavio.yj.ui.activity.my.InvitateFriendsActivity;
import com.dratavio.yj.ui.activity.my.LearnTimeCourseListActivity;
import com.dratavio.yj.ui.activity.my.LearnTimeWebViewActivity;
import com.dratavio.yj.ui.activity.my.RedeemPointsActivitty;
import com.dratavio.yj.ui.activity.my.TeamWebViewActivity;
import com.dratavio.yj.ui.activity.vip.VipBuyActivity;
import com.dratavio.yj.ui.webview.webinterface.MWebViewClient;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class JSInterchangeAndroidHelper {
    //提供js接口
    public static String jsParams;
    public static boolean isOpenImg_js;

    /**
     * Static, so the status built by setAudioStatus is shared by every helper instance and
     * replaced on each call. It holds currentUrl plus a ready-made startAudioPlay script under the
     * key jsParams.
     */
    public static JSONObject jsJOParams;
    public final String TAG = this.getClass().getSimpleName();

    public Context context;
    public MWebViewClient mWebViewClient;
    public Activity activity;
    public WebView mWebView;

    /**
     * Holds the last JSON array the page passed to selectePicture(String); it is replaced only
     * when that array parses.
     */
    public JSONArray callBackJA;

    /**
     * Slot index sent by the page in selectMedia. It starts at 0 and is echoed as the second
     * callback argument by uploadFileFinish and uploadVideoFinish, so a finished upload reports
     * whatever slot was selected last.
     */
    public int selectIndex = 0;

    /**
     * The activity comes from the app manager at construction rather than from context, so all
     * later routing and UI-thread posting use whichever activity was current at that moment.
     */
    public JSInterchangeAndroidHelper(Context context, MWebViewClient mWebViewClient, WebView mWebView) {
        this.context = context;
        this.mWebViewClient = mWebViewClient;
        this.mWebView = mWebView;
        activity = BaseApplication.appManager.currentActivity();
    }


    /**
     * Builds a call such as setImageData('id1','2') by wrapping each value in single quotes and
     * joining the values with commas. Values of any type pass through string concatenation, so
     * numbers also reach the script as strings. Loading is posted to the UI thread because WebView
     * methods must run there, while page calls arrive on a bridge thread.
     */
    private void toCallbackFunction(String callback_function, Object... valuse) {
        StringBuffer parames = new StringBuffer();
        String finalParames;
        for (int i = 0; i < valuse.length; i++) {
            parames.append("'" + valuse[i] + "'");
            parames.append(",");
        }
        valuse.toString();
        try {
            // With no values the buffer is empty, lastIndexOf returns -1 and substring throws, so
            // the catch supplies an empty list and the call becomes getCurrentAudioInfo().
            finalParames = parames.substring(0, parames.lastIndexOf(","));
        } catch (Exception e) {
            finalParames = "";
            LogUtils.E(TAG, "toCallbackFunction,e=" + e.getMessage());

        }
        final String finalCallback_function = "javascript:" + callback_function + "(" + finalParames + ")";
        Log.i(TAG, "toCallbackFunction: " + finalCallback_function + finalParames);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(finalCallback_function);
            }
        });
    }
    /**
     * Returns the connectivity result to the page and shows a toast when offline; without an
     * activity no check is made and true is reported.
     */
    @JavascriptInterface
    public boolean appCheckNetWorkStatus() {
        LogUtils.I(TAG, "appCheckNetWorkStatus()");
        if (activity != null) {
            if (!new NetWorkUtil(activity).isNetWorkAvailable()) {
                ToastUtils.showToastPass("网络连接失败，请稍后重试");
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @JavascriptInterface
    public void audioRecorder(){
        // Only opens the recorder dialog activity; nothing is sent back to the page from here.
        Intent cameraIntent = new Intent(activity, AudioRecorderDialogActivity.class);
        activity.startActivity(cameraIntent);
    }

    /**
     * Asks the page to run getCurrentAudioInfo() with no arguments; the reply handled in this
     * class is sendFunctionResult with paramFuntion set to getCurrentAudioInfo.
     */
    public void getAudioInfo() {
        String param = "getCurrentAudioInfo";
        Log.i(TAG, "getAudioInfo: " + param);
        toCallbackFunction(param);
    }

    @JavascriptInterface
    public void getHtmlDesc(String html) {
        Log.d("html=", html);
        // The page's HTML is stored in the shared device-data singleton instead of being returned.
        DeviceDataShare.getInstance().setHtmlDesc(html);
    }

    /**
     * Loads nothing itself: it re-runs the client's page-finished handling for the given URL on
     * this WebView.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void mWebViewClientLoadUrl(String url) {
        mWebViewClient.onPageFinished(mWebView, url);
    }

    /**
     * 跳转界面
     */
    @JavascriptInterface
    public void navigation(String params) {
        LogUtils.D(TAG,"navigation="+params);
        try {
            // A string that is not valid JSON is caught below and ignored, and a missing "type"
            // key also does nothing.
            JSONObject jo = new JSONObject(params);
            if (jo.has("type")) {
                String typeStr = jo.getString("type");
                Intent intent = new Intent();
                // reLogin is checked before any activity test, so it works from every screen.
                if (TextUtils.equals("reLogin", typeStr)) {
                    RequestUtils.reLogin(null, null);
                    return;
                }
                // Each branch recognises only its own types; an unknown type or any other activity
                // class falls through without effect.
                if (activity instanceof IntegralWebActivity) {
                    switch (typeStr) {
                        case "sign":
                            intent.setClass(activity, CheckInActivity.class);
                            activity.startActivity(intent);
                            break;
                        case "information":
                            Bundle bundle = new Bundle();
                            bundle.putString("showType", "infomation");
                            bundle.putBoolean("showViewTitle", true);
                            bundle.putString("viewTitleName", "医阶头条");
                            intent.setClass(activity, IndexCourseActivity.class);
                            intent.putExtra("bundle", bundle);
                            activity.startActivity(intent);
                            // The points page is closed after the list opens, so going back skips
                            // it.
                            activity.finish();
                            break;
                        case "share"://分享
                            // Posts a page-change event and closes this page; whichever subscriber
                            // handles the event decides which page is shown.
                            EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.GOTO_INDEX_COURSE_THREE_PAGE));
                            activity.finish();
                            break;
                        case "perfect"://完善资料
                            intent.setClass(activity, EditUserInfoActivity.class);
                            activity.startActivity(intent);
                            break;
                        // cashBeans and on_line both open the same redeem screen.
                        case "cashBeans":
                            intent.setClass(activity, RedeemPointsActivitty.class);
                            activity.startActivity(intent);
                            break;
                        case "on_line":
                            intent.setClass(activity, RedeemPointsActivitty.class);
                            activity.startActivity(intent);
                            break;
                        case "watch":
                            //请求去看视频
                            EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.GOTO_INDEX_COURSE_THREE_PAGE));
                            activity.finish();
                            break;
                        case "pay":
                            VipBuyActivity.startActivity(activity);
                            break;
                        case "comment":
                            EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.GOTO_INDEX_COURSE_THREE_PAGE));
                            activity.finish();
                            break;
                        case "invitation":
                            intent.setClass(activity, InvitateFriendsActivity.class);
                            activity.startActivity(intent);
                            break;
                        case "renzheng": {
                            // Builds the certification URL by appending the stored access token as
                            // the token query parameter.
                            String url = ConstantUrl.CONTRIBUTE_WEV_URL + "/certification?token=" + DeviceDataShare.getInstance().getAccessToken();
                            ContributeWebActivity.startActivity(activity, url, "身份认证");
                        }
                        break;
                        case "tougao":
                            intent.setClass(activity, ContributeWebActivity.class);
                            activity.startActivity(intent);
                            break;
                        // All four note actions post the same feed-page event and close this page.
                        case "note_like":
                        case "note_tran":
                        case "note_comment":
                        case "note_share":
                            EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.GOTO_INDEX_FEED_PAGE));
                            activity.finish();
                            break;
                    }
                } else if (activity instanceof TeamWebViewActivity) {
                    TeamWebViewActivity teamWebViewActivity = (TeamWebViewActivity) activity;
                    switch (typeStr) {
                        case "share":
                            if (teamWebViewActivity != null)
                                teamWebViewActivity.share();
                            break;
                    }
                } else if (activity instanceof LearnTimeWebViewActivity) {
                    switch (typeStr) {
                        case "series":
                            intent.setClass(activity, LearnTimeCourseListActivity.class);
                            intent.putExtra("showType", "episodeList");
                            activity.startActivity(intent);
                            break;
                        case "course":
                            intent.setClass(activity, LearnTimeCourseListActivity.class);
                            intent.putExtra("showType", "courseList");
                            activity.startActivity(intent);
                            break;
                        case "note":
                            break;
                    }
                } else if (activity instanceof ContributeWebActivity) {
                    ContributeWebActivity contributeWebActivity = (ContributeWebActivity) activity;
                    switch (typeStr) {
                        // "comfig" is matched exactly as spelled. It clears the return flag before
                        // confirming the dialog; reset only clears the flag and needReturn sets
                        // it.
                        case "comfig":
                            if (contributeWebActivity != null) {
                                contributeWebActivity.setReturenFlag(false);
                                contributeWebActivity.clickDialogOk();
                            }
                            break;
                        case "cancel":
                            if (contributeWebActivity != null) {
                                contributeWebActivity.clickDialogCancl();
                            }
                            break;
                        case "reset":
                            if (contributeWebActivity != null) {
                                contributeWebActivity.setReturenFlag(false);
                            }
                            break;
                        case "needReturn":
                            if (contributeWebActivity != null) {
                                contributeWebActivity.setReturenFlag(true);
                            }
                            break;
                    }
                } else if (activity instanceof VideoMediaCourseActivity || activity instanceof AudioMediaCourseActivity) {
                    switch (typeStr) {
                        case "seeMore":
                            ToastUtils.showToastPass("请先购买VIP");
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openCameraGetPicture() {
        if (activity instanceof ContributeWebActivity) {
            ContributeWebActivity contributeWebActivity = (ContributeWebActivity) activity;
            contributeWebActivity.startSelectImage();
        }
    }

    /**
     * Script calls this off the UI thread, so the layout change is posted. The width is forced to
     * the full screen width, and the page's height is passed through DeviceUtils.dp2px with the
     * activity. The null checks run inside the runnable, but activity is already used to post it.
     */
    @JavascriptInterface
    public void resize(final float height) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
                if (layoutParams == null || activity == null)
                    return;
                layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
                layoutParams.height = DeviceUtils.dp2px(activity, height);
                mWebView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Expects JSON such as {"index":2,"type":"image"}. The index is stored before the type is
     * read, so an unknown or missing type still changes selectIndex, while a missing index throws
     * first and leaves it unchanged.
     */
    @JavascriptInterface
    public void selectMedia(String operType) {
        LogUtils.D(TAG, "selecteMedia:" + operType);
        try {
            if (TextUtils.isEmpty(operType))
                return;
            JSONObject jsonObject = new JSONObject(operType);
            selectIndex = jsonObject.getInt("index");
            String type = jsonObject.getString("type");
            switch (type) {
                case "image":
                    // Goes through the no-argument overload, so callBackJA keeps its previous
                    // value.
                    selectePicture();
                    break;
                case "video":
                    selecteVideo();
                    break;
                case "audio":
                    //录音
                    if (activity instanceof ContributeWebActivity) {
                        ContributeWebActivity contributeWebActivity = (ContributeWebActivity) activity;
                        contributeWebActivity.startAudioRecoder();
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void selectePicture() {
        selectePicture("");
    }

    @JavascriptInterface
    public void selecteVideo() {
        // Outside the contribution screen this does nothing.
        if (activity instanceof ContributeWebActivity) {
            ContributeWebActivity contributeWebActivity = (ContributeWebActivity) activity;
            contributeWebActivity.startSelecteVideo();
        }
    }

    /**
     * A non-empty argument must parse as a JSON array, and if it does not, the picker is not
     * opened at all. An empty or null argument opens the picker directly.
     */
    @JavascriptInterface
    public void selectePicture(String params) {
        if (!TextUtils.isEmpty(params)) {
            try {
                callBackJA = new JSONArray(params);
                if (activity instanceof ContributeWebActivity) {
                    ContributeWebActivity contributeWebActivity = (ContributeWebActivity) activity;
                    contributeWebActivity.startSelectImage();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (activity instanceof ContributeWebActivity) {
                ContributeWebActivity contributeWebActivity = (ContributeWebActivity) activity;
                contributeWebActivity.startSelectImage();
            }
        }
    }

    /**
     * The raw result is stored in the static field before parsing, so jsParams keeps even text
     * that is not JSON.
     */
    @JavascriptInterface
    public void sendFunctionResult(String result) {
        jsParams = result;
        try {
            JSONObject jsJO = new JSONObject(jsParams);
            if (!jsJO.has("paramFuntion"))
                return;
            String param = jsJO.getString("paramFuntion");
            // Only getCurrentAudioInfo is acted on: the whole object goes to the MainActivity
            // found by the app manager, and nothing happens if that activity is missing or
            // destroyed. The local activity variable hides the field here.
            if (StringUtils.isEquals("getCurrentAudioInfo", param)) {
                MainActivity activity = (MainActivity) AppManager.getActivity(MainActivity.class);
                if (activity == null || activity.isDestroyed())
                    return;
                activity.editAudioInfo(jsJO);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * 设置播放状态与进度等
     * @param currentUrl 当前url
     */
    public void setAudioStatus(String currentUrl ,boolean isPlaying ,long position) {


        // Only builds the script and does not load it; for example, isPlaying true at position
        // 1500 gives javascript:startAudioPlay('true','1500'). The local jsParams hides the static
        // field, which this method leaves unchanged.
        String jsParams ="javascript:startAudioPlay('"+isPlaying +"','"+position+"') ";
        Log.i( TAG, "setAudioStatus: " +jsParams);
        JSONObject jo = new JSONObject();
        try {
            jo.put("currentUrl",currentUrl);
            jo.put("jsParams",jsParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Replaces the shared status object on every call, so only the latest status is kept.
        jsJOParams = jo;
    }

    /**
     * Chooses the page callback by upload type. For example, ("audio","id1",12) with selectIndex 3
     * loads setAudioData('id1','3','12'), image and video send only the id and index, and any
     * other type sends nothing.
     */
    public void uploadFileFinish(String type,String backId,int time_len){
        if(TextUtils.equals("audio",type)){
            //质询音频回调
            String param = "setAudioData";
            toCallbackFunction(param,backId,selectIndex,time_len);
        }else if(TextUtils.equals("image",type)){
            //图片回调
            String param = "setImageData";
            toCallbackFunction(param,backId,selectIndex);
        }else if(TextUtils.equals("video",type)){
            //视频回调
            String param = "setVideoData";
            toCallbackFunction(param,backId,selectIndex);
        }
    }

    /**
     * Uses the same setVideoData callback as a plain video upload but adds the image id as a third
     * argument, after the slot index.
     */
    public void uploadVideoFinish(String videoId,String imgId){
        String param = "setVideoData";
        toCallbackFunction(param,videoId,selectIndex,imgId);
    }
}
