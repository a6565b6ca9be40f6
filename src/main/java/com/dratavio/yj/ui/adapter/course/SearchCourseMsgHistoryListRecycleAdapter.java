/*
 * Shows each saved search history bean as one text row in item_course_auto_send_text. Each row is
 * bound through CourseHistoryContentViewHolder. No header or view-type switching is used, so every
 * position is a normal row.
 */
package com.dratavio.yj.ui.adapter.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.viewholder.search.CourseHistoryContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchCourseMsgHistoryListRecycleAdapter extends BaseLoadMoreRecycleAdapter {

    public SearchCourseMsgHistoryListRecycleAdapter(Context context, List<BaseBean> baseBeanList) {
        super(context, baseBeanList);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewTypeByChild(int position) {
        return -1;
    }

    @Override
    public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void resetData() {
        // Only swaps in an empty list; no notify is sent here.
        baseBeanList = new ArrayList<>();
    }

    @Override
    public int getRecycleItemCount() {
        // A null list counts as zero rows instead of failing.
        return baseBeanList == null ? 0 : baseBeanList.size();
    }

    /**
     * Position is used directly as the list index. The row goes to the item listener as it is
     * bound, which gives its name and its clear icon their clicks.
     */
    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CourseHistoryContentViewHolder) holder).updateData(baseBeanList.get(position), position, false);
        // With no listener set, rows are bound without being handed out.
        if (recyclerItemClickListener != null) {
            recyclerItemClickListener.onItemClick(holder.itemView, position, baseBeanList.get(position));
        }
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new CourseHistoryContentViewHolder(inflater.inflate(R.layout.item_course_auto_send_text, parent, false));
    }
}
