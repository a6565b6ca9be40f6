/*
 * A RecyclerView that keeps all of RecyclerView's touch handling and only logs the result of
 * dispatch, intercept and touch handling for each event.
 */
package com.dratavio.yj.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import javax.annotation.Nullable;

public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The superclass result is returned unchanged. The log line is written at error level for
        // every dispatched event.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        Log.e("NoTouchRecyclerView","dispatchTouchEvent:" + dispatchTouchEvent);
        return dispatchTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean b = super.onInterceptTouchEvent(e);
        // Logs the action code with the intercept decision, showing when the list takes over a
        // gesture from its children.
        Log.e("NoTouchRecyclerView", "onInterceptTouchEvent e:" + e.getAction() + " touch:" + b);
        return b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean b = super.onTouchEvent(e);
        Log.e("NoTouchRecyclerView", "onTouchEvent:" + b);
        return b;
    }
}
