/*
 * Connects MyRedeemRecordActivity's view fields, including the pull-to-refresh list, to the views
 * in its layout and sends clicks on the left icon to onViewClicked. The activity's onCreate relies
 * on these fields being filled before initView and initAdapter use them. unbind clears the fields
 * and detaches the listener, and it may run only once.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;

public class MyRedeemRecordActivity_ViewBinding implements Unbinder {
  public MyRedeemRecordActivity target;

  /**
   * This is kept so unbind can remove the click listener after the typed ivLeft field has been
   * nulled.
   */
  public View ivLeftView;

  @UiThread
  public MyRedeemRecordActivity_ViewBinding(MyRedeemRecordActivity target) {
    // Lookups search the whole window's decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedeemRecordActivity_ViewBinding(final MyRedeemRecordActivity target, View source) {
    this.target = target;

    View view;
    // Binding throws with this description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_message_recycleView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedeemRecordActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mPullLoadMoreRecyclerView = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
