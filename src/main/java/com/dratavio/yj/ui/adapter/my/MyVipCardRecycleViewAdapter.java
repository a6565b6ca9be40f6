/*
 * Shows a list of beans in three row layouts: a placeholder row when the list holds one null
 * entry, a gift-card row for MyGiveFriendsVipCardRespBean.DataBean items, and a default VIP card
 * row for everything else. getItemViewType picks the type for each position.
 * onCreateNormalViewHolder inflates the layout for that type. bindNormalViewHolder casts the
 * holder back by the same type and hands it the item and the shared click listener. updateList
 * replaces the whole list rather than appending to it, and hasMore is kept for the load-more base
 * class.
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
import com.dratavio.yj.bean.respbean.MyGiveFriendsVipCardRespBean;
import com.dratavio.yj.ui.viewholder.index.CourseContentViewHolder;
import com.dratavio.yj.ui.viewholder.my.MyGiveFriendsVipCardViewHolder;
import com.dratavio.yj.ui.viewholder.my.MyVipCardViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyVipCardRecycleViewAdapter extends BaseLoadMoreRecycleAdapter{
    /**
     * Returned by getItemViewType and tested in both onCreateNormalViewHolder and
     * bindNormalViewHolder, so all three places must agree on it.
     */
    public static final int GIVEFRENDS_VIPCARD_TYPE = 100;

    public MyVipCardRecycleViewAdapter(Context context, List<BaseBean> baseBeanList) {
        super(context, baseBeanList);
    }
    /**
     * Passed only to gift-card holders; it stays null when the two-argument constructor is used.
     */
    public String showPage;
    public MyVipCardRecycleViewAdapter(Context context, List<BaseBean> baseBeanList,String showPage) {
        this(context,baseBeanList);
        this.showPage=showPage;
    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 99: single empty entry shown with the course content layout
        if (getItemViewType(position) == 99) {
            ((CourseContentViewHolder) holder).updateData(baseBeanList.get(position), position, recyclerItemClickListener, baseBeanList.size() - 1,false,false);
        }else if (getItemViewType(position) == GIVEFRENDS_VIPCARD_TYPE){
            ((MyGiveFriendsVipCardViewHolder) holder).updateData(baseBeanList.get(position), position, recyclerItemClickListener,false,false,showPage);
        } else {
            ((MyVipCardViewHolder) holder).updateData(baseBeanList.get(position), position, recyclerItemClickListener,false,false);
        }
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewTypeByChild(int position) {
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder needs both a list size of one and a null item; a null among several
        // items fails the instanceof test below and takes the base class type.
        if (baseBeanList.size()==1&&baseBeanList.get(position)==null) {

            return 99;

        }else if (baseBeanList.get(position) instanceof MyGiveFriendsVipCardRespBean.DataBean){
            return GIVEFRENDS_VIPCARD_TYPE;
        }else {
            // Any type other than 99 or GIVEFRENDS_VIPCARD_TYPE is inflated and bound as a default
            // VIP card row.
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getRecycleItemCount() {
        // A null list counts as zero rows.
        return baseBeanList == null ? 0 : baseBeanList.size();
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        BaseRecycleViewHolder holder = null;
        if (viewType == 99) {
            View view = layoutInflater.inflate(R.layout.list_item_could_click_book_data, parent, false);
            holder = new CourseContentViewHolder(view);
        }else if (viewType == GIVEFRENDS_VIPCARD_TYPE){
            View view = layoutInflater.inflate(R.layout.item_my_buy_fulivipcard, parent, false);
            holder = new MyGiveFriendsVipCardViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_my_buyvipinfo, parent, false);
            holder = new MyVipCardViewHolder(view);
        }
        return holder;
    }

    @Override
    public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // No header holder is created, and bindHeaderViewHolder does nothing.
        return null;
    }


    @Override
    public void updateList(List<BaseBean> subList, boolean hasMore) {
        // A null or empty page leaves the current rows in place and only updates hasMore, so
        // updateList(emptyList, false) keeps the rows and stops further loading.
        if (subList != null && !subList.isEmpty()) {
            if (baseBeanList == null) {
                baseBeanList = new ArrayList<>();
            }

            if (subList != null) {
                int lastPosition = getRecycleItemCount();
                // The adapter keeps the caller's list object itself, so the caller's later edits
                // to that list show up at the next notify.
                this.baseBeanList = subList;
                notifyDataSetChanged();
            }
        }
        this.hasMore = hasMore;
    }

    @Override
    public void resetData() {
        // No notifyDataSetChanged here; the RecyclerView shows the change only when a later call
        // notifies it.
        baseBeanList = new ArrayList<>();
    }
}
