/*
 * Builds a title-less dialog whose content view comes from the subclass in onCreate. On every
 * start it calls setUiBeforShow, clears the window background and sizes the window to mWidthScale
 * of the screen width with wrapped height. widthScale returns the subclass type T so calls can
 * chain.
 */
package com.dratavio.yj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's dialogs: the subclass makes the view, and sets its UI before each show;
 * the window is widthScale of the screen width.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    public Context mContext;
    /**
     * Example: on a 1080 px wide screen, 0.88 gives (int) 950.4 = 950 px.
     */
    public float mWidthScale = 0.88f;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        // Must come before any content is set, which is why it sits in the constructor ahead of
        // onCreate's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    public void onViewCreated(View root) {
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = onCreateView();
        setContentView(view);
        onViewCreated(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        // A transparent background lets the dialog's own view show without the window's default
        // background around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthScale),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
