/*
 * Shows calendar day cells in a recycler list with a single row type. Binding and item count read
 * the dataList field rather than the base class list; it starts as the same list passed to the
 * constructor and is replaced through setDataList or resetData. A click listener set with
 * setItemClickCallBack is handed to every row holder when it is bound.
 */
package com.dratavio.yj.ui.adapter.checkin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.viewholder.my.checkin.CalenderDataViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CalendarDataAdapter extends BaseLoadMoreRecycleAdapter {
    /**
     * Starts as the same list object as the base class list, but after setDataList or resetData
     * the two can differ, and only this one is used for binding and counting.
     */
    public List<BaseBean> dataList;

    public CalendarDataAdapter(Context context, List<BaseBean> baseBeanList) {
        super(context, baseBeanList);
        dataList = baseBeanList;
    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ((CalenderDataViewHolder) viewHolder).updateData(dataList.get(position), position, recyclerItemClickListener);

    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parentView, int viewType) {
        return new CalenderDataViewHolder(inflater.inflate(
                R.layout.item_list_calender_data, parentView, false));
    }

    @Override
    public int getRecycleItemCount() {
        // A null list yields zero cells.
        return dataList == null?0:dataList.size();
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void resetData() {
        // No notify call, so the display keeps old cells until setDataList or another
        // notification.
        dataList=new ArrayList<>();
    }

    @Override
    public int getItemViewTypeByChild(int position) {
        return -1;
    }

    @Override
    public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parentView, int viewType) {
        return null;
    }

    public void setDataList(List<BaseBean> dataList) {
        // Replacing the reference and then calling notifyDataSetChanged rebinds every cell from
        // the new list.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setItemClickCallBack(
            RecyclerItemClickListener mRecyclerItemClickListener) {
        this.recyclerItemClickListener = mRecyclerItemClickListener;
    }
}
