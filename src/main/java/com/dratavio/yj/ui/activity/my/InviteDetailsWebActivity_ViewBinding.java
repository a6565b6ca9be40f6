/*
 * Finds the views of InviteDetailsWebActivity under a root view and assigns them to the activity's
 * fields. Clicks on the left icon and the right text go to onViewClicked through debounced
 * listeners. The one-argument constructor uses the window's decor view. unbind clears the fields
 * and both listeners, and it throws IllegalStateException if called again.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvanex.widget.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.R;

public class InviteDetailsWebActivity_ViewBinding implements Unbinder {
  public InviteDetailsWebActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  public View view2131296882;

  public View view2131298087;

  @UiThread
  public InviteDetailsWebActivity_ViewBinding(InviteDetailsWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDetailsWebActivity_ViewBinding(final InviteDetailsWebActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if iv_left is absent. The activity then fails to bind.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_title is stored in tvTopTitle, not in the tvTitle field that initView assigns on its own.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTopTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131298087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", HProgressBarLoading.class);
    // The cast type is the com.tencent.smtt.sdk WebView, so the mWebView view in the layout must
    // be that class or the cast fails.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDetailsWebActivity target = this.target;
    // Setting target to null below makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTopTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlCommonTitle = null;
    target.mProgressBar = null;
    target.mWebView = null;

    // Listener removal uses the saved views, since target.ivLeft and target.tvRight are already
    // null at this point.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131298087.setOnClickListener(null);
    view2131298087 = null;
  }
}
