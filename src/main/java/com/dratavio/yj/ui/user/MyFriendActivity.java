/*
 * Hosts the three friend-list tabs (follow, fans, block) in a ViewPager with a sliding tab strip,
 * and is opened through show. getPagers builds the page descriptors in tab order,
 * BaseViewPagerFragmentAdapter is given them, and the tab layout is then bound to the pager. The
 * back image finishes the activity.
 */
package com.dratavio.yj.ui.user;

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
import com.dratavio.yj.widget.AppSlidingTabLayout;
import com.dratavio.yj.widget.BaseViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFriendActivity extends BaseActivity {

    /**
     * Starts the activity from the given Context. The Intent carries no extras.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, MyFriendActivity.class));
    }

    public ViewPager mViewPager;
    public AppSlidingTabLayout mTabLayout;
    public BaseViewPagerFragmentAdapter mAppViewPagerFragmentAdapter;

    /**
     * The order here sets the tab order: index 0 is follow, 1 is fans and 2 is block. Each page
     * uses its class's simple name as its tag and passes null as its last argument.
     */
    public List<BaseViewPagerFragmentAdapter.FragmentPageInfo> getPagers() {
        List<BaseViewPagerFragmentAdapter.FragmentPageInfo> pagers = new ArrayList<>();
        pagers.add(new BaseViewPagerFragmentAdapter.FragmentPageInfo("关注",
                FriendFollowFragment.class.getSimpleName(), FriendFollowFragment.class, null));
        pagers.add(new BaseViewPagerFragmentAdapter.FragmentPageInfo("粉丝",
                FriendFansFragment.class.getSimpleName(), FriendFansFragment.class, null));
        pagers.add(new BaseViewPagerFragmentAdapter.FragmentPageInfo("拉黑",
                FriendBlackFragment.class.getSimpleName(), FriendBlackFragment.class, null));
        return pagers;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfriend);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                // The click is reported to SensorsData after finish() is called, so tracking still
                // runs for the closing screen.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mViewPager = findViewById(R.id.viewpager2);
        mTabLayout = findViewById(R.id.toptablayout);
        mAppViewPagerFragmentAdapter = new BaseViewPagerFragmentAdapter(this, getSupportFragmentManager(), getPagers());
        mViewPager.setAdapter(mAppViewPagerFragmentAdapter);
        // With three pages, a limit of 2 keeps every tab's fragment attached from any position.
        // For example, on page 0 pages 1 and 2 stay alive, so their observers persist across tab
        // switches.
        mViewPager.setOffscreenPageLimit(2);
        // setViewPager comes after setAdapter, so the pager already holds its three pages when the
        // tab strip is bound.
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
