/*
 * Binds the two answer buttons of ShowSubmitAnswerAlertActivity. Each button is looked up under
 * the root view, stored in the activity's field and also kept here. Each also gets a click
 * listener that forwards to onViewClicked. unbind clears the activity's fields and removes both
 * listeners, and it may run only once.
 */
package com.valtaza.yj_anser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaza.yj_anser.R;

public class ShowSubmitAnswerAlertActivity_ViewBinding implements Unbinder {
    public ShowSubmitAnswerAlertActivity target;

    public View viewTvSelectNo;
    public View viewTvSelectYes;

    @UiThread
    public ShowSubmitAnswerAlertActivity_ViewBinding(ShowSubmitAnswerAlertActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowSubmitAnswerAlertActivity_ViewBinding(final ShowSubmitAnswerAlertActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; castView then checks that the
        // found view is a TextView and throws if it is not.
        view = Utils.findRequiredView(source, R.id.tv_select_no, "field 'tvSelectNo' and method 'onViewClicked'");
        target.tvSelectNo = Utils.castView(view, R.id.tv_select_no, "field 'tvSelectNo'", TextView.class);
        viewTvSelectNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_yes, "field 'tvSelectYes' and method 'onViewClicked'");
        target.tvSelectYes = Utils.castView(view, R.id.tv_select_yes, "field 'tvSelectYes'", TextView.class);
        viewTvSelectYes = view;
        // Both buttons share onViewClicked, which tells them apart by view id.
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
        ShowSubmitAnswerAlertActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectNo = null;
        target.tvSelectYes = null;

        // Listeners are removed through the kept views because the activity's fields were nulled
        // just above.
        viewTvSelectNo.setOnClickListener(null);
        viewTvSelectNo = null;
        viewTvSelectYes.setOnClickListener(null);
        viewTvSelectYes = null;
    }
}
