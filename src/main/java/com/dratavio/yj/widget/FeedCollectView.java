/*
 * Shows a like state on an image button: like() sets mIsLike and shows the pressed icon,
 * optionally after a shrink-and-regrow scale animation. unlike() stops that animation and restores
 * the normal icon at full scale, and toggle() picks between the two from mIsLike.
 */
package com.dratavio.yj.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dratavio.yj.R;

import android.support.annotation.Nullable;

/**
 * 描述：用户点赞和收藏之类的按钮
 */
public class FeedCollectView extends AppCompatImageView {
    /**
     * Set at the start of like(), before any animation runs, so a toggle during the animation
     * already goes to unlike().
     */
    public boolean mIsLike = false;
    public ValueAnimator mAnimator;

    public FeedCollectView(Context context) {
        super(context);
    }

    public FeedCollectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 取消赞
     */
    public void unlike() {
        // Cancelling fires onAnimationEnd, which sets the pressed icon, so the normal icon below
        // has to be set after the cancel to stay.
        if (mAnimator != null && mAnimator.isRunning())
            mAnimator.cancel();
        mIsLike = false;
        setScaleX(1.0f);
        setScaleY(1.0f);
        setImageResource(R.drawable.ic_like_normal);
    }

    /**
     * 点赞
     *
     * @param isAnim 是否需要动画
     */
    public void like(boolean isAnim) {
        mIsLike = true;
        if (isAnim) {
            // Starts from the normal icon so the swap to the pressed one happens partway through
            // the animation.
            setImageResource(R.drawable.ic_like_normal);
            mAnimator = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 1.0f->0.3f->1.0f
                    float value = (float) animation.getAnimatedValue();
                    // The icon swaps once the scale is 0.5 or less, on the way from 1.0 down to
                    // 0.3, so the change happens while the view is small.
                    if (value <= 0.5f)
                        setImageResource(R.drawable.ic_like_press_new);
                    FeedCollectView.this.setScaleX(value);
                    FeedCollectView.this.setScaleY(value);
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setImageResource(R.drawable.ic_like_press_new);
                }
            });
            mAnimator.start();
        } else
            setImageResource(R.drawable.ic_like_press_new);
    }

    /**
     * 取消或者点赞
     *
     * @param isAnim 是否需要动画
     */
    public void toggle(boolean isAnim) {
        if (mIsLike)
            unlike();
        else
            like(isAnim);
    }
}
