/*
 * Looks up each annotated view of the activity by id, assigns it to the matching field and routes
 * clicks on the left icon to onViewClicked. unbind undoes both. The one-argument constructor
 * searches the window's decor view, so it has to run after setContentView. findRequiredView and
 * findRequiredViewAsType throw if an id is absent or its view has the wrong type.
 */
package com.dratavio.yj.ui.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.R;

public class EvaluatingWebViewActivity_ViewBinding implements Unbinder {
  public EvaluatingWebViewActivity target;

  /**
   * Holds the left icon so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  public View view2131296882;

  @UiThread
  public EvaluatingWebViewActivity_ViewBinding(EvaluatingWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluatingWebViewActivity_ViewBinding(final EvaluatingWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredView(source, R.id.include_title, "field 'title'");
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluatingWebViewActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // icon.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
