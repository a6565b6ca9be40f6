/*
 * Tab strip that scrolls sideways and is driven by a ViewPager. setViewPager builds one TextView
 * per adapter page and registers a page listener. Scroll callbacks store the page and fraction in
 * mCurrent and mOffset, which onDraw uses to slide the underline between tabs. onPageSelected and
 * the first setup call select, which colours and bolds the chosen tab and scrolls it toward the
 * centre. Tab taps go through the pager, and a tap on the current tab is reported as a reselect.
 */
package com.dratavio.yj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavio.yj.R;

/**
 * Tab strip of a ViewPager: one tab per page title, the current one marked by colour and an
 * underline; a tap selects the page.
 */
public class AppSlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    /**
     * Index of the tab the underline starts from while a page is scrolling.
     */
    private int mCurrent;
    /**
     * Fraction from 0 to 1 of the way toward the next tab.
     */
    private float mOffset;

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    public AppSlidingTabLayout(Context context) {
        this(context, null);
    }

    public AppSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport lets the weighted tabs stretch to the strip's full width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This paint colour also serves select as the text colour of the chosen tab.
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_main));
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mTabs.removeAllViews();
        // A pager without an adapter gets no tabs, and select then finds no tab to scroll to.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setPadding(dp(12), dp(10), dp(12), dp(10));
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the page already showing is reported as a reselect and does not
                    // move the pager.
                    if (mViewPager.getCurrentItem() == position) {
                        if (mListener != null) mListener.onTabReselect(position);
                    } else {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) mListener.onTabSelect(position);
                    }
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While a page is dragged, position is the page on the left and positionOffset how
                // far the next page has come in.
                mCurrent = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page at once, since onPageSelected fires only on later
        // changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        mCurrent = position;
        mOffset = 0;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setTextColor(i == position ? mPaint.getColor() : 0xFF666666);
            tab.getPaint().setFakeBoldText(i == position);
            tab.invalidate();
        }
        View tab = mTabs.getChildAt(position);
        // The tab is centred in the strip: a 1080px-wide strip and a tab at left 900 with width
        // 200 scrolls to 900 - 440 = 460.
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabs.getChildAt(mCurrent);
        // An empty strip, or an index past the last tab, draws no underline.
        if (tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = mTabs.getChildAt(mCurrent + 1);
        // The underline moves in step with the page: a tab spanning 0–100, a next tab spanning
        // 100–200 and an offset of 0.5 give 50–150.
        if (next != null && mOffset > 0) {
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        // The bar is 20dp wide and 3dp tall, centred under the span worked out above and flush
        // with the bottom edge.
        float w = dp(20), cx = (left + right) / 2;
        canvas.drawRect(cx - w / 2, getHeight() - dp(3), cx + w / 2, getHeight(), mPaint);
    }
}
