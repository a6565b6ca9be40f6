/*
 * Shows a three-tab pager of gift records and keeps those lists current after the user returns
 * from sharing. Each tab is a GiveFriendsSubListFragment, and a "showPage" argument tells it which
 * list to show. onCreate binds the views and calls initView, which builds the fragments, binds
 * them to the TabLayout and ViewPager, and then styles the tabs through setTabView. On every
 * resume, shareResult checks DeviceDataShare for a pending course or VIP card gift ID, reports it
 * to the server, clears it and posts a PageChangeEvent. onEventMainThread answers such events by
 * reloading the first two tabs or by running shareResult again.
 */
package com.dratavio.yj.ui.activity.my;

import tabpager.TabPagerBinder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.AppManager;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.fragment.my.GiveFriendsListFragment;
import com.dratavio.yj.ui.fragment.my.GiveFriendsSubListFragment;
import com.dratavio.yj.util.UIUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyGiveFriendRecordListActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;

    public final String TAG = getClass().getSimpleName();

    /**
     * Tab titles in display order. setTabView walks this list by index, so its size must match the
     * number of tabs that TabPagerBinder creates.
     */
    public List<String> mTitle;
    /**
     * Fragments in the same order as mTitle. onEventMainThread casts entries 0 and 1 back to
     * GiveFriendsSubListFragment, so those positions must keep that type.
     */
    public List<Fragment> giveFragements;
    /**
     * Holder for whichever tab view was styled last. Each tab callback replaces it with a new
     * holder around that tab's custom view, so it carries no lasting state between calls.
     */
    public GiveFriendsListFragment.GiveTabTitleViewHolder giveTabTitleViewHolder;

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        mTitle = new ArrayList<>();
        mTitle.add("未赠出");
        mTitle.add("未领取");
        mTitle.add("已领取");

        giveFragements = new ArrayList<>();

        GiveFriendsSubListFragment notGiveFragment = new GiveFriendsSubListFragment();
        Bundle b = new Bundle();
        // The first tab gets showPage "0" plus the caller's "giveType" extra, and only this
        // fragment receives that extra. A missing extra is stored as null.
        b.putString("showPage", "0");
        b.putString("giveType", getIntent().getStringExtra("giveType"));
        notGiveFragment.setArguments(b);

        giveFragements.add(notGiveFragment);
        GiveFriendsSubListFragment notReceivedFragment = new GiveFriendsSubListFragment();
        Bundle b1 = new Bundle();
        // The second tab uses showPage "2" and the third uses "1", so list position and showPage
        // differ. onEventMainThread reloads position 1 with "2" to match.
        b1.putString("showPage", "2");
        notReceivedFragment.setArguments(b1);
        giveFragements.add(notReceivedFragment);
        GiveFriendsSubListFragment receivedFragment = new GiveFriendsSubListFragment();
        Bundle b2 = new Bundle();
        b2.putString("showPage", "1");
        receivedFragment.setArguments(b2);
        giveFragements.add(receivedFragment);

        UIUtils.setTabWidth(mTabLayout, 70);
        TabPagerBinder.bind(mTabLayout, mViewPager, giveFragements, mTitle, getSupportFragmentManager());
        // This must run after bind, because setTabView fetches each tab by index and getTabAt
        // returns null for a tab that has not been created.
        setTabView();
    }

    private void setTabView() {
        giveTabTitleViewHolder = null;
        for (int i = 0; i < mTitle.size(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_titleview);
            giveTabTitleViewHolder = new GiveFriendsListFragment.GiveTabTitleViewHolder(tabAt.getCustomView());
            giveTabTitleViewHolder.tvTabName.setText(mTitle.get(i));
            // Only the first tab gets the selected state and size 16 up front, matching the
            // pager's starting page. It is not made bold here, unlike a tab selected later.
            if (i == 0) {
                giveTabTitleViewHolder.tvTabName.setSelected(true);
                giveTabTitleViewHolder.tvTabName.setTextSize(16);
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection restyles the chosen tab (selected, size 16, bold) and moves the
                // pager to that tab's position. The null check skips both steps when the custom
                // view has no title text view.
                giveTabTitleViewHolder = new GiveFriendsListFragment.GiveTabTitleViewHolder(tab.getCustomView());
                if (giveTabTitleViewHolder.tvTabName != null) {
                    giveTabTitleViewHolder.tvTabName.setSelected(true);
                    giveTabTitleViewHolder.tvTabName.setTextSize(16);
                    giveTabTitleViewHolder.tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mViewPager.setCurrentItem(tab.getPosition());
                }
                // Reports the selection to the analytics SDK even when the title view was missing.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the selected style: not selected, normal weight, size 15.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the share library can complete the flow it
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Finishes an older instance of this activity that AppManager still tracks before this one
        // is set up, so an earlier copy does not stay underneath it.
        Activity activity = AppManager.getActivity(MyGiveFriendRecordListActivity.class);
        if (activity != null) {
            activity.finish();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_give_friends_list_layout);
        ParallaxHelper.getInstance().disableParallaxBack(this);
        // Views must be bound before initView, which uses ivLeft, mTabLayout and mViewPager.
        ButterKnife.bind(this);
        initView();

    }

    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        if (event instanceof PageChangeEvent) {
            PageChangeEvent pageChangeEvent = (PageChangeEvent) event;
            // A course gift result reloads the first two tabs with their showPage values "0" and
            // "2", and a VIP card result reloads them through loadVipCardData. The third tab is
            // left as it is in both cases.
            if (pageChangeEvent.getType() == PageChangeEvent.GIVE_COURSE_SUB_STATUS_PAGE) {
                ((GiveFriendsSubListFragment) giveFragements.get(0)).initData("0", false);
                ((GiveFriendsSubListFragment) giveFragements.get(1)).initData("2", false);

            } else if (pageChangeEvent.getType() == PageChangeEvent.GIVE_VIPCARD_SUB_STATUS_PAGE) {
                ((GiveFriendsSubListFragment) giveFragements.get(0)).loadVipCardData("0", false);
                ((GiveFriendsSubListFragment) giveFragements.get(1)).loadVipCardData("2", false);

            } else if (pageChangeEvent.getType() == PageChangeEvent.GIVE_FRIENDS_RESULT_SUB_STATUS_PAGE) {
                // A result event checks the pending IDs again, the same way onResume does.
                shareResult();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a pending gift ID stored in DeviceDataShare is reported
        // whenever this screen comes to the front.
        shareResult();
    }

    private void shareResult() {
        String giveCourseID = DeviceDataShare.getInstance().getGiveCourseID();
        String giveVIPCardID = DeviceDataShare.getInstance().getGiveVIPCardID();
        LogUtils.D(TAG, "onResume：giveCourseID:" + giveCourseID + "-----giveVIPCardID:" + giveVIPCardID);

        // A course ID takes priority. When both IDs are set, only the course is reported on this
        // call, and the VIP card waits for a later call made after the course ID has been cleared.
        if (!StringUtils.isBlank(giveCourseID)) {
            RequestUtils.getMyGiveRecordSuccess(giveCourseID, new OkHttpRequestListener() {
                @Override
                public void onResponse(Call call, BaseRespBean bean, String result) {
                    // The ID is cleared before posting so the next resume does not report it
                    // again. On failure the ID stays, so the next resume retries it.
                    DeviceDataShare.getInstance().setGiveCourseID("");
                    EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.GIVE_COURSE_SUB_STATUS_PAGE, new BaseBean()));
                }

                @Override
                public void onFail(Call call, Exception e) {
                }
            });
        } else if (!StringUtils.isBlank(giveVIPCardID)) {
            RequestUtils.getMyGiveVipCardRecordSuccess(giveVIPCardID, new OkHttpRequestListener() {
                @Override
                public void onResponse(Call call, BaseRespBean bean, String result) {
                    DeviceDataShare.getInstance().setGiveVIPCardID("");
                    EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.GIVE_VIPCARD_SUB_STATUS_PAGE, new BaseBean()));
                }

                @Override
                public void onFail(Call call, Exception e) {
                }
            });
        }
    }
}
