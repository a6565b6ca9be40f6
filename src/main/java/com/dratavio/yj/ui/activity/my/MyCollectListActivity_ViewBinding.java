/*
 * Connects MyCollectListActivity's views to its fields, and its back-button click to
 * onViewClicked, looking each one up in the given root view. The one-argument constructor uses the
 * window's decor view as that root. Every lookup is required, so a missing id or a view of the
 * wrong class throws while binding. unbind clears those fields and removes the click listener, and
 * it can succeed only once.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class MyCollectListActivity_ViewBinding implements Unbinder {
  public MyCollectListActivity target;

  public View view2131296882;

  @UiThread
  public MyCollectListActivity_ViewBinding(MyCollectListActivity target) {
    // The decor view holds the content only after setContentView, so this form must be used after
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectListActivity_ViewBinding(final MyCollectListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llOnlyCourseInfo = Utils.findRequiredViewAsType(source, R.id.ll_onlycourse_info, "field 'llOnlyCourseInfo'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, 2131296963, "field 'ivLeft'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabFindLayout, "field 'mTabLayout'", TabLayout.class);
    // The click source is looked up by R.id.iv_left, separately from the ivLeft field lookup, and
    // kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131296882 = view;
    // The debouncing listener filters rapid repeat clicks and forwards the rest to onViewClicked.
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
    MyCollectListActivity target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.llOnlyCourseInfo = null;
    target.ivLeft = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Clearing the listener drops the view's reference to the activity through the forwarding
    // closure.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
