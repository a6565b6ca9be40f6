/*
 * Connects ChoiceInterestedActivity's five view fields to the views with matching ids and clears
 * them on unbind. The single-argument constructor searches the activity window's decor view, so it
 * must run after setContentView has installed the layout.
 */
package com.dratavio.yj.ui.activity.choice_role;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class ChoiceInterestedActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards.
   */
  public ChoiceInterestedActivity target;

  @UiThread
  public ChoiceInterestedActivity_ViewBinding(ChoiceInterestedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceInterestedActivity_ViewBinding(ChoiceInterestedActivity target, View source) {
    this.target = target;

    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnInput = Utils.findRequiredViewAsType(source, R.id.btn_input, "field 'btnInput'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceInterestedActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.recyclerView = null;
    target.btnInput = null;
  }
}
