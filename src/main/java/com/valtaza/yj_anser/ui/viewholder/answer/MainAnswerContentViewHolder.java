/*
 * Shows one page of the answer screen: a header with a back icon, a title, a progress counter and
 * a commit button, above an inner PullLoadMoreRecyclerView whose ChildAnswerRecycleAdapter lists
 * the question's items. updateData fills baseBeanList from an AnswerContentBean, builds the
 * adapter and routes its item clicks. The commit button and the countdown view lead to nextAnswer,
 * which stops playback. It then either advances through columnClick, or appends the AnalyzeBean
 * and marks each option right or wrong. onEventMainThread reacts to AudioInfoChangeEvent by
 * rewriting the audio and video status of matching items and refreshing those rows. It relies on
 * static state shared with AnswerActivity and AudioInfoChangeEvent.
 */
package com.valtaza.yj_anser.ui.viewholder.answer;

import com.dueeeke.videoplayer.player.VideoViewManager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvanex.config.BaseApplication;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.WrapContentLinearLayoutManager;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.bean.AnalyzeBean;
import com.valtaza.yj_anser.bean.AnswerContentBean;
import com.valtaza.yj_anser.bean.QuestionOptionBean;
import com.valtaza.yj_anser.event.AudioInfoChangeEvent;
import com.valtaza.yj_anser.event.TimerEvent;
import com.valtaza.yj_anser.ui.activity.AnswerActivity;
import com.valtaza.yj_anser.ui.activity.OptionVideoActivity;
import com.valtaza.yj_anser.ui.adapter.answer.ChildAnswerRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainAnswerContentViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {

    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    /**
     * Items shown by the child adapter, which is given this list. Index 0 is the question. An
     * AnalyzeBean is appended once the result is shown, so a size of two or more means the
     * analysis is already visible.
     */
    public List<BaseBean> baseBeanList;

    public ChildAnswerRecycleAdapter childAnswerRecycleAdapter;

    /**
     * Copied onto every child adapter that updateData creates.
     */
    public boolean isNew;

    // 将布局文件中的控件定义
    public ImageView ivLeft, ivRight;

    public TextView tvTitle, tvAnswerCommit, tvRight;

    /**
     * This page's question number, compared with AnswerActivity.answerCount to cap the counter and
     * to choose the commit button text.
     */
    public int answerCurrentNum;

    public MainAnswerContentViewHolder(View itemView, boolean isNew) {
        super(itemView);
        this.isNew = isNew;
        // Views must be found before initListener runs, because the listener setup dereferences
        // mPullLoadMoreRecyclerView.
        findViewById(itemView);
        initListener();
    }

    private void findViewById(View itemView) {
        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) itemView.findViewById(R.id.pullLoadMoreRecyclerView);
        ivLeft = (ImageView) itemView.findViewById(R.id.iv_left);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvRight = (TextView) itemView.findViewById(R.id.tv_right);
        ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
        tvAnswerCommit = (TextView) itemView.findViewById(R.id.tv_answer_commit);

        ivLeft.setColorFilter(Color.parseColor("#232326"));
        // WRAP_CONTENT lets the title shrink to its text, and with max 10 ems plus end ellipsis a
        // long name stays on one line.
        ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvTitle.setLayoutParams(layoutParams);

        //设置头部布局
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setSingleLine(true);
        tvTitle.setMaxLines(1);
        tvTitle.setMaxEms(10);
        tvTitle.setTextColor(Color.parseColor("#222222"));
        tvRight.setTextColor(Color.parseColor("#FF4400"));

        // The right side of the header shows the progress counter text instead of the icon.
        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);

        ivLeft.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvAnswerCommit.setOnClickListener(this);
    }

    private void initListener() {

        // Both callbacks end with setPullLoadMoreCompleted so the widget leaves its loading state.
        // updateData later turns off pull refresh and sets hasMore to false.
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                baseBeanList.clear();
                loadMore(false);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // 加载更多
                loadMore(true);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void loadMore(boolean isLoadMore) {

    }


    /**
     * Rebinds this holder to a page. Position and bean are always stored, and a null listener
     * keeps the previous one. Only an AnswerContentBean rebuilds the list and the adapter.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener recyclerItemClickListener, int lastIndex) {
        if (recyclerItemClickListener != null) {
            this.recyclerItemClickListener = recyclerItemClickListener;
        }
        this.viewHolderPosition = viewHolderPosition;
        this.baseBean = baseBean;
        // The list starts with a single null entry. For an AnswerContentBean it is cleared and
        // refilled below; for any other bean that null entry remains.
        baseBeanList = new ArrayList<>();
        baseBeanList.add(null);

        Log.e("updateData", "position:" + viewHolderPosition);

        if (baseBean instanceof AnswerContentBean) {
            AnswerContentBean answerTopicBean = (AnswerContentBean) baseBean;
            // The total count is written to a static field in AnswerActivity, so the last page
            // bound sets the value that nextAnswer reads.
            AnswerActivity.answerCount = answerTopicBean.getAnswerCount();
            answerCurrentNum = answerTopicBean.getAnswerCurrentNum();
            // The counter is capped at the total, so current 12 of 10 shows "10/10" and current 3
            // of 10 shows "3/10".
            tvRight.setText((answerCurrentNum > AnswerActivity.answerCount ? AnswerActivity.answerCount : answerCurrentNum) + "/" + AnswerActivity.answerCount);
            baseBeanList.clear();
            // The adapter is built on the emptied list and the items are added afterwards; the
            // notifyDataSetChanged call at the end shows them.
            childAnswerRecycleAdapter = new ChildAnswerRecycleAdapter(context, baseBeanList, tvAnswerCommit);
            childAnswerRecycleAdapter.isNew = isNew;
            baseBeanList.addAll(answerTopicBean.getQuestionList());
            // Coming from the result screen means review mode: the counter and commit button are
            // hidden, and the analysis is appended and options marked straight away. get(0)
            // requires a non-empty question list.
            if (answerTopicBean.isFromAnswerResult()) {
                BaseBean baseBean1 = baseBeanList.get(0);
                if (baseBean1 instanceof AnswerContentBean.QuestionBean) {
                    AnswerContentBean.QuestionBean questionBean = (AnswerContentBean.QuestionBean) baseBean1;
                    AnswerActivity.seeAnzlyze = true;
                    tvRight.setVisibility(View.GONE);
                    tvAnswerCommit.setVisibility(View.GONE);
                    AnalyzeBean analyzeBean = questionBean.getAnalyzeBean();
                    List<String> rightAnswerList = analyzeBean.getSurefireOptionList();
                    updateSelectOptionStatus(questionBean, analyzeBean, rightAnswerList);
                }
            }

            String questionPaper = answerTopicBean.getAnswerTitleName();
            // Names longer than 10 characters keep their first 10 and gain "...", so a
            // 14-character name shows 10 characters and then the dots.
            if (questionPaper.length() > 10) {
                questionPaper = questionPaper.substring(0, 10) + "...";
            }
            tvTitle.setText(questionPaper);

            // Child clicks are dispatched by view id. The countdown view submits as a timeout, so
            // it grades even with nothing selected. An option row submits normally, and the audio
            // row goes to columnClick with its position. A video thumbnail opens the player
            // screen. Any other view goes to columnClick(view).
            childAnswerRecycleAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
                @SuppressLint("InvalidR2Usage")
                @Override
                public void onItemClick(View view, int position, BaseBean baseBean) {
                    Log.e("Answer", "onItemClick");
                    int viewId = view.getId();
                    if (viewId == R.id.tv_count_down) {
                        Log.e("Answer", "next Answer");
                        nextAnswer(tvAnswerCommit, true);
                    } else if (viewId == R.id.rl_option_view) {
                        nextAnswer(tvAnswerCommit, false);
                    } else if (viewId == R.id.ll_answer_audio) {
                        columnClick(view, position, baseBean);
                    } else if (viewId == R.id.rl_mPlayerView_thumb) {
                        if (baseBean instanceof QuestionOptionBean) {
                            QuestionOptionBean optionBean = (QuestionOptionBean) baseBean;
                            // 播放视频
                            Intent intent = new Intent(context, OptionVideoActivity.class);
                            intent.putExtra("videoUrl", optionBean.getVideoUrl());
                            intent.putExtra("videoName", optionBean.getDesc());
                            context.startActivity(intent);
                            ((AnswerActivity) context).answerMusicService.stop(-1);
                            EventBus.getDefault().post(new AudioInfoChangeEvent(-1, 0, -1));
                            AudioInfoChangeEvent.isAllowExecution = false;
                        }
                    } else {
                        columnClick(view);
                    }
                }

                @Override
                public void onItemLongClick(View view, int position, BaseBean baseBean) {

                }
            });
            mPullLoadMoreRecyclerView.setAdapter(childAnswerRecycleAdapter);
            ((SimpleItemAnimator) mPullLoadMoreRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
            new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            final AutoSetHeightLayoutManager manager = new AutoSetHeightLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // The AutoSetHeightLayoutManager built on the line above is the layout manager
            // actually installed.
            mPullLoadMoreRecyclerView.setLinearLayout(manager);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            // Review mode uses the full device height; otherwise 120dp is taken off it.
            if (answerTopicBean.isFromAnswerResult()) {
                params.height = DeviceUtils.deviceHeight(context);
            } else {
                params.height = DeviceUtils.deviceHeight(context) - DeviceUtils.dp2px(context, 120.0F);
            }
            mPullLoadMoreRecyclerView.setLayoutParams(params);
            mPullLoadMoreRecyclerView.setNestedScrollingEnabled(true);
            // Refresh is off and hasMore is false, so the whole question shows at once with no
            // pull actions.
            mPullLoadMoreRecyclerView.setPullRefreshEnable(false);
            mPullLoadMoreRecyclerView.setHasMore(false);
            childAnswerRecycleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends the analysis item, which makes the list size two or more so the next commit
     * advances. It then compares each option with each correct answer. Unselected (0) or wrong (3)
     * options become correct (2) on a match. A selected option (1) becomes 2 on a match, else 3.
     * An option already at 2 stays there. With right ["A","C"] and C selected, the pass for A sets
     * C to 3 and the pass for C resets it to 2. An empty answer list changes no status.
     */
    private void updateSelectOptionStatus(AnswerContentBean.QuestionBean questionBean, AnalyzeBean analyzeBean, List<String> rightAnswerList) {
        AnswerActivity.seeAnzlyze = true;
        baseBeanList.add(analyzeBean);
        childAnswerRecycleAdapter.notifyItemInserted(baseBeanList.size() - 1);
        List<QuestionOptionBean> questionOptionBeanList1 = questionBean.getQuestionOptionBeanList();
        for (int i = 0; i < questionOptionBeanList1.size(); i++) {
            QuestionOptionBean questionOptionBean = questionOptionBeanList1.get(i);
            for (String rightBean : rightAnswerList) {
                // 0 未选, 1 已选, 2 正确, 3 错误
                switch (questionOptionBean.getSelectedStatus()) {
                    case 0:
                        if (StringUtils.isEquals(questionOptionBean.getOptionAnswer(), rightBean)) {
                            questionOptionBean.setSelectedStatus(2);
                        }
                        break;
                    case 1:
                        if (StringUtils.isEquals(questionOptionBean.getOptionAnswer(), rightBean)) {
                            questionOptionBean.setSelectedStatus(2);
                        } else {
                            questionOptionBean.setSelectedStatus(3);
                        }
                        break;
                    case 3:
                        if (StringUtils.isEquals(questionOptionBean.getOptionAnswer(), rightBean)) {
                            questionOptionBean.setSelectedStatus(2);
                        }
                        break;
                }

            }
        }
        // Every row is refreshed because any option's status may have changed, and the appended
        // analysis row is included.
        childAnswerRecycleAdapter.notifyItemRangeChanged(0, baseBeanList.size());
    }

    /**
     * view is only passed on to columnClick. Playback is stopped only while AnswerActivity is
     * found and not destroyed.
     */
    private void nextAnswer(View view, boolean isTimeout) {
        AnswerActivity answerActivity = (AnswerActivity) BaseApplication.appManager.getActivity(AnswerActivity.class);
        // 停止答题页的音频和视频播放
        if (answerActivity != null) {
            if (!answerActivity.isDestroyed()) {
                answerActivity.answerMusicService.stop();
                VideoViewManager.instance().releaseVideoPlayer();
            }
        }
        // 下一题按钮被点击
        if (baseBeanList.size() >= 2) {
            columnClick(view);
            EventBus.getDefault().post(new TimerEvent());
        } else {
            BaseBean base = baseBeanList.get(0);
            if (base instanceof AnswerContentBean.QuestionBean) {
                AnswerContentBean.QuestionBean questionBean = (AnswerContentBean.QuestionBean) base;
                AnalyzeBean analyzeBean = questionBean.getAnalyzeBean();
                List<String> selectedOptionAnswerList = new ArrayList<>();
                List<String> rightAnswerList = analyzeBean.getSurefireOptionList();
                boolean isAllRight = false;
                List<QuestionOptionBean> questionOptionBeanList = questionBean.getQuestionOptionBeanList();
                for (int i = 0; i < questionOptionBeanList.size(); i++) {
                    QuestionOptionBean bean = questionOptionBeanList.get(i);
                    // Only options with status 1 count, and blank answer strings are skipped, so
                    // the collected answers follow option order.
                    if (bean.getSelectedStatus() == 1) {
                        if (!StringUtils.isBlank(bean.getOptionAnswer()))
                            selectedOptionAnswerList.add(bean.getOptionAnswer());
                    }
                }
                // With nothing selected and no timeout, a toast asks the user to answer first and
                // the timer keeps running. On timeout, an empty selection is graded and matches
                // only an empty answer list.
                if (selectedOptionAnswerList.size() == 0 && !isTimeout) {
                    ToastUtils.showShortToast(context, "请答题后在提交");
                } else {
                    // 结束计时
                    EventBus.getDefault().post(new TimerEvent());
                    // 比较结果
                    isAllRight = (selectedOptionAnswerList.size() == rightAnswerList.size());
                    if (isAllRight) {
                        for (int i = 0; i < rightAnswerList.size(); i++) {
                            if (!StringUtils.isEquals(rightAnswerList.get(i), selectedOptionAnswerList.get(i)))
                                isAllRight = false;
                        }
                    }
                    // 判断结果
                    if (isAllRight) {
                        columnClick(view);
                    } else {
                        analyzeBean.setSelectedOptionList(selectedOptionAnswerList);
                        updateSelectOptionStatus(questionBean, analyzeBean, rightAnswerList);
                        if (answerCurrentNum == AnswerActivity.answerCount) {
                            tvAnswerCommit.setText("提交所有答案");
                        } else {
                            tvAnswerCommit.setText("下一题");
                        }
                    }
                }
            }
        }
    }

    /**
     * The back icon finishes the host and the commit button submits without timeout. Title clicks
     * are only tracked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_left) {
            // 点击直接退出
            context.finish();
        } else if (viewId == R.id.tv_answer_commit) {
            nextAnswer(v, false);
        }
        // The analytics call runs for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only AudioInfoChangeEvent is handled, and the audio type chooses which items change. Type -1
     * runs even when isAllowExecution is false, while types 0, 1 and 2 need it true. Each changed
     * item's row is refreshed on its own.
     */
    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        if (event instanceof AudioInfoChangeEvent) {
            // The local shadows the context field with an AnswerActivity cast, so the music
            // service can be queried.
            final AnswerActivity context = (AnswerActivity) MainAnswerContentViewHolder.this.context;
            AudioInfoChangeEvent audioInfoChangeEvent = (AudioInfoChangeEvent) event;
            switch (audioInfoChangeEvent.getAudioType()) {
                // Resets audio status to 0 on every question whose layout type is 1, 3 or 4.
                case -1:
                    for (int i = 0; i < baseBeanList.size(); i++) {
                        BaseBean baseBean = baseBeanList.get(i);
                        if (baseBean instanceof AnswerContentBean.QuestionBean) {
                            AnswerContentBean.QuestionBean bean = (AnswerContentBean.QuestionBean) baseBean;
                            if (bean.getQuestionLayoutType() == 1
                                    || bean.getQuestionLayoutType() == 3
                                    || bean.getQuestionLayoutType() == 4) {
                                bean.setAudioStatus(0);
                                childAnswerRecycleAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                    break;
                // For analysis items, AnswerActivity.isAudioStop gives video 1 and audio 0.
                // Otherwise video is 0 and audio is 1 while the music service plays, else 0. A
                // question of layout 0, 1, 3 or 4 changes only at the event's position, taking the
                // event's audio status unless audio is stopped.
                case 0:
                    if (AudioInfoChangeEvent.isAllowExecution) {
                        for (int i = 0; i < baseBeanList.size(); i++) {
                            BaseBean baseBean = baseBeanList.get(i);
                            if (baseBean instanceof AnalyzeBean) {
                                AnalyzeBean analyzeBean = (AnalyzeBean) baseBean;
                                if (AnswerActivity.isAudioStop) {
                                    analyzeBean.setVideoStatus(1);
                                    analyzeBean.setAudioStatus(0);
                                } else {
                                    analyzeBean.setVideoStatus(0);
                                    if (context.answerMusicService.isPlaying()) {
                                        analyzeBean.setAudioStatus(1);
                                    } else {
                                        analyzeBean.setAudioStatus(0);
                                    }
                                }
                                childAnswerRecycleAdapter.notifyItemChanged(i);
                            } else if (baseBean instanceof AnswerContentBean.QuestionBean) {
                                AnswerContentBean.QuestionBean bean = (AnswerContentBean.QuestionBean) baseBean;
                                if ((bean.getQuestionLayoutType() == 0
                                        || bean.getQuestionLayoutType() == 1
                                        || bean.getQuestionLayoutType() == 3
                                        || bean.getQuestionLayoutType() == 4)
                                        && audioInfoChangeEvent.getPosition() == i) {
                                    if (AnswerActivity.isAudioStop) {
                                        bean.setVideoStatus(1);
                                        bean.setAudioStatus(0);
                                    } else {
                                        bean.setVideoStatus(0);
                                        bean.setAudioStatus(audioInfoChangeEvent.getAudioStatus());
                                    }
                                    childAnswerRecycleAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                    break;
                // Clears audio and video on analysis items of layout 1, 3 or 4, and audio on
                // questions of layout 1 or 3.
                case 1:
                    if (AudioInfoChangeEvent.isAllowExecution) {
                        for (int i = 0; i < baseBeanList.size(); i++) {
                            BaseBean baseBean = baseBeanList.get(i);
                            if (baseBean instanceof AnalyzeBean) {
                                AnalyzeBean analyzeBean = (AnalyzeBean) baseBean;
                                if (analyzeBean.getAnalyzeLayoutType() == 1
                                        || analyzeBean.getAnalyzeLayoutType() == 3
                                        || analyzeBean.getAnalyzeLayoutType() == 4) {
                                    analyzeBean.setVideoStatus(0);
                                    analyzeBean.setAudioStatus(0);
                                    childAnswerRecycleAdapter.notifyItemChanged(i);
                                }
                            } else if (baseBean instanceof AnswerContentBean.QuestionBean) {
                                AnswerContentBean.QuestionBean bean = (AnswerContentBean.QuestionBean) baseBean;
                                if (bean.getQuestionLayoutType() == 1
                                        || bean.getQuestionLayoutType() == 3) {
                                    bean.setAudioStatus(0);
                                    childAnswerRecycleAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                    break;
                // Questions of layout 0, 1, 3 or 4 get audio 0. An analysis item of layout 1, 3, 4
                // or 6 at the event's position takes the stop or playing state, with 2 when the
                // service is not playing. Other such items get audio 0.
                case 2:
                    if (AudioInfoChangeEvent.isAllowExecution) {
                        for (int i = 0; i < baseBeanList.size(); i++) {
                            BaseBean baseBean = baseBeanList.get(i);
                            if (baseBean instanceof AnswerContentBean.QuestionBean) {
                                AnswerContentBean.QuestionBean bean = (AnswerContentBean.QuestionBean) baseBean;
                                if (bean.getQuestionLayoutType() == 0
                                        || bean.getQuestionLayoutType() == 1
                                        || bean.getQuestionLayoutType() == 3
                                        || bean.getQuestionLayoutType() == 4) {
                                    bean.setAudioStatus(0);
                                    childAnswerRecycleAdapter.notifyItemChanged(i);
                                }
                            } else if (baseBean instanceof AnalyzeBean) {
                                AnalyzeBean analyzeBean = (AnalyzeBean) baseBean;
                                if (analyzeBean.getAnalyzeLayoutType() == 1
                                        || analyzeBean.getAnalyzeLayoutType() == 3
                                        || analyzeBean.getAnalyzeLayoutType() == 4
                                        || analyzeBean.getAnalyzeLayoutType() == 6) {
                                    if (audioInfoChangeEvent.getPosition() == i) {
                                        if (AnswerActivity.isAudioStop) {
                                            analyzeBean.setVideoStatus(1);
                                            analyzeBean.setAudioStatus(0);
                                        } else {
                                            analyzeBean.setVideoStatus(0);
                                            if (context.answerMusicService.isPlaying()) {
                                                analyzeBean.setAudioStatus(1);
                                            } else {
                                                analyzeBean.setAudioStatus(2);
                                            }
                                        }
                                        childAnswerRecycleAdapter.notifyItemChanged(i);
                                    } else {
                                        analyzeBean.setAudioStatus(0);
                                        childAnswerRecycleAdapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setUpView(Object o, int i, RecyclerView.Adapter adapter) {

    }

    @Override
    public void updateData(BaseBean bean, int i, RecyclerItemClickListener listener) {

    }
}
