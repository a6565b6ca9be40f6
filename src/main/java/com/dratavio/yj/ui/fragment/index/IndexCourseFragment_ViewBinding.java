/*
 * Wires IndexCourseFragment's title bar, title text, right icon and pager from the inflated
 * layout, and routes clicks on iv_right and iv_back to onViewClicked. The constructor runs on the
 * UI thread. unbind nulls the fields and detaches both click listeners, and a second unbind
 * throws.
 */
package com.dratavio.yj.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.widget.viewpager.CustomerSlideViewPager;

public class IndexCourseFragment_ViewBinding implements Unbinder {
  public IndexCourseFragment target;

  /**
   * Kept so that unbind can remove the listener from iv_right.
   */
  public View ivRightClickView;

  /**
   * iv_back has no field on the fragment, so only this reference lets unbind detach its listener.
   */
  public View clickView;

  @UiThread
  public IndexCourseFragment_ViewBinding(final IndexCourseFragment target, View source) {
    this.target = target;

    target.activityCourseTitle = Utils.findRequiredView(source, R.id.activity_course_title, "field 'activityCourseTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding; a missing view throws with the given
    // description.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    // The debouncing listener ignores further clicks until the current click's frame has passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomerSlideViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    clickView = view;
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
    IndexCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityCourseTitle = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mViewPager = null;

    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
