/*
 * Shows an exam as a vertical list of questions that the user cannot scroll by hand; the list
 * moves only by code after each submission. On create it reads course IDs and a JSON question list
 * from the intent and binds AnswerMusicService for audio. If the list is empty it asks for data
 * over the event bus and loads the reply from a GET_ANSWER_LIST_RESULT event. Item clicks either
 * post the selected options as a SUBMIT_ANSWER event or toggle audio for a question, an option or
 * an analysis. Lifecycle callbacks pause or release the audio and video players.
 */
package com.valtaza.yj_anser.ui.activity;

import com.dueeeke.videoplayer.player.VideoViewManager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralsavan.widget.StandardTrySeeVideoController;

import com.telvanex.BaseLibActivity;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.RecyclerViewUtils;
import com.telvanex.util.StatusBarUtil;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.FullyLinearLayoutManager;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.bean.AnalyzeBean;
import com.valtaza.yj_anser.bean.AnswerContentBean;
import com.valtaza.yj_anser.bean.QuestionOptionBean;
import com.valtaza.yj_anser.event.QuestionChangeEvent;
import com.valtaza.yj_anser.ui.adapter.answer.MainAnswerRecycleAdapter;
import com.valtaza.yj_anser.ui.service.AnswerMusicService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * 考卷页
 */

public class AnswerActivity extends BaseLibActivity implements StandardTrySeeVideoController.OnIvPlayOrThumbClickListener {

    /**
     * Index of the item the list should show; after a submit it becomes the position just past the
     * submitted item.
     */
    public int currentPosition = 0;// 滑动到哪一个item
    /**
     * Total question count, compared with the submitted question's number to set isShowSubmit; it
     * is static, so every instance shares it.
     */
    public static int answerCount =1;//共几道题目
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public MainAnswerRecycleAdapter mainAnswerRecycleAdapter;
    public FullyLinearLayoutManager customLinearLayoutManager;
    public String courseID;
    public String childCourseID ; //篇目ID
    public String childCourseName ; //篇目名称
    public boolean isNew;

    public List<BaseBean> baseBeanList;
    public String questionList;
    /**
     * Set true by statusChange just before the service audio is stopped.
     */
    public static boolean isAudioStop = false;        //是否执行列表播放音频之前，停止音频
    /**
     * Reset to false whenever the view is built, data is loaded or an answer is submitted.
     */
    public static boolean seeAnzlyze = false;        //是否播放解析音频
    /**
     * Size of the most recent list that initData passed to the adapter.
     */
    public int loadedAnswerList;                     //已加载的题目数


    /**
     * Stays null until onServiceConnected runs; the click handler and statusChange call it without
     * a null check.
     */
    public AnswerMusicService answerMusicService;
    public boolean mBound;
    /**
     * Result of bindService, kept so that unbindService runs only for a binding that was requested
     * and only once.
     */
    private boolean mBindRequested;
    public ServiceConnection serviceConnection = new musicServiceConnection();
    public AnswerMusicService.LocalBinder mBinder;

    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.recyclerView})
    public void onViewClicked(View view) {
        Intent mIntent = new Intent();
        int id = view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        isNew = getIntent().getBooleanExtra("is_new", false);
        StatusBarUtil.setStatusBarColor(libActivity, Color.WHITE);
        // When dark status-bar icons cannot be set, the bar falls back to a translucent dark color
        // so white icons stay visible.
        if (!StatusBarUtil.setStatusBarDarkTheme(libActivity, true)) {
            StatusBarUtil.setStatusBarColor(libActivity, 0x55000000);
        }
        // Must come before initView, which uses the bound recyclerView.
        ButterKnife.bind(this);

        initView();
        // Asks for data only when the intent supplied no questions; Gson returns null for a null
        // or empty JSON string, so a missing extra takes this path.
        if (baseBeanList ==null || baseBeanList.isEmpty()) {
            initData();
        }
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared video player and drops the service binding so neither outlives the
        // page.
        VideoViewManager.instance().releaseVideoPlayer();
        excuteUnbindService();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (answerMusicService != null) {
            answerMusicService.pause();
        }
        StandardTrySeeVideoController standardTrySeeVideoController = (StandardTrySeeVideoController) VideoViewManager.instance().getVideoController(null);
        // The video is paused only when the controller's prohibitLifeCycleStatus is 0; any other
        // value lets playback continue through onPause.
        if (standardTrySeeVideoController != null && standardTrySeeVideoController.prohibitLifeCycleStatus == 0) {
            VideoViewManager.instance().pauseVideoPlayer();
        }
    }

    @Override
    public void onBackPressed() {
        //播放器已处理返回键时不退出页面
        boolean isFullScreenToVoice = VideoViewManager.instance().onBackPressed();
        if (isFullScreenToVoice) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        initData(null);
    }

    @Override
    public void initView() {
        seeAnzlyze = false;
        Intent intent = getIntent();
        courseID = intent.getStringExtra("courseID");
        childCourseID = intent.getStringExtra("childCourseID");
        childCourseName = intent.getStringExtra("childCourseName");
        questionList = intent.getStringExtra("questionList");
        baseBeanList = new ArrayList<>();
        // Parses the JSON extra as a list of AnswerContentBean items; if the extra is missing, the
        // list is null.
        baseBeanList = new Gson().fromJson(questionList,new TypeToken<List<AnswerContentBean> >(){}.getType());
        // Blank IDs and names fall back to fixed defaults, so later events never carry a blank
        // value.
        if (StringUtils.isBlank(courseID)) {
            courseID = "1";
        }
        if (StringUtils.isBlank(childCourseID)) {
            childCourseID = "22";//篇目ID
        }
        if (StringUtils.isBlank(childCourseName)) {
            childCourseName = "一二三四五六七八九十事";//篇目名称
        }
        currentPosition = 0;


        Intent serviceintent = new Intent(libActivity,AnswerMusicService.class);

        // Binding completes asynchronously: answerMusicService is set later, in
        // onServiceConnected, not here.
        mBindRequested = bindService(serviceintent,serviceConnection, Context.BIND_AUTO_CREATE);
        customLinearLayoutManager = new FullyLinearLayoutManager(libActivity,LinearLayoutManager.VERTICAL,false);
        // Turns off user scrolling, so the list moves only through
        // RecyclerViewUtils.MoveToPosition after a submit.
        customLinearLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(customLinearLayoutManager);
        mainAnswerRecycleAdapter = new MainAnswerRecycleAdapter(libActivity, baseBeanList);
        mainAnswerRecycleAdapter.isNew = isNew;
        recyclerView.setAdapter(mainAnswerRecycleAdapter);
        // When an item scrolls out of view, its player is stopped unless it is full screen, in
        // which case playback continues.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            //当item进入视野的时候
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            //当item离开视野的时候
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                IjkVideoView ijkVideoView = (IjkVideoView) view.findViewById(R.id.mPlayerView);
                if (ijkVideoView != null && !ijkVideoView.isFullScreen()) {
                    ijkVideoView.stopPlayback();
                }
            }
        });


    }
    private void initListener() {
        mainAnswerRecycleAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            @SuppressLint("InvalidR2Usage")
            public void onItemClick(View v, int position, BaseBean baseBean) {
                int vID = v.getId();
                // Submit branch: it runs only for the commit button on an AnswerContentBean item.
                if (vID == R.id.tv_answer_commit && baseBean instanceof AnswerContentBean) {
                    seeAnzlyze = false;
                    AnswerContentBean answerContentBean = (AnswerContentBean) baseBean;
                    // Audio and video are stopped before the list moves on, so nothing from the
                    // answered question keeps playing.
                    answerMusicService.stop();
                    //选好答案时关闭视频播放
                    VideoViewManager.instance().releaseVideoPlayer();
                    // Targets the next item; for example, submitting at position 2 scrolls the
                    // list to position 3.
                    currentPosition = position + 1;
                    // Only the first question of the item is read.
                    AnswerContentBean.QuestionBean questionBean = answerContentBean.getQuestionList().get(0);

                    List<Integer> answerIDList = new ArrayList<>();
                    for (QuestionOptionBean questionOptionBean : questionBean.getQuestionOptionBeanList() ) {
                        // Collects the IDs of options whose selection flag is non-zero; each ID
                        // must parse as an integer or parseInt throws.
                        if (questionOptionBean.getSelectedOptionAnswer() !=0) {
                            answerIDList.add(Integer.parseInt(questionOptionBean.getOptionID()));
                        }
                    }
                    String questionID = answerContentBean.getAnswerID();
                    // isShowSubmit is true only when the item's question number equals
                    // answerCount; for example, question 5 with answerCount 5 gives true.
                    EventBus.getDefault().post(new QuestionChangeEvent(QuestionChangeEvent.SUBMIT_ANSWER, courseID, childCourseID, questionID, answerIDList, answerContentBean.getAnswerCurrentNum() == answerCount,isNew));
                    RecyclerViewUtils.MoveToPosition(customLinearLayoutManager, recyclerView, currentPosition);
                }else if(vID == R.id.ll_answer_audio){
                    if (baseBean instanceof AnswerContentBean.QuestionBean){
                        AnswerContentBean.QuestionBean bean = (AnswerContentBean.QuestionBean) baseBean;
                        answerMusicService.setCurrentAudioPosition(position);
                        if (answerMusicService.getAudioPlayType() ==0 && StringUtils.isEquals(bean.getQuestionID(),answerMusicService.getAudioPlayID())){
                            if (answerMusicService.isPlaying()) {
                                answerMusicService.pause();
                            }else {
                                answerMusicService.resume();
                            }
                        }else {
                            answerMusicService.setAudioPlayType(0);
                            answerMusicService. setAudioPlayID(bean.getQuestionID());//id
                            answerMusicService.play(libActivity,bean.getAudioUrl(),null);//资源
                        }
                        // The type is set again after both paths, so the service always ends on
                        // this bean's type.
                        answerMusicService.setAudioPlayType(0);//音频类型
                    }else if (baseBean instanceof QuestionOptionBean){
                        QuestionOptionBean bean = (QuestionOptionBean) baseBean;
                        answerMusicService.setCurrentAudioPosition(position);
                        if (answerMusicService.getAudioPlayType() ==1 && StringUtils.isEquals(bean.getOptionID(),answerMusicService.getAudioPlayID())){
                            if (answerMusicService.isPlaying()) {
                                answerMusicService.pause();
                            }else {
                                answerMusicService.resume();
                            }
                        }else {
                            answerMusicService.setAudioPlayType(1);
                            answerMusicService. setAudioPlayID(bean.getOptionID());//id
                            answerMusicService.play(libActivity,bean.getAudioUrl(),null);//资源
                        }
                        answerMusicService.setAudioPlayType(1);//音频类型
                    }else if (baseBean instanceof AnalyzeBean){
                        AnalyzeBean bean = (AnalyzeBean) baseBean;
                        answerMusicService.setCurrentAudioPosition(position);
                        if (answerMusicService.getAudioPlayType() ==2 && StringUtils.isEquals(bean.getAnalyzeID(),answerMusicService.getAudioPlayID())){
                            if (answerMusicService.isPlaying()) {
                                answerMusicService.pause();
                            }else {
                                answerMusicService.resume();
                            }
                        }else {
                            answerMusicService.setAudioPlayType(2);
                            answerMusicService. setAudioPlayID(bean.getAnalyzeID());//id
                            answerMusicService.play(libActivity,bean.getAudioUrl(),null);//资源
                        }
                        answerMusicService.setAudioPlayType(2);//音频类型
                    }
                }
            }
            @Override
            public void onItemLongClick(View v, int position, BaseBean baseBean) {
            }
        });
    }
    @Override
    public void finish() {
        super.finish();
        // Zero animation resources turn off the exit transition.
        overridePendingTransition(0, 0);
    }
    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        if (event instanceof QuestionChangeEvent) {
            QuestionChangeEvent questionChangeEvent = (QuestionChangeEvent) event;
            switch (questionChangeEvent.getType()) {
                case QuestionChangeEvent.GET_ANSWER_LIST_RESULT:
                    initData(questionChangeEvent.getBaseBeanList());
                    break;
                default:
                    break;
            }
        }
    }
    private void initData(List<BaseBean> baseBeanList) {
        seeAnzlyze = false;
        if (baseBeanList == null) {
            // Requests the page after the current position; from the start, currentPosition 0 asks
            // for page 1.
            EventBus.getDefault().post(new QuestionChangeEvent(QuestionChangeEvent.GET_ANSWER_LIST, currentPosition + 1, courseID, childCourseID, childCourseName, null,isNew));
            return;
        }
        // get(0) needs a non-empty list. A null first element opens ShowSubmitAnswerAlertActivity
        // only once, guarded by its static isShowAnswerAlert flag. Once that flag is true, a list
        // with a null first element goes to the else branch and is loaded.
        if(baseBeanList.get(0) == null && !ShowSubmitAnswerAlertActivity.isShowAnswerAlert) {
            ShowSubmitAnswerAlertActivity.isShowAnswerAlert = true;
            Intent mIntent = new Intent(this, ShowSubmitAnswerAlertActivity.class);
            mIntent.putExtra("childCourseID", childCourseID);
            mIntent.putExtra("is_new", isNew);
            startActivity(mIntent);
            overridePendingTransition(0, 0);
        } else {
            // Replaces the current list and pushes it to the adapter without appending.
            this.baseBeanList = baseBeanList;
            loadedAnswerList = baseBeanList.size();
            Log.d(TAG, "initData: " + baseBeanList.toString());
            mainAnswerRecycleAdapter.updateList(baseBeanList, false);
        }
    }

    @Override
    public void statusChange(int type, boolean success) {
        answerMusicService.setAudioPlayType(type);//音频类型
        if (type==2){//解析
            answerMusicService.setCurrentAudioPosition(1);
        }
        isAudioStop = true;
        answerMusicService.stop();

    }

    private class musicServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.w(TAG, "in MyServiceConnection onServiceConnected");
            // The cast works only with the local binder that AnswerMusicService returns within
            // this process.
            mBinder = (AnswerMusicService.LocalBinder) service;
            answerMusicService =  mBinder.getService();
            mBound =true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.w(TAG, "in MyServiceConnection onServiceDisconnected");
            mBindService = null;
            mBound = false;
        }
    }

    private void excuteUnbindService() {
        // Unbinds only if bindService reported success, then clears the flag so a second call does
        // nothing.
        if (mBindRequested) {
            unbindService(serviceConnection);
            mBindRequested = false;
            mBound = false;
        }
    }

}
