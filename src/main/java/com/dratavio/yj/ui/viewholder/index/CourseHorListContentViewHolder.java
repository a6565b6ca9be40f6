/*
 * Shows a horizontal strip of sub-category names for a course or news category row. updateData
 * takes the child beans from the bound bean's getBaseBeans() and hides the strip when there are
 * none. On every bind it builds a fresh inner adapter and a horizontal LinearLayoutManager. The
 * inner adapter wraps each child in a plain TextView holder and takes the name from whichever of
 * three ChildBean types the child is. initListener then forwards clicks on inner items straight to
 * the outer RecyclerItemClickListener.
 */
package com.dratavio.yj.ui.viewholder.index;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanex.util.DeviceUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleView;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.CourseColumnListRespBean;
import com.dratavio.yj.bean.respbean.IndexCourseRespBean;
import com.dratavio.yj.bean.respbean.InfomationCateGoryListRespBean;

import java.util.List;

/**
 * 课程分类，资讯分类的item
 */

public class CourseHorListContentViewHolder extends BaseRecycleViewHolder {

    /**
     * 课程，资讯的水平recyclerView  titlelist
     */
    public BaseLoadMoreRecycleView horizontalRvCourse;

    /**
     * Kept so adapters and layout managers can be built on each bind without going back to the
     * item view.
     */
    public final Context context;

    /**
     * 水平列表的adapter
     */
    public MyArrayBaseRecyclearViewAdapter arrayAdapter;

    public CourseHorListContentViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        findViewById(itemView);
    }


    private void findViewById(View view) {
        horizontalRvCourse = view.findViewById(R.id.recycleview);
        // The strip is full width and 39dp high, with a 12dp left margin and a 13dp top margin,
        // each converted to pixels through DeviceUtils.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(view.getContext(), 39));
        ((LinearLayout.LayoutParams) layoutParams).leftMargin = DeviceUtils.dp2px(view.getContext(), 12);
        ((LinearLayout.LayoutParams) layoutParams).topMargin = DeviceUtils.dp2px(view.getContext(), 13);
        horizontalRvCourse.setLayoutParams(layoutParams);
    }

    /**
     * Needs arrayAdapter to be assigned already and a non-null listener, which is invoked without
     * a check on each inner click.
     */
    private void initListener(final RecyclerItemClickListener recyclerItemClickListener) {
        arrayAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean baseBean) {
                recyclerItemClickListener.onItemClick(view, position, baseBean);
            }

            // Long clicks on inner items are swallowed.
            @Override
            public void onItemLongClick(View view, int position, BaseBean baseBean) {

            }
        });
    }


    @Override
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener recyclerItemClickListener) {
        // A null bean is handled the same way as a bean with no children.
        List<BaseBean> childBeans = null;
        if (baseBean == null) {
            childBeans = null;
        } else {
            childBeans = baseBean.getBaseBeans();
        }
        // The strip is visible only when at least one child exists.
        if (childBeans != null && childBeans.size() > 0) {
            horizontalRvCourse.setVisibility(View.VISIBLE);
        } else {
            horizontalRvCourse.setVisibility(View.GONE);
        }
        // A new adapter on each bind drops the previous adapter and its click wiring; childBeans
        // may be null here.
        arrayAdapter = new MyArrayBaseRecyclearViewAdapter(context, childBeans, recyclerItemClickListener);
        // A fresh layout manager each bind also starts the strip scrolled back at its first item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        horizontalRvCourse.setLayoutManager(layoutManager);
        horizontalRvCourse.setAdapter(arrayAdapter);
        // Runs after the adapter exists, replacing the inner adapter's click listener with one
        // that forwards to the outer listener.
        initListener(recyclerItemClickListener);
    }

    @Override
    public void setUpView(Object t, int position, RecyclerView.Adapter adapter) {

    }

    /**
     * 按照list的来显示  水平列表item
     */

    class MyArrayBaseRecyclearViewAdapter extends BaseLoadMoreRecycleAdapter {
        public final Context context;
        public final RecyclerItemClickListener recyclerItemTitleClickListener;

        public MyArrayBaseRecyclearViewAdapter(Context context, List<BaseBean> baseBeans, RecyclerItemClickListener recyclerItemClickListener) {
            super(context, baseBeans);
            this.context = context;
            recyclerItemTitleClickListener = recyclerItemClickListener;
        }

        @Override
        public int getItemViewTypeByChild(int position) {
            // Every item reports the same view type, -1, so all rows use one holder kind.
            return -1;
        }

        @Override
        public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChildTitleViewHolder viewHolder = (ChildTitleViewHolder) holder;
            // baseBeanList is the base adapter's list, filled from the children given to the
            // constructor.
            BaseBean childBaseBean = baseBeanList.get(position);
            // Stays empty for any child type not matched below, so such items show blank text.
            String childName = "";
            if (childBaseBean instanceof IndexCourseRespBean.DataBean.CategoryBean.ChildBean) {
                IndexCourseRespBean.DataBean.CategoryBean.ChildBean bean = (IndexCourseRespBean.DataBean.CategoryBean.ChildBean) childBaseBean;
                childName = bean.getName();
            } else if (childBaseBean instanceof InfomationCateGoryListRespBean.DataBean.ChildBean) {
                InfomationCateGoryListRespBean.DataBean.ChildBean bean = (InfomationCateGoryListRespBean.DataBean.ChildBean) childBaseBean;
                childName = bean.getName();
            } else if (childBaseBean instanceof CourseColumnListRespBean.DataBean.CategoryBean.ChildBean) {
                CourseColumnListRespBean.DataBean.CategoryBean.ChildBean bean = (CourseColumnListRespBean.DataBean.CategoryBean.ChildBean) childBaseBean;
                childName = bean.getName();
            }
            viewHolder.titleName.setText(childName);

            // Size 13 and the accent color are reapplied on every bind, so a recycled holder that
            // showed the first item loses its white text.
            viewHolder.titleName.setTextSize(13);
            viewHolder.titleName.setGravity(Gravity.CENTER);
            viewHolder.titleName.setTextColor(ContextCompat.getColor(context, R.color.text_color_e9834f));
            // Only the item at position 0 is drawn in white.
            if (position == 0) {
                viewHolder.titleName.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }

        @Override
        public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            /**设置list为水平显示的textview*/
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.browser_link_context_header, parent, false);
            // The root of the inflated platform layout is cast to TextView in the holder, so that
            // layout must have a TextView as its root.
            ChildTitleViewHolder viewHolder = new ChildTitleViewHolder(view);
            return viewHolder;
        }

        @Override
        public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // No header holder is built; this adapter binds normal rows only.
            return null;
        }

        @Override
        public void resetData() {

        }
    }

    /**
     * 水平列表item的viewholder
     */
    class ChildTitleViewHolder extends BaseRecycleViewHolder {
        public TextView titleName;

        public ChildTitleViewHolder(View itemView) {
            super(itemView);
            // The whole item view is the title, so a non-TextView root throws ClassCastException.
            titleName = (TextView) itemView;

        }

        @Override
        public void updateData(final BaseBean baseBean, int viewHolderPosition, final RecyclerItemClickListener recyclerItemClickListener) {
            // The click handler reads this field when clicked, so it always reports the position
            // from the latest updateData.
            this.viewHolderPosition = viewHolderPosition;
            if (recyclerItemClickListener != null) {
                // No handler is installed when the listener is null, so such a title does not
                // react to clicks.
                titleName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        recyclerItemClickListener.onItemClick(v, ChildTitleViewHolder.this.viewHolderPosition, baseBean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        @Override
        public void setUpView(Object t, int position, RecyclerView.Adapter adapter) {

        }


    }
}
