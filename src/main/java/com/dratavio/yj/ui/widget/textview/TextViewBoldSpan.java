/*
 * A StyleSpan that sets the paint's fake-bold flag to a fixed value before applying its style, on
 * both the draw and measure paths so measured width matches what is drawn.
 */
package com.dratavio.yj.ui.widget.textview;

import android.text.TextPaint;
import android.text.style.StyleSpan;

public class TextViewBoldSpan extends StyleSpan {
    public final boolean fakeBoldText;

    public TextViewBoldSpan(int style, boolean fakeBoldText) {
        super(style);
        this.fakeBoldText = fakeBoldText;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(fakeBoldText);
        super.updateDrawState(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setFakeBoldText(fakeBoldText);
        super.updateMeasureState(paint);
    }
}
