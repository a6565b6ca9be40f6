/*
 * Click callback passing the clicked view, its position and the typed item.
 */
package com.dratavio.yj.event;

import android.view.View;

public interface OnItemViewClickListener<T> {
	void onItemViewClick(View view, int position, T t);
}
