/*
 * An EditText that keeps vertical drags for itself whenever its text can scroll, by asking its
 * parent not to intercept touches until the finger lifts.
 */
package com.dratavio.yj.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class NestedEditText extends AppCompatEditText {

    public NestedEditText(Context context) {
        super(context);
    }

    public NestedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * scrollRange is the text layout height minus the visible content height. For example, a
     * layout of 600 in a view of 300 with 20 padding top and bottom gives 600 - 260 = 340, and any
     * scrollY then returns true. A range of -50 (short text) at scrollY 0 returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
// 表示控件的滚动距离
        int scrollY = editText.getScrollY();
// 表示控件可以滚动的范围
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText
                .getCompoundPaddingBottom());
        if (scrollRange == 0)
            return false;
        return scrollY > 0 || scrollY < scrollRange - 1;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lifting the finger releases the parent. Every other action re-requests the block while
        // the text can scroll.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            if (canVerticalScroll(this)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }
}
