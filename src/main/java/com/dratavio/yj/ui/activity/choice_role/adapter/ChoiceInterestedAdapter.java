/*
 * Lists areas of interest as text chips whose background and text color follow each item's isCheck
 * flag.
 */
package com.dratavio.yj.ui.activity.choice_role.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.choice_role.bean.ChoiceInterestedBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 说明：我感兴趣的领域
 */
public class ChoiceInterestedAdapter extends BaseQuickAdapter<ChoiceInterestedBean.ChoiceInterestedData, BaseViewHolder> {
    public ChoiceInterestedAdapter() {
        super(R.layout.activity_choice_interested_list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, ChoiceInterestedBean.ChoiceInterestedData item) {
        TextView tvContent = (TextView) holder.getView(R.id.tv_department_content);
        tvContent.setText(item.name);
        // Both branches set both the background and the text color, so a reused row never keeps
        // the look of an item bound earlier. The adapter only reads isCheck, so a change to it
        // shows only once the row is bound again.
        if (item.isCheck) {
            tvContent.setBackgroundResource(R.drawable.choice_interested_check_selector);
            tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            tvContent.setBackgroundResource(R.drawable.choice_interested_check_normal);
            tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }
    }
}
