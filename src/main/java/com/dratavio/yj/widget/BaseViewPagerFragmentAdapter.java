/*
 * Pager adapter over a list of FragmentPageInfo entries. getItem creates the page's fragment from
 * its class name and arguments, getPageTitle supplies the tab label, and getCount is the list
 * size. FragmentPagerAdapter calls getItem only for a position whose fragment is not already in
 * the FragmentManager.
 */
package com.dratavio.yj.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per FragmentPageInfo: its fragment class is instantiated with its arguments, its title
 * names the tab.
 */
public class BaseViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    /**
     * The list is held by reference, so the adapter sees later changes to it.
     */
    private final List<FragmentPageInfo> mPages;

    /** tag names the page; the pager adapter tags its fragments itself. */
    public static class FragmentPageInfo {
        public final String title;
        public final Class<? extends Fragment> clazz;
        public final Bundle args;

        public FragmentPageInfo(String title, String tag, Class<? extends Fragment> clazz, Bundle args) {
            this.title = title;
            this.clazz = clazz;
            this.args = args;
        }
    }

    public BaseViewPagerFragmentAdapter(Context context, FragmentManager fm, List<FragmentPageInfo> pages) {
        super(fm);
        mContext = context;
        mPages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentPageInfo info = mPages.get(position);
        // Fragment.instantiate creates the fragment through its public no-argument constructor and
        // attaches info.args as its arguments.
        return Fragment.instantiate(mContext, info.clazz.getName(), info.args);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPages.get(position).title;
    }
}
