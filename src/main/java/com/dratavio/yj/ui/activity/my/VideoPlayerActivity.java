/*
 * Plays one course section's video full screen in landscape, taking the course id, section id, URL
 * and title from the launching intent. initView sizes and starts the IjkVideoView with a
 * StandardSpeedVideoController, and that controller's speed and timed-close buttons call back into
 * this activity through the two listener interfaces. The chosen speed is kept in videoSpeed and
 * applied again whenever playback enters the playing state. The timed-close choice is kept in
 * timingClose, timingFinish and playOverFinish; a one-second runnable or the end of playback then
 * closes every activity. Leaving through the controller's button uploads the current position for
 * the section.
 */
package com.dratavio.yj.ui.activity.my;

import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvanex.config.BaseApplication;
import com.telvanex.util.DateUtils;
import com.telvanex.util.DeviceUtils;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.widget.StandardSpeedVideoController;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class VideoPlayerActivity extends BaseActivity implements StandardSpeedVideoController.OnRightButtonClickListener, StandardSpeedVideoController.OnBackButtonClickListener {
    public VideoPlayerActivity activity;
    public String courseId;
    public String sectionId;
    public String videoPath;
    public String name;

    @BindView(R.id.ivLeft)
    public ImageView ivLeft;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.tvRight)
    public TextView tvRight;
    @BindView(R.id.rlCommonTitle)
    public RelativeLayout rlCommonTitle;
    @BindView(R.id.ijkVideoView)
    public IjkVideoView ijkVideoView;

    public StandardSpeedVideoController controller;

    /**
     * Counts the seconds ticked so far by runnableTime; every timing button resets it to 0, so a
     * new choice starts counting from zero.
     */
    public int timingClose = 0;            //倒计时退出,当前值
    /**
     * Number of one-second ticks before closing: 30, 60 or 90 as set by the timing buttons, and 0
     * until one of them is chosen.
     */
    public int timingFinish = 0;           //倒计时退出,总时间
    /**
     * When true, the play-state listener closes all activities on playback completion; only
     * timingTwoClick sets it to true.
     */
    public boolean playOverFinish = false; //播放完成退出

    /**
     * Last speed picked while playing; onPlayStateChanged applies it again on each entry to
     * STATE_PLAYING, so a pause, resume or restart keeps it.
     */
    public float videoSpeed = 1.0f;    //播放倍速

    public Handler handlerTime = new Handler();
    /**
     * Runs once per second on the main thread through handlerTime: each run adds 1, reposts
     * itself, and when the count reaches timingFinish it stops and closes every activity. With
     * timingFinish 30 and the first post one second after the click, the 30th run, about 30
     * seconds later, does the close.
     */
    public Runnable runnableTime = new Runnable() {
        @Override
        public void run() {
            timingClose = timingClose + 1;
            Log.e("videoHandler", "timingClose====>" + timingClose + "     timingFinish====>" + timingFinish);
            if (timingClose >= timingFinish) {
                handlerTime.removeCallbacks(runnableTime);
                // close all activities
                BaseApplication.appManager.finishAllActivity();
                return;
            }
            handlerTime.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        activity = this;
        ivRight.setVisibility(View.GONE);
        courseId = getIntent().getStringExtra("courseId");
        sectionId = getIntent().getStringExtra("sectionId");
        videoPath = getIntent().getStringExtra("VideoPath");
        name = getIntent().getStringExtra("name");
        // Appending "" turns a missing name into the literal text "null" rather than passing null.
        tvTitle.setText(name + "");

        int deviceWidth = DeviceUtils.deviceWidth(activity);

        if (ijkVideoView != null) {
            // Releases any earlier player state before the view is reconfigured and started again.
            ijkVideoView.release();
            ViewGroup.LayoutParams params = ijkVideoView.getLayoutParams();
            params.width = deviceWidth;
            // Sizes the player to a 16:9 box across the screen width, 3 pixels shorter: a width of
            // 1080 gives 1080*9/16 = 607 by integer division, minus 3 = 604.
            params.height = deviceWidth * 9 / 16 - 3;
            ijkVideoView.setLayoutParams(params);

            // A new controller is made on each initView call, and this activity receives its
            // right-button and back-button callbacks.
            controller = new StandardSpeedVideoController(activity);

            controller.setRightButtonClickListener(this);
            controller.setBackButtonClickListener(this);

            // Hides llIsTryLook when the controller has it; the field is checked for null first.
            if (controller != null && controller.llIsTryLook != null) {
                controller.llIsTryLook.setVisibility(View.GONE);
            }

            // URL and controller are set before start(), which begins playback from that URL.
            ijkVideoView.setUrl(videoPath);
            controller.setTitle(name);
            ijkVideoView.setVideoController(controller);
            ijkVideoView.setAutoRotate(false);
            ijkVideoView.start();
            ijkVideoView.setScreenScale(1);
            // Enters full screen and forces landscape right after start; setAutoRotate(false)
            // above keeps the player from rotating on its own.
            ijkVideoView.startFullScreen();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            ijkVideoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // Completion closes every activity only when the play-over option is on;
                    // otherwise this listener ignores completion.
                    if (IjkVideoView.STATE_PLAYBACK_COMPLETED == playState && playOverFinish) {
                        BaseApplication.appManager.finishAllActivity();
                    }
                    if (playState == IjkVideoView.STATE_PLAYING) {
                        if (ijkVideoView != null) {
                            // Keeps the controller's shown speed and the player's speed in step;
                            // videoSpeed is 1.0 until a speed button is used while playing.
                            controller.setCurrentSpeed(videoSpeed);
                            ijkVideoView.setSpeed(videoSpeed);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ijkVideoView != null) {
            // Playback pauses and resumes with the activity, but the close timer keeps ticking
            // while paused, since only onDestroy or a timing button removes it.
            ijkVideoView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ijkVideoView != null) {
            ijkVideoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer before releasing, so no queued tick runs after the screen is destroyed.
        handlerTime.removeCallbacks(runnableTime);
        if (ijkVideoView != null) {
            ijkVideoView.release();
        }
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // The title bar's back icon only closes the screen and uploads no progress, unlike
                // onButtonClick.
                finish();
                break;
        }
    }

    @Override
    public void onButtonClick(String v) {
        // finish() only schedules closing, so the view can still be read for the position below.
        finish();
        //退出播放页面,上传当前播放时间
        if (!TextUtils.isEmpty(sectionId) && ijkVideoView != null) {
            long currentPosition = ijkVideoView.getCurrentPosition();
            getPlayTimeToServer(sectionId, currentPosition);
        }
    }

    /**
     * 视频播放进度上传
     */
    private void getPlayTimeToServer(String sectionId, long playTime) {
        // Nothing is sent for an empty section or a position of 0 or less, such as leaving before
        // playback advanced.
        if (TextUtils.isEmpty(sectionId) || playTime <= 0) {
            return;
        }
        // The millisecond position becomes text through DateUtils.formatDateOnlyMs; an empty
        // result also cancels the upload.
        String playTimeStr = DateUtils.formatDateOnlyMs(playTime);
        if (TextUtils.isEmpty(playTimeStr)) {
            return;
        }
        RequestUtils.getCoursePlayTimeToServer(sectionId, playTimeStr, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean responseInfo, String sourceJson) {
                // On any server response, posts a refresh event so listening pages reload learning
                // time; failures are ignored.
                EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.LEARNTIME_COURSE_REFRESH_PAGE));
            }

            @Override
            public void onFail(Call call, Exception ex) {

            }
        });
    }

    /******************************************************* 倍速事件    ************************************************************/
    @Override
    public void speedOneClick() {//视频2倍速
        // The click changes speed only while the video plays. Otherwise videoSpeed keeps its old
        // value.
        boolean playing = ijkVideoView.isPlaying();
        Log.e("video", "倍速按钮1是否处于播放状态---------->" + playing);
        if (playing) {
            videoSpeed = 2f;
            ijkVideoView.setSpeed(videoSpeed);
        }
    }

    @Override
    public void speedTwoClick() {//视频1.5倍速
        // Follows the same rule as speedOneClick and acts only while playing; the five buttons set
        // 2, 1.5, 1.25, 1.0 and 0.75.
        if (ijkVideoView.isPlaying()) {
            videoSpeed = 1.5f;
            ijkVideoView.setSpeed(videoSpeed);
        }
    }

    @Override
    public void speedThreeClick() {//视频1.25倍速
        if (ijkVideoView.isPlaying()) {
            videoSpeed = 1.25f;
            ijkVideoView.setSpeed(videoSpeed);
        }
    }

    @Override
    public void speedFourClick() {//视频原倍速
        if (ijkVideoView.isPlaying()) {
            videoSpeed = 1.0f;
            ijkVideoView.setSpeed(videoSpeed);
        }
    }

    @Override
    public void speedFiveClick() {//视频0.75倍速
        if (ijkVideoView.isPlaying()) {
            videoSpeed = .75f;
            ijkVideoView.setSpeed(videoSpeed);
        }
    }
    /******************************************************* 倍速事件    ************************************************************/

    /******************************************************* 定时关闭事件 ************************************************************/
    @Override
    public void timingOneClick() {
        // Turns timed close off by cancelling both the tick loop and the close-on-completion flag.
        timingClose = 0;
        handlerTime.removeCallbacks(runnableTime);
        playOverFinish = false;
    }

    @Override
    public void timingTwoClick() {
        // Switches to close-on-completion; any countdown that is running is cancelled and reset.
        timingClose = 0;
        handlerTime.removeCallbacks(runnableTime);

        playOverFinish = true;
    }

    @Override
    public void timingThreeClick() {
        // Removing first stops two tick loops from running together, which would count twice per
        // second; a 30-tick countdown then starts one second later.
        handlerTime.removeCallbacks(runnableTime);
        timingClose = 0;
        timingFinish = 30;
        handlerTime.postDelayed(runnableTime, 1000);    //1秒执行一次
        playOverFinish = false;
    }

    @Override
    public void timingFourClick() {
        // Same as timingThreeClick but with 60 ticks, about one minute.
        handlerTime.removeCallbacks(runnableTime);
        timingClose = 0;
        timingFinish = 60;
        handlerTime.postDelayed(runnableTime, 1000);    //1秒执行一次
        playOverFinish = false;
    }

    @Override
    public void timingFiveClick() {
        // Same as timingThreeClick but with 90 ticks.
        handlerTime.removeCallbacks(runnableTime);
        timingClose = 0;
        timingFinish = 90;
        handlerTime.postDelayed(runnableTime, 1000);    //1秒执行一次
        playOverFinish = false;
    }
}
