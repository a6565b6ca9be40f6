/*
 * Connects the gift-records fragment's layout container and list fields to views in the inflated
 * layout. ButterKnife throws if either required id is missing or has the wrong type. The
 * pull-to-refresh view is not bound here; the fragment looks it up itself. unbind nulls both
 * fields.
 */
package com.dratavio.yj.ui.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class GiveFriendsListFragment_ViewBinding implements Unbinder {
    public GiveFriendsListFragment target;

    @UiThread
    public GiveFriendsListFragment_ViewBinding(GiveFriendsListFragment target, View source) {
        this.target = target;

        target.llOnlyCourseInfoFragment = Utils.findRequiredViewAsType(source, R.id.ll_only_course_info_fragment, "field 'llOnlyCourseInfoFragment'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveFriendsListFragment target = this.target;
        // Calling unbind twice throws, since the first call drops the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.llOnlyCourseInfoFragment = null;
        target.recyclerView = null;
    }
}
