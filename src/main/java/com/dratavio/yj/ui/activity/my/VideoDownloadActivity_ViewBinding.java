/*
 * Attaches VideoDownloadActivity's annotated fields to views found under a root view, and routes
 * clicks on iv_left, tv_right, tv_selectAll and tv_delete to onViewClicked. The four clickable
 * views are also kept in numbered fields so unbind can detach their listeners. unbind nulls every
 * bound field and works once; a second call throws IllegalStateException.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class VideoDownloadActivity_ViewBinding implements Unbinder {
  public VideoDownloadActivity target;

  public View view2131296882;

  public View view2131298087;

  public View view2131298217;

  public View view2131298215;

  @UiThread
  public VideoDownloadActivity_ViewBinding(VideoDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDownloadActivity_ViewBinding(final VideoDownloadActivity target, View source) {
    this.target = target;

    View view;
    // One lookup supplies both the field value and the view that receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131298087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.rvVideosList = Utils.findRequiredViewAsType(source, R.id.rv_videos_list, "field 'rvVideosList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_selectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
    view2131298217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131298215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomEditLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_edit_layout, "field 'llBottomEditLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlCommonTitle = null;
    target.rvVideosList = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.llBottomEditLayout = null;

    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131298087.setOnClickListener(null);
    view2131298087 = null;
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
    view2131298215.setOnClickListener(null);
    view2131298215 = null;
  }
}
