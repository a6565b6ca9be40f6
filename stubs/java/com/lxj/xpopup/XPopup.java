// Stand-in for XPopup 1.x (the XPopup.get(context) API): a confirm popup with a title, a message and
// "取消" / "确定" buttons that call the given listeners.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    private final Context mContext;
    private AlertDialog.Builder mBuilder;
    private AlertDialog mDialog;

    private XPopup(Context context) {
        mContext = context;
    }

    public static XPopup get(Context context) {
        return new XPopup(context);
    }

    public XPopup asConfirm(String title, String content, OnConfirmListener confirmListener) {
        return asConfirm(title, content, confirmListener, null);
    }

    public XPopup asConfirm(String title, String content, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        // A platform AlertDialog is used here, whereas XPopup draws its own popup view with its
        // own layout and animation.
        mBuilder = new AlertDialog.Builder(mContext).setTitle(title).setMessage(content)
                .setNegativeButton("取消", (d, w) -> {
                    if (cancelListener != null) cancelListener.onCancel();
                })
                .setPositiveButton("确定", (d, w) -> {
                    if (confirmListener != null) confirmListener.onConfirm();
                });
        return this;
    }

    public void show() {
        if (mBuilder != null && (mDialog == null || !mDialog.isShowing())) mDialog = mBuilder.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
