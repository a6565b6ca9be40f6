/*
 * The row shown at the end of a list: a centred grey TextView built in code, whose text and
 * visibility BaseLoadMoreRecycleAdapter sets while binding.
 */
package com.telvanex.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvanex.util.DeviceUtils;
import com.telvanex.util.bean.BaseBean;

/**
 * The "loading / no more" row at the end of a list.
 */
public class BaseRecycleFooterViewHolder extends BaseRecycleViewHolder {
    private final TextView tips;

    public BaseRecycleFooterViewHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        // The item view is the TextView itself, so hiding tips hides the whole row.
        tips = (TextView) itemView;
        tips.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tips.setGravity(Gravity.CENTER);
        // Adds 12 dp of padding on every side, converted to pixels for this device.
        int pad = DeviceUtils.dp2px(parent.getContext(), 12);
        tips.setPadding(pad, pad, pad, pad);
        tips.setTextColor(0xFF999999);
    }

    public TextView getTips() {
        return tips;
    }

    /**
     * Only stores the row's fields. Nothing here changes the displayed text.
     */
    @Override
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener listener) {
        this.baseBean = baseBean;
        this.viewHolderPosition = viewHolderPosition;
        this.recyclerItemClickListener = listener;
    }

    @Override
    public void setUpView(Object data, int position, RecyclerView.Adapter adapter) {
    }
}
