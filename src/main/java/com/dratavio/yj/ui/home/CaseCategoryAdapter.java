/*
 * Fills the item_case_category row for each case with its title and detail text, and loads its
 * cover into the image view through Glide.
 */
package com.dratavio.yj.ui.home;

import com.bumptech.glide.Glide;

import android.widget.ImageView;

import com.dratavio.yj.R;
import com.dratavio.yj.data.CaseListData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CaseCategoryAdapter extends BaseQuickAdapter<CaseListData, BaseViewHolder> {

    public CaseCategoryAdapter() {
        super(R.layout.item_case_category);
    }


    @Override
    public void convert(BaseViewHolder holder, CaseListData item) {

        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_detail, item.getDetail());
        ImageView imageView = (ImageView) holder.getView(R.id.iv_image);

        // Uses the adapter's own context, so the image request is tied to whatever context the
        // base adapter holds.
        Glide.with(mContext).load(item.getCover()).into(imageView);
    }
}
