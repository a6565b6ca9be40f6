/*
 * Connects the fragment's fields to the views of its inflated layout and sends clicks on both sub
 * tab labels to onViewClicked. The constructor looks up each required view by id and assigns it to
 * the fragment. unbind clears those fields, removes the click listeners, and may run only once for
 * each binding.
 */
package com.dratavio.yj.ui.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;

public class GiveFriendsSubListFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how it detects a second call.
   */
  public GiveFriendsSubListFragment target;

  /**
   * These views are kept so unbind can remove their click listeners.
   */
  public View tvTabColumnView;
  public View tvTabVipCardView;

  @UiThread
  public GiveFriendsSubListFragment_ViewBinding(final GiveFriendsSubListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_tabColumn, "field 'tvTabColumn' and method 'onViewClicked'");
    target.tvTabColumn = Utils.castView(view, R.id.tv_tabColumn, "field 'tvTabColumn'", TextView.class);
    tvTabColumnView = view;
    // DebouncingOnClickListener ignores further clicks until the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tabVipCard, "field 'tvTabVipCard' and method 'onViewClicked'");
    target.tvTabVipCard = Utils.castView(view, R.id.tv_tabVipCard, "field 'tvTabVipCard'", TextView.class);
    tvTabVipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are only assigned and get no listeners.
    target.tabSubtitle = Utils.findRequiredViewAsType(source, R.id.tab_subtitle, "field 'tabSubtitle'", LinearLayout.class);
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.mTvunGetHint = Utils.findRequiredViewAsType(source, R.id.mTvunGetHint, "field 'mTvunGetHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveFriendsSubListFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabColumn = null;
    target.tvTabVipCard = null;
    target.tabSubtitle = null;
    target.mPullLoadMoreRecyclerView = null;
    target.mTvunGetHint = null;

    // Removing the listeners drops their references to the fragment.
    tvTabColumnView.setOnClickListener(null);
    tvTabColumnView = null;
    tvTabVipCardView.setOnClickListener(null);
    tvTabVipCardView = null;
  }
}
