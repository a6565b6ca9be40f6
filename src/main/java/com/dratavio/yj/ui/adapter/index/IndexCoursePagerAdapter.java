/*
 * Feeds a ViewPager with one fragment per IndexTitleBean and builds the matching custom tab views
 * for a TabLayout. One list drives getCount, getPageTitle, getTabView and getItem, so a position
 * means the same entry in all four. getItem picks the fragment class from the bean's title and
 * passes the bean's other fields as Bundle arguments. updateData swaps in a copied list and
 * notifies the pager.
 */
package com.dratavio.yj.ui.adapter.index;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvanex.util.StringUtils;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner.IndexTitleBean;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.fragment.index.IndexPediatricsCourseFragment;
import com.dratavio.yj.ui.fragment.index.IndexRecommendCourseFragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Desc:  管理首页标题fragment的适配器
 */

public class IndexCoursePagerAdapter extends FragmentPagerAdapter {

    /**
     * Public and replaceable: setIndexTitleBeans stores the caller's list as is, while updateData
     * copies the entries into a fresh CopyOnWriteArrayList.
     */
    public List<IndexTitleBean> indexTitleBeans;
    public final Context mContext;

    public IndexCoursePagerAdapter(FragmentManager fm, List<IndexTitleBean> mBottomList,
                                   Context context) {
        super(fm);
        this.indexTitleBeans = mBottomList;
        mContext = context;
    }

    /**
     * A null list and an empty list both give zero pages, so the pager shows nothing instead of
     * failing.
     */
    @Override
    public int getCount() {
        int len = 0;
        if (indexTitleBeans != null && !indexTitleBeans.isEmpty()) {
            len = indexTitleBeans.size();
        }
        return len;
    }

    public List<IndexTitleBean> getIndexTitleBeans() {
        return indexTitleBeans;
    }

    public void setIndexTitleBeans(List<IndexTitleBean> indexTitleBeans) {
        this.indexTitleBeans = indexTitleBeans;
    }

    /**
     * Reads the list with no null or range check, so it relies on the pager asking only for
     * positions below getCount.
     */
    public CharSequence getPageTitle(int position) {
        IndexTitleBean markTabBean = indexTitleBeans.get(position);
        return markTabBean.getTitle();
    }

    /**
     * 动态为当前界面的tablayout加载item视图
     */
    public View getTabView(int currentPosition) {

        // Each call inflates a new view with no parent, so the caller has to attach it to a tab
        // itself.
        IndexTitleBean markTabBean = indexTitleBeans.get(currentPosition);
        View tabView = LayoutInflater.from(mContext).inflate(R.layout.view_course_content_bottom, null);
        TextView textView = tabView.findViewById(R.id.tv_title);
        View indecator = tabView.findViewById(R.id.divider);
        textView.setText(markTabBean.getTitle());
        // Only the first tab is built in its selected look: 15sp orange text and a visible
        // indicator. Other tabs keep the layout's defaults.
        if (currentPosition == 0) {
            textView.setTextSize(15);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color_orange));
            indecator.setVisibility(View.VISIBLE);
        }

        // The width comes from the text view's layout params, not a measurement, because nothing
        // is laid out yet. A fixed 80px width in the layout gives an 80 / 2 = 40px indicator.
        ViewGroup.LayoutParams layoutParams = indecator.getLayoutParams();
        layoutParams.width = textView.getLayoutParams().width / 2;
        indecator.setLayoutParams(layoutParams);//设置指示器的尺寸

        return tabView;
    }


    /**
     * Only the title "推荐" maps to IndexRecommendCourseFragment. "全部", "儿科" and every other title
     * all get IndexPediatricsCourseFragment.
     */
    @Override
    public BaseFragement getItem(int position) {
        IndexTitleBean markTabBean = indexTitleBeans.get(position);
        Class clazz;
        if ("推荐".equals(markTabBean.getTitle())) {
            clazz = IndexRecommendCourseFragment.class;//推荐界面
        } else if ("全部".equals(markTabBean.getTitle())) {
            clazz = IndexPediatricsCourseFragment.class;//全部界面
        } else if ("儿科".equals(markTabBean.getTitle())) {
            clazz = IndexPediatricsCourseFragment.class;//儿科信息页
        } else {
            clazz = IndexPediatricsCourseFragment.class;//儿科信息页
        }
        try {
            // Reflection needs a public no-arg constructor. If it fails, the stack trace is
            // printed and getItem returns null.
            BaseFragement baseFragement = (BaseFragement) clazz.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("nativeView", markTabBean.getNativeView());
            // childID is passed only when goToType is non-blank too, so a child ID without a title
            // ID is dropped.
            if (!StringUtils.isBlank(markTabBean.getGoToType())) {
                bundle.putString("titleID", markTabBean.getGoToType());
                if (!StringUtils.isBlank(markTabBean.getChildID())) {
                    bundle.putString("childID", markTabBean.getChildID());
                }
            }

            // At most one child list is passed, as its toString text, checked in the order course,
            // information, column. For example, a bean with both course and column children passes
            // only childCourseTitle.
            if (markTabBean.getCourseChildBeans() != null
                    && !markTabBean.getCourseChildBeans().isEmpty()) {
                bundle.putString("childCourseTitle",
                        markTabBean.getCourseChildBeans().toString());
            } else if (markTabBean.getInfomationChildBeans() != null
                    && !markTabBean.getInfomationChildBeans().isEmpty()) {
                bundle.putString("childInfomationTitle",
                        markTabBean.getInfomationChildBeans().toString());
            } else if (markTabBean.getCourseColumnChildBeans() != null
                    && !markTabBean.getCourseColumnChildBeans().isEmpty()) {
                bundle.putString("childColumnTitle",
                        markTabBean.getCourseColumnChildBeans().toString());
            }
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
     * Left empty, so the base class's detach of off-screen fragments is skipped and created page
     * fragments stay attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Keeps its own copy instead of the caller's list, then notifies so the pager rereads the
     * count and titles.
     */
    public void updateData(List<IndexTitleBean> indexTitleBeanList) {
        indexTitleBeans = new CopyOnWriteArrayList<>();
        indexTitleBeans.addAll(indexTitleBeanList);
        notifyDataSetChanged();
    }

}
