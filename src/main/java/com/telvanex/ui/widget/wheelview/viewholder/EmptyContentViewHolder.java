package com.telvanex.ui.widget.wheelview.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;

/**
 * The placeholder row of an empty list; its layout says there is nothing to show.
 */
public class EmptyContentViewHolder extends BaseRecycleViewHolder {
    public EmptyContentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener listener) {
        this.baseBean = baseBean;
        this.viewHolderPosition = viewHolderPosition;
        this.recyclerItemClickListener = listener;
    }

    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener listener, int lastIndex) {
        updateData(baseBean, viewHolderPosition, listener);
    }

    @Override
    public void setUpView(Object data, int position, RecyclerView.Adapter adapter) {
    }
}
