/*
 * Renders redeem records with a load-more adapter. A list holding only a null item becomes the
 * no-data row through CourseContentViewHolder. Any other item becomes a MyCommentViewHolder row,
 * using a layout picked at construction. updateList replaces the whole list rather than appending,
 * so callers pass every loaded record each time.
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
import com.dratavio.yj.ui.viewholder.index.CourseContentViewHolder;
import com.dratavio.yj.ui.viewholder.my.MyCommentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyRedeemRecordRecycleViewAdapter extends BaseLoadMoreRecycleAdapter {

    /*兑换的*/
    public LayoutInflater inflater;
    /**
     * Layout resource for normal rows. It stays 0 with the two-argument constructor, which selects
     * item_my_command. The inflater field is set only by the three-argument constructor; holder
     * creation uses the inflater passed in as a parameter.
     */
    public int itemLayoutID;


    public MyRedeemRecordRecycleViewAdapter(Context context, List<BaseBean> baseBeanList) {
        super(context, baseBeanList);
    }

    public MyRedeemRecordRecycleViewAdapter(Context context, List<BaseBean> baseBeanList,int itemLayoutID){
        super(context, baseBeanList);
        inflater = LayoutInflater.from(context);
        this.itemLayoutID=itemLayoutID;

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

            // For example, itemLayoutID 0 inflates item_my_command, while any nonzero id is
            // inflated exactly as given.
            View view = inflater.inflate(itemLayoutID==0?R.layout.item_my_command:itemLayoutID, parent, false);
            return new MyCommentViewHolder(view);
        }
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Recomputing the type keeps the cast in step with the holder created for this position.
        // The holder's last argument is always null here.
        if (getItemViewType(position) == 99) {
            ((CourseContentViewHolder) viewHolder).updateData(baseBeanList.get(position), position, recyclerItemClickListener,
                    baseBeanList.size() - 1, false, false);
        } else {
            ((MyCommentViewHolder) viewHolder).updateData(baseBeanList.get(position), position, recyclerItemClickListener,null);
        }
    }

    @Override
    public int getItemViewTypeByChild(int childPosition) {
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a one-element list whose single element is null maps to the placeholder type;
        // everything else defers to the base class.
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
        baseBeanList = new ArrayList<>();
    }

    @Override
    public void updateList(List<BaseBean> dataList, boolean hasMore) {
        // Null or empty input keeps the current rows and changes only hasMore. Non-empty input is
        // adopted by reference and triggers a full redraw.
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
