/*
 * Connects ChoiceDepartmentActivity's six view fields to the views with matching ids and clears
 * them again. The one-argument constructor searches the activity window's decor view, so the
 * layout must already be set; unbind nulls the fields and may run only once.
 */
package com.dratavio.yj.ui.activity.choice_role;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class ChoiceDepartmentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  public ChoiceDepartmentActivity target;

  @UiThread
  public ChoiceDepartmentActivity_ViewBinding(ChoiceDepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceDepartmentActivity_ViewBinding(ChoiceDepartmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // type; the quoted field name goes into that error.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recyclerView_left, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recyclerView_right, "field 'recyclerViewRight'", RecyclerView.class);
    target.llBgd = Utils.findRequiredViewAsType(source, R.id.ll_bgd, "field 'llBgd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceDepartmentActivity target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
    target.llBgd = null;
  }
}
