/*
 * Binds WebViewActivity's views from a root view with ButterKnife. The constructor looks up the
 * title, the two side image views, the WebView, the SwipeRefreshLayout and the HProgressBarLoading
 * and writes them into the activity's fields. It also routes clicks on both image views to the
 * activity's onViewClicked. unbind then clears those fields and listeners, and it may run only
 * once per binding.
 */
package com.dratavio.yj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvanex.widget.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  public View view2131296882;

  public View view2131296943;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Using the window's decor view as the source lets the lookups reach every view in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, so a layout without one of these views
    // fails here rather than later with a null field.
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    // Both listeners forward to the same onViewClicked, which has to tell the buttons apart by the
    // view passed in. The debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.swipe_refresh_widget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipe_refresh_widget'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", HProgressBarLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing on the
    // nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.mWebView = null;
    target.swipe_refresh_widget = null;
    target.progressBar = null;

    // Listeners are removed through the kept view references, since the activity's fields for
    // these views were just nulled.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
  }
}
