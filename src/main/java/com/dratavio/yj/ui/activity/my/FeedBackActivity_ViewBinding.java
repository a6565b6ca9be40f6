/*
 * Binds FeedBackActivity's views to its fields and routes clicks on the back icon, the submit
 * button, the input area and the dial entry to FeedBackActivity.onViewClicked, which switches on
 * the view id. Lookups fail during construction when an id is missing or a view has the wrong
 * class. unbind clears the fields and detaches the four listeners, and may be called only once.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvanex.widget.recycleview.BaseLoadMoreRecycleView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  public View ivLeftView;

  public View submitFeedbackView;

  public View etFeedbackView;

  public View dialView;

  /**
   * Resolves views under the window's decor view, so it works only after the activity's content
   * view is set.
   */
  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296882, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, 2131296882, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131298160, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, 2131296943, "field 'ivRight'", ImageView.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, 2131296554, "field 'etFeedback'", EditText.class);
    target.tvCommentTip = Utils.findRequiredViewAsType(source, 2131297873, "field 'tvCommentTip'", TextView.class);
    view = Utils.findRequiredView(source, 2131296420, "field 'btnSubmitFeedback' and method 'onViewClicked'");
    target.btnSubmitFeedback = Utils.castView(view, 2131296420, "field 'btnSubmitFeedback'", Button.class);
    submitFeedbackView = view;
    // The debounced listener filters a second tap that arrives before the first has been handled,
    // which limits duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131297379, "field 'recyclerView'", BaseLoadMoreRecycleView.class);
    // The input area and the dial entry are bound only for clicks. etFeedbackView and dialView are
    // kept solely so unbind can remove their listeners.
    view = Utils.findRequiredView(source, 2131297413, "method 'onViewClicked'");
    etFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297165, "method 'onViewClicked'");
    dialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws, because target is already null. recyclerView loses its field reference
   * here, but its adapter and listeners stay as the activity set them.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.etFeedback = null;
    target.tvCommentTip = null;
    target.btnSubmitFeedback = null;
    target.recyclerView = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    submitFeedbackView.setOnClickListener(null);
    submitFeedbackView = null;
    etFeedbackView.setOnClickListener(null);
    etFeedbackView = null;
    dialView.setOnClickListener(null);
    dialView = null;
  }
}
