/*
 * Swaps the view in the content view's slot between the content itself and loading, empty and
 * error views that are created on first use and then reused. show takes the current view out of
 * its parent and puts the new one at the same index with the same layout params, so it keeps the
 * same place and size; mCurrentView records which view is in.
 */
package com.dratavio.yj.ui.widget.recycle;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Puts a loading, empty or error view in the place of a content view, and the content back.
 */
public class VaryViewHelper {
    private final View mDataView;
    private View mCurrentView;
    private View mLoadingView;
    private TextView mEmptyView;
    private TextView mErrorView;

    public VaryViewHelper(View contentView) {
        // a refresh layout measures only its first child, so it is swapped as a whole
        while (contentView.getParent() instanceof SwipeRefreshLayout) contentView = (View) contentView.getParent();
        mDataView = contentView;
        mCurrentView = contentView;
    }

    private void show(View view) {
        // Asking for the view already shown does nothing.
        if (view == mCurrentView) return;
        ViewGroup parent = (ViewGroup) mCurrentView.getParent();
        if (parent != null) {
            // Index and layout params are read before removal because both belong to the view
            // being taken out.
            int index = parent.indexOfChild(mCurrentView);
            ViewGroup.LayoutParams lp = mCurrentView.getLayoutParams();
            parent.removeViewAt(index);
            // A view can have only one parent, so it is detached from any earlier parent first.
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            parent.addView(view, index, lp);
        }
        mCurrentView = view;
    }

    private TextView text(String msg) {
        Context context = mDataView.getContext();
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff999999);
        tv.setText(msg);
        return tv;
    }

    public void showLoadingView() {
        if (mLoadingView == null) {
            FrameLayout frame = new FrameLayout(mDataView.getContext());
            frame.addView(new ProgressBar(mDataView.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoadingView = frame;
        }
        show(mLoadingView);
    }

    public void showEmptyView() {
        if (mEmptyView == null) mEmptyView = text("暂无数据");
        show(mEmptyView);
    }

    public void showErrorView(String msg, View.OnClickListener retry) {
        // The view is built with the first message only; setText on every call shows the latest
        // message, and the retry listener replaces the previous one.
        if (mErrorView == null) mErrorView = text(msg);
        mErrorView.setText(msg);
        mErrorView.setOnClickListener(retry);
        show(mErrorView);
    }

    public void showDataView() {
        show(mDataView);
    }
}
