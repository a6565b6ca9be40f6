/*
 * Shows RedeemPointJIndouBean entries as selectable amount chips. setListData swaps in a new list
 * and redraws every row, while notifyPotion replaces or refreshes a single row. Each holder's text
 * view, on click, looks up the bean at the holder's current adapter position. It forwards that
 * bean to the OnMyItemClickCallBack with the tag "redeemPointJindou", then reports the click to
 * SensorsData. bingViewHolder styles each chip by its selected flag.
 */
package com.dratavio.yj.ui.adapter.my;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.three.RedeemPointJIndouBean;
import com.dratavio.yj.event.OnMyItemClickCallBack;

import java.util.ArrayList;
import java.util.List;

public class RedeemPointJIndouAdapter extends RecyclerView.Adapter<RedeemPointJIndouAdapter.JindouViewHolder> {
    /**
     * Read at click time, so a callback set after holders exist still takes effect.
     */
    public OnMyItemClickCallBack callBack;
    public List<RedeemPointJIndouBean> listData = new ArrayList<>();
    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * A null bean only redraws the row, while a non-null bean replaces the entry when the position
     * is within [0, size) and does nothing otherwise. The second argument goes to
     * notifyItemChanged as a payload (the boxed list size), not as a count.
     */
    public void notifyPotion(RedeemPointJIndouBean bean, int position) {
        if (bean == null) {
            notifyItemChanged(position, listData == null ? 0 : listData.size());
        } else if (position >= 0) {
            if (listData != null && position < listData.size()) {
                listData.set(position, bean);
                notifyItemChanged(position, listData.size());
            }
        }

    }

    public void setItemCallBack(OnMyItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The list object is kept as given; null is allowed and counts as zero rows.
     */
    public void setListData(List<RedeemPointJIndouBean> listData) {
        this.listData = listData;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull JindouViewHolder jindouViewHolder, int i) {
        if (listData != null && !listData.isEmpty()) {
            if (i >= 0 && i < listData.size()) {
                jindouViewHolder.bingViewHolder(i, listData.get(i), callBack, false);
            }
        }
    }

    @NonNull
    @Override
    public JindouViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_redeem_file_jindou, viewGroup, false);
        return new JindouViewHolder(view);
    }

    class JindouViewHolder extends RecyclerView.ViewHolder {
        public TextView mText;

        public JindouViewHolder(@NonNull View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.redeempoint_item);
            // The listener is attached once per holder, so the position is read through
            // getAdapterPosition on each click instead of being captured at bind time; the >= 0
            // check rejects NO_POSITION (-1) for a row being removed.
            mText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (callBack != null && listData != null && !listData.isEmpty() && getAdapterPosition() >= 0 && getAdapterPosition() < listData.size()) {
                        callBack.onItemClick(v, listData.get(getAdapterPosition()), getAdapterPosition(), "redeemPointJindou");
                    }
                    // Tracking runs whether or not the callback fired.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public void bingViewHolder(final int indexPosition, final RedeemPointJIndouBean dataBean, final OnMyItemClickCallBack callbackListener, boolean needUpdate) {
            // A null bean leaves the view as it was.
            if (dataBean != null) {
                if (dataBean.isSelect()) {
                    mText.setBackgroundResource(R.drawable.item_redeem_select);
                    mText.setTextColor(Color.WHITE);
                } else {
                    mText.setBackgroundResource(R.drawable.item_redeem_unselect);
                    mText.setTextColor(itemView.getContext().getResources().getColor(R.color.color_fe5b00));
                }
                // For example, 50 shows "50金豆"; for zero or below the text is not set, so a
                // recycled view keeps the text it last showed.
                if (dataBean.getNumbers() > 0) mText.setText(dataBean.getNumbers() + "金豆");
            }
        }
    }
}
