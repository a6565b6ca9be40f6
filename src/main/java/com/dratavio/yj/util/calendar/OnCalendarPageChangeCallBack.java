/*
 * Listener for a paged calendar that reports page changes and item clicks, each with its BaseBean.
 */
package com.dratavio.yj.util.calendar;

import android.view.View;

import com.telvanex.util.bean.BaseBean;

public interface OnCalendarPageChangeCallBack {
    void onPageChange(int oldPosition, BaseBean baseBean);

    void onMItemClick(View view, int position, BaseBean baseBean);
}
