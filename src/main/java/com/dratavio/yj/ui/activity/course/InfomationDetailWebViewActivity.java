/*
 * Shows one information item fetched by message ID. The header, like count and bottom bar are
 * filled from the response, then the content URL is either loaded in the WebView or, for a
 * non-http scheme, passed to WeChatHelper.launchMiniProgram before the screen closes. Like and
 * collect taps send the current operation code, and each successful reply flips that code so the
 * next tap sends the opposite request. onActivityResult routes share results, menu choices and a
 * JS parameter result back to the WebView. The JS helper made by initWebView is shared with
 * BaseActivity and queried for audio info on finish.
 */
package com.dratavio.yj.ui.activity.course;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dratavio.yj.helper.ForResultCode;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.NetWorkUtil;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.util.clickutil.NoDoubleClickListener;
import com.telvanex.widget.HProgressBarLoading;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.InfomationDetailRespBean;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.helper.JSInterchangeAndroidHelper;
import com.dratavio.yj.helper.WeChatHelper;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ImageLoaderUtils;
import com.dratavio.yj.util.ScreenUtils;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过webview跳转资讯详情页面
 */

public class InfomationDetailWebViewActivity extends BaseActivity {

    public static final String TAG = "InfomationDetailWebViewActivity";
    /**
     * Static, so every instance shares one value; hideActivity reads it to decide whether a back
     * press with no WebView history may close the screen.
     */
    public static boolean isFullWebView;
    @BindView(R.id.title)
    public View title;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.iv_detail_like)
    public ImageView ivDetailLike;
    @BindView(R.id.iv_detail_collection)
    public ImageView ivDetailCollection;
    @BindView(R.id.ll_tv_msg_like)
    public LinearLayout llTvMsgLike;
    @BindView(R.id.rl_msg_detail_bottom)
    public RelativeLayout rlMsgDetailBottom;


    @BindView(R.id.wv_infomation_detail)
    public WebView mWebView;
    @BindView(R.id.progressBar)
    public HProgressBarLoading progressBar;
    @BindView(R.id.ll_infomation_title)
    public LinearLayout llInfomationTitle;
    @BindView(R.id.tv_infomation_name)
    public TextView tvInfomationName;
    @BindView(R.id.iv)
    public ImageView imageView;
    @BindView(R.id.tv_infomation_time)
    public TextView tvInfomationTime;
    @BindView(R.id.tv_like_count)
    public TextView tvLikeCount;
    @BindView(R.id.tv_media_name)
    public TextView tvMediaName;


    public String title1;
    public String msgID;
    /**
     * Position of the item in the list that opened this screen, -1 when the extra is absent; it is
     * echoed back in ListDateChangeEvent.
     */
    public int formListPos;
    /**
     * Null until the detail response arrives; the like, collect and share handlers dereference it.
     */
    public InfomationDetailRespBean.DataBean dataBean;
    /**
     * Code sent with the next like request: "dz" likes, "qx" cancels; set from is_like and flipped
     * by each recognised reply.
     */
    public String likeOperation;//dz-点赞 qx-取消，sc - 收藏，
    /**
     * Code sent with the next collect request: "sc" collects, "qx" cancels.
     */
    public String collectOperation;//dz-点赞 qx-取消，sc - 收藏，
    public JSInterchangeAndroidHelper jsInterchangeAndroidHelper;
    /**
     * Filled from the detail response; sharing is skipped while both this and otherShareUrl are
     * empty.
     */
    public String shareUrl;
    public String otherShareUrl;
    public String urlHost;
    @BindView(R.id.tv_current_time)
    public TextView tvCurrentTime;
    @BindView(R.id.tv_total_time)
    public TextView tvTotalTime;
    @BindView(R.id.tv_msg_read)
    public TextView tvMsgRead;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ParallaxHelper.getInstance().disableParallaxBack(this);
        setContentView(R.layout.activity_detail_webview);
        ButterKnife.bind(this);
        tvTitle = findViewById(R.id.tv_title);
        // initView must run before initData because it reads msgID from the intent, and initData
        // sends msgID in its request.
        initView();
        initData();
        initListener();
    }

    @Override
    public void finish() {
        // The helper exists only after an http content URL reached initWebView, so the null check
        // covers mini-program items and failed setup.
        if (jsInterchangeAndroidHelper != null)
            jsInterchangeAndroidHelper.getAudioInfo();
        super.finish();
    }

    private void initListener() {
        llTvMsgLike.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The server reply text, not the sent code, decides the new state.
                RequestUtils.operationMsgCommentLike(msgID, likeOperation, new OkHttpRequestListener() {
                    @Override
                    public void onResponse(Call call, BaseRespBean baseResponseBean, String responseBody) {
                        // Only these two exact message strings change state. With a count of "12",
                        // a like success shows "13" and sets the next request to "qx". Any other
                        // reply leaves the code and count alone, but the icon is still redrawn
                        // from dataBean.
                        if ("点赞成功".equals(baseResponseBean.getMsg())) {
                            likeOperation = "qx";
                            dataBean.setIs_like(1);
                            tvLikeCount.setText(Integer.parseInt(getStringText(tvLikeCount)) + 1 + "");
                        } else if ("取消成功".equals(baseResponseBean.getMsg())) {
                            likeOperation = "dz";
                            dataBean.setIs_like(0);
                            tvLikeCount.setText(Integer.parseInt(getStringText(tvLikeCount)) - 1 + "");
                        }
                        updateIVLikeStatus(dataBean.getIs_like() != 0);
                    }

                    @Override
                    public void onFail(Call call, Exception e) {

                    }
                });
            }

            @Override
            public void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the course screen only after the detail has loaded and only when it
                // carries a nonzero course id.
                if (dataBean != null && dataBean.getCourse_id() != 0) {
                    CoordinatorCourseDescriptionActivity.startActivity(activity, dataBean.getCourse_id() + "");
                }
            }
        });
    }

    @Override
    public void hideActivity() {
        // With WebView history, back steps within the page. Without history, the activity finishes
        // unless isFullWebView is set, in which case the press does nothing.
        if (mWebView != null) {
            if (!mWebView.canGoBack()) {
                if (!isFullWebView) {
                    InfomationDetailWebViewActivity.this.finish();
                }
            } else {
                mWebView.goBack();
            }
        }
    }

    @Override
    public void initData() {
        // On failure nothing is shown and dataBean stays null.
        RequestUtils.getInfomationDetail(msgID, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseBean, String responseBody) {
                if (baseBean instanceof InfomationDetailRespBean) {
                    InfomationDetailRespBean infomationDetailRespBean = (InfomationDetailRespBean) baseBean;
                    dataBean = infomationDetailRespBean.getData();
                    tvTitle.setText("详情");
                    // A zero flag means the next request should set the state; any other value
                    // means it should cancel.
                    likeOperation = dataBean.getIs_like() == 0 ? "dz" : "qx";
                    collectOperation = dataBean.getIs_collect() == 0 ? "sc" : "qx";
                    tvLikeCount.setText(dataBean.getLike() + "");
                    String url = dataBean.getContent_url();
                    final String media_url = dataBean.getMedia_url();
                    if (!(StringUtils.isBlank(media_url))) {
                        llInfomationTitle.setVisibility(View.GONE);
                    } else {
                        llInfomationTitle.setVisibility(View.GONE);
                    }
                    shareUrl = dataBean.getShare_url();
                    otherShareUrl = dataBean.getOther_share();
                    tvInfomationName.setText(dataBean.getName());
                    tvInfomationTime.setText(dataBean.getCreate_time());
                    tvMediaName.setText(dataBean.getMedia_name());
                    // A null picture string differs from "" and so takes the loading branch.
                    if (dataBean != null && !"".equals(dataBean.getPic())) {
                        Log.i("资讯详情页", "图片地址：" + dataBean.getPic());
                        imageView.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.showImageForGlideWithListener(activity, dataBean.getPic(), imageView, new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                imageView.setVisibility(View.GONE);
                                // Returning false lets Glide carry on with its normal failure
                                // handling after the view is hidden.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                int imgW = resource.getWidth();
                                int imgH = resource.getHeight();
                                // The height is the screen width divided by the image's aspect
                                // ratio, so the image spans the width undistorted. For example, a
                                // 1080 px screen and an 800×400 image give a ratio of 2.0 and a
                                // height of 540.
                                int scaledHeight=(int) ((ScreenUtils.getScreenWidth(InfomationDetailWebViewActivity.this) / (imgW /(float)imgH)));
                                imageView.getLayoutParams().height=scaledHeight;
                                Log.i("资讯详情页", "onResourceReady width=" + imgW + " 高度：" + imgH);
                                // Returning false lets Glide still put the bitmap into the view.
                                return false;
                            }
                        });
                        // Logged right after the load starts, so the sizes are from before
                        // onResourceReady changes the height.
                        Log.i("资讯详情页", "宽度：" + imageView.getMeasuredWidth() + " 高度：" + imageView.getMeasuredHeight());
                    } else {
                        imageView.setVisibility(View.GONE);
                    }

                    rlMsgDetailBottom.setVisibility(View.VISIBLE);
                    tvMsgRead.setText(dataBean.getRead() + "人学习过");
                    updateIVLikeStatus(dataBean.getIs_like() != 0);
                    updateIVCollectStatus(dataBean.getIs_collect() != 0);
                    // Element 0 is the scheme. Any scheme containing "http" (http or https) loads
                    // in the WebView; anything else is read as "name:version/path".
                    String urlSplit[] = url.split("://");
                    if (urlSplit[0].contains("http")) {
                        initWebView(url);
                        // Posted with zero delay on the current thread's looper, so it runs after
                        // this callback returns and after initWebView has set up the helper.
                        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Syncs playback only when MainActivity is alive and its music
                                // service holds this item's media URL and message ID. isPlaying 1
                                // sends setAudioStatus with false, 2 sends it with true, each with
                                // the current time; other values send nothing.
                                MainActivity mainActivity = (MainActivity) appManager.getActivity(MainActivity.class);
                                if (mainActivity != null && !mainActivity.isDestroyed() && !StringUtils.isBlank(mainActivity.musicService.audioUrl)
                                        && StringUtils.isEquals(media_url, mainActivity.musicService.audioUrl))
                                    if (jsInterchangeAndroidHelper != null && StringUtils.isEquals(mainActivity.musicService.getMsgID(), dataBean.getId()))
                                        switch (mainActivity.musicService.isPlaying(media_url)) {
                                            case 1:
                                                jsInterchangeAndroidHelper.setAudioStatus(url, false, mainActivity.musicService.getCurrentTime());
                                                break;
                                            case 2:
                                                jsInterchangeAndroidHelper.setAudioStatus(url, true, mainActivity.musicService.getCurrentTime());
                                                break;
                                        }
                            }
                        }, 0);
                    } else {
                        String params = urlSplit[1].substring(0, urlSplit[1].indexOf("/"));
                        String url1 = urlSplit[1].substring(urlSplit[1].indexOf("/"), urlSplit[1].length());
                        String userNmae = params.split(":")[0];
                        String versionType = params.split(":")[1];
                        // If the check fails, nothing launches and the activity stays open with
                        // only the header and bottom bar.
                        if (WeChatHelper.getInstance().isWXAppInstalled(activity)) {
                            WeChatHelper.getInstance().launchMiniProgram(userNmae, url1, Integer.parseInt(versionType));
                            finish();
                        }
                    }
                    // Posted on both branches, so the opening list gets the read count for
                    // formListPos even when a mini program was launched.
                    EventBus.getDefault().post(new ListDateChangeEvent(formListPos, dataBean.getRead(), msgID, "information"));
                }

            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }


    /**
     * Only the icon changes; the count text is updated by the caller.
     */
    private void updateIVLikeStatus(boolean isLike) {
        ivDetailLike.setImageResource(isLike ? R.drawable.icon_detail_liked : R.drawable.icon_detail_un_like);
    }

    private void updateIVCollectStatus(boolean isCollected) {
        ivDetailCollection.setImageResource(isCollected ? R.drawable.icon_detail_collectioned : R.drawable.icon_detail_un_collect);
    }

    @Override
    public void initView() {
        title1 = getIntent().getStringExtra("title");
        // Left blank until the detail response sets it.
        tvTitle.setText("");
        ivRight.setVisibility(View.GONE);
        if (!new NetWorkUtil(this).isNetWorkAvailable()) {
            ivRight.setVisibility(View.GONE);
        }
        ivRight.setImageResource(R.drawable.icon_more);
        // A 120×120 px box with left margin deviceWidth−160 ends 40 px from the right edge; on a
        // 1080 px screen it spans x = 920 to 1040.
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(120,
                120);
        rParams.setMargins(DeviceUtils.deviceWidth(this) - 160, 20, 0, 0);
        ivRight.setLayoutParams(rParams);
        ivRight.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        msgID = getIntent().getStringExtra("msgID");
        // Defaults to -1 when the caller gives no position.
        formListPos = getIntent().getIntExtra("formListPos", -1);
    }

    public void initWebView(String url) {
        // Any exception from WebViewConfig is only printed. jsInterchangeAndroidHelper then keeps
        // its previous value, so the audio sync and finish() skip it through their null checks.
        try {
            jsInterchangeAndroidHelper = new WebViewConfig().initWebView(mWebView, progressBar, this, url);
            // Assigns the same helper to BaseActivity's field, so code in the base class sees the
            // same instance as this one.
            super.jsInterchangeAndroidHelper = jsInterchangeAndroidHelper;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results go to UMShareAPI only when an Intent came back.
        if (requestCode == ForResultCode.UMENG_SHARE_REQUEST_CODE && data != null)
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        else if (requestCode == ForResultCode.WEBVIEW_MENU_TYPE && data != null) {
            // A missing extra reads as 0 and so shares to a friend. Values 3 and above 5 match no
            // case and are ignored. The share cases use the inherited shareJO field.
            int menuNum = data.getIntExtra("menuNum", 0);
            switch (menuNum) {
                case 0://分享给好友
                    RequestUtils.appShare(mWebView, false, SHARE_MEDIA.WEIXIN, shareJO, "informationDetials");
                    break;
                case 1://分享到朋友圈
                    RequestUtils.appShare(mWebView, false, SHARE_MEDIA.WEIXIN_CIRCLE, shareJO, "informationDetials");
                    break;
                case 2://分享到微信收藏
                    RequestUtils.appShare(mWebView, false, SHARE_MEDIA.WEIXIN_FAVORITE, shareJO, "informationDetials");
                    break;
                case 4://刷新当前H5页面
                    mWebView.reload();
                    break;
                case 5://使用浏览器打开
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Uses the WebView's current URL, which after in-page navigation can differ
                    // from the content URL the screen first loaded.
                    Uri content_url = Uri.parse(mWebView.getUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                    LogUtils.D(TAG, "onActivityResult,menuNum=" + menuNum + ",url=" + content_url);
                    break;
            }
        } else if (requestCode == 300 && data != null) {
            String jsParamJo = data.getStringExtra("jsParam");
            try {
                JSONArray jsParamJA = new JSONArray(jsParamJo);
                jsParamJA.getJSONObject(1);
                String urlJson = jsParamJA.getString(2);
                if (!StringUtils.isBlank(urlJson)) {
                    LogUtils.D("hththt", urlJson);
                    mWebView.loadUrl(urlJson);
                    SensorsDataAutoTrackHelper.loadUrl2(mWebView, urlJson);
                } else
                    new JSONObject().put("ret", 1);
            } catch (JSONException e) {
                LogUtils.E(TAG, "onActivityResult,e=" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Destruction is queued on the WebView's handler, so it runs after super.onDestroy
            // returns. Exceptions there are printed and go no further.
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mWebView.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any vibration from the inherited vibrator when the screen is no longer visible.
        if (vibrator != null)
            vibrator.cancel();
    }

    /**
     * The numeric ID here must match the literal in the switch below, or that case never runs.
     */
    @OnClick({R.id.iv_back, R.id.iv_title_right, 2131297186, R.id.rl_msg_detail_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_right:
                break;
            case 2131297186://分享
                // At least one of the share links is required. Both are set only from the detail
                // response, so dataBean is non-null beyond this check.
                if (TextUtils.isEmpty(shareUrl)&&TextUtils.isEmpty(otherShareUrl))
                    return;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("title", dataBean.getName());
                    jsonObject.put("desc", "听医学就在医阶");
                    jsonObject.put("shareLink", shareUrl);
                    jsonObject.put("otherLink", otherShareUrl);
                    jsonObject.put("msgtype","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DialogUtils.showNewShareDialog(false, activity, jsonObject, "informationDetials", new RecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, BaseBean data) {

                    }

                    @Override
                    public void onItemLongClick(View view, int position, BaseBean data) {

                    }
                });
                break;
            case R.id.rl_msg_detail_collection:
                // Works like the like toggle: the current collectOperation is sent, and the exact
                // reply text sets both the next code and the icon.
                RequestUtils.operationMsgDetailCollection(msgID, collectOperation, new OkHttpRequestListener() {
                    @Override
                    public void onResponse(Call call, BaseRespBean baseResponseBean, String responseBody) {
                        // Any other reply leaves collectOperation unchanged and redraws the icon
                        // from the unchanged flag.
                        if ("收藏成功".equals(baseResponseBean.getMsg())) {
                            collectOperation = "qx";
                            dataBean.setIs_collect(1);
                        } else if ("取消成功".equals(baseResponseBean.getMsg())) {
                            collectOperation = "sc";
                            dataBean.setIs_collect(0);
                        }
                        updateIVCollectStatus(dataBean.getIs_collect() != 0);
                    }

                    @Override
                    public void onFail(Call call, Exception e) {

                    }
                });
                break;
        }
    }
}
