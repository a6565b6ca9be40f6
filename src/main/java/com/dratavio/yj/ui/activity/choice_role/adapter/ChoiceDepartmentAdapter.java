/*
 * Fills a list of departments with one text row per item, showing the item's name and marking a
 * checked item with a tinted background.
 */
package com.dratavio.yj.ui.activity.choice_role.adapter;

import android.support.v4.content.ContextCompat;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.choice_role.bean.ChoiceDepartmentData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 说明：选择科室
 */
public class ChoiceDepartmentAdapter extends BaseQuickAdapter<ChoiceDepartmentData.DepartmentListData, BaseViewHolder> {
    public ChoiceDepartmentAdapter() {
        super(R.layout.activity_choice_department_list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, ChoiceDepartmentData.DepartmentListData item) {
        holder.setText(R.id.tv_department_content, item.name);
        if (item.isCheck) {
            holder.getView(R.id.tv_department_content).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_e6f6ff));
        } else {
            // Unchecked rows have their background cleared because rows are reused; without this,
            // a recycled row would keep the highlight of the item it showed before.
            holder.getView(R.id.tv_department_content).setBackground(null);
        }
    }
}
