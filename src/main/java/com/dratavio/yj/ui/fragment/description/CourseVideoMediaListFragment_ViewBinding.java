/*
 * Binds CourseVideoMediaListFragment's comment list view from the inflated layout and clears it on
 * unbind. The constructor must run on the UI thread, and unbinding twice throws.
 */
package com.dratavio.yj.ui.fragment.description;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvanex.widget.WrapContentListView;
import com.dratavio.yj.R;

public class CourseVideoMediaListFragment_ViewBinding implements Unbinder {
  public CourseVideoMediaListFragment target;

  @UiThread
  public CourseVideoMediaListFragment_ViewBinding(CourseVideoMediaListFragment target,
      View source) {
    this.target = target;

    // Fails fast if the layout has no lv_course_comment view, or if that view is not a
    // WrapContentListView.
    target.lvCourseComment = Utils.findRequiredViewAsType(source, R.id.lv_course_comment, "field 'lvCourseComment'", WrapContentListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoMediaListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCourseComment = null;
  }
}
