/*
 * Turns a list of BaseBean items into rows of three kinds: a comment row, a title row with a
 * horizontal list, and a course content row. getItemViewType picks the kind for each position.
 * onCreateNormalViewHolder inflates the matching holder. bindNormalViewHolder casts the holder
 * back to that kind and passes it the bean at the position and the shared item click listener. The
 * list lives in baseBeanList: setListData appends to it, updateList replaces it, and both then
 * refresh the whole list.
 */
package com.dratavio.yj.ui.adapter.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.CourseColumnListRespBean;
import com.dratavio.yj.bean.respbean.CourseInfomationListRespBean;
import com.dratavio.yj.ui.viewholder.index.CourseContentViewHolder;
import com.dratavio.yj.ui.viewholder.index.CourseHorListContentViewHolder;
import com.dratavio.yj.ui.viewholder.my.MyCommentViewHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IndexPediatricsCourseRecycleViewAdapter extends BaseLoadMoreRecycleAdapter {

    public static final int TITLE_LIST_TYPE = 3;
    public static final int COURSE_CONTENT_TYPE = 5;
    /**
     * Layout for course content rows; 0 means the default item_full_course_content.
     */
    public int layoutID = 0;

    public IndexPediatricsCourseRecycleViewAdapter(Context context, List<BaseBean> baseBeanList, int layoutID) {
        super(context, baseBeanList);
        this.layoutID = layoutID;
    }

    public IndexPediatricsCourseRecycleViewAdapter(Context context, List<BaseBean> baseBeanList) {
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
    public void resetData() {
        // Only swaps in an empty list and sends no notify, so the caller must refresh the view.
        baseBeanList = new CopyOnWriteArrayList<>();
    }

    public void setListData(List<BaseBean> baseBeanList) {
        // A null argument leaves the list unchanged and sends no refresh.
        if (baseBeanList == null) {
            return;
        }
        // Creates a list if none is held, so addAll has a target.
        if (this.baseBeanList == null) {
            this.baseBeanList = new CopyOnWriteArrayList<>();
        }
        // Appends after the current entries with no duplicate check, so the same bean passed twice
        // shows twice.
        this.baseBeanList.addAll(baseBeanList);
        notifyDataSetChanged();
    }

    /**
     * 更新列表数据
     */
    public void updateList(List<BaseBean> baseBeanList, boolean hasMore, boolean ref) {
        // The given list is kept by reference, so later changes the caller makes to it show in the
        // adapter after the next refresh; null becomes an empty list.
        this.hasMore = hasMore;
        this.baseBeanList = baseBeanList;
        if (this.baseBeanList == null) {
            this.baseBeanList = new CopyOnWriteArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // 99 is the comment row that getItemViewType picks for a course information bean with a
        // blank name.
        if (itemViewType == 99) {
            ((MyCommentViewHolder) holder).updateData(baseBeanList.get(position), position, recyclerItemClickListener, null);
        } else if (itemViewType == TITLE_LIST_TYPE) {
            ((CourseHorListContentViewHolder) holder).updateData(baseBeanList.get(position), position, recyclerItemClickListener);
        } else if (itemViewType == COURSE_CONTENT_TYPE) {
            ((CourseContentViewHolder) holder).updateData(baseBeanList.get(position), position, recyclerItemClickListener, baseBeanList.size() - 1, false, false);
        }
    }

    @Override
    public BaseBean getItemBean(int position) {
        return super.getItemBean(position);
    }

    @Override
    public int getItemViewType(int position) {
        BaseBean baseBean = getItemBean(position);
        // Runs before the position test, so a course information bean with a blank name becomes a
        // comment row at any position.
        if (baseBean instanceof CourseInfomationListRespBean.DataBean) {
            if (StringUtils.isBlank(((CourseInfomationListRespBean.DataBean) baseBean).getName())) {
                LogUtils.D(TAG, "getItemViewType , dataBean=" + ((CourseInfomationListRespBean.DataBean) baseBean).toString());
                return 99;
            }
        }

        // Only position 0 can be a title row; every later non-comment position is course content.
        if (position == 0) {
            // A column bean at position 0 is a title row when its create time is blank and course
            // content otherwise.
            if (baseBean instanceof CourseColumnListRespBean.DataBean.ListBean) {
                CourseColumnListRespBean.DataBean.ListBean column = ((CourseColumnListRespBean.DataBean.ListBean) baseBean);
                if (column == null || StringUtils.isBlank(column.getCreate_time())) {
                    return TITLE_LIST_TYPE;
                } else {
                    return COURSE_CONTENT_TYPE;
                }
            } else if (baseBean.getBaseBeans() == null) {
                return COURSE_CONTENT_TYPE;
            } else {
                return TITLE_LIST_TYPE;
            }
        } else {
            return COURSE_CONTENT_TYPE;
        }
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == 99) {// 评论学习实体
            return new MyCommentViewHolder(inflater.inflate(R.layout.item_my_comment, parent, false));
        } else if (viewType == TITLE_LIST_TYPE) {
            return new CourseHorListContentViewHolder(inflater.inflate(R.layout.item_course_top_title_view, parent, false));
        } else {
            // A layoutID of 0 falls back to the full course layout; any other value is inflated as
            // given.
            return new CourseContentViewHolder(inflater.inflate(layoutID == 0 ? R.layout.item_full_course_content : layoutID, parent, false));
        }
    }
}
