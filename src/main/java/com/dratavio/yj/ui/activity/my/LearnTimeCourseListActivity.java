/*
 * Shows learning-time course lists as tab pages. onCreate sets the layout, then runs initView and
 * initData in that order. initView makes two tab titles and one LearnTimeCourseFragment whose
 * arguments carry showPage "courseList". It binds the tabs, pager, fragments and titles through
 * TabPagerBinder, then hides the tab strip. setTabView gives each tab a custom label view, marks
 * the first one selected, and adds a listener that restyles tabs and moves the pager when the
 * selection changes. The left title icon closes the screen.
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
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.fragment.my.LearnTimeCourseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @describe 学习时长课程列表,
 */

public class LearnTimeCourseListActivity extends BaseActivity {


    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.container)
    public LinearLayout container;

    /**
     * Tab titles in order; initView fills this with two entries.
     */
    public List<String> mTitle;
    public List<Fragment> giveFragements;
    /**
     * Reassigned on every tab event, so it only refers to the holder of the tab most recently
     * handled.
     */
    public GiveTabTitleViewHolder giveTabTitleViewHolder;//标题tab


    private void setTabView() {
        // 设置已经选择Tab布局
        giveTabTitleViewHolder = null;
        // getTabAt must return a tab for each title index, or tab.setCustomView throws
        // NullPointerException. This means the tabs must exist before setTabView runs.
        for (int i = 0; i < mTitle.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.mine_tab_item_layout);
            giveTabTitleViewHolder = new GiveTabTitleViewHolder(tab.getCustomView());
            giveTabTitleViewHolder.tvTabName.setText(mTitle.get(i));
            // Only index 0 starts in the selected state at size 16. The other tabs keep the size
            // from the item layout.
            if (i == 0) {
                giveTabTitleViewHolder.tvTabName.setSelected(true);
                giveTabTitleViewHolder.tvTabName.setTextSize(16);
            }
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without a custom view gives a holder whose tvTabName is null, so both the
                // styling and the pager change are skipped. A selected tab becomes bold at 16, and
                // an unselected one goes back to normal at 15.
                giveTabTitleViewHolder = new GiveTabTitleViewHolder(tab.getCustomView());
                if (giveTabTitleViewHolder.tvTabName != null) {
                    giveTabTitleViewHolder.tvTabName.setSelected(true);
                    giveTabTitleViewHolder.tvTabName.setTextSize(16);
                    giveTabTitleViewHolder.tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mViewPager.setCurrentItem(tab.getPosition());
                }
                // Selection is reported to the analytics helper even when the tab had no label
                // view.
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


    @Override
    public void initView() {
        super.initView();
        getIntent().getStringExtra("showType");
        mTitle = new ArrayList<String>();
        mTitle.add("课程");
        mTitle.add("剧集");
        ivTitleLeft.setVisibility(View.VISIBLE);
        // Holds the pages in tab order. Only one fragment is added here.
        giveFragements = new CopyOnWriteArrayList<>();
        Fragment fragment = new LearnTimeCourseFragment();
        Bundle bundle = new Bundle();
        // The showPage argument tells LearnTimeCourseFragment which list to show.
        bundle.putString("showPage", "courseList");
        fragment.setArguments(bundle);
        giveFragements.add(fragment);
        TabPagerBinder.bind(mTabLayout, mViewPager, giveFragements, mTitle, getSupportFragmentManager());
        // INVISIBLE hides the tab strip but still keeps its space in the layout.
        mTabLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_time_course_list);
        initView();
        initData();
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left://返回
                finish();
                break;
        }
    }

    /**
     * Holds the label and indicator views found inside one tab's custom view.
     */
    public static class GiveTabTitleViewHolder {
        public View viewTagIndicator;
        public TextView tvTabName;

        /**
         * A null view leaves both fields null, so callers have to check tvTabName before using it.
         */
        public GiveTabTitleViewHolder(View view) {
            if (view != null) {
                tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);
                viewTagIndicator = view.findViewById(R.id.view_tag_indicator);
            }
        }
    }
}
