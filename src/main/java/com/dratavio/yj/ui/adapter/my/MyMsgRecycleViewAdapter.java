/*
 * Backs the message list with a load-more adapter over BaseBean items. A list holding exactly one
 * null item is shown as the no-data row through CourseContentViewHolder. Every other item becomes
 * a MyMsgViewHolder, bound with the shared item click listener and the activity's child-scroll
 * listener. updateList adopts the caller's whole list instead of appending to it, so each call
 * must pass every loaded message.
 */
package com.dratavio.yj.ui.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.my.MyMessageActivity;
import com.dratavio.yj.ui.viewholder.index.CourseContentViewHolder;
import com.dratavio.yj.ui.viewholder.my.MyMsgViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyMsgRecycleViewAdapter extends BaseLoadMoreRecycleAdapter {

    /**
     * Handed to every MyMsgViewHolder on bind; it stays null with the two-argument constructor,
     * and holders then receive null.
     */
    public MyMessageActivity.IOnChildScrollListener onChildScrollListener;

    public MyMsgRecycleViewAdapter(Context context, List<BaseBean> baseBeanList) {
        super(context, baseBeanList);
    }

    public MyMsgRecycleViewAdapter(Context context, List<BaseBean> baseBeanList,MyMessageActivity.IOnChildScrollListener onChildScrollListener) {
        super(context, baseBeanList);
        this.onChildScrollListener = onChildScrollListener;
    }
    @Override
    public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int headerType) {
        return null;
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // 99 marks the empty-content placeholder item
        if (viewType == 99) {
            return new CourseContentViewHolder(inflater.inflate(R.layout.item_nodata, parent, false));
        } else {
            View view = inflater.inflate(R.layout.item_my_message, parent, false);
            return new MyMsgViewHolder(view);
        }
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed so that the cast matches the holder built in
        // onCreateNormalViewHolder. For the placeholder, the last-index argument is size minus
        // one, which is 0 for the single-null list.
        if (getItemViewType(position) == 99) {
            ((CourseContentViewHolder) viewHolder).updateData(baseBeanList.get(position), position, recyclerItemClickListener,
                    baseBeanList.size() - 1, false, false);
        } else {
            ((MyMsgViewHolder) viewHolder).updateData(baseBeanList.get(position), position, recyclerItemClickListener,onChildScrollListener);
        }
    }

    @Override
    public int getItemViewTypeByChild(int childPosition) {
        return -1;
    }

   public final int MESSAGE_DETAIL_TYPE = 5;
    @Override
    public int getItemViewType(int position) {
        BaseBean baseBean = getItemBean(position);
        // Only the exact shape [null] counts as empty. A two-item list containing a null, or a
        // single non-null item, goes to the base class's type.
        if (baseBeanList.size() == 1 && baseBeanList.get(position) == null) {
            return 99;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getRecycleItemCount() {
        return baseBeanList == null ? 0 : baseBeanList.size();
    }

    @Override
    public void resetData() {
        // Only the reference is swapped, with no notify, so the rows on screen stay as they were
        // until a later update notifies.
        baseBeanList = new ArrayList<>();
    }

    @Override
    public void updateList(List<BaseBean> dataList, boolean hasMore) {
        // A null or empty dataList leaves the rows untouched and only updates hasMore. Otherwise
        // the adapter keeps dataList itself by reference and redraws every row.
        if (dataList != null && !dataList.isEmpty()) {
            if (baseBeanList == null)
                baseBeanList = new ArrayList<>();
            if (dataList != null) {
                int start = baseBeanList.size();
                baseBeanList = dataList;
                notifyDataSetChanged();
            }
        }

        this.hasMore = hasMore;
    }

}
