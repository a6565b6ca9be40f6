/*
 * Item click callback carrying the view, bean, position and an oper string.
 */
package com.dratavio.yj.event;

import android.view.View;

import com.telvanex.util.bean.BaseBean;

public interface OnMyItemClickCallBack {

    void onItemClick(View v, BaseBean bean, int position, String oper);

}
