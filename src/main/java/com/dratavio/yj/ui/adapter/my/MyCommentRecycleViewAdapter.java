/*
 * Drives a load-more RecyclerView of comment items for the message screen, built on
 * BaseLoadMoreRecycleAdapter. Each update replaces the whole list rather than appending to it. A
 * list holding exactly one null entry is drawn as a single placeholder row of view type 99. Other
 * rows are bound by MyCommentViewHolder, which also receives the activity's child-scroll listener
 * when one was given.
 */
package com.dratavio.yj.ui.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.dratavio.yj.ui.activity.my.MyMessageActivity;
import com.dratavio.yj.ui.viewholder.index.CourseContentViewHolder;
import com.dratavio.yj.ui.viewholder.my.MyCommentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我的评论
 */

public class MyCommentRecycleViewAdapter extends BaseLoadMoreRecycleAdapter {

    /**
     * Null when the two-argument constructor is used, and passed to each comment row as it is.
     */
    public MyMessageActivity.IOnChildScrollListener onChildScrollListener;

    public MyCommentRecycleViewAdapter(Context context, List<BaseBean> baseBeanList) {
        super(context, baseBeanList);
    }

    public MyCommentRecycleViewAdapter(Context context, List<BaseBean> baseBeanList, MyMessageActivity.IOnChildScrollListener onChildScrollListener) {
        super(context, baseBeanList);
        this.onChildScrollListener = onChildScrollListener;
    }

    /**
     * 重置数据
     */
    @Override
    public void resetData() {
        // Only swaps the reference. No notify happens here, so the view changes at the next
        // notify.
        this.baseBeanList = new ArrayList<>();
    }

    /**
     * 更新加载完成的数据------刷新和加载更多（每次重新赋值，不会有脏数据问题，无需调整顺序）
     */
    @Override
    public void updateList(List<BaseBean> baseBeanList, boolean hasMoreData) {
        // A null or empty page leaves the current items on screen, but hasMore is still updated
        // below, so an empty page can stop further loading.
        if (baseBeanList != null && !baseBeanList.isEmpty()) {
            if (this.baseBeanList == null) {
                this.baseBeanList = new ArrayList<>();
            }
            if (baseBeanList != null) {
                int size = this.baseBeanList.size();
                // Replaces rather than appends: after a load-more, the rows shown are exactly the
                // list passed in, so callers pass the full combined list.
                this.baseBeanList = baseBeanList;
                notifyDataSetChanged();
            }
        }
        this.hasMore = hasMoreData;
    }


    @Override
    public int getRecycleItemCount() {
        return baseBeanList == null ? 0 : baseBeanList.size();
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
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // 99: empty placeholder item
        if (viewType == 99) {
            return new CourseContentViewHolder(inflater.inflate(2131493155, parent, false));
        } else {
            return new MyCommentViewHolder(inflater.inflate(2131493171, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder needs exactly one element that is null. For example, [null] gives 99,
        // while [null, bean] or [bean] falls through to the base class type.
        if (baseBeanList.size() == 1 && baseBeanList.get(position) == null) {
            return 99;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A placeholder row goes to CourseContentViewHolder with size - 1, here 0, as its last
        // index and both flags false.
        if (getItemViewType(position) == 99) {
            ((CourseContentViewHolder) holder).updateData(baseBeanList.get(position), position, recyclerItemClickListener, baseBeanList.size() - 1, false, false);
        } else {
            ((MyCommentViewHolder) holder).updateData(baseBeanList.get(position), position, recyclerItemClickListener, onChildScrollListener);
        }
    }
}
