/*
 * Binds CourseListActivity's view fields to views under a source view and sends back-button clicks
 * to onViewClicked. unbind clears the fields and the listener, and a second unbind throws.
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

public class CourseListActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which lets a repeated unbind be detected.
     */
    public CourseListActivity target;

    /**
     * Holds the back button so that its listener can be removed in unbind.
     */
    public View view2131296882;

    @UiThread
    public CourseListActivity_ViewBinding(CourseListActivity target) {
        // When given only the activity, views are searched in its window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type fails the lookup with the quoted field
        // description.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131297379, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296882 = view;
        // Repeat clicks in quick succession are filtered out before onViewClicked runs.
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
        CourseListActivity target = this.target;
        // Calling unbind twice raises an exception rather than passing unnoticed.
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
