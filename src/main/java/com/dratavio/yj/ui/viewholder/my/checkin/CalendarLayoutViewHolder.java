/*
 * Shows one calendar month as a seven-column grid of days inside a list row. The month shown is
 * picked by the row's position, counted from the month in which the holder was created.
 */
package com.dratavio.yj.ui.viewholder.my.checkin;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.adapter.checkin.CalendarDataAdapter;
import com.dratavio.yj.util.calendar.CalendarFactory;
import com.dratavio.yj.util.calendar.CalendarUtil;

import java.util.Date;

public class CalendarLayoutViewHolder extends BaseRecycleViewHolder {


    public RecyclerView mSubmitRecycler;
    public View itemView;
    public int[] dateArr;

    public CalendarLayoutViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
        this.itemView = itemView;
    }

    private void initView(View itemView) {
        mSubmitRecycler = itemView.findViewById(R.id.submit_recycler);
        // The date is read once, when the holder is created, and its first two entries are later
        // passed on as year and month. Every later bind therefore offsets from that month rather
        // than from the time of binding.
        dateArr = CalendarUtil.getYMD(new Date());
    }

    @Override
    public void setUpView(Object holder, int position, RecyclerView.Adapter adapter) {

    }

    @Override
    public void updateData(BaseBean baseBean, int position, RecyclerItemClickListener recyclerItemClickListener) {
        mSubmitRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 7));
        // Position 0 gives the stored month and position 2 the month two after it. The sum
        // dateArr[1] + position is passed as it is, so any carry past the year's end is left to
        // the factory. The bean argument is ignored, and a new layout manager and adapter are
        // built on every bind.
        mSubmitRecycler.setAdapter(new CalendarDataAdapter(itemView.getContext(), CalendarFactory.getMonthOfDayListForBaseBean(dateArr[0], dateArr[1] + position, false)));
    }
}
