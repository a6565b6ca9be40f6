/*
 * Receives clicks and long clicks on a row, with its position and bean, where T narrows the bean
 * type.
 */
package com.telvanex.widget.recycleview;

import android.view.View;

import com.telvanex.util.bean.BaseBean;

public interface RecyclerItemClickListener<T extends BaseBean> {
    void onItemClick(View view, int position, T item);

    void onItemLongClick(View view, int position, T item);
}
