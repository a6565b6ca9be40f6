/*
 * Switch drawn as a rounded track with a white knob. Each tap flips mToggleOn and redraws. The
 * track is grey when off and takes the main colour when on. The state is read through
 * getToggleState, since no listener is offered.
 */
package com.dratavio.yj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dratavio.yj.R;

/**
 * On/off switch: a tap flips it; the track takes the main colour when on.
 */
public class ToggleButton extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mToggleOn;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each click flips the state and redraws; no listener hears about the change.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mToggleOn = !mToggleOn;
                invalidate();
            }
        });
    }

    public boolean getToggleState() {
        return mToggleOn;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50×30 dp, and resolveSize keeps an exact size from the parent or
        // caps the default at an upper bound.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is half the height, so the track ends are semicircles.
        float h = getHeight(), w = getWidth(), r = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mToggleOn ? ContextCompat.getColor(getContext(), R.color.color_main) : 0xFFDDDDDD);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // The knob centre sits one radius in from the right end when on and from the left end when
        // off, with a radius 2dp less than the track's; with w 150 and h 90 it is at 105 when on.
        canvas.drawCircle(mToggleOn ? w - r : r, r, r - 2 * getResources().getDisplayMetrics().density, mPaint);
    }
}
