/*
 * Full-width video player screen that plays the one URL passed in its launching Intent. onCreate
 * sets the layout and then calls initView, which builds the controller and sizes the player. It
 * then calls initData, which reads the extras and starts playback. initData uses the controller
 * made in initView, so that order must hold. Playback pauses with the activity and the player is
 * released on destroy, while the back key goes to the player first.
 */
package com.valtaza.yj_anser.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralsavan.widget.StandardTrySeeVideoController;

import com.telvanex.BaseLibActivity;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.StatusBarUtil;
import com.telvanex.util.StringUtils;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.ui.widget.AnswerStandardTrySeeVideoController;

import org.greenrobot.eventbus.EventBus;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class OptionVideoActivity extends BaseLibActivity {
    @BindView(R.id.mPlayerView)
    public IjkVideoView ijkVideoView;

    public StandardTrySeeVideoController controller;

    @Override
    public void initView() {
        // The controller is only created here; initData attaches it to the player after setting
        // its title.
        controller = new AnswerStandardTrySeeVideoController(libActivity, 1);
        controller.isNoPay = false;
        ijkVideoView.isAudioMode = true;
        int width = DeviceUtils.deviceWidth(libActivity);
        ViewGroup.LayoutParams params = ijkVideoView.getLayoutParams();
        params.width = width;
        // The height is the width times 9/16 in integer math, less 3. For a device 1080 px wide,
        // 1080*9/16 = 607, so the height becomes 604.
        params.height = (width * 9 / 16 - 3);
        ijkVideoView.setLayoutParams(params);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String videoUrl = intent.getStringExtra("videoUrl");
        // A missing or blank videoUrl extra shows a toast and closes the screen before any player
        // call, so nothing is started.
        if (StringUtils.isBlank(videoUrl)) {
            ToastUtils.showShortToast(libActivity, "视频地址解析失败!");
            finish();
            return;
        }
        String videoName = intent.getStringExtra("videoName");
        ijkVideoView.setUrl(videoUrl);
        controller.setTitle(videoName);
        ijkVideoView.setVideoController(controller);
        ijkVideoView.setAutoRotate(true);
        ijkVideoView.start();
        ijkVideoView.setScreenScale(1);
    }

    @SuppressLint("InvalidR2Usage")
    @OnClick({R.id.ib_video_play_exit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ib_video_play_exit) {
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_video);
        StatusBarUtil.setStatusBarColor(libActivity, 0xFFFFFFFF);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ijkVideoView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ijkVideoView.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back key first. Only when its onBackPressed returns false does the
        // activity handle the key normally and close.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
