/*
 * Stores a dialog's title, content, button count, texts and listeners through setters that return
 * the concrete subclass, so calls can be chained. The array slots are matched by index to the
 * buttons a subclass draws, and each button's click comes back through onBtnClick.
 */
package com.dratavio.yj.widget;

import android.content.Context;

import com.dratavio.yj.dialog.BaseDialog;
import com.dratavio.yj.dialog.OnBtnClickL;

/**
 * Alert dialog with a title, a text and 2 or 3 buttons, set up fluently.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {
    public String mTitle;
    public CharSequence mContent;
    public int mBtnNum = 2;
    /**
     * The defaults read cancel, confirm, confirm for buttons 0, 1 and 2.
     */
    public String[] mBtnTexts = {"取消", "确定", "确定"};
    public OnBtnClickL[] mBtnClickLs = new OnBtnClickL[3];

    public BaseAlertDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public T title(String title) {
        mTitle = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T content(CharSequence content) {
        mContent = content;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnNum(int btnNum) {
        // The count is clamped to 1–3: 5 becomes 3 and 0 becomes 1.
        mBtnNum = Math.max(1, Math.min(3, btnNum));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnText(String... btnTexts) {
        // Only the given slots are overwritten, so btnText("A") replaces text 0 and keeps the
        // defaults for 1 and 2; any texts past three are dropped.
        System.arraycopy(btnTexts, 0, mBtnTexts, 0, Math.min(3, btnTexts.length));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        System.arraycopy(onBtnClickLs, 0, mBtnClickLs, 0, Math.min(3, onBtnClickLs.length));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setCanceled(boolean cancel) {
        // The same flag controls both the back key and taps outside the dialog.
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
        return (T) this;
    }

    /**
     * Runs the listener of button index; a button without one dismisses the dialog.
     */
    public void onBtnClick(int index) {
        if (mBtnClickLs[index] != null) {
            mBtnClickLs[index].onBtnClick(this);
        } else {
            dismiss();
        }
    }
}
