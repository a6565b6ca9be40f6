/*
 * Bottom tab bar that inflates four image tabs and keeps their selected state, icons and an
 * optional ViewPager in step. A tap on a tab and a page change in the pager both end in
 * callPageSelect. That method marks one tab selected, swaps every icon between its selected and
 * normal image from mData, and notifies the single TabListener. setData must run before any
 * selection and supply at least four entries, in the same order as mViews.
 */
package com.dratavio.yj.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.IndexNavListInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部的tab
 */

public class BottomTabLayout extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * Tabs in fixed index order home, course, mine, study; these indexes are also the pager
     * positions and the indexes into mData.
     */
    public List<SimpleDraweeView> mViews = new ArrayList();
    public ViewPager mViewPager;
    public List<IndexNavListInfoBean> mData;

    /**
     * Only one listener is held; a later addOnTabSelectedListener replaces it.
     */
    public TabListener listener;


    public BottomTabLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context,R.layout.layout_bottom1,this);

        SimpleDraweeView tvHome = findViewById(R.id.home);
        SimpleDraweeView tvCourse = findViewById(R.id.course);
        SimpleDraweeView tvMine = findViewById(R.id.mine);
        SimpleDraweeView tvStudy = findViewById(R.id.study);

        mViews.add(tvHome);
        mViews.add(tvCourse);
        mViews.add(tvMine);
        mViews.add(tvStudy);

        for (int i = 0; i < mViews.size(); i++) {

            // Copy of the loop index so each click handler keeps its own tab position.
            final  int finalIndex = i;
            mViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    // Works without a pager, and the tab still changes state. With a pager whose
                    // page changes, onPageSelected also runs callPageSelect, so the listener can
                    // hear the same selection twice.
                    if (mViewPager != null) mViewPager.setCurrentItem(finalIndex);
                    callPageSelect(finalIndex);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }


    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<IndexNavListInfoBean> data) {
        this.mData = data;

        // Paints all icons at once, with the first tab selected.
        callPageSelect(0);
    }

    /**
     * viewPager
     *
     * @param viewPager ViewPager
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;

        // Registers this bar so swipes in the pager reselect the matching tab.
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * 添加tab切换监听
     *
     * @param listener TabListener
     */
    public void addOnTabSelectedListener(TabListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前页
     *
     * @return int
     */
    public int getSelectedPos() {
        for (int i = 0; i < mViews.size(); i++) {
            if (mViews.get(i).isSelected()) return i;
        }
        // Returns 0 when no tab is selected, the same as when the first one is.
        return 0;
    }

    public View getView(int i) {
        return mViews.get(i);
    }

    /**
     * 选择哪一个
     *
     * @param index int
     */
    public void setSelect(int index) {
        // Needs setupWithViewPager first, since mViewPager is used here without a null check.
        mViewPager.setCurrentItem(index);
        callPageSelect(index);
    }


    @Override
    public void onPageSelected(int i) {
        callPageSelect(i);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * Example: position 2 selects the mine tab and decodes the select icon of mData.get(2); tabs
     * 0, 1 and 3 get their normal icons and onTabUnselected. Each icon is decoded from the file at
     * the path stored in the bean.
     */
    private void callPageSelect(int position) {
        for (int i = 0; i < mViews.size(); i++) {

            SimpleDraweeView v = mViews.get(i);
            IndexNavListInfoBean datum = mData.get(i);

            if (i == position) {
                v.setSelected(true);
                v.setImageBitmap(BitmapFactory.decodeFile(datum.getSelectIconUrl()));

                if (listener != null) listener.onTabSelected(v, i);
            } else {
                v.setSelected(false);
                v.setImageBitmap(BitmapFactory.decodeFile(datum.getIconUrl()));


                if (listener != null) listener.onTabUnselected(v, i);
            }
        }
    }


    public interface TabListener {
        void onTabSelected(View v, int position);

        void onTabUnselected(View v, int position);
    }


}
