/*
 * Serves a fixed list of prebuilt views as ViewPager pages, one view per page. Each view is its
 * own page key, which is why isViewFromObject compares by identity.
 */
package com.dratavio.yj.ui.widget.gridview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {

    public List<View> viewLists;

    public MyViewPagerAdapter(List<View> lists) {
        this.viewLists = lists;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return viewLists != null ? viewLists.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewLists.get(position));
    }

}
