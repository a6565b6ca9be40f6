/*
 * Renders one course entry of an index list and handles taps on it. The constructor caches the
 * hosting activity and looks up every child view once. updateData stores the position, bean and
 * listener, and when the bean is a CourseBean it fills in the cover, title, lesson and reader
 * counts and price. onClick relies on that stored state: the summary row opens the course detail
 * screen with the course id, and the "other" link forwards to the stored item listener. setUpView
 * is empty, so only updateData binds data.
 */
package com.dratavio.yj.ui.viewholder.index;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.IndexCourseRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;

public class VideoContentViewHolder  extends BaseRecycleViewHolder implements View.OnClickListener {

    public BaseActivity context;

    /**
     * 独家课程取第一条的时候标题分割View和标题信息
     */
    public View viewCourseVideoTitleSplit;
    public RelativeLayout rlCourseVideoTitleTip;
    public TextView tvOther;
    /**
     * 点击条目
     */
    public View viewItemCourseSummary;
    public SimpleDraweeView ivCourseIcon;
    public TextView tvCourseSummaryTitle;
    public TextView tvCourseSummaryDesc;
    public TextView tvIndexCourseDescription;
    public ImageView ivMoneySymbol;
    public TextView tvCoursePrice;

    public IndexCourseRespBean.DataBean.IndexColumnBean.CourseBean courseBean;


    public VideoContentViewHolder(View itemView) {
        super(itemView);
        // The cast assumes the item view was inflated with a BaseActivity context; any other
        // context throws ClassCastException here.
        this.context = (BaseActivity) itemView.getContext();
        findViewById(itemView);
    }

    private void findViewById(View itemView) {
        viewCourseVideoTitleSplit = itemView.findViewById(R.id.viewCourseVideoTitleSplit);
        rlCourseVideoTitleTip = itemView.findViewById(R.id.rlCourseVideoTitleTip);
        tvOther = itemView.findViewById(R.id.tvOther);
        ivCourseIcon = itemView.findViewById(R.id.ivCourseIcon);
        tvCourseSummaryTitle = itemView.findViewById(R.id.tvCourseSummaryTitle);
        tvCourseSummaryDesc = itemView.findViewById(R.id.tvCourseSummaryDesc);
        tvIndexCourseDescription = itemView.findViewById(R.id.tvIndexCourseDescription);
        ivMoneySymbol = itemView.findViewById(R.id.ivMoneySymbol);
        tvCoursePrice = itemView.findViewById(R.id.tvCoursePrice);
        viewItemCourseSummary = itemView.findViewById(R.id.viewItemCourseSummary);
        // Both click targets share this holder's onClick, which dispatches on the view id.
        viewItemCourseSummary.setOnClickListener(this);
        tvOther.setOnClickListener(this);
    }

    @Override
    public void setUpView(Object data, int adapterPosition, RecyclerView.Adapter adapter) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewItemCourseSummary:
                // courseBean stays null until updateData receives a CourseBean, so a tap before
                // that does nothing.
                if (courseBean != null) {
                    // 打开课程详情
                    Intent intent = new Intent(itemView.getContext(), CoordinatorCourseDescriptionActivity.class);
                    intent.putExtra("courseID", courseBean.getId());
                    itemView.getContext().startActivity(intent);
                }
                break;
            case R.id.tvOther:
                // 看其他
                recyclerItemClickListener.onItemClick(v, viewHolderPosition, baseBean);
                break;
        }
        // Every click is reported to analytics, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void updateData(BaseBean bean, int position, RecyclerItemClickListener recyclerItemClickListener) {
        // A null listener keeps the one set by an earlier bind rather than clearing it.
        if (recyclerItemClickListener != null) {
            this.recyclerItemClickListener = recyclerItemClickListener;
        }

        this.viewHolderPosition = position;
        this.baseBean = bean;

        if (bean instanceof IndexCourseRespBean.DataBean.IndexColumnBean.CourseBean) {
            courseBean = (IndexCourseRespBean.DataBean.IndexColumnBean.CourseBean) bean;
            // 设置独家课程取第一条的时候标题分割View和标题信息
            viewCourseVideoTitleSplit.setVisibility(courseBean.getPosition() == 0 ? View.VISIBLE : View.GONE);
            rlCourseVideoTitleTip.setVisibility(courseBean.getPosition() == 0 ? View.VISIBLE : View.GONE);

            ivCourseIcon.setImageURI(courseBean.getList_cover());
            tvCourseSummaryTitle.setText(courseBean.getName());
            tvCourseSummaryDesc.setText(courseBean.getDesc());

            // For example, num 12 and read 340 give "12节课 340人学习过".
            tvIndexCourseDescription.setText(courseBean.getNum() + "节课 " + courseBean.getRead() + "人学习过");
            // An is_buy of exactly 1 hides the currency icon and shows the purchased label; any
            // other value shows getPrice() unchanged.
            if (courseBean.getIs_buy() == 1) {
                ivMoneySymbol.setVisibility(View.GONE);
                tvCoursePrice.setText("已购");
            } else {
                ivMoneySymbol.setVisibility(View.VISIBLE);
                tvCoursePrice.setText(courseBean.getPrice());
            }
        }
    }
}
