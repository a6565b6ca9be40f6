/*
 * Base for a view block tied to a fragment. The constructor inflates the subclass layout, binds it
 * with ButterKnife and runs the setup hooks. The annotated handlers copy each lifecycle event they
 * receive into the holder's own LifecycleRegistry. As a result, anything observing this holder
 * follows the fragment's lifecycle once the holder is registered as an observer of some lifecycle.
 */
package com.dratavio.yj.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.OnLifecycleEvent;

public abstract class BaseViewHolder implements LifecycleOwner, LifecycleObserver {

    public Context mContext;
    public Fragment mFragment;
    public View mView;
    public LifecycleRegistry mLifecycle;

    /**
     * Order matters: the context must exist before inflation, the view before binding, and the
     * registry and bound views before initView and initData run. These hooks run inside the
     * superclass constructor, so they execute before any subclass field initializers.
     */
    public BaseViewHolder(Fragment fragment) {
        mFragment = fragment;
        mContext = mFragment.getContext();
        // Inflated with a null parent, so the view is attached nowhere until a caller adds
        // getView() to a layout.
        mView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        mLifecycle = new LifecycleRegistry(this);
        ButterKnife.bind(this, mView);
        initView();
        initData();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void OnDestory() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public View getView() {
        return mView;
    }

    public void initData() {

    }

    public void initLife(Lifecycle lifeCycle) {

    }

    public abstract void initView();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
}
