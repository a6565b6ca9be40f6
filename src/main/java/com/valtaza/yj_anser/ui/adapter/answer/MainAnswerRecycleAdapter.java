/*
 * Feeds a RecyclerView of content rows, with a placeholder row for positions whose bean is null.
 * getItemViewType returns 99 for such a position. onCreateNormalViewHolder and
 * bindNormalViewHolder branch on that same value, so a placeholder type always gets an
 * EmptyContentViewHolder and every other type gets a MainAnswerContentViewHolder. updateList
 * replaces the rows wholesale and records whether more pages exist.
 */
package com.valtaza.yj_anser.ui.adapter.answer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvanex.ui.widget.wheelview.viewholder.EmptyContentViewHolder;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.ui.viewholder.answer.MainAnswerContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MainAnswerRecycleAdapter extends BaseLoadMoreRecycleAdapter {
    /**
     * Read only when a content holder is inflated, so later changes reach only holders created
     * afterwards.
     */
    public boolean isNew;

    public MainAnswerRecycleAdapter(Context context, List<BaseBean> baseBeans) {
        super(context, baseBeans);
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        // 99 marks a position whose bean is null; every other type becomes a content row.
        if (viewType == 99) {
            return new EmptyContentViewHolder(layoutInflater.inflate(R.layout.item_empty_data, viewGroup, false));
        } else {
            return new MainAnswerContentViewHolder(layoutInflater.inflate(R.layout.item_answer_content_view, viewGroup, false), isNew);
        }
    }

    @Override
    public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemViewTypeByChild(int position) {
        return -1;
    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType=getItemViewType(position);
        if (viewType == 99) {
            EmptyContentViewHolder emptyContentViewHolder = (EmptyContentViewHolder) holder;
            emptyContentViewHolder.updateData(baseBeanList.get(position), position, recyclerItemClickListener, baseBeanList.size() - 1);
        } else {
            MainAnswerContentViewHolder mainAnswerContentViewHolder = (MainAnswerContentViewHolder) holder;
            // Content rows get the same last-index argument as the placeholder, e.g. 9 for a
            // ten-row list.
            mainAnswerContentViewHolder.updateData(baseBeanList.get(position), position, recyclerItemClickListener, baseBeanList.size() - 1);
        }
    }

    @Override
    public void updateList(List<BaseBean> baseBeanList, boolean isHasMore) {
        // A null or empty incoming list keeps the current rows; only hasMore changes.
        if (baseBeanList != null && !baseBeanList.isEmpty()) {
            if (this.baseBeanList == null) {
                this.baseBeanList = new ArrayList<>();
            }
            if (baseBeanList != null) {
                int oldSize = this.baseBeanList.size();
                // The caller's list object is adopted by reference. Any later edits the caller
                // makes to it show up in the adapter after the next notify.
                this.baseBeanList = baseBeanList;
                notifyDataSetChanged();
            }
        }
        this.hasMore = isHasMore;
    }

    @Override
    public void resetData() {
        // The new empty list is not announced to the view; it appears only after a later notify.
        this.baseBeanList = new ArrayList<>();
    }

    @Override
    public int getRecycleItemCount() {
        // A list that was never set counts as zero rows.
        return baseBeanList == null ? 0 : baseBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        BaseBean baseBean=getItemBean(position);
        if(baseBean==null){
            return 99;
        }
        // Any non-null bean uses the base type, which onCreateNormalViewHolder maps to a content
        // row.
        return super.getItemViewType(position);
    }
}
