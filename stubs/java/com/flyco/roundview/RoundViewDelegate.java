// Stand-in for FlycoRoundView 1.1's RoundViewDelegate: draws a view's rounded background and stroke as a
// GradientDrawable. The layout may set app:rv_backgroundColor, rv_strokeColor, rv_strokeWidth, rv_cornerRadius and
// rv_isRadiusHalfHeight (read when the app declares those attrs).
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RoundViewDelegate {

    private static final String[] ATTRS = {"rv_backgroundColor", "rv_strokeColor", "rv_strokeWidth", "rv_cornerRadius", "rv_isRadiusHalfHeight"};

    private final View view;
    private final GradientDrawable drawable = new GradientDrawable();
    private int backgroundColor, strokeColor, strokeWidth;
    private float cornerRadius;
    private boolean radiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        for (int i = 0; i < ATTRS.length && attrs != null; i++) {
            int id = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
            if (id == 0) continue;
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{id});
            if (ta.hasValue(0)) {
                switch (i) {
                    case 0: backgroundColor = ta.getColor(0, 0); break;
                    case 1: strokeColor = ta.getColor(0, 0); break;
                    case 2: strokeWidth = ta.getDimensionPixelSize(0, 0); break;
                    case 3: cornerRadius = ta.getDimension(0, 0); break;
                    default: radiusHalfHeight = ta.getBoolean(0, false); break;
                }
            }
            ta.recycle();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public void setBgSelector() {
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(radiusHalfHeight ? view.getHeight() / 2f : cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        if (view.getBackground() != drawable) view.setBackground(drawable);
    }
}
