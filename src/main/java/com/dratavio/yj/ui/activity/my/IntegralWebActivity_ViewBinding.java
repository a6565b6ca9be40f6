/*
 * Connects an IntegralWebActivity to the views of its layout and releases them again. The
 * one-argument constructor searches from the activity's window decor view; the two-argument one
 * finds each required view by id, casts it into the matching activity field, and routes iv_left
 * clicks to onViewClicked through a debouncing listener. The tv_title view lands in tvTopTitle,
 * and the title bar container in rlCommonTitle. unbind must be called once after binding; it nulls
 * all seven fields and removes the click listener, and a repeat call throws.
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

public class IntegralWebActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    public IntegralWebActivity target;

    /**
     * Held separately so the click listener can be removed after the activity's ivLeft field is
     * cleared.
     */
    public View ivLeftView;

    @UiThread
    public IntegralWebActivity_ViewBinding(IntegralWebActivity target) {
        // Searching from the decor view lets any id in the window be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralWebActivity_ViewBinding(final IntegralWebActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", HProgressBarLoading.class);
        // Fetched as a plain View because it backs both the ivLeft field and the click binding.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // Repeated taps arriving while a click is still being handled are dropped, so
        // onViewClicked runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTopTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralWebActivity target = this.target;
        // Guards against double release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
        target.ivLeft = null;
        target.tvTopTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.rlCommonTitle = null;

        // Removing the listener drops the view's reference to the activity held by the anonymous
        // class.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;

    }
}
