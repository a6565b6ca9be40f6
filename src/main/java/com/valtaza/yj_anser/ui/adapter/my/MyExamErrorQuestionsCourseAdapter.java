/*
 * Load-more RecyclerView adapter that, like the certificate list adapter, binds each non-null bean
 * to a course-list row and each null bean to an empty-content row. It reserves view type 99 for
 * null entries in getItemViewType, onCreateNormalViewHolder and bindNormalViewHolder, which must
 * stay in step with one another. updateList swaps in the whole new page instead of appending, and
 * only when that page is non-empty, while hasMore is always updated.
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

public class MyExamErrorQuestionsCourseAdapter extends BaseLoadMoreRecycleAdapter {

    public MyExamErrorQuestionsCourseAdapter(Context context, List<BaseBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Repeats the type check so that the holder is cast to the class onCreateNormalViewHolder
        // made for this position.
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
        // A null entry is rendered with the empty-data layout; all other entries defer to the base
        // class.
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
        // This adapter creates no header holders, so the header bind above does nothing.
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
        // Resets to an empty list but does not notify the RecyclerView.
        baseBeanList = new ArrayList<>();
    }

    @Override
    public void updateList(List<BaseBean> moreList, boolean isHasMore) {
        // A null or empty result keeps the previous items on screen; only hasMore changes.
        if (moreList != null && !moreList.isEmpty()) {
            if (baseBeanList == null) {
                baseBeanList = new ArrayList<>();
            }

            if (moreList != null) {
                // Replaces the list with the caller's own list object, then redraws everything.
                baseBeanList = moreList;
                notifyDataSetChanged();
            }
        }
        // Set even when no items arrived, so callers can end paging with an empty page.
        hasMore = isHasMore;
    }
}
