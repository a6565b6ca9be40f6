/*
 * RecyclerView holder that renders the analysis of one answered question: the correct and the
 * selected options, a right or wrong verdict, and an explanation shown as text plus some mix of
 * picture, audio and video. updateData stores the bean and position, compares the two option lists
 * by their string forms, then hands off to updateViewStatus. That method uses the bean's layout
 * type to toggle sections and to call loadPic, loadAudio and loadVideo. The constructor binds
 * views with ButterKnife, sizes the video and title image from the screen width, and builds a
 * video controller whose play and thumbnail clicks go to the hosting activity, so the holder must
 * be created with an AnswerActivity context.
 */
package com.valtaza.yj_anser.ui.viewholder.answer;

import com.bumptech.glide.Glide;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralsavan.widget.StandardTrySeeVideoController;

import com.telvanex.config.BaseApplication;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.bean.AnalyzeBean;
import com.valtaza.yj_anser.ui.activity.AnswerActivity;
import com.valtaza.yj_anser.ui.widget.AnswerStandardTrySeeVideoController;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class AnalyzeContentViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {
    @BindView(R.id.iv_question_title)
    public ImageView ivQuestionTitle;
    @BindView(R.id.ijk_video_view)
    public IjkVideoView ijkVideoView;
    @BindView(R.id.rl_analyze)
    public LinearLayout llAnalyze;
    @BindView(R.id.tv_analyze_text)
    public TextView tvAnalyzeText;
    @BindView(R.id.iv_answer_audio_status)
    public ImageView ivAnswerAudioStatus;
    @BindView(R.id.tv_answer_audio_time)
    public TextView tvAnswerAudioTime;
    @BindView(R.id.tv_analyze_result_status)
    public TextView tvAnalyzeResultStatus;
    @BindView(R.id.tv_analyze_tip_select)
    public TextView tvAnalyzeTipSelect;
    @BindView(R.id.tv_question_tip_select)
    public TextView tvQuestionTipSelect;
    @BindView(R.id.ll_analyze_text_type)
    public LinearLayout llAnalyzeTextType;
    @BindView(R.id.ll_analyze_audio_type)
    public LinearLayout llAnalyzeAudioType;
    @BindView(R.id.ll_analyze_video_type)
    public LinearLayout llAnalyzeVideoType;
    @BindView(R.id.ll_analyze_pic_type)
    public LinearLayout llAnalyzePicType;
    @BindView(R.id.view_split_other_empty)
    public View viewSplitOtherEmpty;
    @BindView(R.id.ll_answer_audio)
    public LinearLayout llAnswerAudio;

    /**
     * Built once per holder and reused across binds; updateData resets its try-look state each
     * time, and loadVideo attaches it to the video view.
     */
    public StandardTrySeeVideoController controller;

    /**
     * 构造器
     */
    public AnalyzeContentViewHolder(View itemView) {
        super(itemView);
        // Must run before findViewById, which reads ijkVideoView and ivQuestionTitle.
        ButterKnife.bind(this, itemView);
        findViewById(itemView);
        initListener();
    }

    private void findViewById(View itemView) {
        // One controller per holder, created before the activity is set as its click listener
        // below.
        controller = new AnswerStandardTrySeeVideoController(context, 2);

        //竖屏16:9
        //设置视频播放器控制器
        int width = DeviceUtils.deviceWidth(context);
        ViewGroup.LayoutParams params = ijkVideoView.getLayoutParams();
        // Example on a 1080 px wide screen at density 3: dp2px(24) is 72, so the width is 1008;
        // the height is 9720 / 16 = 607 by integer division, minus dp2px(14) = 42, giving 565.
        params.width = width - DeviceUtils.dp2px(context, 24);
        params.height = (width * 9) / 16 - DeviceUtils.dp2px(context, 14);
        ijkVideoView.setLayoutParams(params);
        // Registers this video view with the shared VideoViewManager.
        ijkVideoView.addToVideoViewManager();
        // The cast throws ClassCastException unless the holder's context is an AnswerActivity.
        AnswerActivity answerActivity = (AnswerActivity) context;
        controller.setOnIvPlayOrThumbClickListener(answerActivity);


        ViewGroup.LayoutParams paramsQuestionTitle = ivQuestionTitle.getLayoutParams();
        //获取图片高度和宽度  desHeight:(desImgWidth*9)/16
        paramsQuestionTitle.height = (int) (9f * DeviceUtils.deviceWidth(context) / 16);
        ivQuestionTitle.setLayoutParams(paramsQuestionTitle);
    }

    @Override public void setUpView(Object item, int position, RecyclerView.Adapter adapter) {

    }


    /**
     * 适配器初始化视图
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener clickListener, int listSize) {
        if (clickListener != null) {
            // A null listener keeps whatever listener was stored before.
            this.recyclerItemClickListener = clickListener;
        }
        this.viewHolderPosition = viewHolderPosition;
        this.baseBean = baseBean;
        // Cleared on every bind so that a recycled holder never keeps try-look state from an
        // earlier item.
        controller.isNoPay = false;
        controller.llIsTryLook.setVisibility(View.GONE);
        // For any other bean type only the fields above are updated, and the views keep the
        // previous item's content.
        if (baseBean instanceof AnalyzeBean) {
            AnalyzeBean analyzeBean = (AnalyzeBean) baseBean;
            // The verdict compares the lists' toString forms, so order counts: a tip list printing
            // as [A, C] and a selection printing as [C, A] have the same length but count as
            // wrong.
            String tipJson = analyzeBean.getSurefireOptionList().toString();
            String selectJson = analyzeBean.getSelectedOptionList().toString();

            tvAnalyzeTipSelect.setText(tipJson);
            tvQuestionTipSelect.setText(selectJson);

            // The length check rejects unequal strings early; only an exact string match shows the
            // green correct text.
            if (selectJson.length() == tipJson.length() && StringUtils.isEquals(selectJson, tipJson)) {
                tvAnalyzeResultStatus.setText("回答正确");
                tvAnalyzeResultStatus.setTextColor(Color.parseColor("#ff30d68a"));
            } else {
                tvAnalyzeResultStatus.setText("回答错误");
                tvAnalyzeResultStatus.setTextColor(Color.parseColor("#fffa3b52"));
            }
            // Shows the audio analysis length followed by the seconds suffix.
            tvAnswerAudioTime.setText(analyzeBean.getAudioNumParsing() + "秒");

            updateViewStatus(analyzeBean);
        }


    }

    @SuppressLint({"WrongConstant", "InvalidR2Usage"}) @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.ll_answer_audio})
    public void onViewClicked(View view) {
        // Only the audio row is handled; it is also the only id bound by @OnClick.
        switch (view.getId()) {
            case R.id.ll_answer_audio:
                // Hands the audio row click, with its view, to columnClick.
                columnClick(view);
                break;

            default:
                break;
        }
    }


    private void updateViewStatus(AnalyzeBean analyzeBean) {
        tvAnalyzeText.setText(analyzeBean.getDesc());
        // Made visible first; only the text-only case with an empty description hides it again.
        llAnalyze.setVisibility(View.VISIBLE);
        // Each case sets all five section visibilities. An unknown type leaves them as an earlier
        // binding of this recycled holder set them.
        switch (analyzeBean.getAnalyzeLayoutType()) {
            case 0://文字图片
                llAnalyzeTextType.setVisibility(View.VISIBLE);
                viewSplitOtherEmpty.setVisibility(View.GONE);
                llAnalyzeAudioType.setVisibility(View.GONE);
                llAnalyzeVideoType.setVisibility(View.GONE);
                llAnalyzePicType.setVisibility(View.VISIBLE);
                loadPic(analyzeBean);
                break;
            case 1://文字语音
                llAnalyzeTextType.setVisibility(View.VISIBLE);
                viewSplitOtherEmpty.setVisibility(View.GONE);
                llAnalyzeAudioType.setVisibility(View.VISIBLE);
                llAnalyzeVideoType.setVisibility(View.GONE);
                llAnalyzePicType.setVisibility(View.GONE);
                loadAudio(analyzeBean);
                break;
            case 2://文字视频
                llAnalyzeTextType.setVisibility(View.VISIBLE);
                viewSplitOtherEmpty.setVisibility(View.GONE);
                llAnalyzeAudioType.setVisibility(View.GONE);
                llAnalyzeVideoType.setVisibility(View.VISIBLE);
                llAnalyzePicType.setVisibility(View.GONE);
                loadVideo(analyzeBean);
                break;
            case 3://文字图片语音
                llAnalyzeTextType.setVisibility(View.VISIBLE);
                viewSplitOtherEmpty.setVisibility(View.GONE);
                llAnalyzeAudioType.setVisibility(View.VISIBLE);
                llAnalyzeVideoType.setVisibility(View.GONE);
                llAnalyzePicType.setVisibility(View.VISIBLE);
                loadAudio(analyzeBean);
                loadPic(analyzeBean);
                break;
            case 4://文字视频语音
                llAnalyzeTextType.setVisibility(View.VISIBLE);
                viewSplitOtherEmpty.setVisibility(View.GONE);
                llAnalyzeAudioType.setVisibility(View.VISIBLE);
                llAnalyzeVideoType.setVisibility(View.VISIBLE);
                llAnalyzePicType.setVisibility(View.GONE);
                loadAudio(analyzeBean);
                loadVideo(analyzeBean);
                break;
            case 5://文字图片视频
                llAnalyzeTextType.setVisibility(View.VISIBLE);
                viewSplitOtherEmpty.setVisibility(View.GONE);
                llAnalyzeAudioType.setVisibility(View.GONE);
                llAnalyzeVideoType.setVisibility(View.VISIBLE);
                llAnalyzePicType.setVisibility(View.VISIBLE);
                loadPic(analyzeBean);
                loadVideo(analyzeBean);
                break;
            case 6://文字图片视频语音
                llAnalyzeTextType.setVisibility(View.VISIBLE);
                viewSplitOtherEmpty.setVisibility(View.GONE);
                llAnalyzeAudioType.setVisibility(View.VISIBLE);
                llAnalyzeVideoType.setVisibility(View.VISIBLE);
                llAnalyzePicType.setVisibility(View.VISIBLE);
                loadAudio(analyzeBean);
                loadVideo(analyzeBean);
                loadPic(analyzeBean);
                break;
            case 7://纯文字
                llAnalyzeTextType.setVisibility(View.VISIBLE);
                // Only the text-only layout shows the spacer view.
                viewSplitOtherEmpty.setVisibility(View.VISIBLE);
                llAnalyzeAudioType.setVisibility(View.GONE);
                llAnalyzeVideoType.setVisibility(View.GONE);
                llAnalyzePicType.setVisibility(View.GONE);
                // With no description and no media, the whole analysis block is hidden.
                if (TextUtils.isEmpty(analyzeBean.getDesc())) {
                    llAnalyze.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 加载图片
     */
    private void loadPic(AnalyzeBean analyzeBean) {
        // Loads into a SimpleTarget; the ready drawable's bitmap is passed to
        // DeviceUtils.resetImageViewSize with ivQuestionTitle and is not set on the view here.
        Glide.with(context)
                .load(analyzeBean.getImgUrl())
                .apply(BaseApplication.getInstance().getOptions()
                        .placeholder(R.drawable.banner_place)
                        .error(R.drawable.banner_place)).into(new SimpleTarget<Drawable>() {

            @Override public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The cast needs Glide to deliver a BitmapDrawable; any other drawable type throws
                // ClassCastException.
                Bitmap bmp = ((BitmapDrawable) resource).getBitmap();
                float width = DeviceUtils.deviceWidth(context);
                //获取图片高度和宽度  desHeight:(desImgWidth*9)/16
                DeviceUtils.resetImageViewSize(bmp, width, ivQuestionTitle, 9f * width / 16);

            }
        });
    }

    /**
     * 加载视频
     */
    private void loadVideo(AnalyzeBean analyzeBean) {
        // The video is set up only when videoStatus is 0; other values leave the video view as it
        // was.
        if (analyzeBean.getVideoStatus() == 0) {
            // Releases any earlier playback before the new thumbnail and URL are set, since the
            // holder may be reused for another item.
            ijkVideoView.release();
            String picUrl = analyzeBean.getVideoThumbUrl();
            Glide.with(context)
                    .load(picUrl)
                    .apply(BaseApplication.getInstance().getOptions()
                            .placeholder(R.drawable.banner_place)
                            .error(R.drawable.banner_place)).into(controller.getThumb());

            String videoUrl = analyzeBean.getVideoUrl();
            ijkVideoView.setUrl(videoUrl);
            controller.setTitle(analyzeBean.getDesc());
            // The same controller instance is attached again on every bind.
            ijkVideoView.setVideoController(controller);
            ijkVideoView.setScreenScale(1);
        }
    }


    /**
     * 加载语音
     */
    private void loadAudio(AnalyzeBean analyzeBean) {
        // Icons follow the state, but the backgrounds swap: while playing the row shows the pause
        // background, and while paused it shows the play background.
        switch (analyzeBean.getAudioStatus()) {
            case 0://初始化状态
                tvAnswerAudioTime.setTextColor(Color.parseColor("#666666"));
                ivAnswerAudioStatus.setImageResource(R.drawable.icon_answer_audio_unstart);
                llAnswerAudio.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_answer_audio_unstart));
                break;
            case 1://播放状态
                tvAnswerAudioTime.setTextColor(Color.parseColor("#FFFFFF"));
                ivAnswerAudioStatus.setImageResource(R.drawable.icon_answer_audio_play);
                llAnswerAudio.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_answer_audio_pause));
                break;
            case 2://暂停状态
                tvAnswerAudioTime.setTextColor(Color.parseColor("#FFFFFF"));
                ivAnswerAudioStatus.setImageResource(R.drawable.icon_answer_audio_pause);
                llAnswerAudio.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_answer_audio_play));
                break;
            // Any other status leaves the styling from the previous binding.
            default:
                break;
        }
    }

    /**
     * Empty; binding goes through the four-argument updateData, which also takes the list size.
     */
    @Override public void updateData(BaseBean item, int position, RecyclerItemClickListener recyclerItemClickListener) {

    }

    private void loadMore(boolean isHasMore) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click is only reported to Sensors Data tracking, and nothing else happens.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initListener() {
    }

}
