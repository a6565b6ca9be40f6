/*
 * A video controller that enforces a trial-viewing limit. onProgress takes the current position
 * and pauses playback and leaves fullscreen once the position reaches tryLookLimit, or at once
 * when vipOnly is set, then reports to the OnTryLookTimer listener if one is registered.
 * setPlayState shows the trial hint while idle and hides it once playing. doPauseResume seeks to
 * lastPosition and posts a delayed ResumeRunnable.
 */
package cn.ralsavan.widget;

import runnable.ResumeRunnable;

import com.dueeeke.videoplayer.controller.MediaPlayerControl;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.L;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.ralsavan.R;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class TrySeeController extends BaseVideoController {

    /**
     * 恢复播放时跳转到的位置
     */
    public long lastPosition = 0;

    public LinearLayout llIsTryLook;//空闲状态时显示的试看提示布局

    public TrySeeController(@NonNull Context context) {
        super(context);
    }

    /**
     * 供外部任务访问播放器
     */
    public static MediaPlayerControl mediaPlayerOf(TrySeeController controller) {
        // Hands mMediaPlayer to code outside this class, such as a task that holds only the
        // controller.
        return controller.mMediaPlayer;
    }

    public LinearLayout getLlIsTryLook() {
        return llIsTryLook;
    }

    public TrySeeController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrySeeController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_controller_trysee;
    }

    public boolean tryLookEnabled; //试看是否开启
    public boolean vipOnly;    //是否仅限VIP观看
    public int tryLookLimit;    //试看限制时间（秒）

    @Override
    public void initView() {
        super.initView();
        // llIsTryLook stays null until this runs, so setPlayState depends on initView having been
        // called first.
        llIsTryLook = mControllerView.findViewById(R.id.ll_is_try_look);
        llIsTryLook.setVisibility(GONE);
    }

    /**
     * 根据播放进度检查试看限制
     *
     * @param position 当前播放进度
     */
    public void onProgress(long position) {
        if(tryLookEnabled){
            if(vipOnly){
                mMediaPlayer.pause();
                if(tryLookListener!=null){
                    // tryLookEnabled is true in this branch, so the first argument is always
                    // false.
                    tryLookListener.videoReachLimit(!tryLookEnabled,"请购买VIP后观看");
                }
                mMediaPlayer.stopFullScreen();
            }else {
                // When vipOnly is false, playback is held at the limit: seek there, then pause.
                if (position >= tryLookLimit) {
                    mMediaPlayer.seekTo(tryLookLimit*1000);
                    mMediaPlayer.pause();
                    if(tryLookListener!=null){
                        // Integer division picks the unit: a limit of 90 gives 90/60 = 1 and the
                        // minutes form, while 45 gives 0 and the seconds form "45秒"; vipOnly is
                        // false here.
                        tryLookListener.videoReachLimit(vipOnly,"您只可以试看"+(tryLookLimit/60>0?tryLookLimit/60+"分钟":tryLookLimit+"秒"));
                    }
                    mMediaPlayer.stopFullScreen();
                }
            }
        }

    }

    @Override
    public void doPauseResume() {
        super.doPauseResume();
        // The seek happens first, and ResumeRunnable runs 500 ms later on the main thread with
        // this controller.
        mMediaPlayer.seekTo(lastPosition);
        new Handler(Looper.getMainLooper()).postDelayed(new ResumeRunnable(this),500);

    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            // Prepared leaves visibility unchanged, and any state without a case here only gets
            // the base handling.
            case IjkVideoView.STATE_IDLE:
                L.d("STATE_IDLE");
                llIsTryLook.setVisibility(VISIBLE);
                break;

            case IjkVideoView.STATE_PREPARED:

                L.d("STATE_PREPARED");
                break;
            case IjkVideoView.STATE_PLAYING:
                L.d("STATE_PLAYING");
                llIsTryLook.setVisibility(GONE);
                break;

        }
    }

    public void setOnTryLookTimer(OnTryLookTimer tryLookListener) {
        this.tryLookListener = tryLookListener;
    }

    /**
     * While this is null, the limits still pause playback but nothing is notified.
     */
    public OnTryLookTimer tryLookListener;

    public interface OnTryLookTimer {
        /**
         * 达到试看限制条件
         *
         * @param vipOnly VIP查看
         * @param msg     提示信息
         */
        void videoReachLimit(boolean vipOnly, String msg);
    }
}
