/*
 * Shows every bean as a course content row whose layout comes from mViewType: 2 gives the half
 * layout, 3 the no-banner layout, and any other value the full layout. formListParentPos is set
 * through the three-argument updateList. It is then passed to every bound holder together with the
 * row position and the last index.
 */
package com.dratavio.yj.ui.adapter.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.viewholder.index.CourseContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IndexRecommendCourseVERTICALRecycleViewAdapter extends BaseLoadMoreRecycleAdapter {

    public static final int COURSE_CONTENT_TYPE = 5;
    /**
     * Defaults to 1, which gives the full layout; also passed to each holder's constructor.
     */
    public int mViewType = 1;
    /**
     * Stays 0 until the three-argument updateList sets it.
     */
    public int formListParentPos;

    public IndexRecommendCourseVERTICALRecycleViewAdapter(Context context, List<BaseBean> baseBeanList, int mViewType) {
        super(context, baseBeanList);
        this.mViewType = mViewType;
    }

    public IndexRecommendCourseVERTICALRecycleViewAdapter(Context context, List<BaseBean> baseBeanList) {
        super(context, baseBeanList);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewTypeByChild(int position) {
        return -1;
    }

    @Override
    public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == COURSE_CONTENT_TYPE) {
            ((CourseContentViewHolder) holder).updateData(baseBeanList.get(position), formListParentPos, position, recyclerItemClickListener, baseBeanList.size() - 1, false, false);
        }
    }

    @Override
    public BaseBean getItemBean(int position) {
        return super.getItemBean(position);
    }

    @Override
    public void resetData() {
        baseBeanList = new ArrayList<>();
    }

    public void updateList(List<BaseBean> baseBeanList, boolean hasMore, int formListParentPos) {
        // Set before delegating, so the refresh that updateList triggers binds rows with the new
        // value.
        this.formListParentPos = formListParentPos;
        this.updateList(baseBeanList, hasMore);
    }

    /**
     * 更新列表数据
     */
    @Override
    public void updateList(List<BaseBean> baseBeanList, boolean hasMore) {
        // A null or empty list keeps the current rows and sends no refresh; hasMore is still
        // updated below.
        if (baseBeanList != null && !baseBeanList.isEmpty()) {
            if (this.baseBeanList == null) {
                this.baseBeanList = new ArrayList<>();
            }
            if (baseBeanList != null) {
                int old_size = this.baseBeanList.size();
                // Adopts the caller's list by reference in place of the old one.
                this.baseBeanList = baseBeanList;
                notifyDataSetChanged();
            }
        }
        this.hasMore = hasMore;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is a course content row, whatever the bean.
        return COURSE_CONTENT_TYPE;
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        int viewId = R.layout.item_full_course_content;
        // Values other than 2 and 3 keep the full layout set above.
        switch (mViewType) {
            case 2:
                viewId = R.layout.item_half_course_content;
                break;
            case 3:
                viewId = R.layout.item_no_banner_course_content;
                break;
        }
        return new CourseContentViewHolder(inflater.inflate(viewId, parent, false), mViewType);
    }
}
