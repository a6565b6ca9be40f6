/*
 * A seven-column grid RecyclerView that shows one calendar page's day cells through
 * CalendarDataAdapter and passes cell clicks to OnCalendarPageChangeCallBack. setListData supplies
 * the day beans and the callback. upDataListData replaces the beans, and upDataListDataFromNet
 * merges server records into them. The merge in getLogList works in place: it sets every
 * CalendarBean's start and end flags to -1, then copies the flags from each server DataBean whose
 * year-month and day match. postionId lets CalendarLayoutView find the page that is currently
 * selected.
 */
package com.dratavio.yj.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.dratavio.yj.bean.checkin.CalendarBean;
import com.dratavio.yj.bean.checkin.CalendarDataBean;
import com.dratavio.yj.ui.adapter.checkin.CalendarDataAdapter;
import com.dratavio.yj.util.calendar.CalendarUtil;
import com.dratavio.yj.util.calendar.OnCalendarPageChangeCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历表checkin
 * Description
 */

public class CalenderDataView extends RecyclerView {

    public List<BaseBean> datas;
    public OnCalendarPageChangeCallBack callBack;
    public CalendarDataAdapter calendarDataAdapter;
    /**
     * Filled once at construction from CalendarUtil.getYMD.
     */
    public int[] dateArr;
    /**
     * Compared with CalendarLayoutView.selected to find which page gets server data.
     */
    public int postionId;

    public int getPostionId() {
        return postionId;
    }

    public void setPostionId(int postionId) {
        this.postionId = postionId;
    }

    public CalenderDataView(Context context) {
        this(context, null);
    }

    public CalenderDataView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as the default style attribute.
        this(context, attrs, -1);
    }

    public CalenderDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();

    }

    /**
     * Returns the adapter created in iniView, typed as CalendarDataAdapter, so callers need no
     * cast.
     */
    @Override
    public CalendarDataAdapter getAdapter() {
        return calendarDataAdapter;
    }

    private void iniView() {
        dateArr = CalendarUtil.getYMD();
        // Seven columns, so each row of cells is one week.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        setLayoutManager(gridLayoutManager);

        // Starts as an empty list; setListData later replaces the reference instead of filling
        // this list.
        datas = new ArrayList<>();
        calendarDataAdapter = new CalendarDataAdapter(getContext(), datas);
        setAdapter(calendarDataAdapter);
        // Turns off nested scrolling for the grid, and over-scroll effects are turned off below.
        setNestedScrollingEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        calendarDataAdapter.setItemClickCallBack(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean data) {
                // callBack is null until setListData supplies one, so clicks made before that are
                // ignored.
                if (callBack != null) {
                    callBack.onMItemClick(view, position, data);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean data) {

            }
        });

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public List<BaseBean> getDataSet() {
        return datas;
    }

    public void setListData(List<BaseBean> calendarBeans, OnCalendarPageChangeCallBack callBack) {
        // Keeps the caller's list itself and hands the same list to the adapter, so changing one
        // changes the other.
        this.datas = calendarBeans;
        this.callBack = callBack;
        if (calendarDataAdapter != null) {
            calendarDataAdapter.setDataList(calendarBeans);
        }
    }

    public void upDataListData(List<BaseBean> calendarBeans) {
        // datas is reassigned before the merge, so getLogList gets the same list twice. The flags
        // are cleared, and then only CalendarDataBean.DataBean entries in that list can set them
        // again.
        this.datas = calendarBeans;
        if (calendarDataAdapter != null) {
            List<BaseBean> logLists = getLogList(calendarBeans, datas);
            calendarDataAdapter.setDataList(logLists);
        }
    }

    /**
     * 从服务器拿到的数据
     *
     * @param baseBeans
     */
    public void upDataListDataFromNet(List<BaseBean> baseBeans) {
        if (calendarDataAdapter != null) {
            // Merges the server records into the current day beans in place and shows the result.
            List<BaseBean> logLists = getLogList(datas, baseBeans);
            calendarDataAdapter.setDataList(logLists);
        }
    }

    /**
     * 返回add list
     *
     * @param list
     * @param netLists
     */
    private List<BaseBean> getLogList(List<BaseBean> list, List<BaseBean> netLists) {
        // The list must not be null. Clearing the flags first leaves -1 on any day that has no
        // server record.
        for (BaseBean baseBean : list) {
            if (baseBean instanceof CalendarBean) {
                ((CalendarBean) baseBean).setIs_start(-1);
                ((CalendarBean) baseBean).setIs_end(-1);
            }
        }
        if (netLists != null && netLists.size() > 0) {
            for (BaseBean netBean : netLists) {
                if (netBean instanceof CalendarDataBean.DataBean) {
                    for (BaseBean dayBean : list) {
                        if (dayBean instanceof CalendarBean) {
                            // A day matches when its year, a dash and getDisPlayNumber(moth) equal
                            // the record's yearMonth exactly as strings, and getDisPlayNumber(day)
                            // equals the record's day. Each server record is checked against every
                            // day bean.
                            if (TextUtils.equals(((CalendarDataBean.DataBean) netBean).getYearMonth(), (((CalendarBean) dayBean).getYear() + "-" + CalendarUtil.getDisPlayNumber(((CalendarBean) dayBean).getMoth()))) &&
                                    TextUtils.equals(CalendarUtil.getDisPlayNumber(((CalendarBean) dayBean).getDay()), ((CalendarDataBean.DataBean) netBean).getDay())
                            ) {
                                ((CalendarBean) dayBean).setIs_end(((CalendarDataBean.DataBean) netBean).getIs_end());
                                ((CalendarBean) dayBean).setIs_start(((CalendarDataBean.DataBean) netBean).getIs_start());
                            }
                        }
                    }
                }

            }
        }

        // Returns the same list it was given, now with the flags changed.
        return list;
    }
}
