/*
 * RecyclerView view holder that wraps one row view and caches child lookups by id, so binding a
 * reused row again skips findViewById. createViewHolder builds a holder from an existing view or
 * inflates a layout against a parent without attaching it. setText returns the holder so calls can
 * be chained.
 */
package com.dratavio.yj.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 常用ViewHolder
 */
public class BaseRvViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> mViews = new SparseArray<>();

    public BaseRvViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static BaseRvViewHolder createViewHolder(Context context, View itemView) {
        return new BaseRvViewHolder(itemView);
    }

    public static BaseRvViewHolder createViewHolder(Context context, ViewGroup parent, int layotResId) {
        View itemView = LayoutInflater.from(context).inflate(layotResId, parent, false);
        return new BaseRvViewHolder(itemView);
    }

    /**
     * item子View优化查找
     *
     * @param id 控件id
     * @param <T> T
     *
     * @return View
     */
    public <T extends View> T getView(int id) {
        // A null result is cached as well, and the next lookup of that id calls findViewById
        // again. The cast is unchecked, so a wrong type fails where the caller assigns it.
        View view = mViews.get(id);
        if (null == view) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public BaseRvViewHolder setText(int id, String txt) {
        // Negative ids and empty text leave the view unchanged, so earlier text stays on a reused
        // row; this path does not use the mViews cache.
        if (id < 0 || TextUtils.isEmpty(txt)) {
            return this;
        }
        if (null != itemView) {
            View view = itemView.findViewById(id);
            if (view instanceof TextView) {
                ((TextView) view).setText(txt);
            }
        }
        return this;
    }
}
