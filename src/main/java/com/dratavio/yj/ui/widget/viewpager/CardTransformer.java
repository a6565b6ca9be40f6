/*
 * Shrinks each pager page and shifts it in proportion to how far its center lies from the pager's
 * center.
 */
package com.dratavio.yj.ui.widget.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {

    public int mMaxTranslateOffsetX;
    public ViewPager mViewPager;
    public float mScaleRate;

    /**
     * @param mMaxTranslateOffsetX    平移距离
     */
    public CardTransformer(int mMaxTranslateOffsetX, float mScaleRate) {
     this.mMaxTranslateOffsetX=mMaxTranslateOffsetX;
        this.mScaleRate=mScaleRate;
    }

    @Override
    public void transformPage(View page, float position) {
        if (mViewPager == null) {
            mViewPager = (ViewPager) page.getParent();//ViewPager
        }

        float leftInScreen = page.getLeft() - mViewPager.getScrollX();
        float centerXInViewPager = leftInScreen + page.getMeasuredWidth() / 2;
        float offsetX = centerXInViewPager - mViewPager.getMeasuredWidth() / 2;
        // Example: pager and page 1000 px wide, page left 1000, scrollX 500: center 1000, offsetX
        // 500, and with mScaleRate 0.4 offsetRate is 0.2, giving scale 0.8 and translation -0.2
        // times mMaxTranslateOffsetX.
        float offsetRate = offsetX * mScaleRate / mViewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        // At an offsetRate magnitude of 1 or more the page keeps its previous scale and
        // translation.
        if (scaleFactor > 0) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // 按页面中心相对ViewPager中心的偏移比例平移
            page.setTranslationX(-mMaxTranslateOffsetX * offsetRate);
        }
    }
}
