/*
 * Draws a filled bar whose width is the progress fraction of the view's width. Progress runs
 * 0..100 and is capped at 100 when drawn. setNormalProgress jumps straight to a value.
 * setCurProgress animates from the current value with a ValueAnimator whose updates write progress
 * and redraw. Both first cancel any running animation, so only one animator writes progress at a
 * time, and detaching from the window cancels too.
 */
package com.telvanex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal bar showing a page's load progress (0..100).
 */
public class HProgressBarLoading extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private ValueAnimator animator;

    public HProgressBarLoading(Context context) {
        this(context, null);
    }

    public HProgressBarLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2D9CF0);
    }

    public void setNormalProgress(int progress) {
        cancel();
        this.progress = progress;
        invalidate();
    }

    /** Animates to progress over durationMs, then calls listener. */
    public void setCurProgress(int progress, long durationMs, final OnEndListener listener) {
        cancel();
        // The animation starts from the current progress, which may be a value where a cancelled
        // animation stopped. For example, cancelled at 40 and re-aimed at 80, it runs 40 to 80
        // rather than restarting from 0.
        animator = ValueAnimator.ofFloat(this.progress, progress).setDuration(durationMs);
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A ValueAnimator that is cancelled also reports onAnimationEnd. This per-animation
            // flag keeps a cancelled or superseded run from calling the listener.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && listener != null) {
                    listener.onEnd();
                }
            }
        });
        animator.start();
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running animation so it no longer updates or redraws a view that is off the
        // window.
        cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a width of 300 and progress 50, the bar is 150 px wide. Progress 120 is capped to
        // 100, so the bar is 300 px wide.
        canvas.drawRect(0, 0, getWidth() * Math.min(progress, 100) / 100f, getHeight(), paint);
    }

    public interface OnEndListener {
        void onEnd();
    }
}
