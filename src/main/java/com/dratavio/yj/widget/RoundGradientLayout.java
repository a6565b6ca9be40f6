/*
 * Centred LinearLayout with a horizontal gradient background running from a lighter shade of the
 * main colour to the main colour. The corner radius is reset on every size change, so the ends
 * stay semicircular.
 */
package com.dratavio.yj.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dratavio.yj.R;

/**
 * Pill-shaped container with a left-to-right gradient of the main colour (gradient buttons).
 */
public class RoundGradientLayout extends LinearLayout {
    private final GradientDrawable mBackground;

    public RoundGradientLayout(Context context) {
        this(context, null);
    }

    public RoundGradientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int main = ContextCompat.getColor(context, R.color.color_main);
        mBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ColorUtils.blendARGB(main, 0xFFFFFFFF, 0.3f), main});
        setBackground(mBackground);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A radius of half the height gives round ends: a height of 40 gives a radius of 20.
        mBackground.setCornerRadius(h / 2f);
    }
}
