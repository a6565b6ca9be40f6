/*
 * Connects the paid-course fragment's view fields to views in its inflated layout, and later
 * clears them. The constructor looks up each id in source and assigns the view to the target. The
 * field name is passed along for ButterKnife's error message when a required view is missing or
 * has the wrong type. unbind then nulls the same five fields.
 */
package com.dratavio.yj.ui.fragment.isbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;

public class IsBuyCourseListFragment_ViewBinding implements Unbinder {
    public IsBuyCourseListFragment target;

    @UiThread
    public IsBuyCourseListFragment_ViewBinding(IsBuyCourseListFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IsBuyCourseListFragment target = this.target;
        // A second unbind call throws, because the first call drops the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.tvTitle = null;
        target.mPullLoadMoreRecyclerView = null;
    }
}
