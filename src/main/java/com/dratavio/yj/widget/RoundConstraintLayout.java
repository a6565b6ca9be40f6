/*
 * Clips itself and its children to a rectangle with 6dp rounded corners, using the view outline.
 */
package com.dratavio.yj.widget;

import android.content.Context;
import android.graphics.Outline;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * ConstraintLayout whose content is clipped to rounded corners.
 */
public class RoundConstraintLayout extends ConstraintLayout {

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6dp is turned into pixels once, when the view is constructed.
        final float radius = 6 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is read from the view's current size each time it is queried, so it
                // follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipToOutline the outline would only shape the shadow, not the drawn content.
        setClipToOutline(true);
    }
}
