/*
 * Hosts two tabbed child lists under the title "在听": a course list (MyCourseFragment) and a
 * headline list (MyInformationListFragment), bound to a ViewPager through TabPagerBinder. initView
 * fills the parallel title and fragment lists, binds them, then styles the tabs with custom views.
 * The selected tab gets 16 sp bold text and unselected tabs 15 sp normal text. Each time the host
 * resumes this fragment, every attached child list is asked to auto-refresh.
 */
package com.dratavio.yj.ui.fragment.my;

import tabpager.TabPagerBinder;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.fragment.course.MyCourseFragment;
import com.dratavio.yj.ui.fragment.infomation.MyInformationListFragment;
import com.dratavio.yj.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *我的 在听 列表
 **/
public class MyCollectListFragment extends BaseFragement{
    public final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_share)
    public ImageView ivRight;
    @BindView(R.id.iv_back)
    public ImageView ivLeft;
    @BindView(R.id.ti_li)
    public TabLayout mTabLayout;
    @BindView(R.id.vp_views)
    public ViewPager mViewPager;
    public String showPage = "me_look";
    public List<String> mTitle;
    public List<Fragment> giveFragements;
    /**
     * Points at the holder for whichever tab view was styled last. It is rebuilt from
     * tab.getCustomView() on each use, so it carries no state between calls.
     */
    public GiveFriendsListFragment.GiveTabTitleViewHolder giveTabTitleViewHolder;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Only children for which isAdded returns true are refreshed; the others are skipped.
     */
    @Override
    public void onResumeFragment(BaseActivity fragment) {
        if (giveFragements != null) {
            for (Fragment f : giveFragements) {
                if (f instanceof MyCourseFragment && f.isAdded()) {
                    MyCourseFragment friendsFragment = (MyCourseFragment) f;
                    friendsFragment.getRefreshLayout().autoRefresh();
                }
                if (f instanceof MyInformationListFragment && f.isAdded()) {
                    MyInformationListFragment friendsFragment = (MyInformationListFragment) f;
                    friendsFragment.getRefreshLayout().autoRefresh();
                }
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fgt_my_course_info_list_layout;
    }

    @Override
    public void initView(View view) {
        tvTitle.setText("在听");
        ivRight.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        // mTitle and giveFragements are parallel lists: index 0 is the course tab and index 1 the
        // headline tab, and both the binder and setTabView expect them to have the same size.
        mTitle = new ArrayList<>();
        mTitle.add("课程");
        mTitle.add("头条");
        giveFragements = new ArrayList<>();
        giveFragements.add(new MyCourseFragment());
        giveFragements.add(new MyInformationListFragment());
        UIUtils.setTabWidth(mTabLayout,70);
        TabPagerBinder.bind(mTabLayout, mViewPager, giveFragements, mTitle, getChildFragmentManager());
        // Must run after bind: getTabAt returns null for tabs that do not exist yet, and
        // setTabView dereferences each tab.
        setTabView();
    }
    /**
     * Gives each tab the my_give_tab_custom layout and its title. Only tab 0 starts selected at 16
     * sp; the other tabs keep the layout's text size until they are first unselected, when they
     * get 15 sp.
     */
    private void setTabView(){
        giveTabTitleViewHolder = null;
        for (int j = 0; j < mTitle.size(); j++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(j);
            tab.setCustomView(R.layout.my_give_tab_custom);
            giveTabTitleViewHolder = new GiveFriendsListFragment.GiveTabTitleViewHolder(tab.getCustomView());
            giveTabTitleViewHolder.tvTabName.setText(mTitle.get(j));
            if (j == 0) {
                giveTabTitleViewHolder.tvTabName.setSelected(true);
                giveTabTitleViewHolder.tvTabName.setTextSize(16.00f);
            }
        }
        // Only this listener sets the typeface, so the first tab starts at 16 sp but not bold
        // until a selection change styles it.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                @SensorsDataInstrumented
                public void onTabSelected(TabLayout.Tab tab) {
                        giveTabTitleViewHolder = new GiveFriendsListFragment.GiveTabTitleViewHolder(tab.getCustomView());
                        giveTabTitleViewHolder.tvTabName.setSelected(true);
                    giveTabTitleViewHolder.tvTabName.setTextSize(16.00f);
                    giveTabTitleViewHolder.tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Also moves the pager to the position of the selected tab.
                    mViewPager.setCurrentItem(tab.getPosition());
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    giveTabTitleViewHolder = new GiveFriendsListFragment.GiveTabTitleViewHolder(tab.getCustomView());
                    giveTabTitleViewHolder.tvTabName.setSelected(false);
                    giveTabTitleViewHolder.tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    giveTabTitleViewHolder.tvTabName.setTextSize(15);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
    }
}
