package com.dratavio.yj.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that shows at most a few lines with "…" until expand() is called; collapse() folds it again.
 */
public class EllipsizeTextView extends TextView {
    private static final int COLLAPSED_LINES = 4;
    private boolean mExpanded;

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapse();
    }

    public void setText(String text) {
        super.setText(text);
    }

    /** True once laid out when the whole text takes more lines than the folded view shows. */
    public boolean isRequireExpand() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0 || TextUtils.isEmpty(getText())) return false;
        StaticLayout layout = new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getLineCount() > COLLAPSED_LINES;
    }

    public boolean getIsExpanded() {
        return mExpanded;
    }

    public void expand() {
        mExpanded = true;
        setEllipsize(null);
        setMaxLines(Integer.MAX_VALUE);
    }

    public void collapse() {
        mExpanded = false;
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
    }
}
