/*
 * Forwards RecyclerView's create, bind and count calls to the *Recycle* methods, typed to
 * BaseRecycleViewHolder. Subclasses must supply creation and count. Binding defaults to asking the
 * holder to set itself up.
 */
package com.telvanex.widget.recycleview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter whose subclasses implement the *Recycle* methods.
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    public abstract BaseRecycleViewHolder onCreateRecycleViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract int getRecycleItemCount();

    /**
     * The default bind passes no data, only the position and this adapter, so a holder depending
     * on it must fetch its own data.
     */
    public void onBindRecycleViewHolder(@NonNull BaseRecycleViewHolder holder, int position) {
        holder.setUpView(null, position, this);
    }

    @NonNull
    @Override
    public BaseRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateRecycleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, int position) {
        onBindRecycleViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return getRecycleItemCount();
    }
}
