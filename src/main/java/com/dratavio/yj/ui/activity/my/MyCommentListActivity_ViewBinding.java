/*
 * Butter Knife binding for MyCommentListActivity. The constructor looks up each annotated view
 * under a root view, assigns it to the activity's field and wires the back icon's click to
 * onViewClicked; unbind reverses all of it.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.widget.viewpager.CustomerSlideViewPager;

public class MyCommentListActivity_ViewBinding implements Unbinder {
    public MyCommentListActivity target;

    public View ivLeftView;

    /**
     * Uses the window's decor view as the root, so every ID is searched across the whole activity
     * layout.
     */
    @UiThread
    public MyCommentListActivity_ViewBinding(MyCommentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCommentListActivity_ViewBinding(final MyCommentListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the ID is absent; the description string only feeds that
        // error message.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener filters rapid repeat clicks before doClick forwards the tap to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomerSlideViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommentListActivity target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.mViewPager = null;
        target.mTabLayout = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
