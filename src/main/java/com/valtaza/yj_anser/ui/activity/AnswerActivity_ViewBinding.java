/*
 * Wires AnswerActivity's views in ButterKnife's style. It finds the required RecyclerView under
 * the given root, assigns it to the activity's field and routes its clicks through a debouncing
 * listener to onViewClicked. unbind reverses this once, clearing the field and the listener, and
 * throws if it is called again.
 */
package com.valtaza.yj_anser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaza.yj_anser.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  public AnswerActivity target;

  public View view2131427620;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // Uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Kept so that unbind can remove the click listener later.
    view2131427620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131427620.setOnClickListener(null);
    view2131427620 = null;
  }
}
