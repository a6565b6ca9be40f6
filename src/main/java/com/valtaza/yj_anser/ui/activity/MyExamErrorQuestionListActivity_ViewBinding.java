/*
 * Fills the four view fields of MyExamErrorQuestionListActivity from a root view and clears them
 * again in unbind; the one-argument constructor uses the window's decor view as that root.
 */
package com.valtaza.yj_anser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.valtaza.yj_anser.R;

public class MyExamErrorQuestionListActivity_ViewBinding implements Unbinder {
  public MyExamErrorQuestionListActivity target;

  @UiThread
  public MyExamErrorQuestionListActivity_ViewBinding(MyExamErrorQuestionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExamErrorQuestionListActivity_ViewBinding(MyExamErrorQuestionListActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so the layout must contain all four ids.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExamErrorQuestionListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mPullLoadMoreRecyclerView = null;
  }
}
