/*
 * Plays the downloaded lessons of one course from files on the device and lets the user switch to
 * an embedded video player for the same lesson. onCreate reads the course and lesson ids and the
 * local path from the Intent. initView then builds the MusicPlayer and the playlist from the
 * download database and, when online, loads lesson details and comments. initListener wires the
 * controls and starts playback of that path. processHandler keeps the play icon and seek bar in
 * step with the player, and currentAudioPosition indexes courseMediaList for previous, next,
 * auto-advance and playlist picks. A sleep timer counts either seconds on handlerTime or finished
 * tracks through timerFinishType, and a separate java.util.Timer repeats a "watch" task request at
 * a server-given interval.
 */
package com.dratavio.yj.ui.activity.course;

import com.bumptech.glide.Glide;

import com.dratavio.yj.helper.ForResultCode;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.telvanex.util.DateUtils;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.NetWorkUtil;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.util.clickutil.NoDoubleClickListener;
import com.telvanex.widget.HProgressBarLoading;
import com.telvanex.widget.WrapContentListView;
import com.telvanex.widget.audio.BaseMusicService;
import com.telvanex.widget.audio.OnMediaPlayerFinishInterface;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.umeng.socialize.UMShareAPI;
import com.valtaza.yj_anser.ui.activity.AnswerActivity;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.AudioSpeedBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseDetailCommentListRespBean;
import com.dratavio.yj.bean.respbean.CoursePlayListInfoBean;
import com.dratavio.yj.bean.respbean.CourseVideoListRespBean;
import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.common.audioplay.MusicPlayer;
import com.dratavio.yj.common.audioplay.MusicPlayerListener;
import com.dratavio.yj.config.AssetsH5Url;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.downlaodMedia.MediaDownloadUtils;
import com.dratavio.yj.downlaodMedia.MediaFileUtils;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.event.OnItemViewClickListener;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.helper.JSInterchangeAndroidHelper;
import com.dratavio.yj.helper.VideoDownloadDpHelper;
import com.dratavio.yj.helper.WebViewConfig;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.alertdialog.CoursePlayListSheetDiaLogActivity;
import com.dratavio.yj.ui.activity.my.FeedBackActivity;
import com.dratavio.yj.ui.activity.my.VideoPlayerActivity;
import com.dratavio.yj.ui.activity.vip.VipBuyActivity;
import com.dratavio.yj.ui.adapter.course.description.MyDescriptionCommentAdapter;
import com.dratavio.yj.ui.dialogs.AudioSpeedDialog;
import com.dratavio.yj.ui.dialogs.AudioTimerDialog;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.widget.NoScrollWebView;
import com.dratavio.yj.ui.widget.TextThumbSeekBar;
import com.dratavio.yj.ui.widget.scrollview.CustomerScrollView;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ImageLoaderUtils;
import com.dratavio.yj.util.PermissionCheckUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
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
 * Screen for lessons stored on the device, with an edge-swipe back gesture from the left edge
 * through the ParallaxBack library. It receives try-see limit callbacks from
 * StandardTrySeeVideoController through videoReachLimit, and speed choices from AudioSpeedDialog
 * through onItemViewClick.
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.COVER)
public class AudioMediaCourseForLoacalActivity extends BaseActivity implements StandardTrySeeVideoController.OnTryLookTimer, OnItemViewClickListener<AudioSpeedBean> {
    /**
     * Only cleared in this class, in onStop, when no process of this package is in the foreground.
     */
    public static boolean isActive;
    /**
     * Holds only the downloaded items whose section type is "1", built in getPlayList with media
     * type 1; currentAudioPosition indexes this list.
     */
    public List<CoursePlayListInfoBean> courseMediaList;//音频课程列表
    /**
     * Holds every downloaded item of the course, audio and video. It is sent to the playlist
     * sheet, and the position that comes back in onActivityResult indexes this list, not
     * courseMediaList.
     */
    public List<BaseBean> videoPlayList;
    public boolean isPreNextPlayerModel;
    //播放容器
    @BindView(R.id.video_player_item)
    public IjkVideoView ijkVideoView;
    //标题，简介
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_left)
    public ImageView iv_left;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    //音频专用布局
    @BindView(R.id.seekBar)
    public TextThumbSeekBar seekBar;
    /**
     * Closes the video panel and hands the video position back to the audio player.
     */
    @BindView(R.id.ib_video_play_exit)
    public ImageButton ibVideoPlayExit;
    @BindView(R.id.ib_next)
    public ImageButton ibNext;
    @BindView(R.id.ib_play)
    public ImageButton ibPlay;
    @BindView(R.id.ib_pre)
    public ImageButton ibPre;
    @BindView(R.id.rl_play_list)
    public RelativeLayout rlPlayList;
    /**
     * Opens the embedded video panel for the current lesson.
     */
    @BindView(R.id.rl_play_video)
    public RelativeLayout rlPlayVideo;
    /**
     * Its visibility is what finish, onPause and onResume check to know whether the video panel is
     * open.
     */
    @BindView(R.id.rl_show_video_play)
    public RelativeLayout rlShowVideoPlay;
    @BindView(R.id.rl_video_summary_content)
    public RelativeLayout rlVideoSummaryContent;
    /**
     * Hidden in initView; the controller has its own try-look view, which onViewClicked and
     * videoReachLimit show or hide.
     */
    @BindView(R.id.ll_is_try_look)
    public LinearLayout llIsTryLook;
    @BindView(R.id.tv_video_tip)
    public TextView tvVideoTip;
    //标题
    @BindView(R.id.tv_video_course_title)
    public TextView tvVideoCourseTitle;
    //问答，分享，收藏，缓存，定时
    @BindView(R.id.iv_answer)
    public ImageView ivDescriptionExam;
    /**
     * Its selected state is the only local record of whether the lesson is collected;
     * onViewClicked flips it before the request completes.
     */
    @BindView(R.id.iv_collection)
    public ImageView ivCollection;
    @BindView(R.id.ll_audio_collecte)
    public LinearLayout llAudioCollecte;
    @BindView(R.id.ll_audio_download)
    public LinearLayout llAudioDownload;
    @BindView(R.id.ll_audio_new_speed)
    public LinearLayout llAudioNewSpeed;
    @BindView(R.id.ll_audio_speed)
    public LinearLayout llAudioSpeed;
    @BindView(R.id.ll_audio_timer)
    public LinearLayout llAudioTimer;
    //父布局
    @BindView(R.id.scroll_view_audio)
    public CustomerScrollView scrollViewAudio;
    @BindView(R.id.sv_video_course)
    public CustomerScrollView svVideoCourse;
    //音频详细信息
    @BindView(R.id.iv_audio_music)
    public ImageView ivMusicPic;
    //精选留言
    @BindView(R.id.tv_description_comment)
    public TextView tvDescriptionComment;
    @BindView(R.id.rl_description_comment)
    public RelativeLayout rlDescriptionComment;
    @BindView(R.id.lv_comment)
    public LinearLayout lvComment;
    @BindView(R.id.tv_comment_tip)
    public TextView tvCommentTip;
    @BindView(R.id.lv_course_comment)
    public WrapContentListView lvCourseComment;
    /**
     * Hidden in onCreate together with ivBuyMoney when the price extra is "0".
     */
    @BindView(R.id.tv_coursePrice)
    public TextView tvCoursePrice;
    @BindView(R.id.ll_description_buy)
    public LinearLayout llDescriptionBuy;
    @BindView(R.id.ll_description_comment_bottom)
    public LinearLayout llDescriptionCommentBottom;
    /**
     * Shown instead of tvDescriptionComment while controller.isNoPay is true.
     */
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.iv_buy_money)
    public ImageView ivBuyMoney;
    @BindView(R.id.tv_buy_tip)
    public TextView tvBuyTip;
    @BindView(R.id.tv_read_count)
    public TextView tvReadCount;
    @BindView(R.id.tv_summary_tip)
    public TextView tvSummaryTip;
    //简介列表
    @BindView(R.id.mWebView)
    public NoScrollWebView mWebView;
    /**
     * Passed to WebViewConfig together with mWebView when the description page loads.
     */
    @BindView(R.id.progressBar)
    public HProgressBarLoading progressBar;
    /**
     * Next comment page to request. initCommentsData post-increments it, and a track change resets
     * it to 1.
     */
    public int page = 1;
    /**
     * Created in onCreate before initView because initPlayer and initAudioData write its isNoPay
     * and isNoTryPay flags; the download button and the comment link depend on those flags.
     */
    public StandardTrySeeVideoController controller;
    /**
     * Set to true each time the video panel opens, so the state listener seeks the video to the
     * audio position only on that panel's first prepared state.
     */
    public boolean isFirstLoadVideo = true;//是否第一次播放
    /**
     * Position in milliseconds handed from the audio player to the video view. It is reset to 0
     * when another lesson is loaded.
     */
    public long playTimer;
    //播放试看的标记
    public int try_num;
    public boolean audioPlayFinish = false;//音频是否播放结束
    /**
     * Handler created on the activity's thread. Message 2 shows the play icon. Message 1 shows the
     * pause icon, copies the player position and duration in milliseconds into seekBar, and posts
     * itself again after 1000 ms while the player is playing, so the loop ends on its own once
     * playback stops. Callers remove pending 1 messages before sending a new one so two loops do
     * not run at once.
     */
    public Handler processHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.D(TAG, "handleMessage=" + msg.what);
            switch (msg.what) {
                case 2: {
                    if (ibPlay != null) {
                        ibPlay.setImageResource(R.mipmap.icon_audio_play);
                    }
                    break;
                }
                case 1: {
                    if (ibPlay != null) {
                        ibPlay.setImageResource(R.mipmap.icon_audio_pause);
                    }
                    if (seekBar != null) {
                        seekBar.setProgress((int) localMediaplayer.getCurrentPosition());
                        seekBar.setMax((int) localMediaplayer.getDuration());
                    }
                    if (localMediaplayer.isPlaying()) {
                        sendEmptyMessageDelayed(1, 1000);
                    }
                }
                break;
            }
        }
    };
    /**
     * Self reference set in onCreate, used by the anonymous callbacks and when the web view is set
     * up.
     */
    public AudioMediaCourseForLoacalActivity activity;
    /**
     * Filled from the Intent in onCreate. courseDoctorImgUrl is later replaced by the lesson cover
     * from the detail response, and by thumbImageUrl when the video opens; it serves as the share
     * image and the download cover.
     */
    public String subjectID, courseName, courseDesc, courseID, courseImageUrl, childCourseName, courseDoctorImgUrl, courseMediaUrl;//媒体URL
    public long readPlayerTimer;
    /**
     * Id of the lesson loaded now. It drives the detail, comment, collection and watch-time
     * requests, and playNext and playlist picks overwrite it.
     */
    public String childCourseID; //视频标题
    public String coursePrice;
    /**
     * Video URL from the lesson detail. The video panel opens only if splitting it on "com/" gives
     * at least two parts.
     */
    public String videoUrl;
    /**
     * Backs the comment adapter. A like tap reads it by the adapter position, so it has to match
     * the data the adapter was built with.
     */
    public List<CourseDetailCommentListRespBean.DataBean> commentDataBeans;
    /**
     * "sc" is sent to add a like and "qx" to remove one. After a like response it holds the state
     * the row should show.
     */
    public String commentOperation;//评论操作
    public NetWorkUtil netWorkUtil;
    /**
     * Last speed applied. onPrepare reapplies it to each new track, so a chosen speed carries over
     * to the next lesson.
     */
    public float currentSpeed = 1.0F;
    public AudioSpeedDialog speedDialog;
    public AudioTimerDialog timerDialog;
    /**
     * Taken from the Intent. "download" blocks a second download, and only in that case does
     * onDestroy destroy the local player.
     */
    public String pageType = "";
    //播放状态回调
    public MusicPlayerListener musicPlayerListener;
    //音频播放
    public MusicService musicService;
    public MusicPlayer localMediaplayer;//本地播放器
    public int currentAudioPosition;//当前播放的音频位置
    /**
     * Local file path from the Intent, played by initListener when the screen opens.
     */
    public String VideoPath = "";//本地路径
    /**
     * Cleared before the playlist sheet or the comment screen opens, so onPause leaves the audio
     * playing; onResume sets it back to true.
     */
    public boolean isNeedPause = true;//是否需要暂停
    /**
     * Seconds counted by runnableTime toward timingFinish, which is 900, 1800 or 3600 for the 15,
     * 30 and 60 minute options.
     */
    public int timingClose = 0;
    public int timingFinish = 0;
    public int timerFinishType = 0;//0=取消定时，1=播放完当前课程，2=播放完2条音频，3=播放完3条音频
    /**
     * Counts finished tracks for the two- and three-track modes. Choosing "2 tracks" sets it to 1.
     * The first completion sees 1 and raises it to 2, and the second completion sees 2 and stops,
     * so the track playing when the option is picked counts as the first.
     */
    public int currentTimerPosiiton = 0;
    public OnMediaPlayerFinishInterface mediaPlayerFinishInterface;
    public Handler handlerTime = new Handler();
    /**
     * Ticks once a second and posts itself again only while below the target. Removing its
     * callbacks therefore stops the countdown. Example: for 30 minutes, after 1800 ticks it pauses
     * through stopPlayer(true), which also clears the track-count mode.
     */
    public Runnable runnableTime = new Runnable() {
        @Override
        public void run() {
            timingClose++;
            Log.e("videoHandler", "timingClose====>" + timingClose + "     timingFinish====>" + timingFinish);
            if (timingClose >= timingFinish) {
                handlerTime.removeCallbacks(runnableTime);
                stopPlayer(true);
            } else {
                handlerTime.postDelayed(runnableTime, 1000);
            }
        }
    };
    /**
     * Both are empty until the lesson detail loads or after the player goes offline; the share
     * button then requests the detail first.
     */
    public String shareUrl, otherShareUrl;//分享HTML、其他供App分享使用
    public String thumbImageUrl;
    /**
     * Result of WebViewConfig.initWebView for the description page.
     */
    public JSInterchangeAndroidHelper jsInterchangeAndroidHelper;
    /**
     * Listens to the embedded video view. Only play-state changes are handled.
     */
    public OnVideoViewStateChangeListener onVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {
            if (isFirstLoadVideo) {
                if (playState == IjkVideoView.STATE_PREPARED) {
                    // The seek is repeated once the video reaches the prepared state, using the
                    // audio position at that moment, and the flag is cleared so later prepared
                    // states leave the position alone.
                    playTimer = localMediaplayer.getCurrentPosition();
                    ijkVideoView.seekTo(playTimer);
                    isFirstLoadVideo = false;
                }
            }
        }
    };
    public float currentTimer = 1.0F;
    /**
     * Read on the watch timer's thread and written by the network callback. false makes the next
     * tick cancel the timer.
     */
    public boolean isNeedWatchTitmer = true;
    /**
     * Timer running now, kept so a new initTitmer call or onDestroy can cancel it.
     */
    private Timer watchTimer;
    /**
     * Records whether onPause interrupted playback, so onResume resumes only audio that was
     * playing before.
     */
    private boolean pausedInPause;

    /**
     * Sends "sc" to collect or "qx" to remove, and on any response shows the message and posts a
     * refresh event with 1 or 0 and the id. A failure is silent, so the icon the caller already
     * flipped stays as it is.
     */
    private void courseCollection(final String courseID, final boolean isCollect) {
        if (TextUtils.isEmpty(courseID)) {
            return;
        }
        RequestUtils.courseCollection(courseID, (isCollect ? "sc" : "qx"), new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String s) {
                if (baseRespBean != null) {
                    ToastUtils.showToastPass(baseRespBean.getMsg());
                }
                //这里全部刷新
                EventBus.getDefault().post(new ListDateChangeEvent(ListDateChangeEvent.CHILD_COURSECOLLECT_REFRESH_PAGE, isCollect ? 1 : 0, courseID));
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Builds videoPlayList and courseMediaList from the download records of courseID, mapping
     * section type "1" to media type 1 and anything else to 0. It then finds childCourseID in the
     * audio list. If no item matches, currentAudioPosition keeps its previous value, 0 on first
     * open; if several match, the last one wins. When the query returns null, both lists stay
     * null.
     */
    private void getPlayList() {
        //获取当前缓存列表，
        VideoDownloadDpHelper videoDownloadDpHelper = VideoDownloadDpHelper.getInstance(this);
        if (videoDownloadDpHelper != null && !TextUtils.isEmpty(courseID)) {
            List<MyVideoListBean> myVideoListBeans = videoDownloadDpHelper.queryAllDownloadEdList(courseID);
            if (myVideoListBeans != null) {
                videoPlayList = new CopyOnWriteArrayList<>();
                courseMediaList = new CopyOnWriteArrayList<>();
                for (int i = 0; i < myVideoListBeans.size(); i++) {
                    MyVideoListBean videoListBean = myVideoListBeans.get(i);
                    videoPlayList.add(new CoursePlayListInfoBean(videoListBean.getName(), courseID, videoListBean.getId(), "1".equals(videoListBean.getSectiontype()) ? 1 : 0, coursePrice, videoListBean.getIs_play()));
                    if ("1".equals(videoListBean.getSectiontype())) {
                        courseMediaList.add(new CoursePlayListInfoBean(videoListBean.getName(), courseID, videoListBean.getId(), "1".equals(videoListBean.getSectiontype()) ? 1 : 0, coursePrice, videoListBean.getIs_play()));
                    }
                }
                for (int i = 0; i < courseMediaList.size(); i++) {
                    CoursePlayListInfoBean bean = courseMediaList.get(i);
                    if (TextUtils.equals(childCourseID, bean.getPlayID())) {
                        currentAudioPosition = i;
                        LogUtils.D(TAG, "currentAudioPosition=11=" + currentAudioPosition);
                    }
                }
                LogUtils.D(TAG, "getPlayList=11=" + courseMediaList);
            }
        }
    }

    /**
     * Skips an empty id or a time of 0 or less. The milliseconds are formatted by
     * DateUtils.formatDateOnlyMs and the request is skipped if that gives an empty string. A
     * response posts the learn-time refresh event, and a failure is ignored.
     */
    private void getPlayTimeToServer(String childCourseID, long watchTime) {
        if (TextUtils.isEmpty(childCourseID) || watchTime <= 0) {
            return;
        }
        String playTime = DateUtils.formatDateOnlyMs(watchTime);
        if (TextUtils.isEmpty(playTime)) {
            return;
        }
        RequestUtils.getCoursePlayTimeToServer(childCourseID, playTime, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String s) {
                //这里刷新列表
                EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.LEARNTIME_COURSE_REFRESH_PAGE));
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Wires the playlist, seek bar and comment list, defines the player callbacks, and finally
     * starts the local path from the Intent; initView must run first because this needs
     * localMediaplayer and netWorkUtil.
     */
    private void initListener() {
        rlPlayList.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The sheet receives the list's string form and returns a position into
                // videoPlayList.
                if (activity != null && !activity.isDestroyed() && videoPlayList != null && !videoPlayList.isEmpty()) {
                    isNeedPause = false;
                    Intent intent = new Intent(activity, CoursePlayListSheetDiaLogActivity.class);
                    intent.putExtra("videoPlayName", getStringText(tvVideoCourseTitle));
                    intent.putExtra("videoPlayList", videoPlayList.toString());
                    intent.putExtra("pageType", "download");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The result is matched in onActivityResult by its result code, not by this
                    // request code.
                    startActivityForResult(intent, 500);
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The once-a-second updates from processHandler also fire
                // this callback and must not seek the player back.
                if (fromUser) {
                    //seekTo
                    if (localMediaplayer != null) {
                        // Progress is in milliseconds because processHandler sets the maximum to
                        // the track duration.
                        localMediaplayer.seekTo(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //评论区域点击事件
        lvCourseComment.setOnItemClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(AdapterView<?> parent, View view, final int position, long id) {
                final ViewGroup commentItemLayout = (ViewGroup) view;
                if (!netWorkUtil.isNetWorkAvailable()) {
                    ToastUtils.showToastPass1("网络开小差了");
                    return;
                }
                //子评论区域布局
                for (int i = 0; i < commentItemLayout.getChildCount(); i++) {
                    View commentChild = commentItemLayout.getChildAt(i);
                    if (commentChild.getId() == R.id.ll_comment_like) {
                        final CourseDetailCommentListRespBean.DataBean dataBean = commentDataBeans.get(position);
                        // The operation follows the stored like state: not liked (0) sends "sc",
                        // liked sends "qx".
                        commentOperation = (dataBean.getIs_like() == 0) ? "sc" : "qx";
                        final ViewGroup likeLayout = (ViewGroup) commentChild;
                        RequestUtils.operationChildCourseCommentLike(dataBean.getId(), commentOperation, new OkHttpRequestListener() {
                            @Override
                            public void onResponse(Call call, BaseRespBean baseRespBean, String s) {
                                // The server message text decides the new like state stored in the
                                // bean.
                                if ("点赞成功".equals(baseRespBean.getMsg())) {
                                    commentOperation = "qx";
                                    dataBean.setIs_like(1);
                                } else if ("取消成功".equals(baseRespBean.getMsg())) {
                                    commentOperation = "sc";
                                    dataBean.setIs_like(0);
                                }
                                //刷新界面
                                for (int i = 0; i < likeLayout.getChildCount(); i++) {
                                    View childAt = likeLayout.getChildAt(i);
                                    if (childAt.getId() == R.id.iv_description_like) {
                                        ImageView imageView = (ImageView) childAt;
                                        if ("sc".equals(commentOperation)) {
                                            imageView.setImageResource(R.mipmap.icon_good_gray);
                                        } else {
                                            imageView.setImageResource(R.mipmap.icon_good_press);
                                        }
                                    } else if (childAt.getId() == R.id.tv_like_count) {
                                        TextView textView = (TextView) childAt;
                                        if ("sc".equals(commentOperation)) {
                                            int likeCount = Integer.parseInt(getStringText(textView));
                                            textView.setText((likeCount - 1) + "");
                                            textView.setTextColor(Color.parseColor("#C9C9C9"));
                                        } else {
                                            int likeCount = Integer.parseInt(getStringText(textView));
                                            textView.setText((likeCount + 1) + "");
                                            textView.setTextColor(Color.parseColor("#FF4400"));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(Call call, Exception e) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        // Callbacks from MusicPlayer. onPrepare reapplies the stored speed, onStarted starts the
        // sync loop, and onComplate handles the sleep timer and auto-advance.
        musicPlayerListener = new MusicPlayerListener() {
            @Override
            public void onPrepare() {
                if (localMediaplayer.getMediaPlayer() != null) {
                    setPlayerSpeed(localMediaplayer.getMediaPlayer(), currentSpeed);
                }
            }

            @Override
            public void onStarted() {
                processHandler.sendEmptyMessage(1);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onComplate() {
                LogUtils.D(TAG, "next=onComplate==" + currentAudioPosition + "----" + String.valueOf(courseMediaList));
                // With no audio list, nothing happens on completion, not even the icon change.
                if (courseMediaList == null || courseMediaList.isEmpty()) {//不存在播放下一条
                } else {
                    if (processHandler != null) {
                        processHandler.removeMessages(1);
                        processHandler.sendEmptyMessage(2);
                    }
                    boolean isBreak = false;
                    // Mode 1 stops after the current track. stopPlayer(true) also resets the mode
                    // and the counter.
                    if (timerFinishType == 1) {
                        stopPlayer(true);
                        isBreak = true;
                    } else if (timerFinishType == 2) {
                        if (currentTimerPosiiton == 2) {
                            stopPlayer(true);
                            isBreak = true;
                        }
                    } else if (timerFinishType == 3) {
                        if (currentTimerPosiiton == 3) {
                            stopPlayer(true);
                            isBreak = true;
                        }
                    }
                    // The counter rises on each completion whatever the mode; choosing a
                    // track-count option resets it to 1.
                    currentTimerPosiiton++;
                    if (isBreak) {
                        return;
                    }
                    // At the last track playback stays stopped; the list does not wrap around.
                    if (currentAudioPosition < courseMediaList.size() - 1) {//当前下标位置小于音频长度
                        currentAudioPosition++;
                        LogUtils.D(TAG, "next=" + currentAudioPosition + "----" + String.valueOf(courseMediaList));
                        playNext();
                    }
                }
            }

            @Override
            public void onSeekToComplate(Long amount) {
            }
        };
        String videoPath = VideoPath;
        initPlayer(false, videoPath, courseImageUrl);
    }

    /**
     * isPlayerModel false loads the path right away, as on first open. When true, the path is only
     * reloaded if the current play status is 3, 6 or 4, or -1 after a playback error. In any other
     * status the new path is not played.
     */
    private void initPlayer(boolean isPlayerModel, String videoPath, String coverUrl) {
        // With no player or an empty path only the cover and title below are updated.
        if (localMediaplayer != null && !TextUtils.isEmpty(videoPath)) {
            if (musicPlayerListener != null) {
                localMediaplayer.setMusicPlayerListener(musicPlayerListener);
            }
            //播放本地内存音频
            if (!isPlayerModel) {
                // First open plays the path straight away.
                localMediaplayer.aotuPlay(videoPath);
            } else {
                if (localMediaplayer.getPlayStatus() == MusicPlayer.STATUS_PLAYING
                        || localMediaplayer.getPlayStatus() == MusicPlayer.STATUS_FINISH
                        || localMediaplayer.getPlayStatus() == MusicPlayer.STATUS_PAUSE) {
                    localMediaplayer.stop();
                    localMediaplayer.reset();
                    localMediaplayer.aotuPlay(videoPath);
                } else if (localMediaplayer.getPlayStatus() == MusicPlayer.STATUS_ERROR) {
                    // onError has already reset the player to idle.
                    localMediaplayer.aotuPlay(videoPath);
                }
            }
            // Restarts the sync loop so the icon and seek bar follow the new track.
            if (processHandler != null) {
                processHandler.removeMessages(1);
                processHandler.sendEmptyMessage(1);
            }
            // Offline, the description, comments, share links, media URLs and pay flags are
            // cleared, so share, video and download fall back to their no-network or no-data
            // messages.
            if (!netWorkUtil.isNetWorkAvailable()) {
                initWebView("");
                lvCourseComment.setAdapter(new MyDescriptionCommentAdapter(activity, new CopyOnWriteArrayList<BaseBean>(), null));
                shareUrl = "";
                otherShareUrl = "";

                tvReadCount.setText("");
                videoUrl = "";
                courseMediaUrl = "";
                controller.isNoPay = false;
                controller.isNoTryPay = false;
            } else {
                // Online, the lesson detail is requested with a loading dialog to refresh the
                // text, links and pay state.
                initAudioData(true, null);
            }
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoaderUtils.showImageForGlide(this, coverUrl, ivMusicPic);
        }
        if (!TextUtils.isEmpty(childCourseName) && tvVideoCourseTitle != null) {
            tvVideoCourseTitle.setText(childCourseName);
        }
    }


    private void initTitmer(final long timer) {
        // Each call creates its own Timer and cancels the one before it. isNeedWatchTitmer also
        // stops it, on the first tick after a failed or unsuccessful response.
        if (watchTimer != null) {
            watchTimer.cancel();
        }
        final Timer watchOnLinetimer = new Timer();
        watchTimer = watchOnLinetimer;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtils.D(TAG, "initTitmer , result=" + isNeedWatchTitmer + "timer=" + timer);
                if (isNeedWatchTitmer) {
                    intergalTask();
                } else {
                    watchOnLinetimer.cancel();
                }
            }
        };
        //首次延迟与执行间隔均为 timer 秒
        watchOnLinetimer.schedule(timerTask, timer * 1000, timer * 1000);
    }

    /**
     * Sends the "watch" task. The outcome sets isNeedWatchTitmer, which the next timer tick reads
     * to continue or cancel.
     */
    private void intergalTask() {
        RequestUtils.intergalTaskData("watch", new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String s) {
                if (baseRespBean == null || !baseRespBean.isRequestSuccess()) {
                    isNeedWatchTitmer = false;
                } else {
                    isNeedWatchTitmer = true;
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                isNeedWatchTitmer = false;
            }
        });
    }

    private void killApp() {
        if (MyApplication.getInstance() != null) {
            BaseApplication.appManager.finishAllActivity();
        }
    }

    /**
     * Loads the item at currentAudioPosition, so callers must keep the index within
     * courseMediaList. The local file is looked up by course id and lesson name.
     */
    private void playNext() {
        CoursePlayListInfoBean bean = courseMediaList.get(currentAudioPosition);
        if (bean == null) {
            return;
        }
        LogUtils.D(TAG, "next=" + currentAudioPosition + "----" + bean);
        childCourseID = bean.getPlayID();
        childCourseName = bean.getPlayName();
        if (seekBar != null && seekBar.getProgress() >= 5000L) {
            audioPlayFinish = false;
        }
        String videoPath = MediaFileUtils.queryMediaPath(courseID, bean.getPlayName());
        switch (bean.getMediaType()) {
            case 0:
                Intent intent = new Intent();
                intent.setClass(this, VideoPlayerActivity.class);
                intent.putExtra("VideoPath", videoPath);
                intent.putExtra("name", bean.getPlayName());
                startActivity(intent);
                break;
            case 1:
                // A new lesson starts on comment page 1 with no carried-over position;
                // initPlayer(true) replaces the track and comments reload for the new
                // childCourseID when online.
                page = 1;
                playTimer = 0;
                initPlayer(true, videoPath, bean.getCover());
                if (netWorkUtil.isNetWorkAvailable()) {
                    initCommentsData();
                }
                break;
        }
        // If the playlist sheet is on top, its initData is called so it reflects the new lesson.
        Activity activity = BaseApplication.appManager.currentActivity();
        if (activity instanceof CoursePlayListSheetDiaLogActivity && !activity.isDestroyed()) {
            ((CoursePlayListSheetDiaLogActivity) activity).initData();
        }
    }

    /**
     * 设置倍速
     *
     */
    private void setPlayerSpeed(MediaPlayer mediaPlayer, float speed) {
        // A null player or a speed of 0 or less is ignored. Otherwise the speed is stored first,
        // so it is kept on any API level even where PlaybackParams cannot be set.
        if (mediaPlayer == null) {
            return;
        }
        if (speed <= 0) {
            return;
        }
        currentSpeed = speed;
        //设置Speen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                boolean isPlaying = mediaPlayer.isPlaying();
                if (isPlaying) {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                } else {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                    mediaPlayer.pause();
                    mediaPlayer.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the share payload from the lesson title, a fixed description, both links and
     * courseDoctorImgUrl. A JSONException is logged and the dialog still opens with whatever
     * fields were set.
     */
    private void share(String shareUrl, String otherShareUrl) {
        JSONObject obj = new JSONObject();
        try {
            String url = AssetsH5Url.JEEMOO_TEST_URL + "course/detail?id=" + courseID + "&type=APP";
            obj.put("title", getStringText(tvVideoCourseTitle));
            obj.put("desc", "听医学就在知课");
            obj.put("shareLink", shareUrl);
            obj.put("otherLink", otherShareUrl);
            obj.put("imageUrl", this.courseDoctorImgUrl);
            obj.put("msgtype","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.D(TAG, "showNewShareDialog=share==audio===" + obj);
        DialogUtils.showNewShareDialog(false, activity, obj, "sectionDetails", new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean bean) {

            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean bean) {

            }
        });
    }

    /**
     * Pauses the player, ends the sync loop and shows the play icon. With isStopTimer true it also
     * clears the track-count mode; the seconds countdown on handlerTime is left running.
     */
    private void stopPlayer(boolean isStopTimer) {
        if (localMediaplayer != null) {
            if (localMediaplayer.isPlaying()) {
                localMediaplayer.pause();
            } else {
                localMediaplayer.pause();
            }
            if (processHandler != null) {
                processHandler.removeMessages(1);//取消延迟同步
                processHandler.sendEmptyMessage(2);
            }
            if (isStopTimer) {
                timerFinishType = 0;
                currentTimerPosiiton = 0;
            }
        }
    }

    /**
     * Back and the left arrow both come through here. Fullscreen video is left first, then the
     * embedded video is closed and its position handed to the local player. Only after that is
     * the screen really finished.
     */
    @Override
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.O)
    public void finish() {
        if (ijkVideoView.isFullScreen()) {
            // Portrait is requested before fullscreen is left, and the audio page scrolls back to
            // the top.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ijkVideoView.stopFullScreen();
            scrollViewAudio.scrollTo(0, 0);
        } else if (rlShowVideoPlay.getVisibility() == View.VISIBLE) {
            rlShowVideoPlay.setVisibility(View.GONE);
            ijkVideoView.pause();
            long currentPosition = ijkVideoView.getCurrentPosition();
            // The video position goes to localMediaplayer, which plays the audio of this screen.
            localMediaplayer.seekTo((int) currentPosition);
            scrollViewAudio.scrollTo(0, 0);
        } else {
            // Example: with video in fullscreen, the first back leaves fullscreen, the second
            // closes the panel, and the third leaves the screen.
            super.finish();
            LogUtils.D(TAG, "finish....");
            overridePendingTransition(0, 0);
        }
    }

    @Override
    @NonNull
    public String getStringText(TextView textView) {
        if (textView != null) {
            return textView.getText().toString().trim();
        } else {
            return "";
        }
    }

    /**
     * Loads the lesson detail for childCourseID. isGetDataFromRequest controls the loading dialog,
     * and type "share" opens the share dialog once the links arrive. A response of another type is
     * ignored, and a failure only closes the dialog.
     */
    public void initAudioData(boolean isGetDataFromRequest, final String type) {
        audioPlayFinish = false;
        if (isGetDataFromRequest) {
            DialogUtils.showDialog(this, "数据加载中...", true);
        }
        RequestUtils.getCourseDetailChildDetailList(subjectID == null ? "" : subjectID, courseID, childCourseID, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String s) {
                DialogUtils.dismissDialog();
                if (baseRespBean instanceof CourseVideoListRespBean) {
                    CourseVideoListRespBean bean = (CourseVideoListRespBean) baseRespBean;
                    CourseVideoListRespBean.DataBean data = bean.getData();
                    CourseVideoListRespBean.DataBean.InfoBean info = data.getInfo();
                    childCourseName = info.getName();
                    courseDoctorImgUrl = info.getCover();
                    videoUrl = info.getVideo_url();
                    courseMediaUrl = info.getAudio_url();
                    shareUrl = info.getShare_url();
                    otherShareUrl = info.getOther_share();
                    LogUtils.D(TAG, "详情----" + info.getContent_url());
                    if (TextUtils.equals("share", type)) {
                        share(shareUrl, otherShareUrl);
                    }
                    rlDescriptionComment.setVisibility(View.VISIBLE);
                    thumbImageUrl = info.getCover();
                    try_num = Integer.parseInt(info.getTry_num());
                    // A lesson counts as unpaid when it is not bought and the user is not VIP. The
                    // same flags go to the controller and to the static BaseMusicService fields,
                    // which the answer button reads.
                    controller.isNoPay = (info.getIs_buy() == 0) && !DeviceDataShare.getInstance().isVip();
                    controller.isNoTryPay = (info.getIs_try() == 0);

                    controller.setOnTryLookTimer(activity);

                    BaseMusicService.try_num = Integer.parseInt(info.getTry_num());
                    BaseMusicService.isNoPay = (info.getIs_buy() == 0) && !DeviceDataShare.getInstance().isVip();
                    if (!controller.isNoPay) {
                        tvDescriptionComment.setVisibility(View.VISIBLE);
                        tvVip.setVisibility(View.GONE);
                    } else {
                        tvDescriptionComment.setVisibility(View.GONE);
                        tvVip.setVisibility(View.VISIBLE);
                    }
                    BaseMusicService.isNoTryPay = info.getIs_try() == 0;
                    if (activity != null && !activity.isDestroyed()) {
                        // Resizes ivMusicPic to the device width once the cover loads. The cast
                        // expects Glide to deliver a BitmapDrawable.
                        Glide.with(activity)
                                .load(thumbImageUrl)
                                .apply(new RequestOptions()
                                        .skipMemoryCache(true)
                                        .dontAnimate())
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        //按屏幕宽度重设封面尺寸
                                        Bitmap bitmap = ((BitmapDrawable) (drawable)).getBitmap();
                                        float deviceWidth = DeviceUtils.deviceWidth(activity);
                                        DeviceUtils.resetImageViewSize(bitmap, deviceWidth, ivMusicPic, (float) (deviceWidth / 1.3392857142857142));
                                    }
                                });
                    }
                    tvVideoCourseTitle.setText(childCourseName);
                    tvReadCount.setText(info.getRead() + "人学习过");
                    // The description page gets is_buy=1 or is_buy=0 appended according to the pay
                    // flag, so it assumes the content URL already has a query string.
                    if (!TextUtils.isEmpty(info.getContent_url())) {
                        if (!controller.isNoPay) {
                            initWebView(info.getContent_url() + "&is_buy=1");
                        } else {
                            initWebView(info.getContent_url() + "&is_buy=0");
                        }
                    }
                    // This second load runs only while AppManager has a MainActivity instance.
                    final MainActivity mainActivity = (MainActivity) AppManager.getActivity(MainActivity.class);
                    if (mainActivity != null && activity != null && !activity.isDestroyed()) {
                        Glide.with(activity)
                                .load(courseDoctorImgUrl)
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.img_default_square)
                                        .skipMemoryCache(false)
                                        .dontAnimate()
                                        .error(R.mipmap.img_default_square))
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                        if (mainActivity.notificationUtil != null) {
                                            ((BitmapDrawable) (drawable)).getBitmap();
                                        }
                                    }
                                });
                    }
                    LogUtils.D(TAG, "任务时长==" + data.getWatch_task());
                    // A positive watch_task (re)starts the watch timer with that many seconds.
                    if (data != null && data.getWatch_task() > 0) {
                        initTitmer(data.getWatch_task());
                    }
                    ivDescriptionExam.setVisibility(info.getIs_exam() == 1 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
            }
        });
    }

    /**
     * Requests one page of comments for childCourseID. page is post-incremented, so the first call
     * sends "1" and leaves page at 2. A non-empty result replaces the adapter with that page; an
     * empty page leaves the previous list shown.
     */
    public void initCommentsData() {
        DialogUtils.showDialog(activity);
        RequestUtils.getChildCourseDetailCommentList(childCourseID, (page++) + "", "", new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String s) {
                if (baseRespBean instanceof CourseDetailCommentListRespBean) {
                    CourseDetailCommentListRespBean courseDetailCommentListRespBean = (CourseDetailCommentListRespBean) baseRespBean;
                    if (courseDetailCommentListRespBean != null && courseDetailCommentListRespBean.getData() != null && !courseDetailCommentListRespBean.getData().isEmpty()) {
                        commentDataBeans = courseDetailCommentListRespBean.getData();
                        List<BaseBean> data = new ArrayList<>();
                        for (int i = 0; i < commentDataBeans.size(); i++) {
                            data.add(commentDataBeans.get(i));
                        }
                        lvCourseComment.setAdapter(new MyDescriptionCommentAdapter(activity, data, null));
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    @Override
    public void initView() {
        tvTitle.setText("音频课程");
        ivRight.setImageResource(R.mipmap.icon_course_share);
        ivBuyMoney.setColorFilter(Color.WHITE);
        //提示
        llIsTryLook.setVisibility(View.GONE);
        //准备播放
        ijkVideoView.isAudioMode = true;
        // The video view is sized to the screen width at 16:9 minus 3 px. Example: width 1080
        // gives 1080*9/16 = 607 by integer division, so the height is 604.
        int deviceWidth = DeviceUtils.deviceWidth(activity);
        ViewGroup.LayoutParams layoutParams = ijkVideoView.getLayoutParams();
        layoutParams.width = deviceWidth;
        layoutParams.height = deviceWidth * 9 / 16 - 3;
        ijkVideoView.setLayoutParams(layoutParams);
        //去掉进度条内边距和滑块偏移
        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setThumbOffset(0);
        BaseMusicService.isShowTryAlert = false;
        //初始化本地播放器
        if (BaseLibActivity.mBindService instanceof MusicService) {
            musicService = (MusicService) BaseLibActivity.mBindService;
        }
        localMediaplayer = new MusicPlayer(this);
        netWorkUtil = new NetWorkUtil(this);
        getPlayList();
        // Detail and comments are requested only when the network is up.
        if (netWorkUtil.isNetWorkAvailable()) {
            initAudioData(true, null);
            initCommentsData();
        }
    }

    /**
     * Loads url into mWebView and stores the JS bridge. An empty url is passed when offline, and
     * any exception is logged.
     */
    public void initWebView(String url) {
        try {
            WebViewConfig webViewConfig = new WebViewConfig();
            LogUtils.D(TAG, "url=" + url);
            activity.jsInterchangeAndroidHelper = webViewConfig.initWebView(activity.mWebView, progressBar, activity, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            //处理播放列表的选择结果
            if (resultCode == ForResultCode.VIDEO_PLAY_TYPE) {
                int position = data.getIntExtra("onClickPlayPosition", 0);
                BaseBean baseBean = videoPlayList.get(position);
                if (baseBean instanceof CoursePlayListInfoBean) {
                    CoursePlayListInfoBean bean = (CoursePlayListInfoBean) baseBean;
                    // More than 5000 ms of the old lesson is reported before childCourseID changes
                    // to the picked one.
                    if (seekBar != null && seekBar.getProgress() >= 5000L) {
                        getPlayTimeToServer(childCourseID, (long) seekBar.getProgress());
                    }
                    //更换播放位置
                    childCourseID = bean.getPlayID();
                    childCourseName = bean.getPlayName();
                    String videoPath = MediaFileUtils.queryMediaPath(courseID, bean.getPlayName());
                    switch (bean.getMediaType()) {
                        // A video item opens VideoPlayerActivity on its local file; the audio
                        // keeps its state.
                        case 0:
                            LogUtils.D(TAG, "播放==" + bean.getPlayName() + "---" + bean.getMediaType() + "\n" + videoPath);
                            Intent intent = new Intent();
                            intent.setClass(this, VideoPlayerActivity.class);
                            intent.putExtra("VideoPath", videoPath);
                            intent.putExtra("name", bean.getPlayName());
                            startActivity(intent);
                            break;
                        case 1:
                            page = 1;
                            playTimer = 0;
                            // The picked item's index in the audio list is found, so previous and
                            // next continue from it.
                            for (int i = 0; i < courseMediaList.size(); i++) {
                                CoursePlayListInfoBean infoBean = courseMediaList.get(i);
                                if (TextUtils.equals(childCourseID, infoBean.getPlayID())) {
                                    currentAudioPosition = i;
                                }
                            }
                            initPlayer(true, videoPath, bean.getCover());
                            if (netWorkUtil.isNetWorkAvailable()) {
                                initCommentsData();
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The video view handles back first, for example to leave fullscreen.
        if (ijkVideoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursecomment_local);
        ButterKnife.bind(this);
        activity = this;
        //获取课程信息
        Intent intent = getIntent();
        subjectID = intent.getStringExtra("subjectID");
        courseName = intent.getStringExtra("courseName");
        courseDesc = intent.getStringExtra("courseDesc");
        courseID = intent.getStringExtra("courseID");
        courseImageUrl = intent.getStringExtra("courseImageUrl");
        readPlayerTimer = intent.getLongExtra("readPlayerTimer", 0);
        courseDoctorImgUrl = intent.getStringExtra("courseDoctorImgUrl");
        childCourseID = intent.getStringExtra("childCourseID");
        childCourseName = intent.getStringExtra("childCourseName");
        coursePrice = intent.getStringExtra("coursePrice");
        pageType = intent.getStringExtra("pageType");
        VideoPath = intent.getStringExtra("VideoPath");
        tvCoursePrice.setText(coursePrice);
        if ("0".equals(coursePrice)) {
            tvCoursePrice.setVisibility(View.GONE);
            ivBuyMoney.setVisibility(View.GONE);
            tvBuyTip.setText("免费订阅");
        }
        playTimer = intent.getLongExtra("playTimer", 0);
        controller = new StandardTrySeeVideoController(activity);
        controller.isNoPay = false;
        if (BaseLibActivity.mBindService instanceof MusicService) {
            musicService = (MusicService) BaseLibActivity.mBindService;
        }
        if (musicService != null && musicService.isPlaying()) {
            musicService.pause();
        }
        if (StringUtils.isBlank(courseID) || StringUtils.isBlank(childCourseID)) {
            BaseApplication.appManager.finishActivity(this);
            return;
        }
        initView();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ijkVideoView.release();
        if (handlerTime != null && runnableTime != null) {
            handlerTime.removeCallbacks(runnableTime);
        }
        if (watchTimer != null) {
            watchTimer.cancel();
        }
        if (TextUtils.equals("download", pageType)) {
            try {
                if (localMediaplayer != null) {
                    localMediaplayer.destory();
                }
            } catch (Exception e) {
                LogUtils.E(TAG, "onDestroy==" + (e == null ? "" : e.toString()));
            }

        }
    }

    @Override
    public void onEventMainThread(final InfoChangeEvent event) {
        if (event instanceof PageChangeEvent) {
            PageChangeEvent changeEvent = (PageChangeEvent) event;
            if (changeEvent != null && changeEvent.getType() == 27) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAudioData(true, null);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rlShowVideoPlay.getVisibility() == View.VISIBLE) {
            ijkVideoView.pause();
        }
        if (localMediaplayer != null && isNeedPause) {
            pausedInPause = localMediaplayer.isPlaying();
            localMediaplayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rlShowVideoPlay.getVisibility() == View.VISIBLE) {
            ijkVideoView.resume();
        }
        if (localMediaplayer != null && pausedInPause) {
            localMediaplayer.resume();
        }
        pausedInPause = false;
        isNeedPause = true;
    }

    @Override
    public void onStop() {
        if (!isAppOnForeground()) {
            isActive = false;
        }
        super.onStop();
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_answer, R.id.rl_description_comment, R.id.rl_play_video, R.id.ib_play, R.id.ib_pre, R.id.ib_next, R.id.ib_video_play_exit, R.id.tv_vip, R.id
            .tv_description_comment, R.id.ll_audio_speed, R.id.ll_audio_timer, R.id.ll_audio_collecte, R.id.ll_audio_download})
    public void onViewClicked(final View view) {
        // Dispatches every click bound by the OnClick annotation.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                if (!netWorkUtil.isNetWorkAvailable()) {
                    ToastUtils.showToastPass1("网络开小差了");
                } else
                    if (TextUtils.isEmpty(shareUrl) && TextUtils.isEmpty(otherShareUrl)) {
                        initAudioData(true, "share");
                    } else {
                        share(shareUrl, otherShareUrl);
                    }
                break;
            case R.id.iv_answer://问答
                if (!netWorkUtil.isNetWorkAvailable()) {
                    ToastUtils.showToastPass1("网络开小差了");
                    return;
                }
                // Reads the static pay flag written by initAudioData.
                if (BaseMusicService.isNoPay) {
                    ToastUtils.showToastPass("请先购买VIP");
                } else {
                    Intent intent1 = new Intent(activity, AnswerActivity.class);
                    intent1.putExtra("courseID", courseID);
                    intent1.putExtra("childCourseID", childCourseID);
                    intent1.putExtra("childCourseName", childCourseName);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_description_comment://更多评论
                // The comment screen is opened with audio left playing.
                isNeedPause = false;
                Intent intent1 = new Intent();
                intent1.setClass(activity, FeedBackActivity.class);
                intent1.putExtra("titleName", "课程评论");
                intent1.putExtra("courseID", childCourseID);
                intent1.putExtra("isChildCourse", true);
                startActivity(intent1);
                break;
            case R.id.rl_play_video://视频播放
                if (!netWorkUtil.isNetWorkAvailable()) {
                    ToastUtils.showToastPass1("网络开小差了");
                    return;
                }
                if (StringUtils.isBlank(videoUrl)) {
                    ToastUtils.showToastPass("暂无视频资源");
                    return;
                }
                // A URL without the substring "com/" splits into one part and is treated as having
                // no video.
                String[] strings = videoUrl.split("com/");
                if (strings.length < 2) {
                    ToastUtils.showToastPass("暂无视频资源");
                    return;
                }
                isFirstLoadVideo = true;
                rlShowVideoPlay.setVisibility(View.VISIBLE);
                controller.try_num = try_num;
                controller.llIsTryLook.setVisibility(View.GONE);
                // Pauses the audio and shows the play icon so both players do not run together.
                if (localMediaplayer != null && localMediaplayer.isPlaying()) {
                    localMediaplayer.pause();
                    if (processHandler != null) {
                        processHandler.removeMessages(1);
                        processHandler.sendEmptyMessage(2);
                    }
                }
                controller.setOnTryLookTimer(activity);
                ijkVideoView.setUrl(videoUrl);
                controller.setTitle(childCourseName);
                ijkVideoView.setVideoController(controller);
                ijkVideoView.setAutoRotate(true);//视频旋转
                ijkVideoView.start();
                // Starts the video at the audio position; the state listener repeats the seek once
                // the video is prepared.
                playTimer = localMediaplayer.getCurrentPosition();
                ijkVideoView.seekTo(playTimer);
                ijkVideoView.setScreenScale(1);
                this.courseDoctorImgUrl = thumbImageUrl;
                ijkVideoView.addOnVideoViewStateChangeListener(onVideoViewStateChangeListener);
                break;
            case R.id.ib_play://播和暂停
                try {
                    if (localMediaplayer != null) {
                        if (localMediaplayer.isPlaying()) {
                            // stopPlayer(false) keeps any track-count sleep mode.
                            stopPlayer(false);
                        } else {
                            localMediaplayer.resume();
                        }
                    }
                    BaseMusicService.isShowTryAlert = false;
                } catch (Exception e) {
                    LogUtils.D(TAG, "ib_play , e=" + e.getMessage());
                }
                break;
            case R.id.ib_pre://前一个
                // At index 0 only a toast is shown; otherwise the previous audio item is played.
                if (courseMediaList == null || courseMediaList.isEmpty()) {
                    ToastUtils.showToastPass1("没有上一个课程信息");
                } else if (currentAudioPosition == 0) {
                    ToastUtils.showToastPass1("已经是第一个了哦");
                } else {
                    currentAudioPosition--;
                    playNext();
                    audioPlayFinish = false;
                }
                break;
            case R.id.ib_next://后一个
                if (courseMediaList == null || courseMediaList.isEmpty()) {
                    ToastUtils.showToastPass1("没有下一个课程信息");
                } else if (currentAudioPosition < courseMediaList.size() - 1) {//当前下标位置小于音频长度
                    currentAudioPosition++;
                    LogUtils.D(TAG, "next=" + currentAudioPosition + "----" + String.valueOf(courseMediaList));
                    playNext();
                } else {
                    ToastUtils.showToastPass1("已经到达最后一个了哦");
                }
                break;
            // The same hand-off as in finish(): the video position goes to the local player
            // before the video panel is hidden.
            case R.id.ib_video_play_exit:
                // When ijkVideoView is null, the position stays 0 and the audio is sent back to
                // the start.
                long currentPosition = 0;
                if (ijkVideoView != null) {
                    currentPosition = ijkVideoView.getCurrentPosition();
                }
                localMediaplayer.seekTo((int) currentPosition);
                rlShowVideoPlay.setVisibility(View.GONE);
                ijkVideoView.pause();
                // Stops this activity from receiving try-see limit callbacks while the panel is
                // hidden.
                controller.setOnTryLookTimer(null);
                break;
            case R.id.tv_vip:
                VipBuyActivity.startActivity(activity);
                break;
            case R.id.ll_audio_speed://倍速
                if (speedDialog == null) {
                    speedDialog = new AudioSpeedDialog();
                }
                speedDialog.showSpeedDialog(this);
                // The dialog marks the stored speed, which the next prepared track keeps unless
                // another item is picked.
                speedDialog.setCurrentSpeedForList(currentSpeed);
                // A tap on an item comes back to this activity's onItemViewClick.
                speedDialog.setSpeedListItem(this);
                break;
            case R.id.ll_audio_timer://定时
                if (timerDialog == null) {
                    timerDialog = new AudioTimerDialog();
                }
                // The option list is built once and then reused from the dialog. The two- and
                // three-track options get a different title and a false last argument when
                // courseMediaList has fewer items, and neither option is added when that list is
                // null.
                List<AudioSpeedBean> dataList = timerDialog.getDataList();
                if (dataList == null || dataList.isEmpty()) {
                    dataList = new CopyOnWriteArrayList<>();
                    dataList.add(new AudioSpeedBean("15分钟", false, true));
                    dataList.add(new AudioSpeedBean("30分钟", false, true));
                    dataList.add(new AudioSpeedBean("60分钟", false, true));
                    dataList.add(new AudioSpeedBean("播放当前", false, true));//条数
                    if (courseMediaList != null) {
                        if (courseMediaList.size() >= 2) {
                            dataList.add(new AudioSpeedBean("播放2条", false, true));//条数
                        } else {
                            dataList.add(new AudioSpeedBean("播放2条(不足)", false, false));//条数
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
                timerDialog.setSpeedListItem(new OnItemViewClickListener<AudioSpeedBean>() {
                    @Override
                    public void onItemViewClick(View view, int position, AudioSpeedBean data) {
                        // Only items whose isEnable() is true act. Each minute option switches to
                        // mode 0, zeroes the count, sets the target in seconds and starts the
                        // countdown after one second. Each track option cancels the countdown.
                        if (data != null && data.isEnable()) {
                            if (TextUtils.equals("15分钟", data.getTitle())) {
                                timerFinishType = 0;
                                handlerTime.removeCallbacks(runnableTime);
                                timingClose = 0;
                                timingFinish = 900;
                                handlerTime.postDelayed(runnableTime, 1000);
                            } else if (TextUtils.equals("30分钟", data.getTitle())) {
                                timerFinishType = 0;
                                handlerTime.removeCallbacks(runnableTime);
                                timingClose = 0;
                                timingFinish = 1800;
                                handlerTime.postDelayed(runnableTime, 1000);
                            } else if (TextUtils.equals("60分钟", data.getTitle())) {
                                timerFinishType = 0;
                                handlerTime.removeCallbacks(runnableTime);
                                timingClose = 0;
                                timingFinish = 3600;
                                handlerTime.postDelayed(runnableTime, 1000);
                            } else if (data.getTitle().contains("播放当前")) {
                                timerFinishType = 1;
                                handlerTime.removeCallbacks(runnableTime);
                            } else if (data.getTitle().contains("播放2条")) {
                                timerFinishType = 2;
                                handlerTime.removeCallbacks(runnableTime);
                                currentTimerPosiiton = 1;
                            } else if (data.getTitle().contains("播放3条")) {
                                timerFinishType = 3;
                                handlerTime.removeCallbacks(runnableTime);
                                currentTimerPosiiton = 1;
                            } else if (TextUtils.equals("关闭定时器", data.getTitle())) {
                                timerFinishType = 0;
                                currentTimerPosiiton = 0;
                                handlerTime.removeCallbacks(runnableTime);
                            }
                            LogUtils.D(TAG, "onItemViewClick==定时=" + data.getTitle() + "====" + data.isEnable());
                            if (timerDialog != null) {
                                timerDialog.setCurrentSpeedForList(data.getTitle());
                            }
                        }
                    }
                });
                break;
            case R.id.ll_audio_collecte://收藏
                if (!netWorkUtil.isNetWorkAvailable()) {
                    ToastUtils.showToastPass1("网络开小差了");
                    return;
                }
                // The icon flips at once and the request runs in the background.
                if (ivCollection.isSelected()) {
                    courseCollection(childCourseID, false);//取消
                    ivCollection.setSelected(false);
                    ivCollection.setImageResource(R.drawable.collection_cancel);
                } else {
                    courseCollection(childCourseID, true);//收藏
                    ivCollection.setSelected(true);
                    ivCollection.setImageResource(R.drawable.collection_select);
                }
                break;
            case R.id.ll_audio_download://下载
                // The checks run in order: already downloaded, not paid, storage permission, then
                // an audio URL from the detail.
                if (TextUtils.equals("download", pageType)) {
                    ToastUtils.showToastPass1("已缓存该课程无需重复缓存");
                    return;
                }
                if (controller.isNoPay) {
                    ToastUtils.showToastPass("请先购买VIP");
                    return;
                }
                if (!PermissionCheckUtils.checkStorePermission(this)) {
                    return;
                }
                if (StringUtils.isEmpty(courseMediaUrl)) {
                    ToastUtils.showToast("缺少缓存数据，请稍后再试");
                    return;
                }
                // Describes the current lesson as an audio item (media type 1) under its course
                // for the downloader.
                CoursePlayListInfoBean bean = new CoursePlayListInfoBean();
                bean.setPlayUrl(courseMediaUrl);//媒体链接
                bean.setPlayName(getStringText(tvVideoCourseTitle) + "");
                bean.setCover(courseDoctorImgUrl);
                bean.setBigCover(courseImageUrl);
                bean.setPlayID(childCourseID);
                bean.setParentPlayID(courseID);
                bean.setCourseName(courseName);
                bean.setMediaType(1);
                // 删除本地缓存
                MediaFileUtils.deleteLocal(this);//删除已经缓存过的文件
                MediaDownloadUtils.downloadUrl(this, bean);
                break;
        }
    }

    @Override
    public void videoReachLimit(boolean isReachLimit, String time) {
        controller.llIsTryLook.setVisibility(isReachLimit ? View.GONE : View.VISIBLE);
        controller.tvVideoTip.setText(time);
        ijkVideoView.stopFullScreen();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onItemViewClick(View view, int position, AudioSpeedBean data) {
        if (localMediaplayer == null) {
            return;
        }
        if (data.getSpeed() == 0.75f) {
            setPlayerSpeed(localMediaplayer.getMediaPlayer(), 0.75f);
        } else if (data.getSpeed() == 1.0f) {
            setPlayerSpeed(localMediaplayer.getMediaPlayer(), 1.0f);
        } else if (data.getSpeed() == 1.25f) {
            setPlayerSpeed(localMediaplayer.getMediaPlayer(), 1.25f);
        } else if (data.getSpeed() == 1.5f) {
            setPlayerSpeed(localMediaplayer.getMediaPlayer(), 1.5f);
        } else if (data.getSpeed() == 2.0f) {
            setPlayerSpeed(localMediaplayer.getMediaPlayer(), 2.0f);
        } else {
            setPlayerSpeed(localMediaplayer.getMediaPlayer(), 1.0f);
        }
        if (speedDialog != null) {
            speedDialog.setCurrentSpeedForList(data.getSpeed());
        }
    }
}
