/*
 * Assigns VipPayActivity's nine view fields from the views with matching ids, searched under a
 * given root or under the window's decor view, and clears them again in unbind. Each lookup uses
 * Butter Knife's findRequiredViewAsType, which throws when the id is missing or the view has a
 * different type; the quoted field name appears in that error. unbind works only once: it nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.dratavio.yj.ui.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class VipPayActivity_ViewBinding implements Unbinder {
  public VipPayActivity target;

  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.ivPayWechatSelect = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat_select, "field 'ivPayWechatSelect'", ImageView.class);
    target.ivPayAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_pay_alipay_select, "field 'ivPayAlipaySelect'", ImageView.class);
    target.rlPayY1ypeWechat = Utils.findRequiredViewAsType(source, R.id.rl_pay_y1ype_wechat, "field 'rlPayY1ypeWechat'", RelativeLayout.class);
    target.rlPayTypeAlipay = Utils.findRequiredViewAsType(source, R.id.rl_pay_type_alipay, "field 'rlPayTypeAlipay'", RelativeLayout.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayActivity target = this.target;
    // The target is cleared before the fields are nulled, which is what makes a repeated unbind
    // fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvPayPrice = null;
    target.ivPayWechatSelect = null;
    target.ivPayAlipaySelect = null;
    target.rlPayY1ypeWechat = null;
    target.rlPayTypeAlipay = null;
    target.btnPay = null;
  }
}
