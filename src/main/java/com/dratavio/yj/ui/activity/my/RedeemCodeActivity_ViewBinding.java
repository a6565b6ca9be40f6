/*
 * Connects RedeemCodeActivity to its layout. The back icon, title, right icon and code field are
 * looked up by id and stored in the activity's public fields. The back, submit and record views
 * are wired to onViewClicked. Those three clickable views are kept so unbind can detach their
 * listeners and drop every reference this class set.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class RedeemCodeActivity_ViewBinding implements Unbinder {
  public RedeemCodeActivity target;

  public View viewIvLeft;

  public View viewSubmit;

  public View viewMyBalance;

  @UiThread
  public RedeemCodeActivity_ViewBinding(RedeemCodeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemCodeActivity_ViewBinding(final RedeemCodeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with this description string when the id is missing, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one, so a quick double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.etRedeemCode = Utils.findRequiredViewAsType(source, R.id.et_redeem_code, "field 'etRedeemCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_redeem_code_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_balance, "method 'onViewClicked'");
    viewMyBalance = view;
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
    RedeemCodeActivity target = this.target;
    // Because target is nulled by the first call, a second unbind is detected here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.etRedeemCode = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewMyBalance.setOnClickListener(null);
    viewMyBalance = null;
  }
}
