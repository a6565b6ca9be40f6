/*
 * Butter Knife binding for MyCouponListActivity. It fills the activity's view fields from a root
 * view and routes taps on the back icon to onViewClicked through a debouncing listener; unbind
 * clears those fields and the listener again.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;

public class MyCouponListActivity_ViewBinding implements Unbinder {
    public MyCouponListActivity target;

    public View ivLeftView;

    /**
     * Binds against the decor view of the activity's window.
     */
    @UiThread
    public MyCouponListActivity_ViewBinding(MyCouponListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCouponListActivity_ViewBinding(final MyCouponListActivity target, View source) {
        this.target = target;

        View view;
        // Looked up first as a plain View because the same view serves both the field cast and the
        // click wiring; a missing ID throws with this description.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponListActivity target = this.target;
        // Throws if the bindings were already cleared; target is set to null first so that a
        // repeated call is caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.mPullLoadMoreRecyclerView = null;

        // ivLeftView is kept only so that this listener can be removed here.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
