/*
 * A ViewPager of calendar pages that ignores touch by default, so pages change only from code
 * until setDisableScroll(false) is called. setVpAdapter(callBack) installs a
 * CalendarLayoutVPAdapter and adds a page listener. That listener records the selected position
 * and reports it to the callback with that page's data. setVpAdapter then opens on page 100.
 * upDataList pushes day data to the adapter's single view. upDataNetList merges server data only
 * into the page view whose position id equals selected.
 */
package com.dratavio.yj.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.ui.adapter.checkin.CalendarLayoutVPAdapter;
import com.dratavio.yj.util.calendar.OnCalendarPageChangeCallBack;

import java.util.LinkedList;
import java.util.List;

/**
 * 日历表
 * Description
 */

public class CalendarLayoutView extends ViewPager {
    /**
     * Mirrors the current page. setVpAdapter sets it to 100 and each onPageSelected updates it,
     * and upDataNetList uses it to pick the page to refresh.
     */
    public int selected;
    /**
     * True from the start, so swiping does nothing until setDisableScroll(false) is called.
     */
    public boolean mDisableSroll = true;
    public OnCalendarPageChangeCallBack callBack;
    public CalendarLayoutVPAdapter vpAdapter;


    public int getSelected() {
        return selected;
    }

    public CalendarLayoutVPAdapter getVpAdapter() {
        return vpAdapter;
    }

    public void setVpAdapter(CalendarLayoutVPAdapter vpAdapter) {
        this.vpAdapter = vpAdapter;
    }

    /**
     * Reuses the stored callBack, which may still be null, and builds a fresh adapter with it.
     */
    public void setVpAdapter() {
        setVpAdapter(callBack);
    }

    public CalendarLayoutView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both onInterceptTouchEvent and onTouchEvent means the pager never
        // handles drags itself. Child views still get the touch events.
        if (mDisableSroll) {
            return false; // 禁止滚动
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDisableSroll)
            return false;
        return super.onTouchEvent(ev);
    }

    /**
     * false为启用scroll
     */
    public void setDisableScroll(boolean pIsDisableScroll) {
        this.mDisableSroll = pIsDisableScroll;
    }

    /**
     * With no adapter yet, the callback is only stored and is used when setVpAdapter() builds one.
     */
    public void setOnCalendarPageChangeCallBack(final OnCalendarPageChangeCallBack callBack) {
        this.callBack = callBack;
        if (vpAdapter != null) {
            vpAdapter.setOnCalendarPageChangeCallBack(callBack);
        }
    }


    /**
     * 设置vp
     */
    public void setVpAdapter(final OnCalendarPageChangeCallBack callBack) {
        this.callBack = callBack;
        // Each call builds a new adapter and adds one more page listener on top of any added
        // before.
        vpAdapter = new CalendarLayoutVPAdapter(callBack);
        setAdapter(vpAdapter);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                selected = position;

                // datas.get(position) assumes the adapter's data list has an entry for every page
                // position that can be selected.
                if (callBack != null && vpAdapter.datas != null) {
                    callBack.onPageChange(position, vpAdapter.datas.get(position));
                }
            }
        });
        // selected is assigned here directly as well as through the listener, so it reads 100
        // right after setup.
        setCurrentItem(100);
        selected = 100;
    }

    /**
     * 刷新日历表
     */
    public void upDataList(List<BaseBean> list) {

        if (vpAdapter != null) {
            // Only the adapter's single view field gets the new list, not every page in viewList.
            vpAdapter.view.upDataListData(list);
        }
    }

    public void upDataNetList(List<BaseBean> list) {

        if (vpAdapter != null) {

            LinkedList<CalenderDataView> viewList = vpAdapter.viewList;

            if (viewList != null && viewList.size() > 0) {
                CalenderDataView tempView = null;
                //遍历day
                for (CalenderDataView view : vpAdapter.viewList) {
                    if (view.getPostionId() == selected) {
                        tempView = view;
                    }
                }
                if (tempView != null) {
                    tempView.upDataListDataFromNet(list);
                }
            }
        }

    }

}
