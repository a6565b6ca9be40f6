/*
 * Shows the sub-departments of a department as plain name rows, using the same row layout as
 * ChoiceDepartmentAdapter but with no checked state.
 */
package com.dratavio.yj.ui.activity.choice_role.adapter;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.choice_role.bean.ChoiceDepartmentData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 说明：选择科室右侧
 */
public class ChoiceDepartmentRightAdapter extends BaseQuickAdapter<ChoiceDepartmentData.SubsBean, BaseViewHolder> {
    public ChoiceDepartmentRightAdapter() {
        super(R.layout.activity_choice_department_list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, ChoiceDepartmentData.SubsBean item) {
        holder.setText(R.id.tv_department_content, item.name);
    }
}
