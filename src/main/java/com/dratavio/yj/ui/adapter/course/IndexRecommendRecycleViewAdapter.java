/*
 * Shows a list whose first row is a title banner and whose other rows are course content rows.
 * getItemViewType decides this by position alone. onCreateNormalViewHolder and
 * bindNormalViewHolder build and fill the holder that matches each type, passing the bean at that
 * position and the shared item click listener. updateList swaps in a new list only when that list
 * is non-empty.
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
import com.dratavio.yj.ui.viewholder.index.CourseContentRecyclerViewHolder;
import com.dratavio.yj.ui.viewholder.index.TitlerBannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IndexRecommendRecycleViewAdapter extends BaseLoadMoreRecycleAdapter {

    public static final int TITLE_BANNER_TYPE = 4;
    public static final int COURSE_CONTENT_TYPE = 5;

    public IndexRecommendRecycleViewAdapter(Context context, List<BaseBean> baseBeanList) {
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
        if (itemViewType == TITLE_BANNER_TYPE) {
            TitlerBannerViewHolder bannerViewHolder = (TitlerBannerViewHolder) holder;
            bannerViewHolder.updateData(baseBeanList.get(position), position, recyclerItemClickListener);
        } else if (itemViewType == COURSE_CONTENT_TYPE) {
            CourseContentRecyclerViewHolder courseContentViewHolder = (CourseContentRecyclerViewHolder) holder;
            courseContentViewHolder.updateData(baseBeanList.get(position), position, recyclerItemClickListener);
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

    /**
     * 更新列表数据
     */
    @Override
    public void updateList(List<BaseBean> baseBeanList, boolean hasMore) {
        // A null or empty list keeps the current rows and sends no refresh, though hasMore still
        // changes.
        if (baseBeanList != null && !baseBeanList.isEmpty()) {
            if (this.baseBeanList == null) {
                this.baseBeanList = new ArrayList<>();
            }
            if (baseBeanList != null) {
                int old_size = this.baseBeanList.size();
                // The caller's list is adopted by reference and the whole data set is reported
                // changed.
                this.baseBeanList = baseBeanList;
                notifyDataSetChanged();
            }
        }
        this.hasMore = hasMore;
    }

    @Override
    public int getItemViewType(int position) {
        BaseBean baseBean = getItemBean(position);
        // Only the position counts: row 0 is always the banner and every other row is course
        // content, whatever the bean holds.
        if (position == 0) {
            return TITLE_BANNER_TYPE;
        } else {
            return COURSE_CONTENT_TYPE;
        }
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == TITLE_BANNER_TYPE) {
            return new TitlerBannerViewHolder(inflater.inflate(R.layout.item_title_banner, parent, false));
        } else {
            // Content rows use the top-title course layout with CourseContentRecyclerViewHolder.
            return new CourseContentRecyclerViewHolder(inflater.inflate(R.layout.item_course_top_title_view, parent, false));
        }
    }
}
