/*
 * Shows a RecyclerView of option rows through OptionAnswerContentViewHolder, plus a placeholder
 * row for positions whose bean is null. getItemViewType returns 99 for those positions.
 * onCreateNormalViewHolder and bindNormalViewHolder branch on the same value, so each holder is
 * cast to the type it was built as. updateList refills the adapter's own list in place instead of
 * taking over the caller's list, then redraws and stores hasMore.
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
import com.valtaza.yj_anser.ui.viewholder.answer.OptionAnswerContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OptionRecycleAdapter extends BaseLoadMoreRecycleAdapter {

    public OptionRecycleAdapter(Context context, List<BaseBean> baseBeans) {
        super(context, baseBeans);
    }

    /**
     * The isNew argument is accepted but not stored, so this constructor behaves the same as the
     * two-argument one.
     */
    public OptionRecycleAdapter(Context context, List<BaseBean> baseBeans, boolean isNew) {
        super(context, baseBeans);

    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // 99 marks a position with a null bean; every other type becomes an option row.
        if (viewType == 99) {
            return new EmptyContentViewHolder(layoutInflater.inflate(R.layout.item_empty_data, parent, false));
        } else {
            return new OptionAnswerContentViewHolder(layoutInflater.inflate(R.layout.item_answer_child_option_view, parent, false));
        }
    }

    @Override
    public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int index) {

    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int index) {
        // The type is recomputed from the bean so the cast below matches the holder created for
        // it.
        int normalType = getItemViewType(index);
        if (normalType == 99) {
            EmptyContentViewHolder emptyContentViewHolder = (EmptyContentViewHolder) holder;
            emptyContentViewHolder.updateData(baseBeanList.get(index), index, recyclerItemClickListener, baseBeanList.size() - 1);
        } else {
            OptionAnswerContentViewHolder optionAnswerContentViewHolder = (OptionAnswerContentViewHolder) holder;
            // The last argument is the final index, e.g. 3 for four options.
            optionAnswerContentViewHolder.updateData(baseBeanList.get(index), index, recyclerItemClickListener, baseBeanList.size() - 1);
        }
    }

    @Override
    public void updateList(List<BaseBean> baseBeanList, boolean isHasMore) {
        // A null or empty incoming list keeps the current rows; only hasMore is updated.
        if (baseBeanList != null && !baseBeanList.isEmpty()) {
            if (this.baseBeanList == null) {
                this.baseBeanList = new ArrayList<>();
            }
            if (baseBeanList != null) {
                int oldSize = this.baseBeanList.size();
                // The adapter keeps its own list object and refills it. For example, with 2 old
                // rows, rows 0 to 1 are reported removed, the new rows are appended, and the whole
                // list is redrawn.
                this.baseBeanList.clear();
                notifyItemRangeRemoved(0, oldSize);
                this.baseBeanList.addAll(baseBeanList);
                notifyDataSetChanged();
            }
        }
        this.hasMore = isHasMore;
    }

    @Override
    public void resetData() {
        // Not announced to the view; the empty state shows after the next notify.
        this.baseBeanList = new ArrayList<>();
    }

    @Override
    public int getRecycleItemCount() {
        // A list that was never set counts as zero rows.
        return baseBeanList == null ? 0 : baseBeanList.size();
    }

    @Override
    public int getItemViewTypeByChild(int position) {
        // No child view types are used; -1 is returned for every position.
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        BaseBean baseBean=getItemBean(position);
        if(baseBean==null){
            return 99;
        }
        return super.getItemViewType(position);
    }
}
