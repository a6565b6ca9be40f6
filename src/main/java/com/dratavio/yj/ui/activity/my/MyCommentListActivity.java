/*
 * Shows the user's comments on one screen with two tabs, column comments and course comments, each
 * backed by its own list fragment. onCreate inflates the layout, binds the views with Butter Knife
 * and calls initView. initView builds the title list and the fragment list in the same order,
 * hands both to the tab binder and then styles the tabs. A tab selection listener keeps the pager
 * on the chosen tab's position and restyles the tab labels.
 */
package com.dratavio.yj.ui.activity.my;

import tabpager.TabPagerBinder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.fragment.my.GiveFriendsListFragment;
import com.dratavio.yj.ui.fragment.my.MyCommentListFragment;
import com.dratavio.yj.ui.fragment.my.MySectionCommentListFragment;
import com.dratavio.yj.ui.widget.viewpager.CustomerSlideViewPager;
import com.dratavio.yj.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/***
class: MyCommentListActivity.class
describe: 我的评论
extends: BaseActivity
***/

public class MyCommentListActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.mViewPager)
    public CustomerSlideViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    /**
     * Scratch holder shared by setTabView and both listener callbacks; it always wraps the custom
     * view of whichever tab was handled last.
     */
    public GiveFriendsListFragment.GiveTabTitleViewHolder giveTabTitleViewHolder;
    /**
     * Tab labels; index i labels the fragment at index i of myCommentFragmentList, so both lists
     * must be filled in the same order.
     */
    public List<String> mTitle;
    public List<Fragment> myCommentFragmentList;
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Gives every tab the shared custom layout and its title, and marks tab 0 selected at size 16;
     * bold is applied only later, by onTabSelected. Needs mTabLayout to already hold one tab per
     * title, since getTabAt returns null past the last tab and setCustomView would then throw.
     */
    private void setTabView() {
        giveTabTitleViewHolder = null;
        for (int i = 0; i < mTitle.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_give_friends_list_tab);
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
                // A selected label gets size 16 and bold. The pager only follows the tab when the
                // custom view holds a label, so a tab without one leaves the page unchanged.
                giveTabTitleViewHolder = new GiveFriendsListFragment.GiveTabTitleViewHolder(tab.getCustomView());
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
                // The tab being left drops back to size 15 and normal weight, undoing
                // onTabSelected.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment_list);
        // Turns off the parallax swipe-back for this screen. ButterKnife.bind must follow
        // setContentView and come before initView, which reads the bound views.
        ParallaxHelper.getInstance().disableParallaxBack(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText("我的评论");
        ivRight.setVisibility(View.GONE);

        mViewPager.setSlide(false);
        mTitle = new ArrayList<>();
        mTitle.add("专栏评论");
        mTitle.add("课程评论");
        myCommentFragmentList = new ArrayList<>();

        // Each fragment gets a showPage argument matching its tab index: "0" for the column
        // comment list and "1" for the course comment list.
        Fragment fragment = new MyCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("showPage", "0");
        fragment.setArguments(bundle);
        myCommentFragmentList.add(fragment);

        fragment = new MySectionCommentListFragment();
        bundle = new Bundle();
        bundle.putString("showPage", "1");
        fragment.setArguments(bundle);
        myCommentFragmentList.add(fragment);
        UIUtils.setTabWidth(mTabLayout, 70);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs recreates
        // neither list.
        mViewPager.setOffscreenPageLimit(2);
        TabPagerBinder.bind(mTabLayout, mViewPager, myCommentFragmentList, mTitle, getSupportFragmentManager());
        // Runs after the binder so that the tabs it styles already exist.
        setTabView();
    }

    /**
     * Empty subscriber: info change events are received but change nothing on this screen.
     */
    @Subscribe
    @Override
    public void onEventMainThread(InfoChangeEvent event) {
    }

    /**
     * The left icon acts as the back button; a tap on it finishes the activity.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
