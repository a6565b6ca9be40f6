/*
 * Binds one answer-sheet question to a list item. updateData reads a QuestionBean, sets the title
 * and the next-button label, and shows the text, audio, video or image header picked by its layout
 * type; it then fills an OptionRecycleAdapter with the question's options. Option clicks mark
 * selections in the shared baseBeanList and pass events on to columnClick, while audio events from
 * the event bus rewrite audio status in that same list and refresh single rows. When isNew is set
 * and analysis is not being viewed, a per-bind countdown ticks each second and calls columnClick
 * when it finishes.
 */
package com.valtaza.yj_anser.ui.viewholder.answer;

import com.bumptech.glide.Glide;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralsavan.widget.StandardTrySeeVideoController;

import com.telvanex.config.BaseApplication;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleView;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.bean.AnswerContentBean.QuestionBean;
import com.valtaza.yj_anser.bean.QuestionOptionBean;
import com.valtaza.yj_anser.event.AudioInfoChangeEvent;
import com.valtaza.yj_anser.event.TimerEvent;
import com.valtaza.yj_anser.ui.activity.AnswerActivity;
import com.valtaza.yj_anser.ui.adapter.answer.OptionRecycleAdapter;
import com.valtaza.yj_anser.ui.widget.AnswerStandardTrySeeVideoController;
import com.valtaza.yj_anser.utils.TestCountDownTimer;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class ChildAnswerContentViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {
    @BindView(R.id.tv_question_title)
    public TextView tvQuestionTitle;
    @BindView(R.id.recycler_view)
    public BaseLoadMoreRecycleView recyclerView;
    @BindView(R.id.mPlayerView)
    public IjkVideoView ijkVideoView;
    @BindView(R.id.rl_audio_view)
    public RelativeLayout rlAudioView;
    @BindView(R.id.ll_answer_audio)
    public LinearLayout llAnswerAudio;
    @BindView(R.id.tv_answer_audio_time)
    public TextView tvAnswerAudioTime;//音频播放时间
    @BindView(R.id.iv_answer_audio_status)
    public ImageView ivAnswerAudioStatus; //音频播放状态
    @BindView(R.id.iv_question_title)
    public ImageView ivQuestionTitle;  //标题的图片
    @BindView(R.id.tv_count_down)
    public TextView tvCountDown;
    @BindView(R.id.view_text_split)
    public View viewTextSplit;


    public OptionRecycleAdapter optionRecycleAdapter;
    /**
     * Starts with one null placeholder and is cleared at every bind; the loops over it skip any
     * entry that is not a QuestionOptionBean, so the placeholder is never touched.
     */
    public List<BaseBean> baseBeanList;   //用来放问题的选项
    public StandardTrySeeVideoController controller;  //视频控制控件
    /**
     * Fixed at construction; together with AnswerActivity.seeAnzlyze being false it decides
     * whether the countdown timer runs and its label shows.
     */
    public boolean isNew;

    public ChildAnswerContentViewHolder(View itemView, boolean isNew) {
        super(itemView);
        // ButterKnife must bind before findViewById runs, because that method reads the bound
        // player, title image and countdown views.
        ButterKnife.bind(this, itemView);
        this.isNew = isNew;
        findViewById(itemView);
        initListener();
    }

    /**
     * Left empty; the holder's work is done by the updateData overload that also takes tvNext.
     */
    @Override
    public void setUpView(Object baseBean, int viewHolderPosition, RecyclerView.Adapter adapter) {


    }

    @Override
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener recyclerItemClickListener) {

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void updateData(final BaseBean baseBean, int viewHolderPosition, final RecyclerItemClickListener recyclerItemClickListener, TextView tvNext) {
        // A null listener keeps the one stored by an earlier bind rather than clearing it.
        if (recyclerItemClickListener != null) {
            this.recyclerItemClickListener = recyclerItemClickListener;
        }
        this.viewHolderPosition = viewHolderPosition;
        this.baseBean = baseBean;
        // The controller is created once per holder and reused across binds, so its try-look state
        // is reset here each time.
        controller.isNoPay = false;
        tvCountDown.setVisibility(isNew && !AnswerActivity.seeAnzlyze ? View.VISIBLE : View.GONE);
        controller.llIsTryLook.setVisibility(View.GONE);
        if (baseBean instanceof QuestionBean) {
            questionBean = (QuestionBean) baseBean;
            if (isNew && !AnswerActivity.seeAnzlyze) {
                // Cancelling the old timer before replacing it keeps a rebind from leaving two
                // timers ticking on this holder.
                if (mCountDownTimer != null) mCountDownTimer.cancel();
                // Duration is in seconds and is converted to milliseconds, with a tick every 1000
                // ms; for example, 30 gives 30000 ms and about 30 ticks.
                mCountDownTimer = new TestCountDownTimer(questionBean.getCountDownDuration() * 1000L, 1000L);
                mCountDownTimer.setCountDownTimerListener(new TestCountDownTimer.CountDownTimerListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        Log.e("Answer", "count down finish");
                        if (baseBean instanceof QuestionBean) {
                            Log.e("Answer", "count down finish1");
                            // Passes the countdown label as the clicked view, so columnClick
                            // receives the timeout as a click on tvCountDown.
                            columnClick(tvCountDown);
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 9999 ms left shows "9S".
                        tvCountDown.setText(millisUntilFinished / 1000 + "S");
                    }
                });
                mCountDownTimer.start();
            }
            baseBeanList.clear();
            // Multiple-choice questions keep whatever label tvNext already had unless the check
            // below replaces it.
            Boolean isMultipleChoice = (questionBean.getQuestionType() == 1);//判断是不是多选题(1是多选 0是单选)
            if (!isMultipleChoice)
                tvNext.setText("下一题");
            // Holds for the last question of the set: position 4 with answerCount 5 gives 4 + 1 ==
            // 5, and this label overrides the single-choice one.
            if (questionBean.getCurrentAnswerPosition() + 1 == questionBean.getAnswerCount())
                tvNext.setText("提交所有答案");

            // The title always carries a suffix saying whether one or several options may be
            // chosen.
            String questionTitle = questionBean.getDesc() + (!isMultipleChoice ? "（单选）" : "（多选）");
            tvQuestionTitle.setText(questionTitle);
            // Types other than 0, 3, 4 and 5 change no other visibility and keep the previous
            // bind's state. ivQuestionTitle is hidden first and made visible only in case 5.
            ivQuestionTitle.setVisibility(View.GONE);
            switch (questionBean.getQuestionLayoutType()) {
                case 0:               //正常布局
                    viewTextSplit.setVisibility(View.VISIBLE);
                    ijkVideoView.setVisibility(View.GONE);
                    rlAudioView.setVisibility(View.GONE);
                    break;
                case 3:              //音频布局
                    viewTextSplit.setVisibility(View.GONE);
                    ijkVideoView.setVisibility(View.GONE);
                    rlAudioView.setVisibility(View.VISIBLE);
                    tvAnswerAudioTime.setText(questionBean.getAudioNum() + "秒");
                    // Status values other than 0, 1 and 2 leave the colour, icon and background
                    // from the previous bind.
                    switch (questionBean.getAudioStatus()) {
                        case 0: //未开始播放状态
                            tvAnswerAudioTime.setTextColor(Color.parseColor("#666666"));
                            ivAnswerAudioStatus.setImageResource(R.drawable.icon_answer_audio_unstart);
                            llAnswerAudio.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_answer_audio_unstart));
                            break;
                        case 1:  //播放状态
                            tvAnswerAudioTime.setTextColor(Color.parseColor("#FFFFFF"));
                            ivAnswerAudioStatus.setImageResource(R.drawable.icon_answer_audio_play);
                            llAnswerAudio.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_answer_audio_pause));
                            break;
                        case 2:  //暂停状态
                            tvAnswerAudioTime.setTextColor(Color.parseColor("#FFFFFF"));
                            ivAnswerAudioStatus.setImageResource(R.drawable.icon_answer_audio_pause);
                            llAnswerAudio.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_answer_audio_play));
                            break;
                    }
                    break;
                case 4:     //视频
                    viewTextSplit.setVisibility(View.GONE);
                    ijkVideoView.setVisibility(View.VISIBLE);
                    rlAudioView.setVisibility(View.GONE);
                    // Only status 0 releases the player and loads the thumbnail, URL, title and
                    // controller again; any other status leaves the current player and controller
                    // as they were.
                    if (questionBean.getVideoStatus() == 0) {
                        ijkVideoView.release();
                        String imageUrl = questionBean.getVideoThumbUrl();
                        Glide.with(context).load(imageUrl).apply(BaseApplication.getInstance().getOptions().placeholder(R.drawable.banner_place).
                                error(R.drawable.banner_place)).into(controller.getThumb());
                        ijkVideoView.setUrl(questionBean.getVideoUrl());//视频的播放地址
                        controller.setTitle(questionBean.getDesc());//视频的名字
                        ijkVideoView.setVideoController(controller);//将控制器传递过去
                        ijkVideoView.setScreenScale(1);
                    }
                    break;
                case 5: //标题带着图片
                    viewTextSplit.setVisibility(View.GONE);
                    ijkVideoView.setVisibility(View.GONE);
                    rlAudioView.setVisibility(View.GONE);
                    ivQuestionTitle.setVisibility(View.VISIBLE);
                    Glide.with(context).load(questionBean.getImgUrl()).apply(BaseApplication.getInstance().getOptions().placeholder(R.drawable.banner_place).
                            error(R.drawable.banner_place)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The cast requires the loaded drawable to be a BitmapDrawable;
                            // another drawable type would throw ClassCastException here.
                            Bitmap imageBitmap = ((BitmapDrawable) resource).getBitmap();
                            float width = DeviceUtils.deviceWidth(context);
                            // 16:9 of the device width; for example, 1080 gives 607.5.
                            float height = 9.0F * width / 16f;
                            DeviceUtils.resetImageViewSize(imageBitmap, width, ivQuestionTitle, height); //这里调整一下图片
                        }
                    });
                    break;

            }

            // Because the list was cleared above, it now holds exactly this question's options.
            baseBeanList.addAll(questionBean.getQuestionOptionBeanList());
            // A new adapter is built on every bind, and its listener reads the questionBean field
            // when the click happens.
            optionRecycleAdapter = new OptionRecycleAdapter(context, baseBeanList);

            optionRecycleAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
                @SuppressLint("InvalidR2Usage")
                @Override
                public void onItemClick(View view, int position, BaseBean questionOptionBean) {
                    switch (view.getId()) {
                        case R.id.rl_option_view:
                            //只有在没有解析或未仅仅是看着解析的时候才能点击进行选取答案
                            if (!AnswerActivity.seeAnzlyze && questionOptionBean instanceof QuestionOptionBean) {
                                Boolean isMultipleChoice = questionBean.getQuestionType() == 1;
                                if (!isMultipleChoice) {//单选性的事件
                                    // Single choice marks the tapped option as selected and
                                    // reports it to columnClick; this code does not change the
                                    // other options' status.
                                    QuestionOptionBean questionOptionBean1 = (QuestionOptionBean) baseBeanList.get(position);
                                    questionOptionBean1.setSelectedStatus(1);
                                    columnClick(view, position, questionOptionBean1);
                                } else {  //多选性的事件
                                    // Multiple choice only toggles the tapped option between 0 and
                                    // 1 and does not call columnClick.
                                    QuestionOptionBean questionOptionBean1 = (QuestionOptionBean) baseBeanList.get(position);
                                    if (questionOptionBean1.getSelectedStatus() == 1) //如果选择了再取消
                                        questionOptionBean1.setSelectedStatus(0);
                                    else
                                        questionOptionBean1.setSelectedStatus(1);
                                }
                                Log.d(TAG, "onItemClick: " + baseBeanList.toString());
                                // Redraws every option row, so the new selection state shows.
                                optionRecycleAdapter.notifyDataSetChanged();
                            }
                            break;
                        // Audio and video-thumbnail clicks inside an option are forwarded with
                        // their position and bean; any other view id goes to columnClick as a
                        // plain click.
                        case R.id.ll_answer_audio:
                            columnClick(view, position, questionOptionBean);
                            break;
                        case R.id.rl_mPlayerView_thumb:
                            columnClick(view, position, questionOptionBean);
                            break;
                        default:
                            columnClick(view);
                            break;
                    }
                }

                @Override
                public void onItemLongClick(View view, int position, BaseBean questionOptionBean) {

                }
            });

            recyclerView.setAdapter(optionRecycleAdapter);

            // Header and footer are hidden, so the list shows only the option rows.
            optionRecycleAdapter.setShowFooter(false);
            optionRecycleAdapter.setShowHeader(false);
            recyclerView.setAdapter(optionRecycleAdapter);
            AutoSetHeightLayoutManager manager = new AutoSetHeightLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            // With nested scrolling off, the option list does not scroll on its own inside its
            // parent.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener recyclerItemClickListener, int pageViewCount) {

    }


    /**
     * Runs once from the constructor. It creates the option list, sizes the player and title image
     * from the device width, registers the player and builds the controller that every bind
     * reuses.
     */
    private void findViewById(View view) {
        baseBeanList = new ArrayList<>();
        // Placeholder entry; updateData clears it before adding options.
        baseBeanList.add(null);
        recyclerView.setVisibility(View.VISIBLE);

        // Example: 1080 px at density 3 gives a width of
        // 1080 − 72 = 1008 and a height of 1080*9/16 − 42 = 607 − 42 = 565 (integer division).
        int width = DeviceUtils.deviceWidth(context);
        ViewGroup.LayoutParams params = ijkVideoView.getLayoutParams(); //获取控件的参数
        params.width = width - DeviceUtils.dp2px(context, 24.0F); //减去视频的左右两边的边框的间距
        params.height = width * 9 / 16 - DeviceUtils.dp2px(context, 14.0F);
        ijkVideoView.setLayoutParams(params);
        // Registers the player with the library's video view manager.
        ijkVideoView.addToVideoViewManager();

        //实例化控制器对象
        controller = new AnswerStandardTrySeeVideoController(context, 0);  //控制器
        // The context must be an AnswerActivity, or this cast throws ClassCastException.
        controller.setOnIvPlayOrThumbClickListener((AnswerActivity) context);

        //设置Title的高度
        ViewGroup.LayoutParams tTitleParams = ivQuestionTitle.getLayoutParams(); //获取控件的参数
        // For example, 1080 gives 607.5, which the int cast below makes 607.
        float titleHeight = (DeviceUtils.deviceWidth(context) * 9.0F / 16.0F);
        tTitleParams.height = (int) titleHeight; //高度
        ivQuestionTitle.setLayoutParams(tTitleParams);
        // The initial visibility depends only on isNew; updateData also hides the label while
        // analysis is being viewed.
        tvCountDown.setVisibility(isNew ? View.VISIBLE : View.GONE);
    }


    private void initListener() {
    }

    private void loadMore(boolean b) {

    }


    /**
     * An event-bus subscriber. Only holders created with isNew cancel their timer, since only they
     * ever start one.
     */
    @Subscribe
    public void cancelTimer(TimerEvent event) {
        if (isNew && mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    /**
     * One timer per holder, replaced on each bind; it stays null if the holder never binds in
     * countdown mode.
     */
    public TestCountDownTimer mCountDownTimer;

    /**
     * The question from the latest bind, read by the option click listener and the countdown.
     */
    public QuestionBean questionBean;

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        v.getId();
        // Reports the click to the Sensors Data auto-tracking helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        // Only audio events are handled; their audio type chooses how the options' audio status in
        // baseBeanList is rewritten, and the static isAllowExecution flag gates all four cases.
        if (event instanceof AudioInfoChangeEvent) {
            AudioInfoChangeEvent infoChangeEvent = (AudioInfoChangeEvent) event;
            switch (infoChangeEvent.getAudioType()) {
                // Type -1 resets every option with layout type 1, 3 or 4 to audio status 0 and
                // refreshes each such row.
                case -1: //还原所有的布局状态
                    if (AudioInfoChangeEvent.isAllowExecution) {
                        for (int i = 0; i < baseBeanList.size(); i++) {
                            if (baseBeanList.get(i) instanceof QuestionOptionBean) {
                                QuestionOptionBean optionBean = (QuestionOptionBean) baseBeanList.get(i);
                                if (optionBean.getOptionLayoutType() == 1 || optionBean.getOptionLayoutType() == 3 || optionBean.getOptionLayoutType() == 4) {
                                    optionBean.setAudioStatus(0);
                                    optionRecycleAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                    break;
                // Type 0 applies the same reset as type -1 to layout types 1, 3 and 4.
                case 0:
                    if (AudioInfoChangeEvent.isAllowExecution) {
                        for (int i = 0; i < baseBeanList.size(); i++) {
                            if (baseBeanList.get(i) instanceof QuestionOptionBean) {
                                QuestionOptionBean optionBean = (QuestionOptionBean) baseBeanList.get(i);     //获得当前view的bean
                                if (optionBean.getOptionLayoutType() == 1 || optionBean.getOptionLayoutType() == 3 || optionBean.getOptionLayoutType() == 4) {
                                    optionBean.setAudioStatus(0);
                                    optionRecycleAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                    break;
                // For layout types 1 and 3, the option at the event's position takes the event's
                // status and every other one gets 0, so only one can show as playing; an event
                // with position 2 and status 1 sets index 2 to 1 and the rest to 0, while type 4
                // rows stay unchanged.
                case 1:
                    if (AudioInfoChangeEvent.isAllowExecution) {
                        for (int i = 0; i < baseBeanList.size(); i++) {
                            if (baseBeanList.get(i) instanceof QuestionOptionBean) {
                                QuestionOptionBean optionBean = (QuestionOptionBean) baseBeanList.get(i);     //获得当前view的bean
                                if (optionBean.getOptionLayoutType() == 1 || optionBean.getOptionLayoutType() == 3) {
                                    if (infoChangeEvent.getPosition() == i) {
                                        optionBean.setAudioStatus(infoChangeEvent.getAudioStatus()); //当前选中的播放状态
                                    } else {
                                        optionBean.setAudioStatus(0);//其他的播放状态
                                    }
                                    optionRecycleAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                    break;
                // Type 2 resets only layout types 1 and 3 to status 0, leaving type 4 rows as they
                // are.
                case 2:
                    if (AudioInfoChangeEvent.isAllowExecution) {
                        for (int i = 0; i < baseBeanList.size(); i++) {
                            if (baseBeanList.get(i) instanceof QuestionOptionBean) {
                                QuestionOptionBean optionBean = (QuestionOptionBean) baseBeanList.get(i);     //获得当前view的bean
                                if (optionBean.getOptionLayoutType() == 1 || optionBean.getOptionLayoutType() == 3) {
                                    optionBean.setAudioStatus(0);
                                    optionRecycleAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    @SuppressLint({"WrongConstant", "InvalidR2Usage"})
    @TargetApi(Build.VERSION_CODES.O)
    @OnClick(R.id.ll_answer_audio)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_answer_audio:
                columnClick(view);
                break;
        }
    }


}
