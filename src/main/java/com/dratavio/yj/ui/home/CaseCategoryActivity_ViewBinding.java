/*
 * Assigns the activity's bound view fields from a root view and clears them again. The
 * one-argument constructor uses the window's decor view as that root. Each lookup passes a
 * description naming the target field, which the library uses in its error message if a required
 * view is missing or has the wrong type. unbind nulls its own reference first, so it can run only
 * once.
 */
package com.dratavio.yj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;

public class CaseCategoryActivity_ViewBinding implements Unbinder {
  public CaseCategoryActivity target;

  @UiThread
  public CaseCategoryActivity_ViewBinding(CaseCategoryActivity target) {
    // Delegates to the two-argument constructor, so both paths assign the same eight fields.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseCategoryActivity_ViewBinding(CaseCategoryActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'mRvLeft'", RecyclerView.class);
    target.mIvArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'mIvArrowDown'", ImageView.class);
    target.mIvArrowUp = Utils.findRequiredViewAsType(source, R.id.iv_arrow_up, "field 'mIvArrowUp'", ImageView.class);
    target.mFlTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'mFlTag'", FlowLayout.class);
    target.mFlTagFull = Utils.findRequiredViewAsType(source, R.id.fl_tag_full, "field 'mFlTagFull'", FlowLayout.class);
    target.mLayoutTagFull = Utils.findRequiredViewAsType(source, R.id.layout_tag_full, "field 'mLayoutTagFull'", FrameLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseCategoryActivity target = this.target;
    // A second unbind finds target already null and throws, rather than silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvLeft = null;
    target.mIvArrowDown = null;
    target.mIvArrowUp = null;
    target.mFlTag = null;
    target.mFlTagFull = null;
    target.mLayoutTagFull = null;
    target.mRvContent = null;
  }
}
