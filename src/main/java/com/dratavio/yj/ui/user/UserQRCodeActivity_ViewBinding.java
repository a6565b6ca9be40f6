/*
 * Generated ButterKnife binding for UserQRCodeActivity. The constructor looks up each annotated id
 * under the given root view and assigns it to the matching activity field, and unbind sets those
 * fields back to null.
 */
package com.dratavio.yj.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class UserQRCodeActivity_ViewBinding implements Unbinder {
  public UserQRCodeActivity target;

  @UiThread
  public UserQRCodeActivity_ViewBinding(UserQRCodeActivity target) {
    // Uses the window's decor view as the search root, which contains the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQRCodeActivity_ViewBinding(UserQRCodeActivity target, View source) {
    this.target = target;

    // Throws when a view is missing or of the wrong type; the message names the field.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQRCodeActivity target = this.target;
    // A second unbind throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mIvCode = null;
    target.mTvSave = null;
  }
}
