/*
 * Butter Knife binding for LearnTimeCourseFragment. The constructor looks up rv_list in the given
 * root view and stores it in the fragment's list field. unbind nulls that field and throws
 * IllegalStateException on a second call.
 */
package com.dratavio.yj.ui.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;

public class LearnTimeCourseFragment_ViewBinding implements Unbinder {
  public LearnTimeCourseFragment target;

  @UiThread
  public LearnTimeCourseFragment_ViewBinding(LearnTimeCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if rv_list is absent or is not a PullLoadMoreRecyclerView.
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnTimeCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullLoadMoreRecyclerView = null;
  }
}
