/*
 * Shows one answered question in a result list. updateData casts the bean to a result entry and
 * writes the question name with a single- or multiple-choice suffix. It sets the select icon from
 * whether the answer was right, then shows the panel that matches the question type and hides the
 * other two. Image and video cover loads go through Glide with the app's shared request options,
 * and each loaded bitmap is fitted to a 16:9 box as wide as the screen minus 24dp. ButterKnife
 * binds the views in the constructor, so they exist before updateData runs.
 */
package com.dratavio.yj.ui.viewholder.answer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.AnswerResultRespBean;
import com.dratavio.yj.config.MyApplication;

public class AnswerResultContentViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {


    //答案标题
    @BindView(R.id.tv_answer_text)
    public TextView tvAnswerText;
    //选中状态
    @BindView(R.id.iv_option_select)
    public ImageView ivOptionSelect;
    //图片
    @BindView(R.id.ll_answer_pic_type)
    public LinearLayout llAnswerPicType;
    //视频
    @BindView(R.id.ll_answer_video_type)
    public LinearLayout llAnswerVideoType;
    //语音
    @BindView(R.id.ll_answer_audio_type)
    public LinearLayout llAnswerAudioType;
    //语音时长
    @BindView(R.id.tv_answer_audio_time)
    public TextView tvAnswerAudioTime;
    //图片
    @BindView(R.id.iv_question_title)
    public ImageView ivQuestionTitle;
    //视频thumb
    @BindView(R.id.rl_MPlayerView_thumb)
    public RelativeLayout rlMPlayerViewThumb;

    /**
     * Set by updateData from the bean; when a bean of another type is passed, both keep their last
     * values.
     */
    public AnswerResultRespBean.DataBean.ResultBean resultBean;
    public AnswerResultRespBean.DataBean.ResultBean.QuestionBean question;

    public AnswerResultContentViewHolder(View itemView) {
        super(itemView);
        // Binding has to come first: the generated binding class fills the annotated view fields
        // and wires the click handler for onViewClicked.
        ButterKnife.bind(this, itemView);
        findViewById(itemView);
        initListener();
    }

    private void findViewById(View itemView) {
    }

    private void initListener() {

    }

    @Override
    public void setUpView(Object holder, int position, RecyclerView.Adapter adapter) {

    }

    @Override
    public void updateData(BaseBean baseBean, int position, RecyclerItemClickListener recyclerItemClickListener) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        v.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener recyclerItemClickListener, int questionNum) {
        // A null argument keeps the listener already stored.
        if (recyclerItemClickListener != null) {
            this.recyclerItemClickListener = recyclerItemClickListener;
        }
        this.viewHolderPosition = viewHolderPosition;
        this.baseBean = baseBean;


        // Any other bean type leaves every view as it was.
        if (baseBean instanceof AnswerResultRespBean.DataBean.ResultBean) {
            resultBean = (AnswerResultRespBean.DataBean.ResultBean) baseBean;
            question = resultBean.getQuestion();
            String qType = question.getQ_type();
            // Only a q_type equal to "radio" gets the single-choice suffix; any other type gets
            // the multiple-choice one.
            boolean isChoose = !StringUtils.isEquals("radio", qType);
            tvAnswerText.setText(question.getName() + (isChoose ? "（多选）" : "（单选）"));

            /*答案选中*/
            if (1 == resultBean.getIs_true()) {
                // Only an is_true of exactly 1 picks this icon; 0, 2 or any other value falls to
                // the else branch.
                ivOptionSelect.setImageResource(2131231195);
            } else {
                ivOptionSelect.setImageResource(2131231194);
            }

            /*根据类型  显示*/
            String type = question.getType();
            // A type matching none of the three strings leaves the panel visibility as the
            // recycled row last had it.
            if (StringUtils.isEquals("img", type)) {
                llAnswerPicType.setVisibility(View.VISIBLE);
                llAnswerAudioType.setVisibility(View.GONE);
                llAnswerVideoType.setVisibility(View.GONE);

                // The placeholder and error drawables are the same resource, so a failed load
                // looks the same as one still in progress.
                Glide.with(context).
                        load(question.getImg_url()).
                        apply(MyApplication.getInstance().getOptions().placeholder(2131230856).error(2131230856)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        Bitmap imgPic = ((BitmapDrawable) drawable).getBitmap();
                        // The width is the screen width minus 24dp, and the height is nine
                        // sixteenths of it. For example, a 1080px screen where 24dp is 72px gives
                        // a box 1008 wide by 567 high.
                        float mImgItemWidth = DeviceUtils.deviceWidth(context) - DeviceUtils.dp2px(context, 24.0f);
                        float mImgItemHeight = mImgItemWidth * 9.0f / 16;
                        DeviceUtils.resetImageViewSize(imgPic, mImgItemWidth, ivQuestionTitle, mImgItemHeight);
                    }
                });

            } else if (StringUtils.isEquals("audio", type)) {
                llAnswerPicType.setVisibility(View.GONE);
                llAnswerAudioType.setVisibility(View.VISIBLE);
                llAnswerVideoType.setVisibility(View.GONE);
                // The audio length is shown as the raw audio_num value followed by the seconds
                // unit.
                tvAnswerAudioTime.setText(question.getAudio_num() + "秒");

            } else if (StringUtils.isEquals("video", type)) {
                llAnswerPicType.setVisibility(View.GONE);
                llAnswerAudioType.setVisibility(View.GONE);
                llAnswerVideoType.setVisibility(View.VISIBLE);
                // The video panel shows only a cover image. Its bitmap is scaled to the same 16:9
                // box and set as the background of the thumb container instead of being loaded
                // into an ImageView.
                String coverUrl = question.getCover_url();
                Glide.with(context).
                        load(coverUrl).
                        apply(MyApplication.getInstance().getOptions().placeholder(2131230856).error(2131230856)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        Bitmap imgPic = ((BitmapDrawable) drawable).getBitmap();
                        float mImgItemWidth = DeviceUtils.deviceWidth(context) - DeviceUtils.dp2px(context, 24.0f);
                        float mImgItemHeight = mImgItemWidth * 9.0f / 16;
                        Bitmap bitmap = DeviceUtils.setImgSize(imgPic, mImgItemWidth, mImgItemHeight);
                        rlMPlayerViewThumb.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                    }
                });
            }
        }
    }


    private void loadMore(boolean isRefresh) {

    }

    @SuppressLint({"WrongConstant", "InvalidRUsage"})
    @TargetApi(Build.VERSION_CODES.O)
    @OnClick(2131297046)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131297046:
                columnClick(view);
                break;
        }
    }
}
