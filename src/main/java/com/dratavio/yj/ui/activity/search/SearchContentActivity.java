/*
 * Shows search results for a keyword from the intent in two tabs, each an
 * OnlyCourseInfomationListFragment given pageType 0 or 1 and the keyword. Pressing the keyboard's
 * search action reloads both attached fragments with the trimmed text. setSearchEmpty and
 * setInfoEmpty record whether each list came back empty, and they jump to the second tab when the
 * first is empty but the second is not. For its whole life the screen holds a binding to
 * MusicService and publishes the service in BaseLibActivity.mBindService; onDestroy clears
 * notifications and unbinds.
 */
package com.dratavio.yj.ui.activity.search;

import tabpager.TabPagerBinder;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.BaseLibActivity;
import com.telvanex.widget.audio.BaseMusicService;
import com.telvanex.widget.recycleview.OnLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.fragment.course.OnlyCourseInfomationListFragment;
import com.dratavio.yj.ui.fragment.my.GiveFriendsListFragment;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.util.UIUtils;
import com.dratavio.yj.utils.AppSystemHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchContentActivity extends BaseActivity implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ivSearchLeft)
    public ImageView ivLeft;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.llOnlyCourseInfo)
    public LinearLayout llOnlyCourseInfo;
    @BindView(R.id.mSearchKey)
    public EditText mSearchKey;
    @BindView(R.id.mSearch)
    public TextView mSearch;
    @BindView(R.id.mSearchLayout)
    public LinearLayout mSearchLayout;
    @BindView(R.id.rlCommonTitle)
    public RelativeLayout mCommentTitle;
    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    /**
     * Tab titles, in the same index order as giveFragements.
     */
    public List<String> mTitle;
    public List<Fragment> giveFragements;
    /**
     * Reassigned for every tab touched, so it holds the view holder of the tab styled most
     * recently, not of a fixed tab.
     */
    public GiveFriendsListFragment.GiveTabTitleViewHolder giveTabTitleViewHolder;
    public String searchKeyword;

    public OnlyCourseInfomationListFragment onlyCourseListFragment;
    public OnlyCourseInfomationListFragment onlyInfomationListFragment;
    public int searchType;
    /**
     * 1:搜索没有内容,
     * 0:搜索有内容
     * -1:默认
     */
    public int isSearchEmpty = -1;
    /**
     * Uses the same -1/0/1 scheme as isSearchEmpty, for the second list.
     */
    public int isInfoEmpty = -1;


    public MusicService musicService;
    /**
     * True only between onServiceConnected and a disconnect or unbind.
     */
    public boolean mBound;
    /**
     * Holds whatever bindService returned; excuteUnbindService unbinds only when it is true and
     * then clears it, so a second call does nothing.
     */
    private boolean mBindRequested;
    /**
     * The same connection object is passed to bindService and unbindService, as unbinding
     * requires.
     */
    public ServiceConnection serviceConnection = new musicServiceConnection();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_content);
        // Views are bound before initView, which reads them right away.
        ButterKnife.bind(this);
        initView();

        //开启服务
        Intent intent = new Intent(this, MusicService.class);
        // Paired with excuteUnbindService() in onDestroy, which is guarded by mBindRequested.
        mBindRequested = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initView() {
        tvTitle.setText("专栏");
        searchKeyword = getIntent().getStringExtra("searchKeyword");

        // A missing keyword leaves the box empty but still goes to both fragments as null.
        if (!TextUtils.isEmpty(searchKeyword)) {
            mSearchKey.setText(searchKeyword);
        }
        mSearchLayout.setVisibility(View.VISIBLE);
        mCommentTitle.setVisibility(View.GONE);
        mTitle = new ArrayList<>();
        mTitle.add("专栏");
        mTitle.add(getResources().getString(R.string.only_infomation));
        giveFragements = new ArrayList<>();

        onlyCourseListFragment = new OnlyCourseInfomationListFragment();
        Bundle bundle = new Bundle();
        // pageType 0 goes with tab 0 and 1 with tab 1; the same numbers go to initData again on a
        // new search.
        bundle.putInt("pageType", 0);
        bundle.putString("keyword", searchKeyword);

        onlyCourseListFragment.setArguments(bundle);
        giveFragements.add(onlyCourseListFragment);

        onlyInfomationListFragment = new OnlyCourseInfomationListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("pageType", 1);
        bundle1.putString("keyword", searchKeyword);

        onlyInfomationListFragment.setArguments(bundle1);
        giveFragements.add(onlyInfomationListFragment);
        // setTabView must run after TabPagerBinder.bind, since it reads the tabs that bind
        // created.
        UIUtils.setTabWidth(mTabLayout, 70);
        TabPagerBinder.bind(mTabLayout, mViewPager, giveFragements, mTitle, getSupportFragmentManager());
        setTabView();

        mSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Both lists reload with the trimmed text; a fragment not yet added is skipped
                    // and keeps its old results.
                    String trim = mSearchKey.getText().toString().trim();
                    if (onlyCourseListFragment != null && onlyCourseListFragment.isAdded()){
                        onlyCourseListFragment.initData(trim, 0, "", false);
                    }
                    if (onlyInfomationListFragment != null && onlyInfomationListFragment.isAdded()){
                        onlyInfomationListFragment.initData(trim, 1, "", false);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    private void setTabView() {
        giveTabTitleViewHolder = null;
        // Each tab gets the custom title layout; only tab 0 starts selected at size 16, and since
        // only the listener sets bold, tab 0 begins at normal weight.
        for (int i = 0; i < mTitle.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.layout_give_tab_title);
            giveTabTitleViewHolder = new GiveFriendsListFragment.GiveTabTitleViewHolder(tab.getCustomView());
            giveTabTitleViewHolder.tvTabName.setText(mTitle.get(i));
            if (i == 0) {
                giveTabTitleViewHolder.tvTabName.setSelected(true);
                giveTabTitleViewHolder.tvTabName.setTextSize(16);
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Builds a fresh holder over the tab's existing custom view; selection marks it,
                // sets 16 bold and moves the pager to the tab's index.
                giveTabTitleViewHolder = new GiveFriendsListFragment.GiveTabTitleViewHolder(tab.getCustomView());
                if (giveTabTitleViewHolder.tvTabName != null) {
                    giveTabTitleViewHolder.tvTabName.setSelected(true);
                    giveTabTitleViewHolder.tvTabName.setTextSize(16);
                    giveTabTitleViewHolder.tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mViewPager.setCurrentItem(tab.getPosition());
                }
                // Reports the tab selection to the analytics SDK after the styling.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselection undoes the styling back to size 15, normal weight.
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
    public void finish() {
        // Every exit path here goes through finish, so the keyboard is hidden before closing.
        AppSystemHelper.hideSoftKeyboard(SearchContentActivity.this);
        super.finish();
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.mSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
            // The mSearch button closes the screen just as the back icon does.
            case R.id.mSearch:
                finish();
                break;
            case R.id.ivRight:
                // Opens SearchCourseMsgActivity on top and leaves this screen on the stack.
                Intent intent = new Intent(activity, SearchCourseMsgActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Tab 1 is selected only when the first list reports empty (1) and the second non-empty (0),
     * in either call order: setSearchEmpty(1) while isInfoEmpty is still -1 does nothing, and a
     * later setInfoEmpty(0) then switches.
     */
    public void setSearchEmpty(int isEmpty) {
        isSearchEmpty = isEmpty;
        if (isSearchEmpty == 1 && isInfoEmpty == 0) {
            mTabLayout.getTabAt(1).select();
        }
    }

    public void setInfoEmpty(int isInfoEmpty) {
        this.isInfoEmpty = isInfoEmpty;
        if (isSearchEmpty == 1 && this.isInfoEmpty == 0) {
            mTabLayout.getTabAt(1).select();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Notifications are cleared through the shared manager held in BaseLibActivity, if one was
        // set.
        NotificationManager notificationManager = BaseLibActivity.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancelAll();//销毁通知栏
        }
        Intent musicServiceIntent = new Intent(this, MusicService.class);
        // Unbinds only if the bind in onCreate succeeded.
        excuteUnbindService();
    }

    private class musicServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Log.w(TAG, "in MyServiceConnection onServiceConnected");
            // The binder is cast to MusicService.LocalBinder, so this connection fits only that
            // service's binder.
            mBinder = (MusicService.LocalBinder) service;
            // Stored in a static so other screens reach the same service; musicService is set only
            // when that service is a MusicService.
            BaseLibActivity.mBindService = mBinder.getService();
            BaseMusicService bindService = BaseLibActivity.mBindService;
            if (bindService instanceof MusicService) {
                musicService = (MusicService) bindService;
            }

            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.w(TAG, "in MyServiceConnection onServiceDisconnected");

            // The binding stays registered, so excuteUnbindService still unbinds later.
            BaseLibActivity.mBindService = null;
            mBound = false;
        }
    }

    private void excuteUnbindService() {
        // The flag stops a second unbind, or one without a registered bind, either of which makes
        // unbindService throw.
        if (mBindRequested) {
            unbindService(serviceConnection);
            mBindRequested = false;
            mBound = false;
        }
    }
}
