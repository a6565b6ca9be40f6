/*
 * ViewPager whose touch handling and page-change animation both follow one flag, isSlide, which
 * starts false.
 */
package com.dratavio.yj.ui.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

 /**
 * 描述：自定义viewPager
 */
public class CustomerSlideViewPager extends ViewPager {
    
    /**
     * 是否可以进行滑动
     */
    public boolean isSlide = false;

    public CustomerSlideViewPager(Context context) {
        super(context);
    }

    public CustomerSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With isSlide false the pager neither intercepts touches, leaving them to child views, nor
     * consumes them; the superclass is not called either way.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //如果true  拦截事件  false不拦截

        return isSlide;
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return isSlide;
    }

    public void setSlide(boolean isSlide) {
        this.isSlide = isSlide;
    }

    @Override
    public void setCurrentItem(int item) {
        // The flag doubles as the smoothScroll argument, so page changes jump without animation
        // while sliding is off.
        super.setCurrentItem(item, isSlide);
    }

}
