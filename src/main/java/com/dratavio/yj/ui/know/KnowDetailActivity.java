/*
 * Shows the detail page of a free audio lesson. It loads the lesson by section id, fills the
 * title, cover, reader count, skip-step labels and HTML description, and hands the audio to the
 * bound MusicService, which starts from the saved learn time. A video panel can take over
 * playback: opening it pauses the audio and starts IjkVideoView at the audio's position. Closing
 * it pauses the video and seeks the audio to where the video stopped. Audio and video share their
 * position through playTimer and the service's player. EventBus events switch the play icon and
 * reload the lesson after a payment result.
 */
package com.dratavio.yj.ui.know;

import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralsavan.widget.StandardTrySeeVideoController;

import com.telvanex.AppManager;
import com.telvanex.config.BaseApplication;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.HProgressBarLoading;
import com.telvanex.widget.audio.AudioCustomNotificationUtil;
import com.telvanex.widget.audio.BaseMusicService;
import com.telvanex.widget.audio.NotifiMusicBean;
import com.telvanex.widget.audio.OnMediaPlayerFinishInterface;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.MediaRecord;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseDetailCommentListRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.data.KnowDetailData;
import com.dratavio.yj.event.InfomationAudioInfoChangeEvent;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.helper.JSInterchangeAndroidHelper;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.vip.VipBuyActivity;
import com.dratavio.yj.ui.fragment.index.IndexRecommendCourseFragment;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.webview.webinterface.MWebChromeClient;
import com.dratavio.yj.ui.widget.NoScrollWebView;
import com.dratavio.yj.ui.widget.TextThumbSeekBar;
import com.dratavio.yj.ui.widget.scrollview.CustomerScrollView;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ImageLoaderUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.MyRequest;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * 音频课程详情
 */
public class KnowDetailActivity extends BaseActivity
        implements StandardTrySeeVideoController.OnTryLookTimer {

    public static final String TAG = "AudioMediaCourseActivit";
    public static final String SP_KEY_TIPS_SHOWED = "audio_tips_showed";
    @BindView(R.id.cus_slv_audio)
    public CustomerScrollView scrollViewAudio;
    @BindView(R.id.ijkVideoView)
    public IjkVideoView ijkVideoView;
    @BindView(R.id.iv_music_pic)
    public ImageView ivMusicPic;
    @BindView(R.id.ib_play)
    public ImageButton ibPlay;
    @BindView(R.id.seek_bar)
    public TextThumbSeekBar seekBar;
    @BindView(R.id.tv_roll_forward)
    public TextView tvRollForward;
    @BindView(R.id.tv_rollback)
    public TextView tvRollback;
    @BindView(R.id.rl_play_video)
    public RelativeLayout rlPlayVideo;
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.tv_video_course_title)
    public TextView tvVideoCourseTitle;
    @BindView(R.id.tv_read_count)
    public TextView tvReadCount;
    @BindView(R.id.iv_left)
    public ImageView iv_left;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.iv_buy_money)
    public ImageView ivBuyMoney;
    @BindView(R.id.tv_course_price)
    public TextView tvCoursePrice;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_description_exam)
    public ImageView ivDescriptionExam;
    @BindView(R.id.progress_bar)
    public HProgressBarLoading progressBar;
    @BindView(R.id.webView)
    public NoScrollWebView mWebView;
    @BindView(R.id.ll_is_try_look)
    public LinearLayout llIsTryLook;
    @BindView(R.id.tv_video_tip)
    public TextView tvVideoTip;
    @BindView(R.id.rl_show_video_play)
    public RelativeLayout rlShowVideoPlay;
    @BindView(R.id.tv_buy_tip)
    public TextView tvBuyTip;
    @BindView(R.id.ll_description_buy)
    public LinearLayout llDescriptionBuy;
    @BindView(R.id.speed_view)
    public View speedView;
    @BindView(R.id.title_view)
    public View titleView;
    public List<CourseDetailCommentListRespBean.DataBean> commentDataBeans;
    public String mSectionId;
    public String shareUrl;
    public String videoUrl;
    public String courseMediaUrl;
    public OnMediaPlayerFinishInterface mediaPlayerFinishInterface;
    /**
     * Audio position in milliseconds. It starts from the "playTimer" extra and goes into each
     * MediaRecord. It is refreshed from the audio player whenever the video panel opens, so the
     * video can start at the same point.
     */
    public long playTimer;
    /**
     * Resume point in milliseconds. After each load, the "readPlayerTimer" extra is replaced by
     * the server learn time in seconds times 1000.
     */
    public long readPlayerTimer;
    public String childCourseName;
    public int page = 1;
    public String thumbImageUrl;
    public String commentOperation;
    /**
     * 快进的时间秒
     */
    public long mFastForward;
    /**
     * 快退的时间秒
     */
    public long mFastBackward;
    /**
     * When true, a load skips seeking the audio to readPlayerTimer. Nothing shown here sets it, so
     * it stays false.
     */
    public boolean isPreNextPlayerModel;
    public JSInterchangeAndroidHelper jsInterchangeAndroidHelper;
    /**
     * Set to this in onCreate before initView, which reads it for sizing and as the context and
     * listener for dialogs, requests and the video controller.
     */
    public KnowDetailActivity activity;
    /**
     * Static flag, cleared in onStop when the app's process is no longer in the foreground.
     */
    public static boolean isActive;
    public StandardTrySeeVideoController controller;
    public Handler mDelayHandler;
    /**
     * Guards the one-time seek in onPlayStateChanged. It is set back to true each time the video
     * panel opens.
     */
    public boolean isFirstLoadVideo = true;

    /**
     * Set back to false at the start of every load.
     */
    public boolean audioPlayFinish = false;

    /**
     * Starts this screen with only the section id. The playTimer and readPlayerTimer extras then
     * read as 0. A blank id makes onCreate close the screen at once.
     */
    public static void show(Context context, String id) {
        Intent intent = new Intent(context, KnowDetailActivity.class);
        intent.putExtra("section_id", id);
        context.startActivity(intent);
    }

    private void initListener() {
        // A drag seeks the service's player straight to the progress value, so the bar's range is
        // taken as player milliseconds. A paused player is resumed first, so dragging also
        // restarts playback. Progress changes that do not come from the user are ignored.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The check reads musicService but the actions go through the shared mBindService,
                // so both must refer to the same bound service.
                if (fromUser && musicService.mediaPlayer != null) {
                    if (!mBindService.isPlaying()) {
                        mBindService.resume();
                    }
                    mBindService.mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the finished drag to the analytics helper as a click on the bar.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * Finishes every activity tracked by the app manager, but only when the application instance
     * exists.
     */
    private void killApp() {
        MyApplication myApplication = MyApplication.getInstance();
        if (myApplication != null) {
            BaseApplication.appManager.finishAllActivity();
        }
    }

    /**
     * 分享
     */
    private void share(String url) {
        // The share payload uses the trimmed title text, a fixed description, the same url under
        // both link keys, and the cover as the image. A JSONException is only printed, so the
        // dialog still opens with the keys that were put before it. The item click callbacks do
        // nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", getStringText(tvVideoCourseTitle));
            jsonObject.put("desc", "不用看也能秒懂");
            jsonObject.put("shareLink", url);
            jsonObject.put("otherLink", url);
            jsonObject.put("imageUrl", thumbImageUrl);
            jsonObject.put("msgtype", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogUtils.showNewShareDialog(false, activity, jsonObject, "feed", new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, BaseBean data) {

            }

            @Override
            public void onItemLongClick(View itemView, int position, BaseBean data) {

            }
        });
    }

    /**
     * A single connection object is kept so that the same instance can later be passed to
     * unbindService.
     */
    public ServiceConnection serviceConnection = new musicServiceConnection();
    /**
     * True from onServiceConnected until a disconnect or excuteUnbindService.
     */
    public boolean mBound;

    private class musicServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.w(TAG, "in MyServiceConnection onServiceConnected");
            // Publishes the bound service through the static BaseActivity.mBindService, so other
            // screens see it too. musicService is updated only when the service really is a
            // MusicService; otherwise it keeps its earlier value.
            mBinder = (MusicService.LocalBinder) service;
            BaseActivity.mBindService = mBinder.getService();
            //判断MediaService中服务是不是为空,不为空才赋给activity中的MediaService
            if (BaseActivity.mBindService instanceof MusicService) {
                musicService = (MusicService) BaseActivity.mBindService;
            }
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.w(TAG, "in MyServiceConnection onServiceDisconnected");
            // Only the shared reference and the flag are cleared here; musicService still points
            // at the old service.
            BaseActivity.mBindService = null;
            mBound = false;
        }
    }

    public void excuteUnbindService(boolean stopService) {
        // Does nothing unless bound, so a second call has no effect. When stopService is true and
        // musicService exists, playback is paused and stopped before unbinding.
        if (mBound) {
            if (stopService && musicService != null) {
                musicService.pause();
                musicService.stop();
            }
            if (serviceConnection != null) {
                unbindService(serviceConnection);
            }
            mBound = false;
        }
    }

    /**
     * Taken from the shared service in initView and on connect. The play, skip and video handlers
     * dereference it directly, so they need a service bound before this screen opened.
     */
    public MusicService musicService;

    /**
     * 获取数据
     */
    public void initAudioData() {
        // Each load clears the finished flag, shows a blocking dialog and posts the section id as
        // a form field. A successful response refills the views and restarts the audio.
        audioPlayFinish = false;
        DialogUtils.showDialog(activity);
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("section_id", mSectionId);
        myRequest.putFormBody(map);
        LogUtils.D(TAG, "initAudioData===" + map);
        myRequest.request(RequestMethod.POST, ConstantUrl.POST_KNOW_SECTION_DETAIL_URL, KnowDetailData.class, new OkHttpRequestListener() {

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                LogUtils.D(TAG, "getCourseDetailChildDetailList , e=" + e.getMessage());
                // On failure the dialog closes. One exact token-error message re-sends the same
                // request, and another exact message stays silent. Any other failure shows a
                // network-failure toast.
                if ("access_token is A00002".equals(e.getMessage())) {
                    initAudioData();
                } else if (!"restoretoken is null".equals(e.getMessage())) {
                    ToastUtils.showToast("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String response) {
                DialogUtils.dismissDialog();
                // A response that parses but reports failure only shows the server's error text;
                // no view or player state changes.
                if (!bean.isRequestSuccess()) {
                    ToastUtils.showToastPass(bean.getToastErrmsg());
                } else {
                    DialogUtils.dismissDialog();
                    if (bean instanceof KnowDetailData) {
                        //获取播放数据
                        KnowDetailData.Data data = ((KnowDetailData) bean).getData();
                        childCourseName = data.getName();

                        videoUrl = data.getVideoUrl();
                        shareUrl = data.getShareUrl();
                        // Skip steps arrive in seconds and are shown unchanged on the two skip
                        // labels. The skip handlers multiply them by 1000.
                        mFastBackward = data.getFastBackward();
                        mFastForward = data.getFastForward();
                        tvRollback.setText(String.valueOf(mFastBackward));
                        tvRollForward.setText(String.valueOf(mFastForward));
                        // The playable URL is a fixed host prefix joined to the returned path.
                        // This same string goes into the MediaRecord and into play.
                        courseMediaUrl = "http://audio-files.example/" + data.getAudioUrl();
                        LogUtils.D(TAG, "详情----" + data.getContent());
                        thumbImageUrl = data.getCover();


                        // Both pay flags are forced to false, so the lesson is treated as free.
                        // The tvVip branch below therefore always hides it, and the purchase block
                        // is hidden as well.
                        controller.isNoPay = false;
                        controller.isNoTryPay = false;
                        controller.setOnTryLookTimer(activity);
                        LogUtils.D(TAG, "initData=isNoPay=" + controller.isNoPay + "====" + controller.try_num);
                        llDescriptionBuy.setVisibility(View.GONE);
                        if (!controller.isNoPay) {
                            tvVip.setVisibility(View.GONE);
                        } else {
                            tvVip.setVisibility(View.VISIBLE);
                        }
                        // The response can arrive after the screen has closed, so image loading is
                        // skipped once the activity is destroyed.
                        if (activity != null && !activity.isDestroyed()) {
                            ivMusicPic.setScaleType(ImageView.ScaleType.FIT_END);
                            ImageLoaderUtils.showImageGlideFromUrlNoarmalSkipm(activity, thumbImageUrl, ivMusicPic, 2131231376);
                        }

                        tvVideoCourseTitle.setText(childCourseName);
                        tvReadCount.setText(data.getRead() + "人学习过");

                        if (!TextUtils.isEmpty(data.getContent())) {
                            initWebView(data.getContent());
                        }

                        // The notification is refreshed only while MainActivity is alive and has a
                        // notification helper. The loaded cover is turned into bytes and stored in
                        // the static notifiMusicBean before the custom view is shown. The cast
                        // assumes Glide delivers a BitmapDrawable.
                        MainActivity mainActivity = (MainActivity) AppManager.getActivity(MainActivity.class);
                        if (mainActivity != null) {
                            if (activity != null && !activity.isDestroyed()) {
                                Glide
                                        .with(activity)
                                        .load(thumbImageUrl)
                                        .apply(new RequestOptions()
                                                .placeholder(R.mipmap.musicon_default)
                                                .skipMemoryCache(false)
                                                .dontAnimate()
                                                .error(R.mipmap.musicon_default))
                                        .into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(@android.support.annotation.NonNull Drawable resource, Transition<? super Drawable> transition) {
                                                if (mainActivity.notificationUtil != null) {
                                                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                                    AudioCustomNotificationUtil.notifiMusicBean = new NotifiMusicBean(mSectionId, childCourseName, DeviceUtils.Bitmap2Bytes(bitmap), "courseID");
                                                    mainActivity.notificationUtil.showNotificationAudioCustomView();
                                                }
                                            }
                                        });
                            }
                        }
                        // The audio restarts in order: stop the current track, set the course id
                        // and record, release the old player, then play the new URL. The seek and
                        // the prepared listener come after play so they act on the new player.
                        // Without a service, none of this runs.
                        if (musicService != null) {
                            musicService.stop();
                            musicService.courseID = mSectionId;
                            BaseMusicService.isNoPay = false;
                            musicService.setMediaRecord(new MediaRecord(mSectionId, thumbImageUrl, courseMediaUrl,
                                    mSectionId, childCourseName, playTimer, "know", "0",
                                    "", 0));
                            if (activity != null && !activity.isDestroyed()) {
                                musicService.mediaPlayType = "know";
                                if (musicService.mediaPlayer != null) {
                                    musicService.mediaPlayer.release();
                                }
                                musicService.setNewListener(false);
                                musicService.play(activity, courseMediaUrl, musicService.mediaPlayerFinishInterface);
                            }
                            // For example, a learn time of 90 becomes 90000 ms. The seek uses it
                            // unless isPreNextPlayerModel is set.
                            readPlayerTimer = data.getLearnTime() * 1000L;

                            if (musicService.mediaPlayer != null && !isPreNextPlayerModel) {
                                musicService.seekTo(readPlayerTimer);
                            }
                            if (musicService != null && musicService.mediaPlayer != null) {
                                musicService.mediaPlayer.setOnPreparedListener(audioPrepareListener);
                            }
                        }

                        ivDescriptionExam.setVisibility(View.GONE);
                        // initData is empty in this class, so this call adds nothing.
                        initData();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * When the new audio player is ready, this sets isAudioPrepared. If the recommend float
     * fragment holds a media record, it also posts a PageChangeEvent with that record's child
     * course id.
     */
    public MediaPlayer.OnPreparedListener audioPrepareListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            LogUtils.D(TAG, "准备完毕---");
            isAudioPrepared = true;
            if (IndexRecommendCourseFragment.indexRecommendCourseFloatFragment != null) {
                if (IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.mediaRecord != null) {
                    EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.CHILD_COURSE_LOOKING_STATUS_PAGE,
                            IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.mediaRecord.getChildCourseID()));
                }
            }
        }
    };

    /**
     * Set to true by audioPrepareListener. Nothing in this class resets it.
     */
    public boolean isAudioPrepared = false;

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void finish() {
        // Back is handled in layers. Full-screen video first returns to portrait, leaves full
        // screen and scrolls to the top. A visible video panel is hidden, paused and its position
        // copied to the audio. Only otherwise does the activity close, with no transition
        // animation.
        if (ijkVideoView.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ijkVideoView.stopFullScreen();
            scrollViewAudio.scrollTo(0, 0);
        } else {
            if (rlShowVideoPlay.getVisibility() == View.VISIBLE) {
                rlShowVideoPlay.setVisibility(View.GONE);
                ijkVideoView.pause();
                long ijkVideoPlayPosition = ijkVideoView.getCurrentPosition();
                musicService.seekTo(ijkVideoPlayPosition);
                scrollViewAudio.scrollTo(0, 0);
            } else {
                super.finish();
                LogUtils.D(TAG, "finish....");
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void initView() {
        tvTitle.setText("音频课程");
        ivRight.setImageResource(R.mipmap.icon_share);
        ivBuyMoney.setColorFilter(Color.WHITE);
        llIsTryLook.setVisibility(View.GONE);
        // Puts the video view in audio mode until the video panel is opened.
        ijkVideoView.isAudioMode = true;

        ViewGroup.LayoutParams imageparams = ijkVideoView.getLayoutParams();
        final int windowWidth = DeviceUtils.deviceWidth(activity);
        // The player is sized to 16:9 of the screen width minus 3 px. For a width of 1080,
        // 1080*9/16 = 607 in integer math, giving 604.
        imageparams.width = windowWidth;
        imageparams.height = (windowWidth * 9 / 16) - 3;
        ijkVideoView.setLayoutParams(imageparams);
        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setThumbOffset(0);
        // Clears the shared try-alert flag and picks up an already-bound service before loading,
        // so the response can hand the audio to it.
        BaseMusicService.isShowTryAlert = false;
        if (BaseActivity.mBindService instanceof MusicService) {
            musicService = (MusicService) BaseActivity.mBindService;
        }
        initAudioData();
    }

    public OnVideoViewStateChangeListener onVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            // Only the first STATE_PREPARED after opening the panel seeks the video to the audio's
            // current position. Later state changes leave the position alone, so they do not undo
            // a user's own seeks.
            if (isFirstLoadVideo) {
                // 视频准备完成后跳到音频当前的播放位置
                if (playState == IjkVideoView.STATE_PREPARED) {
                    playTimer = musicService.mediaPlayer.getCurrentPosition();
                    ijkVideoView.seekTo(playTimer);
                    isFirstLoadVideo = false;
                }
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }
    };

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_description_exam, 2131297433, R.id.rl_play_video,
            R.id.ib_play, R.id.tv_rollback, R.id.tv_roll_forward, R.id.ib_backward, R.id.tv_vip, 2131297919})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_icon:  // the views the binding hands on
                finish();
                break;
            case R.id.title_right_more:
                // Sharing does nothing until a load has supplied shareUrl.
                if (TextUtils.isEmpty(shareUrl)) {
                    return;
                }
                share(shareUrl);
                break;
            case R.id.iv_description_exam:
                break;
            case R.id.rl_play_video:
                if (StringUtils.isBlank(videoUrl)) {
                    ToastUtils.showToastPass("暂无视频资源");
                    return;
                }
                // The video opens only if videoUrl is non-blank and still splits into at least two
                // parts on "com/", which means some text follows a "com/". Otherwise the same
                // no-video toast shows.
                String[] videoUrlStrs = videoUrl.split("com/");
                if (videoUrlStrs.length < 2) {
                    ToastUtils.showToastPass("暂无视频资源");
                    return;
                }
                // Opening the panel pauses the audio and attaches the controller with this
                // activity as the try-look listener. It then starts the video and seeks it to the
                // audio position, both right away and again on prepare through the state listener.
                isFirstLoadVideo = true;
                rlShowVideoPlay.setVisibility(View.VISIBLE);
                controller.llIsTryLook.setVisibility(View.GONE);
                musicService.pause();
                controller.setOnTryLookTimer(activity);
                ijkVideoView.setUrl(videoUrl);
                controller.setTitle(childCourseName);
                ijkVideoView.setVideoController(controller);
                ijkVideoView.setAutoRotate(true);
                ijkVideoView.start();
                playTimer = musicService.mediaPlayer.getCurrentPosition();
                ijkVideoView.seekTo(playTimer);
                ijkVideoView.setScreenScale(1);
                ijkVideoView.addOnVideoViewStateChangeListener(onVideoViewStateChangeListener);
                break;
            case R.id.ib_play:
                try {
                    // The play button toggles the service's player. Any exception is only logged,
                    // and the try-alert flag is cleared in every case that does not throw.
                    if (musicService.mediaPlayer != null) {
                        if (musicService.isPlaying()) {
                            musicService.pause();
                        } else {
                            musicService.pause();
                            musicService.resume();
                        }
                    }
                    BaseMusicService.isShowTryAlert = false;
                } catch (Exception e) {
                    LogUtils.D(TAG, "ib_play , e=" + e.getMessage());
                }
                break;
            case R.id.tv_rollback:
                // For example, at 30000 ms with a 15 s step the target is 15000 ms. At 10000 ms
                // the target would be -5000, so it clamps to 0. A step of 0 disables the button.
                if (mFastBackward > 0) {
                    long currentPlayTime = musicService.mediaPlayer.getCurrentPosition();
                    long playTime = currentPlayTime - mFastBackward * 1000;
                    if (playTime >= 0) {
                        musicService.seekTo(playTime);
                    } else {
                        musicService.seekTo(0);
                    }
                }
                break;
            case R.id.tv_roll_forward:
                // For example, at 110000 ms of a 120000 ms track with a 15 s step, the target
                // 125000 is past the end, so it seeks to 120000. A step of 0 disables the button.
                if (mFastForward > 0) {
                    long currentPlayTime = musicService.mediaPlayer.getCurrentPosition();
                    long playTime = currentPlayTime + mFastForward * 1000;
                    if (playTime <= musicService.mediaPlayer.getDuration()) {
                        musicService.seekTo(playTime);
                    } else {
                        musicService.seekTo(musicService.mediaPlayer.getDuration());
                    }
                }
                break;
            case R.id.ib_backward:
                // Leaving the video copies its position to the audio, or 0 if there is no video
                // view. It then hides and pauses the panel and detaches the try-look listener so
                // limit callbacks stop.
                long ijkVideoPlayPosition = 0;
                if (ijkVideoView != null) {
                    ijkVideoPlayPosition = ijkVideoView.getCurrentPosition();
                }
                musicService.seekTo(ijkVideoPlayPosition);
                rlShowVideoPlay.setVisibility(View.GONE);
                ijkVideoView.pause();
                controller.setOnTryLookTimer(null);
                break;
            case R.id.tv_vip:
                VipBuyActivity.startActivity(activity);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. Views are bound and activity is set before initView, which measures
        // with activity. The controller is also created first, because the load response writes to
        // it.
        setContentView(R.layout.activity_audio_media_course);
        ButterKnife.bind(this);
        mDelayHandler = new Handler();
        activity = this;
        Intent intent = getIntent();
        readPlayerTimer = intent.getLongExtra("readPlayerTimer", 0);
        mSectionId = intent.getStringExtra("section_id");

        tvCoursePrice.setVisibility(View.GONE);
        ivBuyMoney.setVisibility(View.GONE);
        tvBuyTip.setText("免费订阅");
        playTimer = intent.getLongExtra("playTimer", 0);
        controller = new StandardTrySeeVideoController(activity);
        // A blank section id closes the screen without initView or initListener, so no request is
        // ever sent.
        if (StringUtils.isBlank(mSectionId)) {
            BaseApplication.appManager.finishActivity(KnowDetailActivity.this);
        } else {
            initView();
            initListener();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        new Intent(this, BaseMusicService.class);
        EventBus.getDefault().unregister(this);
        // Unregisters from EventBus and releases the video player when the screen is destroyed.
        ijkVideoView.release();
    }

    @Override
    public void onStop() {
        // isActive is cleared only when no foreground process of this package remains; a plain
        // stop leaves it as it was.
        if (!isAppOnForeground()) {
            isActive = false;
        }
        super.onStop();
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        // Audio state events swap the play-button icon: a pause event shows the play icon and a
        // play event shows the pause icon. Other types are ignored.
        if (event instanceof InfomationAudioInfoChangeEvent) {
            switch (((InfomationAudioInfoChangeEvent) event).getType()) {
                case InfomationAudioInfoChangeEvent.AUDIO_PAUSE:
                    ibPlay.setImageResource(R.mipmap.audio_play);
                    break;
                case InfomationAudioInfoChangeEvent.AUDIO_PLAY:
                    ibPlay.setImageResource(R.mipmap.audio_pause);
                    break;
                default:
                    break;
            }
        } else if (event instanceof PayResultChangeEvent) {
            PayResultChangeEvent payResultChangeEvent = (PayResultChangeEvent) event;
            if (payResultChangeEvent != null) {
                // Type 1 with status "9000" reloads the lesson after 800 ms. Type 2 with status
                // "0" reloads after 1000 ms. Type 2 with "-2" gets its own toast, and every other
                // status shows the payment-failed toast. A dialog covers the wait before a reload.
                if (1 == payResultChangeEvent.getType()) {
                    if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "9000")) {
                        DialogUtils.showDialog(activity, "", true);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initAudioData();
                            }
                        }, 800);

                    } else {
                        ToastUtils.showLongToastPass("支付失败");
                    }
                } else if (2 == payResultChangeEvent.getType()) {
                    if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "0")) {
                        DialogUtils.showDialog(activity, "", true);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initAudioData();
                            }
                        }, 1000);
                    } else {
                        if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "-2")) {
                            ToastUtils.showLongToastPass("支付取消");
                        } else {
                            ToastUtils.showLongToastPass("支付失败");
                        }
                    }
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through the layered finish and always consumed. Other keys use
        // the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化详情的网页
     */
    public void initWebView(String url) {
        // The parameter holds the description content returned by the server, not a fetched
        // address. It goes to WebViewConfig with the web view and progress bar, and the returned
        // JS helper is kept. An exception is only printed, leaving the view visible.
        try {
            WebViewConfig webViewConfig = new WebViewConfig();
            LogUtils.D(TAG, "url=" + url);
            webViewConfig.addLoadFinishCallback(new MWebChromeClient.FinishCallback() {
                @Override
                public void onLoadFinish() {

                }
            });
            mWebView.setVisibility(View.VISIBLE);
            activity.jsInterchangeAndroidHelper = webViewConfig.initWebView(activity.mWebView, progressBar, activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean isAppOnForeground() {
        // Returns true only when a running process named after this package has foreground
        // importance. A null process list counts as not in the foreground.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 有试看次数
     */
    @Override
    public void videoReachLimit(boolean reach, String tip) {
        //true 未达到试看上限
        controller.llIsTryLook.setVisibility(reach ? View.GONE : View.VISIBLE);
        // A reach of true hides the try-look bar and false shows it. Every call sets the tip text,
        // leaves full screen and locks portrait.
        controller.tvVideoTip.setText(tip);
        ijkVideoView.stopFullScreen();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    @NonNull
    public String getStringText(TextView textView) {
        // A null view yields an empty string, so the share title is never null.
        if (textView != null) {
            return textView.getText().toString().trim();
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        // The video view gets the first chance to consume back, for example to leave full screen.
        // Only otherwise does the default handling run.
        if (ijkVideoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause touch the video only while its panel is visible; the audio service is
        // not affected.
        if (rlShowVideoPlay.getVisibility() == View.VISIBLE) {
            ijkVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rlShowVideoPlay.getVisibility() == View.VISIBLE) {
            ijkVideoView.pause();
        }
    }
}
