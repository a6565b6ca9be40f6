/*
 * Confirm dialog that builds its view in code instead of from a layout file. onCreateView creates
 * the title, message, divider and an empty button row. setUiBeforShow then fills them from the
 * fields that BaseAlertDialog's fluent setters store. Each button sends its index to onBtnClick,
 * which runs the matching listener or dismisses the dialog.
 */
package com.dratavio.yj.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog: optional title, a message and a row of 2 or 3 buttons (the last one stressed).
 */
public class AppBaseConfirmDialog extends BaseAlertDialog<AppBaseConfirmDialog> {
    public TextView mTvTitle;
    public TextView mTvContent;
    public LinearLayout mLlBtns;

    public AppBaseConfirmDialog(Context context) {
        super(context);
        widthScale(0.8f);
    }

    @Override
    public View onCreateView() {
        // This density turns the dp sizes below into pixels.
        float dp = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        mTvTitle = text(17, Color.parseColor("#333333"));
        mTvTitle.setPadding(0, (int) (20 * dp), 0, 0);
        mTvContent = text(15, Color.parseColor("#666666"));
        mTvContent.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (20 * dp));
        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#eeeeee"));
        mLlBtns = new LinearLayout(mContext);
        root.addView(mTvTitle);
        root.addView(mTvContent);
        // The divider is kept at least 1px tall, since (int) dp is 0 on screens whose density is
        // below 1.
        root.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp));
        root.addView(mLlBtns, LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * dp));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // A null or empty title removes the title view from the layout instead of leaving blank
        // space.
        mTvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
        // Only styled content gets a movement method, which makes the ClickableSpans in it respond
        // to taps.
        if (mContent instanceof Spanned) {
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The row is cleared first so that showing the dialog again does not add a second set of
        // buttons.
        mLlBtns.removeAllViews();
        for (int i = 0; i < mBtnNum; i++) {
            final int index = i;
            // The last button is drawn blue and the rest grey; with mBtnNum 2 that is index 1, the
            // default "确定".
            TextView btn = text(16, Color.parseColor(i == mBtnNum - 1 ? "#2783FF" : "#666666"));
            btn.setText(mBtnTexts[i]);
            btn.setOnClickListener(v -> onBtnClick(index));
            // Each button has width 0 and weight 1, so the buttons split the row equally.
            mLlBtns.addView(btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Builds a centred TextView whose size is given in sp, so it follows the user's font scale.
     */
    private TextView text(int sp, int color) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }
}
