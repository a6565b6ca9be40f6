/*
 * Wires AdPageActivity's two views by id. The constructor looks up the ad image and the skip
 * label, stores them in the activity's fields and attaches debouncing click listeners that forward
 * both taps to onViewClicked. unbind reverses this, clearing the fields, the listeners and the
 * stored views.
 */
package com.dratavio.yj.ui.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class AdPageActivity_ViewBinding implements Unbinder {
    public AdPageActivity target;

    public View view2131296779;
    public View view2131297787;

    @UiThread
    public AdPageActivity_ViewBinding(AdPageActivity target) {
        // With no explicit root, lookups start from the window's decor view, so the content layout
        // must already be set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdPageActivity_ViewBinding(final AdPageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_aad_content, "field 'ivAadContent' and method " +
                "'onViewClicked'");
        target.ivAadContent = Utils.castView(view, R.id.iv_aad_content, "field 'ivAadContent'", ImageView.class);
        // The raw view is kept so that unbind can detach its listener later.
        view2131296779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ad_time, "field 'tvAdTime' and method 'onViewClicked'");
        target.tvAdTime = Utils.castView(view, R.id.tv_ad_time, "field 'tvAdTime'", TextView.class);
        view2131297787 = view;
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
        AdPageActivity target = this.target;
        // A second unbind fails immediately, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAadContent = null;
        target.tvAdTime = null;

        view2131296779.setOnClickListener(null);
        view2131296779 = null;
        view2131297787.setOnClickListener(null);
        view2131297787 = null;
    }
}
