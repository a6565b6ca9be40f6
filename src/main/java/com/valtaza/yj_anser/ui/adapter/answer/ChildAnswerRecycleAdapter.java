/*
 * Drives a RecyclerView that mixes three row kinds: an empty-data placeholder, analysis rows for
 * AnalyzeBean items, and ordinary answer rows. getItemViewType picks the kind for each position,
 * and onCreateNormalViewHolder inflates the matching layout. bindNormalViewHolder works out the
 * type again, casts the holder and hands it the bean, its position and the shared click listener.
 * updateList swaps in a new set of rows and records whether more can be loaded. The optional
 * TextView and the isNew flag are passed through only to answer-row holders.
 */
package com.valtaza.yj_anser.ui.adapter.answer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvanex.ui.widget.wheelview.viewholder.EmptyContentViewHolder;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.bean.AnalyzeBean;
import com.valtaza.yj_anser.ui.viewholder.answer.AnalyzeContentViewHolder;
import com.valtaza.yj_anser.ui.viewholder.answer.ChildAnswerContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChildAnswerRecycleAdapter extends BaseLoadMoreRecycleAdapter {
    /**
     * Handed to every answer-row holder on bind; it stays null when the two-argument constructor
     * is used.
     */
    public TextView tvAnswerCommit;
    /**
     * Read only when an answer-row holder is created, so changing it later affects only holders
     * inflated afterwards.
     */
    public boolean isNew;
    // view type for analysis items
    public int ANALYZE_TYPE=6;
    public ChildAnswerRecycleAdapter(Context context, List<BaseBean> baseBeans) {
        super(context, baseBeans);
    }

    public ChildAnswerRecycleAdapter(Context context, List<BaseBean> baseBeans,TextView tv) {
        super(context, baseBeans);
        tvAnswerCommit=tv;
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // Type 99 is what getItemViewType returns when getItemBean gives null for the position.
        // Any type other than 99 and ANALYZE_TYPE falls through to an answer row.
        if (viewType == 99) {
            return new EmptyContentViewHolder(layoutInflater.inflate(R.layout.item_empty_data, parent, false));
        } else if(viewType==ANALYZE_TYPE){
            return new AnalyzeContentViewHolder(layoutInflater.inflate(R.layout.item_answer_child_analyze_view, parent, false));
        }
         else {
            return new ChildAnswerContentViewHolder(layoutInflater.inflate(R.layout.item_answer_child_view, parent, false), isNew);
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
        // The type is recomputed from the bean so that each cast below matches the holder that
        // onCreateNormalViewHolder built for the same type.
        int normalType=getItemViewType(index);
        if (normalType == 99) {
            EmptyContentViewHolder emptyContentViewHolder = (EmptyContentViewHolder) holder;
            // The last argument is the index of the final row, e.g. 4 for a five-row list.
            emptyContentViewHolder.updateData(baseBeanList.get(index), index, recyclerItemClickListener, baseBeanList.size() - 1);
        }else if(normalType==ANALYZE_TYPE){
            AnalyzeContentViewHolder analyzeContentViewHolder= (AnalyzeContentViewHolder) holder;
            analyzeContentViewHolder.updateData(baseBeanList.get(index),index,recyclerItemClickListener,baseBeanList.size()-1);
        }else {
            ChildAnswerContentViewHolder childAnswerContentViewHolder = (ChildAnswerContentViewHolder) holder;
            childAnswerContentViewHolder.updateData(baseBeanList.get(index), index, recyclerItemClickListener, tvAnswerCommit);
        }
    }

    @Override
    public void updateList(List<BaseBean> baseBeanList, boolean isHasMore) {
        // A null or empty incoming list leaves the current rows untouched; only hasMore is updated
        // below.
        if (baseBeanList != null && !baseBeanList.isEmpty()) {
            if (this.baseBeanList == null) {
                this.baseBeanList = new ArrayList<>();
            }
            if (baseBeanList != null) {
                int oldSize = this.baseBeanList.size();
                // The incoming rows are copied first because the adapter's list is cleared next.
                // If the caller passed that same list object, clearing it would otherwise wipe the
                // new rows as well.
                List<BaseBean> newRows = new ArrayList<>(baseBeanList);
                this.baseBeanList.clear();
                // Example: going from 3 rows to 5, rows 0 to 2 are reported removed, the 5 new
                // rows are added, and then the whole list is redrawn.
                notifyItemRangeRemoved(0, oldSize);
                this.baseBeanList.addAll(newRows);
                notifyDataSetChanged();
            }
        }
        this.hasMore = isHasMore;
    }

    @Override
    public void resetData() {
        // The new empty list is not announced to the view; the change shows only after a later
        // notify.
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
        }else if(baseBean instanceof AnalyzeBean){
            return ANALYZE_TYPE;
        }
        return super.getItemViewType(position);
    }
    @Override
    public int getItemViewTypeByChild(int position) {
        // No child view types are used; -1 is returned for every position.
        return -1;
    }
}
