/*
 * Looks up the fragment's two views in a given root view and assigns them to its fields, then
 * clears those fields on unbind. unbind can run only once; a second call throws.
 */
package com.dratavio.yj.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class OnlyCourseInfomationListFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; null means already unbound.
   */
  public OnlyCourseInfomationListFragment target;

  @UiThread
  public OnlyCourseInfomationListFragment_ViewBinding(OnlyCourseInfomationListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.llOnlyCourseInfoFragment = Utils.findRequiredViewAsType(source, R.id.ll_only_course_info_fragment, "field 'llOnlyCourseInfoFragment'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131296716, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyCourseInfomationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind fails the null check above.
    this.target = null;

    target.llOnlyCourseInfoFragment = null;
    target.recyclerView = null;
  }
}
