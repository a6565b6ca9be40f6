/*
 * Load-more RecyclerView adapter that shows each non-null bean as a course-list row and each null
 * bean as an empty-content row. View type 99 marks a null entry. getItemViewType chooses it,
 * onCreateNormalViewHolder inflates the empty layout for it, and bindNormalViewHolder casts the
 * holder to match, so all three must agree on 99. updateList replaces the whole list with the
 * given page instead of appending, and does so only when that page is non-empty.
 */
package com.valtaza.yj_anser.ui.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvanex.ui.widget.wheelview.viewholder.EmptyContentViewHolder;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.ui.viewholder.answer.MyCertificateListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCertificateListAdapter extends BaseLoadMoreRecycleAdapter {

    public MyCertificateListAdapter(Context context, List<BaseBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Asks getItemViewType again so that the cast matches the holder built for this position;
        // the last index is passed as size minus one.
        if (getItemViewType(position) == 99) {
            ((EmptyContentViewHolder) viewHolder).updateData(baseBeanList.get(position), position,
                    recyclerItemClickListener, baseBeanList.size() - 1);
        } else {
            ((MyCertificateListViewHolder) viewHolder).updateData(baseBeanList.get(position), position,
                    recyclerItemClickListener, baseBeanList.size() - 1);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null bean at this position gets the reserved type 99; every other position uses the
        // base class's type.
        if (getItemBean(position) == null) {
            return 99;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemViewTypeByChild(int position) {
        return -1;
    }

    @Override
    public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater inflate, ViewGroup parent, int viewType) {
        // No header holders are built here, and bindHeaderViewHolder is left empty to match.
        return null;
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflate, ViewGroup parent, int viewType) {
        if (viewType == 99) {
            return new EmptyContentViewHolder(inflate.inflate(R.layout.item_empty_data, parent, false));
        }
        return new MyCertificateListViewHolder(inflate.inflate(R.layout.item_my_courselist, parent, false));
    }

    @Override
    public void resetData() {
        // Swaps in a fresh empty list without calling notifyDataSetChanged.
        baseBeanList = new ArrayList<>();
    }

    @Override
    public void updateList(List<BaseBean> moreList, boolean isHasMore) {
        // A null or empty page leaves the current list and the display unchanged, but hasMore is
        // still updated below.
        if (moreList != null && !moreList.isEmpty()) {
            if (baseBeanList == null) {
                baseBeanList = new ArrayList<>();
            }

            if (moreList != null) {
                // Keeps the caller's list object itself, so later changes the caller makes to that
                // list show up in this adapter.
                baseBeanList = moreList;
                notifyDataSetChanged();
            }
        }
        // Runs on every call, including an empty page, so an empty final page still ends
        // load-more.
        hasMore = isHasMore;
    }
}
