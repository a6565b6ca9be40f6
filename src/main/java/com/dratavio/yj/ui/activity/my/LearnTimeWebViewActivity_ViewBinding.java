/*
 * Binds LearnTimeWebViewActivity's two web views, progress bar and title-bar views by resource id
 * onto its public fields, and sends back-arrow clicks to onViewClicked. The constructor finds each
 * required view under the given root and throws if one is missing. unbind nulls the fields and
 * detaches the click listener, and it may run only once.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvanex.widget.HProgressBarLoading;
import com.dratavio.yj.R;

public class LearnTimeWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the bindings as cleared.
   */
  public LearnTimeWebViewActivity target;

  /**
   * Keeps the back-arrow view so unbind can remove the click listener it installed.
   */
  public View view2131296882;

  @UiThread
  public LearnTimeWebViewActivity_ViewBinding(LearnTimeWebViewActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnTimeWebViewActivity_ViewBinding(final LearnTimeWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    // Both web views are required, even though the activity hides this one and uses only mWebView.
    target.mx5Web = Utils.findRequiredViewAsType(source, R.id.mx5Web, "field 'mx5Web'", com.tencent.smtt.sdk.WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", HProgressBarLoading.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    // The debouncing listener ignores rapid repeated clicks before calling the activity's
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The R.id.tvTitle view goes into tvTopTitle, so the activity's tvTitle field is not set by
    // this binding.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTopTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnTimeWebViewActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mx5Web = null;
    target.mProgressBar = null;
    target.ivLeft = null;
    target.tvTopTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlCommonTitle = null;

    // Removing the listener drops the reference from the view back to the activity.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
