/*
 * Wires the collect-list fragment's title text, left and right icons, ViewPager and TabLayout to
 * views found in the given layout, and clears those fields again in unbind. Build it on the UI
 * thread after the layout with these ids is inflated. A missing id, or a view of another type,
 * makes findRequiredViewAsType throw.
 */
package com.dratavio.yj.ui.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class MyCollectListFragment_ViewBinding implements Unbinder {
    public MyCollectListFragment target;

    @UiThread
    public MyCollectListFragment_ViewBinding(MyCollectListFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectListFragment target = this.target;
        // unbind may run only once: target is nulled on the first call, so a repeated call throws
        // instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each bound field drops the fragment's references to the views.
        target.tvTitle = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
