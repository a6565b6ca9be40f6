/*
 * Binds IndexPediatricsCourseFragment's empty view, tag FlowLayout, load-more RecyclerView and
 * SmartRefreshLayout from the inflated layout, and nulls them on unbind. No click listeners are
 * set, so unbind only clears fields; calling it twice throws IllegalStateException.
 */
package com.dratavio.yj.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvanex.widget.recycleview.BaseLoadMoreRecycleView;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;

public class IndexPediatricsCourseFragment_ViewBinding implements Unbinder {
  public IndexPediatricsCourseFragment target;

  @UiThread
  public IndexPediatricsCourseFragment_ViewBinding(IndexPediatricsCourseFragment target,
      View source) {
    this.target = target;

    // mViewEmpty is taken as a plain View while the others are cast; a missing view or a wrong
    // type throws when the binding is created.
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
    target.mFlTagFull = Utils.findRequiredViewAsType(source, R.id.fl_tag_full, "field 'mFlTagFull'", FlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", BaseLoadMoreRecycleView.class);
    target.swipe_refresh_widget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipe_refresh_widget'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexPediatricsCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.mViewEmpty = null;
    target.mFlTagFull = null;
    target.recyclerView = null;
    target.swipe_refresh_widget = null;
  }
}
