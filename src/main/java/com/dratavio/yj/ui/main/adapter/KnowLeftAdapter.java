/*
 * Binds category rows for a left-hand list in which one row, tracked by mSelectedIndex, is drawn
 * as selected. setSelectedIndex changes the selection and redraws every row. convert compares each
 * row's adapter position with the index to pick text color, bold text, indicator, background and
 * image URL.
 */
package com.dratavio.yj.ui.main.adapter;

import com.bumptech.glide.Glide;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavio.yj.R;
import com.dratavio.yj.data.KnowSortListData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class KnowLeftAdapter extends BaseQuickAdapter<KnowSortListData.DataBean, BaseViewHolder> {

    /**
     * Position of the highlighted row; it starts at 0, so the first row shows as selected before
     * any call.
     */
    public int mSelectedIndex;

    public KnowLeftAdapter() {
        super(R.layout.layout_category_left);
    }

    public KnowSortListData.DataBean getSelectItem() {
        return getItem(mSelectedIndex);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.mSelectedIndex = selectedIndex;
        // Every row is redrawn so the old row loses the highlight and the new row gains it.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, KnowSortListData.DataBean item) {
        boolean selected = mSelectedIndex == holder.getAdapterPosition();

        holder.setText(R.id.name, item.getName());
        holder.setVisible(R.id.left_indicator, selected);

        TextView categoryName = holder.getView(R.id.name);
        categoryName.setTextColor(Color.parseColor(selected ? "#FF0000" : "#333333"));
        categoryName.getPaint().setFakeBoldText(selected);

        holder.itemView.setBackgroundColor(Color.parseColor(selected ? "#ffffff" : "#F8F9FA"));
        // With no plain image URL the image is hidden and nothing loads, even if an active URL
        // exists; otherwise a selected row loads getImgUrlActive instead.
        if(TextUtils.isEmpty(item.getImgUrl())){
            holder.setGone(R.id.im,false);
        }else{
            holder.setGone(R.id.im,true);
            Glide.with(mContext).load(selected?item.getImgUrlActive():item.getImgUrl()).into((ImageView) holder.getView(R.id.im));
        }
    }
}
