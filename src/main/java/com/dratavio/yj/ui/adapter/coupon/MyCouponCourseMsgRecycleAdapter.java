/*
 * Load-more adapter that mixes coupon rows and course rows in one RecyclerView, built on
 * BaseLoadMoreRecycleAdapter. getItemViewType maps each bean to a type code, and
 * onCreateNormalViewHolder picks a holder and layout from that code. bindNormalViewHolder casts
 * the holder back using the same code, so these three methods must agree on the mapping.
 * updateList replaces the whole list rather than appending to it, and no header holders are
 * created.
 */
package com.dratavio.yj.ui.adapter.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.MyCouponListRespBean;
import com.dratavio.yj.ui.viewholder.index.CourseContentRecyclerViewHolder;
import com.dratavio.yj.ui.viewholder.index.CourseContentViewHolder;
import com.dratavio.yj.ui.viewholder.my.coupon.CouponContentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 非首页--课程信息--加载更多--Adapter
 */
public class MyCouponCourseMsgRecycleAdapter extends BaseLoadMoreRecycleAdapter {
    /**
     * Type code for course rows bound with CourseContentRecyclerViewHolder. This class's
     * getItemViewType never returns it directly, so it applies only when the base class's type
     * equals 5.
     */
    public int COURSE_CONTENT_TYPE = 5;
    /**
     * Type code returned for MyCouponListRespBean.DataBean items.
     */
    public int COUPON_LIST_CONTENT_TYPE = 10;

    public MyCouponCourseMsgRecycleAdapter(Context context, List<BaseBean> baseBeanList) {
        super(context, baseBeanList);
    }

    @Override
    public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item so that each cast below matches the holder
        // onCreateNormalViewHolder created for that same type.
        int viewType = getItemViewType(position);
        if (viewType == COUPON_LIST_CONTENT_TYPE) {
            CouponContentViewHolder viewHolder = (CouponContentViewHolder) holder;
            viewHolder.updateData(baseBeanList.get(position), position, recyclerItemClickListener);
        } else if (viewType == COURSE_CONTENT_TYPE) {
            CourseContentRecyclerViewHolder viewHolder = (CourseContentRecyclerViewHolder) holder;
            viewHolder.updateData(baseBeanList.get(position), position, recyclerItemClickListener);
        } else {
            // Any other type code falls back to CourseContentViewHolder. It also receives the
            // index of the last item (size minus 1, e.g. 4 for five items) and two false flags.
            CourseContentViewHolder contentViewHolder = (CourseContentViewHolder) holder;
            contentViewHolder.updateData(baseBeanList.get(position), position, recyclerItemClickListener, baseBeanList.size() - 1, false, false);
        }
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewTypeByChild(int position) {
        // Returns -1 for every position. Row types are chosen in getItemViewType instead.
        return -1;
    }

    /**
     * 返回条目类型
     */
    @Override
    public int getItemViewType(int position) {
        // Coupon beans get type 10. Any other bean, or a null from getItemBean (instanceof is
        // false for null), falls through to the base class's type.
        BaseBean bean = getItemBean(position);
        if (bean instanceof MyCouponListRespBean.DataBean) {
            MyCouponListRespBean.DataBean couponBean = (MyCouponListRespBean.DataBean) bean;
            if (couponBean!=null){
                return COUPON_LIST_CONTENT_TYPE;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getRecycleItemCount() {
        // A null list counts as zero rows.
        return baseBeanList == null ? 0 : baseBeanList.size();
    }

    @Override
    public BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Each type code selects its own layout: 10 the coupon item, 5 the multi-course item, and
        // anything else the single-course report item.
        if (viewType == COUPON_LIST_CONTENT_TYPE) {
            return new CouponContentViewHolder(inflater.inflate(R.layout.item_index_warning_mycoupon, parent, false));
        } else if (viewType == COURSE_CONTENT_TYPE) {
            return new CourseContentRecyclerViewHolder(inflater.inflate(R.layout.item_index_warning_report_mutiple3, parent, false));
        } else{
            return new CourseContentViewHolder(inflater.inflate(R.layout.item_index_warning_report, parent, false));
        }
    }

    @Override
    public BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // No header holders are created, so no header rows should be requested.
        return null;
    }

    @Override
    public void updateList(List<BaseBean> baseBeanList, boolean hasMore) {
        // A null or empty incoming list leaves the current rows untouched; only hasMore is
        // updated.
        if (baseBeanList != null && !baseBeanList.isEmpty()) {
            if (this.baseBeanList == null) {
                this.baseBeanList = new ArrayList<BaseBean>();
            }
            if (baseBeanList != null) {
                // Replaces rather than appends. Old rows are cleared and reported as removed, the
                // new page is copied in, and a full refresh follows. For example, 3 old rows and 5
                // new ones leave exactly the 5 new rows.
                int size = this.baseBeanList.size();
                this.baseBeanList.clear();
                notifyItemRangeRemoved(0, size);
                this.baseBeanList.addAll(baseBeanList);
                notifyDataSetChanged();
            }
        }
        // hasMore is stored on every call, even when the list was not replaced.
        this.hasMore = hasMore;
    }

    @Override
    public void resetData() {
        // Swaps in a new empty list without notifying the view. The next updateList or notify call
        // redraws it.
        baseBeanList = new ArrayList<BaseBean>();
    }
}
