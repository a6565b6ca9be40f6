/*
 * Shows a course detail screen with a collapsing header, an intro/contents tab pager, and a bottom
 * bar for buying, collecting, commenting and downloading. onCreate reads the course and subject
 * IDs and list positions from the launching Intent and finishes at once if the course ID is blank.
 * Otherwise it binds views, shows a progress dialog, starts initData and then runs initView, which
 * attaches the tab and app bar listeners. Each initData response rewrites shared fields (price
 * text, is_buy, operation, share URLs, videoPlayList) that the click handler reads later, and
 * builds the tabs on the first response only. Payment-result and page-refresh events rerun
 * initData.
 */
package com.dratavio.yj.ui.activity.course;

import tabpager.TabPagerBinder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.AppBarStateChangeListener;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StatusBarUtil;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.UMShareAPI;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CouponListRespBean;
import com.dratavio.yj.bean.respbean.CourseDescriptionListRespBean;
import com.dratavio.yj.bean.respbean.CoursePlayListInfoBean;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.alertdialog.CouponListSheetDiaLogActivity;
import com.dratavio.yj.ui.activity.alertdialog.CourseBuySheetDiaLogActivity;
import com.dratavio.yj.ui.activity.alertdialog.CoursePlayListForDownloadSheetDiaLogActivity;
import com.dratavio.yj.ui.activity.alertdialog.NewGiveFriendsSheetDiaLogActivity;
import com.dratavio.yj.ui.activity.my.FeedBackActivity;
import com.dratavio.yj.ui.activity.my.LearnTimeWebViewActivity;
import com.dratavio.yj.ui.activity.share.SharePosterActivity;
import com.dratavio.yj.ui.activity.vip.VipBuyActivity;
import com.dratavio.yj.ui.fragment.NoScrollWebViewFragment;
import com.dratavio.yj.ui.fragment.description.CourseVideoMediaListFragment;
import com.dratavio.yj.ui.fragment.my.GiveFriendsListFragment;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ImageLoaderUtils;
import com.dratavio.yj.util.PermissionCheckUtils;
import com.dratavio.yj.util.StringsUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: AppBarLayout 方式实现 Toolbar渐变动画。
 */
public class CoordinatorCourseDescriptionActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.rl_course_title)
    public RelativeLayout rlCourseTitle;
    @BindView(R.id.appbar_course_title)
    public AppBarLayout appbarCourseTitle;
    @BindView(R.id.view_splite)
    public View viewSplit;
    @BindView(R.id.iv_buy_money)
    public ImageView ivBuyMoney;
    @BindView(R.id.iv_special_title_img)
    public ImageView ivSpecialTitleImg;
    @BindView(R.id.tv_course_title)
    public TextView tvCourseTitle;
    @BindView(R.id.tv_course_desc)
    public TextView tvCourseDesc;
    @BindView(R.id.tv_course_count)
    public TextView tvCourseCount;
    @BindView(R.id.tv_read_count)
    public TextView tvReadCount;
    @BindView(R.id.tv_course_price)
    public TextView tvCoursePrice;
    @BindView(R.id.tv_reduce)
    public TextView tvReduce;
    @BindView(R.id.rl_coupon)
    public RelativeLayout rlCoupon;
    @BindView(R.id.iv_course_collection)
    public ImageView ivCourseCollection;
    /**
     * Bound to R.id.iv_g3, which is also the id routed to the give-friends sheet in onViewClicked.
     */
    @BindView(R.id.iv_g3)
    public ImageView ivGiveFriends;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tv_description_comment)
    public TextView tvDescriptionComment;
    @BindView(R.id.ll_download)
    public LinearLayout mLlDownload;

    @BindView(R.id.tv_buy_tip)
    public TextView tvBuyTip;
    @BindView(R.id.ll_description_buy)
    public LinearLayout llDescriptionBuy;
    @BindView(R.id.rl_course_bottom)
    public RelativeLayout rlCourseBottom;
    @BindView(R.id.rl_tablayout_course_title)
    public RelativeLayout rlTabLayoutCourseTitle;
    @BindView(R.id.view_appbar_title)
    public View viewAppbarTitle;
    @BindView(R.id.tv_vip_and_time)
    public TextView tvVipAndTime;
    /**
     * ViewPager
     */
    public List<String> mTitle;
    /**
     * Fragments for the pager, kept index-aligned with mTitle: index 0 is the intro web page and
     * index 1 is the section list.
     */
    public List<Fragment> courseDetails;

    public int titlePosition;
    /**
     * 课程轮播图属性变量。
     */
    public List<IndexTitleBanner.IndexTitleBean> titleBeans;


    /**
     * Unrounded cover image height in pixels, computed in initView as device width / 1.34.
     */
    public float newBitMapHeight;
    public Bitmap courseTitleBitmap;

    /**
     * Non-null once initTabView has run; initData checks this to build the tabs only on the first
     * successful response.
     */
    public NoScrollWebViewFragment webViewFragment;

    //课程简介、课程名称
    public String courseDesc;
    public String courseName;

    /**
     * 从我的课堂点击进来的类型
     */
    public String courseType;

    public String showType;

    public String subjectID;
    public String courseID;
    public String courseDoctorImgUrl;
    /**
     * 优惠卷.
     */
    public List<CouponListRespBean.DataBean> couponListData;


    /**
     * Defaults to -1 when the Intent lacks it; sent back unchanged, with formListParentPos, in the
     * ListDateChangeEvent posted after each successful load.
     */
    public int formListPos;
    public int formListParentPos;

    public CourseVideoMediaListFragment courseVideoMediaListFragment;
    /**
     * 分享url
     */
    public String shareUrl;

    public String otherShareUrl;


    /**
     * Purchase flag from the last response: 1 unlocks batch download and the learned-hours text,
     * and 0 hides the comment button.
     */
    public int is_buy;

    /**
     * Next collect action to send: "sc" collects and "qx" cancels. initData sets it from
     * is_collect, and the collect click flips it only on an exact success message.
     */
    public String operation = "sc";
    /**
     * Replaced by a CopyOnWriteArrayList on each load and passed to the download sheet through a
     * Serializable cast, so its elements must be serializable too.
     */
    public List<BaseBean> videoPlayList = new ArrayList<>();
    public String shareImgUrl;
    /**
     * True when the response carries a non-empty original invite cover; forwarded as "cover_set"
     * to the poster screen.
     */
    public boolean mIsInviteCoverSet = false;
    /**
     * Scratch holder shared by the tab listeners, editTabLayoutHeight and setTabView. After
     * editTabLayoutHeight(i) it wraps tab i's custom view, and setTabView depends on that.
     */
    public GiveFriendsListFragment.GiveTabTitleViewHolder giveTabTitleViewHolder;
    public int parentPos;

    /**
     * Must run after ButterKnife.bind, because both listeners use bound views; initView calls it
     * last.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initListener() {
        //tablayout监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    if (!isFree()) {
                        ivGiveFriends.setVisibility(View.GONE);
                    } else {
                        ivGiveFriends.setVisibility(View.GONE);
                    }
                } else {
                    ivGiveFriends.setVisibility(View.GONE);
                }
                // Tabs only have custom views after editTabLayoutHeight has set them. The selected
                // tab gets bold 14sp text in textLightColor and a visible indicator, and then the
                // pager moves to that tab so tab and page stay in step.
                giveTabTitleViewHolder = new GiveFriendsListFragment.GiveTabTitleViewHolder(tab.getCustomView());
                if (giveTabTitleViewHolder != null && giveTabTitleViewHolder.tvTabName != null) {
                    giveTabTitleViewHolder.tvTabName.setSelected(true);
                    giveTabTitleViewHolder.tvTabName.setTextSize(14);
                    giveTabTitleViewHolder.tvTabName.setTextColor(ContextCompat.getColor(activity, R.color.textLightColor));
                    giveTabTitleViewHolder.viewTagIndicator.setVisibility(View.VISIBLE);
                    giveTabTitleViewHolder.tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mViewPager.setCurrentItem(tab.getPosition());
                }
                // Reports the tab selection to the analytics SDK.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected styling mirrors setTabView's non-first tabs: grey #666666 text, and
                // an INVISIBLE indicator that still keeps its space so the tab width does not
                // shift.
                giveTabTitleViewHolder = new GiveFriendsListFragment.GiveTabTitleViewHolder(tab.getCustomView());
                if (giveTabTitleViewHolder != null && giveTabTitleViewHolder.tvTabName != null) {
                    giveTabTitleViewHolder.tvTabName.setSelected(false);
                    giveTabTitleViewHolder.tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    giveTabTitleViewHolder.tvTabName.setTextSize(14);
                    giveTabTitleViewHolder.tvTabName.setTextColor(Color.parseColor("#666666"));
                    giveTabTitleViewHolder.viewTagIndicator.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // AppBarStateChangeListener reports EXPANDED, COLLAPSED or IDLE. Each branch resets the
        // title bar background, title visibility, icons and status bar, then reapplies the tab
        // custom views and height.
        appbarCourseTitle.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                Log.d("STATE", state.name() + ",verticalOffset=" + verticalOffset);


                // Expanded: a colour of 0 makes the bar fully transparent over the cover image,
                // the title is hidden, and background-less icons are used.
                if (state == State.EXPANDED) {
                    // 展开时：背景色、标题、图标、状态栏颜色等  恢复状态
                    viewAppbarTitle.setBackgroundColor(0);
                    tvTitle.setVisibility(View.GONE);
                    ivRight.setImageResource(R.drawable.iv_share_no_backgroud);
                    ivLeft.setImageResource(R.drawable.icon_return_no_backgroud);
                    StatusBarUtil.setStatusBarColor(activity, Color.WHITE);
                    if (activity != null) {
                        // If dark status bar icons cannot be turned on, the status bar falls back
                        // to a translucent black (alpha 0x55) so its light icons stay visible
                        // against white.
                        if (!StatusBarUtil.setStatusBarDarkTheme(activity, true)) {

                            StatusBarUtil.setStatusBarColor(activity, 0x55000000);
                        }
                    }

                    // Before initTabView has filled mTitle, this loop is skipped, so scroll events
                    // that arrive before data loads change no tabs.
                    if (mTitle != null && !mTitle.isEmpty()) {
                        for (int i = 0; i < mTitle.size(); i++) {
                            editTabLayoutHeight(i);
                        }
                    }


                } else if (state == State.COLLAPSED) {// 当 AppBarLayout 关闭时：背景色、标题、图标、状态栏颜色等重置
                    // Collapsed: a solid white bar with the title shown and the regular share and
                    // return icons.
                    viewAppbarTitle.setBackgroundColor(Color.WHITE);
                    tvTitle.setVisibility(View.VISIBLE);
                    ivRight.setImageResource(R.mipmap.icon_share);
                    ivLeft.setImageResource(R.mipmap.icon_return);

                    StatusBarUtil.setStatusBarColor(activity, Color.WHITE);
                    if (activity != null) {
                        if (!StatusBarUtil.setStatusBarDarkTheme(activity, true)) {
                            StatusBarUtil.setStatusBarColor(activity, 0x55000000);
                        }
                    }
                    if (mTitle != null && !mTitle.isEmpty()) {
                        for (int i = 0; i < mTitle.size(); i++) {
                            editTabLayoutHeight(i);
                        }
                    }
                } else if (state == State.IDLE) {// 当 AppBarLayout 介于展开、关闭两种状态之间时：背景色、标题、图标、状态栏颜色等重置
                    // Between states the bar looks as it does when expanded, but the status bar is
                    // made translucent instead of white.
                    viewAppbarTitle.setBackgroundColor(0);
                    tvTitle.setVisibility(View.GONE);
                    ivRight.setImageResource(R.drawable.iv_share_no_backgroud);
                    ivLeft.setImageResource(R.drawable.icon_return_no_backgroud);

                    StatusBarUtil.setTranslucentStatus(activity);

                    if (mTitle != null && !mTitle.isEmpty()) {
                        for (int i = 0; i < mTitle.size(); i++) {
                            editTabLayoutHeight(i);
                        }
                    }
                }
            }


        });
    }


    /**
     * 设置tablayout Taiitle的高度
     */
    private void editTabLayoutHeight(int i) {


        // Runs from listeners that can fire while the activity is being torn down, and before data
        // arrives, when mTitle is still null.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (mTitle == null || mTitle.isEmpty()) {
            return;
        }
        TabLayout.Tab tab = mTabLayout.getTabAt(i);
        LayoutInflater.from(activity).inflate(R.layout.view_givefriend_tablayouttitle_item, null, false);
        // The custom view is set only once per tab, so later calls reuse it and keep the selected
        // or unselected styling applied by the listeners.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.view_givefriend_tablayouttitle_item);
        }
        // Leaves the shared holder pointing at tab i, which setTabView styles right after this
        // call.
        giveTabTitleViewHolder = new GiveFriendsListFragment.GiveTabTitleViewHolder(tab.getCustomView());
        giveTabTitleViewHolder.tvTabName.setText(mTitle.get(i));
        ViewGroup.LayoutParams indicatorLp = giveTabTitleViewHolder.viewTagIndicator.getLayoutParams();
        // The indicator width is in raw pixels (101 px), while the tab strip height below is
        // converted from 43dp.
        indicatorLp.width = 101;
        giveTabTitleViewHolder.viewTagIndicator.setLayoutParams(indicatorLp);
        ViewGroup.LayoutParams tabLayoutLp = mTabLayout.getLayoutParams();
        tabLayoutLp.height = DeviceUtils.dp2px(activity, 43);
        mTabLayout.setLayoutParams(tabLayoutLp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    /**
     * 获取用户信息，更新积分。
     */
    private void getUerinfo() {

        // Copies only the score into the cached user info; any other fields and all failures are
        // ignored.
        RequestUtils.getUserInfo(new OkHttpRequestListener() {


            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String url) {
                if (baseRespBean instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) baseRespBean;
                    UserInfo.DataBean userInfoData = null;
                    if (userInfo != null) {
                        userInfoData = userInfo.getData();
                    }
                    if (userInfoData != null) {
                        DeviceDataShare.getInstance().getUserInfo().getData().setScore(userInfoData.getScore());
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }


    /**
     * 设置置tablayout内容值
     */
    private void initTabView(String url, String childVideoCourseJson, int titlePosition) {
        // Titles and fragments must be added in the same order, since the binder pairs them by
        // index.
        mTitle = new ArrayList<>();
        mTitle.add("课程简介");
        mTitle.add("课程内容");
        courseDetails = new ArrayList<>();
        if (webViewFragment == null) {
            webViewFragment = new NoScrollWebViewFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webViewFragment.setArguments(bundle);
        courseDetails.add(webViewFragment);

        //  课程内容。
        if (courseVideoMediaListFragment == null) {
            courseVideoMediaListFragment = new CourseVideoMediaListFragment();
        }
        // The contents fragment gets the course fields current at this moment;
        // childVideoCourseJSON is the section list's toString text, as passed by initData.
        Bundle bundle1 = new Bundle();
        bundle1.putString("showType", showType);
        bundle1.putString("subjectID", subjectID);
        bundle1.putString("courseID", courseID);
        bundle1.putString("courseName", courseName);
        bundle1.putString("courseDesc", courseDesc);
        bundle1.putString("courseDoctorImgUrl", courseDoctorImgUrl);
        bundle1.putString("childVideoCourseJSON", childVideoCourseJson);  //课程内容列表
        courseVideoMediaListFragment.setArguments(bundle1);
        courseDetails.add(courseVideoMediaListFragment);


        // Binds the tab strip, pager, fragments and titles through the activity's fragment
        // manager.
        TabPagerBinder.bind(mTabLayout, mViewPager, courseDetails, mTitle, getSupportFragmentManager());

        // Runs after binding so the tabs exist for editTabLayoutHeight to customise.
        setTabView();
        //跳转选项卡位置判断
        if (TextUtils.equals("myCollection", courseType)) {//收藏跳进
            if (mTabLayout.getTabCount() > 1) {
                mViewPager.setCurrentItem(1);//滑动到课程内容
            }
        } else {
            if (titlePosition >= 0 && titlePosition <= 2 && mTabLayout.getTabCount() > titlePosition) {
                mViewPager.setCurrentItem(titlePosition);//滑动到指定选项卡
            }
        }
    }


    /**
     * tablayout设置title
     */
    private void setTabView() {
        // Styles tab 0 as selected and the others as unselected, matching the listener styles. The
        // holder is set inside editTabLayoutHeight, and the destroyed check skips styling when
        // that call returned early.
        giveTabTitleViewHolder = null;
        for (int i = 0; i < mTitle.size(); i++) {
            editTabLayoutHeight(i);
            if (activity == null || activity.isDestroyed()) {
                continue;
            }
            if (i == 0) {
                giveTabTitleViewHolder.tvTabName.setTextColor(ContextCompat.getColor(activity, R.color.textLightColor));
                giveTabTitleViewHolder.tvTabName.setSelected(true);
                giveTabTitleViewHolder.tvTabName.setTextSize(14);
                giveTabTitleViewHolder.viewTagIndicator.setVisibility(View.VISIBLE);
                giveTabTitleViewHolder.tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                giveTabTitleViewHolder.tvTabName.setTextColor(Color.parseColor("#666666"));
                giveTabTitleViewHolder.tvTabName.setSelected(false);
                giveTabTitleViewHolder.tvTabName.setTextSize(14);
                giveTabTitleViewHolder.viewTagIndicator.setVisibility(View.INVISIBLE);
                giveTabTitleViewHolder.tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

        }
    }

    /**
     * 分享
     *
     * @param shareUrl
     * @param otherShareUrl
     */
    private void share(final String shareUrl, final String otherShareUrl) {
        // Builds the JSON payload for the share dialog. Under org.json, putting a null value
        // removes the key, so a missing shareImgUrl leaves "imageUrl" out rather than storing
        // null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", getStringText(tvCourseTitle));
            jsonObject.put("desc", "听医学就在知行课堂");
            jsonObject.put("shareLink", shareUrl);
            jsonObject.put("otherLink", otherShareUrl);
            jsonObject.put("imageUrl", shareImgUrl);
            jsonObject.put("msgtype", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.D(TAG, "showNewShareDialog=share=" + jsonObject);
        DialogUtils.showNewShareDialog(true, activity, jsonObject, "courseDetails", new RecyclerItemClickListener() {

            @Override
            public void onItemClick(View view, int position, BaseBean data) {
                // In the share dialog, position 1 opens the poster screen with the on-screen title
                // and read count, the cached description and cover, and both share URLs.
                if (position == 1) {
                    Intent intent = new Intent(activity, SharePosterActivity.class);
                    intent.putExtra("courseDoctorImgUrl", shareImgUrl);
                    intent.putExtra("courseTitleName", getStringText(tvCourseTitle));
                    intent.putExtra("courseTitleDesc", courseDesc);
                    intent.putExtra("courseTitleReadCount", getStringText(tvReadCount));
                    intent.putExtra("courseID", courseID);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("otherShareUrl", otherShareUrl);
                    intent.putExtra("cover_set", mIsInviteCoverSet);//海报封面是否单独设置
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean data) {
            }
        });
    }

    /**
     * 初始化商品封面图。
     */
    private void initIvSpecialTitleImg(String backgroupUrl) {
        // Loads the cover into the header image, showing the small banner placeholder until it
        // arrives or if it fails.
        ImageLoaderUtils.showImageGlideFromUrlNoarmalSkipm(activity, backgroupUrl, ivSpecialTitleImg, R.drawable.icon_banner_small_default);
    }

    /**
     * 接收其它地方启动课程图文。
     *
     * @param activity
     * @param courseID 课程ID。
     */
    public static void startActivity(Context activity, String courseID) {
        // Sends only courseID. getStringExtra then yields null for the other strings, which
        // initData turns into "" for subjectID, and the int extras fall back to -1.
        Intent intent = new Intent(activity, CoordinatorCourseDescriptionActivity.class);
        intent.putExtra("courseID", courseID);
        activity.startActivity(intent);
    }

    public String getCoursePrice() {
        // The price is read back from the TextView, so it reflects the last response. Before any
        // response it is the layout's own text, which isFree and the buy flows also see.
        return this.getStringText(tvCoursePrice);
    }

    /**
     * Saves the course/subject pairing only when both IDs are non-empty; a null subjectID is sent
     * as "".
     */
    public void initData(int titlePosition) {
        if (!TextUtils.isEmpty(subjectID) && !TextUtils.isEmpty(courseID)) {
            DeviceDataShare.getInstance().setCourSubject(courseID, subjectID);
        }
        RequestUtils.getCourseDescriptionList(subjectID == null ? "" : subjectID, courseID, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String url) {

                //取消转圈
                DialogUtils.dismissDialog();

                if (baseRespBean instanceof CourseDescriptionListRespBean) {
                    CourseDescriptionListRespBean bean = (CourseDescriptionListRespBean) baseRespBean;
                    final CourseDescriptionListRespBean.DataBean data = bean.getData();
                    if (data != null) {
                        tvCourseTitle.setText(data.getName());
                        tvCourseDesc.setText(data.getDesc());
                        tvCourseCount.setText(data.getNum() + "节课");
                        tvReadCount.setText(data.getRead() + "人学习过");
                        courseDoctorImgUrl = data.getCover();

                        //邀请好友海报封面
                        shareImgUrl = data.getInvite_cover();
                        mIsInviteCoverSet = !TextUtils.isEmpty(data.getOriginInviteCover());

                        courseDesc = data.getDesc();
                        courseName = data.getName();

                        shareUrl = data.getShare_url();
                        otherShareUrl = data.getOther_share();
                        initIvSpecialTitleImg(courseDoctorImgUrl);
                        // is_collect 0 means not collected: the plain icon is shown and the next
                        // action is "sc"; any other value shows the filled icon and sets "qx".
                        ivCourseCollection.setImageResource(data.getIs_collect() == 0 ? R.mipmap.icon_colloection : R.mipmap.icon_colloection_p);
                        operation = (data.getIs_collect() == 0) ? "sc" : "qx";
                        is_buy = data.getIs_buy();
                        // Price text must be set before isFree and the play list entries read it
                        // back via getCoursePrice.
                        tvCoursePrice.setText(data.getPrice());
                        LogUtils.D(TAG, "initData=isNoPay=" + is_buy + "==courseId=" + courseID + "\n====" + data.getPrice() + "-----" + getCoursePrice());
                        if (isFree()) {
                            tvCoursePrice.setVisibility(View.GONE);
                            ivBuyMoney.setVisibility(View.GONE);
                            tvBuyTip.setText("免费订阅");
                            ivGiveFriends.setVisibility(View.GONE);
                        } else {
                            ivGiveFriends.setVisibility(View.GONE);
                        }

                        titleBeans = new ArrayList<>();

                        //视频播放列表。
                        String content_url = bean.getData().getContent_url();
                        List<CourseDescriptionListRespBean.DataBean.SectionBean> section = data.getSection();
                        // Each section is stamped with this course's purchase flag and ID before
                        // the play list and section text are built.
                        for (int i = 0; i < section.size(); i++) {
                            CourseDescriptionListRespBean.DataBean.SectionBean sectionBean = section.get(i);
                            sectionBean.setIs_buy(is_buy);
                            sectionBean.setCourse_id(courseID);
                        }
                        videoPlayList = new CopyOnWriteArrayList<>();
                        // A section of type "audio" (matched without regard to case, e.g. "Audio")
                        // uses its audio URL and media type 1; every other type uses the video URL
                        // and 0.
                        for (int i = 0; i < section.size(); i++) {
                            CourseDescriptionListRespBean.DataBean.SectionBean sectionBean = section.get(i);
                            String playUrl = sectionBean.getType().equalsIgnoreCase("audio") ? sectionBean.getAudio_url() : sectionBean.getVideo_url();
                            videoPlayList.add(new CoursePlayListInfoBean(sectionBean.getName(),
                                    courseID,
                                    sectionBean.getId(),
                                    "audio".equalsIgnoreCase(sectionBean.getType()) ? 1 : 0,
                                    getCoursePrice(),
                                    sectionBean.getIs_play(),
                                    playUrl,
                                    sectionBean.getCover(),
                                    courseDoctorImgUrl,
                                    courseName));
                        }

                        // The comment button is hidden when not bought. Its text is set to "评论",
                        // which the comment click checks before opening the feedback screen.
                        tvDescriptionComment.setVisibility(is_buy == 0 ? View.GONE : View.VISIBLE);
                        tvDescriptionComment.setText("评论");

                        // Tabs are built once; later reloads after payment or refresh update the
                        // header and play list but keep the existing fragments and their
                        // arguments.
                        if (webViewFragment == null) {
                            initTabView(content_url, section.toString(), 1);
                        }

                        EventBus.getDefault().post(new ListDateChangeEvent(
                                formListParentPos,
                                formListPos,
                                data.getRead(),
                                courseID,
                                "course"));
                        // The learned time is divided by 3600f before formatting: 5400 gives 1.5,
                        // and a value of 0 or less shows "学习0小时".
                        if (is_buy == 1) {
                            UserInfo userinfo = DeviceDataShare.getInstance().getUserInfo();
                            if (userinfo != null && userinfo.getData() != null && userinfo.getData().getLean_time() > 0) {
                                tvVipAndTime.setText("学习" + StringsUtils.formatNumRund((userinfo.getData().getLean_time() / 3600f)) + "小时");
                            } else {
                                tvVipAndTime.setText("学习0小时");
                            }
                        } else {
                            tvVipAndTime.setText("加入VIP无限畅听");
                        }
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Logs open events split by the new-user flag, sets up the white bottom bar, title and cover
     * height, then attaches the listeners.
     */
    @Override
    public void initView() {


        //打开新人用户数和所占比例
        if (DeviceDataShare.getInstance().getAppNewUserStatus()) {
            MyApplication.getInstance().setUmengEvent(activity, "yiejie_NewUser_OpenCourse", "new_user_open_course");
            MyApplication.getInstance().setUmengEvent(activity, "yiejie_NewUser_OpenNum", "new_user_open");
        } else {
            MyApplication.getInstance().setUmengEvent(activity, "yiejie_OldUser_OpenCourse", "old_user_open_course");
            MyApplication.getInstance().setUmengEvent(activity, "yiejie_OldUser_OpenNum", "old_user_open");
        }

        MyApplication.getInstance().setUmengEvent(activity, "yiejie_Open_PeoPleCourseNum", "is_collection");
        MyApplication.getInstance().setUmengEvent(activity, "yiejie_User_OpenCourse", "is_look");

        int colorWhite = Color.WHITE;
        rlCourseBottom.setBackgroundColor(colorWhite);
        rlTabLayoutCourseTitle.setBackgroundColor(colorWhite);
        viewSplit.setVisibility(View.INVISIBLE);

        tvTitle.setText("课程详情");
        ivBuyMoney.setColorFilter(Color.WHITE);
        // Three placeholder banner entries; their count gives the width * size / 3 term below.
        titleBeans = new ArrayList<>();
        //图文轮播视图。
        titleBeans.add(new IndexTitleBanner.IndexTitleBean(" ", ""));
        titleBeans.add(new IndexTitleBanner.IndexTitleBean(" ", ""));
        titleBeans.add(new IndexTitleBanner.IndexTitleBean(" ", ""));

        //设置商品封面图高度。
        int deviceWidth = DeviceUtils.deviceWidth(activity);
        ViewGroup.LayoutParams layoutParams = ivSpecialTitleImg.getLayoutParams();
        // Cover height keeps a 1.34 aspect ratio: a 1080 px wide screen gives 805.97, stored as
        // 805 in the layout and unrounded in newBitMapHeight.
        double height = deviceWidth / 1.34;
        layoutParams.height = (int) height;
        ivSpecialTitleImg.setLayoutParams(layoutParams);
        newBitMapHeight = (float) height;
        //设置广告栏Tab轮播大小。
        int width = DeviceUtils.deviceWidth(activity);
        int size = titleBeans.size();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * size / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        initListener();

    }

    /**
     * Only an empty string, "0" or "0.0" count as free; "0.00" or any other text is treated as a
     * paid price.
     */
    public boolean isFree() {
        return "".equals(getCoursePrice()) || TextUtils.equals("0", getCoursePrice()) || TextUtils.equals("0.0", getCoursePrice());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before the early finish check; views are bound only when a
        // course ID is present.
        setContentView(R.layout.activity_course_top_bottom_description);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);

        Intent intent = getIntent();
        showType = intent == null ? "" : intent.getStringExtra("showType");

        subjectID = intent == null ? "" : intent.getStringExtra("subjectID");
        courseID = intent == null ? "" : intent.getStringExtra("courseID");

        // Missing list positions default to -1, and missing strings come back as null from
        // getStringExtra.
        formListPos = intent == null ? -1 : intent.getIntExtra("formListPos", -1);
        formListParentPos = intent == null ? -1 : intent.getIntExtra("formListParentPos", -1);
        courseType = intent == null ? "" : intent.getStringExtra("courseType");//从我的课堂过来的课程
        parentPos = intent == null ? -1 : intent.getIntExtra("parentPos", -1);

        if (StringUtils.isBlank(courseID)) {
            finish();
        } else {
            //绑定View
            ButterKnife.bind(this);
            // The dialog is shown before initData so the response handler can dismiss it.
            DialogUtils.showDialog(activity, "", true);
            initData(0);
            initView();
        }
    }


    /**
     * Some entries are literal resource integers; the switch below must use the same literals for
     * those views to reach their branches.
     */
    @OnClick({
            R.id.iv_left,
            2131297069,
            R.id.iv_right,
            R.id.ll_description_buy,
            2131297080,
            R.id.rl_coupon,
            R.id.iv_g3,
            R.id.ll_download,
            2131297035})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // VIP users go to the learn-time web page; everyone else is sent to the VIP purchase
            // screen.
            case 2131297035:
                if (DeviceDataShare.getInstance().isVip()) {
                    LearnTimeWebViewActivity.startActivity(activity);
                } else {
                    VipBuyActivity.startActivity(activity);
                }
                break;
            case R.id.iv_g3:
                Intent intent = new Intent(activity, NewGiveFriendsSheetDiaLogActivity.class);
                intent.putExtra("courseID", courseID);
                intent.putExtra("coursePrice", getCoursePrice());
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The give-friends, buy and coupon sheets all share request code 700, so
                // onActivityResult cannot tell them apart.
                startActivityForResult(intent, 700);
                overridePendingTransition(0, 0);
                break;
            case R.id.ll_description_buy:

                // A free course orders directly with fixed arguments behind a "支付中" dialog. A paid
                // course opens the buy sheet with the current price text.
                if (isFree()) {
                    DialogUtils.showDialog(activity, "支付中....", true);
                    // 免费课程
                    RequestUtils.unifiedOrder(activity, courseID, "1", "0",
                            "", "0", "balance", false);
                } else {

                    //立即购买 点击购买弹框 传递CourseID
                    Intent intent2 = new Intent(activity, CourseBuySheetDiaLogActivity.class);
                    intent2.putExtra("courseID", courseID);
                    intent2.putExtra("coursePrice", getCoursePrice());
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivityForResult(intent2, 700);
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.iv_right:
                //点击分享
                if (TextUtils.isEmpty(shareUrl) && TextUtils.isEmpty(otherShareUrl)) {
                    return;
                }
                share(shareUrl, otherShareUrl);
                break;
            case R.id.iv_left:
                //返回
                finish();
                break;
            case 2131297069:
                //收藏、取消收藏
                if (!StringUtils.isBlank(courseID)) {
                    // Sends the current operation. Only the exact messages "收藏成功" and "取消收藏成功"
                    // flip the icon and the next operation; any other reply leaves both unchanged.
                    RequestUtils.operationCourseDetailCollection(courseID, operation, new OkHttpRequestListener() {
                        @Override
                        public void onResponse(Call call, BaseRespBean baseRespBean, String url) {
                            if ("收藏成功".equals(baseRespBean.getMsg())) {
                                operation = "qx";
                                ivCourseCollection.setImageResource(R.mipmap.icon_colloection_p);
                                MyApplication.getInstance().setUmengEvent(activity, "yiejie_Course_Collection", "is_course_collect_success");
                            } else if ("取消收藏成功".equals(baseRespBean.getMsg())) {
                                operation = "sc";
                                ivCourseCollection.setImageResource(R.mipmap.icon_colloection);
                            }
                        }

                        @Override
                        public void onFail(Call call, Exception e) {

                        }
                    });
                }
                break;
            case 2131297080:
                // Opens course feedback only while the button shows "评论", the text initData sets.
                if ("评论".equals(getStringText(tvDescriptionComment))) {
                    Intent intent1 = new Intent();
                    intent1.setClass(activity, FeedBackActivity.class);
                    intent1.putExtra("titleName", "课程评论");
                    intent1.putExtra("courseID", courseID);
                    intent1.putExtra("isChildCourse", false);
                    startActivity(intent1);
                }
                break;

            case R.id.rl_coupon:

                //优惠卷列表入口
                Intent couponListIntent = new Intent(activity, CouponListSheetDiaLogActivity.class);
                // The coupon list is passed as its toString text, not as a serialized list.
                couponListIntent.putExtra("couponList", couponListData.toString());
                couponListIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(couponListIntent, 700);
                overridePendingTransition(0, 0);


                break;

            case R.id.ll_download: {
                //新版 课程批量下载。

                if (is_buy == 1
                        || DeviceDataShare.getInstance().isVip()) {
                    // Download needs a purchase or VIP, then storage permission, a live activity
                    // and a non-empty play list, checked in that order.
                    if (!PermissionCheckUtils.checkStorePermission(CoordinatorCourseDescriptionActivity.this)) {
                        return;
                    }
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    if (videoPlayList == null || videoPlayList.isEmpty()) {
                        return;
                    }


                    //跳出播放列表。
                    Intent intent2 = new Intent(activity, CoursePlayListForDownloadSheetDiaLogActivity.class);
                    intent2.putExtra("videoPlayName", "");
                    intent2.putExtra("videoPlayList", (Serializable) videoPlayList);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The download sheet uses its own request code, 500.
                    startActivityForResult(intent2, 500);
                    overridePendingTransition(0, 0);
                } else {
                    ToastUtils.showToastPass("请先购买VIP");

                }

            }
            break;
            default:
                break;
        }
    }


    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        if (event instanceof PayResultChangeEvent) {
            PayResultChangeEvent payResultChangeEvent = (PayResultChangeEvent) event;
            if (payResultChangeEvent != null) {
                // For payment type 1, status "9000" shows the progress dialog and any other status
                // shows a failure toast. Either way, the page and user info reload after 1500 ms.
                if (1 == payResultChangeEvent.getType()) {//支付宝
                    if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "9000")) {
                        DialogUtils.showDialog(activity, "", true);
                    } else {
                        ToastUtils.showLongToastPass("支付失败");
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.D(TAG, "onEventMainThread==alipay=刷新=");
                            initData(0);
                            getUerinfo();
                        }
                    }, 1500);
                } else if (2 == payResultChangeEvent.getType()) {//微信支付
                    // For payment type 2, only status "0" reloads, after 1000 ms; "-2" shows a
                    // cancel toast and anything else a failure toast, both without reloading.
                    if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "0")) {
                        DialogUtils.showDialog(activity, "", true);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initData(0);
                                getUerinfo();
                            }
                        }, 1000);
                    } else if (TextUtils.equals(payResultChangeEvent.getResultStatus(), "-2")) {
                        ToastUtils.showLongToastPass("支付取消");
                    } else {
                        ToastUtils.showLongToastPass("支付失败");
                    }
                }
            }
        } else if (event instanceof PageChangeEvent) {
            PageChangeEvent pageChangeEvent = (PageChangeEvent) event;
            if (pageChangeEvent != null) {
                switch (pageChangeEvent.getType()) {
                    // A learn-time refresh reloads course data without showing a dialog; the
                    // response handler still calls dismissDialog.
                    case PageChangeEvent.LEARNTIME_COURSE_REFRESH_PAGE://刷新
                        initData(1);
                        break;
                }
            }
        }
    }
}
