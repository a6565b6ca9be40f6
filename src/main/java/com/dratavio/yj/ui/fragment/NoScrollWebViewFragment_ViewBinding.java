/*
 * Connects NoScrollWebViewFragment's view fields and its onViewClicked handler to views under a
 * given root, and undoes that in unbind. The constructor looks up each view by id, failing when a
 * required one is missing, and routes clicks on ivRight and ivLeft through debouncing listeners.
 * unbind can run only once: it nulls the fragment's fields and removes both listeners.
 */
package com.dratavio.yj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvanex.widget.HProgressBarLoading;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.widget.NoScrollWebView;

public class NoScrollWebViewFragment_ViewBinding implements Unbinder {
  public NoScrollWebViewFragment target;

  public View ivRightView;
  public View ivLeftView;

  @UiThread
  public NoScrollWebViewFragment_ViewBinding(final NoScrollWebViewFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
    // The description text goes into the error raised when the view is absent, naming the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", NoScrollWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", HProgressBarLoading.class);
    // ivLeft gets only a listener here; the fragment finds that view itself with findViewById.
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
    NoScrollWebViewFragment target = this.target;
    // target is nulled just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivRight = null;
    target.mWebView = null;
    target.progressBar = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
