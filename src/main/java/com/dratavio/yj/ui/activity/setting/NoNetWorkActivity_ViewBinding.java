/*
 * Binds rlNoNetWork from the layout and sends its debounced clicks to onViewClicked. unbind nulls
 * the field and detaches the listener, and it throws if the bindings were already cleared.
 */
package com.dratavio.yj.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class NoNetWorkActivity_ViewBinding implements Unbinder {
    public NoNetWorkActivity target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    public View view2131297472;

    @UiThread
    public NoNetWorkActivity_ViewBinding(NoNetWorkActivity target) {
        // Uses the decor view as the search root, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoNetWorkActivity_ViewBinding(final NoNetWorkActivity target, View source) {
        this.target = target;

        View view;
        // Throws if rl_no_network is missing from the layout, with the message naming the field
        // and method.
        view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetWork' and method 'onViewClicked'");
        target.rlNoNetWork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetWork'", RelativeLayout.class);
        view2131297472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NoNetWorkActivity target = this.target;
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlNoNetWork = null;

        view2131297472.setOnClickListener(null);
        view2131297472 = null;
    }
}
