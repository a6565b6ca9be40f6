/*
 * Finds the comment-list fragment's container layout and RecyclerView in the inflated view and
 * stores them on the fragment, then clears them in unbind. findRequiredViewAsType throws if either
 * id is missing or the view has another type.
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

public class MyCommentListFragment_ViewBinding implements Unbinder {
    public MyCommentListFragment target;

    @UiThread
    public MyCommentListFragment_ViewBinding(MyCommentListFragment target, View source) {
        this.target = target;

        target.llOnlyCourseInfoFragment = Utils.findRequiredViewAsType(source, R.id.ll_onlyCourseInfoFragment, "field 'llOnlyCourseInfoFragment'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommentListFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws. Nulling the two
        // fields drops the fragment's references to these views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llOnlyCourseInfoFragment = null;
        target.recyclerView = null;
    }
}
