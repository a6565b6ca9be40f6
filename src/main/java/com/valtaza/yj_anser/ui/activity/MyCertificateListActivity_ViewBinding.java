/*
 * Connects MyCertificateListActivity's view fields to the views found under a source view, which
 * is the window's decor view by default. If a required view is missing or has the wrong type, it
 * fails with a message naming the field. No click listeners are attached here: the activity sets
 * its own.
 */
package com.valtaza.yj_anser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.valtaza.yj_anser.R;

public class MyCertificateListActivity_ViewBinding implements Unbinder {
  public MyCertificateListActivity target;

  @UiThread
  public MyCertificateListActivity_ViewBinding(MyCertificateListActivity target) {
    // This needs setContentView to have run already, because the search starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCertificateListActivity_ViewBinding(MyCertificateListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view class, so a layout without any
    // of these views fails at bind time.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCertificateListActivity target = this.target;
    // Clearing target makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlCommonTitle = null;
    target.tv_count = null;
    target.mPullLoadMoreRecyclerView = null;
    target.mLlCount = null;
  }
}
