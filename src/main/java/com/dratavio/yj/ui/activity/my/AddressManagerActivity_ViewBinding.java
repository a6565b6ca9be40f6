/*
 * Connects AddressManagerActivity's annotated fields to the views in a layout and routes clicks on
 * the back icon and the add button to its onViewClicked. Each view is looked up by id under the
 * given root, checked for type and assigned to the target, and the two clickable views are kept in
 * fields. unbind clears the target's fields and those listeners, and it may be called only once.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks that the bindings were already released.
   */
  public AddressManagerActivity target;

  /**
   * Back-icon view kept so unbind can remove its click listener.
   */
  public View view2131296882;

  /**
   * Add-button view kept so unbind can remove its click listener.
   */
  public View view2131296390;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // With no root given, the search uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_address_submit, "field 'btnAddressSubmit' and method 'onViewClicked'");
    target.btnAddressSubmit = Utils.castView(view, R.id.btn_address_submit, "field 'btnAddressSubmit'", Button.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mPullLoadMoreRecyclerView = null;
    target.btnAddressSubmit = null;

    // The click listeners are removed as well, so these views no longer call back into the
    // activity.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
  }
}
