/*
 * Binds the result holder's annotated fields to views in the row and sends clicks on one view to
 * onViewClicked; unbind undoes all of it. Every lookup is required, so the view passed to the
 * constructor must contain each listed id. A binding can be unbound only once.
 */
package com.dratavio.yj.ui.viewholder.answer;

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

import com.dratavio.yj.R;

public class AnswerResultContentViewHolder_ViewBinding implements Unbinder {
  public AnswerResultContentViewHolder target;

  public View view2131297046;

  @UiThread
  public AnswerResultContentViewHolder_ViewBinding(final AnswerResultContentViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted string
    // names the field in that error.
    target.tvAnswerText = Utils.findRequiredViewAsType(source, R.id.tv_answer_text, "field 'tvAnswerText'", TextView.class);
    target.ivOptionSelect = Utils.findRequiredViewAsType(source, R.id.iv_option_select, "field 'ivOptionSelect'", ImageView.class);
    target.llAnswerPicType = Utils.findRequiredViewAsType(source, R.id.ll_answer_pic_type, "field 'llAnswerPicType'", LinearLayout.class);
    target.llAnswerVideoType = Utils.findRequiredViewAsType(source, R.id.ll_answer_video_type, "field 'llAnswerVideoType'", LinearLayout.class);
    target.llAnswerAudioType = Utils.findRequiredViewAsType(source, R.id.ll_answer_audio_type, "field 'llAnswerAudioType'", LinearLayout.class);
    target.tvAnswerAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_audio_time, "field 'tvAnswerAudioTime'", TextView.class);
    target.ivQuestionTitle = Utils.findRequiredViewAsType(source, R.id.iv_question_title, "field 'ivQuestionTitle'", ImageView.class);
    target.rlMPlayerViewThumb = Utils.findRequiredViewAsType(source, R.id.rl_MPlayerView_thumb, "field 'rlMPlayerViewThumb'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131297046, "method 'onViewClicked'");
    view2131297046 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerResultContentViewHolder target = this.target;
    // A second call finds target null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the null check above catches any repeat call.
    this.target = null;

    target.tvAnswerText = null;
    target.ivOptionSelect = null;
    target.llAnswerPicType = null;
    target.llAnswerVideoType = null;
    target.llAnswerAudioType = null;
    target.tvAnswerAudioTime = null;
    target.ivQuestionTitle = null;
    target.rlMPlayerViewThumb = null;

    // Removing the listener drops the anonymous listener's reference to the holder, so the clicked
    // view no longer keeps the holder alive.
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
  }
}
