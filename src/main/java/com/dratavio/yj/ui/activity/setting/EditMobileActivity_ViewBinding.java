/*
 * Connects EditMobileActivity to its layout. It finds each required view under a root view and
 * stores the typed views in the activity's fields. Clicks on the back icon, the code button and
 * the confirm button go to onViewClicked through debouncing listeners. unbind clears those fields
 * and removes the listeners, and it can run only once.
 */
package com.dratavio.yj.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class EditMobileActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and later treats null as already cleared.
     */
    public EditMobileActivity target;

    /**
     * Kept only so unbind can remove the listener; the confirm button has no field in the
     * activity.
     */
    public View viewBtConfirm;
    public View viewBtnVerificationCode;
    public View viewIvLeft;

    @UiThread
    public EditMobileActivity_ViewBinding(EditMobileActivity target) {
        // The window's decor view is used as the root, so any view in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditMobileActivity_ViewBinding(final EditMobileActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error thrown when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // The debouncing listener ignores rapid repeat clicks, which helps avoid double submits
        // from the confirm button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.etVcodeTelnum = Utils.findRequiredViewAsType(source, R.id.et_vcode_telnum, "field 'etVcodeTelnum'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onViewClicked'");
        target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
        viewBtnVerificationCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
        viewBtConfirm = view;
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
        EditMobileActivity target = this.target;
        // A second unbind fails here instead of dereferencing the views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.etVcodeTelnum = null;
        target.etVerificationCode = null;
        target.btnVerificationCode = null;

        // Removing the listeners drops their reference to the activity, so the views no longer
        // keep it reachable.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewBtnVerificationCode.setOnClickListener(null);
        viewBtnVerificationCode = null;
        viewBtConfirm.setOnClickListener(null);
        viewBtConfirm = null;
    }
}
