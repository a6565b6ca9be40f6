/*
 * Load-more adapter for home-page information rows, built on BaseLoadMoreRecycleAdapter. It has
 * one row type, using IndexInfomationViewHolder, and creates no header holders. updateList appends
 * each incoming page to the current list. resetData starts a new empty list, so the next page
 * begins from the top.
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
import com.dratavio.yj.ui.viewholder.index.IndexInfomationViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页--课程信息--加载更多--Adapter
 */
public class IndexInfomationRecycleViewAdapter extends BaseLoadMoreRecycleAdapter {

    public IndexInfomationRecycleViewAdapter(Context context, List<BaseBean> baseBeanList) {
        super(context, baseBeanList);
    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every normal row is cast to IndexInfomationViewHolder, the only holder
        // onCreateNormalViewHolder creates.
        IndexInfomationViewHolder infomationViewHolder = (IndexInfomationViewHolder) holder;
        infomationViewHolder.updateData(baseBeanList.get(position), position, recyclerItemClickListener);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewTypeByChild(int position) {
        // Returns -1 for every position, since all rows share one type.
        return -1;
    }

    @Override
    public int getRecycleItemCount() {
        // A null list counts as zero rows.
        return baseBeanList == null ? 0 : baseBeanList.size();
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new IndexInfomationViewHolder(inflater.inflate(R.layout.item_index_infomation, parent, false));
    }

    @Override
    public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void updateList(List<BaseBean> baseBeanList, boolean hasMore) {
        // A null or empty page leaves the list as it is; only hasMore changes.
        if (baseBeanList != null && !baseBeanList.isEmpty()) {
            if (this.baseBeanList == null) {
                this.baseBeanList = new ArrayList<BaseBean>();
            }
            if (baseBeanList != null) {
                int size = this.baseBeanList.size();
                // Appends the page, e.g. 10 existing rows plus a page of 10 gives 20, then redraws
                // every row.
                this.baseBeanList.addAll(baseBeanList);
                notifyDataSetChanged();
            }
        }
        // Stored on every call, including calls with an empty page.
        this.hasMore = hasMore;
    }

    @Override
    public void resetData() {
        // Does not notify the view; the next updateList redraws it.
        baseBeanList = new ArrayList<BaseBean>();
    }
}
