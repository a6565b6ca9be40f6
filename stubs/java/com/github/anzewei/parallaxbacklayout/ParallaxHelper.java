// Stand-in for anzewei's ParallaxBackLayout 1.1 ParallaxHelper: while registered as activity lifecycle callbacks it
// wraps each @ParallaxBack activity's content in a layout that follows a swipe from the left edge and closes the
// activity when the swipe goes far enough.
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ParallaxHelper implements Application.ActivityLifecycleCallbacks {

    private static ParallaxHelper sInstance;

    public static ParallaxHelper getInstance() {
        if (sInstance == null) sInstance = new ParallaxHelper();
        return sInstance;
    }

    private ParallaxHelper() {
    }

    /** Turns the swipe-back of this activity off (nothing happens if it has none). */
    public static void disableParallaxBack(Activity activity) {
        View child = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        if (child instanceof ParallaxBackLayout) ((ParallaxBackLayout) child).mEnabled = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getClass().getAnnotation(ParallaxBack.class) == null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        ParallaxBackLayout layout = new ParallaxBackLayout(activity);
        layout.addView(content);
        decor.addView(layout, 0);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    static class ParallaxBackLayout extends FrameLayout {

        boolean mEnabled = true;
        private final ViewDragHelper mDragHelper;

        ParallaxBackLayout(final Activity activity) {
            super(activity);
            mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    return mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getWidth();
                }

                @Override
                public void onViewReleased(View child, float xvel, float yvel) {
                    // Past a third of the width (or flung right) the page leaves; otherwise it returns.
                    boolean close = child.getLeft() > getWidth() / 3 || xvel > mDragHelper.getMinVelocity() * 8;
                    mDragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                    invalidate();
                }

                @Override
                public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                    if (left >= getWidth() && !activity.isFinishing()) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            });
            mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mEnabled && mDragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!mEnabled) return super.onTouchEvent(event);
            mDragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            if (mDragHelper.continueSettling(true)) postInvalidateOnAnimation();
        }
    }
}
