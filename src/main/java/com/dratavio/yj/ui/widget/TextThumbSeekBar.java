/*
 * Seek bar that draws a white label over the bar showing the current progress and the maximum,
 * each formatted by DateUtils.formatDateOnlyMs and joined by a slash. The label is drawn on every
 * onDraw after the normal bar is painted, and its x position tracks the thumb along the bar.
 */
package com.dratavio.yj.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.telvanex.util.DateUtils;
import com.dratavio.yj.R;

public class TextThumbSeekBar extends AppCompatSeekBar {

    // 最大值时 左空隙
    public int mSeekBarMin     = 0;

    // thumb的大小
    public int mThumbSize      = getResources().getDimensionPixelSize(R.dimen.px20);
    public TextPaint mTextPaint = new TextPaint();

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.px30));
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int minutes = mSeekBarMin;
        int seconds = mSeekBarMin;

        String label =DateUtils.formatDateOnlyMs(getProgress())+"/"+DateUtils.formatDateOnlyMs(getMax());

        Rect rect = new Rect();
        mTextPaint.getTextBounds(label, 0, label.length(), rect);


        int thumbOffset = getThumbOffset();

        int left = getPaddingLeft() - thumbOffset;
        int right = getPaddingRight() - thumbOffset;

        int seekBarLength = getWidth() - left - right;

        float percent = (float) getProgress() / getMax();

        // 根据进度比算出文字位置, 再按进度修正半个滑块大小的偏移
        float correctPercent = 0.5f - percent;

        // Moves from half a thumb right of the start to half a thumb left of the end: with width
        // 500, paddings 20, thumb offset 10 and mThumbSize 20, left and right are 10 and the
        // length is 480, so progress 0 gives x 20 and full progress gives 480.
        float x = percent * seekBarLength + left + mThumbSize * correctPercent;
        // The baseline sits half the text bounds' height below the vertical center, which roughly
        // centers the label on the bar.
        float y = getHeight() / 2f + rect.height() / 2f;

        canvas.drawText(label, x, y, mTextPaint);
    }

    public void setMix(int mix){
        this.mSeekBarMin=mix;
    }

}
