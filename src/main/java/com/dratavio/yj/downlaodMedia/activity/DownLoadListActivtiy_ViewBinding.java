/*
 * Wires DownLoadListActivtiy's views for ButterKnife. The constructor finds each required view
 * under the given root, casts it and stores it in the activity's field. For the five clickable
 * views it also installs a debouncing listener that calls onViewClicked. unbind clears every field
 * and listener and may run only once, since a second call finds target null and throws. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set.
 */
package com.dratavio.yj.downlaodMedia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

/**
 * Implements Unbinder so whoever holds this object can release the views and listeners.
 */
public class DownLoadListActivtiy_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  public DownLoadListActivtiy target;

  /**
   * Keeps the view that received a click listener so unbind can remove it; the four fields below
   * do the same for their views.
   */
  public View view2131296882;

  public View view2131297445;

  public View view2131298087;

  public View view2131298217;

  public View view2131298215;

  @UiThread
  public DownLoadListActivtiy_ViewBinding(DownLoadListActivtiy target) {
    // Delegates with the decor view, so each lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadListActivtiy_ViewBinding(final DownLoadListActivtiy target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    // DebouncingOnClickListener drops taps that come too close together, then passes the view on
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivStopStart = Utils.findRequiredViewAsType(source, R.id.iv_stop_start, "field 'ivStopStart'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.progressBarH = Utils.findRequiredViewAsType(source, R.id.progressBarH, "field 'progressBarH'", ProgressBar.class);
    // The header row is both a field and a click target, so its taps also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_header, "field 'rlHeader' and method 'onViewClicked'");
    target.rlHeader = Utils.castView(view, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    view2131297445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131298087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_SelectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_SelectAll, "field 'tvSelectAll'", TextView.class);
    view2131298217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_Delete, "field 'tvDelete'", TextView.class);
    view2131298215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views take no clicks, so only their fields are set.
    target.llBottomEditLayout = Utils.findRequiredViewAsType(source, R.id.ll_BottomEditLayout, "field 'llBottomEditLayout'", LinearLayout.class);
    target.mIvDownlingSelet = Utils.findRequiredViewAsType(source, R.id.Iv_downling_selet, "field 'mIvDownlingSelet'", ImageView.class);
    target.mLlEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'mLlEmptyData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second unbind call throw
    // instead of clearing twice.
    DownLoadListActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.recyclerView = null;
    target.ivImage = null;
    target.ivStopStart = null;
    target.rl = null;
    target.tvName = null;
    target.tvCount = null;
    target.progressBarH = null;
    target.rlHeader = null;
    target.tvRight = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.llBottomEditLayout = null;
    target.mIvDownlingSelet = null;
    target.mLlEmptyData = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131298087.setOnClickListener(null);
    view2131298087 = null;
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
    view2131298215.setOnClickListener(null);
    view2131298215 = null;
  }
}
