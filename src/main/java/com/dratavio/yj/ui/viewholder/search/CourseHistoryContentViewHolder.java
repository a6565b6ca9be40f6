/*
 * Binds one row of a search-history list. The constructor looks up the row's layout and its name
 * text view. The overload of updateData that takes a boolean fills the name from a
 * SearchCourseMsgRespBean. The inherited setUpView and the listener-based updateData have empty
 * bodies, so a row gets its text only through the boolean overload.
 */
package com.dratavio.yj.ui.viewholder.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.SearchCourseMsgRespBean;

public class CourseHistoryContentViewHolder extends BaseRecycleViewHolder {
    public RelativeLayout rlHistroyName;
    public TextView tvHistroyName;

    public CourseHistoryContentViewHolder(View itemView) {
        super(itemView);
        findViewById(itemView);
        initListener();
    }

    private void findViewById(View itemView) {
        rlHistroyName = (RelativeLayout) itemView.findViewById(R.id.rl_item_course_histroy_name);
        tvHistroyName = (TextView) itemView.findViewById(R.id.tv_item_course_histroy_name);
    }


    private void initListener() {
    }

    @Override
    public void setUpView(Object data, int position, RecyclerView.Adapter adapter) {

    }

    @Override
    public void updateData(BaseBean bean, int position, RecyclerItemClickListener listener) {

    }

    /**
     * Any bean that is not a SearchCourseMsgRespBean leaves the text unchanged, so a recycled row
     * keeps the name it showed before. Neither position nor isShowTime is read.
     */
    public void updateData(BaseBean data, int position, boolean isShowTime) {
        if (data instanceof SearchCourseMsgRespBean) {
            SearchCourseMsgRespBean msg = (SearchCourseMsgRespBean) data;
            tvHistroyName.setText(msg.getHistoryName());
        }
    }
}
