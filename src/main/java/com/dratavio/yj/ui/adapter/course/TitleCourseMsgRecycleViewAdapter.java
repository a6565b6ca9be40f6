/*
 * Lists courses under an optional title indicator row. Unless noTitleView is set, position 0 is
 * the title row and the other rows are course content holders. Null entries mark special rows:
 * getItemViewType maps some of them to the comment type 99 or to the footer type.
 * onBindRecycleViewHolder handles the footer type itself by showing its tips. isBuyPage chooses
 * whether updateList refills the current list or adopts the given one.
 */
package com.dratavio.yj.ui.adapter.course;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleFooterViewHolder;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.viewholder.TitleIndicatorTextViewHolder;
import com.dratavio.yj.ui.viewholder.index.CourseContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TitleCourseMsgRecycleViewAdapter extends BaseLoadMoreRecycleAdapter {

    /**
     * Passed on to both the title holder and the content holders.
     */
    public final boolean showBackLeft;
    public static final int TITLE_PAGE_TYPE = 4;
    public boolean noTitleView;
    /**
     * False unless the five-argument constructor sets it.
     */
    public boolean isBuyPage;

    public TitleCourseMsgRecycleViewAdapter(Context context, List<BaseBean> baseBeanList, boolean showBackLeft) {
        super(context, baseBeanList);
        this.showBackLeft = showBackLeft;
        this.noTitleView = false;
    }

    public TitleCourseMsgRecycleViewAdapter(Context context, List<BaseBean> baseBeanList, boolean showBackLeft, boolean noTitleView) {
        super(context, baseBeanList);
        this.showBackLeft = showBackLeft;
        this.noTitleView = noTitleView;
    }

    public TitleCourseMsgRecycleViewAdapter(Context context, List<BaseBean> baseBeanList, boolean showBackLeft, boolean noTitleView, boolean isBuyPage) {
        super(context, baseBeanList);
        this.showBackLeft = showBackLeft;
        this.noTitleView = noTitleView;
        this.isBuyPage = isBuyPage;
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
        // The title row gets false, noTitleView and showBackLeft; content rows get the last index,
        // size minus 1, and showBackLeft.
        if (itemViewType == TITLE_PAGE_TYPE) {
            ((TitleIndicatorTextViewHolder) holder).updateData(baseBeanList.get(position), position, recyclerItemClickListener, false, noTitleView, showBackLeft);
        } else {
            ((CourseContentViewHolder) holder).updateData(baseBeanList.get(position), position, recyclerItemClickListener, baseBeanList.size() - 1, false, showBackLeft);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a title row, position 0 is always the title, whatever entry it holds.
        if (position == 0 && !noTitleView) {
            return TITLE_PAGE_TYPE;
        } else if (baseBeanList.size() == 1 && baseBeanList.get(position) == null) {
            return 99;
        } else if (baseBeanList.size() == (noTitleView ? 1 : 2) && position == (noTitleView ? 0 : 1) && baseBeanList.get(position) == null) {
            return super.getItemViewType(position);
        } else if (baseBeanList.get(position) == null && position > 5 && baseBeanList.size() - 1 == position) {
            return TYPE_FOOTER;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getRecycleItemCount() {
        // Counts every entry, including the title row and null entries; a null list gives 0.
        return baseBeanList == null ? 0 : (baseBeanList.size());
    }

    @Override
    public void onBindRecycleViewHolder(@NonNull BaseRecycleViewHolder holder, int position) {
        // Footer rows only have their tips made visible and skip the base binding; all other rows
        // go to the base class.
        if (getItemViewType(position) == TYPE_FOOTER) {
            if (holder instanceof BaseRecycleFooterViewHolder) {
                ((BaseRecycleFooterViewHolder) holder).getTips().setVisibility(View.VISIBLE);
            }
        } else {
            super.onBindRecycleViewHolder(holder, position);
        }
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == TITLE_PAGE_TYPE) {
            return new TitleIndicatorTextViewHolder(inflater.inflate(R.layout.item_title_indicator, parent, false));
        } else if (viewType == 99) {// 评论学习实体
            // Type 99 inflates the comment layout but binds it through CourseContentViewHolder.
            return new CourseContentViewHolder(inflater.inflate(R.layout.item_my_comment, parent, false));
        } else {
            return new CourseContentViewHolder(inflater.inflate(R.layout.item_full_course_content, parent, false));
        }
    }

    @Override
    public void resetData() {
        // Only swaps in an empty list; no notify is sent here.
        baseBeanList = new ArrayList<>();
    }

    /**
     * 更新列表数据
     */
    @Override
    public void updateList(List<BaseBean> baseBeanList, boolean hasMore) {
        // Makes sure a list exists before its size is read below.
        if (this.baseBeanList == null) {
            this.baseBeanList = new ArrayList<>();
        }
        if (baseBeanList != null && !baseBeanList.isEmpty()) {
            int old_size = this.baseBeanList.size();
            // On a buy page the current list is cleared and refilled, so the same list object
            // stays in use. Otherwise the given list is adopted by reference and the whole data
            // set is reported as changed.
            if (isBuyPage) {
                this.baseBeanList.clear();
                notifyItemRangeRemoved(0, old_size);
                this.baseBeanList.addAll(baseBeanList);
                notifyDataSetChanged();
            } else {
                this.baseBeanList = baseBeanList;
                notifyDataSetChanged();
            }
        }
        // hasMore is updated even when the given list is null or empty and the rows stay as they
        // were.
        this.hasMore = hasMore;
    }

    /**
     * <p>重置列表</p>
     *
     * @param start 起始位置
     * @param end   终止位置
     */
    public void resetData(int start, int end) {
        // Keeps entries from start up to end, exclusive, as a view of the old list. This happens
        // only when the size is at least end: size 10, start 0 and end 5 keep 5 entries, and
        // size 5 with end 5 keeps all 5; a smaller size empties the list.
        if (baseBeanList.size() >= end) {
            baseBeanList = baseBeanList.subList(start, end);
        } else {
            resetData();
        }
    }
}
