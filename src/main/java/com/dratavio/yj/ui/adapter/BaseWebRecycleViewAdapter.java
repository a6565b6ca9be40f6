/*
 * Reports a fixed count of three items and declares view type constants 3, 4 and 5 for a header, a
 * web view and a footer. getItemViewType defers to the superclass, and onCreateRecycleViewHolder
 * returns null, so a subclass has to override it to create real holders.
 */
package com.dratavio.yj.ui.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.telvanex.widget.recycleview.BaseRecycleViewAdapter;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;

/**
 * 含WebView的RecycleView基类
 */
public class BaseWebRecycleViewAdapter extends BaseRecycleViewAdapter {

    public final int HEADER_TYPE = 3;
    public final int WEB_VIEW_TYPE = 4;
    public final int FOOTER_TYPE = 5;

    @Override
    public int getRecycleItemCount() {
        //抬头、详情、结尾三类布局
        return 3;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseRecycleViewHolder onCreateRecycleViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }
}
