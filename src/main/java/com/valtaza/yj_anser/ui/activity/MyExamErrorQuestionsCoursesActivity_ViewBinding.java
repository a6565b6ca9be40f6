/*
 * Binds the title-bar views and the pull-to-refresh list of MyExamErrorQuestionsCoursesActivity to
 * that activity's public fields, and later clears them. The constructor looks up each view by id
 * under a root view, which defaults to the window's decor view, and writes it straight into the
 * activity. unbind sets those same fields back to null. Each step may run only once, in that
 * order.
 */
package com.valtaza.yj_anser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.valtaza.yj_anser.R;

public class MyExamErrorQuestionsCoursesActivity_ViewBinding implements Unbinder {
    public MyExamErrorQuestionsCoursesActivity target;

    @UiThread
    public MyExamErrorQuestionsCoursesActivity_ViewBinding(MyExamErrorQuestionsCoursesActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set when this runs, or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyExamErrorQuestionsCoursesActivity_ViewBinding(MyExamErrorQuestionsCoursesActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class; the quoted field name only feeds that error message.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
        target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyExamErrorQuestionsCoursesActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of silently clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.rlCommonTitle = null;
        target.mPullLoadMoreRecyclerView = null;
    }
}
