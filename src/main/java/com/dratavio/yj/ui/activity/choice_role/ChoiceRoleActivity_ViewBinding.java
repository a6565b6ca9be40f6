/*
 * Binds four views of ChoiceRoleActivity to its fields and clears them again. The constructor
 * looks each id up under a root view and casts it to the field's type, failing if a view is
 * absent. unbind nulls the same fields and may run only once.
 */
package com.dratavio.yj.ui.activity.choice_role;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class ChoiceRoleActivity_ViewBinding implements Unbinder {
  public ChoiceRoleActivity target;

  @UiThread
  public ChoiceRoleActivity_ViewBinding(ChoiceRoleActivity target) {
    // With no root given, lookups search the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceRoleActivity_ViewBinding(ChoiceRoleActivity target, View source) {
    this.target = target;

    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceRoleActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.recyclerView = null;
  }
}
