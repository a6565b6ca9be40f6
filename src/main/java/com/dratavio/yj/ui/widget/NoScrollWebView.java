/*
 * Subclass of the com.tencent.smtt.sdk WebView that only forwards each of its four constructors to
 * the matching super constructor and adds no behavior of its own, so it acts like the base WebView
 * wherever it is used.
 */
package com.dratavio.yj.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class NoScrollWebView extends WebView {
    public NoScrollWebView(Context context, AttributeSet attributeSet, int defStyleAttr, boolean b) {
        super(context, attributeSet, defStyleAttr, b);
    }

    public NoScrollWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public NoScrollWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NoScrollWebView(Context context) {
        super(context);
    }
}
