/*
 * Puts the pending-payment screen's widgets into the fields of an UnpaidBuyActivity, and sends
 * clicks on the back icon, the pay button and the two channel rows to its onViewClicked. It keeps
 * each clickable view in its own field so unbind can remove the listeners after nulling the
 * target's fields. Binding needs the layout to be set first, and unbind may run only once.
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

import com.dratavio.yj.R;

public class UnpaidBuyActivity_ViewBinding implements Unbinder {
  public UnpaidBuyActivity target;

  /**
   * These four fields hold the clicked views, three of which have no field in the activity itself.
   */
  public View viewIvLeft;

  public View viewBtnPay;

  public View viewLlPayWechat;

  public View viewLlPayAlipay;

  @UiThread
  public UnpaidBuyActivity_ViewBinding(UnpaidBuyActivity target) {
    // Uses the decor view as root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnpaidBuyActivity_ViewBinding(final UnpaidBuyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.ivPayWechatSelect = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat_select, "field 'ivPayWechatSelect'", ImageView.class);
    target.ivPayAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_pay_alipay_select, "field 'ivPayAlipaySelect'", ImageView.class);
    // The pay button has only a method binding, so its presence is checked but its type is not,
    // and it goes into no activity field.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both channel rows are bound the same way, and onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_pay_wechat, "method 'onViewClicked'");
    viewLlPayWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "method 'onViewClicked'");
    viewLlPayAlipay = view;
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
    UnpaidBuyActivity target = this.target;
    // A repeated unbind throws here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvPayPrice = null;
    target.ivPayWechatSelect = null;
    target.ivPayAlipaySelect = null;

    // Each listener captures the activity, so removing all four drops those references.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewLlPayWechat.setOnClickListener(null);
    viewLlPayWechat = null;
    viewLlPayAlipay.setOnClickListener(null);
    viewLlPayAlipay = null;
  }
}
