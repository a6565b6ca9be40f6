/*
 * Connects MyMessageDetailActivity's view fields to the views in its layout and sends clicks on
 * the left icon to onViewClicked. The constructor fills every field, including the three detail
 * text views, and unbind nulls them again. The detail activity's response callback checks for
 * exactly that null state.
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

import com.dratavio.yj.R;

public class MyMessageDetailActivity_ViewBinding implements Unbinder {
  public MyMessageDetailActivity target;

  /**
   * This is kept so unbind can detach the click listener even after the activity's ivLeft field
   * has been cleared.
   */
  public View ivLeftView;

  @UiThread
  public MyMessageDetailActivity_ViewBinding(MyMessageDetailActivity target) {
    // Lookups default to the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageDetailActivity_ViewBinding(final MyMessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes binding throw with this description rather than leave the field null.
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
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvMessageDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_detail_title, "field 'tvMessageDetailTitle'", TextView.class);
    target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageDetailActivity target = this.target;
    // A second unbind fails here because the first one cleared target before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvCreateTime = null;
    target.tvMessageDetailTitle = null;
    target.tvDetailContent = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
