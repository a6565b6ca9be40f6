/*
 * Binds each view field of DownLoadDetailListActivtiy to its view by id and sends clicks on the
 * back icon, the right header text, select-all and delete to the activity's onViewClicked, which
 * tells them apart by view id; unbind undoes both.
 */
package com.dratavio.yj.downlaodMedia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class DownLoadDetailListActivtiy_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and checks it so that a second call is refused.
   */
  public DownLoadDetailListActivtiy target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners.
   */
  public View ivLeftView;

  public View tvRightView;

  public View tvSelectAllView;

  public View tvDeleteView;

  @UiThread
  public DownLoadDetailListActivtiy_ViewBinding(DownLoadDetailListActivtiy target) {
    // Views are looked up under the window's decor view, so the content view must already be set,
    // as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadDetailListActivtiy_ViewBinding(final DownLoadDetailListActivtiy target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // its message. castView throws if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables itself on the next
    // main-thread pass, so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are only looked up and cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_selectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottomEditLayout = Utils.findRequiredViewAsType(source, R.id.llBottomEditLayout, "field 'llBottomEditLayout'", LinearLayout.class);
    target.mLlEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_emptyData, "field 'mLlEmptyData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadDetailListActivtiy target = this.target;
    // A second unbind fails at once instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object is still held
    // elsewhere.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.llBottomEditLayout = null;
    target.mLlEmptyData = null;

    // Listeners are removed because each one keeps a reference to the target activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
