/*
 * Shows check-in day gift rows in a load-more recycler list with a single row type. Two fields
 * hold the data: bind reads the base class baseBeanList while getRecycleItemCount reads list, and
 * updateList points both at the same new list before refreshing. resetData replaces only list, so
 * afterwards the count is zero while baseBeanList still holds the earlier items.
 */
package com.dratavio.yj.ui.adapter.checkin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.viewholder.my.checkin.CheckInDaysGiftsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CheckInDaysGiftsAdapter extends BaseLoadMoreRecycleAdapter {
    /**
     * Starts as the same list as the base class field; getRecycleItemCount depends on it.
     */
    public List<BaseBean> list;

    public CheckInDaysGiftsAdapter(Context context, List<BaseBean> baseBeanList) {
        super(context, baseBeanList);
        list = baseBeanList;
    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((CheckInDaysGiftsViewHolder) viewHolder).updateData(baseBeanList.get(position),
                position, recyclerItemClickListener);
    }

    @Override
     public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater,
             ViewGroup parentView, int viewType) {
        return  new CheckInDaysGiftsViewHolder(inflater.inflate(
                R.layout.item_list_my_checkin_days_gifts, parentView, false));
    }

    @Override
    public int getRecycleItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void resetData() {
        // Only the count field is reset, with no notify call.
        this.list = new ArrayList<BaseBean>();
    }

    @Override
    public void updateList(List<BaseBean> baseBeanList, boolean hashMore) {
        // Empty input keeps the current rows, though hasMore is still updated below.
        if (!baseBeanList.isEmpty()) {
            if (this.baseBeanList == null)
                this.baseBeanList = new ArrayList<BaseBean>();
            if (null != baseBeanList) {
                this.baseBeanList.size();
                // Both baseBeanList and list, which getRecycleItemCount reads, are replaced.
                this.baseBeanList = baseBeanList;
                this.list = baseBeanList;
                notifyDataSetChanged();
            }
        }
        this.hasMore = hashMore;
    }

    @Override
    public int getItemViewTypeByChild(int position) {
        return -1;
    }

    @Override
    public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parentView, int viewType) {
        return null;
    }
}
