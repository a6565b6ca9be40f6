// Stand-in for WenldBanner's PageIndicatorListener: a page-change listener that is handed the pager's data.
package com.wenld.wenldbanner;

import android.support.v4.view.ViewPager;

import java.util.List;

public abstract class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    protected List<?> mDatas;

    public void setmDatas(List<?> datas) {
        mDatas = datas;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
