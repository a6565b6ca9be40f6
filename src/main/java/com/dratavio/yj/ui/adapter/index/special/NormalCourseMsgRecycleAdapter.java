/*
 * Shows course and information entries in a load-more RecyclerView, choosing a row layout and view
 * holder for each item. getItemViewType maps the bean's class, and for collect and history beans
 * its type field, to a type code. onCreateNormalViewHolder turns that code into a layout and
 * holder. bindNormalViewHolder hands the holder the bean, its position, the parent position and
 * the click listener. updateList replaces the whole list instead of appending, and a list holding
 * a single null entry is shown as an empty-state row.
 */
package com.dratavio.yj.ui.adapter.index.special;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.SearchColumnContentBean;
import com.dratavio.yj.bean.respbean.CourseInfomationListRespBean;
import com.dratavio.yj.bean.respbean.MyCollectListRespBean;
import com.dratavio.yj.bean.respbean.MyLookHistoryListRespBean;
import com.dratavio.yj.ui.viewholder.index.CourseContentRecyclerViewHolder;
import com.dratavio.yj.ui.viewholder.index.CourseContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NormalCourseMsgRecycleAdapter extends BaseLoadMoreRecycleAdapter {


    /**
     * Position of this list inside an enclosing list. It is set only by the three-argument
     * updateList and passed to every holder on bind.
     */
    public int formListParentPos;//所在父位置的位置
    /**
     * Type codes returned by getItemViewType. The code 99, used for the empty-state row, has no
     * constant.
     */
    public static final int INFOMATION_CONTENT_TYPE = 10;//资讯类型标识符
    public static final int COURSE_CONTENT_TYPE = 5;//课程类型标识符
    public static int PAGETYPE_TYPE = 6;//自定义专栏页面类型标识符

    //视图显示Item的类型
    public String showType = "card";//视图显示类型
    /**
     * Zero is the value left by the two-argument constructor, and it selects
     * item_course_content_course for the fallback row type.
     */
    public int itemLayoutID;//Item视图布局

    public NormalCourseMsgRecycleAdapter(Context context, List<BaseBean> baseBeanList) {
        super(context, baseBeanList);
    }

    public NormalCourseMsgRecycleAdapter(Context context, List<BaseBean> baseBeanList,
                                         int itemLayoutID) {
        super(context, baseBeanList);
        this.itemLayoutID = itemLayoutID;
    }

    @Override
    public int getItemViewTypeByChild(int position) {

        return -1;
    }

    @Override
    public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater inflater,
                                                          ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater,
                                                          ViewGroup parent, int viewType) {
        // Code 99 uses the normal information layout, INFOMATION_CONTENT_TYPE the information
        // layout, and COURSE_CONTENT_TYPE a recycler holder. Any other code, including what the
        // base class returns, falls to itemLayoutID.
        if (viewType == 99) {
            return new CourseContentViewHolder(
                    inflater.inflate(R.layout.item_course_content_infomation_normal, parent, false));
        } else if (viewType == INFOMATION_CONTENT_TYPE) {
            return new CourseContentViewHolder(
                    inflater.inflate(R.layout.item_course_content_infomation, parent, false));
        } else if (viewType == COURSE_CONTENT_TYPE) {
            return new CourseContentRecyclerViewHolder(
                    inflater.inflate(R.layout.item_course_content_course_special, parent, false));
        } else {
            int itemID = itemLayoutID == 0 ? R.layout.item_course_content_course : itemLayoutID;
            return new CourseContentViewHolder(
                    inflater.inflate(itemID, parent, false));
        }
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder contentViewHolder, int position) {

    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder contentViewHolder, int position) {

        // Each branch casts the holder to what onCreateNormalViewHolder built for the same code,
        // so the two methods must keep the same type-to-holder mapping. size - 1 is the last
        // index, passed so a holder can tell the final row. Only the fallback branch also gets
        // showType.
        int viewType = getItemViewType(position);
        if (getItemViewType(position) == 99) {
            CourseContentViewHolder courseContentViewHolder =
                    (CourseContentViewHolder) contentViewHolder;
            courseContentViewHolder.updateData(baseBeanList.get(position), formListParentPos,
                    position, recyclerItemClickListener, baseBeanList.size() - 1, false, false);
        } else if (viewType == COURSE_CONTENT_TYPE) {
            CourseContentRecyclerViewHolder recyclerBeanViewHolder =
                    (CourseContentRecyclerViewHolder) contentViewHolder;
            recyclerBeanViewHolder.updateData(baseBeanList.get(position), formListParentPos, position, recyclerItemClickListener);
        } else {
            CourseContentViewHolder courseContentViewHolder =
                    (CourseContentViewHolder) contentViewHolder;
            courseContentViewHolder.updateData(baseBeanList.get(position), formListParentPos, position,
                    recyclerItemClickListener, baseBeanList.size() - 1, false, false,
                    showType);
        }

    }

    @Override
    public int getRecycleItemCount() {
        // A null list counts as zero rows.
        return baseBeanList == null ? 0 : baseBeanList.size();
    }

    /**
     * A null or empty list leaves the current rows untouched and only updates hasMore. Otherwise
     * the adapter takes the caller's list itself, replacing rather than appending, and redraws
     * every row.
     */
    @Override
    public void updateList(List<BaseBean> baseBeanList, boolean hasMoreData) {
        if (baseBeanList != null && !baseBeanList.isEmpty()) {
            if (this.baseBeanList == null) this.baseBeanList = new ArrayList<>();
            if (baseBeanList != null) {
                this.baseBeanList.size();
                this.baseBeanList = baseBeanList;
                notifyDataSetChanged();
            }
        }
        this.hasMore = hasMoreData;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen stay until the next update.
     */
    @Override
    public void resetData() {
        this.baseBeanList = new ArrayList<>();
    }

    /**
     * Sets the parent position first, so rows bound after this update get the new value.
     */
    public void updateList(List<BaseBean> beanList, boolean isHaveMore,
                           int formListParentPos) {
        this.formListParentPos = formListParentPos;
        updateList(beanList, isHaveMore);
    }

    public String getShowType() {
        return showType;
    }

    /**
     * Read only by the fallback row type at bind time; changing it does not redraw rows by itself.
     */
    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * For example, a one-element list whose element is null gives 99. A collect bean of type
     * "information" gives 10, while one of another type falls through to the base class's code.
     * Any SearchColumnContentBean gives 5.
     */
    @Override
    public int getItemViewType(int position) {
        BaseBean baseBean = getItemBean(position);
        // The empty-state case needs exactly one entry. In a longer list a null item goes on to
        // the instanceof checks, which all fail for null, and ends at the base class.
        if ((baseBeanList.size() == 1) && baseBeanList.get(position) == null) {
            return 99;//空视图的情况
        } else if (baseBean instanceof MyCollectListRespBean.DataBean) {
            MyCollectListRespBean.DataBean dataBean = (MyCollectListRespBean.DataBean) baseBean;
            String contentType = dataBean.getType();
            if ("information".equals(contentType)) {
                return INFOMATION_CONTENT_TYPE;
            }
        } else if (baseBean instanceof CourseInfomationListRespBean.DataBean) {

            CourseInfomationListRespBean.DataBean dataBean =
                    (CourseInfomationListRespBean.DataBean) baseBean;
            return INFOMATION_CONTENT_TYPE;
        } else if (baseBean instanceof MyLookHistoryListRespBean.DataBean) {

            MyLookHistoryListRespBean.DataBean dataBean =
                    (MyLookHistoryListRespBean.DataBean) baseBean;
            String contentType = dataBean.getType();
            if ("information".equals(contentType)) {
                return INFOMATION_CONTENT_TYPE;
            }
        } else if (baseBean instanceof SearchColumnContentBean.DataBean) {

            SearchColumnContentBean.DataBean dataBean =
                    (SearchColumnContentBean.DataBean) baseBean;
            return COURSE_CONTENT_TYPE;
        }
        return super.getItemViewType(position);

    }
}
