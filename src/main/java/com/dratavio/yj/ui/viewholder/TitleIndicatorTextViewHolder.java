/*
 * A header row with two page entries, a back arrow and a search switch. Clicks on the entries and
 * the back arrow are passed to the item click listener along with the row's position and bean. The
 * six-argument updateData stores that listener, position and bean, then decides whether the back
 * arrow and the search switch are shown. Until updateData has stored a listener, onClick passes no
 * clicks on.
 */
package com.dratavio.yj.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;

public class TitleIndicatorTextViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {
    public LinearLayout llCoursePage, llMsgPage, llSearchSwitch;
    public ImageView ivBackLeft;
    public TextView tvCourseTitle, tvMsgTitle;
    public View viewCourseIndicator, viewMsgIndicator;


    public TitleIndicatorTextViewHolder(View itemView) {
        super(itemView);
        findViewById(itemView);
        initListener();
    }

    /**
     * Only the two page entries and the back arrow get this holder as their click listener; the
     * search switch is looked up but gets no listener here.
     */
    private void findViewById(View itemView) {
        llCoursePage = itemView.findViewById(R.id.ll_course_page);
        llMsgPage = itemView.findViewById(R.id.ll_msg_page);
        llSearchSwitch = itemView.findViewById(R.id.ll_search_switch);
        ivBackLeft = itemView.findViewById(R.id.iv_back_left);
        tvCourseTitle = itemView.findViewById(R.id.tv_course_title);
        viewCourseIndicator = itemView.findViewById(R.id.view_course_indicator);
        tvMsgTitle = itemView.findViewById(R.id.tv_msg_title);
        viewMsgIndicator = itemView.findViewById(R.id.view_msg_indicator);

        llCoursePage.setOnClickListener(this);
        llMsgPage.setOnClickListener(this);
        ivBackLeft.setOnClickListener(this);
    }

    private void initListener() {

    }

    @Override
    public void setUpView(Object holder, int position, RecyclerView.Adapter adapter) {

    }

    @Override
    public void updateData(BaseBean baseBean, int position, RecyclerItemClickListener recyclerItemClickListener) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no stored listener, clicks are dropped, but they are still reported to the
        // analytics tracker below.
        if (recyclerItemClickListener != null) {
            switch (v.getId()) {
                case R.id.iv_back_left:
                case R.id.ll_course_page:
                case R.id.ll_msg_page:
                // This raw resource id is handled the same way as the three named views.
                case 2131298035:

                    recyclerItemClickListener.onItemClick(v, viewHolderPosition, baseBean);
                    break;
            }
        }
        // Runs for every click, whatever the id and whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener recyclerItemClickListener, boolean checkPager, boolean hideSearchSwitch, boolean showBack) {
        // A null argument keeps the listener already stored rather than clearing it.
        if (recyclerItemClickListener != null) {
            this.recyclerItemClickListener = recyclerItemClickListener;
        }
        this.viewHolderPosition = viewHolderPosition;
        this.baseBean = baseBean;

        ivBackLeft.setVisibility(showBack ? View.VISIBLE : View.GONE);

        //本地课程搜索按钮隐藏
        if (hideSearchSwitch) {
            llSearchSwitch.setVisibility(View.GONE);
        } else {
            // Reached only when hideSearchSwitch is false. The switch stays visible only when
            // checkPager is false and the position is below 1. For example, checkPager false at
            // position 2 sets it VISIBLE here, and the check below then hides it.
            llSearchSwitch.setVisibility(checkPager ? View.GONE : View.VISIBLE);
            //公用传递数据相同 依据页码隐藏 查找
            if (viewHolderPosition >= 1) {
                llSearchSwitch.setVisibility(View.GONE);
            }
        }
    }

}
