/*
 * Callback that receives the BaseAlertDialog whose button was clicked.
 */
package com.dratavio.yj.dialog;

import com.dratavio.yj.widget.BaseAlertDialog;

public interface OnBtnClickL {

    void onBtnClick(BaseAlertDialog dialog);
}
