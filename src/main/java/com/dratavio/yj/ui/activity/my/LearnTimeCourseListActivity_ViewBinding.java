/*
 * Finds four views of LearnTimeCourseListActivity under a root view and assigns them to the
 * activity's fields. A click on the left title icon goes to onViewClicked through a debounced
 * listener. The one-argument constructor uses the window's decor view. unbind nulls the four
 * fields and detaches the listener, and a second call throws IllegalStateException.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class LearnTimeCourseListActivity_ViewBinding implements Unbinder {
  public LearnTimeCourseListActivity target;

  /**
   * Keeps the left title icon so unbind can remove its listener after target.ivTitleLeft is
   * nulled.
   */
  public View view2131296963;

  @UiThread
  public LearnTimeCourseListActivity_ViewBinding(LearnTimeCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnTimeCourseListActivity_ViewBinding(final LearnTimeCourseListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with this description if iv_title_left is not under source.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnTimeCourseListActivity target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleLeft = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.container = null;

    // Uses the saved view, because the activity field for it was cleared just above.
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
  }
}
