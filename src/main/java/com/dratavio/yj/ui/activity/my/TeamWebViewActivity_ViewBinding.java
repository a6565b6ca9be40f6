/*
 * Puts the web view, progress bar and title-bar views into a TeamWebViewActivity, and sends
 * back-icon clicks to its onViewClicked. The back icon is the only view given a listener, and only
 * it is also kept here so unbind can remove that listener. unbind nulls every bound field and may
 * run only once.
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

public class TeamWebViewActivity_ViewBinding implements Unbinder {
  public TeamWebViewActivity target;

  public View viewIvLeft;

  @UiThread
  public TeamWebViewActivity_ViewBinding(TeamWebViewActivity target) {
    // The root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamWebViewActivity_ViewBinding(final TeamWebViewActivity target, View source) {
    this.target = target;

    View view;
    // The view with this id must be the SDK WebView class, not the platform one, or the typed
    // lookup throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", HProgressBarLoading.class);
    // The description names both the field and the method because this one view serves both
    // purposes.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamWebViewActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.ivLeft = null;
    target.tvTopTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlCommonTitle = null;

    // Removing the listener drops its captured reference to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
