/*
 * Binds the views of a ChildAnswerContentViewHolder from its inflated item view using Butter Knife
 * helpers, and releases them again. The constructor looks up each required view by id, stores it
 * in the holder's fields and puts a debounced click listener on the audio row that forwards to the
 * holder's onViewClicked. unbind clears every bound field and detaches that listener. unbind may
 * run only once per binding, because a second call throws.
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

import com.telvanex.widget.recycleview.BaseLoadMoreRecycleView;
import com.valtaza.yj_anser.R;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class ChildAnswerContentViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; it is set to null on unbind, which is how a repeated
     * unbind is detected.
     */
    public ChildAnswerContentViewHolder target;

    /**
     * The audio row is kept here as well as in the holder, so unbind can still remove its listener
     * after the holder field has been cleared.
     */
    public View viewAnswerAudio;

    @UiThread
    public ChildAnswerContentViewHolder_ViewBinding(final ChildAnswerContentViewHolder target, View source) {
        this.target = target;

        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
        target.viewTextSplit = Utils.findRequiredView(source, R.id.view_text_split, "field 'viewTextSplit'");
        target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.mPlayerView, "field 'ijkVideoView'", IjkVideoView.class);
        target.rlAudioView = Utils.findRequiredViewAsType(source, R.id.rl_audio_view, "field 'rlAudioView'", RelativeLayout.class);
        // findRequiredView throws when the id is absent from source, and the description string
        // names both the field and the click method so that error points at either use.
        View view = Utils.findRequiredView(source, R.id.ll_answer_audio, "field 'llAnswerAudio' and method 'onViewClicked'");
        target.llAnswerAudio = Utils.castView(view, R.id.ll_answer_audio, "field 'llAnswerAudio'", LinearLayout.class);
        viewAnswerAudio = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap on the audio row
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAnswerAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_audio_time, "field 'tvAnswerAudioTime'", TextView.class);
        target.ivAnswerAudioStatus = Utils.findRequiredViewAsType(source, R.id.iv_answer_audio_status, "field 'ivAnswerAudioStatus'", ImageView.class);
        target.ivQuestionTitle = Utils.findRequiredViewAsType(source, R.id.iv_question_title, "field 'ivQuestionTitle'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseLoadMoreRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildAnswerContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled makes any later unbind hit the exception
        // above rather than null the fields twice.
        this.target = null;

        target.tvCountDown = null;
        target.tvQuestionTitle = null;
        target.viewTextSplit = null;
        target.ijkVideoView = null;
        target.rlAudioView = null;
        target.llAnswerAudio = null;
        target.tvAnswerAudioTime = null;
        target.ivAnswerAudioStatus = null;
        target.ivQuestionTitle = null;
        target.recyclerView = null;

        // Detaching the listener drops the anonymous class's reference to the old holder, so the
        // row cannot call into a holder that has been unbound.
        viewAnswerAudio.setOnClickListener(null);
        viewAnswerAudio = null;
    }
}
