/*
 * Builds the main pager's pages and bottom-tab views from a list of navigation entries, one page
 * and one tab per entry at the same index. getItem picks a fragment class from the entry's type
 * and native-view name, creates it by reflection and attaches an arguments bundle. getTabView
 * inflates each tab and caches a play-once GIF icon per position in mGifDrawables. onSelect and
 * onUnSelect then replay or rewind that cached GIF. The home tab can switch between its cached GIF
 * at position 0 and a lazily created "top" GIF, and mIsHomeShowTop records which one is showing.
 */
package com.dratavio.yj.widget;

import pl.droidsonroids.gif.GifDrawable;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavio.yj.R;
import com.dratavio.yj.bean.IndexNavListInfoBean;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.fragment.WebViewFragment;
import com.dratavio.yj.ui.fragment.index.IndexCourseConfig;
import com.dratavio.yj.ui.fragment.index.IndexCourseFragment;
import com.dratavio.yj.ui.fragment.index.IndexRecommendCourseFragment;
import com.dratavio.yj.ui.fragment.index.PersonalCenterThreeFragment;
import com.dratavio.yj.ui.fragment.my.MyCollectListFragment;
import com.dratavio.yj.ui.main.MainKnowFragment;
import com.dratavio.yj.ui.main.MainTimFragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPageAdapter extends FragmentPagerAdapter {
    public final List<IndexNavListInfoBean> navBarList;
    public final Context mContext;
    /**
     * Keyed by tab position and filled only by getTabView. A position whose GIF failed to load has
     * no entry, and the selection methods skip it.
     */
    public Map<Integer, GifDrawable> mGifDrawables = new HashMap<>();//保存好的gif资源，用于播放gif结束后重置位置
    /**
     * Created on the first showHomeTabTop call and reused after that.
     */
    public GifDrawable mHomeTopDrawable;
    public boolean mIsHomeShowTop;

    public FragmentManager mFragmentManager;

    public MainPageAdapter(FragmentManager fm, List<IndexNavListInfoBean> titles, Context context) {
        super(fm);
        this.mFragmentManager = fm;
        this.navBarList = titles;
        mContext = context;
    }

    public List<IndexNavListInfoBean> getBottomData() {
        return navBarList;
    }

    @Override
    public BaseFragement getItem(int position) {
        // Type 0 chooses by native-view name (home, shop, know, isbuy, feed, me), and type 1
        // always gets a web view. Any other type or unmatched name keeps the IndexCourseFragment
        // default. For example, type 0 with "shop" gives WebViewFragment.
        IndexNavListInfoBean infoBean = navBarList.get(position);
        Class fragmentCls = IndexCourseFragment.class;
        //判断类型来处理
        switch (infoBean.getNavtype()) {
            case 0:
                if ("home".equals(infoBean.getNativeview())){
                    fragmentCls = IndexRecommendCourseFragment.class;
                }else if ("shop".equals(infoBean.getNativeview())){ //商店
                    fragmentCls = WebViewFragment.class;

                }else if ("know".equals(infoBean.getNativeview())){ //知道
                    fragmentCls = MainKnowFragment.class;
                }else if ("isbuy".equals(infoBean.getNativeview())){ //isbuy
                    fragmentCls = MyCollectListFragment.class;
                }else if ("feed".equals(infoBean.getNativeview())){
                    fragmentCls = MainTimFragment.class;
                }else if ("me".equals(infoBean.getNativeview())){
                    fragmentCls = PersonalCenterThreeFragment.class;
                }
                break;
            case 1:
                fragmentCls = WebViewFragment.class;
                break;
        }
        try {
            // newInstance needs an accessible no-argument constructor. If reflection throws, the
            // trace is printed and getItem returns null.
            BaseFragement fragment = (BaseFragement) fragmentCls.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("nativeView", infoBean.getNativeview());
            bundle.putBoolean("showTitle",true);
            // Every page gets the same static store URL and showTitle true, whatever its type.
            // Only home and shop also receive a showType below.
            bundle.putString("url", IndexCourseConfig.sStoreJumpUrl);
            //普通课程
            if ("home".equals(infoBean.getNativeview())) {
                bundle.putString("showType", "course");
            }
            //专栏
            else if ("shop".equals(infoBean.getNativeview())) {
                bundle.putString("showType", "infomation");
            }
            // The page index is passed in so the fragment knows its own tab position.
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * super is not called, so each page's fragment stays attached to the FragmentManager after it
     * scrolls out of range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages, so getItem and getPageTitle are never asked for
        // a position.
        return this.navBarList != null && !this.navBarList.isEmpty() ? this.navBarList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return navBarList.get(position).getNavName();
    }

    /**
     * 选中Tab
     */
    public void onSelect(TabLayout.Tab tab, int position) {
        View tabView = tab.getCustomView();
        ImageView ivIcon = tabView.findViewById(R.id.iv_icon);
        Log.e("MainPageAdapter","onSelect" + position);
        //播放
        if (mGifDrawables.containsKey(position)){
            GifDrawable gifDrawable = mGifDrawables.get(position);
            ivIcon.setImageDrawable(gifDrawable);
            gifDrawable.start();

        }
    }

    public void onUnSelect(TabLayout.Tab tab, int position) {
        View tabView = tab.getCustomView();
        ImageView ivIcon = tabView.findViewById(R.id.iv_icon);
        Log.e("MainPageAdapter","onUnSelect:" + position);
        if (mGifDrawables.containsKey(position)){
            GifDrawable gifDrawable = mGifDrawables.get(position);
            ivIcon.setImageDrawable(gifDrawable);
            // Stopping and seeking to frame 0 makes the next selection replay the GIF from the
            // start.
            gifDrawable.stop();
            gifDrawable.seekTo(0);

        }
    }

    public View getTabView(int position) {
        View view;
        IndexNavListInfoBean infoBean = navBarList.get(position);
          // The "feed" tab uses a second layout with no title. Every other tab gets its name and
          // starts unselected. getNativeview must be non-null here, because equals is called on
          // it.
          if (infoBean.getNativeview().equals("feed")){
              view = LayoutInflater.from(mContext).inflate(R.layout.activity_base_tab_navigation_third_2, null);
          }else {
              view = LayoutInflater.from(mContext).inflate(R.layout.activity_base_tab_navigation_third, null);

              TextView tvTitle = view.findViewById(R.id.tv_title);
              tvTitle.setText(infoBean.getNavName());
              tvTitle.setSelected(false);
          }


        ImageView iconImg = view.findViewById(R.id.iv_icon);
        try {
            // getIconID must name a GIF resource. On IOException nothing is cached, and the
            // inflated icon is left as it was.
            GifDrawable gifDrawable = new GifDrawable(iconImg.getContext().getResources(), infoBean.getIconID());
            //缓存播放资源
           mGifDrawables.put(position,gifDrawable);
            // Set to play once, then held stopped until onSelect starts it.
            gifDrawable.setLoopCount(1);
            gifDrawable.stop();
            iconImg.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return view;
    }


    public boolean isHomeShowTop() {
        return mIsHomeShowTop;
    }

    /**
     * 显示首页普通图片
     */
    public void showHomeTabNormal(TabLayout.Tab tab) {
        mIsHomeShowTop = false;
        View tabView = tab.getCustomView();
        ImageView ivIcon = tabView.findViewById(R.id.iv_icon);
        // Restores the GIF cached for position 0, so the home tab is expected to be the first tab.
        // The top GIF is rewound so it replays next time.
        ivIcon.setImageDrawable(mGifDrawables.get(0));
        if (mHomeTopDrawable!=null){
            mHomeTopDrawable.stop();
            mHomeTopDrawable.seekTo(0);
        }
    }

    /**
     * 显示首页置顶图片
     */
    public void showHomeTabTop(TabLayout.Tab tab) {
        mIsHomeShowTop = true;
        // Loaded once. If loading fails, the field stays null, the tab icon is left unchanged, and
        // the next call tries again.
        if (mHomeTopDrawable==null){
            try {
                mHomeTopDrawable = new GifDrawable(mContext.getResources(), R.drawable.app_home_top_gif);
                mHomeTopDrawable.setLoopCount(1);
                mHomeTopDrawable.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mHomeTopDrawable!=null){
            View tabView = tab.getCustomView();
            ImageView ivIcon = tabView.findViewById(R.id.iv_icon);
            ivIcon.setImageDrawable(mHomeTopDrawable);
            mHomeTopDrawable.start();
        }
    }


}
