/*
 * Connects OptionAnswerContentViewHolder's annotated fields and click method to a row's views. The
 * constructor finds each id under the source view, checks its type and stores it on the target.
 * The audio chip and video thumbnail also get debouncing listeners that call onViewClicked, and
 * their views are kept here so unbind can detach the listeners. unbind clears every field it set
 * on the target and both listeners, and it can run only once.
 */
package com.valtaza.yj_anser.ui.viewholder.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaza.yj_anser.R;

public class OptionAnswerContentViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    public OptionAnswerContentViewHolder target;

    /**
     * Kept here so unbind can still reach these views after it has cleared the target's fields.
     */
    public View rlMPlayerViewThumbView;
    public View llAnswerAudioView;

    @UiThread
    public OptionAnswerContentViewHolder_ViewBinding(final OptionAnswerContentViewHolder target, View source) {
        this.target = target;

        // If an id is missing or has another view type, the lookup throws with the quoted field
        // name, so the layout must contain all ten ids.
        target.rlOptionView = Utils.findRequiredViewAsType(source, R.id.rl_option_view, "field 'rlOptionView'", RelativeLayout.class);
        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
        target.viewTextSplit = Utils.findRequiredView(source, R.id.view_text_split, "field 'viewTextSplit'");
        // The description names both the field and the method, so an error for this id points at
        // both uses.
        View view2 = Utils.findRequiredView(source, R.id.rl_mPlayerView_thumb, "field 'rlMPlayerViewThumb' and method 'onViewClicked'");
        target.rlMPlayerViewThumb = Utils.castView(view2, R.id.rl_mPlayerView_thumb, "field 'rlMPlayerViewThumb'", RelativeLayout.class);
        rlMPlayerViewThumbView = view2;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
        // double tap reaches onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlAudioView = Utils.findRequiredViewAsType(source, R.id.rl_audio_view, "field 'rlAudioView'", RelativeLayout.class);
        View view1 = Utils.findRequiredView(source, R.id.ll_answer_audio, "field 'llAnswerAudio' and method 'onViewClicked'");
        target.llAnswerAudio = Utils.castView(view1, R.id.ll_answer_audio, "field 'llAnswerAudio'", LinearLayout.class);
        llAnswerAudioView = view1;
        // Same debouncing setup as the thumbnail; both views share onViewClicked, which tells them
        // apart by id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAnswerAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_audio_time, "field 'tvAnswerAudioTime'", TextView.class);
        target.ivAnswerAudioStatus = Utils.findRequiredViewAsType(source, R.id.iv_answer_audio_status, "field 'ivAnswerAudioStatus'", ImageView.class);
        target.ivQuestionTitle = Utils.findRequiredViewAsType(source, R.id.iv_question_title, "field 'ivQuestionTitle'", ImageView.class);
        target.ivOptionSelect = Utils.findRequiredViewAsType(source, R.id.iv_option_select, "field 'ivOptionSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionAnswerContentViewHolder target = this.target;
        // Guards against a repeated unbind: target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlOptionView = null;
        target.tvQuestionTitle = null;
        target.viewTextSplit = null;
        target.rlMPlayerViewThumb = null;
        target.rlAudioView = null;
        target.llAnswerAudio = null;
        target.tvAnswerAudioTime = null;
        target.ivAnswerAudioStatus = null;
        target.ivQuestionTitle = null;
        target.ivOptionSelect = null;

        // The listeners are removed through the views kept in this object, because the target's
        // fields were nulled just above.
        rlMPlayerViewThumbView.setOnClickListener(null);
        rlMPlayerViewThumbView = null;
        llAnswerAudioView.setOnClickListener(null);
        llAnswerAudioView = null;
    }
}
