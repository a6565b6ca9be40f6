/*
 * A RecyclerView that never handles touches itself, so it cannot be dragged to scroll. Touch
 * dispatch to its children is left as is.
 */
package com.dratavio.yj.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import javax.annotation.Nullable;

public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        super(context);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    // 自身不处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false marks each event unhandled, so it goes back up to the parent view.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
