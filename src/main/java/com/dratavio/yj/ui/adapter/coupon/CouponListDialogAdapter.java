/*
 * Feeds a RecyclerView with BaseBean rows, each inflated from the coupon dialog item layout and
 * bound by CouponListViewHolder. The list and click listener live in public fields. setListData
 * swaps the list and redraws every row. The listener is handed to the holder on each bind, so only
 * rows bound after setOnItemViewClickListener receive it.
 */
package com.dratavio.yj.ui.adapter.coupon;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.R;
import com.dratavio.yj.event.OnItemViewClickListener;
import com.dratavio.yj.ui.viewholder.coupon.CouponListViewHolder;

import java.util.List;

public class CouponListDialogAdapter extends RecyclerView.Adapter<CouponListViewHolder> {
    public List<BaseBean> listData;
    public OnItemViewClickListener<BaseBean> listener;

    public CouponListDialogAdapter() {}

    public CouponListDialogAdapter(List<BaseBean> listData) {
        this.listData = listData;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any data arrives.
        return listData==null? 0: listData.size();
    }

    public void setListData(List<BaseBean> listData){
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener<BaseBean> listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponListViewHolder holder, int position) {
        // Binds only when position falls inside the current list. Any other position leaves the
        // holder showing whatever it held before.
        if(listData!=null && !listData.isEmpty() && position>=0 && position<listData.size()){
            holder.onbindViewHolder(position, listData.get(position), listener);
        }
    }

    @NonNull
    @Override
    public CouponListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CouponListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coupon_list_dialog_item, viewGroup, false));
    }
}
