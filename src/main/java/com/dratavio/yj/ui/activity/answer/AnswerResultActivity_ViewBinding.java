/*
 * Generated view binding for AnswerResultActivity. The constructor looks up every annotated view
 * under the root, casts it, and writes it into the activity's public fields. It routes clicks on
 * the share icon, the retry button and the back view to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners, and can run only once.
 */
package com.dratavio.yj.ui.activity.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;

public class AnswerResultActivity_ViewBinding implements Unbinder {
  public AnswerResultActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  public View ivRightView;

  public View tvAnswerRecommitView;

  public View backView;

  @UiThread
  public AnswerResultActivity_ViewBinding(AnswerResultActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerResultActivity_ViewBinding(final AnswerResultActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not the stated type, so each
    // layout change must keep these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBgAnswerResult = Utils.findRequiredViewAsType(source, R.id.rl_bg_answer_result, "field 'rlBgAnswerResult'", RelativeLayout.class);
    target.rlBgAnswerResultNew = Utils.findRequiredViewAsType(source, R.id.rl_bg_answer_result_new, "field 'rlBgAnswerResultNew'", RelativeLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvAnswerResultTip = Utils.findRequiredViewAsType(source, R.id.tv_answer_result_tip, "field 'tvAnswerResultTip'", TextView.class);
    target.ivAnswerResultShare = Utils.findRequiredViewAsType(source, R.id.iv_answer_result_share, "field 'ivAnswerResultShare'", ImageView.class);
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_recommit, "field 'tvAnswerRecommit' and method 'onViewClicked'");
    target.tvAnswerRecommit = Utils.castView(view, R.id.tv_answer_recommit, "field 'tvAnswerRecommit'", TextView.class);
    tvAnswerRecommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAnswerDone = Utils.findRequiredViewAsType(source, R.id.tv_answer_done, "field 'tvAnswerDone'", TextView.class);
    // The back view has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerResultActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.rlBgAnswerResult = null;
    target.rlBgAnswerResultNew = null;
    target.tvScore = null;
    target.tvAnswerResultTip = null;
    target.ivAnswerResultShare = null;
    target.mPullLoadMoreRecyclerView = null;
    target.tvAnswerRecommit = null;
    target.tvAnswerDone = null;

    // Detaching the listeners releases their references to the activity captured in the anonymous
    // classes.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvAnswerRecommitView.setOnClickListener(null);
    tvAnswerRecommitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
