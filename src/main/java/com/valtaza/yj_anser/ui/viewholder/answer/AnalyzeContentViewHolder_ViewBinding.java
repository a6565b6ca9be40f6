/*
 * Wires an AnalyzeContentViewHolder to its layout. The constructor looks up each required view
 * under source by id, stores it in the holder's fields, and attaches a debounced click listener to
 * the audio row that calls the holder's onViewClicked. unbind reverses this once: it nulls every
 * field and detaches the listener, and a second call throws.
 */
package com.valtaza.yj_anser.ui.viewholder.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaza.yj_anser.R;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class AnalyzeContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards, which marks the binding as cleared.
   */
  public AnalyzeContentViewHolder target;

  /**
   * Kept so unbind can still reach the audio row to remove its listener after the holder's own
   * llAnswerAudio field has been nulled.
   */
  public View viewLlAnswerAudio;

  @UiThread
  public AnalyzeContentViewHolder_ViewBinding(final AnalyzeContentViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing under source, so the layout must contain
    // all fifteen views; the quoted text only names the field in that error message.
    target.tvAnalyzeResultStatus = Utils.findRequiredViewAsType(source, R.id.tv_answer_result_status, "field 'tvAnalyzeResultStatus'", TextView.class);
    target.tvAnalyzeTipSelect = Utils.findRequiredViewAsType(source, R.id.tv_analyze_tip_select, "field 'tvAnalyzeTipSelect'", TextView.class);
    target.tvQuestionTipSelect = Utils.findRequiredViewAsType(source, R.id.tv_question_tip_select, "field 'tvQuestionTipSelect'", TextView.class);
    target.llAnalyzeTextType = Utils.findRequiredViewAsType(source, R.id.ll_analyze_text_type, "field 'llAnalyzeTextType'", LinearLayout.class);
    target.viewSplitOtherEmpty = Utils.findRequiredView(source, R.id.view_split_other_empty, "field 'viewSplitOtherEmpty'");
    target.llAnalyzeAudioType = Utils.findRequiredViewAsType(source, R.id.ll_analyze_audio_type, "field 'llAnalyzeAudioType'", LinearLayout.class);
    target.llAnalyzeVideoType = Utils.findRequiredViewAsType(source, R.id.ll_analyze_video_type, "field 'llAnalyzeVideoType'", LinearLayout.class);
    target.llAnalyzePicType = Utils.findRequiredViewAsType(source, R.id.ll_analyze_pic_type, "field 'llAnalyzePicType'", LinearLayout.class);
    target.tvAnalyzeText = Utils.findRequiredViewAsType(source, R.id.tv_analyze_text, "field 'tvAnalyzeText'", TextView.class);
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.mPlayerView, "field 'ijkVideoView'", IjkVideoView.class);
    // The audio row is looked up once as a plain View and then cast, so the same instance serves
    // as the field, the stored view and the listener's owner.
    view = Utils.findRequiredView(source, R.id.ll_answer_audio, "field 'llAnswerAudio' and method 'onViewClicked'");
    target.llAnswerAudio = Utils.castView(view, R.id.ll_answer_audio, "field 'llAnswerAudio'", LinearLayout.class);
    viewLlAnswerAudio = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAnswerAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_audio_time, "field 'tvAnswerAudioTime'", TextView.class);
    target.ivAnswerAudioStatus = Utils.findRequiredViewAsType(source, R.id.iv_answer_audio_status, "field 'ivAnswerAudioStatus'", ImageView.class);
    target.ivQuestionTitle = Utils.findRequiredViewAsType(source, R.id.iv_question_title, "field 'ivQuestionTitle'", ImageView.class);
    target.llAnalyze = Utils.findRequiredViewAsType(source, R.id.llAnalyze, "field 'llAnalyze'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyzeContentViewHolder target = this.target;
    // Clearing target before the fields are nulled makes any later unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnalyzeResultStatus = null;
    target.tvAnalyzeTipSelect = null;
    target.tvQuestionTipSelect = null;
    target.llAnalyzeTextType = null;
    target.viewSplitOtherEmpty = null;
    target.llAnalyzeAudioType = null;
    target.llAnalyzeVideoType = null;
    target.llAnalyzePicType = null;
    target.tvAnalyzeText = null;
    target.ijkVideoView = null;
    target.llAnswerAudio = null;
    target.tvAnswerAudioTime = null;
    target.ivAnswerAudioStatus = null;
    target.ivQuestionTitle = null;
    target.llAnalyze = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the holder.
    viewLlAnswerAudio.setOnClickListener(null);
    viewLlAnswerAudio = null;
  }
}
