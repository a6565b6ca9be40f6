/*
 * Connects an IndexRecommendCourseFragment's view fields to views found under a given root view,
 * and sends clicks on three layouts to the fragment's onViewClicked. The constructor looks up each
 * view by resource id, casts it and stores it on the target. It also keeps the three clickable
 * views in view2131297498, view2131297497 and view2131297437 so that unbind can detach their
 * listeners later. unbind is meant to run once after construction: it clears the fragment's fields
 * and listeners, and a second call throws.
 */
package com.dratavio.yj.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;

public class IndexRecommendCourseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  public IndexRecommendCourseFragment target;

  /**
   * Kept only so unbind can remove the click listener; the two fields below serve the same purpose
   * for their views.
   */
  public View view2131297498;

  public View view2131297497;

  public View view2131297437;

  @UiThread
  public IndexRecommendCourseFragment_ViewBinding(final IndexRecommendCourseFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view has another type, so the layout and the field types must match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseLoadMoreRecycleView.class);
    target.swipe_refresh_widget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipe_refresh_widget'", SmartRefreshLayout.class);
    target.rlVideoNoFinish = Utils.findRequiredViewAsType(source, R.id.rl_course_info, "field 'rlVideoNoFinish'", RelativeLayout.class);
    target.sdIvPlayDoctor = Utils.findRequiredViewAsType(source, R.id.sd_iv_play_doctor, "field 'sdIvPlayDoctor'", SimpleDraweeView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.ivFloatTop = Utils.findRequiredViewAsType(source, R.id.iv_float_top, "field 'ivFloatTop'", ImageView.class);
    // This view both fills a field and takes clicks, so it is fetched untyped first and cast
    // afterwards, and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_try_play_status, "field 'rlTryPlayStatus' and method 'onViewClicked'");
    target.rlTryPlayStatus = Utils.castView(view, R.id.rl_try_play_status, "field 'rlTryPlayStatus'", RelativeLayout.class);
    view2131297498 = view;
    // The listener calls the target captured by the constructor rather than this.target, so it
    // keeps reaching the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTryPlay = Utils.findRequiredViewAsType(source, R.id.iv_try_play, "field 'ivTryPlay'", ImageView.class);
    // This layout and rl_course_info_no_play are not stored on the fragment; only a click handler
    // is attached, so onViewClicked must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_course_first_status, "method 'onViewClicked'");
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_info_no_play, "method 'onViewClicked'");
    view2131297437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexRecommendCourseFragment target = this.target;
    // Reading and clearing target before touching any field makes a second unbind fail at once
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_refresh_widget = null;
    target.rlVideoNoFinish = null;
    target.sdIvPlayDoctor = null;
    target.tvCourseName = null;
    target.ivFloatTop = null;
    target.rlTryPlayStatus = null;
    target.ivTryPlay = null;

    // Each listener holds the fragment, so removing them releases that reference from the views.
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131297437.setOnClickListener(null);
    view2131297437 = null;
  }
}
