/*
 * Renders each tab title as a row in the left column. The row at mSelectedIndex gets red bold
 * text, a white background and a visible indicator; every other row gets grey text on a light
 * background. The hot-sale icon is hidden on all rows.
 */
package com.dratavio.yj.ui.activity.course;

import android.graphics.Color;
import android.widget.TextView;

import com.dratavio.yj.R;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IndexCourseLeftAdapter extends BaseQuickAdapter<IndexTitleBanner.IndexTitleBean, BaseViewHolder> {

    public IndexCourseLeftAdapter() {
        super(R.layout.item_index_course_left);
    }

    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    public int mSelectedIndex;

    /**
     * Rebinds every row, so the previous highlight is cleared as the new one is drawn.
     */
    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, IndexTitleBanner.IndexTitleBean item) {
        // Compares the row's adapter position, not the item, so the highlight follows the index
        // after the data is replaced.
        boolean flag = mSelectedIndex == helper.getAdapterPosition();
        helper.setGone(R.id.iv_hot_sale, false);
        helper.setVisible(R.id.view_indicator, flag);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTextColor(Color.parseColor(flag ? "#FF0000" : "#333333"));
        tvTitle.getPaint().setFakeBoldText(flag);
        tvTitle.setText(item.getTitle());
        helper.itemView.setBackgroundColor(Color.parseColor(flag ? "#ffffff" : "#F8F9FA"));
    }
}
