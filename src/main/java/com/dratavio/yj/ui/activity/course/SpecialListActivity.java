/*
 * Shows one subject's course list, either as a plain topic list or as a study card page with a
 * header image, price labels, a coupon row and share, buy and gift buttons. onCreate binds the
 * views and calls initView, which reads the subjectID and showType extras, sets visibility through
 * dataShowType and starts the first page through loadMore, which hands off to initData. initData
 * fetches one page, fills the header and share fields on the first page, adds the courses to
 * baseBeanList and pushes them to the adapter, while page tracks which page to request. Pull to
 * refresh reloads page one through the handler, load more increments page, and a successful
 * payment event reruns initView after a short delay.
 */
package com.dratavio.yj.ui.activity.course;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.config.BaseApplication;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.DateUtils;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.FullyLinearLayoutManager;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.CourseVerifyBean;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CouponListRespBean;
import com.dratavio.yj.bean.respbean.CourseSubjectDetailListRespBean;
import com.dratavio.yj.event.CommonDialogInterface;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.alertdialog.CouponListSheetDiaLogActivity;
import com.dratavio.yj.ui.activity.alertdialog.CourseBuySheetDiaLogActivity;
import com.dratavio.yj.ui.activity.alertdialog.NewGiveFriendsSheetDiaLogActivity;
import com.dratavio.yj.ui.activity.share.ShareCardPosterActivity;
import com.dratavio.yj.ui.adapter.index.special.NormalCourseMsgRecycleAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.widget.dialog.ShareDialog;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ImageLoaderUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 专题列表
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.COVER)
public class SpecialListActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    public static final String TAG = "SpecialListActivity";
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_reduce)
    public TextView tvReduce;
    @BindView(R.id.rl_coupon)
    public RelativeLayout rlCoupon;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_special_price)
    public TextView tvSpecialPrice;
    @BindView(R.id.tv_special_bottom_price)
    public TextView tvSpecialBottomPrice;
    @BindView(R.id.iv_special_title_img)
    public ImageView ivSpecialTitleImg;
    @BindView(R.id.tv_special_title)
    public TextView tvSpecialTitle;
    @BindView(R.id.tv_special_title_expire_time)
    public TextView tvSpecialTitleExpireTime;
    @BindView(R.id.rl_title_money)
    public RelativeLayout rlTitleMoney;
    @BindView(R.id.iv_give_friends)
    public ImageView ivGiveFriends;
    @BindView(R.id.ll_buy_monery)
    public LinearLayout llBuyMonery;

    /**
     * Adapter built in initView; it is reset whenever the first page reloads and is fed through
     * updateList after every page response.
     */
    public NormalCourseMsgRecycleAdapter normalCourseMsgRecycleAdapter;
    /**
     * Items handed to the adapter. A first-page load replaces it with a fresh
     * CopyOnWriteArrayList, and each load-more response appends to the current one, so after pages
     * 1 and 2 it holds both pages' courses.
     */
    public List<BaseBean> baseBeanList;
    /**
     * Subject to list, from the subjectID extra; when blank, no page is requested and the title
     * falls back to the topic list.
     */
    public String subjectID;
    /**
     * Expected to be specialList, buyStudyCard or rechargeStudyCard, and set by dataShowType; it
     * chooses which price views show and whether coupons are fetched, and is forwarded to the buy
     * and gift sheets.
     */
    public String showType;
    /**
     * Subject details from the latest page response; null until the first response, so the click
     * handlers check it before reading the price.
     */
    public CourseSubjectDetailListRespBean.DataBean.InfoBean infoBean;
    public BaseFragement parentFragment;
    /**
     * Coupons from the last showCouponData response; the coupon row shows the first entry's
     * reduction.
     */
    public List<CouponListRespBean.DataBean> couponListData;
    /**
     * Share payload fields, copied from infoBean on each page response and read only when a share
     * option is picked; they stay null until the first response.
     */
    public String shareImg;
    public String shareLink;
    public String shareContent;
    public String shareTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.appManager.addActivity(this);
        setContentView(R.layout.activity_special_content_list_not_fragment_view);
        // Views must be bound before initView, which reads and configures them straight away.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Created as a field initializer while the activity is built on the main thread, so its
     * messages run there even though onRefresh sends them from a worker thread. On what 0 it
     * resets page to 1 and clears the list before loadMore(false) requests page one again.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                page = 1;
                baseBeanList.clear();

                loadMore(false);
            }
        }
    };

    private void alert() {
        // Checks the subject's access state; a null subjectID is sent as an empty string. onFail
        // does nothing, so a failed check shows no dialog.
        RequestUtils.subjectVerify(subjectID == null ? "" : subjectID, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                LogUtils.D(TAG, "getStartAD=="+response+"\n");
                if (baseRespBean instanceof CourseVerifyBean) {
                    CourseVerifyBean courseVerifyBean = (CourseVerifyBean) baseRespBean;
                    if (courseVerifyBean != null && courseVerifyBean.getData() != null) {
                        // Complete but not entered gets the registration and verification dialog;
                        // the internal purchase check is tried only when that does not match, so
                        // at most one dialog shows per call.
                        if (courseVerifyBean.getData().getIs_complete() == 1 && courseVerifyBean.getData().getIs_entered() == 0) {

                            //注册/认证
                            DialogUtils.showAuthenticationCourseListDialog(SpecialListActivity.this, courseVerifyBean.getData(), new CommonDialogInterface() {
                                @Override
                                public void onBottonNoClick() {

                                }

                                @Override
                                public void onBottonYesClick() {

                                }
                            });
                        } else if ("internal_purchase".equals(courseVerifyBean.getData().getSubject_condition()) && courseVerifyBean.getData().getInternal_status() != 1) {
                            //内购
                            DialogUtils.showCourseListDialog(SpecialListActivity.this, null, null, new CommonDialogInterface() {
                                @Override
                                public void onBottonNoClick() {

                                }

                                @Override
                                public void onBottonYesClick() {

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    private void getUerinfo() {
        // Refreshes only the score on the cached user info; other cached fields are left as they
        // were. DeviceDataShare must already hold user info with data, as that chain is read
        // without checks.
        RequestUtils.getUserInfo(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                if (baseRespBean instanceof UserInfo) {
                    UserInfo userInfo = (UserInfo) baseRespBean;
                    UserInfo.DataBean userInfoDataBean = userInfo != null ? userInfo.getData() : null;
                    if (userInfoDataBean != null) {
                        DeviceDataShare.getInstance().getUserInfo().getData().setScore(userInfoDataBean.getScore());
                    }
                }

            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Requests the current page for the subject. isRefresh false means a first-page load: the list
     * and adapter are reset before the request and the header is filled from the response. true
     * means load more, where the response courses are appended to the existing list. The caller
     * sets page and shows the loading dialog.
     */
    private void initData(final boolean isRefresh) {
        //创建
        if (!isRefresh) {
            baseBeanList = new CopyOnWriteArrayList<>();
            normalCourseMsgRecycleAdapter.resetData();
        }

        // page is sent as text, so page 1 goes out as "1"; the third argument is sent empty.
        RequestUtils.getCourseSubjectDetailList(subjectID, page + "", "", new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                if (baseRespBean instanceof CourseSubjectDetailListRespBean) {
                    DialogUtils.dismissDialog();
                    CourseSubjectDetailListRespBean courseSubjectDetailListRespBean = (CourseSubjectDetailListRespBean) baseRespBean;
                    if (courseSubjectDetailListRespBean != null && courseSubjectDetailListRespBean.getData() != null) {
                        CourseSubjectDetailListRespBean.DataBean dataBean = courseSubjectDetailListRespBean.getData();

                        // infoBean is replaced on every page, including load more, so later clicks
                        // use the latest price.
                        infoBean = dataBean.getInfo();

                        if (infoBean != null) {
                            shareImg = infoBean.getImg_url();
                            shareContent = infoBean.getShare_desc();
                            shareLink = infoBean.getShare_link();
                            shareTitle = infoBean.getName();
                        }

                        //首次显示刷新详情
                        if (!isRefresh && infoBean != null && activity != null && !activity.isDestroyed()) {
                            // Loads the header image without using the memory cache, so a rerun
                            // after payment does not show the bitmap held in memory; the helper
                            // below loads the same URL into the same view with a placeholder.
                            Glide.with(activity)
                                    .load(infoBean.getImg_url())
                                    .apply(new RequestOptions().skipMemoryCache(true).dontAnimate())
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                                            bitmapDrawable.getBitmap();
                                            ivSpecialTitleImg.setImageDrawable(bitmapDrawable);
                                        }
                                    });

                            ImageLoaderUtils.showImageGlideFromUrlSkipm(activity, infoBean.getImg_url(), ivSpecialTitleImg, R.drawable.ic_specia3);
                            //专题
                            tvSpecialTitle.setText(infoBean.getName());
                            // Example: an expire_date of 30 gives 限时30天学习卡.
                            tvSpecialTitleExpireTime.setText("限时" + infoBean.getExpire_date() + "天学习卡");
                            tvSpecialPrice.setText("¥ " + infoBean.getPrice());
                            // is_buy 0 means not bought yet: the duration text stays and the
                            // button reads as a purchase. Otherwise the formatted expiry date
                            // replaces the duration when expire_time is present, and the button
                            // becomes a renewal at the same price.
                            if (infoBean.getIs_buy() == 0) {
                                tvSpecialTitleExpireTime.setText("限时" + infoBean.getExpire_date() + "天学习卡");
                                tvSpecialBottomPrice.setText("购买 ¥ " + infoBean.getPrice());
                            } else {
                                if (!TextUtils.isEmpty(infoBean.getExpire_time())) {
                                    tvSpecialTitleExpireTime.setText(DateUtils.parseDateByFormat(infoBean.getExpire_time(), "yyyy年MM月dd日") + "到期");
                                }
                                tvSpecialBottomPrice.setText("续费 ¥ " + infoBean.getPrice());
                            }
                            // Coupons are fetched only on a first-page load of a buyStudyCard page
                            // with a subject, and only once infoBean is set, since showCouponData
                            // sends its price.
                            if (!StringUtils.isBlank(subjectID) && "buyStudyCard".equals(showType)) {
                                showCouponData();
                            }
                        }
                        List<CourseSubjectDetailListRespBean.DataBean.CourseListBean> courseListBeans = dataBean.getCourseList();

                        // A first-page response starts from a new list so the adapter gets only
                        // this page; load more keeps the earlier pages and appends.
                        if (!isRefresh) {
                            baseBeanList = new CopyOnWriteArrayList<>();
                        }

                        // The response must carry a course list; each course is tagged with the
                        // subject ID before it reaches the adapter, and an empty list adds nothing
                        // but still updates the adapter.
                        for (CourseSubjectDetailListRespBean.DataBean.CourseListBean beanSubject : courseListBeans) {
                            beanSubject.setSubjectID(subjectID);
                            baseBeanList.add(beanSubject);
                        }

                        normalCourseMsgRecycleAdapter.updateList(baseBeanList, isRefresh);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                // Undoes the increment loadMore(true) made, so the next load more asks for the
                // same page again: at page 3 a failure returns it to 2 and the next attempt
                // requests 3. A failed first-page load leaves page unchanged.
                if (isRefresh && page > 1) {
                    page--;
                }
                ToastUtils.showLongToastPass("加载失败");
            }
        });
    }


    /**
     * 加载更多
     *
     * @param isFront
     */
    private void loadMore(final boolean isFront) {
        // isFront false clears the adapter and list and reloads the current page, so callers set
        // page to 1 first. isFront true advances page to the next one and keeps the list.
        if (!isFront) {
            normalCourseMsgRecycleAdapter.resetData();
            if (baseBeanList != null && !baseBeanList.isEmpty()) {
                baseBeanList.clear();
            }
        } else {
            page++;
        }

        if (recyclerView != null) {
            // Gives focus to the view two levels above the list; the cast expects that ancestor to
            // be a View.
            View view = (View) recyclerView.getParent().getParent();
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }

        initData(isFront);
        // The dialog is dismissed in initData when a CourseSubjectDetailListRespBean comes
        // back or when the request fails.
        DialogUtils.showDialog(activity, "", true);
    }

    /**
     * Only attaches the click listener; the share fields are read when an option is chosen, so
     * they reflect the latest page response.
     */
    private void shareCard() {
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog shareDialog = new ShareDialog(SpecialListActivity.this);
                shareDialog.setBackLsn(new ShareDialog.onBackLsn() {
                    @Override
                    public void inviteFriends() {
                        // With org.json, putting a null value removes the key, so fields not yet
                        // loaded are left out of the payload.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("title", shareTitle);
                            jsonObject.put("desc", shareContent);
                            jsonObject.put("link", shareLink);
                            jsonObject.put("imageUrl", shareImg);
                            jsonObject.put("msgtype", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The static share type is set just before the call so that it applies to
                        // this share request.
                        RequestUtils.shareType = "invitation";
                        // Shares to the WeChat timeline; inviteWeChat below builds the same
                        // payload for a WeChat chat instead.
                        RequestUtils.appShare(null, false, SHARE_MEDIA.WEIXIN_CIRCLE, jsonObject, "InvitateFriends");
                    }

                    @Override
                    public void inviteWeChat() {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("title", shareTitle);
                            jsonObject.put("desc", shareContent);
                            jsonObject.put("link", shareLink);
                            jsonObject.put("imageUrl", shareImg);
                            jsonObject.put("msgtype", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestUtils.shareType = "invitation";
                        RequestUtils.appShare(null, false, SHARE_MEDIA.WEIXIN, jsonObject, "InvitateFriends");
                    }

                    @Override
                    public void sharePic() {
                        // Opens the poster screen with the same four fields instead of sharing
                        // directly.
                        ShareCardPosterActivity.startActivity(SpecialListActivity.this, shareImg, shareTitle, shareContent, shareLink);
                    }
                });
                shareDialog.show();
            }
        });
    }

    /**
     * Needs infoBean to be set, as its price is sent with the request. A non-empty result shows
     * the coupon row with the first coupon's reduction, so a reduce of 20 reads ¥ 20; an empty or
     * null list hides it; a failure leaves the row as it was.
     */
    private void showCouponData() {
        RequestUtils.getCouponList("", "0", subjectID, infoBean.getPrice(), false, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                if (baseRespBean instanceof CouponListRespBean) {
                    CouponListRespBean couponListRespBean = (CouponListRespBean) baseRespBean;
                    couponListData = couponListRespBean.getData();
                    if (couponListData != null && !couponListData.isEmpty()) {
                        rlCoupon.setVisibility(View.VISIBLE);
                        CouponListRespBean.DataBean couponBean = couponListData.get(0);
                        tvReduce.setText("¥ " + couponBean.getReduce());
                    } else {
                        rlCoupon.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFail(Call call, Exception e) {
            }
        });
    }

    /**
     * Stores the type and switches the price views for it. specialList hides the title price block
     * and both price texts; buyStudyCard shows the expiry text, both prices and the buy bar;
     * rechargeStudyCard hides the title price block and the buy bar. Any other value, including
     * null, leaves the layout defaults.
     */
    public void dataShowType(String showType) {
        this.showType = showType;

        if ("specialList".equals(showType)) {
            rlTitleMoney.setVisibility(View.GONE);
            tvSpecialPrice.setVisibility(View.GONE);
            tvSpecialBottomPrice.setVisibility(View.GONE);
        } else if ("buyStudyCard".equals(showType)) {
            rlTitleMoney.setVisibility(View.GONE);
            tvSpecialTitleExpireTime.setVisibility(View.VISIBLE);
            tvSpecialPrice.setVisibility(View.VISIBLE);
            llBuyMonery.setVisibility(View.VISIBLE);
            tvSpecialBottomPrice.setVisibility(View.VISIBLE);
        } else if ("rechargeStudyCard".equals(showType)) {
            rlTitleMoney.setVisibility(View.GONE);
            llBuyMonery.setVisibility(View.GONE);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        // Rebuilds everything each time it runs, including after a successful payment: a new list
        // and adapter, the title, the first page, the header size, the share listener and the
        // access check.
        if (activity != null && !activity.isDestroyed()) {
            ivRight.setImageResource(R.drawable.ic_share_card);

            baseBeanList = new ArrayList<>();
            normalCourseMsgRecycleAdapter = new NormalCourseMsgRecycleAdapter(activity, baseBeanList);

            normalCourseMsgRecycleAdapter.setShowFooter(false);
            normalCourseMsgRecycleAdapter.setShowHeader(false);

            recyclerView.setVisibility(View.VISIBLE);
            FullyLinearLayoutManager fullyLayoutManager = new FullyLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            fullyLayoutManager.setScrollEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(normalCourseMsgRecycleAdapter);
            recyclerView.setNestedScrollingEnabled(false);

            refreshLayout.setRefreshFooter(new ClassicsFooter(this));
            // This activity receives both the pull-to-refresh and the load-more callbacks.
            refreshLayout.setOnRefreshLoadMoreListener(this);

            Intent intent = getIntent();
            if (intent != null) {
                subjectID = intent.getStringExtra("subjectID");
                // This local hides the field only inside this block; dataShowType stores it, so
                // the check below reads the stored value.
                String showType = intent.getStringExtra("showType");
                dataShowType(showType);
            }
            // A blank subject or the specialList type shows the topic title; any other case is a
            // study card and shows the share icon.
            if (StringUtils.isBlank(subjectID) || "specialList".equals(showType)) {
                tvTitle.setText("专题");
                normalCourseMsgRecycleAdapter.setShowType("specialList");
            }else{
                tvTitle.setText("学习卡");
                ivRight.setVisibility(View.VISIBLE);
                normalCourseMsgRecycleAdapter.setShowType("card");
            }

            normalCourseMsgRecycleAdapter.updateList(baseBeanList, false);

            // Only a non-blank subject triggers the first request, starting at page 1.
            if (!StringUtils.isBlank(subjectID) && recyclerView != null) {
                page = 1;
                loadMore(false);
            }

            float deviceWidth = DeviceUtils.deviceWidth(activity);
            ViewGroup.LayoutParams params = ivSpecialTitleImg.getLayoutParams();
            // Keeps the header at a 1.59 width-to-height ratio: a 1080-pixel-wide device gives
            // 1080 / 1.59 = 679.2, cast down to 679.
            params.height = (int) (deviceWidth / 1.59);
            ivSpecialTitleImg.setLayoutParams(params);

            shareCard();
            alert();
        }

    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // The wait runs on a new thread; after 1000 ms it posts what 0 for the handler to reload
        // on the main thread and ends the refresh animation without waiting for the response.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                    refreshLayout.finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // loadMore(true) increments page and starts the request; the footer is closed right away,
        // before the response arrives.
        loadMore(true);
        refreshlayout.finishLoadMore();
    }

    @OnClick({R.id.iv_left, R.id.tv_special_bottom_price, R.id.rl_coupon, R.id.iv_give_friends})
    @TargetApi(Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_special_bottom_price:
                // The buy sheet gets the type, the subject and, once loaded, the price; it starts
                // with request code 700 and no transition animation.
                Intent intent = new Intent(activity, CourseBuySheetDiaLogActivity.class);
                intent.putExtra("showType", showType);
                intent.putExtra("subjectID", subjectID);
                if (infoBean != null) {
                    intent.putExtra("coursePrice", infoBean.getPrice());
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent, 700);
                overridePendingTransition(0, 0);
                break;
            case R.id.rl_coupon:
                //学习卡优惠券
                Intent intentCoupon = new Intent(activity, CouponListSheetDiaLogActivity.class);
                // The list is passed as its toString text, so the sheet receives whatever the
                // coupon beans' toString produces; couponListData is filled by showCouponData.
                intentCoupon.putExtra("couponList", couponListData.toString());
                intentCoupon.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intentCoupon, 700);
                overridePendingTransition(0, 0);
                break;
            case R.id.iv_give_friends:
                Intent intentGive = new Intent(activity, NewGiveFriendsSheetDiaLogActivity.class);
                intentGive.putExtra("showType", showType);
                intentGive.putExtra("subjectID", subjectID);
                if (infoBean != null) {
                    intentGive.putExtra("coursePrice", infoBean.getPrice());
                }
                intentGive.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The gift sheet takes the same extras as the buy sheet but uses request code 800.
                startActivityForResult(intentGive, 800);//%%%赠送%%%
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code: any returning screen that sets
        // result 700 with data reloads the coupons.
        if (data != null && resultCode == 700) {
            showCouponData();
        }
    }

    @Subscribe
    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        if (event instanceof PayResultChangeEvent) {
            PayResultChangeEvent payEvent = (PayResultChangeEvent) event;
            if (payEvent != null) {
                if (1 == payEvent.getType()) {//支付宝支付
                    if (TextUtils.equals(payEvent.getResultStatus(), "9000")) {
                        ToastUtils.showLongToastPass1("支付成功");
                        DialogUtils.showDialog(activity, "", true);
                        // The delayed task runs on the main looper, so initView touches the views
                        // on the UI thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initView();
                                getUerinfo();
                            }
                        }, 1000);

                    } else {
                        ToastUtils.showLongToastPass("支付失败");
                    }

                } else if (2 == payEvent.getType()) {//微信支付

                    if (TextUtils.equals(payEvent.getResultStatus(), "0")) {
                        ToastUtils.showLongToastPass1("支付成功");
                        DialogUtils.showDialog(activity, "", true);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initView();
                                getUerinfo();
                            }
                        }, 1000);
                    } else if (TextUtils.equals(payEvent.getResultStatus(), "-2")) {
                        ToastUtils.showLongToastPass("支付取消");
                    } else {
                        ToastUtils.showLongToastPass("支付失败");
                    }

                }
            }
        }
    }

}
