/*
 * Puts the redeem-points screen's widgets into the fields of a RedeemPointsActivitty, and sends
 * clicks on the back icon, the redeem-all text and the redeem button to its onViewClicked. The
 * constructor finds each view by id under a root view and checks its type. It keeps the three
 * clickable views in its own fields, because unbind nulls the activity's fields first and still
 * needs these views to remove their listeners. Binding needs the layout to be in place already,
 * and unbind works once: a second call throws.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class RedeemPointsActivitty_ViewBinding implements Unbinder {
  public RedeemPointsActivitty target;

  /**
   * Only clickable views are stored here, so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  public View viewIvLeft;

  public View viewTvRedeemPointRedeemAll;

  public View viewBtnRedeemPointRedeem;

  @UiThread
  public RedeemPointsActivitty_ViewBinding(RedeemPointsActivitty target) {
    // Uses the window's decor view as the root, so setContentView must have run first or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemPointsActivitty_ViewBinding(final RedeemPointsActivitty target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRedeemPointNums = Utils.findRequiredViewAsType(source, R.id.tv_redeem_point_nums, "field 'tvRedeemPointNums'", TextView.class);
    target.tvRedeemPointTitle = Utils.findRequiredViewAsType(source, R.id.tv_redeem_point_title, "field 'tvRedeemPointTitle'", TextView.class);
    target.tvRedeemPointHint = Utils.findRequiredViewAsType(source, R.id.tv_redeem_point_hint, "field 'tvRedeemPointHint'", TextView.class);
    target.ivRedeemPointJindou = Utils.findRequiredViewAsType(source, R.id.iv_redeem_point_jindou, "field 'ivRedeemPointJindou'", ImageView.class);
    // Despite its prefix, this field must be an EditText in the layout, or the typed lookup
    // throws.
    target.tvJindouNums = Utils.findRequiredViewAsType(source, R.id.tv_jindou_nums, "field 'tvJindouNums'", EditText.class);
    // Bound as a plain View, so any widget type with this id is accepted.
    target.vRedeemPointLine = Utils.findRequiredView(source, R.id.v_redeem_point_line, "field 'vRedeemPointLine'");
    target.tvToNumbers = Utils.findRequiredViewAsType(source, R.id.tv_to_numbers, "field 'tvToNumbers'", TextView.class);
    // Like the back icon, this view is both assigned to a field and wired to onViewClicked, and
    // the handler tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_redeem_point_redeem_all, "field 'tvRedeemPointRedeemAll' and method 'onViewClicked'");
    target.tvRedeemPointRedeemAll = Utils.castView(view, R.id.tv_redeem_point_redeem_all, "field 'tvRedeemPointRedeemAll'", TextView.class);
    viewTvRedeemPointRedeemAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvRedeemPointList = Utils.findRequiredViewAsType(source, R.id.rv_redeem_point_list, "field 'rvRedeemPointList'", RecyclerView.class);
    target.tvUseDes = Utils.findRequiredViewAsType(source, R.id.tv_use_des, "field 'tvUseDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_redeem_point_redeem, "field 'btnRedeemPointRedeem' and method 'onViewClicked'");
    target.btnRedeemPointRedeem = Utils.castView(view, R.id.btn_redeem_point_redeem, "field 'btnRedeemPointRedeem'", Button.class);
    viewBtnRedeemPointRedeem = view;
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
    RedeemPointsActivitty target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of nulling fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvRedeemPointNums = null;
    target.tvRedeemPointTitle = null;
    target.tvRedeemPointHint = null;
    target.ivRedeemPointJindou = null;
    target.tvJindouNums = null;
    target.vRedeemPointLine = null;
    target.tvToNumbers = null;
    target.tvRedeemPointRedeemAll = null;
    target.rvRedeemPointList = null;
    target.tvUseDes = null;
    target.btnRedeemPointRedeem = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRedeemPointRedeemAll.setOnClickListener(null);
    viewTvRedeemPointRedeemAll = null;
    viewBtnRedeemPointRedeem.setOnClickListener(null);
    viewBtnRedeemPointRedeem = null;
  }
}
