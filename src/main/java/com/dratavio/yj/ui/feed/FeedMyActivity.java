/*
 * Shows the user's own feed areas as three swipeable tabs, for posts, collected posts and
 * comments, in one ViewPager linked to a sliding tab strip. getPagers builds the page list, and
 * onCreate hands it to the fragment adapter, then binds the pager to the tabs.
 */
package com.dratavio.yj.ui.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.feed.fragment.FeedCollectFragment;
import com.dratavio.yj.ui.feed.fragment.FeedMyCommentFragment;
import com.dratavio.yj.ui.feed.fragment.FeedMyListFragment;
import com.dratavio.yj.widget.AppSlidingTabLayout;
import com.dratavio.yj.widget.BaseViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的圈子
 */

public class FeedMyActivity extends BaseActivity {

    public ViewPager mViewPager;
    public AppSlidingTabLayout mTabLayout;
    public BaseViewPagerFragmentAdapter mAppViewPagerFragmentAdapter;

    public static void show(Context context) {
        Intent intent = new Intent(context, FeedMyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each entry gives the tab title, the fragment's simple class name as its tag, the fragment
     * class and no arguments. The list order is the tab order.
     */
    public List<BaseViewPagerFragmentAdapter.FragmentPageInfo> getPagers() {
        List<BaseViewPagerFragmentAdapter.FragmentPageInfo> list = new ArrayList<>();
        list.add(new BaseViewPagerFragmentAdapter.FragmentPageInfo("帖子", FeedMyListFragment.class.getSimpleName(), FeedMyListFragment.class,null));
        list.add(new BaseViewPagerFragmentAdapter.FragmentPageInfo("收藏", FeedCollectFragment.class.getSimpleName(), FeedCollectFragment.class,null));
        list.add(new BaseViewPagerFragmentAdapter.FragmentPageInfo("评论", FeedMyCommentFragment.class.getSimpleName(),FeedMyCommentFragment.class,null));
        return list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_my);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mViewPager = findViewById(R.id.view_pager);
        mTabLayout = findViewById(R.id.tab_layout);
        mAppViewPagerFragmentAdapter = new BaseViewPagerFragmentAdapter(FeedMyActivity.this, getSupportFragmentManager(),getPagers());
        mViewPager.setAdapter(mAppViewPagerFragmentAdapter);
        // With three pages, a limit of 2 keeps all three fragments alive, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        // The pager must have its adapter before setViewPager, since the tab strip builds its tabs
        // from the adapter's pages.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(new AppSlidingTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }
}
