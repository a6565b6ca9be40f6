/*
 * Butter Knife view binding for MySectionCommentListFragment: the constructor finds the two bound
 * views in the given root and writes them into the fragment's fields, throwing if either is
 * missing or of another type, and unbind sets those fields back to null.
 */
package com.dratavio.yj.ui.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class MySectionCommentListFragment_ViewBinding implements Unbinder {
  public MySectionCommentListFragment target;

  @UiThread
  public MySectionCommentListFragment_ViewBinding(MySectionCommentListFragment target,
      View source) {
    this.target = target;

    target.llOnlyCourseInfoFragment = Utils.findRequiredViewAsType(source, R.id.ll_only_course_info_fragment, "field 'llOnlyCourseInfoFragment'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySectionCommentListFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOnlyCourseInfoFragment = null;
    target.recyclerView = null;
  }
}
