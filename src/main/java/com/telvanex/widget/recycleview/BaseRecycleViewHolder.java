/*
 * A base row holder that finds the Activity its view lives in and subscribes itself to EventBus
 * while its view is attached. It unsubscribes on detach and subscribes again on reattach. Clicks
 * go through columnClick to an optional RecyclerItemClickListener with the row's stored position
 * and bean, which subclasses set in updateData.
 */
package com.telvanex.widget.recycleview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.bean.BaseBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A row holder. It receives InfoChangeEvents while its view is attached to the window
 * (and again while it is back).
 */
public abstract class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    public String TAG = getClass().getSimpleName();
    /** The activity the row is shown in (null if there is none). */
    public Activity context;
    public BaseBean baseBean;
    public int viewHolderPosition;
    public RecyclerItemClickListener recyclerItemClickListener;

    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
        Context c = itemView.getContext();
        // Unwraps wrapper contexts until an Activity appears. For example, a ContextThemeWrapper
        // around an activity yields that activity. A chain that ends without one leaves context
        // null.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        context = c instanceof Activity ? (Activity) c : null;
        // A view that is already attached will not fire onViewAttachedToWindow until it is next
        // attached, so registration happens here as well.
        if (itemView.getWindowToken() != null) {
            register();
        }
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                register();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(BaseRecycleViewHolder.this);
            }
        });
    }

    private void register() {
        // EventBus throws if the same object registers twice. The check lets both the constructor
        // and the attach callback call this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public abstract void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener recyclerItemClickListener);

    public abstract void setUpView(Object data, int position, RecyclerView.Adapter adapter);

    /** Reports a click on v for this row's bean. */
    public void columnClick(View v) {
        columnClick(v, viewHolderPosition, baseBean);
    }

    /**
     * The listener is used as a raw type, so any BaseBean is passed without a type check.
     */
    @SuppressWarnings("unchecked")
    public void columnClick(View v, int position, BaseBean bean) {
        if (recyclerItemClickListener != null) {
            recyclerItemClickListener.onItemClick(v, position, bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InfoChangeEvent event) {
    }
}
