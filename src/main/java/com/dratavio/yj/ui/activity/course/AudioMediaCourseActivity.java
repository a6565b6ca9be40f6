/*
 * Plays one audio lesson of a course through a background music service and shows its details, web
 * content, comments, trial and purchase state, with an optional video overlay. onCreate reads the
 * course and lesson ids from the intent, then initView and initAudioData request the lesson
 * detail, fill the screen, rebuild the play lists and restart the service's player at the saved
 * learning position. Previous, next and the play-list sheet switch lessons: an audio lesson
 * reloads in place through initAudioData, while a video lesson opens VideoMediaCourseActivity and
 * closes this one. Progress is reported to the server on a repeating observer, on each lesson
 * switch and on destroy. Trial and payment limits are shared with the service through static
 * BaseMusicService flags that initAudioData sets.
 */
package com.dratavio.yj.ui.activity.course;

import com.bumptech.glide.Glide;

import com.dratavio.yj.helper.ForResultCode;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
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
import android.widget.AdapterView;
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
import com.telvanex.BaseLibActivity;
import com.telvanex.config.BaseApplication;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.DateUtils;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StatusBarUtil;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.util.clickutil.NoDoubleClickListener;
import com.telvanex.widget.HProgressBarLoading;
import com.telvanex.widget.WrapContentListView;
import com.telvanex.widget.audio.AudioCustomNotificationUtil;
import com.telvanex.widget.audio.BaseMusicService;
import com.telvanex.widget.audio.NotifiMusicBean;
import com.telvanex.widget.audio.OnMediaPlayerFinishInterface;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.valtaza.yj_anser.ui.activity.AnswerActivity;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.AudioSpeedBean;
import com.dratavio.yj.bean.MediaRecord;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseDetailCommentListRespBean;
import com.dratavio.yj.bean.respbean.CoursePlayListInfoBean;
import com.dratavio.yj.bean.respbean.CourseVideoListRespBean;
import com.dratavio.yj.config.AssetsH5Url;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.downlaodMedia.MediaDownloadUtils;
import com.dratavio.yj.downlaodMedia.MediaFileUtils;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.event.OnItemViewClickListener;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.helper.JSInterchangeAndroidHelper;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.alertdialog.CoursePlayListSheetDiaLogActivity;
import com.dratavio.yj.ui.activity.my.FeedBackActivity;
import com.dratavio.yj.ui.activity.vip.VipBuyActivity;
import com.dratavio.yj.ui.adapter.course.description.MyDescriptionCommentAdapter;
import com.dratavio.yj.ui.dialogs.AudioSpeedDialog;
import com.dratavio.yj.ui.dialogs.AudioTimerDialog;
import com.dratavio.yj.ui.fragment.index.IndexRecommendCourseFragment;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.webview.webinterface.MWebChromeClient;
import com.dratavio.yj.ui.widget.NoScrollWebView;
import com.dratavio.yj.ui.widget.TextThumbSeekBar;
import com.dratavio.yj.ui.widget.scrollview.CustomerScrollView;
import com.dratavio.yj.util.AsShardPreUtils;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ImageLoaderUtils;
import com.dratavio.yj.util.PermissionCheckUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.DataTimeObserver;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * 描述: 音频
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.COVER)
public class AudioMediaCourseActivity extends BaseActivity implements StandardTrySeeVideoController.OnTryLookTimer, OnItemViewClickListener<AudioSpeedBean> {

    /**
     * Scroll container of the page; finish() scrolls it back to the top whenever it closes the
     * full-screen or overlay video.
     */
    @BindView(R.id.scrollView_audio)
    public CustomerScrollView scrollViewAudio;
    @BindView(R.id.iv_left)
    public ImageView iv_left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.iv_video_play_exit)
    public ImageButton ibVideoPlayExit;
    @BindView(R.id.tv_video_course_title)
    public TextView tvVideoCourseTitle;
    @BindView(R.id.progress_bar)
    public HProgressBarLoading progressBar;
    @BindView(R.id.iv_iv_music_pic)
    public ImageView ivMusicPic;
    @BindView(R.id.tv_video_tip)
    public TextView tvVideoTip;
    @BindView(R.id.web_view)
    public NoScrollWebView mWebView;
    @BindView(R.id.rl_description_comment)
    public RelativeLayout rlDescriptionComment;
    @BindView(R.id.rl_play_list)
    public RelativeLayout rlPlayList;
    @BindView(R.id.rl_play_video)
    public RelativeLayout rlPlayVideo;
    @BindView(R.id.rl_showVideoPlay)
    public RelativeLayout rlShowVideoPlay;
    @BindView(R.id.ijk_video_view)
    public IjkVideoView ijkVideoView;
    @BindView(R.id.tv_summary_tip)
    public TextView tvSummaryTip;
    @BindView(R.id.iv_description_exam)
    public ImageView ivDescriptionExam;
    @BindView(R.id.tv_description_comment)
    public TextView tvDescriptionComment;
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.tv_comment_tip)
    public TextView tvCommentTip;
    @BindView(R.id.lv_course_comment)
    public WrapContentListView lvCourseComment;
    @BindView(R.id.svVideoCourse)
    public CustomerScrollView svVideoCourse;
    /**
     * Comments from the most recent non-empty page; the like handler indexes this list by the
     * clicked row position, so it must stay in the same order as the adapter rows.
     */
    public List<CourseDetailCommentListRespBean.DataBean> commentDataBeans;
    /**
     * Typed view of the inherited mBindService, set in initView and onServiceConnected; most click
     * handlers dereference it without a null check, so it must be set before the controls are
     * used.
     */
    public MusicService musicService;
    @BindView(R.id.ll_is_try_look)
    public LinearLayout llIsTryLook;
    @BindView(R.id.iv_collection)
    public ImageView ivCollection;
    @BindView(R.id.iv_buy_money)
    public ImageView ivBuyMoney;
    @BindView(R.id.tv_course_price)
    public TextView tvCoursePrice;
    @BindView(R.id.tv_buy_tip)
    public TextView tvBuyTip;
    @BindView(R.id.ll_description_buy)
    public LinearLayout llDescriptionBuy;
    @BindView(R.id.ll_description_comment_bottom)
    public LinearLayout llDescriptionCommentBottom;
    @BindView(R.id.tv_ffpw)
    public TextView tvRollback;
    @BindView(R.id.tv_forward)
    public TextView tvRollForward;
    @BindView(R.id.ll_audio_collecte)
    public LinearLayout llAudioCollecte;
    @BindView(R.id.ll_audio_download)
    public LinearLayout llAudioDownload;
    @BindView(R.id.ll_audio_speed)
    public LinearLayout llAudioSpeed;
    @BindView(R.id.ll_audio_timer)
    public LinearLayout llAudioTimer;
    @BindView(R.id.ll_audio_new_speed)
    public LinearLayout llAudioNewSpeed;

    @BindView(R.id.seekBar2)
    public TextThumbSeekBar seekBar;
    /**
     * True only between onServiceConnected and either excuteUnbindService or
     * onServiceDisconnected; it stops unbindService from being called twice.
     */
    public boolean mBound;
    /**
     * Next comment page to request; initData sends the value and then increments it, so a fresh
     * lesson asks for page 1 and leaves 2 behind. Lesson switches reset it to 1.
     */
    public int page = 1;
    /**
     * Attached to the service's player after initAudioData starts a new track, so it fires once
     * that track can accept speed changes.
     */
    public MediaPlayer.OnPreparedListener audioPrepareListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            LogUtils.D(TAG, "准备完毕---" + currentSpeed);
            // Marked prepared before applying the speed because setPlayerSpeed only stores the
            // value while this flag is false; a speed of 1.5 picked before preparation is kept in
            // currentSpeed and applied here.
            isAudioPrepared = true;
            setPlayerSpeed(musicService.mediaPlayer, currentSpeed);
            // The status event goes out only when the shared floating fragment already holds a
            // record, and it carries that record's lesson id.
            IndexRecommendCourseFragment floatFragment = IndexRecommendCourseFragment.indexRecommendCourseFloatFragment;
            if (floatFragment != null && floatFragment.mediaRecord != null) {
                EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.CHILD_COURSE_LOOKING_STATUS_PAGE,
                        IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.mediaRecord.getChildCourseID()));
            }
        }
    };
    /**
     * Created in onCreate; initAudioData fills its isNoPay, isNoTryPay and try_num and copies them
     * into the BaseMusicService statics, and the audio skip buttons read them from there.
     */
    public StandardTrySeeVideoController controller;
    /**
     * Only the audio sections of the course, in server order; currentAudioPosition indexes this
     * list, not videoPlayList.
     */
    public List<CoursePlayListInfoBean> courseMediaList;
    /**
     * True until the overlay video first reports STATE_PREPARED, when the state listener aligns it
     * with the audio position once.
     */
    public boolean isFirstLoadVideo = true;
    public boolean audioPlayFinish = false;
    public float currentSpeed = 1f; // 添加倍速成员变量，默认为1倍
    public float currentTimer = 1f; // 添加定时成员变量，默认为1倍
    /**
     * Seconds counted by runnableTime; once timingClose reaches timingFinish every activity is
     * finished.
     */
    public int timingClose = 0;
    public int timingFinish = 0;
    public int timerFinishType = 0;
    public int currentTimerPosiiton = 0;

    /**
     * Skip lengths in seconds from the lesson detail; the buttons multiply them by 1000 to get
     * milliseconds, and a value of 0 turns that button off.
     */
    public long mFastForward, mFastBackward;

    /**
     * Written by the watch-task request callbacks; a false value makes the next timer tick cancel
     * the timer instead of reporting again.
     */
    public boolean isNeedWatchTitmer = true;
    /**
     * The value "download" marks a locally cached lesson: initAudioData then skips loading and
     * playing, the download button does nothing, and onDestroy releases the player and unbinds.
     */
    public String pageType = "";
    @BindView(R.id.lv_comment)
    public LinearLayout lvComment;
    public boolean isNeedPause = true;
    public String VideoPath = "";

    public boolean isAudioPrepared = false;

    public static final String TAG = "AudioMediaCourseActivit";
    /**
     * Self reference set in onCreate; the network callbacks and dialogs use it, so it is null if
     * any of them runs before onCreate.
     */
    public AudioMediaCourseActivity activity;

    /**
     * Index of the current lesson within courseMediaList, found by matching childCourseID after
     * each detail load and moved by previous and next.
     */
    public int currentAudioPosition;
    public String commentOperation;
    public Handler mDelayHandler;
    @BindView(R.id.tips)
    public RelativeLayout mTips;
    @BindView(R.id.iv_tips_i_know)
    public ImageView ivTipsIKnow;
    @BindView(R.id.iv_ffpw)
    public ImageView ivFFPW;
    @BindView(R.id.iv_ffpw_guide_line)
    public ImageView ivFFPWGuideLine;
    @BindView(R.id.tv_tips_ffpw)
    public TextView tvTipsFFPW;
    @BindView(R.id.iv_tips_timer)
    public ImageView ivTipsTimer;
    @BindView(R.id.iv_tips_timer_guide_line)
    public ImageView ivTipsTimerGuideLine;
    @BindView(R.id.tv_tips_timer)
    public TextView tvTipsTimer;
    @BindView(R.id.title_view)
    public View titleView;
    @BindView(R.id.tv_read_count)
    public TextView tvReadCount;

    /**
     * Preference key set to true as soon as the first guide step appears, so the guide overlay is
     * shown only once per install.
     */
    public static final String SP_KEY_TIPS_SHOWED = "audio_tips_showed";
    /**
     * Decides what the guide's confirm button does: true advances to the second step, false hides
     * the overlay.
     */
    public boolean mIsCurShowFirstGuide;
    /**
     * Registered on the lifecycle in onCreate; each tick reports the seek bar progress when it is
     * not zero.
     */
    public DataTimeObserver mTimeObserver;
    @BindView(R.id.speed_view)
    public View speedView;
    public OnMediaPlayerFinishInterface mediaPlayerFinishInterface;

    /**
     * Start position in milliseconds; it goes into the MediaRecord and is reset to 0 whenever
     * another lesson is selected.
     */
    public long playTimer;

    public String courseImageUrl;
    /**
     * Resume position in milliseconds from the intent; when it is 0 initAudioData fills it from
     * the server's learn time, e.g. learn_time 95 gives 95000.
     */
    public long readPlayerTimer;
    /**
     * Static flag cleared in onStop once the app process is no longer in the foreground.
     */
    public static boolean isActive;
    public ServiceConnection serviceConnection = new musicServiceConnection();
    public String shareUrl;
    public String otherShareUrl;
    /**
     * Becomes true on the first lesson switch and stays true, so later loads start at 0 instead of
     * seeking to readPlayerTimer.
     */
    public boolean isPreNextPlayerModel;
    public String courseDoctorImgUrl;
    public AudioSpeedDialog speedDialog;
    public AudioTimerDialog timerDialog;

    public String subjectID;

    /**
     * Trial length in seconds; positions are in milliseconds, so checks compare against try_num *
     * 1000.
     */
    public int try_num;
    public String thumbImageUrl;
    public String courseID;
    public String courseName;
    public String courseDesc;
    public String childCourseName;
    public String childCourseID;
    /**
     * Audio URL of the current lesson; download refuses to start while it is empty.
     */
    public String courseMediaUrl;
    public String coursePrice;
    public String showType;
    public String videoUrl;
    public JSInterchangeAndroidHelper jsInterchangeAndroidHelper;

    /**
     * Called by the controller when the trial limit is reached: it shows the trial layer only when
     * showPay is false, sets the tip text, leaves full screen and forces portrait.
     */
    @Override
    public void videoReachLimit(boolean showPay, String tips) {
        controller.llIsTryLook.setVisibility(!showPay ? View.VISIBLE : View.GONE);
        controller.tvVideoTip.setText(tips);
        ijkVideoView.stopFullScreen();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Keeps the inherited mBinder and mBindService in step with the binding; the binder is cast to
     * MusicService.LocalBinder, so any other binder type fails with a ClassCastException.
     */
    private class musicServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.w(TAG, "in MyServiceConnection onServiceConnected");
            mBinder = (MusicService.LocalBinder) iBinder;
            mBindService = mBinder.getService();
            if (mBindService instanceof MusicService) {
                musicService = (MusicService) mBindService;
            }
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.w(TAG, "in MyServiceConnection onServiceDisconnected");
            mBindService = null;
            mBound = false;
        }
    }

    /**
     * Unbinds only while mBound is true; when isNeedPause is true the service is paused and
     * stopped first. onDestroy passes false because it has already stopped and released the
     * player.
     */
    public void excuteUnbindService(boolean isNeedPause) {
        if (mBound) {
            if (isNeedPause && musicService != null) {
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
     * Closes one layer per call: full-screen video returns to portrait, a visible video overlay is
     * hidden with the audio moved to the video's position, and only otherwise does the activity
     * finish. The back key and the left title icon both route here.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.O)
    @SuppressLint("WrongConstant")
    public void finish() {
        if (ijkVideoView.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ijkVideoView.stopFullScreen();
            scrollViewAudio.scrollTo(0, 0);
        } else if (rlShowVideoPlay.getVisibility() == View.VISIBLE) {
            rlShowVideoPlay.setVisibility(View.GONE);
            ijkVideoView.pause();
            long playPosition = ijkVideoView.getCurrentPosition();
            // Hands the video position back so the audio continues from where the video stopped.
            musicService.seekTo(playPosition);
            scrollViewAudio.scrollTo(0, 0);
        } else {
            super.finish();
            LogUtils.D(TAG, "finish....");
            // Passing 0 for both animations closes the page without a transition.
            overridePendingTransition(0, 0);
        }
    }

    @BindView(R.id.rl_video_summary_content)
    public RelativeLayout rlVideoSummaryContent;
    @BindView(R.id.ibNext)
    public ImageButton ibNext;
    @BindView(R.id.ib_play)
    public ImageButton ibPlay;
    @BindView(R.id.ibPre)
    public ImageButton ibPre;
    public List<BaseBean> videoPlayList;

    /**
     * Moves to the next audio lesson; on the last item it wraps the index to 0 and returns without
     * loading, e.g. with three lessons and position 2 the index becomes 0 and nothing new plays.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @SuppressLint("WrongConstant")
    public void nextMusic() {
        if (courseMediaList == null) {
            return;
        }

        boolean needReCurrentPosition = false;
        if (currentAudioPosition == courseMediaList.size() - 1) {
            currentAudioPosition = 0;
            needReCurrentPosition = true;
        } else {
            currentAudioPosition++;
        }

        LogUtils.D(TAG, "nextMusic==" + this.currentAudioPosition + "----" + timerFinishType + "====" + currentTimerPosiiton);

        if (needReCurrentPosition) {
            return;
        }

        // The new lesson id is stored before branching, so both the video intent and initAudioData
        // use it.
        CoursePlayListInfoBean infoBean = courseMediaList.get(currentAudioPosition);
        childCourseID = infoBean.getPlayID();
        // Media type 0 hands over to the video activity; type 1 reloads this page with the new
        // audio lesson; other values change nothing.
        switch (infoBean.getMediaType()) {
            case 0:
                Intent intent = new Intent(activity, VideoMediaCourseActivity.class);
                intent.putExtra("courseID", this.courseID);
                intent.putExtra("courseName", this.courseName);
                intent.putExtra("courseDesc", this.courseDesc);
                intent.putExtra("childCourseID", this.childCourseID);
                intent.putExtra("coursePrice", this.coursePrice);
                intent.putExtra("courseImageUrl", this.courseDoctorImgUrl);

                startActivity(intent);
                // This page is finished after the video page starts so only one course player
                // stays open.
                BaseApplication.appManager.finishActivity(activity);
                break;
            case 1:
                // Comments restart at page 1, the start position becomes 0 and the switch flag
                // stops the saved learning position from being applied.
                page = 1;
                playTimer = 0;
                tvCoursePrice.setText(infoBean.getCoursePrice());
                isPreNextPlayerModel = true;
                initAudioData();
                break;
            default:
                break;
        }

        if (musicService.mediaPlayer != null) {
            musicService.seekTo(0);
        }
    }

    /**
     * Records the requested speed, then applies it only when the player is prepared and the device
     * is API 23 or later; below that the value is only stored. Null players and speeds of zero or
     * less are ignored without touching currentSpeed.
     */
    private void setPlayerSpeed(MediaPlayer mediaPlayer, float speed) {
        if (mediaPlayer == null || speed <= 0) {
            return;
        }

        currentSpeed = speed; // 保存当前倍速设置

        if (!isAudioPrepared) {
            return;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                // Both branches set the speed through PlaybackParams; the not-playing branch then
                // pauses and starts, so after this call the player is running.
                if (mediaPlayer.isPlaying()) {
                    PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                    playbackParams.setSpeed(speed);
                    mediaPlayer.setPlaybackParams(playbackParams);
                } else {
                    PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                    playbackParams.setSpeed(speed);
                    mediaPlayer.setPlaybackParams(playbackParams);
                    mediaPlayer.pause();
                    mediaPlayer.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the last position first, then tears down the event bus, the video view, the
     * countdown runnable and the watch timer. Outside the download page the service player is not
     * stopped here, so the audio keeps playing after the page closes.
     */
    @Override
    public void onDestroy() {
        // Only a position above zero is sent, matching the guard inside getPlayTimeToServer.
        if (musicService != null && musicService.mediaPlayer != null && musicService.mediaPlayer.getCurrentPosition() > 0) {
            getPlayTimeToServer(childCourseID, musicService.mediaPlayer.getCurrentPosition());
        }

        super.onDestroy();
        new Intent(this, BaseMusicService.class);
        EventBus.getDefault().unregister(this);
        ijkVideoView.release();
        if (handlerTime != null && runnableTime != null) {
            handlerTime.removeCallbacks(runnableTime);
        }
        if (watchTimer != null) {
            watchTimer.cancel();
        }

        // On the download page the service player is stopped, released and its handler freed
        // before unbinding; any exception is only logged.
        if (TextUtils.equals("download", pageType)) {
            try {
                if (musicService != null && musicService.mediaPlayer != null) {
                    musicService.stop();
                    musicService.mediaPlayer.release();
                    musicService.releaseHandler();
                }
                excuteUnbindService(false);
            } catch (Exception ex) {
                LogUtils.E(TAG, "onDestroy==" + (ex == null ? "" : ex.toString()));

            }
        }
    }

    /**
     * Single click dispatcher for the bound controls; each case either returns early or leaves
     * through break.
     */
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.iv_left,
            R.id.iv_right,
            R.id.iv_description_exam,
            R.id.rl_description_comment,
            R.id.rl_play_video,
            R.id.ib_play,
            R.id.ibPre,
            R.id.ibNext,
            R.id.tv_ffpw,
            R.id.tv_forward,
            R.id.iv_video_play_exit,
            R.id.iv_tips_i_know, R.id.tv_vip, R.id.tv_description_comment,
            R.id.ll_audio_speed, R.id.ll_audio_timer, R.id.ll_audio_collecte,
            R.id.ll_audio_download})
    public void onViewClicked(View view) {
        long playPosition;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Sharing needs at least one of the two links from the lesson detail.
                if (TextUtils.isEmpty(shareUrl) && TextUtils.isEmpty(otherShareUrl)) {
                    return;
                }
                share(shareUrl, otherShareUrl);
                break;
            case R.id.tv_forward: {
                if (mFastForward > 0) {
                    // Example: at 60000 ms with a 15 second skip the target is 75000 ms.
                    playPosition = musicService.mediaPlayer.getCurrentPosition() + mFastForward * 1000;
                    // While the lesson is unpaid and a trial is allowed, a target past the trial
                    // end pauses with the trial prompt instead of seeking, e.g. try_num 180 blocks
                    // any target above 180000 ms.
                    if (BaseMusicService.isNoPay
                            && !BaseMusicService.isNoTryPay
                            && playPosition > (try_num * 1000)) {
                        musicService.showTryPause();
                        return;
                    }
                    // Targets past the end are clamped to the duration.
                    if (playPosition <= musicService.mediaPlayer.getDuration()) {
                        musicService.seekTo(playPosition);
                    } else {
                        musicService.seekTo(musicService.mediaPlayer.getDuration());
                    }
                }
                break;
            }
            case R.id.tv_ffpw: {
                if (mFastBackward > 0) {
                    // Example: at 10000 ms with a 15 second skip the target is -5000, which the
                    // branch below clamps to 0.
                    playPosition = musicService.mediaPlayer.getCurrentPosition() - mFastBackward * 1000;
                    if (BaseMusicService.isNoPay
                            && !BaseMusicService.isNoTryPay
                            && playPosition > (try_num * 1000)) {
                        musicService.showTryPause();
                        return;
                    }
                    if (playPosition >= 0) {
                        musicService.seekTo(playPosition);
                    } else {
                        musicService.seekTo(0);
                    }
                }
                break;
            }
            case R.id.rl_play_video:
                // The video URL must contain "com/" followed by text; split drops trailing empty
                // strings, so a URL ending in "com/" gives one part and is rejected like a blank
                // one.
                if (StringUtils.isBlank(videoUrl)) {
                    ToastUtils.showToastPass("暂无视频资源");
                    return;
                } else if (videoUrl.split("com/").length < 2) {
                    ToastUtils.showToastPass("暂无视频资源");
                    return;
                }

                // Resetting the flag makes the state listener align the new video with the audio
                // position once it is prepared.
                isFirstLoadVideo = true;

                rlShowVideoPlay.setVisibility(View.VISIBLE);
                // The controller gets the trial length and this activity as its limit listener,
                // and its trial layer starts hidden.
                controller.try_num = try_num;
                controller.llIsTryLook.setVisibility(View.GONE);
                // The audio is paused so the video does not play over it.
                musicService.pause();
                controller.setOnTryLookTimer(activity);
                ijkVideoView.setUrl(videoUrl);

                controller.setTitle(childCourseName);
                ijkVideoView.setVideoController(controller);
                ijkVideoView.setAutoRotate(true);
                ijkVideoView.start();
                // The video starts at the current audio position; the state listener repeats this
                // seek when the video reports STATE_PREPARED.
                playTimer = musicService.mediaPlayer.getCurrentPosition();
                ijkVideoView.seekTo(playTimer);
                ijkVideoView.setScreenScale(1);
                this.courseDoctorImgUrl = thumbImageUrl;
                ijkVideoView.addOnVideoViewStateChangeListener(onVideoViewStateChangeListener);
                break;
            // Opens the comment page for the current lesson rather than the parent course.
            case R.id.tv_description_comment: {
                Intent intent = new Intent();
                intent.setClass(activity, FeedBackActivity.class);
                intent.putExtra("titleName", "课程评论");
                intent.putExtra("courseID", this.childCourseID);
                intent.putExtra("isChildCourse", true);

                startActivity(intent);
            }
            break;
            case R.id.ib_next:
                // Progress of at least 5000 ms is reported before leaving the lesson; shorter
                // listens are not sent.
                if (seekBar != null) {
                    if (seekBar.getProgress() >= 5000L) {
                        getPlayTimeToServer(childCourseID, seekBar.getProgress());
                    }
                }
                nextMusic();
                audioPlayFinish = false;
                break;
            // Toggles playback; the resume path pauses first and then resumes. Any exception is
            // logged so a tap never crashes the page, and the trial alert flag is cleared
            // afterwards.
            case R.id.ib_play:
                //播放
                try {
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
            case R.id.ib_pre: {
                //上一首
                if (0 == currentAudioPosition) {
                    currentAudioPosition = courseMediaList.size() - 1;
                } else {
                    currentAudioPosition--;
                }

                if (seekBar != null) {
                    if (seekBar.getProgress() >= 5000L) {
                        getPlayTimeToServer(childCourseID, seekBar.getProgress());
                    }
                }
                CoursePlayListInfoBean infoBean = courseMediaList.get(currentAudioPosition);
                getStringText(tvVideoCourseTitle);
                childCourseID = infoBean.getPlayID();
                // Same media type dispatch as in nextMusic: video hands over, audio reloads in
                // place.
                switch (infoBean.getMediaType()) {
                    case 0:
                        Intent intent = new Intent(activity, VideoMediaCourseActivity.class);
                        intent.putExtra("courseID", this.courseID);
                        intent.putExtra("courseName", this.courseName);
                        intent.putExtra("courseDesc", this.courseDesc);
                        intent.putExtra("childCourseID", this.childCourseID);
                        intent.putExtra("coursePrice", this.coursePrice);
                        intent.putExtra("courseImageUrl", this.courseDoctorImgUrl);

                        startActivity(intent);
                        BaseApplication.appManager.finishActivity(activity);
                        break;
                    case 1:
                        page = 1;
                        playTimer = 0;
                        tvCoursePrice.setText(infoBean.getCoursePrice());
                        isPreNextPlayerModel = true;
                        initAudioData();
                        break;
                    default:
                        break;
                }

                audioPlayFinish = false;
                break;
            }
            // Leaving the overlay hands the video position back to the audio, hides the overlay
            // and detaches this activity from the trial limit callbacks.
            case R.id.iv_video_play_exit:
                //停止
                playPosition = 0;
                if (ijkVideoView != null) {
                    playPosition = ijkVideoView.getCurrentPosition();
                }
                musicService.seekTo(playPosition);
                rlShowVideoPlay.setVisibility(View.GONE);
                ijkVideoView.pause();
                controller.setOnTryLookTimer(null);
                break;
            case R.id.iv_tips_i_know:
                // The first press moves the guide to the timer step; the second hides it.
                if (mIsCurShowFirstGuide) {
                    showSecStepGuide();
                } else {
                    mTips.setVisibility(View.GONE);
                }
                break;
            // The exam opens only when BaseMusicService.isNoPay is false; otherwise a VIP prompt
            // is shown.
            case R.id.iv_description_exam: {
                if (BaseMusicService.isNoPay) {
                    ToastUtils.showToastPass("请先购买VIP");
                    return;
                }

                Intent intent = new Intent(activity, AnswerActivity.class);
                intent.putExtra("courseID", this.courseID);
                intent.putExtra("childCourseID", this.childCourseID);
                intent.putExtra("childCourseName", this.childCourseName);
                startActivity(intent);
                break;
            }
            case R.id.tv_vip:
                VipBuyActivity.startActivity(activity);

                break;

            case R.id.ll_audio_speed:
                // One speed dialog is reused; this activity is its item listener, so choices
                // arrive in onItemViewClick.
                if (speedDialog == null) {
                    speedDialog = new AudioSpeedDialog();
                }
                speedDialog.showSpeedDialog(this);
                // 为SpeedDialog设置设置监听器
                speedDialog.setSpeedListItem(this);
                break;
            case R.id.ll_audio_timer:

                // The timer options are built only when the dialog has no list yet, so a list
                // built while the play list was short is kept later. The two-item and three-item
                // options are disabled when fewer audio lessons exist and left out when
                // courseMediaList is still null; the close-timer entry starts selected.
                if (timerDialog == null) {
                    timerDialog = new AudioTimerDialog();
                }
                List<AudioSpeedBean> dataList = timerDialog.getDataList();
                if (dataList == null || dataList.isEmpty()) {
                    dataList = new CopyOnWriteArrayList<>();
                    dataList.add(new AudioSpeedBean("15分钟", false, true));
                    dataList.add(new AudioSpeedBean("30分钟", false, true));
                    dataList.add(new AudioSpeedBean("60分钟", false, true));
                    dataList.add(new AudioSpeedBean("播放当前", false, true));
                    if (courseMediaList != null) {
                        if (courseMediaList.size() >= 2) {
                            dataList.add(new AudioSpeedBean("播放2条", false, true));
                        } else {
                            dataList.add(new AudioSpeedBean("播放2条(不足)", false, false));
                        }

                        if (courseMediaList.size() >= 3) {
                            dataList.add(new AudioSpeedBean("播放3条", false, true));
                        } else {
                            dataList.add(new AudioSpeedBean("播放3条(不足)", false, false));
                        }
                    }

                    dataList.add(new AudioSpeedBean("关闭定时器", true, true));
                }
                timerDialog.showSpeedDialog(this);
                timerDialog.setDataList(dataList);
                // 为SpeedDialog设置设置监听器
                timerDialog.setSpeedListItem(new OnItemViewClickListener<AudioSpeedBean>() {

                    @Override
                    public void onItemViewClick(View itemView, int position, AudioSpeedBean dataBean) {
                        // Disabled options are ignored; an enabled one passes its title text to
                        // the service, which picks the timer from that text, and the dialog marks
                        // that title as current.
                        if (dataBean != null && dataBean.isEnable()) {
                            if (musicService != null) {
                                musicService.setTimer(dataBean.getTitle());
                            }
                            LogUtils.D(TAG, "onItemViewClick==定时=" + dataBean.getTitle() + "====" + dataBean.isEnable());
                            if (timerDialog != null) {
                                timerDialog.setCurrentSpeedForList(dataBean.getTitle());
                            }
                        }
                    }
                });
                break;
            case R.id.ll_audio_collecte:// 收藏
                // The icon flips right away; the request result only shows a toast and posts a
                // refresh event, and onFail leaves the flipped icon as it is.
                if (ivCollection.isSelected()) {
                    courseCollection(this.childCourseID, false);
                    ivCollection.setSelected(false);
                    ivCollection.setImageResource(R.drawable.collection_normal_02_hollow);
                } else {
                    courseCollection(this.childCourseID, true);
                    ivCollection.setSelected(true);
                    ivCollection.setImageResource(R.drawable.collection_press);
                }
                break;
            case R.id.ll_audio_download:
                // Download is refused on the download page, for unpaid lessons, without storage
                // permission, or while the audio URL is missing.
                if (TextUtils.equals("download", pageType)) {
                    return;
                }

                if (controller.isNoPay) {
                    ToastUtils.showToastPass("请先购买VIP");
                    return;
                }
                if (!PermissionCheckUtils.checkStorePermission(this))
                    return;
                if (StringUtils.isEmpty(courseMediaUrl)) {
                    ToastUtils.showToast("缺少缓存数据，请稍后再试");
                    return;
                } else {
                    // The cached item is described as audio (media type 1) with the lesson and
                    // parent course ids, names and both cover images.
                    CoursePlayListInfoBean item = new CoursePlayListInfoBean();
                    item.setPlayUrl(courseMediaUrl);
                    item.setPlayName(getStringText(tvVideoCourseTitle) + "");
                    item.setCover(courseDoctorImgUrl);
                    item.setBigCover(courseImageUrl);
                    item.setPlayID(childCourseID);
                    item.setParentPlayID(courseID);
                    item.setCourseName(courseName);
                    item.setMediaType(1);
                    //清空所有缓存
                    MediaFileUtils.deleteLocal(this);
                    MediaDownloadUtils.downloadUrl(AudioMediaCourseActivity.this, item);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sends the collect operation code ("sc" to collect, "qx" to cancel) for the given lesson; an
     * empty id sends nothing. A response posts a refresh event carrying 1 or 0 and the id.
     */
    private void courseCollection(String id, boolean isCollect) {
        String operation = isCollect ? "sc" : "qx";

        if (TextUtils.isEmpty(id)) {
            return;
        }

        RequestUtils.courseCollection(id, operation, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String info) {
                if (null != response) {
                    ToastUtils.showToastPass(response.getMsg());
                }

                EventBus.getDefault().post(new ListDateChangeEvent(ListDateChangeEvent.CHILD_COURSECOLLECT_REFRESH_PAGE, isCollect ? 1 : 0, id));
            }
        });
    }

    /**
     * Converts a millisecond position to the text form from DateUtils.formatDateOnlyMs and sends
     * it as learned time; an empty id, a position of zero or less, or an empty formatted text
     * sends nothing. Each response posts a learning-time refresh event.
     */
    private void getPlayTimeToServer(String id, long playTime) {
        if (TextUtils.isEmpty(id) || playTime <= 0) {
            return;
        }

        String playTimer = DateUtils.formatDateOnlyMs(playTime);
        if (TextUtils.isEmpty(playTimer)) {
            return;
        }
        RequestUtils.getCoursePlayTimeToServer(id, playTimer, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String info) {
                LogUtils.D(TAG, "getPlayTimeToServer==id==" + id + "----playTimer==" + playTimer);
                EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.LEARNTIME_COURSE_REFRESH_PAGE));
            }
        });
    }

    /**
     * Requests one comment page for the current lesson and replaces the adapter with it; an empty
     * or missing page leaves the existing list on screen.
     */
    @Override
    public void initData() {
        RequestUtils.getChildCourseDetailCommentList(this.childCourseID, "" + page++, "", new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String info) {
                if (response instanceof CourseDetailCommentListRespBean) {
                    CourseDetailCommentListRespBean respData = (CourseDetailCommentListRespBean) response;
                    if (respData == null || respData.getData() == null || respData.getData().isEmpty()) {
                        return;
                    }
                    commentDataBeans = respData.getData();
                    List<BaseBean> beanList = new ArrayList<>();
                    for (int i = 0; i < commentDataBeans.size(); i++) {
                        beanList.add(commentDataBeans.get(i));
                    }
                    lvCourseComment.setAdapter(new MyDescriptionCommentAdapter(activity, beanList, null));
                }
            }
        });
    }

    /**
     * Builds a completion callback that advances to the next lesson; when this page is still alive
     * it also reloads the play-list sheet one second later if that sheet is the top activity. The
     * argument is not read.
     */
    public void setNewListener(boolean isNeed) {
        mediaPlayerFinishInterface = new OnMediaPlayerFinishInterface() {
            @Override
            public void finish(MediaPlayer mp) {
                Log.d(TAG, "当前媒体位置为:" + currentAudioPosition + " 播放完毕");
                if (!AudioMediaCourseActivity.this.isDestroyed()) {
                    nextMusic();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = BaseApplication.appManager.currentActivity();
                            if (!(activity instanceof CoursePlayListSheetDiaLogActivity) || activity.isDestroyed()) {
                                return;
                            }
                            CoursePlayListSheetDiaLogActivity dialogActivity = (CoursePlayListSheetDiaLogActivity) activity;
                            dialogActivity.initData();
                        }
                    }, 1000);
                } else {
                    nextMusic();
                }
            }
        };
    }

    /**
     * Shows the guide unless already seen, sizes the video to the screen width at 16:9 less 3
     * pixels (1080 wide gives 604 high), records the lesson view on the server and then loads the
     * lesson.
     */
    @Override
    public void initView() {
        this.tvTitle.setText("音频课程");
        boolean isAudioTipsShowed = AsShardPreUtils.getInstant().getBoolPreferenceByParamName(SP_KEY_TIPS_SHOWED, false);
        if (isAudioTipsShowed) {
            mTips.setVisibility(View.GONE);
        } else {
            showFirstStepGuide();
        }
        ivRight.setImageResource(R.mipmap.iv_share_normal);
        ivBuyMoney.setColorFilter(Color.WHITE);
        llIsTryLook.setVisibility(View.GONE);
        ijkVideoView.isAudioMode = true;
        int width = DeviceUtils.deviceWidth(activity);
        ViewGroup.LayoutParams layoutParams = ijkVideoView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width * 9 / 16 - 3;
        ijkVideoView.setLayoutParams(layoutParams);
        seekBar.setPadding(0, 0, 0, 0);//令seekBar左对齐
        seekBar.setThumbOffset(0);
        BaseMusicService.isShowTryAlert = false;
        // 调用发送课程播放记录接口
        RequestUtils.sendSectionCourseRecord(this.courseID, this.childCourseID, new OkHttpRequestListener() {

            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String info) {
                DialogUtils.dismissDialog();
                EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.CHILD_COURSE_LOOK_STATUS_PAGE, childCourseID));

            }
        });

        // The already bound service is picked up before initAudioData, whose playback setup runs
        // only when musicService is not null.
        if (mBindService instanceof MusicService) {
            musicService = (MusicService) mBindService;
        }

        initAudioData();

    }

    /**
     * Loads the lesson detail and rebuilds all lesson-dependent state: text, cover, trial and
     * payment flags, web content, both play lists, the notification, the service's player and the
     * watch task, then the first comment page. Every lesson switch and every successful payment
     * calls it again.
     */
    public void initAudioData() {
        audioPlayFinish = false;
        DialogUtils.showDialog(activity);
        RequestUtils.getCourseDetailChildDetailList(
                this.subjectID == null ? "" : this.subjectID,
                this.courseID,
                this.childCourseID,
                new OkHttpRequestListener() {

                    @SuppressLint("WrongConstant")
                    @TargetApi(Build.VERSION_CODES.O)
                    @Override
                    public void onResponse(Call call,
                                           BaseRespBean response, String info) {
                        DialogUtils.dismissDialog();
                        if (response instanceof CourseVideoListRespBean) {
                            CourseVideoListRespBean.DataBean courseDetailSectionBea = ((CourseVideoListRespBean) response).getData();
                            CourseVideoListRespBean.DataBean.InfoBean infoBean = courseDetailSectionBea.getInfo();

                            AudioMediaCourseActivity.this.childCourseName = infoBean.getName();
                            AudioMediaCourseActivity.this.courseDoctorImgUrl = infoBean.getCover();
                            AudioMediaCourseActivity.this.videoUrl = infoBean.getVideo_url();
                            AudioMediaCourseActivity.this.courseMediaUrl = infoBean.getAudio_url();
                            mFastForward = infoBean.getFast_forward();
                            mFastBackward = infoBean.getFast_backward();
                            tvRollback.setText(String.valueOf(mFastBackward));
                            tvRollForward.setText(String.valueOf(mFastForward));
                            shareUrl = infoBean.getShare_url();
                            otherShareUrl = infoBean.getOther_share();
                            LogUtils.D(TAG, "详情----" + infoBean.getContent_url());
                            // 当前课程是否已收藏 0否，1收藏
                            if (infoBean.getIs_collect() == 1) {
                                ivCollection.setSelected(true);
                                ivCollection.setImageResource(R.drawable.collection_press);
                            } else {
                                ivCollection.setSelected(false);
                                ivCollection.setImageResource(R.drawable.collection_normal_02_hollow);
                            }

                            rlDescriptionComment.setVisibility(View.VISIBLE);
                            thumbImageUrl = infoBean.getCover();
                            // try_num arrives as text; a non-numeric value makes parseInt throw
                            // inside this callback and stops the rest of the setup.
                            try_num = Integer.parseInt(infoBean.getTry_num());
                            // Despite its name this is true when the lesson is not bought and the
                            // user is not a VIP; with a subject id set only the purchase counts.
                            boolean isPay = infoBean.getIs_buy() == 0 && !DeviceDataShare.getInstance().isVip();
                            // 是否为会员
                            controller.isNoPay = isPay;
                            if (!TextUtils.isEmpty(subjectID)) {
                                controller.isNoPay = (infoBean.getIs_buy() == 0);

                            }
                            // Trial is refused when is_try is 0.
                            controller.isNoTryPay = infoBean.getIs_try() == 0;

                            controller.setOnTryLookTimer(activity);
                            controller.try_num = try_num;
                            // The same flags are copied into BaseMusicService statics so the
                            // service and the skip buttons apply the same trial rules.
                            BaseMusicService.try_num = try_num;
                            BaseMusicService.isNoPay = controller.isNoPay;
                            BaseMusicService.isNoTryPay = controller.isNoTryPay;

                            LogUtils.D(TAG, "initData=isNoPay=" + controller.isNoPay + "====" + controller.try_num);

                            // Unpaid lessons show the VIP button, paid ones show the comment
                            // entry; the buy row is hidden in both cases.
                            if (controller.isNoPay) {// 加载付费按钮
                                llDescriptionBuy.setVisibility(View.GONE);
                                tvDescriptionComment.setVisibility(View.GONE);
                                tvVip.setVisibility(View.VISIBLE);

                            } else {
                                llDescriptionBuy.setVisibility(View.GONE);
                                tvDescriptionComment.setVisibility(View.VISIBLE);
                                tvVip.setVisibility(View.GONE);
                            }
                            if (activity != null && !activity.isDestroyed()) {
                                ivMusicPic.setScaleType(ImageView.ScaleType.FIT_END);
                                ImageLoaderUtils.showImageGlideFromUrlNoarmalSkipm(activity,
                                        thumbImageUrl, ivMusicPic,
                                        R.drawable.iv_audio_course_default_pic);
                            }

                            tvVideoCourseTitle.setText(childCourseName);
                            tvReadCount.setText(infoBean.getRead() + "人学习过");

                            if (!TextUtils.isEmpty(infoBean.getContent_url())) {

                                // 拼接是否购买
                                if (!controller.isNoPay) {
                                    initWebView(infoBean.getContent_url() + "&is_buy=1");
                                } else {
                                    initWebView(infoBean.getContent_url() + "&is_buy=0");
                                }
                            }
                            // Both lists are rebuilt from scratch on each load; videoPlayList
                            // holds every section for the play-list sheet, courseMediaList only
                            // the audio ones.
                            videoPlayList = new CopyOnWriteArrayList<>();
                            courseMediaList = new CopyOnWriteArrayList<>();
                            List<CourseVideoListRespBean.DataBean.SectionListBean> sectionList = courseDetailSectionBea.getSection_list();
                            for (int i = 0; i < sectionList.size(); i++) {
                                CourseVideoListRespBean.DataBean.SectionListBean sectionListBean = sectionList.get(i);

                                videoPlayList.add(new CoursePlayListInfoBean(
                                        sectionListBean.getName(), courseID,
                                        sectionListBean.getId(), "audio".equals(sectionListBean.getType()) ? 1 : 0, coursePrice, sectionListBean.getIs_play()));
                                if ("audio".equals(sectionListBean.getType())) {
                                    courseMediaList.add(new CoursePlayListInfoBean(
                                            sectionListBean.getName(), courseID,
                                            sectionListBean.getId(), "audio".equals(sectionListBean.getType()) ? 1 : 0, coursePrice, sectionListBean.getIs_play()));
                                }
                            }
                            // Finds the current lesson's index; if the id is absent the previous
                            // index is kept.
                            for (int i = 0; i < courseMediaList.size(); i++) {
                                CoursePlayListInfoBean playListInfoBean = courseMediaList.get(i);
                                if (childCourseID.equals(playListInfoBean.getPlayID())) {
                                    currentAudioPosition = i;
                                }
                            }

                            // The notification is refreshed only while MainActivity exists and has
                            // a notification helper; the loaded cover is cast to BitmapDrawable
                            // and stored with the lesson name for that notification.
                            MainActivity instance = (MainActivity) AppManager.getActivity(MainActivity.class);
                            if (instance != null) {
                                if (activity != null && !activity.isDestroyed()) {
                                    Glide.with(activity)
                                            .load(courseDoctorImgUrl)
                                            .apply(new RequestOptions()
                                                    .placeholder(R.mipmap.pic_course_large_01)
                                                    .skipMemoryCache(false)
                                                    .dontAnimate()
                                                    .error(R.mipmap.pic_course_large_01))
                                            .into(new SimpleTarget<Drawable>() {

                                                @Override
                                                public void onResourceReady(Drawable drawable,
                                                                            Transition<? super Drawable> transitionFactory) {
                                                    if (instance.notificationUtil != null) {
                                                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                                        AudioCustomNotificationUtil.notifiMusicBean = new NotifiMusicBean(courseID, childCourseName, DeviceUtils.Bitmap2Bytes(bitmap)
                                                                , "courseID");

                                                        instance.notificationUtil.showNotificationAudioCustomView();
                                                    }
                                                }
                                            });
                                }
                            }

                            // With no service nothing plays and the watch-task timer is not
                            // started.
                            if (null != musicService) {
                                musicService.stop();
                                musicService.courseID = courseID;
                                // On the download page the list fetch, media record and new player
                                // are skipped.
                                if (!TextUtils.equals("download", pageType)) {
                                    musicService.getAudioListByID();
                                    musicService.setMediaRecord(new MediaRecord(courseID, courseDoctorImgUrl, courseMediaUrl, childCourseID, childCourseName, playTimer, "audio", coursePrice, courseMediaList.toString(), try_num));

                                    if (activity != null && !activity.isDestroyed()) {
                                        musicService.mediaPlayType = "course";
                                        // The old player is released before play creates the next
                                        // one.
                                        if (musicService.mediaPlayer != null) {
                                            musicService.mediaPlayer.release();
                                        }
                                        musicService.setNewListener(false);
                                        musicService.play(activity, courseMediaUrl, musicService.mediaPlayerFinishInterface);
                                    }

                                    if (readPlayerTimer == 0) {
                                        readPlayerTimer = infoBean.getLearn_time() * 1000L;
                                    }

                                    // The saved position is applied only on the first load, not
                                    // after a previous or next switch.
                                    if (musicService.mediaPlayer != null && !isPreNextPlayerModel) {
                                        musicService.seekTo(readPlayerTimer);
                                    }

                                    // Publishes the new record to the shared floating fragment so
                                    // its status event and views follow this lesson.
                                    IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.mediaRecord = musicService.getMediaRecord();

                                    if (musicService != null && musicService.mediaPlayer != null) {
                                        // Set after play so the prepared callback applies the
                                        // stored speed to the new player.
                                        musicService.mediaPlayer.setOnPreparedListener(audioPrepareListener);
                                    }
                                }

                                LogUtils.D(TAG, "任务时长==" + courseDetailSectionBea.getWatch_task());
                                // A watch task length above zero starts the periodic reward report
                                // with that many seconds.
                                if (courseDetailSectionBea != null && courseDetailSectionBea.getWatch_task() > 0) {
                                    initTitmer(courseDetailSectionBea.getWatch_task());
                                }
                            }
                            ivDescriptionExam.setVisibility(infoBean.getIs_exam() == 1 ? View.VISIBLE : View.GONE);

                            // Posts event type 0 with the read count for this lesson.
                            EventBus.getDefault().post(new ListDateChangeEvent(0, infoBean.getRead(), childCourseID));
                            // Comments load last, after childCourseID has been set for the new
                            // lesson.
                            initData();
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e) {
                    }
                });
    }

    /**
     * Wires the play-list button, the seek bar and the comment like action.
     */
    private void initListener() {
        rlPlayList.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                if (activity == null || activity.isDestroyed()) {
                    return;
                }

                if (videoPlayList == null || videoPlayList.isEmpty()) {
                    return;
                }
                isNeedPause = false;
                Intent intent = new Intent(activity, CoursePlayListSheetDiaLogActivity.class);
                intent.putExtra("videoPlayName", getStringText(tvVideoCourseTitle));
                // The sheet receives the full section list as text and returns the chosen index,
                // which onActivityResult reads from videoPlayList under request code 500.
                intent.putExtra("videoPlayList", videoPlayList.toString());
                // 去掉Activity打开和关闭时的动画
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent, 500);
                overridePendingTransition(0, 0);
            }

            @Override
            public void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //当进度条的值改变的时候触发事件
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; a paused player is resumed first, and the progress is used
                // directly as milliseconds.
                if (fromUser && musicService.mediaPlayer != null) {
                    if (!BaseLibActivity.mBindService.isPlaying()) {
                        BaseLibActivity.mBindService.resume();
                    }
                    BaseLibActivity.mBindService.mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);

            }

        });

        // A tap on a comment row that contains a like area sends a like or unlike for that
        // comment, then updates the icon and count in place.
        lvCourseComment.setOnItemClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }

            @Override
            public void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("评论列表点赞", "onNoDoubleClick");
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childViewGroup = viewGroup.getChildAt(i);
                    if (R.id.ll_comment_like == childViewGroup.getId()) {
                        Log.i("评论列表点赞", "onNoDoubleClick: 点击点赞按钮");
                        CourseDetailCommentListRespBean.DataBean bean = commentDataBeans.get(position);
                        // The operation follows the current state: not liked sends "sc", liked
                        // sends "qx".
                        commentOperation = bean.getIs_like() == 0 ? "sc" : "qx";
                        ViewGroup likeGroup = (ViewGroup) childViewGroup;
                        RequestUtils.operationChildCourseCommentLike(bean.getId(), commentOperation, new OkHttpRequestListener() {
                            @Override
                            public void onFail(Call call, Exception e) {
                            }

                            @Override
                            public void onResponse(Call call, BaseRespBean response, String info) {
                                Log.i("评论列表点赞", "onResponse: " + response.getMsg());
                                // The new state is taken from the server's message text. Any other
                                // message leaves the row as it was.
                                if ("点赞成功".equals(response.getMsg())) {
                                    commentOperation = "qx";
                                    bean.setIs_like(1);
                                } else if ("取消成功".equals(response.getMsg())) {
                                    commentOperation = "sc";
                                    bean.setIs_like(0);
                                } else {
                                    return;
                                }
                                // The icon and count change only after the server confirms, e.g. a
                                // count of 12 becomes 13 in the highlight color on like and 11 in
                                // grey on unlike.
                                for (int j = 0; j < likeGroup.getChildCount(); j++) {
                                    View childView = likeGroup.getChildAt(j);
                                    if (R.id.iv_description_like == childView.getId()) {
                                        ImageView imageView = (ImageView) childView;
                                        if ("sc".equals(commentOperation)) {
                                            imageView.setImageResource(R.mipmap.praise_02);
                                        } else {
                                            imageView.setImageResource(R.mipmap.praise_02_selected);
                                        }
                                    } else if (R.id.tv_like_count == childView.getId()) {
                                        TextView textView = (TextView) childView;
                                        if ("sc".equals(commentOperation)) {
                                            // 点赞数减
                                            textView.setText((Integer.parseInt(getStringText(textView)) - 1) + "");

                                            textView.setTextColor(Color.parseColor("#C9C9C9"));
                                        } else {
                                            // 点赞数加
                                            textView.setText((Integer.parseInt(getStringText(textView)) + 1) + "");
                                            textView.setTextColor(Color.parseColor("#FF4400"));
                                        }
                                    }
                                }

                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * At most one watch timer runs; starting a new one cancels the old.
     */
    private Timer watchTimer;

    /**
     * Reports the watch task every timer seconds on the Timer's background thread, e.g. 300 gives
     * reports at 300 s, 600 s and so on until a request fails.
     */
    private void initTitmer(long timer) {
        //用定时器
        if (watchTimer != null) {
            watchTimer.cancel();
        }
        Timer watchOnLinetimer = new Timer();
        watchTimer = watchOnLinetimer;
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                LogUtils.D(TAG, "initTitmer , result=" + isNeedWatchTitmer + "timer=" + timer);
                if (isNeedWatchTitmer) {
                    intergalTask();
                } else {
                    // The captured local timer is cancelled, so a timer already replaced by a
                    // newer one still stops itself.
                    watchOnLinetimer.cancel();
                }
            }
        };
        // 首次延迟与间隔相同
        watchOnLinetimer.schedule(task, timer * 1000, timer * 1000);
    }

    /**
     * Any failure or unsuccessful response clears isNeedWatchTitmer, which stops the timer on its
     * next tick.
     */
    private void intergalTask() {
        RequestUtils.intergalTaskData("watch", new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                isNeedWatchTitmer = false;
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String info) {
                if (response != null && response.isRequestSuccess()) {
                    isNeedWatchTitmer = true;
                } else {
                    isNeedWatchTitmer = false;
                }
            }
        });
    }

    /**
     * After 1.5 seconds, places the first guide arrow at the speed control. When the window
     * location has a zero coordinate the visible rectangle is used instead. The top margin is the
     * control's y minus title height, status bar and 10 dp; for example y 900, title 132, status
     * bar 72 and 30 pixels for 10 dp give 666.
     */
    private void showFirstStepGuide() {
        mDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                speedView.getLocationInWindow(location);
                Log.i(TAG, "getLocationInWindow: " + Arrays.toString(location));
                if (location[0] == 0 || location[1] == 0) {
                    Rect outRect = new Rect();
                    speedView.getGlobalVisibleRect(outRect);
                    location[0] = outRect.left;
                    location[1] = outRect.top;
                    Log.i(TAG, "getGlobalVisibleRect rect:" + outRect);
                }
                ((ViewGroup.MarginLayoutParams) ivFFPW.getLayoutParams()).topMargin =
                        location[1]
                                - titleView.getMeasuredHeight()
                                - StatusBarUtil.getStatusBarHeight(AudioMediaCourseActivity.this)
                                - DeviceUtils.dp2px(activity, 10f);
                ((ViewGroup.MarginLayoutParams) ivFFPW.getLayoutParams()).leftMargin =
                        location[0] - DeviceUtils.dp2px(activity, 10f);
                mTips.setVisibility(View.VISIBLE);
                // Setting even a null listener makes the overlay clickable, so touches stop at the
                // guide instead of reaching the page below.
                mTips.setOnClickListener(null);
                mIsCurShowFirstGuide = true;
                AsShardPreUtils.getInstant().setBoolPreference(SP_KEY_TIPS_SHOWED, true);
            }
        }, 1500);
    }

    /**
     * After 0.5 seconds, hides the first-step views and shows the timer tip, moving it only
     * vertically with the same offset rule as the first step.
     */
    private void showSecStepGuide() {
        mDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsCurShowFirstGuide = false;
                ivFFPW.setVisibility(View.INVISIBLE);
                ivFFPWGuideLine.setVisibility(View.INVISIBLE);
                tvTipsFFPW.setVisibility(View.INVISIBLE);
                int[] location = new int[2];
                speedView.getLocationInWindow(location);
                Log.i(TAG, "getLocationInWindow: " + Arrays.toString(location));
                if (location[0] == 0 || location[1] == 0) {
                    Rect outRect = new Rect();
                    speedView.getGlobalVisibleRect(outRect);
                    location[0] = outRect.left;
                    location[1] = outRect.top;
                    Log.i(TAG, "getGlobalVisibleRect rect:" + outRect);
                }
                ((ViewGroup.MarginLayoutParams) ivTipsTimer.getLayoutParams()).topMargin =
                        location[1]
                                - titleView.getMeasuredHeight()
                                - StatusBarUtil.getStatusBarHeight(AudioMediaCourseActivity.this)
                                - DeviceUtils.dp2px(activity, 10f);
                ivTipsTimerGuideLine.setVisibility(View.VISIBLE);
                ivTipsTimer.setVisibility(View.VISIBLE);
                tvTipsTimer.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    public void initWebView(String url) {
        try {
            WebViewConfig config = new WebViewConfig();

            LogUtils.D(TAG, "url=" + url);
            config.addLoadFinishCallback(new MWebChromeClient.FinishCallback() {

                @Override
                public void onLoadFinish() {
                }
            });
            mWebView.setVisibility(View.VISIBLE);
            // The returned helper is kept on the activity; any setup exception is printed and the
            // page continues without it.
            activity.jsInterchangeAndroidHelper = config.initWebView(activity.mWebView, progressBar, activity, url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OnVideoViewStateChangeListener onVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {

            // On the first prepared state the video is moved to the audio's current position;
            // later state changes do nothing.
            if (isFirstLoadVideo) {
                if (playState == IjkVideoView.STATE_PREPARED) {
                    playTimer = musicService.mediaPlayer.getCurrentPosition();
                    ijkVideoView.seekTo(playTimer);
                    isFirstLoadVideo = false;
                }
            }
        }
    };
    public Handler handlerTime = new Handler();
    /**
     * Ticks once a second, adding one to timingClose; when it reaches timingFinish every activity
     * is closed.
     */
    public Runnable runnableTime = new Runnable() {

        @Override
        public void run() {

            timingClose++;
            Log.e("videoHandler", "timingClose====>" + timingClose + "     timingFinish====>" + timingFinish);
            if (timingClose >= timingFinish) {
                handlerTime.removeCallbacks(runnableTime);
                BaseApplication.appManager.finishAllActivity();
            }
            handlerTime.postDelayed(this, 1000);
        }
    };

    /**
     * Returns true only when a running process named after this package has foreground importance;
     * a null process list counts as background.
     */
    @Override
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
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

    @Override
    public void onStop() {

        if (!isAppOnForeground()) {
            //  app 进入后台
            //全局变量isActive = false 记录当前已经进入后台
            isActive = false;
        }
        super.onStop();

    }

    /**
     * Views are bound and the activity reference set before anything else because initView and the
     * network callbacks use them; the controller is created before initView so initAudioData can
     * write its flags. Missing course or lesson ids close the page without loading.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_course_audio);
        ButterKnife.bind((BaseActivity) this);
        mDelayHandler = new Handler();
        this.activity = this;
        Intent intent = getIntent();
        showType = intent.getStringExtra("showType");
        subjectID = intent.getStringExtra("subjectID");
        courseName = intent.getStringExtra("courseName");
        courseDesc = intent.getStringExtra("courseDesc");
        courseID = intent.getStringExtra("courseID");
        courseImageUrl = intent.getStringExtra("courseImageUrl");
        readPlayerTimer = intent.getLongExtra("readPlayerTimer", 0L);
        courseDoctorImgUrl = intent.getStringExtra("courseDoctorImgUrl");
        childCourseID = intent.getStringExtra("childCourseID");
        coursePrice = intent.getStringExtra("coursePrice");
        pageType = intent.getStringExtra("pageType");
        VideoPath = intent.getStringExtra("VideoPath");

        tvCoursePrice.setText(coursePrice);
        // A price of "0" marks a free course: the price and money icon are hidden and the buy tip
        // reads as a free subscription.
        if ("0".equals(coursePrice)) {//就是免费的
            tvCoursePrice.setVisibility(View.GONE);
            ivBuyMoney.setVisibility(View.GONE);
            tvBuyTip.setText("免费订阅");
        }
        playTimer = intent.getLongExtra("playTimer", 0l);
        controller = new StandardTrySeeVideoController(activity);
        if (StringUtils.isBlank(courseID) || StringUtils.isBlank(childCourseID)) {// 课程ID或子课程ID为空时关闭页面
            BaseApplication.appManager.finishActivity(this);
        } else {
            initView();
            initListener();
        }


        // Built with an interval argument of 3000 and tied to the lifecycle, so reporting starts
        // and stops with the page.
        mTimeObserver = new DataTimeObserver(3000) {
            @Override
            public void onTick() {
                if (seekBar.getProgress() != 0) {
                    getPlayTimeToServer(childCourseID, seekBar.getProgress());
                }
            }
        };
        getLifecycle().addObserver(mTimeObserver);
    }


    /**
     * Payment results: type 1 succeeds on status "9000", type 2 succeeds on "0" and shows a cancel
     * toast on "-2"; other statuses show a failure toast. Success reloads the lesson after a short
     * delay (800 ms or 1000 ms) behind a loading dialog so the new purchase state is shown.
     */
    @Override
    public void onEventMainThread(InfoChangeEvent changeEvent) {
        if (changeEvent instanceof PayResultChangeEvent) {
            PayResultChangeEvent event = (PayResultChangeEvent) changeEvent;
            if (event == null) {
                return;
            }
            if (1 == event.getType()) {
                if (TextUtils.equals(event.getResultStatus(), "9000")) {
                    DialogUtils.showDialog(activity, "", true);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initAudioData();
                        }
                    }, 800l);
                } else {
                    ToastUtils.showLongToastPass("支付失败");
                }
            } else if (2 == event.getType()) {
                if (TextUtils.equals(event.getResultStatus(), "0")) {
                    DialogUtils.showDialog(activity, "", true);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initAudioData();
                        }
                    }, 1000l);
                } else if (TextUtils.equals(event.getResultStatus(), "-2")) {
                    ToastUtils.showLongToastPass("支付取消");
                } else {
                    ToastUtils.showLongToastPass("支付失败");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The video view handles back first, and the activity only handles it when the video view
        // declines.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Forwards results to the share library, then handles the play-list choice: progress of at
     * least 5000 ms is reported and the chosen lesson opens by media type. A missing index
     * defaults to 0.
     */
    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == ForResultCode.VIDEO_PLAY_TYPE) {
            BaseBean dataBean = videoPlayList.get(data.getIntExtra("onClickPlayPosition", 0));
            if (dataBean instanceof CoursePlayListInfoBean) {
                CoursePlayListInfoBean infoBean = (CoursePlayListInfoBean) dataBean;
                if (seekBar != null) {
                    if (seekBar.getProgress() >= 5000L) {
                        getPlayTimeToServer(childCourseID, seekBar.getProgress());
                    }
                }
                childCourseID = infoBean.getPlayID();
                switch (infoBean.getMediaType()) {
                    case 0:
                        Intent intent = new Intent(activity, VideoMediaCourseActivity.class);
                        intent.putExtra("courseID", this.courseID);
                        intent.putExtra("courseName", this.courseName);
                        intent.putExtra("courseDesc", this.courseDesc);
                        intent.putExtra("childCourseID", this.childCourseID);
                        intent.putExtra("coursePrice", this.coursePrice);
                        intent.putExtra("courseImageUrl", this.courseDoctorImgUrl);
                        startActivity(intent);
                        BaseApplication.appManager.finishActivity(this);
                        break;
                    case 1:
                        page = 1;
                        playTimer = 0;
                        tvCoursePrice.setText(infoBean.getCoursePrice());
                        isPreNextPlayerModel = true;
                        initAudioData();
                        break;
                    default:
                        break;
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to finish(), which closes one layer per press.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes every activity when the application instance exists.
     */
    private void killApp() {

        if (MyApplication.getInstance() != null) {
            BaseApplication.appManager
                    .finishAllActivity();
        }
    }

    /**
     * Builds the share payload from the current title, the two server links and the doctor cover
     * image, then opens the share dialog; a JSON failure is printed and the partly filled object
     * is still shown.
     */
    private void share(String url, String shareUrl) {
        JSONObject objBody = new JSONObject();
        try {
            String desc = "听医学就在医阶";

            String webUrl = AssetsH5Url.JEEMOO_TEST_URL + "course/detail?id=" + this.courseID + "&type=" + "APP";
            objBody.put("title", getStringText(tvVideoCourseTitle));
            objBody.put("desc", desc);
            objBody.put("shareLink", url);
            objBody.put("otherLink", shareUrl);
            objBody.put("imageUrl", this.courseDoctorImgUrl);
            objBody.put("msgtype", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.D(TAG, "showNewShareDialog=share==audio===" + objBody);
        DialogUtils.showNewShareDialog(false, activity, objBody, "sectionDetails", new RecyclerItemClickListener() {

            @Override
            public void onItemLongClick(View view, int position, BaseBean dataBean) {
            }

            @Override
            public void onItemClick(View view, int position, BaseBean dataBean) {
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the overlay video is paused and resumed with the page; the service audio is left
        // alone.
        if (rlShowVideoPlay.getVisibility() == View.VISIBLE) {
            ijkVideoView.pause();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        if (rlShowVideoPlay.getVisibility() == View.VISIBLE) {
            ijkVideoView.resume();
        }
    }

    /**
     * Maps the chosen speed to one of 0.75, 1, 1.25, 1.5 or 2; these values are exact in binary
     * floating point, so == matches them, and any other value falls back to 1. Without a service
     * player the choice is ignored and the dialog is not updated.
     */
    @Override
    public void onItemViewClick(View itemView, int position, AudioSpeedBean dataBean) {
        if (musicService == null || musicService.mediaPlayer == null) {
            return;
        }

        if (dataBean.getSpeed() == 0.75f) {
            setPlayerSpeed(musicService.mediaPlayer, 0.75f);
        } else if (dataBean.getSpeed() == 1f) {
            setPlayerSpeed(musicService.mediaPlayer, 1f);
        } else if (dataBean.getSpeed() == 1.25f) {
            setPlayerSpeed(musicService.mediaPlayer, 1.25f);
        } else if (dataBean.getSpeed() == 1.5f) {
            setPlayerSpeed(musicService.mediaPlayer, 1.5f);
        } else if (dataBean.getSpeed() == 2f) {
            setPlayerSpeed(musicService.mediaPlayer, 2f);
        } else {
            setPlayerSpeed(musicService.mediaPlayer, 1f);
        }

        if (speedDialog != null) {
            speedDialog.setCurrentSpeedForList(dataBean.getSpeed());
        }
    }

    /**
     * Never returns null: a null view gives an empty string, otherwise the trimmed text.
     */
    @Override
    @NonNull
    public String getStringText(TextView tv) {
        String str = "";
        if (tv != null) {
            str = tv.getText().toString().trim();
        }
        return str;
    }

    /**
     * Reports the seek bar maximum as the learned time and marks the lesson finished; without a
     * service player nothing is sent.
     */
    public void playFinish() {
        if (musicService == null || musicService.mediaPlayer == null) {
            return;
        }
        LogUtils.D(TAG, "onProgressChanged==" + childCourseID + "====" + seekBar.getMax());
        getPlayTimeToServer(childCourseID, seekBar.getMax());
        audioPlayFinish = true;
    }

}
