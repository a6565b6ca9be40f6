/*
 * A ScrollView that reports each scroll-position change to one optional listener and can block
 * touch scrolling through a touch listener. onScrollChanged lets the superclass update first, then
 * forwards the new and old offsets.
 */
package com.dratavio.yj.ui.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class CustomerScrollView extends ScrollView {

    /**
     * Holds at most one listener; setting another replaces it, and null stops the forwarding.
     */
    public OnScrollListener onScrollListener;

   public CustomerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CustomerScrollView(Context context) {
        super(context);
    }
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    /**
     * 设置触摸监听，根据参数决定是否消费触摸事件
     * @param notScrollEnabled true时消费触摸事件
     */
    public void scrollEnabled(final boolean notScrollEnabled){
        // Each call installs a new OnTouchListener, replacing any earlier one. Returning true
        // consumes every touch before ScrollView's own touch handling runs, so dragging no longer
        // scrolls; false passes events through.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("scrollEnabled", "ScrollView-onTouch" + notScrollEnabled);
                return notScrollEnabled;//true禁用ScrollView滚动
            }
        });
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        public void onScroll(int l, int t, int oldl, int oldt);
    }

}
