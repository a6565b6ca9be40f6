/*
 * Butter Knife view binding for MyTeeamFragment: the constructor finds the required
 * pull-to-refresh list in the given root and stores it in the fragment, throwing if it is missing
 * or of another type, and unbind clears it again.
 */
package com.dratavio.yj.ui.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;

public class MyTeeamFragment_ViewBinding implements Unbinder {
  public MyTeeamFragment target;

  @UiThread
  public MyTeeamFragment_ViewBinding(MyTeeamFragment target, View source) {
    this.target = target;

    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeeamFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullLoadMoreRecyclerView = null;
  }
}
