/*
 * Shows a screen with two tabs, each backed by its own fragment, and a back button that closes the
 * activity. onCreate inflates the layout, binds views through ButterKnife, then runs initView
 * before initData. initView builds parallel title and fragment lists and hands them, with the tab
 * layout and pager, to TabPagerBinder. Only after that does it call setTabView, which needs the
 * tabs that binding created. The shared giveTabTitleViewHolder field is overwritten on every tab
 * restyle, so it only holds the views of the most recently touched tab.
 */
package com.dratavio.yj.ui.activity.my;

import tabpager.TabPagerBinder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.fragment.my.MyAllActivitiesFragment;
import com.dratavio.yj.ui.fragment.my.MyTeeamFragment;
import com.dratavio.yj.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MakeTeeamActivity extends BaseActivity {
    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.vp)
    public ViewPager mViewPager;
    @BindView(R.id.container)
    public LinearLayout container;

    /**
     * Tab titles. Index i must match index i of giveFragements, because both lists go to
     * TabPagerBinder and setTabView reads titles by tab position.
     */
    public List<String> mTitle;
    public List<Fragment> giveFragements;

    /**
     * Scratch holder that is reassigned in every loop pass and every selection callback; nothing
     * reads an earlier value.
     */
    public GiveTabTitleViewHolder giveTabTitleViewHolder;


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // Titles are added in the same order as the fragments below, so position 0 is the team
        // fragment and position 1 is the all-activities fragment.
        mTitle = new ArrayList<>();
        mTitle.add("我的组队");
        mTitle.add("全部活动");
        ivTitleLeft.setVisibility(View.VISIBLE);
        giveFragements = new ArrayList<>();
        //我的组队
        Fragment myTeamFragment = new MyTeeamFragment();
        Bundle myTeamBundle = new Bundle();
        myTeamBundle.putString("collectionType", "video");
        myTeamBundle.putString("showPage","myTeam");
        // Each fragment gets its arguments before it is added to the list, so they are in place
        // before the pager receives it.
        myTeamFragment.setArguments(myTeamBundle);
        giveFragements.add(myTeamFragment);
        // 全部活动
        Fragment allTeamFragment = new MyAllActivitiesFragment();
        Bundle allActivitiesBundle = new Bundle();
        allActivitiesBundle.putString("collectionType", "series");
        allActivitiesBundle.putString("showPage","allActivity");
        allTeamFragment.setArguments(allActivitiesBundle);
        giveFragements.add(allTeamFragment);
        UIUtils.setTabWidth(mTabLayout, 50);
        TabPagerBinder.bind(mTabLayout, mViewPager, giveFragements, mTitle, getSupportFragmentManager());
        // Must run after bind. setTabView fetches tabs by index from mTabLayout, and getTabAt
        // returns null for an index with no tab, which would then fail on setCustomView.
        setTabView();
    }

    /**
     * Replaces each tab's default view with the item_note_and_worry_tab layout and writes its
     * title. Tab 0 is marked selected at 16sp to match the pager's first page. It then installs a
     * listener that restyles tabs as the selection changes.
     */
    private void setTabView() {
        giveTabTitleViewHolder = null;
        for (int i = 0; i < mTitle.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_note_and_worry_tab);
            giveTabTitleViewHolder = new GiveTabTitleViewHolder(tab.getCustomView());
            giveTabTitleViewHolder.tvTabName.setText(mTitle.get(i));
            if (i == 0) {
                giveTabTitleViewHolder.tvTabName.setSelected(true);
                giveTabTitleViewHolder.tvTabName.setTextSize(16);
            }
        }
        // A selected tab gets the selected state, 16sp and bold text, and the pager moves to its
        // position; an unselected tab returns to normal weight at 15sp. Both are skipped when the
        // custom view has no tv_tab_name, but the tracking call still runs.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                giveTabTitleViewHolder = new GiveTabTitleViewHolder(tab.getCustomView());
                // tvTabName stays null when the tab has no custom view, because the holder only
                // searches a non-null view.
                if (giveTabTitleViewHolder.tvTabName != null) {
                    giveTabTitleViewHolder.tvTabName.setSelected(true);
                    giveTabTitleViewHolder.tvTabName.setTextSize(16);
                    giveTabTitleViewHolder.tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mViewPager.setCurrentItem(tab.getPosition());
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                giveTabTitleViewHolder = new GiveTabTitleViewHolder(tab.getCustomView());
                if (giveTabTitleViewHolder.tvTabName != null) {
                    giveTabTitleViewHolder.tvTabName.setSelected(false);
                    giveTabTitleViewHolder.tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    giveTabTitleViewHolder.tvTabName.setTextSize(15);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    /**
     * Looks up a tab's title and indicator views. For a null view both fields stay null, which the
     * listener checks before use.
     */
    public static class GiveTabTitleViewHolder {

        public TextView tvTabName;

        public View viewTagIndicator;

        public GiveTabTitleViewHolder(View view) {
            if (view != null) {
                tvTabName = view.findViewById(R.id.tv_tab_name);
                viewTagIndicator = view.findViewById(R.id.view_tab_indicator);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which finds the bound ids in the
        // inflated layout. bind must come before initView, which uses ivTitleLeft and mTabLayout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_teeam);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Only the back image is wired to this handler, and it closes the screen.
     */
    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }
}
