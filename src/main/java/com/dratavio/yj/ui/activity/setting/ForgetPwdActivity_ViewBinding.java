/*
 * Wires ForgetPwdActivity's fields and clicks to its layout for ButterKnife.bind. The constructor
 * looks up each view by id, casts it into the matching target field, and gives the three clickable
 * views debounced listeners that all call target.onViewClicked with the clicked view. The three
 * view fields keep those views so that unbind can detach their listeners. unbind also nulls every
 * bound field and may run only once.
 */
package com.dratavio.yj.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    public ForgetPwdActivity target;

    public View view2131296882;
    public View view2131298106;
    public View view2131296400;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // With no source given, views are searched under the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the message string names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        // castView checks that the view is an ImageView before assigning it.
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view2131296882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'etVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_verificationCode, "field 'tvVerificationCode' and method 'onViewClicked'");
        target.tvVerificationCode = Utils.castView(view, R.id.tv_verificationCode, "field 'tvVerificationCode'", TextView.class);
        view2131298106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // btn_submit is bound only for its click and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.etPhone = null;
        target.etVerificationCode = null;
        target.tvVerificationCode = null;
        target.etPwd = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        view2131296882.setOnClickListener(null);
        view2131296882 = null;
        view2131298106.setOnClickListener(null);
        view2131298106 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
    }
}
