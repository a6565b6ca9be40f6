package com.dratavio.yj.dialog;

import android.content.Context;
import android.view.Gravity;

/**
 * A BaseDialog that spans the screen width at the bottom and slides in.
 */
public abstract class BottomBaseDialog<T extends BaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        mWidthScale = 1f;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(android.R.style.Animation_InputMethod);
    }
}
