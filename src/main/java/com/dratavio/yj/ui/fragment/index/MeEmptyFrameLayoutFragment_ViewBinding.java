/*
 * Sets MeEmptyFrameLayoutFragment's sv_personal_view from a root view and clears it again in
 * unbind. The constructor throws if that id is missing or its view is not a NestedScrollView.
 * unbind throws IllegalStateException on a second call, because it nulls target before clearing
 * the field.
 */
package com.dratavio.yj.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class MeEmptyFrameLayoutFragment_ViewBinding implements Unbinder {
  public MeEmptyFrameLayoutFragment target;

  @UiThread
  public MeEmptyFrameLayoutFragment_ViewBinding(MeEmptyFrameLayoutFragment target, View source) {
    this.target = target;

    target.sv_personal_view = Utils.findRequiredViewAsType(source, R.id.sv_personal_view, "field 'sv_personal_view'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeEmptyFrameLayoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_personal_view = null;
  }
}
