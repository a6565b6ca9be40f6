/*
 * Base RecyclerView adapter that holds a typed list, inflates every row from one layout id and
 * hands each bound row to the subclass's convert method. Data arrives through setListData, which
 * replaces or appends, or through setDataListNotifiyAll, which adopts the caller's list. dataSize
 * remembers the size after the last set call so that an append can announce only the new range.
 * onCreateViewHolder inflates a holder and then calls setListener. There a subclass may attach its
 * own listeners; otherwise a whole-row click passes the position and item to the registered
 * listener.
 */
package com.dratavio.yj.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.event.OnItemViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用Adapter适配器,上拉加载等操作
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvViewHolder> {

    public Context mContext;
    public List<T> dataList;
    /**
     * Layout id inflated for every row, -1 when the one-argument constructor is used;
     * onCreateViewHolder passes it straight to inflation.
     */
    public int layotResId = -1;//条目布局R.layout.xx
    /**
     * Size of dataList after the last non-empty set call, used as the start index of the next
     * appended range. Example: with 20 items, appending 10 gives notifyItemRangeInserted(20, 10)
     * and dataSize becomes 30.
     */
    public int dataSize = 0;
    /**
     * Cleared by either set method, even when the incoming list is null or empty.
     */
    public boolean isFirstLoad = true;//是否已经第一次加载了

    public BaseRvAdapter(Context mContext) {
        this(mContext, -1);
    }

    public List<T> getDataList() {
        return dataList;
    }

    public BaseRvAdapter(Context mContext, int layotResId) {
        this.mContext = mContext;
        this.layotResId = layotResId;
        dataList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up in the adapter.
     * A null or empty list leaves the current data as it is and only triggers a full refresh.
     */
    public void setDataListNotifiyAll(List<T> list) {
        isFirstLoad = false;
        if (null == list) {
            notifyDataSetChanged();
            return;
        }
        if (null != list && list.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        this.dataList = list;
        notifyDataSetChanged();
        dataSize = dataList.size();
    }

    /**
     * 设置列表数据
     *
     * @param list     数据
     * @param isLoader 是否是加载更多(追加到列表末尾)
     */
    public void setListData(List<T> list, boolean isLoader) {

        isFirstLoad = false;
        if (null == list) {
            notifyDataSetChanged();
            return;
        }
        if (null != list && list.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        // Append mode adds to the end and announces only the inserted range, starting at the old
        // size. Replace mode clears the existing list, copies the new items in and refreshes
        // everything.
        if (isLoader) {
            dataList.addAll(list);
            notifyItemRangeInserted(dataSize, list.size());
        } else {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
        dataSize = dataList.size();
    }

    /**
     * Hook for subclasses: return true after attaching listeners to child views, which suppresses
     * the default whole-row click.
     */
    public boolean setViewListener(ViewGroup viewGroup, final BaseRvViewHolder viewHolder, int viewType) {
        return false;
    }

    public void setListener(ViewGroup viewGroup, final BaseRvViewHolder viewHolder, int viewType) {
        //子类未在setViewListener中处理时，为整个item设置点击事件
        if (!setViewListener(viewGroup, viewHolder, viewType)) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        // Position is read at click time rather than at creation because the
                        // holder is reused for other rows. NO_POSITION is skipped since no bound
                        // item matches it.
                        int position = viewHolder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemViewClick(v, position, dataList.get(position));
                        }
                    }
                    // Reports the click to the Sensors Data analytics SDK whether or not a
                    // listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @SuppressWarnings("all")
    @NonNull
    @Override
    public BaseRvViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every view type gets the same layout; viewType only reaches setListener and
        // setViewListener.
        BaseRvViewHolder viewHolder = BaseRvViewHolder.createViewHolder(viewGroup.getContext(),
                viewGroup, this.layotResId);
        setListener(viewGroup, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvViewHolder viewHolder, int position) {
        // convert runs only when there is data, so a subclass never receives an item from an empty
        // list.
        if (null != dataList && !dataList.isEmpty()) {
            this.convert(viewHolder, dataList.get(position), position);
        }
    }

    /**
     * 子类实现这个抽象方法实现布局
     *
     * @param holder   ViewHolder
     * @param itemData 实体
     */
    public abstract void convert(BaseRvViewHolder holder, T itemData, int position);

    /**
     * 监听ItemViewClick事件的接口
     */
    public OnItemViewClickListener<T> listener;

    /**
     * 设置ItemViewClick事件监听器
     *
     * @param listener 实现OnItemViewClickListener,复写的点击事件
     */
    public void setOnItemViewClickListener(OnItemViewClickListener<T> listener) {
        this.listener = listener;
    }
}
