/*
 * Wires SignActivity's fields to views by id and clears them again. The constructor looks up each
 * view in the source, casts it and stores it on the target; a missing or wrongly typed view makes
 * ButterKnife throw with the quoted field name. The back arrow also gets a
 * DebouncingOnClickListener that forwards to onViewClicked. That view is kept so unbind can drop
 * the listener.
 */
package com.dratavio.yj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratavio.yj.R;

public class SignActivity_ViewBinding implements Unbinder {
  public SignActivity target;

  public View view2131296882;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Uses the window's decor view as the source, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.imgLisenceHead = Utils.findRequiredViewAsType(source, R.id.img_lisence_head, "field 'imgLisenceHead'", ImageView.class);
    target.btConfirmLogin = Utils.findRequiredViewAsType(source, R.id.bt_confirm_login, "field 'btConfirmLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.imgLisenceHead = null;
    target.btConfirmLogin = null;

    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
