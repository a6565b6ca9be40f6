/*
 * Connects an IntegralDetailsWebActivity to the views of its layout and releases them again. The
 * one-argument constructor uses the activity's window decor view as the search root; the
 * two-argument one looks up each required view by id, casts it, stores it in the activity's field,
 * and routes clicks on iv_left to onViewClicked. unbind must be called once, after binding; it
 * clears every field and the click listener, and a second call throws.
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

import com.telvanex.widget.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;
import com.dratavio.yj.R;

public class IntegralDetailsWebActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which marks the bindings as
     * cleared.
     */
    public IntegralDetailsWebActivity target;

    /**
     * Kept so unbind can detach the click listener even after the activity's ivLeft field is
     * nulled.
     */
    public View ivLeftView;

    @UiThread
    public IntegralDetailsWebActivity_ViewBinding(IntegralDetailsWebActivity target) {
        // Delegates with the decor view, so every id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralDetailsWebActivity_ViewBinding(final IntegralDetailsWebActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first because it serves both the ivLeft field and the click
        // binding.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener drops a click that arrives while another click is still being
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", HProgressBarLoading.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralDetailsWebActivity target = this.target;
        // Calling unbind twice fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.mProgressBar = null;
        target.mWebView = null;

        // Detaching the listener stops the view from keeping a reference to the activity through
        // the anonymous class.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;

    }
}
