/*
 * Shows a voice-recording bottom sheet over a full-window activity, records to a timestamped mp3
 * file and uploads it. onCreate shows the sheet, and once the permission check passes,
 * initViewFromId creates the recorder file and wires the ripple view's click types: 0 starts
 * recording with a one-second tick, 1 stops it, and 2 and 6 upload. Ticks and stop steps are
 * messages handled by MyHandler, which counts elapsed milliseconds in mRecordProgressTime. A
 * successful upload posts a ContributeChangeEvent with that duration and closes the activity,
 * while onPause, onResume and onDestroy stop, restart or clear the ticks and release the recorder.
 */
package com.dratavio.yj.ui.activity.alertdialog;

import recorder.AudioRecorder;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanex.util.LogUtils;
import com.telvanex.util.NetWorkUtil;
import com.telvanex.util.PermissionCheckUtils;
import com.telvanex.util.select.selectphoto.TimeUtils;
import com.telvanex.widget.MyImmersionBottomSheetDialog;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OnRequestResultListener;
import com.dratavio.yj.event.ContributeChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.widget.WaterRippleView;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class AudioRecorderDialogActivity extends  BaseActivity {

    public MyImmersionBottomSheetDialog dialog;
    public View view;
    public LinearLayout mLlRecording;
    public TextView mAudioRecordHint;
    public TextView mCurrentTime;
    /**
     * Handler for playback ticks (code 1) and their clearing (code 2). It is replaced each time
     * playMp3 starts playing.
     */
    public MyHandler myHandler;
    public MediaPlayer mediaPlayer;
    /**
     * Handler for the recording messages, codes 3 to 5. It is created on the first record press
     * and reused afterwards.
     */
    public MyHandler recordHandler;
    /**
     * Elapsed recording time in milliseconds. It is reset to 0 on each press, raised by 1000 per
     * tick and divided by 1000 for the posted event.
     */
    public int mRecordProgressTime = 0;
    public AudioRecorder mRecorder;
    /**
     * Set only in onCreate after the permission check passes; while it is null, uploads skip the
     * network check.
     */
    public NetWorkUtil netWorkUtil;
    public WaterRippleView waterRippleView;

    /**
     * Treats the millisecond count as a time since the epoch and prints only its minutes and
     * seconds, so 65000 gives 01分05秒. Because the pattern has no hour field, 3600000 prints
     * 00分00秒.
     */
    private String formatime(int time) {
        Date date = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("mm分ss秒");
        // 录音时长按时间差格式化，不受本地时区影响
        sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sf.format(date);
    }

    /**
     * Needs view already inflated by onCreate. It runs from onCreate when permission is held, or
     * from the permission callback otherwise.
     */
    private void initViewFromId() {
        mAudioRecordHint = view.findViewById(R.id.audio_record_hint_tv);
        mCurrentTime = view.findViewById(R.id.audio_record_current_time_tv);
        mLlRecording = view.findViewById(R.id.ll_recording);
        waterRippleView = view.findViewById(R.id.water_ripple_view);
        waterRippleView.setShowAnimation(true);

        //设置语音文件路径
        File dir = new File(Environment.getExternalStorageDirectory(), "myRecordDir");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //设置语音文件的名字
        File file = new File(dir, "record" + TimeUtils.timeFormat(System.currentTimeMillis(), "yyyy-MM-dd-HH-mm-ss") + ".mp3");
        if (file.exists()) {
            file.delete();
        }
        mRecorder = new AudioRecorder(file);

        // Each click re-checks the permission and does nothing without it.
        waterRippleView.setOnViewClickListener(new WaterRippleView.OnViewClickListener() {
            @Override
            public void onViewClick(View view, int type) {
                if (!PermissionCheckUtils.checkVideoPermission(activity)) {
                    return;
                }
                switch (type) {
                    case 0:   //按下开始录音
                        try {
                            // The count restarts on every press, so the posted duration covers
                            // only the latest recording.
                            mRecordProgressTime = 0;
                            // The two branches differ only in creating the file first; once the
                            // file exists, later presses start the recorder on the same file.
                            if(mRecorder!=null&&!mRecorder.getFile().exists()) {
                                mRecorder.getFile().createNewFile();  //创建文件
                                mRecorder.start();
                                if (mLlRecording != null) {
                                    mLlRecording.setVisibility(View.VISIBLE);  //显示播放进度
                                } else if (view != null) {
                                    // Here view is the clicked view passed to the listener, which
                                    // shadows the field holding the sheet layout.
                                    mLlRecording = view.findViewById(R.id.ll_recording);
                                    mLlRecording.setVisibility(View.VISIBLE);
                                }
                                if (mAudioRecordHint != null) {
                                    mAudioRecordHint.setVisibility(View.GONE);  //隐藏录音提示
                                }
                                if (mCurrentTime != null) {
                                    mCurrentTime.setText("00分00秒");
                                }

                                if(recordHandler==null){
                                    recordHandler = new MyHandler();
                                }
                                // The first tick arrives after one second, when the display moves
                                // to 00分01秒.
                                recordHandler.sendEmptyMessageDelayed(3,1000);
                            } else {
                                mRecorder.start();
                                if (mLlRecording != null) {
                                    mLlRecording.setVisibility(View.VISIBLE);  //显示播放进度
                                } else if (view != null) {
                                    mLlRecording = view.findViewById(R.id.ll_recording);
                                    mLlRecording.setVisibility(View.VISIBLE);
                                }
                                if (mAudioRecordHint != null) {
                                    mAudioRecordHint.setVisibility(View.GONE);  //隐藏录音提示
                                }
                                if (mCurrentTime != null) {
                                    mCurrentTime.setText("00分00秒");
                                }

                                if(recordHandler==null){
                                    recordHandler = new MyHandler();
                                }
                                recordHandler.sendEmptyMessageDelayed(3,1000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToastPass1("录音失败，请重试！");
                        }
                        break;
                    case 1: //停止录音
                        // Stopping goes through message 5, which clears the ticks, stops the
                        // ripple animation and releases the recorder.
                        if(recordHandler!=null) {
                            recordHandler.sendEmptyMessage(5);
                        }
                        break;
                    case 2:   //录音完成直接发送录音
                        // Uploads only when the recorder exists, is not recording and has a file;
                        // otherwise the click is ignored.
                        if(mRecorder!=null&&!mRecorder.isRecording()&&mRecorder.getFile()!=null) {
                            if (netWorkUtil != null && !netWorkUtil.isNetWorkAvailable()) {
                                ToastUtils.showToastPass1("网络异常，请检查您的网络是否可用！");
                                if (waterRippleView != null) {
                                    // On a failed network check, case 2 first puts the ripple view
                                    // into its sending state and then into failure, while case 6
                                    // only marks failure.
                                    waterRippleView.sendRecoerd();
                                    waterRippleView.setSendFail();
                                }
                                return;
                            }
                            if(waterRippleView!=null){
                                waterRippleView.sendRecoerd();
                            }
                            // An empty or missing file is dropped inside sendAudioToServer without
                            // any callback.
                            sendAudioToServer(mRecorder.getFile(), "audio");
                        }
                        break;
                    case 6:  //点击发送发送录音
                        if(mRecorder!=null&&!mRecorder.isRecording()&&mRecorder.getFile()!=null) {
                            if (netWorkUtil != null && !netWorkUtil.isNetWorkAvailable()) {
                                ToastUtils.showToastPass1("网络异常，请检查您的网络是否可用！");
                                if (waterRippleView != null) {
                                    waterRippleView.setSendFail();
                                }
                                return;
                            }
                            sendAudioToServer(mRecorder.getFile(), "audio");
                        }
                        break;
                }
            }
        });
    }

    /**
     * The first call creates and prepares a player for path, then starts it with a code 1 tick
     * each second. Later calls restart playback only if it is not playing, using a fresh handler.
     * An IOException from setDataSource or prepare is only logged.
     */
    private void playMp3(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            myHandler = new MyHandler();
            if (!mediaPlayer.isPlaying()) {
                myHandler.sendEmptyMessageDelayed(1, 1000);
            }
            mediaPlayer.start();
        } else {
            if (!mediaPlayer.isPlaying()) {
                myHandler = new MyHandler();
                myHandler.sendEmptyMessageDelayed(1, 1000);
                mediaPlayer.start();
            }
        }
    }

    /**
     * 上传音频文件
     */
    private void sendAudioToServer(File file, String type) {
        // A null, missing or zero-length file returns without a request or callback, so the ripple
        // view keeps whatever state the caller set.
        if(file==null||!file.exists()||file.length()<=0){
            return;
        }
        RequestUtils.sendFileToServer(this, file, type, new OnRequestResultListener() {
            @Override
            public void onSuccess(String data) {
                if (mLlRecording != null) {
                    mLlRecording.setVisibility(View.VISIBLE);  //显示播放进度
                }
                if (mAudioRecordHint != null) {
                    mAudioRecordHint.setVisibility(View.GONE);  //隐藏录音提示
                }
                if(waterRippleView!=null){
                    waterRippleView.setSendFinished();
                    // The event carries the duration in whole seconds, so 12000 ms gives 12. The
                    // event is posted and the activity finished only when waterRippleView is set.
                    EventBus.getDefault().post(new ContributeChangeEvent("audio",data,0,mRecordProgressTime/1000));
                    if(dialog!=null&&dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    finish();
                }
            }

            @Override
            public void onFail(String message) {
                if(waterRippleView!=null) {
                    waterRippleView.setSendFail();
                }
            }
        });
    }



    /**
     * Binds to the Looper of the thread that constructs it. Both myHandler and recordHandler are
     * instances of it and share this switch over message codes.
     */
    private class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:  //正在播放
                    // Code 1 reschedules itself through myHandler rather than through the
                    // receiving handler, so the loop follows whichever handler playMp3 stored
                    // last.
                    if(myHandler!=null) {
                        myHandler.sendEmptyMessageDelayed(1,1000);   //继续发送传输消息
                    }
                    break;
                case 2: //停止播放
                    if(myHandler!=null) {
                        myHandler.removeCallbacksAndMessages(null);   //移除消息
                    }
                    break;
                case 3: //正在录音
                    // Each tick adds 1000 ms and schedules the next one, so the count rises by a
                    // second per tick until code 4 or 5 clears the queue.
                    mRecordProgressTime += 1000;
                    if(mCurrentTime!=null) {
                        mCurrentTime.setText(formatime(mRecordProgressTime));
                    }
                    if(recordHandler!=null){
                        recordHandler.sendEmptyMessageDelayed(3,1000);   //继续发送传输消息
                    }

                    LogUtils.D(TAG,"正在录音=33="+mRecordProgressTime);
                    break;
                case 4: //录音退出页面
                    // Code 4 only stops a running recorder and leaves it unreleased, while code 5
                    // releases it whether or not it is recording.
                    if(mRecorder!=null&&mRecorder.isRecording()){
                        mRecorder.stop();
                    }
                    if(recordHandler!=null){
                        recordHandler.removeCallbacksAndMessages(null);   //移除消息
                    }
                    break;
                case 5: //录音手指取消
                    if(recordHandler!=null){
                        recordHandler.removeCallbacksAndMessages(null);   //移除消息
                    }
                    if(waterRippleView!=null){
                        waterRippleView.stopAnimation();
                    }
                    if(mRecorder!=null){
                        mRecorder.release();
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ParallaxHelper.getInstance();
        // Swipe-back is turned off for this activity.
        ParallaxHelper.disableParallaxBack(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);// 设置宽高
        setContentView(R.layout.activity_audio_record);
        // The recorder UI lives in the bottom sheet, not in the activity's own layout. Cancelling
        // the sheet finishes the activity.
        dialog = new MyImmersionBottomSheetDialog(activity);
        view = LayoutInflater.from(this).inflate(R.layout.audio_record_layout, null);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setContentView(view);
        dialog.setSlide(false);
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        // Without permission, the views, recorder and netWorkUtil all stay unset here.
        if(!PermissionCheckUtils.checkVideoPermission(this)){
            return;
        }
        initViewFromId();
        netWorkUtil = new NetWorkUtil(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the recorder and clearing both queues keeps pending ticks from updating views
        // after the activity is destroyed.
        if(mRecorder!=null){
            mRecorder.release();
        }
        if(myHandler!=null){
            myHandler.removeCallbacksAndMessages(null);
        }
        if(recordHandler!=null) {
            recordHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(recordHandler!=null) {
            // Code 4 stops recording and clears the ticks. onResume restarts the ticks only while
            // the recorder is running.
            recordHandler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限申请回调
        if (requestCode == 104) {
            //有权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant here builds the views and recorder, but netWorkUtil is not created on
                // this path.
                initViewFromId();
            } else {
                //无权限，提示去设置页面设置权限
                PermissionCheckUtils.startAppDetailSettingIntent(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Message 3 is sent at once, so the first tick after resuming adds a second to the count
        // immediately.
        if(recordHandler!=null&&mRecorder!=null&&mRecorder.isRecording()) {
            recordHandler.sendEmptyMessage(3);
        }
    }
}
