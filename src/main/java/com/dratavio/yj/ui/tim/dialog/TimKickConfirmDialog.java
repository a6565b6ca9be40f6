/*
 * Confirmation dialog with confirm and cancel buttons whose behaviour comes entirely from
 * listeners set by the caller. The listeners are attached in onViewCreated, so setConfirmClick and
 * setCancelClick must be called before the view is created.
 */
package com.dratavio.yj.ui.tim.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dratavio.yj.R;
import com.dratavio.yj.dialog.BaseDialog;

public class TimKickConfirmDialog extends BaseDialog<TimKickConfirmDialog> {

    public View.OnClickListener mConfirmClick;
    public View.OnClickListener mCancelClick;

    public TimKickConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_tim_kick_confirm, null);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        View mBtnConfirm = root.findViewById(R.id.btn_confirm);
        View mBtnCancel = root.findViewById(R.id.btn_cancel);
        // Neither button dismisses the dialog here. Closing is up to the supplied listener, and a
        // listener that was never set leaves its button with no action.
        mBtnConfirm.setOnClickListener(mConfirmClick);
        mBtnCancel.setOnClickListener(mCancelClick);
    }

    @Override
    public void setUiBeforShow() {

    }

    public void setCancelClick(View.OnClickListener mCancelClick) {
        this.mCancelClick = mCancelClick;
    }

    public void setConfirmClick(View.OnClickListener mConfirmClick) {
        this.mConfirmClick = mConfirmClick;
    }
}
