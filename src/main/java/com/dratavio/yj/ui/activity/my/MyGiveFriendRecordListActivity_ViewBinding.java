/*
 * Connects MyGiveFriendRecordListActivity's views to its fields by resource ID and routes clicks
 * on the back icon to onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class MyGiveFriendRecordListActivity_ViewBinding implements Unbinder {
    public MyGiveFriendRecordListActivity target;

    public View ivLeftView;

    @UiThread
    public MyGiveFriendRecordListActivity_ViewBinding(MyGiveFriendRecordListActivity target) {
        // With no explicit root view, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGiveFriendRecordListActivity_ViewBinding(final MyGiveFriendRecordListActivity target, View source) {
        this.target = target;

        View view;
        // This is a required lookup: if the layout lacks the ID, it throws with this field and
        // method description instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        // Kept so unbind can remove the click listener after the activity field has been cleared.
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyGiveFriendRecordListActivity target = this.target;
        // A second call throws, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.mViewPager = null;
        target.mTabLayout = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
