/*
 * Binds the study card list's back icon, title, right icon and pull-to-refresh list into
 * MyVipCardListActivity's fields. Back-icon clicks go to onViewClicked through a debounced
 * listener. unbind nulls the fields and detaches the listener, and throws if it is called a second
 * time.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;

public class MyVipCardListActivity_ViewBinding implements Unbinder {
  public MyVipCardListActivity target;

  /**
   * Kept so unbind can detach the back icon's listener after the field is nulled.
   */
  public View view2131296882;

  @UiThread
  public MyVipCardListActivity_ViewBinding(MyVipCardListActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipCardListActivity_ViewBinding(final MyVipCardListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    // Debouncing drops rapid repeat taps, so finish is not called twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mPullLoadMoreRecyclerView = null;

    // Detaching the listener releases the anonymous class that holds the activity.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
