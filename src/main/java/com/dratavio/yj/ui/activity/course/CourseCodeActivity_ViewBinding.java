/*
 * Connects CourseCodeActivity's view fields to views found under a source view and forwards
 * back-button clicks to onViewClicked. unbind undoes both, and the binding can be cleared only
 * once.
 */
package com.dratavio.yj.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;

public class CourseCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a second unbind is detected.
     */
    public CourseCodeActivity target;

    /**
     * Keeps the back button so that unbind can remove its click listener.
     */
    public View view2131296882;

    @UiThread
    public CourseCodeActivity_ViewBinding(CourseCodeActivity target) {
        // Binding against the activity searches its whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseCodeActivity_ViewBinding(final CourseCodeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing or the view has the
        // wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131297379, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296882 = view;
        // The debouncing listener filters out rapid repeat clicks before calling the activity.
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
        CourseCodeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivRight = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        view2131296882.setOnClickListener(null);
        view2131296882 = null;
    }
}
