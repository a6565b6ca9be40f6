/*
 * Player controller for answer screens that swaps in its own layout and changes back, click and
 * seek handling. Back first shows the controls while the screen is locked, then leaves fullscreen,
 * and only then falls through to the parent. A play or thumbnail click records the prior playing
 * state, toggles playback and reports the new state together with `fromView` to an optional
 * listener. Dragging the seek bar updates only the time label; any actual seek is left to the
 * parent.
 */
package com.valtaza.yj_anser.ui.widget;

import com.dueeeke.videoplayer.util.PlayerUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import cn.ralsavan.R;
import cn.ralsavan.widget.StandardTrySeeVideoController;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AnswerStandardTrySeeVideoController extends StandardTrySeeVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set once in the constructor and passed unchanged to the play/thumb listener, so the receiver
     * can tell which caller's controller fired.
     */
    public int fromView=0;

    public AnswerStandardTrySeeVideoController(@NonNull Context context,int fromView) {
        super(context);
        this.fromView=fromView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dkplayer_layout_standard_try_see_controller;
    }


    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        super.initView();

    }




    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }



    @Override
    public boolean onBackPressed() {
        // While the controls are locked, back is consumed: the controls are shown with a lock
        // hint, and neither the player nor the Activity reacts.
        if (mIsLocked) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        // scanForActivity can return null when the context is not hosted by an Activity; the
        // parent then handles back.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) {
            return super.onBackPressed();
        }
        // In fullscreen, back forces portrait and exits fullscreen, then returns true so the
        // Activity is not closed by the same press.
        if (mMediaPlayer.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mMediaPlayer.stopFullScreen();
            return true;
        }

        return super.onBackPressed();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fullscreen || viewId == R.id.back) {
            doStartStopFullScreen();

        } else if (viewId == R.id.lock) {
            doLockUnlock();

        }else if (viewId == R.id.iv_play || viewId == R.id.thumb) {
            // Records the state before the toggle: 1 when the player was playing (this click
            // pauses it), 0 when it was not.
            if (mMediaPlayer.isPlaying()) {
                prohibitLifeCycleStatus = 1;
            }else {
                prohibitLifeCycleStatus = 0;
            }
            doPauseResume();

            // isPlaying is read after doPauseResume has run, so the listener gets the state after
            // the click, tagged with fromView.
            if(onIvPlayOrThumbClickListener!=null)
                onIvPlayOrThumbClickListener.statusChange(fromView,mMediaPlayer.isPlaying());
        } else if (viewId == R.id.iv_replay || viewId == R.id.iv_refresh) {
            mMediaPlayer.replay(true);

        }
        // Runs for every click, whichever branch was taken, so analytics sees unmatched view ids
        // too.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //拖动进度条时更新当前时间显示
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores progress changes set by code, so only a user drag rewrites the time label.
        if (!fromUser) {
            return;
        }

        long duration = mMediaPlayer.getDuration();
        // Maps the bar position to milliseconds, multiplying before dividing to keep precision;
        // e.g. duration 120000, progress 250, max 1000 gives 30000.
        long newPosition = (duration * progress) / mVideoProgress.getMax();
        // The layout may lack a current-time view, so the label is updated only when it exists.
        if (mCurrTime != null)
            mCurrTime.setText(stringForTime((int) newPosition));
    }

}
