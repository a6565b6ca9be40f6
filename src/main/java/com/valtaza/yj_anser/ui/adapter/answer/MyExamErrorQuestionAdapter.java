/*
 * Lists rows in a RecyclerView through MyExamErrorQuestionViewHolder, with a placeholder for
 * positions whose bean is null. getItemViewType marks those positions with 99. The create and bind
 * methods branch on that value so that holder and cast always agree. updateList takes over the
 * caller's list and stores the hasMore flag that the load-more base class keeps.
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
import com.valtaza.yj_anser.ui.viewholder.answer.MyExamErrorQuestionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyExamErrorQuestionAdapter extends BaseLoadMoreRecycleAdapter {



    public MyExamErrorQuestionAdapter(Context context, List<BaseBean> baseBeans) {
        super(context, baseBeans);
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        // 99 comes from getItemViewType when getItemBean yields null for the position.
        if (viewType == 99) {
            return new EmptyContentViewHolder(layoutInflater.inflate(R.layout.item_empty_data, viewGroup, false));
        } else {
            return new MyExamErrorQuestionViewHolder(layoutInflater.inflate(R.layout.item_my_examerrorquest, viewGroup, false));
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
        // No child view types are used; -1 is returned for every position.
        return -1;
    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again here so the cast matches the holder created for this
        // position.
        int viewType=getItemViewType(position);
        if (viewType == 99) {
            EmptyContentViewHolder emptyContentViewHolder = (EmptyContentViewHolder) holder;
            emptyContentViewHolder.updateData(baseBeanList.get(position), position, recyclerItemClickListener, baseBeanList.size() - 1);
        } else {
            MyExamErrorQuestionViewHolder myExamErrorQuestionViewHolder = (MyExamErrorQuestionViewHolder) holder;
            // The final argument is the last valid index, e.g. 2 when three rows are shown.
            myExamErrorQuestionViewHolder.updateData(baseBeanList.get(position), position, recyclerItemClickListener, baseBeanList.size() - 1);
        }
    }

    @Override
    public void updateList(List<BaseBean> baseBeanList, boolean isHasMore) {
        // The incoming list must not be null, because isEmpty is called on it directly. An empty
        // list keeps the current rows and changes only hasMore.
        if (!baseBeanList.isEmpty()) {
            if (this.baseBeanList == null) {
                this.baseBeanList = new ArrayList<>();
            }
            // The caller's list object is adopted by reference, so later edits the caller makes to
            // it show after the next notify.
            this.baseBeanList = ( baseBeanList);
            notifyDataSetChanged();
        }
        this.hasMore = isHasMore;
    }

    @Override
    public void resetData() {
        // Replaced without notifying the view; the view refreshes on the next notify.
        this.baseBeanList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        BaseBean baseBean=getItemBean(position);
        // getItemBean returning null marks the placeholder row.
        if(baseBean==null){
            return 99;
        }
        return super.getItemViewType(position);
    }
}
