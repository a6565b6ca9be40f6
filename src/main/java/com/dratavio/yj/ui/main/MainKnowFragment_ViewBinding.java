/*
 * Connects a MainKnowFragment to its layout. The constructor looks up each of the eight views by
 * id, checks its type, and stores it in the matching public field; unbind later clears those
 * fields.
 */
package com.dratavio.yj.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;

public class MainKnowFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public MainKnowFragment target;

    @UiThread
    public MainKnowFragment_ViewBinding(MainKnowFragment target, View source) {
        this.target = target;

        // Fails with an error naming the field if a view is missing or has the wrong type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'mRvLeft'", RecyclerView.class);
        target.mIvArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'mIvArrowDown'", ImageView.class);
        target.mIvArrowUp = Utils.findRequiredViewAsType(source, R.id.iv_arrow_up, "field 'mIvArrowUp'", ImageView.class);
        target.mFlTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'mFlTag'", FlowLayout.class);
        target.mFlTagFull = Utils.findRequiredViewAsType(source, R.id.fl_tag_full, "field 'mFlTagFull'", FlowLayout.class);
        target.mLayoutTagFull = Utils.findRequiredViewAsType(source, R.id.layout_full_tag, "field 'mLayoutTagFull'", FrameLayout.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainKnowFragment target = this.target;
        // A second unbind call throws instead of running quietly, because the target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field releases the fragment's hold on the old views once the view
        // hierarchy is gone.
        target.mRefreshLayout = null;
        target.mRvLeft = null;
        target.mIvArrowDown = null;
        target.mIvArrowUp = null;
        target.mFlTag = null;
        target.mFlTagFull = null;
        target.mLayoutTagFull = null;
        target.mRvContent = null;
    }
}
