// Stand-in for WenldBanner's WenldPagerAdapter: pages made by a Holder from a data list; keeps the live holders
// by position.
package com.wenld.wenldbanner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.wenld.wenldbanner.OnPageClickListener;
import com.wenld.wenldbanner.helper.Holder;
import com.wenld.wenldbanner.helper.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WenldPagerAdapter<T> extends PagerAdapter {

    private Holder<T> mHolder;
    private List<T> mDatas = new ArrayList<>();
    private final Map<Integer, ViewHolder> mViewHolders = new HashMap<>();
    private boolean mCanLoop;
    private OnPageClickListener mClickListener;

    public void setHolder(Holder<T> holder) {
        mHolder = holder;
        notifyDataSetChanged();
    }

    public void setmDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    /** The holders of the pages that exist now, by position. */
    public Map<Integer, ViewHolder> getViewHolders() {
        return mViewHolders;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    public boolean isCanLoop() {
        return mCanLoop;
    }

    public void setOnItemClickListener(OnPageClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public int getCount() {
        return mHolder == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewHolder holder = mHolder.createView(container.getContext(), container, position, mHolder.getViewType(position));
        mHolder.UpdateUI(container.getContext(), holder, position, mDatas.get(position));
        View view = holder.getConvertView();
        view.setOnClickListener(v -> {
            if (mClickListener != null) mClickListener.onItemClick(position);
        });
        mViewHolders.put(position, holder);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewHolder holder = mViewHolders.get(position);
        if (holder != null && holder.getConvertView() == object) mViewHolders.remove(position);
        container.removeView((View) object);
    }
}
