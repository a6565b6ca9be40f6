/*
 * Plays one section of a course as video, with an optional switch to the same section's audio
 * through the inherited mBindService. onCreate reads the intent extras and builds the
 * StandardSpeedVideoController, then hands over to initView, which must run after the controller
 * exists. initView asks the server for the section detail, and that response sets the player, pay
 * and trial flags, web content, playlist, watch-task timer and finally the comment list. A 200 ms
 * runnable copies audio progress into the video view and controller while the audio panel is
 * showing, so both players share one position. Play progress goes to the server through
 * getPlayTimeToServer, which drops calls less than two seconds apart; callers that must report
 * reset mLastUploadTime first. Picking from the playlist, or a successful payment event, runs
 * initView again in place, and picking an audio section opens AudioMediaCourseActivity instead.
 */
package com.dratavio.yj.ui.activity.course;

import com.dratavio.yj.helper.ForResultCode;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralsavan.widget.StandardTrySeeVideoController;

import com.telvanex.BaseLibActivity;
import com.telvanex.config.BaseApplication;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.DateUtils;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.NetWorkUtil;
import com.telvanex.util.StatusBarUtil;
import com.telvanex.util.StringUtils;
import com.telvanex.util.WeakHandler;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.util.clickutil.NoDoubleClickListener;
import com.telvanex.widget.HProgressBarLoading;
import com.telvanex.widget.WrapContentListView;
import com.telvanex.widget.audio.BaseMusicService;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.valtaza.yj_anser.ui.activity.AnswerActivity;
import com.valtaza.yj_anser.ui.activity.ShowSubmitAnswerAlertActivity;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.MediaRecord;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseDetailCommentListRespBean;
import com.dratavio.yj.bean.respbean.CoursePlayListInfoBean;
import com.dratavio.yj.bean.respbean.CourseVideoListRespBean;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.downlaodMedia.MediaDownloadUtils;
import com.dratavio.yj.downlaodMedia.MediaFileUtils;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.helper.DBHelper;
import com.dratavio.yj.helper.JSInterchangeAndroidHelper;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.alertdialog.CoursePlayListSheetDiaLogActivity;
import com.dratavio.yj.ui.activity.answer.AnswerResultActivity;
import com.dratavio.yj.ui.activity.my.FeedBackActivity;
import com.dratavio.yj.ui.activity.vip.VipBuyActivity;
import com.dratavio.yj.ui.adapter.course.description.MyDescriptionCommentAdapter;
import com.dratavio.yj.ui.fragment.index.IndexRecommendCourseFragment;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.widget.NoScrollWebView;
import com.dratavio.yj.ui.widget.StandardSpeedVideoController;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.PermissionCheckUtils;
import com.dratavio.yj.util.StatusBarsUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * @ClassName VideoMediaCourseActivity
 * @Description 视频课程视图
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.COVER)
public class VideoMediaCourseActivity extends BaseLibActivity implements StandardTrySeeVideoController.OnTryLookTimer, StandardSpeedVideoController.OnRightButtonClickListener {

    /**
     * Tag passed to every LogUtils call in this class.
     */
    public static final String TAG = "VideoMediaCourseActivity";
    /**
     * Loading bar handed to WebViewConfig along with mWebView when the section's content page is
     * loaded.
     */
    @BindView(R.id.id_progressbar_list)
    public HProgressBarLoading progressBar;
    @BindView(R.id.iv_normal_left)
    public ImageView iv_normal_left;
    @BindView(R.id.iv_buy_video)
    public ImageView ivBuyMoney;
    @BindView(R.id.ijkVideoView)
    public IjkVideoView ijkVideoView;
    @BindView(R.id.mWebView)
    public NoScrollWebView mWebView;
    @BindView(R.id.tv_course_price)
    public TextView tvCoursePrice;
    @BindView(R.id.fl_root)
    public FrameLayout fl_root;
    /**
     * Self reference set in onCreate and cleared in finish; the runnable and the try-limit
     * callback check it for null or destroyed before touching the screen.
     */
    public VideoMediaCourseActivity activity;
    //课程VIP通知提示
    @BindView(R.id.course_tv_buy_tip)
    public TextView tvBuyTip;

    //当前播放课程标题
    @BindView(R.id.tv_video_course_title)
    public TextView tvVideoCourseTitle;
    @BindView(R.id.tv_read_count)
    public TextView tvReadCount;
    @BindView(R.id.iv_description_exampaper)
    public ImageView ivDescriptionExam;

    //课程评论列表
    @BindView(R.id.lv_course_comment)
    public WrapContentListView lvCourseComment;
    //音频播放进度条
    @BindView(R.id.id_audio_progressbar)
    public SeekBar audioSeekBar;
    //显示音频播放进度显示，切换到音频播放进度界面
    @BindView(R.id.rl_show_audio_play)
    public RelativeLayout rlShowAudioPlay;
    //切换到视频界面
    @BindView(R.id.ll_show_video)
    public LinearLayout llShowVideo;
    //切换到音频界面
    @BindView(R.id.iv_audio_right)
    public ImageView ivAudioRight;
    //显示播放中，当前播放时间、总时间
    @BindView(R.id.tv_curr_time)
    public TextView tvCurrTime;
    @BindView(R.id.tv_total_time)
    public TextView tvTotalTime;

    @BindView(R.id.iv_audio_play)
    public ImageView ivAudioPlay;
    @BindView(R.id.ll_video_download)
    public LinearLayout llVideoDownload;//课程详情--视图底部缓存
    @BindView(R.id.ll_video_list)
    public LinearLayout llVideoList;//课程详情--视图底部播放列表
    @BindView(R.id.right_item_iv_desc_collection) //课程详情--视图头部收藏
    public ImageView mIvCollect;
    @BindView(R.id.ll_description_buy)
    public LinearLayout llCourseCollection;//课程详情--视图底部收藏
    @BindView(2131297092)
    public LinearLayout llDescriptionBuy;

    @BindView(R.id.rl_description_comment)
    public RelativeLayout rlDescriptionComment;//课程详情--视图底部评论
    @BindView(R.id.tv_description_comment)
    public TextView tvDescriptionComment;//课程详情--视图底部评论
    @BindView(R.id.tv_vip)
    public TextView tvVip;//课程详情--vip

    @BindView(R.id.rl_play_list)
    public RelativeLayout rlPlayList;

    /**
     * 声明变量
     */
    public StandardSpeedVideoController controller;
    public JSInterchangeAndroidHelper jsInterchangeAndroidHelper;
    /**
     * Created in initView; posting to it runs the audio progress runnable, and onDestroy removes
     * that runnable from it.
     */
    public MyWeakHandler myWeakHandler;

    public String courseID;                //父课程ID
    /**
     * When non-empty, payment state comes from is_buy alone and VIP status is ignored; the detail
     * request sends "" when it is null.
     */
    public String subjectID;                //父课程ID  试听页面使用
    public String courseName;             //父课程名称
    public String courseDesc;             //父课程描述
    public String courseImageUrl;         //父课程图片

    public String childCourseID;          //课程Id
    public String childCourseName;        //课程名字
    public String coursePrice;            //课程价格
    public String courseDoctorImgUrl;     //课程主讲老师图片
    public String videoUrl;               //课程视频url
    public String audioUrl;               //课程音频url
    /**
     * Read from the intent and kept as it arrives.
     */
    public String pageType;                //页面类型
    /**
     * Set once audio progress reaches the last second, so the finished audio is reported only
     * once; starting audio or changing section clears it.
     */
    public boolean audioPlayFinish = false;//音频播放完成情况，只需回传一次
    /**
     * One-shot flag: only the first STATE_PREPARED seeks to playTimer, so later re-preparations do
     * not jump back to the start position.
     */
    public boolean isFirstLoadVideo = true;//第一次加载视频，是否跳转播放

    public SensorManager sensorManager;

    public String commentOperation;
    /**
     * Keeps the watch-task timer reporting; a failed or unsuccessful report sets it false, and the
     * timer cancels itself on its next tick.
     */
    public boolean isNeedWatchTitmer = true;
    /**
     * Set false in onStop when the whole app has left the foreground.
     */
    public static boolean isActive;

    /**
     * Timer that runs TestTimerTask while an answer screen is open; onDestroy cancels it.
     */
    public Timer timer = null;
    public TestTimerTask timerTask;
    /**
     * Timer for the periodic watch-task report; initView, initTitmer and onDestroy cancel any
     * earlier one.
     */
    private Timer watchTimer;

    /**
     * Speed applied again on every move into STATE_PLAYING, so a chosen speed outlasts pauses and
     * re-preparation; starts at 1x.
     */
    public float videoSpeed = 1f;        //当前视频播放的速度

    //播放总时长（视频播放退出时，调用记录播放进度接口使用）
    public long videoCurrentPlayDuration = 0;
    /**
     * Built from section_list in the detail response; its indices are the positions the playlist
     * sheet returns in onActivityResult.
     */
    public List<BaseBean> videoPlayList;   //播放列表

    public NetWorkUtil netWorkUtil;
    /**
     * Trial value from the detail response, stored in the MediaRecord saved by saveVideoTimer.
     */
    public int try_num;
    /**
     * 视频课程播放分享使用
     */
    public String shareUrl;
    /**
     * Second share link; sharing is offered when either this or shareUrl is non-empty.
     */
    public String otherShareUrl;

    public DBHelper dbHelper;
    /**
     * Start position in milliseconds from the intent, used both as the controller's
     * seekToInAdvance and for the first prepared seek; it is set to 0 when another video section
     * is picked.
     */
    public long playTimer;
    /**
     * Comment page number; initData sends the current value and then increments it, so the first
     * request sends "1" and leaves 2, and initView sets it back to 1.
     */
    public int page = 1;
    /**
     * Current comment page, indexed by list position when a row is tapped to toggle its like.
     */
    public List<CourseDetailCommentListRespBean.DataBean> commentDataBeans;

    /**
     * Only cleared by excuteUnbindService.
     */
    public boolean mBound;
    /**
     * Audio progress loop. Each run stops if the activity is gone or the audio panel is hidden.
     * With a non-zero audio duration it mirrors the audio position into the video view and
     * controller while playing, updates the seek bar and labels, and posts itself again after 200
     * ms. With zero duration it does not post again, so the loop ends until the audio button posts
     * it anew.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            if (activity.rlShowAudioPlay.getVisibility() == View.GONE) {
                myWeakHandler.removeCallbacks(this);
                return;
            }

            if (activity.mBindService != null && activity.mBindService.mediaPlayer != null && activity.mBindService.mediaPlayer.getDuration() != 0) {
                if (activity.mBindService.isPlaying()) {
                    // The audio position becomes the controller's pending seek and the video
                    // position, so returning to video resumes at the same point and the
                    // controller's trial limit applies to audio too.
                    controller.seekToInAdvance = activity.mBindService.mediaPlayer.getCurrentPosition();
                    ijkVideoView.seekTo(controller.seekToInAdvance);
                    try {
                        long proceess = controller.seekToInAdvance;
                        // If onProgress throws while the try-look overlay is visible, audio is
                        // stopped and the screen falls back to the video layout.
                        controller.onProgress(proceess);
                    } catch (Exception e) {
                        if (controller.llIsTryLook.getVisibility() == View.VISIBLE) {
                            rlShowAudioPlay.setVisibility(View.GONE);
                            ivAudioRight.setVisibility(View.VISIBLE);
                            activity.mBindService.stop();
                        }
                        LogUtils.D(TAG, "runnable, e=" + e.getMessage());
                    }

                    if (mBindService != null && mBindService.mediaPlayer != null) {
                        audioSeekBar.setProgress(mBindService.mediaPlayer.getCurrentPosition());
                    }

                    // Current time label follows the seek bar, which was just set from the player.
                    String currTime = DateUtils.formatDateOnlyMs(audioSeekBar.getProgress());
                    tvCurrTime.setText(currTime);
                    ivAudioPlay.setImageResource(R.drawable.player_pause_big_btn);
                } else {
                    // While audio is paused the loop keeps running and shows the play icon and the
                    // total length.
                    ivAudioPlay.setImageResource(R.drawable.player_play_big_btn);
                    tvTotalTime.setText(DateUtils.formatDateOnlyMs(audioSeekBar.getMax()));
                }
                myWeakHandler.postDelayed(runnable, 200);
            }
        }
    };

    //上一次上传时间
    public static final long UPLOAD_INTERVAL = 2000L;
    /**
     * Time in ms of the last accepted upload attempt; a value of 0 means the next call is never
     * throttled.
     */
    public long mLastUploadTime;

    /**
     * Listener added to the player in initView; it drives the start seek, speed restore and the
     * upload at completion.
     */
    public OnVideoViewStateChangeListener onVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {

            // The first prepared state seeks to the intent's playTimer, then the flag is cleared.
            if (isFirstLoadVideo) {
                if (playState == IjkVideoView.STATE_PREPARED) {
                    ijkVideoView.seekTo(playTimer);
                    isFirstLoadVideo = false;
                }
            }
            // Stores the video's total length, not the elapsed time, and only when it is at least
            // 5000 ms, so clips shorter than five seconds are never reported at completion.
            if (IjkVideoView.STATE_PLAYING == playState && ijkVideoView.getDuration() >= 5000) {
                videoCurrentPlayDuration = ijkVideoView.getDuration();
            }

            // The player may reset its speed on prepare or resume, so the saved videoSpeed is
            // pushed to the controller and player each time playback starts.
            if (playState == IjkVideoView.STATE_PLAYING) {
                if (ijkVideoView != null) {
                    controller.setCurrentSpeed(videoSpeed);
                    ijkVideoView.setSpeed(videoSpeed);
                }
            }

            // At completion the full length is reported, with the throttle cleared so a recent
            // progress upload cannot swallow it.
            if (IjkVideoView.STATE_PLAYBACK_COMPLETED == playState) {
                LogUtils.D(TAG, "onPlayStateChanged:" + playState + "---" + videoCurrentPlayDuration);
                if (ijkVideoView != null && videoCurrentPlayDuration >= 5 * 1000) {
                    mLastUploadTime = 0;
                    getPlayTimeToServer(childCourseID, videoCurrentPlayDuration);
                }

            }
        }
    };

    /**
     * Handler holding the activity weakly; any message just runs the progress runnable, and a null
     * activity ends it.
     */
    private static class MyWeakHandler extends WeakHandler<VideoMediaCourseActivity> {
        private MyWeakHandler(VideoMediaCourseActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg, VideoMediaCourseActivity mActivity) {
            if (mActivity == null) {
                return;
            }
            mActivity.runnable.run();
        }
    }


    /**
     * Order matters here: views are bound before use, extras are read before the player is sized,
     * and the controller is created before initView because initView reaches into it. Without both
     * courseID and childCourseID the screen closes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_video_list);
        ButterKnife.bind(this);
        // Notch screens get a dark-on-light status bar, falling back to a translucent black bar
        // where the theme is not supported, plus a coloured root background; other screens get
        // white.
        if (StatusBarsUtils.hasNotchScreen(this)) {
            boolean isSupport = StatusBarUtil.setStatusBarDarkTheme(this, false);
            if (!isSupport) {
                StatusBarUtil.setStatusBarColor(VideoMediaCourseActivity.this, 0x55000000);
            }
            fl_root.setBackgroundColor(getResources().getColor(R.color.top_complete_color));
        } else {
            fl_root.setBackgroundColor(Color.WHITE);
        }
        activity = this;
        dbHelper = new DBHelper(VideoMediaCourseActivity.this);

        // If the main activity is alive and a service exists, background audio is paused and its
        // notifications are cleared before this screen starts playing.
        MainActivity mainActivity = (MainActivity) BaseApplication.appManager.getActivity(MainActivity.class);
        if (mainActivity != null) {
            if (mBindService != null) {
                mBindService.pause();

                if (notificationManager != null) {
                    notificationManager.cancelAll();
                    notificationManager = null;
                }
            }

        }

        Intent intent = getIntent();
        subjectID = intent.getStringExtra("subjectID");
        courseID = intent.getStringExtra("courseID");
        courseName = intent.getStringExtra("courseName");
        courseDesc = intent.getStringExtra("courseDesc");
        courseImageUrl = intent.getStringExtra("courseImageUrl");

        courseDoctorImgUrl = intent.getStringExtra("courseDoctorImgUrl");

        childCourseID = intent.getStringExtra("childCourseID");
        coursePrice = intent.getStringExtra("coursePrice");
        pageType = intent.getStringExtra("pageType");

        tvCoursePrice.setText(coursePrice);
        // A price of exactly "0" hides the price and buy icon and shows the free-subscription
        // text.
        if ("0".equals(coursePrice)) {
            tvCoursePrice.setVisibility(View.GONE);
            ivBuyMoney.setVisibility(View.GONE);
            tvBuyTip.setText("免费订阅");
        }

        playTimer = intent.getLongExtra("playTimer", 0);
        int deviceWidth = DeviceUtils.deviceWidth(activity);
        ViewGroup.LayoutParams layoutParams = ijkVideoView.getLayoutParams();
        layoutParams.width = deviceWidth;
        // Player height is 16:9 of the screen width minus 3 px; for example a width of 1080 gives
        // 1080*9/16 = 607 (integer division) and 607 - 3 = 604.
        layoutParams.height = deviceWidth * 9 / 16 - 3;
        ijkVideoView.setLayoutParams(layoutParams);

        controller = new StandardSpeedVideoController(activity);
        controller.setRightButtonClickListener(this);
        // Every progress tick from the controller tries an upload; getPlayTimeToServer lets at
        // most one through every two seconds.
        controller.setProgressListener(new StandardSpeedVideoController.onProgressListener() {
            @Override
            public void onProgress(long progress) {
                Log.e("VideoActivity", "progress:" + DateUtils.formatDateOnlyMs(progress));
                getPlayTimeToServer(childCourseID, progress);
            }
        });
        if (!StringUtils.isBlank(courseID) && !StringUtils.isBlank(childCourseID)) {
            initView();
            initListener();
        } else {
            finish();
        }
    }

    /**
     * Wires the audio seek bar and the comment like toggle; called once from onCreate after
     * initView.
     */
    private void initListener() {
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A user drag resumes paused audio first and then seeks, so dragging always leaves
                // audio playing.
                if (fromUser && mBindService.mediaPlayer != null) {
                    if (!mBindService.isPlaying()) {//不播放的话，将状态改变重置播放
                        mBindService.resume();
                    }
                    mBindService.mediaPlayer.seekTo(progress);
                }
                LogUtils.D(TAG, "onProgressChanged:当前播放进度：" + progress + "/" + (seekBar.getMax() - 1000));
                // Progress within 1000 ms of the maximum counts as finished; with a max of 300000
                // any progress from 299000 reports 300000 once, bypassing the throttle.
                if (!audioPlayFinish && progress >= seekBar.getMax() - 1000) {
                    LogUtils.D(TAG, "onProgressChanged:播放完成");
                    mLastUploadTime = 0;
                    getPlayTimeToServer(childCourseID, seekBar.getMax());
                    audioPlayFinish = true;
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

        // Tapping anywhere on a comment row looks for the row's like container among its direct
        // children and toggles that comment's like on the server.
        lvCourseComment.setOnItemClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }

            @Override
            public void onNoDoubleClick(AdapterView<?> parent, View view, final int position, long id) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt.getId() == R.id.ll_comment_like) {
                        final CourseDetailCommentListRespBean.DataBean dataBean = commentDataBeans.get(position);
                        // A comment with is_like 0 sends "sc", any other value sends "qx".
                        commentOperation = dataBean.getIs_like() == 0 ? "sc" : "qx";
                        final ViewGroup viewGroup1 = (ViewGroup) childAt;
                        RequestUtils.operationChildCourseCommentLike(dataBean.getId(), commentOperation, new OkHttpRequestListener() {
                            @Override
                            public void onFail(Call call, Exception e) {
                            }

                            @Override
                            public void onResponse(Call call, BaseRespBean baseRespBean, String where) {
                                // The response message picks the new state: a like reply sets "qx"
                                // and is_like 1, a cancel reply sets "sc" and is_like 0; the icon
                                // and count below follow commentOperation.
                                if ("点赞成功".equals(baseRespBean.getMsg())) {
                                    commentOperation = "qx";
                                    dataBean.setIs_like(1);
                                } else if ("取消成功".equals(baseRespBean.getMsg())) {
                                    commentOperation = "sc";
                                    dataBean.setIs_like(0);
                                }
                                for (int j = 0; j < viewGroup1.getChildCount(); j++) {
                                    View childAt1 = viewGroup1.getChildAt(j);
                                    if (childAt1.getId() == R.id.iv_description_like) {
                                        ImageView ivOperationTag = (ImageView) childAt1;
                                        if ("sc".equals(commentOperation)) {
                                            ivOperationTag.setImageResource(R.drawable.icon_point_like_2);
                                        } else {
                                            ivOperationTag.setImageResource(R.drawable.icon_like_3);
                                        }
                                    } else if (childAt1.getId() == R.id.tv_like_count) {
                                        TextView tvLikeCount = (TextView) childAt1;
                                        // The shown count is parsed and moved by one: "12" becomes
                                        // "13" in orange after a like, or "11" in grey after a
                                        // cancel.
                                        if ("sc".equals(commentOperation)) {
                                            tvLikeCount.setText(Integer.parseInt(getStringText(tvLikeCount)) - 1 + "");
                                            tvLikeCount.setTextColor(Color.parseColor("#C9C9C9"));
                                        } else {
                                            tvLikeCount.setText(Integer.parseInt(getStringText(tvLikeCount)) + 1 + "");
                                            tvLikeCount.setTextColor(Color.parseColor("#FF4400"));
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
     * Returns the trimmed text of the view, or "" for a null view.
     */
    @NonNull
    @Override
    public String getStringText(TextView tvView) {
        if (tvView != null) {
            return tvView.getText().toString().trim();
        }
        return "";
    }

    /**
     * Reports the play position for a section. A call within 2000 ms of the last one is dropped;
     * for example calls at 1000 and 2500 ms send only the first. The timestamp is taken before the
     * id and time are checked, so a rejected call still starts a new window. A success posts a
     * learn-time refresh event; failures are ignored.
     */
    private void getPlayTimeToServer(String courseID, long playTime) {
        long uploadTime = System.currentTimeMillis();
        if (uploadTime - mLastUploadTime < UPLOAD_INTERVAL) {
            return;
        }
        mLastUploadTime = uploadTime;
        // Needs a non-empty id, a positive time and a non-empty formatted string; otherwise
        // nothing is sent.
        if (!TextUtils.isEmpty(courseID) && playTime > 0L) {
            String course_time1 = DateUtils.formatDateOnlyMs(playTime);
            if (TextUtils.isEmpty(course_time1)) {
                return;
            }
            RequestUtils.getCoursePlayTimeToServer(courseID, course_time1, new OkHttpRequestListener() {
                @Override
                public void onFail(Call call, Exception e) {

                }

                @Override
                public void onResponse(Call call, BaseRespBean baseRespBean, String where) {
                    EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.LEARNTIME_COURSE_REFRESH_PAGE));
                }
            });
        }
    }

    /**
     * Loads one page of section comments and installs a fresh adapter holding only that page; an
     * empty or missing page leaves the current list alone.
     */
    @Override
    public void initData() {
        RequestUtils.getChildCourseDetailCommentList(childCourseID, page++ + "", "", new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String where) {
                // Only a comment-list response is used; any other response type is ignored.
                if (baseRespBean instanceof CourseDetailCommentListRespBean) {
                    CourseDetailCommentListRespBean commentListRespBean = (CourseDetailCommentListRespBean) baseRespBean;
                    if (commentListRespBean != null && commentListRespBean.getData() != null && !commentListRespBean.getData().isEmpty()) {
                        commentDataBeans = commentListRespBean.getData();
                        List<BaseBean> commentList = new ArrayList<>();
                        for (int i = 0; i < commentDataBeans.size(); i++) {
                            commentList.add(commentDataBeans.get(i));
                        }
                        lvCourseComment.setAdapter(new MyDescriptionCommentAdapter(activity, commentList, null));
                    }
                }
            }
        });
    }

    /**
     * Resets and loads the current childCourseID: releases the player, records the visit, and
     * requests the section detail, whose response sets up playback, flags, content, playlist and
     * comments. It runs from onCreate, on a playlist pick and after a successful payment.
     */
    @Override
    public void initView() {
        timer = new Timer(false);
        page = 1;
        if (watchTimer != null) {
            watchTimer.cancel();
        }
        iv_normal_left.setImageResource(R.drawable.back);
        ivBuyMoney.setColorFilter(Color.WHITE);

        myWeakHandler = new MyWeakHandler(this);
        // Releasing first lets the same view be set up again when the section changes.
        ijkVideoView.release();
        controller.llIsTryLook.setVisibility(View.GONE);

        netWorkUtil = new NetWorkUtil(this);
        // Records the section visit; its reply closes the loading dialog and posts a look-status
        // event for this childCourseID.
        RequestUtils.sendSectionCourseRecord(courseID, childCourseID, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String where) {
                DialogUtils.dismissDialog();
                EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.CHILD_COURSE_LOOK_STATUS_PAGE, childCourseID));
            }
        });
        // The loading dialog is shown after both requests are started and is closed by whichever
        // reply comes first.
        DialogUtils.showDialog(activity);

        RequestUtils.getCourseDetailChildDetailList(subjectID == null ? "" : subjectID, courseID, childCourseID, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String where) {
                DialogUtils.dismissDialog();
                controller.llIsTryLook.setVisibility(View.GONE);
                rlShowAudioPlay.setVisibility(View.GONE);
                ivAudioRight.setVisibility(View.VISIBLE);
                // Only a video-list response sets anything up; on other types the dialog is still
                // closed and the audio panel hidden.
                if (baseRespBean instanceof CourseVideoListRespBean) {

                    if (notificationManager != null) {
                        notificationManager.cancelAll();
                    }
                    CourseVideoListRespBean videoListRespBean = (CourseVideoListRespBean) baseRespBean;
                    final CourseVideoListRespBean.DataBean childData = videoListRespBean.getData();
                    CourseVideoListRespBean.DataBean.InfoBean infoBean = childData.getInfo();

                    childCourseName = infoBean.getName();
                    videoUrl = infoBean.getVideo_url();
                    audioUrl = infoBean.getAudio_url();
                    // try_num must be a numeric string; Integer.parseInt throws on anything else.
                    controller.try_num = Integer.parseInt(infoBean.getTry_num());
                    // Unpaid means not bought and not VIP; with a subjectID only is_buy counts, so
                    // with is_buy 0 a VIP user is unpaid there but paid elsewhere.
                    controller.isNoPay = infoBean.getIs_buy() == 0 && !DeviceDataShare.getInstance().isVip();
                    if (!TextUtils.isEmpty(subjectID)) {
                        controller.isNoPay = infoBean.getIs_buy() == 0 ? true : false;
                    }
                    LogUtils.D(TAG, "逍客详情===" + controller.isNoPay);
                    try_num = Integer.parseInt(infoBean.getTry_num());
                    shareUrl = infoBean.getShare_url();
                    otherShareUrl = infoBean.getOther_share();
                    // Paid users get the comment entry; unpaid users get the VIP button in its
                    // place.
                    if (!controller.isNoPay) {
                        tvDescriptionComment.setVisibility(View.VISIBLE);
                        tvVip.setVisibility(View.GONE);
                    } else {
                        tvDescriptionComment.setVisibility(View.GONE);
                        tvVip.setVisibility(View.VISIBLE);
                    }

                    if (infoBean != null && infoBean.getIs_collect() == 1) {
                        mIvCollect.setSelected(true);
                        mIvCollect.setImageResource(R.drawable.icon_colect_tart_all);
                    } else {
                        mIvCollect.setSelected(false);
                        mIvCollect.setImageResource(R.drawable.icon_star1);
                    }

                    // The audio switch is offered only when the section has an audio URL.
                    if (!StringUtils.isBlank(audioUrl)) {
                        ivAudioRight.setVisibility(View.VISIBLE);
                    } else {
                        ivAudioRight.setVisibility(View.GONE);
                    }
                    rlDescriptionComment.setVisibility(View.VISIBLE);
                    // isNoTryPay is true when is_try is 0; an unpaid section that allows a trial
                    // also logs an analytics event.
                    controller.isNoTryPay = infoBean.getIs_try() == 0;
                    controller.setOnTryLookTimer(activity);
                    // The controller's pending seek starts at the intent position; initView after
                    // a playlist pick runs with playTimer set to 0.
                    controller.seekToInAdvance = playTimer;
                    if (controller.isNoPay && !controller.isNoTryPay) {
                        MyApplication.getInstance().setUmengEvent(activity, "yiejie_Course_AuditionNum", "is_notrypay");
                    }
                    // URL, title and controller go on before start so the controller sees the new
                    // section from the first frame.
                    ijkVideoView.setUrl(videoUrl);
                    controller.setTitle(childCourseName);
                    ijkVideoView.setVideoController(controller);
                    ijkVideoView.setAutoRotate(true);
                    /**
                     * 如果服务器返回了上次学习时间点，则播放器从上次关闭播放的播放的进度秒处进行播放
                     * 若没有，则从0秒处进行播放 单位为秒，播放器里面是毫秒
                     */
                    if (infoBean.getLearn_time() != 0) {
                        // learn_time arrives in seconds and the player takes milliseconds: 90
                        // becomes 90000.
                        ijkVideoView.skipPositionWhenPlay((int) (infoBean.getLearn_time() * 1000));
                    }
                    ijkVideoView.start();
                    //设置屏幕尺寸比例
                    ijkVideoView.setScreenScale(1);
                    ijkVideoView.addOnVideoViewStateChangeListener(onVideoViewStateChangeListener);

                    String videoCoverUrl = infoBean.getCover();
                    courseDoctorImgUrl = videoCoverUrl;
                    tvVideoCourseTitle.setText(infoBean.getName());
                    tvReadCount.setText(infoBean.getRead() + "人学习过");

                    // The purchase flag is appended with "&", so it joins a query string already
                    // on content_url; with no content_url the web view keeps its current page.
                    if (!TextUtils.isEmpty(infoBean.getContent_url())) {
                        if (!controller.isNoPay) {
                            initWebView(infoBean.getContent_url() + "&is_buy=1");
                        } else {
                            initWebView(infoBean.getContent_url() + "&is_buy=0");
                        }
                    }

                    // Section type "audio" maps to media type 1 and anything else to 0;
                    // onActivityResult opens the audio screen for 1 and reloads here for 0.
                    videoPlayList = new ArrayList<>();
                    for (int i = 0; i < childData.getSection_list().size(); i++) {
                        CourseVideoListRespBean.DataBean.SectionListBean sectionListBean = childData.getSection_list().get(i);
                        videoPlayList.add(new CoursePlayListInfoBean(
                                sectionListBean.getName(),
                                courseID,
                                sectionListBean.getId(),
                                "audio".equals(sectionListBean.getType()) ? 1 : 0,
                                coursePrice,
                                sectionListBean.getIs_play()));
                    }

                    // The exam button shows only when is_exam is 1.
                    ivDescriptionExam.setVisibility(infoBean.getIs_exam() == 1 ? View.VISIBLE : View.GONE);
                    LogUtils.D(TAG, "任务时长==" + childData.getWatch_task());
                    // A positive watch_task, in seconds, starts the repeating watch report.
                    if (childData != null && childData.getWatch_task() > 0) {
                        initTitmer(childData.getWatch_task());
                    }
                    EventBus.getDefault().post(new ListDateChangeEvent(0, infoBean.getRead(), childCourseID));
                    // Comments load only after a successful detail response, so page resets and
                    // comment loading follow each section change.
                    initData();
                }
            }
        });
    }

    /**
     * Cancels any earlier watch timer and schedules a report after periodSeconds and then every
     * periodSeconds; 60 gives reports at 60 s, 120 s and so on. Each tick reports while
     * isNeedWatchTitmer is true; since that flag is set by the previous report's reply, the timer
     * stops on the first tick after a failed report.
     */
    private void initTitmer(final long periodSeconds) {
        if (watchTimer != null) {
            watchTimer.cancel();
        }
        Timer watchOnLinetimer = new Timer();
        watchTimer = watchOnLinetimer;
        final TimerTask timerTaskTask = new TimerTask() {
            @Override
            public void run() {
                LogUtils.D(TAG, "initTitmer , result=" + isNeedWatchTitmer + "timer=" + periodSeconds);
                if (isNeedWatchTitmer) {
                    intergalTask();
                } else {
                    watchOnLinetimer.cancel();
                }
            }
        };
        // Seconds become milliseconds for both the first delay and the period.
        watchOnLinetimer.schedule(timerTaskTask, periodSeconds * 1000, periodSeconds * 1000);
    }

    /**
     * Sends the "watch" task report; a reply with isRequestSuccess keeps the timer going, and a
     * failure or any other reply stops it.
     */
    private void intergalTask() {
        RequestUtils.intergalTaskData("watch", new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                isNeedWatchTitmer = false;
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String where) {
                if (baseRespBean != null && baseRespBean.isRequestSuccess()) {
                    isNeedWatchTitmer = true;
                } else {
                    isNeedWatchTitmer = false;
                }
            }
        });
    }

    /**
     * Shows the web view and lets WebViewConfig load the URL, keeping the JS helper it returns;
     * any exception is printed and the view stays visible.
     */
    public void initWebView(String url) {
        try {
            mWebView.setVisibility(View.VISIBLE);
            WebViewConfig webViewConfig = new WebViewConfig();
            activity.jsInterchangeAndroidHelper = webViewConfig.initWebView(activity.mWebView, progressBar, activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A locked player blocks back with a toast; fullscreen drops to portrait instead of leaving;
     * otherwise back behaves as normal.
     */
    @Override
    public void onBackPressed() {
        if (ijkVideoView != null && ijkVideoView.getLock()) {
            ToastUtils.showToastPass("屏幕已锁定，请先解开锁定后操作");
            return;
        }
        if (null != ijkVideoView && ijkVideoView.isFullScreen()) {
            ijkVideoView.stopFullScreen();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Sends "sc" to collect or "qx" to uncollect; an empty id sends nothing. The reply message is
     * shown as a toast and a refresh event carries 1 or 0, while the caller has already flipped
     * the icon.
     */
    private void courseCollection(final String id, final boolean isCollect) {
        String type = isCollect ? "sc" : "qx";
        if (TextUtils.isEmpty(id)) {
            return;
        }
        RequestUtils.courseCollection(id, type, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String where) {
                if (baseRespBean != null) {
                    ToastUtils.showToastPass(baseRespBean.getMsg());
                }
                EventBus.getDefault().post(new ListDateChangeEvent(ListDateChangeEvent.CHILD_COURSECOLLECT_REFRESH_PAGE, isCollect ? 1 : 0, id));
            }
        });
    }

    /**
     * Only clears mBound.
     */
    private void excuteUnbindService() {
        if (mBound) {
            mBound = false;
        }
    }

    /**
     * Removes this activity from the app manager and stops service audio before clearing the self
     * reference, which makes the runnable and callbacks stop.
     */
    @Override
    public void finish() {
        BaseApplication.appManager.finishActivity(this);
        if (mBindService != null) {
            mBindService.stop();
        }
        activity = null;
        super.finish();
    }

    /**
     * Share results go to UMShareAPI first; then a playlist pick, recognised by result code rather
     * than request code, changes the section.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // The position defaults to 0 when the extra is missing and indexes videoPlayList directly.
        if (data != null && resultCode == ForResultCode.VIDEO_PLAY_TYPE) {
            int position = data.getIntExtra("onClickPlayPosition", 0);
            BaseBean baseBean = videoPlayList.get(position);
            if (baseBean instanceof CoursePlayListInfoBean) {
                CoursePlayListInfoBean playInfoBean = (CoursePlayListInfoBean) baseBean;
                // The current section's position is reported, bypassing the throttle, before
                // childCourseID is replaced, but only from five seconds in.
                if (ijkVideoView != null && ijkVideoView.getCurrentPosition() >= 5000) {
                    mLastUploadTime = 0;
                    getPlayTimeToServer(childCourseID, ijkVideoView.getCurrentPosition());
                }
                //修改播放ID
                childCourseID = playInfoBean.getPlayID();
                // A new section must be able to report its audio finish again.
                audioPlayFinish = false;
                // Type 0 reloads this screen with the new section from position 0; type 1 opens
                // the audio screen for it and closes this one.
                switch (playInfoBean.getMediaType()) {
                    case 0:
                        page = 1;
                        playTimer = 0;
                        tvCoursePrice.setText(playInfoBean.getCoursePrice());
                        initView();
                        break;
                    case 1:
                        Intent intent2 = new Intent(activity, AudioMediaCourseActivity.class);
                        intent2.putExtra("courseID", courseID);
                        intent2.putExtra("childCourseID", childCourseID);
                        intent2.putExtra("coursePrice", coursePrice);
                        startActivity(intent2);
                        finish();
                        break;
                }
            }
        }
    }

    /**
     * Saves and reports the position before teardown, then cancels both timers, stops the audio
     * loop, unregisters from EventBus and releases the player.
     */
    @Override
    public void onDestroy() {
        saveVideoTimer(true);
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (watchTimer != null) {
            watchTimer.cancel();
        }
        Intent intent = new Intent(this, BaseMusicService.class);
        if (myWeakHandler != null) {
            myWeakHandler.removeCallbacks(runnable);
        }
        excuteUnbindService();
        EventBus.getDefault().unregister(this);
        ijkVideoView.release();
    }

    /**
     * Reacts only to pay-result events. For type 1 the status "9000" counts as success, for type 2
     * the status "0" does; success shows a dialog and reruns initView a second later so the new
     * purchase state is loaded. Type 2 status "-2" shows the cancelled toast, and other statuses
     * show the failure toast.
     */
    @Override
    @Subscribe
    public void onEventMainThread(InfoChangeEvent event) {
        if (!(event instanceof PayResultChangeEvent)) {
            return;
        }
        PayResultChangeEvent payResultChangeEvent;
        payResultChangeEvent = (PayResultChangeEvent) event;

        if (payResultChangeEvent == null) {
            return;
        }
        if (1 == payResultChangeEvent.getType()) {
            if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "9000")) {
                DialogUtils.showDialog(activity, "", true);
                // The one-second delay runs on the main looper, so initView touches views on the
                // UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initView();
                    }
                }, 1000);
            } else {
                ToastUtils.showLongToastPass("支付失败");
            }
        } else if (2 == payResultChangeEvent.getType()) {
            if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "0")) {
                DialogUtils.showDialog(activity, "", true);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initView();
                    }
                }, 1000);
            } else if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "-2")) {
                ToastUtils.showLongToastPass("支付取消");
            } else {
                ToastUtils.showLongToastPass("支付失败");
            }
        }
    }

    /**
     * Only a move of the whole app to the background saves the position here, stored locally
     * without a server upload.
     */
    @Override
    public void onStop() {
        //应用不在前台时，保存当前播放进度
        if (!isAppOnForeground()) {
            isActive = false;
            saveVideoTimer(false);
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // prohibitLifeCycleStatus 0 lets the player follow the activity lifecycle; the exam button
        // sets it to 1 so the answer screens do not resume or pause video here.
        if (controller.prohibitLifeCycleStatus == 0) {
            ijkVideoView.resume();
        }
    }

    /**
     * Pausing follows the same lifecycle switch as onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (controller.prohibitLifeCycleStatus == 0) {
            ijkVideoView.pause();
        }
    }

    /**
     * 保存播放进度记录，isPost为true且进度不少于5秒时同时上报服务器
     */
    private void saveVideoTimer(boolean isPost) {
        // A local record is written only once the detail reply has set the section name and cover;
        // it goes to MusicService, the database and the floating fragment. With isPost, 4000 ms is
        // not reported but 6000 ms is, with the throttle cleared.
        if (null != ijkVideoView) {
            long position = ijkVideoView.getCurrentPosition();
            Log.i("ACTIVITY", "seekTo " + position + " [" + hashCode() + "] ");
            Log.i("ACTIVITY", "程序进入后台progressBar position = " + position);
            if (!StringUtils.isBlank(childCourseName) && !StringUtils.isBlank(courseDoctorImgUrl)) {
                MediaRecord mediaRecordCourse = new MediaRecord(courseID, courseDoctorImgUrl, "", childCourseID, childCourseName, position, "video", coursePrice, "", try_num);
                mediaRecordCourse.setCourseName(courseName);
                mediaRecordCourse.setCourseDesc(courseDesc);
                mediaRecordCourse.setCourseImage(courseImageUrl);
                // Only a MusicService receives the record; other service types are skipped.
                if (mBindService instanceof MusicService) {
                    ((MusicService) mBindService).setMediaRecord(mediaRecordCourse);
                }
                dbHelper.insertRecordMedia(mediaRecordCourse);
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }
                if (IndexRecommendCourseFragment.indexRecommendCourseFloatFragment != null) {
                    IndexRecommendCourseFragment.indexRecommendCourseFloatFragment.showUnLookFinish();
                }
            }
            if (isPost && position >= 5 * 1000) {
                mLastUploadTime = 0;
                getPlayTimeToServer(childCourseID, position);
            }
        }
    }

    /**
     * Single click entry for the bound views, dispatched on view id.
     */
    @SuppressLint("WrongConstant")
    @OnClick({R.id.iv_normal_left, R.id.iv_normal_right, R.id.ll_video_list, R.id.iv_description_exampaper, R.id.rl_description_comment, R.id.iv_audio_right, R.id.tv_vip, R.id.tv_description_comment, R.id.iv_audio_play, R.id.ll_show_video, R.id.ll_course_collection, R.id.ll_video_download})
    @TargetApi(Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The exam needs a paid section. It pauses audio and video, starts a timer that keeps
            // video paused while any answer screen is open, turns off lifecycle play control and
            // opens the answer screen.
            case R.id.iv_description_exampaper:
                if (controller.isNoPay) {
                    ToastUtils.showToastPass("请先购买VIP");
                    return;
                }
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                if (mBindService != null && mBindService.isPlaying()) {
                    mBindService.pause();
                }
                ijkVideoView.pause();
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer(false);
                // Any earlier pause task is cancelled so only one runs on the new timer.
                if (timer != null && timerTask != null) {
                    timerTask.cancel();
                }
                timerTask = new TestTimerTask();
                // The task first runs after 500 ms and then every 100 ms until it finds no answer
                // screen and cancels the timer.
                timer.schedule(timerTask, 500, 100);
                controller.prohibitLifeCycleStatus = 1;
                Intent intent = new Intent(activity, AnswerActivity.class);
                intent.putExtra("courseID", courseID);
                intent.putExtra("childCourseID", childCourseID);
                intent.putExtra("childCourseName", childCourseName);
                startActivity(intent);
                break;
            case R.id.ll_course_collection:
                // The icon flips at once and the request carries the new state, whatever the
                // server then replies.
                if (mIvCollect.isSelected()) {
                    //已经收藏
                    courseCollection(childCourseID, false);
                    mIvCollect.setSelected(false);
                    mIvCollect.setImageResource(R.drawable.icon_star1);
                } else {
                    //没有收藏
                    courseCollection(childCourseID, true);
                    mIvCollect.setSelected(true);
                    mIvCollect.setImageResource(R.drawable.icon_colect_tart_all);
                }
                break;
            case R.id.tv_vip:
                VipBuyActivity.startActivity(activity);
                break;
            // Download needs a paid section, storage permission and a video URL; the bean holds
            // the section as media type 0 for the download utilities.
            case R.id.ll_video_download:
                if (controller.isNoPay) {
                    ToastUtils.showToastPass("请先购买VIP");
                    return;
                }
                if (!PermissionCheckUtils.checkStorePermission(this)) {
                    return;
                }
                if (StringUtils.isEmpty(videoUrl)) {
                    ToastUtils.showToast("缺少缓存数据，请稍后再试");
                    return;
                }
                CoursePlayListInfoBean localBean = new CoursePlayListInfoBean();
                localBean.setPlayUrl(videoUrl);
                localBean.setPlayName(getStringText(tvVideoCourseTitle));
                localBean.setCover(courseDoctorImgUrl);
                localBean.setBigCover(courseImageUrl);
                localBean.setPlayID(childCourseID);
                localBean.setParentPlayID(courseID);
                localBean.setCourseName(courseName);
                localBean.setMediaType(0);
                // MediaFileUtils.deleteLocal runs before each new download is queued.
                MediaFileUtils.deleteLocal(this);
                MediaDownloadUtils.downloadUrl(this, localBean);
                break;
            // Opens the comment screen keyed by the section id and marked as a section course.
            case R.id.tv_description_comment:
                Intent intent2 = new Intent();
                intent2.setClass(activity, FeedBackActivity.class);
                intent2.putExtra("titleName", "课程评论");
                intent2.putExtra("courseID", childCourseID);
                //是否是小节课程
                intent2.putExtra("isChildCourse", true);
                startActivity(intent2);
                break;
            case R.id.iv_normal_left:
                finish();
                break;
            case R.id.iv_normal_right:
                // Sharing needs at least one of the two links.
                if (TextUtils.isEmpty(shareUrl) && TextUtils.isEmpty(otherShareUrl)) {
                    return;
                }


                share(shareUrl, otherShareUrl);
                break;
            // Opens the playlist sheet without animation, passing the list as its toString text
            // and whether video is playing; the pick returns through onActivityResult.
            case R.id.ll_video_list:
                if (videoPlayList == null || videoPlayList.isEmpty()) {
                    return;
                }

                Intent intentList = new Intent(this, CoursePlayListSheetDiaLogActivity.class);
                boolean playerStatus = ijkVideoView.getCurrentPlayState() == IjkVideoView.STATE_PLAYING;
                intentList.putExtra("isPlayer", playerStatus);
                intentList.putExtra("videoPlayName", getStringText(tvVideoCourseTitle));
                intentList.putExtra("videoPlayList", videoPlayList.toString());
                intentList.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intentList, 500);
                overridePendingTransition(0, 0);
                break;
            // Toggles service audio and swaps the icon to match the new state.
            case R.id.iv_audio_play:
                if (mBindService.isPlaying()) {
                    mBindService.pause();
                    ivAudioPlay.setImageResource(R.drawable.player_play_big_btn);
                } else {
                    mBindService.resume();
                    ivAudioPlay.setImageResource(R.drawable.player_pause_big_btn);
                }
                break;
            // Moves playback to audio: needs a network, restarts the service with the section's
            // audio and trial count, starts the progress loop and seeks audio to the video's
            // position. Video is paused and flagged as audio mode, and the seek bar takes the
            // audio duration as its range.
            case R.id.iv_audio_right:
                if (!netWorkUtil.isNetWorkAvailable()) {
                    ToastUtils.showToastPass("网络异常，请检查您的网络是否可用");
                    return;
                }
                mBindService.stop();
                if (mBindService instanceof MusicService) {
                    BaseMusicService.try_num = controller.try_num;
                    ((MusicService) mBindService).setMediaRecord(null);
                }

                if (mBindService instanceof MusicService) {
                    ((MusicService) mBindService).mediaPlayType = "course";
                }

                mBindService.play(activity, audioUrl, null);
                myWeakHandler.post(runnable);
                // Positions are in milliseconds on both players, so the video position is used as
                // the audio seek unchanged.
                long audioPosition = ijkVideoView.getCurrentPosition();
                mBindService.seekTo(audioPosition);
                ijkVideoView.pause();
                ijkVideoView.isAudioMode = true;
                audioSeekBar.setProgress(mBindService.mediaPlayer.getCurrentPosition());
                audioSeekBar.setMax(mBindService.mediaPlayer.getDuration());
                String currTime = DateUtils.formatDateOnlyMs(audioSeekBar.getProgress());
                tvCurrTime.setText(currTime);
                tvTotalTime.setText(DateUtils.formatDateOnlyMs(audioSeekBar.getMax()));
                ivAudioPlay.setImageResource(R.drawable.player_pause_big_btn);
                rlShowAudioPlay.setVisibility(View.VISIBLE);
                ivAudioRight.setVisibility(View.GONE);
                audioPlayFinish = false;
                break;

            // Back to video: audio mode off, audio paused, and its position becomes the
            // controller's pending seek so video picks up there; hiding the panel also ends the
            // progress loop.
            case R.id.ll_show_video:
                ijkVideoView.isAudioMode = false;
                ijkVideoView.resume();
                mBindService.pause();
                if (mBindService != null && mBindService.mediaPlayer != null) {
                    activity.controller.seekToInAdvance = mBindService.mediaPlayer.getCurrentPosition();
                }
                ijkVideoView.start();
                rlShowAudioPlay.setVisibility(View.GONE);
                ivAudioRight.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the share JSON from the title, a fixed description, both links and the cover, then
     * opens the share dialog; a JSON error is printed and the dialog opens with whatever was
     * filled in.
     */
    private void share(String shareUrl, String otherShareUrl) {
        JSONObject params = new JSONObject();
        try {
            params.put("title", "" + getStringText(tvVideoCourseTitle));
            params.put("desc", "听医学就在示例课堂");
            params.put("shareLink", shareUrl);
            params.put("otherLink", otherShareUrl);
            params.put("imageUrl", courseDoctorImgUrl);
            params.put("msgtype", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.D(TAG, "showNewShareDialog=share==video===" + params);

        DialogUtils.showNewShareDialog(false, VideoMediaCourseActivity.this, params, "sectionDetails", new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean bean) {

            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean bean) {

            }
        });
    }

    /**
     * Called by the controller at the trial limit: the try-look overlay shows when result is
     * false, the tip shows the given text, and the screen returns to portrait video with service
     * audio stopped.
     */
    @Override
    public void videoReachLimit(boolean result, String timer) {
        controller.llIsTryLook.setVisibility(!result ? View.VISIBLE : View.GONE);
        controller.tvVideoTip.setText(timer);
        rlShowAudioPlay.setVisibility(View.GONE);
        ivAudioRight.setVisibility(View.VISIBLE);
        ijkVideoView.stopFullScreen();
        if (activity != null && !activity.isDestroyed()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mBindService != null) {
            mBindService.stop();
        }
        ijkVideoView.isAudioMode = false;
    }

    /**
     * True only when a running process named with this package has foreground importance; a null
     * process list counts as background.
     */
    @Override
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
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
     * Runs on the timer thread; while any answer screen exists it keeps pausing the video, and
     * when none remain it cancels the whole timer.
     */
    private class TestTimerTask extends TimerTask {
        @Override
        public void run() {
            LogUtils.I(TAG, "timerTask  is run timer = " + new DateUtils().format(System.currentTimeMillis()));
            //能进入此方法时,并且没有答题页面啦
            AnswerActivity answerActivity = (AnswerActivity) appManager.getActivity(AnswerActivity.class);
            AnswerResultActivity answerResultActivity = (AnswerResultActivity) appManager.getActivity(AnswerResultActivity.class);
            ShowSubmitAnswerAlertActivity showSubmitAnswerAlertActivity = (ShowSubmitAnswerAlertActivity) appManager.getActivity(ShowSubmitAnswerAlertActivity.class);
            if (answerActivity == null && answerResultActivity == null && showSubmitAnswerAlertActivity == null) {
                timer.cancel();
                LogUtils.I(TAG, "timerTask  timer.cancel() ");

            } else {
                if (ijkVideoView != null) {
                    ijkVideoView.pause();
                    LogUtils.I(TAG, "timerTask  ijkVideoView.pause() ");
                }
            }
        }
    }


    /**
     * Each speed button takes effect only while video is playing; when paused the tap is ignored
     * and the earlier videoSpeed stays. The saved value is put back on each move into
     * STATE_PLAYING.
     */
    @Override
    public void speedTwoClick() {//1.5
        if (ijkVideoView.isPlaying()) {
            videoSpeed = 1.5f;
            ijkVideoView.setSpeed(1.5f);
        }
    }

    @Override
    public void speedThreeClick() {//1.25
        if (ijkVideoView.isPlaying()) {
            videoSpeed = 1.25f;
            ijkVideoView.setSpeed(1.25f);
        }
    }

    @Override
    public void speedFourClick() {//1
        if (ijkVideoView.isPlaying()) {
            videoSpeed = 1f;
            ijkVideoView.setSpeed(1f);
        }
    }

    @Override
    public void speedFiveClick() {//0.75
        if (ijkVideoView.isPlaying()) {
            videoSpeed = 0.75f;
            ijkVideoView.setSpeed(0.75f);
        }
    }

    /**
     * Same rule as the other speed buttons, for 2x, with the playing state logged first.
     */
    @Override
    public void speedOneClick() {//2
        boolean playing = ijkVideoView.isPlaying();
        Log.e("video", "倍速按钮1是否处于播放状态---------->" + playing);
        if (playing) {
            videoSpeed = 2f;
            ijkVideoView.setSpeed(2f);
        }
    }

    @Override
    public void timingOneClick() {

    }

    @Override
    public void timingTwoClick() {

    }

    @Override
    public void timingThreeClick() {

    }

    @Override
    public void timingFourClick() {

    }

    @Override
    public void timingFiveClick() {

    }
}
