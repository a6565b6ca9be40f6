/*
 * Shows one answer option of a question: a label made of the option letter and text, a selection
 * mark styled by the option's selected status, and one media area chosen by the option's layout
 * type (audio chip, still image or video thumbnail). ButterKnife binds the views in the
 * constructor, and findViewById then sizes the media areas and builds a video controller whose
 * play or thumbnail clicks go to the hosting AnswerActivity. The adapter calls updataData or
 * updateData for each position. Row, audio and thumbnail taps all end in columnClick. Image loads
 * go through Glide into SimpleTargets, which turn the result into a bitmap and resize it before it
 * is shown.
 */
package com.valtaza.yj_anser.ui.viewholder.answer;

import com.bumptech.glide.Glide;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralsavan.widget.StandardTrySeeVideoController;

import com.telvanex.config.BaseApplication;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.bean.QuestionOptionBean;
import com.valtaza.yj_anser.ui.activity.AnswerActivity;
import com.valtaza.yj_anser.ui.widget.AnswerStandardTrySeeVideoController;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class OptionAnswerContentViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {

    /**
     * Written by updataData before each bind; updateData itself never reads it.
     */
    public boolean isMultipleSelection;
    /**
     * Built once per holder with the argument 1. Every bind resets its isNoPay flag and hides its
     * try-look bar, because the holder is reused across options.
     */
    public StandardTrySeeVideoController controller;
    /**
     * Starts with a single null entry and is cleared whenever a QuestionOptionBean is bound;
     * nothing in this class adds entries afterwards.
     */
    public List<BaseBean> baseBeanList;
    /**
     * Keeps the latest thumbnail request so the next bind can cancel it with Glide.clear. This
     * stops a slow earlier load from painting an old thumbnail onto a recycled row.
     */
    private SimpleTarget<Drawable> thumbTarget;

    @BindView(R.id.rl_option_view)
    public RelativeLayout rlOptionView;
    @BindView(R.id.iv_option_select)
    public ImageView ivOptionSelect;
    @BindView(R.id.tv_question_title)
    public TextView tvQuestionTitle;
    @BindView(R.id.view_text_split)
    public View viewTextSplit;
    @BindView(R.id.rl_mPlayerView_thumb)
    public RelativeLayout rlMPlayerViewThumb;
    @BindView(R.id.rl_audio_view)
    public RelativeLayout rlAudioView;
    @BindView(R.id.ll_answer_audio)
    public LinearLayout llAnswerAudio;
    @BindView(R.id.tv_answer_audio_time)
    public TextView tvAnswerAudioTime;
    @BindView(R.id.iv_answer_audio_status)
    public ImageView ivAnswerAudioStatus;
    @BindView(R.id.iv_question_title)
    public ImageView ivQuestionTitle;

    public OptionAnswerContentViewHolder(View itemView) {
        super(itemView);
        // bind must run before findViewById, which reads the bound rlMPlayerViewThumb,
        // ivQuestionTitle and rlOptionView.
        ButterKnife.bind(this, itemView);
        findViewById(itemView);
        initListener();
    }

    private void findViewById(View view) {
        baseBeanList = new ArrayList<>();
        baseBeanList.add(null);

        DeviceUtils.deviceWidth(context);
        // 16:9 area sized from a 200dp width
        ViewGroup.LayoutParams layoutParams1 = rlMPlayerViewThumb.getLayoutParams();
        // Worked example: if dp2px(200) returns 400, the height becomes 400 * 9 / 16 = 225,
        // truncated to int.
        layoutParams1.height = (int) (DeviceUtils.dp2px(context, 200) * 9.0f / 16);
        rlMPlayerViewThumb.setLayoutParams(layoutParams1);
        controller = new AnswerStandardTrySeeVideoController(context, 1);
        // The holder's context must be an AnswerActivity; any other host makes this cast throw
        // ClassCastException when the holder is created.
        AnswerActivity activity = (AnswerActivity) context;
        controller.setOnIvPlayOrThumbClickListener(activity);

        ViewGroup.LayoutParams layoutParams = ivQuestionTitle.getLayoutParams();
        layoutParams.height = (int) (DeviceUtils.dp2px(context, 200) * 9.0f / 16);
        ivQuestionTitle.setLayoutParams(layoutParams);
        // The option row uses this class's onClick, while the audio chip and thumbnail are wired
        // through the @OnClick method below.
        rlOptionView.setOnClickListener(this);
    }


    private void initListener() {
    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is drawn onto a new ARGB_8888
     * bitmap. Math.max(1, ...) turns intrinsic sizes of -1 or 0 (for example, a plain colour
     * drawable) into 1, because createBitmap rejects non-positive sizes.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void loadMore(boolean isMore) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // columnClick handles the tap first, then the analytics helper records the click.
        columnClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressLint({"WrongConstant", "InvalidR2Usage"})
    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.ll_answer_audio, R.id.rl_mPlayerView_thumb})
    public void onViewClicked(View view) {
        // Both ids take the same columnClick path; any other id is ignored.
        switch (view.getId()) {
            case R.id.ll_answer_audio:
            case R.id.rl_mPlayerView_thumb:
                columnClick(view);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the multiple-selection flag first, so the value is current during the bind that
     * follows.
     */
    public void updataData(BaseBean itemBean, int viewHolderPosition, RecyclerItemClickListener itemClickListener, int lastIndex, boolean isMultipleSelection) {
        this.isMultipleSelection = isMultipleSelection;
        updateData(itemBean, viewHolderPosition, itemClickListener, lastIndex);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void updateData(BaseBean itemBean, int viewHolderPosition, RecyclerItemClickListener itemClickListener, int lastIndex) {
        // Same rule as the other holders: a null listener keeps the stored one.
        if (itemClickListener != null) {
            recyclerItemClickListener = itemClickListener;
        }
        this.viewHolderPosition = viewHolderPosition;
        this.baseBean = itemBean;
        // Reset on every bind, so a recycled holder does not carry over the previous option's
        // try-look state.
        controller.isNoPay = false;
        controller.llIsTryLook.setVisibility(View.GONE);
        if (itemBean instanceof QuestionOptionBean) {
            QuestionOptionBean questionOptionBean = (QuestionOptionBean) itemBean;
            baseBeanList.clear();
            // For example, optionAnswer "A" and desc "text" produce "A . text".
            tvQuestionTitle.setText(questionOptionBean.getOptionAnswer() + " . " + questionOptionBean.getDesc());
            // Status 0 removes the background, and status 1 uses the selected fill. Statuses 2 and
            // 3 use the surefire and error backgrounds and icons. Any other value changes nothing,
            // leaving what an earlier bind set.
            switch (questionOptionBean.getSelectedStatus()) {
                case 0:
                    {
                        // An audio URL together with layout 1 or 3 keeps the mark visible with
                        // ic_right_false; any other unselected option hides the mark.
                        if (!TextUtils.isEmpty(questionOptionBean.getAudioUrl()) && (questionOptionBean.getOptionLayoutType() == 1 || questionOptionBean.getOptionLayoutType() == 3)) {
                            rlOptionView.setBackground(null);
                            ivOptionSelect.setVisibility(View.VISIBLE);
                            ivOptionSelect.setImageResource(R.drawable.ic_right_false);
                        } else {
                            rlOptionView.setBackground(null);
                            ivOptionSelect.setVisibility(View.GONE);
                        }

                        break;
                    }
                case 1:


                    // Status 1 always uses the selected fill. The icon is ic_right_true for audio
                    // options of layout 1 or 3, and icon_answer_select otherwise.
                    if (!TextUtils.isEmpty(questionOptionBean.getAudioUrl()) && ((questionOptionBean.getOptionLayoutType() == 1) || (questionOptionBean.getOptionLayoutType() == 3))) {
                        rlOptionView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_option_selected_filling));
                        ivOptionSelect.setVisibility(View.VISIBLE);
                        ivOptionSelect.setImageResource(R.drawable.ic_right_true);

                    } else {
                        rlOptionView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_option_selected_filling));
                        ivOptionSelect.setVisibility(View.VISIBLE);
                        ivOptionSelect.setImageResource(R.drawable.icon_answer_select);
                    }
                    break;
                case 2:
                    rlOptionView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_option_selected_surefire));
                    ivOptionSelect.setVisibility(View.VISIBLE);
                    ivOptionSelect.setImageResource(R.drawable.icon_answer_select_surefire);
                    break;
                case 3:
                    rlOptionView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_btn_option_selected_error));
                    ivOptionSelect.setVisibility(View.VISIBLE);
                    ivOptionSelect.setImageResource(R.drawable.icon_answer_select_error);
                    break;
                default:
                    break;
            }
            // Layout 0 is text only, 3 is audio, 4 is a video thumbnail and 5 is an image. Other
            // values hide the audio, image and video thumbnail views.
            switch (questionOptionBean.getOptionLayoutType()) {
                case 0:
                    {
                        viewTextSplit.setVisibility(View.VISIBLE);
                        rlMPlayerViewThumb.setVisibility(View.GONE);
                        rlAudioView.setVisibility(View.GONE);
                        ivQuestionTitle.setVisibility(View.GONE);
                        break;
                    }
                case 3:
                {
                    viewTextSplit.setVisibility(View.GONE);
                    rlMPlayerViewThumb.setVisibility(View.GONE);
                    rlAudioView.setVisibility(View.VISIBLE);
                    ivQuestionTitle.setVisibility(View.GONE);
                    // The duration gets the seconds suffix appended, so optionAudioNum 12 shows
                    // "12秒".
                    tvAnswerAudioTime.setText(questionOptionBean.getOptionAudioNum() + "秒");
                    // Status 0 uses grey text and the unstart icon. Statuses 1 and 2 use white
                    // text: 1 pairs the play icon with the pause background, and 2 pairs the pause
                    // icon with the play background. Other values keep the previous styling.
                    switch (questionOptionBean.getAudioStatus()) {
                        case 0:
                            tvAnswerAudioTime.setTextColor(Color.parseColor("#666666"));
                            ivAnswerAudioStatus.setImageResource(R.drawable.icon_answer_audio_unstart);
                            llAnswerAudio.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_answer_audio_unstart));
                            break;
                        case 1:
                            tvAnswerAudioTime.setTextColor(Color.parseColor("#FFFFFF"));
                            ivAnswerAudioStatus.setImageResource(R.drawable.icon_answer_audio_play);
                            llAnswerAudio.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_answer_audio_pause));
                            break;
                        case 2:
                            tvAnswerAudioTime.setTextColor(Color.parseColor("#FFFFFF"));
                            ivAnswerAudioStatus.setImageResource(R.drawable.icon_answer_audio_pause);
                            llAnswerAudio.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_answer_audio_play));
                            break;

                        default:
                            break;
                    }
                    break;
                }
                case 5:
                    {
                        viewTextSplit.setVisibility(View.GONE);
                        rlMPlayerViewThumb.setVisibility(View.GONE);
                        rlAudioView.setVisibility(View.GONE);
                        ivQuestionTitle.setVisibility(View.VISIBLE);
                        // The context must be an Activity for the loader call. onResourceReady
                        // converts any Drawable type from the loader to a Bitmap.
                        Glide.with(context).load(questionOptionBean.getImgUrl()).apply(BaseApplication.getInstance().getOptions().placeholder(R.drawable.banner_place).error(R.drawable.banner_place)).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                Bitmap bitmap = toBitmap(resource);
                                float width = DeviceUtils.dp2px(context, 200);
                                // The target area is dp2px(200) wide and 9/16 of that high (for
                                // example 400 by 225). The bitmap, ivQuestionTitle and both sizes
                                // go to resetImageViewSize, since the SimpleTarget does not set
                                // the image itself.
                                DeviceUtils.resetImageViewSize(bitmap, width, ivQuestionTitle, width * 9.0f / 16);
                            }
                        });
                        break;
                    }
                case 4:
                    {
                        viewTextSplit.setVisibility(View.GONE);
                        rlMPlayerViewThumb.setVisibility(View.VISIBLE);
                        rlAudioView.setVisibility(View.GONE);
                        ivQuestionTitle.setVisibility(View.GONE);
                        String videoUrl = questionOptionBean.getOptionThumbUrl();
                        // Cancels the previous thumbnail request before the new one starts,
                        // because both write to the same layout.
                        if (thumbTarget != null) {
                            Glide.with(context).clear(thumbTarget);
                        }
                        // into returns the target, so it is kept in thumbThumb's field thumbTarget
                        // for the next bind to cancel.
                        thumbTarget = Glide.with(context).load(videoUrl).apply(BaseApplication.getInstance().getOptions().placeholder(R.drawable.banner_place).error(R.drawable.banner_place)).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                Bitmap bitmap = toBitmap(resource);
                                float width = DeviceUtils.dp2px(context, 200);
                                // The thumbnail is scaled to the same 200-based width and 9:16
                                // height, then set as the layout's background rather than placed
                                // in an ImageView.
                                Bitmap bitmap1 = DeviceUtils.setImgSize(bitmap, width, width * 9.0f / 16);
                                rlMPlayerViewThumb.setBackground(new BitmapDrawable(context.getResources(), bitmap1));
                            }
                        });
                        break;
                    }
                // This branch does not touch viewTextSplit, so it keeps whatever visibility the
                // last bind gave it.
                default:
                    rlMPlayerViewThumb.setVisibility(View.GONE);
                    rlAudioView.setVisibility(View.GONE);
                    ivQuestionTitle.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Empty; binding happens in updateData.
     */
    @Override
    public void setUpView(Object holder, int position, RecyclerView.Adapter adapter) {

    }

    /**
     * Empty overload; the option is drawn only through the four-argument or five-argument calls.
     */
    @Override
    public void updateData(BaseBean itemBean, int viewHolderPosition, RecyclerItemClickListener itemClickListener) {

    }
}
