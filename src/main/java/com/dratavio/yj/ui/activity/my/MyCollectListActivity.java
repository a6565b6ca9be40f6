/*
 * Shows a two-tab screen, courses first and information second, where each tab is an
 * OnlyCourseInfomationListFragment whose arguments set the collectionType to list and the showPage
 * the screen was opened for. onCreate inflates the layout and binds the views, then calls initView
 * to build the titles, fragments and custom tab views, and finally binds to MusicService.
 * onDestroy cancels notifications through BaseLibActivity's shared manager and unbinds only if the
 * bind in onCreate returned true. The service connection copies the bound service into the static
 * BaseLibActivity.mBindService and keeps musicService and mBound in step with connect and
 * disconnect.
 */
package com.dratavio.yj.ui.activity.my;

import tabpager.TabPagerBinder;
import com.telvanex.BaseLibActivity;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.fragment.course.OnlyCourseInfomationListFragment;
import com.dratavio.yj.ui.fragment.my.GiveFriendsListFragment;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 我的收藏
 */
public class MyCollectListActivity extends BaseActivity {

    public final String TAG = this.getClass().getSimpleName();


    @BindView(2131296963)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    @BindView(R.id.ll_onlycourse_info)
    public LinearLayout llOnlyCourseInfo;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.tabFindLayout)
    public TabLayout mTabLayout;
    public List<String> list = new ArrayList<>();
    public List<String> mTitle;//标题
    public List<Fragment> giveFragements;//Fragment
    public GiveFriendsListFragment.GiveTabTitleViewHolder giveTabTitleViewHolder;
    public OnlyCourseInfomationListFragment onlyCourseListFragment,onlyInfomationListFragment;
    public BaseFragement mContent;
    public String collectionType = "video";//collectionType(video:课程 info:资讯)
    public String showPage = "collection";//页面来源（collection：收藏）

    @Override
    public void initView() {
        onlyCourseListFragment = new OnlyCourseInfomationListFragment();
        onlyInfomationListFragment = new OnlyCourseInfomationListFragment();
        mContent = onlyInfomationListFragment;
        Intent intent = getIntent();
        if (intent == null) {
            showPage = "collection";
        } else {
            // If the extra is absent, getStringExtra returns null, and that null is what both
            // fragments receive as showPage.
            showPage = intent.getStringExtra("showPage");
        }
        // Only the exact value "collection" gives 我的收藏; any other value, null included, gives
        // 我的浏览.
        String title = "collection".equals(showPage) ? "我的收藏" : "我的浏览";
        tvTitle.setText(title);
        ivRight.setVisibility(View.GONE);
        mTitle = new ArrayList<>();
        // The order of mTitle must match the order of giveFragements, because TabPagerBinder
        // receives both lists and setTabView reads titles by tab index.
        mTitle.add("课程");
        mTitle.add(getResources().getString(R.string.discover_information_label));
        giveFragements = new ArrayList<>();
        // These locals shadow the fields of the same name, and the pager gets the locals: tab 0
        // lists collectionType video and tab 1 lists info, each carrying the same showPage.
        OnlyCourseInfomationListFragment onlyCourseInfomationListFragment = new OnlyCourseInfomationListFragment();
        Bundle argumentsV = new Bundle();
        argumentsV.putString("collectionType", "video");
        argumentsV.putString("showPage", showPage);
        onlyCourseInfomationListFragment.setArguments(argumentsV);
        giveFragements.add(onlyCourseInfomationListFragment);
        OnlyCourseInfomationListFragment onlyInfomationListFragment = new OnlyCourseInfomationListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("collectionType", "info");
        arguments.putString("showPage", showPage);
        onlyInfomationListFragment.setArguments(arguments);
        giveFragements.add(onlyInfomationListFragment);
        UIUtils.setTabWidth(mTabLayout, 70);
        // setTabView runs after this call and calls getTabAt(i) for every title, so a tab must
        // exist for each one by then.
        TabPagerBinder.bind(mTabLayout, mViewPager, giveFragements, mTitle, getSupportFragmentManager());
        setTabView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlycourse_infomation);
        // ButterKnife.bind fills the @BindView fields, so initView, which uses them, must come
        // after it.
        ButterKnife.bind(this);
        initView();
        Intent bindInte = new Intent(this, MusicService.class);
        // The return value of bindService is kept in mBindRequested, which decides whether
        // onDestroy unbinds; BIND_AUTO_CREATE starts the service if it is not already running.
        mBindRequested = bindService(bindInte, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 设置tab布局
     */
    private void setTabView() {
        giveTabTitleViewHolder = null;
        // Each tab gets the item_tab_give_title layout with its title. Only tab 0 starts selected,
        // at 16sp, and the other tabs keep the text size from the layout.
        for (int i = 0; i < mTitle.size(); i++) {
            TabLayout.Tab currentTab = mTabLayout.getTabAt(i);
            currentTab.setCustomView(R.layout.item_tab_give_title);
            giveTabTitleViewHolder = new GiveFriendsListFragment.GiveTabTitleViewHolder(currentTab.getCustomView());
            giveTabTitleViewHolder.tvTabName.setText(mTitle.get(i));
            if (i == 0) {
                giveTabTitleViewHolder.tvTabName.setSelected(true);
                giveTabTitleViewHolder.tvTabName.setTextSize(16);
            }
        }
        // The listener restyles only the tabs that change: the newly selected one becomes
        // selected, bold and 16sp, and the one left behind returns to normal weight at 15sp.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                giveTabTitleViewHolder = new GiveFriendsListFragment.GiveTabTitleViewHolder(tab.getCustomView());
                giveTabTitleViewHolder.tvTabName.setSelected(true);
                giveTabTitleViewHolder.tvTabName.setTextSize(16);
                giveTabTitleViewHolder.tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Selecting a tab moves the pager to the same position, so tab taps drive page
                // changes.
                mViewPager.setCurrentItem(tab.getPosition());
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is read from a static field on BaseLibActivity; when it is set, all
        // notifications the app has posted are cancelled as this screen is destroyed.
        NotificationManager notificationManager = BaseLibActivity.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        Intent intent = new Intent(this, MusicService.class);
        // unbindService throws for a connection that is not bound, so it is called only while
        // the binding made in onCreate is still held.
        excuteUnbindService();
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }


    /**
     * 与后台音乐服务交互
     */
    public MusicService musicService;
    /**
     * mBound is true only between onServiceConnected and either onServiceDisconnected or the
     * unbind.
     */
    public boolean mBound;
    private boolean mBindRequested;
    public ServiceConnection serviceConnection = new musicServiceConnection();

    private class musicServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.w(TAG, "in MyServiceConnection onServiceConnected");
            // The binder is cast to MusicService.LocalBinder, so the service must return that
            // type. musicService is set only when the object it yields is a MusicService.
            mBinder = (MusicService.LocalBinder) service;
            BaseLibActivity.mBindService = mBinder.getService();
            if (mBindService instanceof MusicService) {
                musicService = (MusicService) mBindService;
            }
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.w(TAG, "in MyServiceConnection onServiceDisconnected");
            // On disconnect, the static field and mBound are cleared, but musicService keeps its
            // last value.
            BaseLibActivity.mBindService = null;
            mBound = false;
        }
    }

    /**
     * unbind service
     */
    private void excuteUnbindService() {
        // The flag is cleared after unbinding, so a second call does nothing.
        if (mBindRequested) {
            unbindService(serviceConnection);
            mBindRequested = false;
            mBound = false;
        }
    }


}
