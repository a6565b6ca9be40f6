/*
 * Connects WebViewFragment's view fields, including the SwipeRefreshLayout and the WebView, and
 * its onViewClicked handler to views under a given root, and undoes that in unbind. The
 * constructor finds each required view by id, failing if one is absent or of the wrong type, and
 * wires ivRight and ivLeft clicks through debouncing listeners. unbind works once, clearing the
 * fragment's five fields and both listeners.
 */
package com.dratavio.yj.ui.fragment;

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

public class WebViewFragment_ViewBinding implements Unbinder {
  public WebViewFragment target;

  public View ivRightView;
  public View ivLeftView;

  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
    // The description text goes into the error raised for a missing view, naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.swipe_refresh_widget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipe_refresh_widget'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", HProgressBarLoading.class);
    // ivLeft only gets a listener; the fragment looks the view up itself.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // target is nulled below, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivRight = null;
    target.mWebView = null;
    target.swipe_refresh_widget = null;
    target.progressBar = null;

    // Removing the listeners drops the references to the fragment they hold through the captured
    // target.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
