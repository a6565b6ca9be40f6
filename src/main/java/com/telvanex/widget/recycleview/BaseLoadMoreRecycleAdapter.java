/*
 * Maps each bean in baseBeanList to one row whose view type the subclass picks through
 * getItemViewTypeByChild, where -1 means TYPE_NORMAL. Creation and binding both branch on that
 * type. TYPE_FOOTER gets a built-in footer holder whose text reports hasMore. TYPE_HEADER goes to
 * the subclass's header methods while showHeader is on, and every other type goes to its normal
 * methods. No footer row is added beyond the list's size, so a subclass that wants one must return
 * TYPE_FOOTER for some bean's position.
 */
package com.telvanex.widget.recycleview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

/**
 * A list adapter over baseBeanList, one row per bean. Rows of view type 0 are built as headers
 * and type 2 as the footer; every other type is a normal row. getItemViewTypeByChild may name a
 * type (-1 for the normal one).
 */
public abstract class BaseLoadMoreRecycleAdapter extends BaseRecycleViewAdapter {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FOOTER = 2;

    public String TAG = getClass().getSimpleName();
    public List<BaseBean> baseBeanList;
    public RecyclerItemClickListener recyclerItemClickListener;
    /** Whether the server has more pages. */
    public boolean hasMore;
    /**
     * Both flags start on. Changing either one affects only rows created or bound afterwards,
     * since neither setter notifies the adapter.
     */
    private boolean showHeader = true;
    private boolean showFooter = true;

    public BaseLoadMoreRecycleAdapter(Context context, List<BaseBean> baseBeanList) {
        this.baseBeanList = baseBeanList;
    }

    public abstract BaseRecycleViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract BaseRecycleViewHolder onCreateHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getItemViewTypeByChild(int position);

    public abstract void resetData();

    public void setRecyclerItemClickListener(RecyclerItemClickListener listener) {
        recyclerItemClickListener = listener;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    /** Shows list in place of the current rows. */
    public void updateList(List<BaseBean> list, boolean hasMore) {
        // The list is kept by reference, not copied. Later changes the caller makes to it show up
        // on the next bind, and a null list gives zero rows.
        baseBeanList = list;
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    @Override
    public int getRecycleItemCount() {
        return baseBeanList == null ? 0 : baseBeanList.size();
    }

    public BaseBean getItemBean(int position) {
        // Returns null, rather than throwing, for a missing list or for any position outside
        // 0..size-1.
        return baseBeanList == null || position < 0 || position >= baseBeanList.size() ? null : baseBeanList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        int type = getItemViewTypeByChild(position);
        return type == -1 ? TYPE_NORMAL : type;
    }

    @Override
    public BaseRecycleViewHolder onCreateRecycleViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new BaseRecycleFooterViewHolder(parent);
        }
        // A header type while showHeader is off, or a header method that returns null, falls back
        // to the normal holder. For example, viewType 0 with showHeader false calls
        // onCreateNormalViewHolder with viewType 0.
        BaseRecycleViewHolder holder = viewType == TYPE_HEADER && showHeader ? onCreateHeaderViewHolder(inflater, parent, viewType) : null;
        return holder != null ? holder : onCreateNormalViewHolder(inflater, parent, viewType);
    }

    @Override
    public void onBindRecycleViewHolder(@NonNull BaseRecycleViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The footer is recognised by its holder class, so it is never passed to the subclass's
        // bind methods, whatever type the position reports.
        if (holder instanceof BaseRecycleFooterViewHolder) {
            BaseRecycleFooterViewHolder footer = (BaseRecycleFooterViewHolder) holder;
            // Shows the loading text while the server has more pages and the end-of-list text
            // otherwise.
            footer.getTips().setText(hasMore ? "加载中..." : "没有更多了");
            // The tips view is the footer's whole item view, so GONE collapses the row even though
            // it still counts as an item.
            footer.getTips().setVisibility(showFooter ? View.VISIBLE : View.GONE);
        } else if (type == TYPE_HEADER && showHeader) {
            bindHeaderViewHolder(holder, position);
        } else {
            bindNormalViewHolder(holder, position);
        }
    }
}
