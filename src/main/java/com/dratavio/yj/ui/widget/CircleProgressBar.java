/*
 * Draws a grey ring, then a coloured arc over it that grows clockwise from the top with the
 * progress, then the percentage centred inside. setCurrentProgress stores a clamped value and asks
 * for a redraw, and onDraw works out every size again from the current width and height.
 */
package com.dratavio.yj.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dratavio.yj.R;

/**
 * Ring that fills clockwise with the progress (0-100) and shows the percentage in its middle.
 */
public class CircleProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrentProgress(int progress) {
        // Out-of-range values are clamped, so 150 draws a full ring labelled 100%.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        // The radius is pulled in by a whole stroke so the stroked ring stays inside the view; a
        // 120 by 120 view gets stroke 10 and radius 50.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - stroke;
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFE5E5E5);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_main));
        // A start angle of -90 puts the arc's start at the top, and 25% sweeps 90 degrees.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size / 5f);
        // Moving the baseline by half of ascent plus descent centres the text vertically on cy.
        canvas.drawText(mProgress + "%", cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
