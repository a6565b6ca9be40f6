/*
 * Binds MakeTeeamActivity's annotated fields to their views and wires the back-button click to
 * onViewClicked; ButterKnife.bind(this) in the activity reaches it. unbind clears the fields and
 * detaches the listener.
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

public class MakeTeeamActivity_ViewBinding implements Unbinder {
  public MakeTeeamActivity target;

  public View view2131296963;

  @UiThread
  public MakeTeeamActivity_ViewBinding(MakeTeeamActivity target) {
    // When only the activity is given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeTeeamActivity_ViewBinding(final MakeTeeamActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing from the source view, and the description
    // string names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    // The view is kept so that unbind can remove its click listener after the target fields are
    // nulled.
    view2131296963 = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeTeeamActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleLeft = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.container = null;

    view2131296963.setOnClickListener(null);
    view2131296963 = null;
  }
}
