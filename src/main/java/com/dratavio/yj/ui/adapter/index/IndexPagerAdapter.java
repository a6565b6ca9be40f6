/*
 * Turns each IndexNavListInfoBean in a navigation list into one pager page and one custom tab
 * view. getItem chooses a fragment class from the bean's nav type and native view name, creates it
 * by reflection and hands it a Bundle of arguments. getTabView builds the icon and label for the
 * same position. The list is held by reference and never reassigned, so count, titles, tabs and
 * pages all index the same entries.
 */
package com.dratavio.yj.ui.adapter.index;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.IndexNavListInfoBean;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.fragment.WebViewFragment;
import com.dratavio.yj.ui.fragment.index.IndexCourseConfig;
import com.dratavio.yj.ui.fragment.index.IndexCourseFragment;
import com.dratavio.yj.ui.fragment.index.IndexRecommendCourseFragment;
import com.dratavio.yj.ui.fragment.index.PersonalCenterThreeFragment;
import com.dratavio.yj.ui.fragment.isbuy.IsBuyCourseListFragment;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class IndexPagerAdapter extends FragmentPagerAdapter {

    /**
     * Stored as given, not copied, so any later change the caller makes to this list is what the
     * adapter reads.
     */
    public final List<IndexNavListInfoBean> navBarList;
    public final Context mContext;

    public IndexPagerAdapter(FragmentManager fm, List<IndexNavListInfoBean> mBottomList,
                             Context context) {
        super(fm);
        this.navBarList = mBottomList;
        mContext = context;
    }

    @Override
    public int getCount() {
        int len = 0;
        if (navBarList != null && !navBarList.isEmpty()) {
            len = navBarList.size();
        }
        return len;
    }

    public List<IndexNavListInfoBean> getBottomData() {
        return navBarList;
    }

    /**
     * Uses the nav name, the same text that getTabView puts in the tab label.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        IndexNavListInfoBean markTabBean = navBarList.get(position);
        return markTabBean.getNavName();
    }

    /**
     * 动态为当前界面的tablayout加载item视图
     */
    public View getTabView(int currentPosition) {

        IndexNavListInfoBean markTabBean = navBarList.get(currentPosition);
        View tabView = LayoutInflater.from(mContext).inflate(R.layout.view_tab_text_item, null);
        SimpleDraweeView ivNavIcon = tabView.findViewById(R.id.iv_nav_icon);
        TextView tvNavText = tabView.findViewById(R.id.tv_nav_text);
        tvNavText.setText(markTabBean.getNavName());

        // A non-empty icon URL is treated as a local file path and decoded with BitmapFactory.
        // Without one, the icon is loaded from iconID as a GIF through Glide.
        if (!TextUtils.isEmpty(markTabBean.getIconUrl())) {

            // The first tab is built selected: it decodes the select icon file and uses orange
            // text. Other tabs get the normal icon and the layout's text color.
            if (currentPosition == 0) {//第一个图标是变化了的

                // Decoding runs on the calling thread for each tab. decodeFile returns null for an
                // unreadable path, which leaves the icon empty.
                Bitmap bitmapSelectItem =
                        BitmapFactory.decodeFile(markTabBean.getSelectIconUrl());

                ivNavIcon.setImageBitmap(bitmapSelectItem);
                tvNavText.setTextColor(Color.parseColor("#DF5734"));
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(markTabBean.getIconUrl());
                ivNavIcon.setImageBitmap(bitmap);
            }
        } else {
            // Glide loads asynchronously, so the tab view is returned first and the icon appears
            // later, when onResourceReady runs.
            Glide.with(mContext).asGif()
                    .load(markTabBean.getIconID())
                    .into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource,
                                                    @Nullable Transition<? super GifDrawable> transition) {
                            // The GIF is stopped before it is set, so the tab shows a still frame
                            // rather than an animation.
                            resource.setLoopCount(0);
                            resource.stop();
                            ivNavIcon.setImageDrawable(resource);
                        }
                    });
        }
        return tabView;
    }


    @Override
    public BaseFragement getItem(int position) {
        IndexNavListInfoBean markTabBean = navBarList.get(position);

        // Any nav type other than 0 or 1 keeps this default, as does a type 0 entry whose native
        // view matches none of the four names. For example, navtype 0 with "isbuy" gives
        // IsBuyCourseListFragment, and navtype 1 always gives WebViewFragment.
        Class clazz = IndexCourseFragment.class;
        switch (markTabBean.getNavtype()) {
            case 0:

                if ("home".equals(markTabBean.getNativeview())) {
                    clazz = IndexRecommendCourseFragment.class;//推荐界面
                } else if ("shop".equals(markTabBean.getNativeview())) {
                    clazz = WebViewFragment.class;//课程商城

                } else if ("isbuy".equals(markTabBean.getNativeview())) {
                    clazz = IsBuyCourseListFragment.class;//购买的课程
                } else if ("me".equals(markTabBean.getNativeview())) {
                    clazz = PersonalCenterThreeFragment.class;//个人界面
                }
                break;
            case 1:
                clazz = WebViewFragment.class;
                break;
        }
        try {

            // Reflection needs a public no-arg constructor. On failure the stack trace is printed
            // and getItem returns null.
            BaseFragement baseFragement = (BaseFragement) clazz.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("nativeView", markTabBean.getNativeview());
            bundle.putBoolean("showTitle", true);

            // Every page gets the shared store URL from IndexCourseConfig, whatever its class.
            // showType is set only for "home" (course) and "shop" (infomation).
            bundle.putString("url", IndexCourseConfig.sStoreJumpUrl);
            if ("home".equals(markTabBean.getNativeview())) {
                bundle.putString("showType", "course");
            } else if ("shop".equals(markTabBean.getNativeview())) {
                bundle.putString("showType", "infomation");
            }
            bundle.putInt("position", position);
            baseFragement.setArguments(bundle);
            return baseFragement;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty, so fragments are not detached when their page leaves the pager and stay in the
     * FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
