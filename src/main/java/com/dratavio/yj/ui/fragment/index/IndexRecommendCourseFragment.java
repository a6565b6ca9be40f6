/*
 * Drives the recommended-courses home tab: it requests the index course data, flattens it into one
 * header bean followed by course columns for a load-more RecyclerView, and routes item clicks to
 * course, column, test and web screens. A floating mini player is driven by the newest MediaRecord
 * stored for the logged-in user; showUnLookFinish reads that record from the database and posts
 * runnable, which either restores an information audio list from JSON or fetches the course's
 * media list before playback can start. Playback goes through the host MainActivity's bound music
 * service, and play times of at least 5000 ms are uploaded. Child fragments are swapped by
 * PageChangeEvent through showPages, payment and list events refresh the data, and a Timer started
 * from the server's online_task interval reports an online task until a report comes back failed.
 */
package com.dratavio.yj.ui.fragment.index;

import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratavio.yj.helper.ForResultCode;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.DateUtils;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.WeakHandler;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.WrapContentLinearLayoutManager;
import com.telvanex.widget.audio.AudioCustomNotificationUtil;
import com.telvanex.widget.audio.BaseMusicService;
import com.telvanex.widget.audio.NotifiMusicBean;
import com.telvanex.widget.audio.OnMediaPlayerFinishInterface;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleView;
import com.telvanex.widget.recycleview.OnLoadMoreListener;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomCallback;
import com.valtaza.yj_anser.ui.activity.AnswerActivity;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.MediaRecord;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseMediaListRespBean;
import com.dratavio.yj.bean.respbean.HomeADRespBean;
import com.dratavio.yj.bean.respbean.IndexCourseRespBean;
import com.dratavio.yj.bean.respbean.MyCouponListRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.data.TestBindData;
import com.dratavio.yj.data.tim.Status;
import com.dratavio.yj.dialog.TestBindDialog;
import com.dratavio.yj.event.HomeScrollEvent;
import com.dratavio.yj.event.HomeToTopEvent;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.event.MainPageChangeEvent;
import com.dratavio.yj.event.OnItemViewClickListener;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.helper.AdvertisementHelper;
import com.dratavio.yj.helper.DBHelper;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.WebViewActivity;
import com.dratavio.yj.ui.activity.contribution.ContributeWebActivity;
import com.dratavio.yj.ui.activity.course.AudioMediaCourseActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.course.IndexCourseActivity;
import com.dratavio.yj.ui.activity.course.InfomationDetailWebViewActivity;
import com.dratavio.yj.ui.activity.course.SpecialListActivity;
import com.dratavio.yj.ui.activity.course.VideoMediaCourseActivity;
import com.dratavio.yj.ui.activity.my.MyCouponListActivity;
import com.dratavio.yj.ui.activity.vip.VipBuyActivity;
import com.dratavio.yj.ui.adapter.course.IndexRecommendRecycleViewAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.home.CaseCategoryActivity;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.ui.test.TestPosterActivity;
import com.dratavio.yj.ui.tim.AppTIMManager;
import com.dratavio.yj.ui.widget.dialog.CouponListDialog;
import com.dratavio.yj.ui.widget.dialog.HomePicDialog;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppToastHelper;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Fragment hosted by MainActivity and cast to it in initView and onResumeFragment, so it must not
 * be attached to any other activity type. It listens for refresh and load-more callbacks from its
 * own list and handles bus events through onEventMainThread.
 */
public class IndexRecommendCourseFragment extends BaseFragement implements View.OnClickListener, OnLoadMoreListener {
    public final String TAG = getClass().getSimpleName();
    /**
     * Read by the online Timer on each tick; intergalTask sets it to false after a failed or
     * unsuccessful report, and the next tick then cancels the Timer instead of reporting again.
     */
    public boolean isNeedAppTitmer = true;

    public MainActivity activity;
    public BaseFragement baseFragement;
    /**
     * Child fragment currently shown inside fragment_content_center; showPages hides it before
     * showing the next one and then replaces it.
     */
    public BaseFragement mContent;
    public DBHelper dbHelper;
    /**
     * Items handed to the adapter: index 0 is the IndexTitleBanner header built in addData, the
     * rest are course columns. ListDateChangeEvent indexes into this list by parent position.
     */
    public List<BaseBean> baseBeanList;

    public IndexRecommendRecycleViewAdapter indexCourseRecycleViewAdapter;

    @BindView(R.id.recyclerView)
    public BaseLoadMoreRecycleView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    public SmartRefreshLayout swipe_refresh_widget;

    public List<IndexTitleBanner.BannerBean> titleBannerBeans;
    public List<IndexTitleBanner.DoctorImgBean> doctorImgBeans;
    public List<IndexTitleBanner.InfomationBean> infomationBeans;
    public List<IndexTitleBanner.CourseBean> courseBeans;

    public boolean isNoRefresh;

    /**
     * Set only when modelId 8 brings in an IndexCourseFragment and cleared for modelId 0;
     * onResumeFragment hides the search bar while it is set. It is static, so its value is shared
     * by all instances of this class.
     */
    public static IndexCourseFragment gotoIndexCourseFragment;
    /**
     * Static handles to this fragment and to the home instance created in initView; each initView
     * overwrites both.
     */
    public static IndexRecommendCourseFragment indexRecommendCourseFloatFragment;
    public static IndexRecommendCourseFragment indexRecommendCourseFragment;

    @BindView(R.id.iv_float_top)
    public ImageView ivFloatTop;
    /**
     * Remembers which side of the 10 px threshold the list was on, so HomeScrollEvent is posted
     * only when the side changes, not on every scroll callback.
     */
    public boolean mLastScrollShowTop;

    public AdvertisementHelper advertisementHelper;
    /**
     * Static handler that runs runnable for showUnLookFinish; onDestroy removes pending posts of
     * runnable from it.
     */
    public static MyWeakHandler myWeakHandler;

    /**
     * Set once initTitmer has scheduled the online Timer, so later refreshes in addData do not
     * start a second Timer.
     */
    public boolean isStartedTitmer = false;
    private Timer onLineTimer;

    @Override
    public void initView(View view) {
        // Order matters here: the list must exist before initAdapter, the handler and dbHelper
        // before showUnLookFinish, which queries dbHelper and posts through myWeakHandler and
        // silently does nothing while either is null.
        baseBeanList = new ArrayList<>();
        activity = (MainActivity) getActivity();
        baseFragement = (BaseFragement) getParentFragment();
        indexRecommendCourseFloatFragment = this;
        // Created before showUnLookFinish on purpose; if it were still null the stored media
        // record would be read but the mini player would never be updated.
        myWeakHandler = new MyWeakHandler(this);

        dbHelper = new DBHelper(activity);
        advertisementHelper = new AdvertisementHelper(getActivity());

        showUnLookFinish();

        initAdapter();
        // The first load is posted to the refresh layout's queue so it runs after the view is
        // attached, rather than inside initView itself.
        swipe_refresh_widget.post(new Runnable() {
            @Override
            public void run() {
                loadMore(true);
            }
        });

        // mContent starts as a separate, freshly created instance of this class rather than this
        // one; showPages hides it when another child is shown and switches back to it when modelId
        // 0 arrives while the event's fragment is already current.
        indexRecommendCourseFragment = new IndexRecommendCourseFragment();
        mContent = indexRecommendCourseFragment;

        titleBannerBeans = new ArrayList<>();
        doctorImgBeans = new ArrayList<>();
        infomationBeans = new ArrayList<>();
        courseBeans = new ArrayList<>();

        // Shows the home advertisement dialog at most once per process, guarded by
        // MyApplication.isShowDialog, and at most once per day on top of that.
        getImageData();
        // Logs in to the voice room service only when a user is stored; the callback result is not
        // acted on here.
        if (DeviceDataShare.getInstance().getUserInfo() != null)
            AppTIMManager.login(getContext(), new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                }
            });
    }

    /**
     * 刷新
     */
    public void loadMore(boolean isRefreshOrLoadMore) {
        // Asks the host activity to refresh its message count on every reload, before the list
        // request is sent.
        activity.initMsgCount();
        // The list is only cleared when false is passed and it holds items; every call in this
        // class passes true, and in that case addData builds a new list and hands it to the
        // adapter instead.
        if (!isRefreshOrLoadMore && !(baseBeanList == null) && !baseBeanList.isEmpty()) {
            indexCourseRecycleViewAdapter.resetData();
            baseBeanList.clear();
        }
        addData(isRefreshOrLoadMore);
        // Runs right after the request is queued, not when the reply arrives, because addData is
        // asynchronous; the pull-to-refresh indicator therefore stops before new data is shown.
        swipe_refresh_widget.finishRefresh();

    }

    //音频课程播放器
    public List<CourseMediaListRespBean.DataBean> mediaListData;
    /**
     * Information audio items rebuilt from the record's JSON list in runnable; used instead of
     * copyMediaListData when the record type is infomation.
     */
    public List<IndexTitleBanner.InfomationBean> infomationMediaListData;
    /**
     * Copy of mediaListData that the player indexes with currentMediaPosition; filled in
     * addMediaList and read by startMediaPlayer and the finish callback.
     */
    public List<CourseMediaListRespBean.DataBean> copyMediaListData;
    /**
     * Index into whichever list belongs to the current record type; the finish callback advances
     * it and wraps to 0 after the last item.
     */
    public int currentMediaPosition;
    public String mediaType;
    /**
     * Newest playback record for the current user, loaded by showUnLookFinish and replaced when a
     * track finishes; null hides the mini player and disables playback.
     */
    public MediaRecord mediaRecord;

    @BindView(R.id.rl_video_no_finish)
    public RelativeLayout rlVideoNoFinish;
    @BindView(R.id.iv_try_play)
    public ImageView ivTryPlay;

    @BindView(R.id.rl_try_play_status)
    public RelativeLayout rlTryPlayStatus;
    @BindView(R.id.tv_course_name)
    public TextView tvCourseName;
    @BindView(R.id.sd_iv_play_doctor)
    public SimpleDraweeView sdIvPlayDoctor;

    /**
     * Wires the adapter, a vertical layout manager, refresh and load-more listeners, the item
     * click router and the scroll listener that fades the activity's search bar.
     */
    private void initAdapter() {
        indexCourseRecycleViewAdapter = new IndexRecommendRecycleViewAdapter(activity, baseBeanList);
        // Header and footer rows are turned off, so adapter positions match indexes in
        // baseBeanList.
        indexCourseRecycleViewAdapter.setShowFooter(false);
        indexCourseRecycleViewAdapter.setShowHeader(false);
        recyclerView.setAdapter(indexCourseRecycleViewAdapter);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnLoadMoreListener(this);
        swipe_refresh_widget.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMore(true);
            }
        });

        indexCourseRecycleViewAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean data) {
                Intent intent;
                Bundle bundle;
                // Clicks are routed by the id of the clicked child view rather than by position,
                // and each case checks the bean type before casting, so a mismatched bean just
                // falls through without navigating.
                switch (view.getId()) {
                    case R.id.rl_tip:    //切换到精选课程
                        intent = new Intent();
                        bundle = new Bundle();
                        bundle.putString("showType", "courseColumn");
                        bundle.putBoolean("showViewTitle", true);
                        // Without an IndexColumnBean the screen still opens with showType
                        // courseColumn, but with no column_id or title in the bundle.
                        if (data instanceof IndexCourseRespBean.DataBean.IndexColumnBean) {
                            IndexCourseRespBean.DataBean.IndexColumnBean bean = (IndexCourseRespBean.DataBean.IndexColumnBean) data;
                            bundle.putString("column_id", bean.getId());
                            bundle.putString("viewTitleName", bean.getName());
                        }
                        intent.setClass(activity, IndexCourseActivity.class);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                        break;
                    case R.id.rl_header:
                        if (data instanceof IndexTitleBanner.DoctorImgBean) {
                            IndexTitleBanner.DoctorImgBean doctorImgBean = (IndexTitleBanner.DoctorImgBean) data;
                            // Doctor image entries of type activity open the exam flow instead of
                            // a list; getTestStatus decides between the bind dialog, the poster
                            // and the answer screen.
                            if ("activity".equals(doctorImgBean.getGoToType())) {
                                // 测试
                                getTestStatus(doctorImgBean.getValue(), doctorImgBean.getName(), doctorImgBean.getPoster());
                                return;
                            }
                            intent = new Intent();
                            intent.setClass(activity, SpecialListActivity.class);
                            intent.putExtra("subjectID", doctorImgBean.getPerimaryKey());
                            // Only goToType show opens the plain special list; any other value,
                            // including null, opens the study-card purchase view for the same
                            // subject id.
                            intent.putExtra("showType", "show".equals(doctorImgBean.getGoToType()) ? "specialList" : "buyStudyCard");
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_course://点击跳转
                        if (data instanceof IndexTitleBanner.CourseBean) {
                            IndexTitleBanner.CourseBean courseBean = (IndexTitleBanner.CourseBean) data;
                            String jumpId = courseBean.getJumpID();
                            String jumpType = courseBean.getJumpType();
                            indexCourseJump(null, jumpId, jumpType, courseBean.getCourseSummary());
                        }
                        break;
                    case R.id.cb_title_index:
                        if (data != null && data instanceof IndexTitleBanner.BannerBean) {
                            IndexTitleBanner.BannerBean bannerBean = (IndexTitleBanner.BannerBean) data;
                            String jumpId = bannerBean.getBannerID();
                            String jumpType = bannerBean.getGoToType();
                            // Banners of type auth bypass indexCourseJump: is_auth 1 only shows a
                            // toast, otherwise the contribution page opens with the access token
                            // appended as a query parameter.
                            if ("auth".equals(bannerBean.getGoToType())) {
                                if (bannerBean.is_auth == 1) {
                                    ToastUtils.showToast("已认证");
                                    return;
                                }
                                String url = ConstantUrl.CONTRIBUTE_WEV_URL + "?token=" + DeviceDataShare.getInstance().getAccessToken();
                                ContributeWebActivity.startActivity(activity, url, "身份认证");
                                return;
                            }
                            // 测试
                            if ("activity".equals(jumpType)) {
                                getTestStatus(jumpId, bannerBean.getName(), bannerBean.getPoster());
                                return;
                            }
                            indexCourseJump(null, jumpId, jumpType, "精品课程");
                        }
                        break;
                    case R.id.iv_header:
                        intent = new Intent();
                        bundle = new Bundle();
                        bundle.putString("showType", "infomation");
                        bundle.putBoolean("showViewTitle", true);
                        bundle.putString("viewTitleName",
                                getResources().getString(R.string.tab_information));
                        intent.setClass(activity, IndexCourseActivity.class);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean data) {

            }
        });

        recyclerView.setOnScrollerListener(new BaseLoadMoreRecycleView.OnScrollerListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                // Scroll distance is estimated from the first visible row only, assuming every row
                // above it has that row's height.
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                View firstVisibleChildView = linearLayoutManager.findViewByPosition(position);
                if (firstVisibleChildView != null) {
                    int itemHeight = firstVisibleChildView.getHeight();
                    // Example: position 2, item height 300 and top -50 give 2 * 300 + 50 = 650;
                    // position 0 with top -120 gives 120.
                    int scrollY = (position) * itemHeight - firstVisibleChildView.getTop();
                    // Below 10 the container drops to half alpha and the search field becomes
                    // clear; a value of exactly 10 matches neither branch and leaves the alphas
                    // and event state unchanged.
                    if (scrollY < 10) {
                        activity.clSearchContainer.getBackground().setAlpha(127);
                        activity.rlTvSearch.getBackground().setAlpha(0);
                        if (mLastScrollShowTop) {
                            mLastScrollShowTop = false;
                            EventBus.getDefault().post(new HomeScrollEvent(false));
                        }
                    } else if (scrollY > 10) {
                        // The search field alpha follows scrollY up to 255 and then stays opaque,
                        // so with scrollY 120 it is 120 while the container stays at 127; from 255
                        // both are 255.
                        activity.clSearchContainer.getBackground().setAlpha(scrollY >= 255 ? 255 : 127);
                        activity.rlTvSearch.getBackground().setAlpha(scrollY >= 255 ? 255 : scrollY);
                        if (!mLastScrollShowTop) {
                            mLastScrollShowTop = true;
                            EventBus.getDefault().post(new HomeScrollEvent(true));
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    public CouponListDialog dialog;

    /**
     * 获取优惠券列表
     */
    private void getCouponData() {
        // Coupon dialog is shown only to a user marked new (is_new 1) whose coupon_show flag is
        // the string 1; a missing user or user data ends here with no request.
        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        int is_new = userInfo.getData().getIs_new();
        String coupon_show = userInfo.getData().getCoupon_show();
        if (is_new != 1 || !TextUtils.equals("1", coupon_show)) {
            return;
        }
        List<BaseBean> couponData = new ArrayList<>();
        // Requests up to 10000 coupon entries in one page, so the whole list arrives in a single
        // reply.
        RequestUtils.getMyCouponLogList("" + page, "10000", new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String
                    body) {
                LogUtils.D(TAG, "getMyCouponLogList=" + body);
                if (response instanceof MyCouponListRespBean) {
                    MyCouponListRespBean myCouponList = (MyCouponListRespBean) response;
                    List<MyCouponListRespBean.DataBean> datas = myCouponList.getData();
                    if (datas == null || datas.isEmpty())
                        return;
                    couponData.clear();
                    for (int i = 0; i < datas.size(); i++) {
                        MyCouponListRespBean.DataBean dataBean = datas.get(i);
                        if (dataBean == null) {
                            continue;
                        }
                        // Expired coupons and null entries are skipped; only the remaining ones
                        // are offered in the dialog.
                        boolean expireTime = DateUtils.isExpireTime(dataBean.getExpire_time());
                        if (expireTime) {
                            continue;
                        }
                        couponData.add(dataBean);
                    }
                    // The stored user is marked as no longer new once a non-empty coupon list
                    // arrives, even if every coupon was expired, so the dialog check above fails
                    // on later calls.
                    UserInfo userInfo1 = DeviceDataShare.getInstance().getUserInfo();
                    if (userInfo1 != null && userInfo1.getData() != null) {
                        UserInfo.DataBean dataBean = userInfo1.getData();
                        dataBean.setIs_new(0);
                        userInfo1.setData(dataBean);
                        DeviceDataShare.getInstance().setUserInfo(userInfo1);
                    }
                    if (couponData == null || couponData.isEmpty()) {
                        return;
                    }
                    dialog = DialogUtils.showCouponDialog(getContext(), couponData, new OnItemViewClickListener<BaseBean>() {
                        @Override
                        public void onItemViewClick(View view, int position, BaseBean data) {
                            if (data instanceof MyCouponListRespBean.DataBean) {
                                // 定义type 0，全部 1，课程券 2，学习卡
                                MyCouponListRespBean.DataBean bean = (MyCouponListRespBean.DataBean) data;
                                String courseList = bean.getCourseList() != null && !bean.getCourseList().isEmpty() ?
                                        bean.getCourseList().toString() : "";
                                String card = bean.getCard() != null && !bean.getCard().isEmpty() ? bean.getCard().toString() : "";
                                bean.getName();
                                bean.getExpire_time();
                                bean.getReduce();
                                bean.getStart();
                                // Type 0, or a coupon with neither courses nor cards attached,
                                // applies to everything: it only shows a toast and closes the
                                // dialog.
                                if (bean.getType() == 0 || (StringUtils.isBlank(courseList) && StringUtils.isBlank(card))) {
                                    ToastUtils.showToastPass1("该优惠券适用于所有课程");
                                    if (dialog != null)
                                        dialog.dismiss();
                                    return;
                                }
                                if (1 == bean.getType()) {//课程券
                                    if (!StringUtils.isBlank(courseList)) {
                                        // One attached course opens its description directly;
                                        // several open MyCouponListActivity with the coupon bean.
                                        // Type 2 cards follow the same one-versus-many rule with
                                        // the study-card view.
                                        if (bean.getCourseList().size() == 1) {//跳转详情
                                            MyCouponListRespBean.DataBean.CourseListBean courseBean = bean.getCourseList().get(0);
                                            if (StringUtils.isBlank(courseBean.getId())) {
                                                return;
                                            } else {
                                                Intent intent = new Intent(activity, CoordinatorCourseDescriptionActivity.class);
                                                intent.putExtra("courseID", courseBean.getId());
                                                activity.startActivity(intent);
                                                if (dialog != null)
                                                    dialog.dismiss();
                                            }
                                        } else {//课程列表
                                            Intent intent = new Intent(getContext(), MyCouponListActivity.class);
                                            intent.putExtra("benData", bean);
                                            startActivity(intent);
                                            if (dialog != null)
                                                dialog.dismiss();
                                        }
                                    }
                                } else if (2 == bean.getType()) {
                                    if (!StringUtils.isBlank(card)) {
                                        if (bean.getCard().size() == 1) {
                                            MyCouponListRespBean.DataBean.CardListBean cardBean = bean.getCard().get(0);
                                            if (StringUtils.isBlank(cardBean.getId())) {
                                                return;
                                            } else {
                                                Intent intent = new Intent(activity, SpecialListActivity.class);
                                                intent.putExtra("subjectID", cardBean.getId());
                                                intent.putExtra("showType", "buyStudyCard");
                                                activity.startActivity(intent);
                                                if (dialog != null)
                                                    dialog.dismiss();
                                            }
                                        } else {
                                            Intent intent = new Intent(getContext(), MyCouponListActivity.class);
                                            intent.putExtra("benData", bean);
                                            startActivity(intent);
                                            if (dialog != null)
                                                dialog.dismiss();
                                        }
                                    }
                                }
                            }
                        }
                    });
                }

            }
        });

    }

    /**
     * Handler subclass bound to this fragment; incoming messages run runnable, but only while the
     * activity reference is set.
     */
    public class MyWeakHandler extends WeakHandler<IndexRecommendCourseFragment> {
        private MyWeakHandler(IndexRecommendCourseFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg, IndexRecommendCourseFragment zxingFragment) {
            // Skips the update when no host activity has been stored yet, since runnable touches
            // the activity's views.
            if (activity == null)
                return;
            runnable.run();
        }
    }

    /**
     * 首页弹框
     */
    private void getImageData() {
        // The flag is set before the request is sent, so a failed request is not retried for the
        // rest of the process.
        if (MyApplication.isShowDialog)
            return;
        MyApplication.isShowDialog = true;

        RequestUtils.getAdv(new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String
                    body) {
                Log.d(TAG, "getStartAD==" + body + "\n");
                if (response instanceof HomeADRespBean) {
                    HomeADRespBean homeADRespBean = (HomeADRespBean) response;
                    DeviceDataShare deviceDataShare = DeviceDataShare.getInstance();

                    // Needs both the server's isShow value 1 and no ad shown today; the day is
                    // marked before the dialog appears, so closing the app immediately still
                    // counts.
                    if (homeADRespBean.getData().isShow() == 1 && !deviceDataShare.isTodayAdShow()) {
                        deviceDataShare.setTodayAdShow();
                        HomePicDialog dialog = DialogUtils.showHomePicDialog(getContext(), homeADRespBean.getData().getUrl());
                        // Clicking the image closes the dialog and then branches on the ad type:
                        // shop opens the points-shop login URL, auth opens identity verification
                        // unless already verified, and other types go through AdvertisementHelper.
                        dialog.setBackLsn(() -> {
                            dialog.dismiss();
                            String type = homeADRespBean.getData().getType();
                            if ("shop".equals(type)) {
                                getDuibaUrl();
                                return;
                            }
                            if ("auth".equals(type)) {
                                UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
                                if (userInfo == null || userInfo.getData() == null) {
                                    return;
                                }
                                if ("1".equals(userInfo.getData().getAuth())) {
                                    ToastUtils.showToast("您已认证成功！");
                                } else {
                                    String url = ConstantUrl.CONTRIBUTE_WEV_URL + "?token=" + DeviceDataShare.getInstance().getAccessToken();
                                    ContributeWebActivity.startActivity(activity, url, "身份认证");
                                }
                                return;
                            }
                            String value = homeADRespBean.getData().getValue();
                            // For type index the value and name are joined with an underscore, for
                            // example value 12 and name Cardio become 12_Cardio, before
                            // AdvertisementHelper builds the intent.
                            if ("index".equals(type))
                                value = homeADRespBean.getData().getValue() + "_" + homeADRespBean.getData().getName();
                            Intent intent = advertisementHelper.clickAdvertisement(type, value);
                            if (intent != null) {
                                startActivity(intent);
                                // The stored jump-ad page is cleared only when AdvertisementHelper
                                // returned an intent and it was started.
                                DeviceDataShare.getInstance().settJumpAdPagere("");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Fetches the media list for the record's course so the mini player can continue and advance
     * through it; the child id is the subject last stored for that course.
     */
    public void addMediaList(String courseID) {//音频课程
        String childId = DeviceDataShare.getInstance().getCourseSubject(courseID);
        RequestUtils.getFloatingMediaList(courseID, childId, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String body) {
                if (response instanceof CourseMediaListRespBean) {
                    CourseMediaListRespBean mediaListRespBean = (CourseMediaListRespBean) response;
                    mediaListData = mediaListRespBean.getData();
                    if (mediaListData == null || mediaListData.isEmpty())
                        return;
                    // A separate copy is made so the player's list is not the same object as
                    // mediaListData from the response bean.
                    copyMediaListData = new CopyOnWriteArrayList<>();
                    copyMediaListData.addAll(mediaListData);

                    // Finds the item whose name matches the record's child course name; without a
                    // match currentMediaPosition keeps its previous value.
                    for (int i = 0; i < copyMediaListData.size(); i++) {
                        CourseMediaListRespBean.DataBean bean = copyMediaListData.get(i);
                        if (mediaRecord != null && mediaRecord.getChildCourseName().equals(bean.getName())) {
                            currentMediaPosition = i;
                            break;
                        }
                    }
                    if (rlVideoNoFinish != null) {
                        rlVideoNoFinish.setVisibility(View.VISIBLE);
                    }


                    if (mediaRecord != null) {
                        mediaType = mediaRecord.getType();
                        tvCourseName.setText(mediaRecord.getChildCourseName());
                        sdIvPlayDoctor.setImageURI(mediaRecord.getCourseDoctorImgUrl());
                    }
                    // Guards against a stale position from an earlier, longer list: with 3 items a
                    // position of 5 skips setting the pay flags.
                    if (currentMediaPosition <= copyMediaListData.size() - 1) {
                        CourseMediaListRespBean.DataBean bean = copyMediaListData.get(currentMediaPosition);
                        // Marks the track unpaid when it is not bought and the user is not VIP,
                        // and marks trial playback unavailable when is_try is 0; these static
                        // flags are read by the music service.
                        BaseMusicService.isNoPay = bean.getIs_buy() == 0 && !DeviceDataShare.getInstance().isVip();
                        BaseMusicService.isNoTryPay = bean.getIs_try() == 0;
                        LogUtils.D(TAG, "addMediaList=isNoPay=" + BaseMusicService.isNoPay +
                                "==courseId=" + courseID);
                    }
                }
            }
        });

    }

    /**
     * Plays one URL through the activity's bound service, first stopping any current track and
     * handing the service this fragment's record, so its state matches what is about to play.
     */
    public void startMediaPlayerByUrl(String url) {
        // Any playing track is stopped before the new one starts, so only one media source plays
        // at a time.
        activity.mBindService.stop();
        MusicService mBinder = (MusicService) activity.mBindService;
        mBinder.setMediaRecord(mediaRecord);
        mBinder.mediaPlayType = "course";

        activity.mBindService.play(activity, url, new OnMediaPlayerFinishInterface() {
            @Override
            public void finish(MediaPlayer mp) {
                Log.d(TAG, "当前媒体位置为:" + currentMediaPosition + " 播放完毕");
                ivTryPlay.setImageResource(R.mipmap.ic_float_stop);

                // Auto-advance wraps around: with 4 items a finished track at position 3 moves to
                // 0, and position 1 moves to 2.
                if (currentMediaPosition < copyMediaListData.size() - 1)
                    currentMediaPosition += 1;
                else
                    currentMediaPosition = 0;

                CourseMediaListRespBean.DataBean bean = copyMediaListData.get(currentMediaPosition);
                MusicService mBinder = (MusicService) activity.mBindService;
                MediaRecord lastRecord = mediaRecord;
                // The next record keeps course-level fields from the finished one and takes child
                // fields from the next bean; try_num is parsed as an integer, so a non-numeric
                // value throws inside this callback.
                mediaRecord = new MediaRecord(lastRecord.getCourseID(), bean.getCover(), bean.getAudio_url(), bean.getId(), bean.getName(), "audio",
                        Integer.parseInt(bean.getTry_num()));

                mediaRecord.setCourseDesc(lastRecord.getCourseDesc());
                mediaRecord.setCourseName(lastRecord.getCourseName());
                mediaRecord.setCourseImage(lastRecord.getCourseImage());
                mBinder.setMediaRecord(mediaRecord);
                tvCourseName.setText(mediaRecord.getChildCourseName());
                sdIvPlayDoctor.setImageURI(mediaRecord.getCourseDoctorImgUrl());
                // Each advanced track is stored, so the next showUnLookFinish resumes from it
                // rather than from the track that just ended.
                dbHelper.insertRecordMedia(mediaRecord);
                BaseMusicService.isNoPay = bean.getIs_buy() == 0 && !DeviceDataShare.getInstance().isVip();
                BaseMusicService.isNoTryPay = bean.getIs_try() == 0;
                LogUtils.D(TAG, "startMediaPlayerByUrl=finish=isNoPay=" + BaseMusicService.isNoPay);
            }
        });

        // 加载讲师头像并显示通知栏播放器
        if (mediaRecord != null)
            Glide.with(activity).load(mediaRecord.getCourseDoctorImgUrl()).apply(MyApplication.getInstance().getOptions().placeholder(R.drawable.bg_default_test).error(R.drawable.bg_default_test)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap loadedImage = ((BitmapDrawable) resource).getBitmap(); // 获取位图图片
                    // The notification uses the record captured when the image finishes loading,
                    // and the bitmap is converted to bytes for NotifiMusicBean.
                    AudioCustomNotificationUtil.notifiMusicBean = new NotifiMusicBean(mediaRecord.getCourseID(),
                            mediaRecord.getChildCourseName(), DeviceUtils.Bitmap2Bytes(loadedImage), "courseID");
                    activity.notificationUtil.showNotificationAudioCustomView();
                }
            });

        // Tells other pages which child course is now playing so they can mark it as being
        // watched.
        if (mediaRecord != null)
            EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.CHILD_COURSE_LOOKING_STATUS_PAGE, mediaRecord.getChildCourseID()));


        // Resumes from the saved position; this runs right after play is requested, and is skipped
        // when the service has no player yet.
        if (activity.mBindService.mediaPlayer != null) {
            activity.mBindService.mediaPlayer.seekTo((int) mediaRecord.getPlayTimer());
        }

        ivTryPlay.setImageResource(R.mipmap.ic_float_play);

    }

    /**
     * Starts playback for the stored record: information audio hands the whole list to the
     * service, course audio sets pay flags and plays the record's URL. The list for the record's
     * type must already be loaded by runnable or addMediaList.
     */
    private void startMediaPlayer() {
        if (mediaRecord == null)
            return;
        activity.mBindService.stop();

        // Information records are played from the JSON-restored list by jump id, letting the
        // service work with the full list instead of this fragment advancing positions.
        if (StringUtils.isEquals("infomation", mediaRecord.getType())) {
            IndexTitleBanner.InfomationBean infomationBean = infomationMediaListData.get(currentMediaPosition);
            MusicService mBinder = (MusicService) activity.mBindService;
            mBinder.setMediaRecord(mediaRecord);
            mBinder.playInfomationAudioRecord(activity, infomationBean.getJumpID(), true, infomationMediaListData);
        } else {
            // Course branch reads copyMediaListData, which is null until addMediaList has received
            // a non-empty list.
            CourseMediaListRespBean.DataBean bean = copyMediaListData.get(currentMediaPosition);
            BaseMusicService.isNoPay = bean.getIs_buy() == 0 && !DeviceDataShare.getInstance().isVip();
            BaseMusicService.isNoTryPay = (bean.getIs_try() == 0);
            LogUtils.D(TAG, "startMediaPlayer=isNoPay=" + BaseMusicService.isNoPay);
            String url = mediaRecord.getCourseMediaUrl();
            // The trial length stored on the record is refreshed from the current bean before
            // playback, so the service uses the server's latest try_num.
            mediaRecord.setTry_num(Integer.parseInt(bean.getTry_num()));//设置默认试听
            startMediaPlayerByUrl(url);
        }

    }

    /**
     * Updates the mini player from mediaRecord; showUnLookFinish posts it through myWeakHandler
     * after loading the record.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.D(TAG, "showUnLookFinish() ThreadName=" + Thread.currentThread().getName());

            if (mediaRecord != null) {
                // Information records carry their own list as JSON, so they can be shown without a
                // request; course records need addMediaList to fetch theirs.
                if (StringUtils.isEquals("infomation", mediaRecord.getType())) {
                    if (rlVideoNoFinish != null) {
                        rlVideoNoFinish.setVisibility(View.VISIBLE);
                    }
                    if (mediaRecord != null) {
                        // Rebuilds the list with Gson and selects the entry whose jump id equals
                        // the record's course id; without a match the previous position is kept.
                        infomationMediaListData = new Gson().fromJson(mediaRecord.getCourseMediaListStr(),
                                new TypeToken<List<IndexTitleBanner.InfomationBean>>() {
                                }.getType());
                        for (int i = 0; i < infomationMediaListData.size(); i++) {
                            IndexTitleBanner.InfomationBean bean = infomationMediaListData.get(i);
                            if (StringUtils.isEquals(mediaRecord.getCourseID(), bean.getJumpID())) {
                                currentMediaPosition = i;
                                break;
                            }
                        }

                        mediaType = mediaRecord.getType();
                        tvCourseName.setText(mediaRecord.getChildCourseName());
                        sdIvPlayDoctor.setImageResource(Integer.parseInt(mediaRecord.getCourseDoctorImgUrl()));
                    }
                } else {
                    // Shows the bar asynchronously: addMediaList makes it visible only after a
                    // non-empty list arrives.
                    addMediaList(mediaRecord.getCourseID());
                }
            } else {
                // No stored record hides the mini player entirely.
                rlVideoNoFinish.setVisibility(View.GONE);
            }
            // Removes any further queued copies of this runnable, so repeated showUnLookFinish
            // calls that queued several posts do not redo the work.
            if (myWeakHandler != null)
                myWeakHandler.removeCallbacks(runnable);
        }
    };

    /**
     * 定位到首页的百科页面或者其他
     *
     * @param fragement
     */
    public void showPages(int modelId, String type, BaseFragement fragement, Bundle bundle) {
        // A null target fragment leaves the current child and back stack unchanged.
        if (fragement == null) {
            return;
        }
        // modelId 0 clears the course-page marker; modelId 8 with an IndexCourseFragment records
        // it and gives it an information-list bundle when none was supplied.
        if (mContent != fragement) {
            if (0 == modelId) {
                gotoIndexCourseFragment = null;
            } else if (8 == modelId) {
                if (fragement instanceof IndexCourseFragment) {
                    gotoIndexCourseFragment = (IndexCourseFragment) fragement;
                    if (bundle == null) {
                        bundle = new Bundle();
                        bundle.putString("showType", "infomation");
                        bundle.putBoolean("showViewTitle", true);
                    }
                    gotoIndexCourseFragment.setArguments(bundle);
                }
            }
        } else if (0 == modelId) {
            // When the event names the fragment already shown and modelId is 0, the target becomes
            // the home instance, so this returns to the recommended page.
            fragement = indexRecommendCourseFragment;
            gotoIndexCourseFragment = null;
        }
        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        // A fragment not yet attached is added to the container; an attached one is only shown, so
        // switching back and forth reuses the same instance.
        if (!fragement.isAdded()) {
            transaction.hide(mContent)
                    .add(R.id.fragment_content_center, fragement);
        } else {
            transaction.hide(mContent).show(fragement);
        }
        // Each switch goes on the back stack, and commitAllowingStateLoss lets the switch happen
        // even after the state has been saved, where a plain commit would throw.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        this.mContent = fragement;
        // Re-applies the search bar visibility and mini player state for the newly chosen child.
        onResumeFragment(activity);
    }

    /**
     * Loads the newest media record for the logged-in user and schedules runnable to update the
     * mini player; without a user id nothing changes, not even hiding the bar.
     */
    public void showUnLookFinish() {
        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
        UserInfo.DataBean dataBean = null;
        if (userInfo != null)
            dataBean = userInfo.getData();
        if (dataBean == null || StringUtils.isBlank(dataBean.getUserId())) {
            return;
        }
        String[] whereArgs = {dataBean.getUserId()};
        if (dbHelper != null) {
            // Queries by user id ordered by the userid column descending, and the result replaces
            // mediaRecord even when it is null.
            mediaRecord = dbHelper.query("userid = ? ", whereArgs, "userid", "desc");
        }
        if (myWeakHandler != null && runnable != null) {
            // Posted with zero delay rather than run directly, so the view work happens later on
            // the handler's thread after the current call returns.
            myWeakHandler.postDelayed(runnable, 0L);
        }
    }

    public void onRefreshManual() {

        loadMore(true);

    }

    /**
     * Single entry for bus events, dispatched by runtime type: scroll to top, child page switch,
     * payment result, and per-course read count updates.
     */
    @Subscribe
    @Override
    public void onEventMainThread(InfoChangeEvent type) {
        if (type instanceof HomeToTopEvent) {
            recyclerView.scrollToPosition(0);
        } else if (type instanceof PageChangeEvent) {
            PageChangeEvent event = (PageChangeEvent) type;
            showPages(event.getType(), event.getShowType(), event.getFragement(), event.getBundlArgs());
        } else if (type instanceof PayResultChangeEvent) {//支付成功后通知
            PayResultChangeEvent event = (PayResultChangeEvent) type;

            if (event != null) {
                // A successful payment, status 9000 for type 1 or 0 for type 2, reloads the list
                // and the mini player after 1000 ms instead of immediately.
                if (1 == event.getType()) {//支付宝
                    if (TextUtils.equals(event.getResultStatus(), "9000")) {
                        new android.os.Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadMore(true);
                                showUnLookFinish();
                            }
                        }, 1000);
                    }
                } else if (2 == event.getType()) {//微信
                    if (TextUtils.equals(event.getResultStatus(), "0")) {
                        new android.os.Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadMore(true);
                                showUnLookFinish();
                            }
                        }, 1000);
                    } else if (TextUtils.equals(event.getResultStatus(), "-2")) {

                    }
                }

            }

        } else if (type instanceof ListDateChangeEvent) {
            ListDateChangeEvent event = (ListDateChangeEvent) type;
            if (recyclerView == null || baseBeanList == null)
                return;
            // Both indexes are range-checked before use, so an event built for an older list is
            // dropped instead of throwing.
            int parentPos = event.getParentPos();
            if (parentPos < 0 || parentPos >= baseBeanList.size())
                return;
            BaseBean basePBean = baseBeanList.get(parentPos);//课程分类体
            if (!(basePBean instanceof IndexCourseRespBean.DataBean.IndexColumnBean))
                return;
            IndexCourseRespBean.DataBean.IndexColumnBean indexColumnBean = (IndexCourseRespBean.DataBean.IndexColumnBean) basePBean;
            int position = event.getPosition();//课程列表子项
            if (position < 0 || position >= indexColumnBean.getCourse().size())
                return;
            BaseBean baseBean = indexColumnBean.getCourse().get(position);
            if (baseBean == null || !(baseBean instanceof IndexCourseRespBean.DataBean.IndexColumnBean.CourseBean))
                return;
            IndexCourseRespBean.DataBean.IndexColumnBean.CourseBean childBean = (IndexCourseRespBean.DataBean.IndexColumnBean.CourseBean) baseBean;
            // Updates the read count only when the child's id still matches the event id, guarding
            // against the list having changed under the same positions.
            if (!TextUtils.equals(childBean.getId(), event.getId()))
                return;
            childBean.setRead(event.getLookNums());

            if (indexCourseRecycleViewAdapter != null) {
                // Only the parent column row is redrawn, since the course is shown inside that
                // row.
                indexCourseRecycleViewAdapter.notifyItemChanged(event.getParentPos());
            }
        }

    }

    /**
     * Returning false leaves back handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending runnable posts and the online Timer are stopped here, so neither runs after the
        // fragment is destroyed.
        if (myWeakHandler != null)
            myWeakHandler.removeCallbacks(runnable);
        if (onLineTimer != null)
            onLineTimer.cancel();
    }

    /**
     * Called on tab switches and from showPages; stores the host activity again and refreshes the
     * search bar and mini player.
     */
    @Override
    public void onResumeFragment(final BaseActivity baseActivity) {
        Log.e("MainHomeFragment", "onResumeFragment");
        if (baseActivity == null || !(baseActivity instanceof MainActivity)) {
            return;
        }
        activity = (MainActivity) baseActivity;
        // Search bar visibility is only touched while the first bottom tab is selected: hidden
        // while a course page is shown inside this tab, visible otherwise.
        if (activity.selectPosition == 0) {
            if (gotoIndexCourseFragment != null) {
                activity.rlTvSearch.setVisibility(View.GONE);
            } else
                activity.rlTvSearch.setVisibility(View.VISIBLE);
        }

        // Re-reads the stored record each time, so a record saved by another screen shows up in
        // the mini player on return.
        showUnLookFinish();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_course;
    }

    @Override
    public void onClick(View v) {

    }

    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.rl_course_first_status, R.id.rl_course_info_no_play, R.id.rl_try_play_status})
    public void onViewClicked(View view) {
        // Delete uses the record's user id in the where clause; with no record the id is empty.
        String userId = mediaRecord == null ? "" : mediaRecord.getUserid();
        String[] whereArgs = {
                userId
        };
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_course_first_status://接着播放
                // Continue-play opens the screen matching the record type; types other than video
                // and infomation, including null, open the audio course screen.
                String type = mediaRecord.getType();
                if ("video".equals(type)) {
                    intent.setClass(activity, VideoMediaCourseActivity.class);
                } else if ("infomation".equals(type)) {
                    intent.setClass(activity, InfomationDetailWebViewActivity.class);
                } else {
                    intent.setClass(activity, AudioMediaCourseActivity.class);
                }
                int readPlayerTimer = 0;
                if (activity.mBindService.mediaPlayer != null)
                    readPlayerTimer = activity.mBindService.mediaPlayer.getCurrentPosition();
                // Prefers the live player position and falls back to the saved one: a player at
                // 42000 ms passes 42000, a player at 0 passes the record's play timer.
                intent.putExtra("readPlayerTimer", readPlayerTimer > 0 ? readPlayerTimer : mediaRecord.getPlayTimer());
                intent.putExtra("playTimer", readPlayerTimer > 0 ? readPlayerTimer : mediaRecord.getPlayTimer());
                intent.putExtra("courseID", mediaRecord.getCourseID());
                intent.putExtra("courseName", mediaRecord.getCourseName());
                intent.putExtra("courseDesc", mediaRecord.getCourseDesc());
                intent.putExtra("coursePrice", mediaRecord.getCoursePrice());
                intent.putExtra("courseImageUrl", mediaRecord.getCourseImage());
                intent.putExtra("childCourseID", mediaRecord.getChildCourseID());

                intent.putExtra("msgID", mediaRecord.getCourseID());
                startActivity(intent);

                rlVideoNoFinish.setVisibility(View.GONE);
                break;
            case R.id.rl_course_info_no_play:   //删除
                // Delete needs a live host activity with a bound service, otherwise the click is
                // ignored.
                if (activity == null || activity.isDestroyed() || activity.mBinder == null)
                    return;
                MediaRecord deletedRecord = mediaRecord;
                // Read before stop(), which sets the play position back to 0.
                long deletedPlayTime = activity.mBindService.getCurrentTime();
                activity.mBindService.stop();
                if (activity.mBindService instanceof MusicService) {
                    MusicService mBinder = (MusicService) activity.mBindService;
                    mediaRecord = null;
                    mBinder.setMediaRecord(mediaRecord);
                }
                rlVideoNoFinish.setVisibility(View.GONE);
                // The stored records for the user are deleted after playback stops and the bar is
                // hidden, and all notifications are cleared with them.
                dbHelper.deleteMediaRecordByUserId(whereArgs);
                if (activity != null && !activity.isDestroyed() && activity.notificationManager != null)
                    activity.notificationManager.cancelAll();
                // Audio plays of at least 5000 ms are uploaded using the position read before
                // stop; shorter plays are not reported.
                if (!"video".equals(mediaType)) {//非视频播放传上去
                    if (deletedRecord != null && activity.musicService != null && TextUtils.equals("audio", deletedRecord.getType())) {
                        LogUtils.D(TAG, "onViewClicked:" + activity.musicService.getCurrentTime());
                        if (deletedPlayTime >= 5000)
                            getPlayTimeToServer(deletedRecord.getChildCourseID(), deletedPlayTime);
                    }
                }


                break;
            case R.id.rl_try_play_status://音频播放

                // Video records cannot play in the mini player, so the tap opens the video screen
                // at the current or saved position.
                if ("video".equals(mediaType)) {
                    intent.setClass(activity, VideoMediaCourseActivity.class);

                    int playvideoPosition = 0;
                    if (activity.mBindService.mediaPlayer != null)
                        playvideoPosition = activity.mBindService.mediaPlayer.getCurrentPosition();
                    intent.putExtra("readPlayerTimer", playvideoPosition > 0 ? playvideoPosition : mediaRecord.getPlayTimer());
                    intent.putExtra("courseID", mediaRecord.getCourseID());
                    intent.putExtra("coursePrice", mediaRecord.getCoursePrice());
                    intent.putExtra("childCourseID", mediaRecord.getChildCourseID());

                    startActivity(intent);

                    rlVideoNoFinish.setVisibility(View.GONE);
                } else {
                    // With no player yet, playback starts from the stored record and the
                    // information integral task is reported; otherwise the tap toggles pause and
                    // resume.
                    if (activity.mBindService.mediaPlayer == null) {

                        startMediaPlayer();
                        doIntergalTask("information");
                    } else {
                        if (activity.mBindService.isPlaying()) {
                            activity.mBindService.pause();
                            ivTryPlay.setImageResource(R.mipmap.ic_float_stop);
                            if (mediaRecord != null && TextUtils.equals("audio", mediaRecord.getType())) {
                                // Pausing uploads the audio play time once the service reports at
                                // least 5000 ms played.
                                if (activity.musicService != null && activity.musicService.getCurrentTime() >= 5000)
                                    getPlayTimeToServer(mediaRecord.getChildCourseID(), activity.mBindService.getCurrentTime());
                            }
                        } else {
                            activity.mBindService.resume();
                            ivTryPlay.setImageResource(R.mipmap.ic_float_play);
                            doIntergalTask("information");
                        }
                    }
                }
                break;
        }
    }

    /**
     * 界面刷新
     */
    private void addData(boolean refresh) {
        // Fetches the home data and rebuilds the whole list: one header made of banners,
        // information, image columns and subjects, followed by the course columns.
        RequestUtils.indexCourseData(new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                ToastUtils.showToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String body) {
                LogUtils.D(TAG, "indexCourseData," + body);
                DialogUtils.dismissDialog();
                // A reply of the wrong type or a failed request code shows a toast and keeps the
                // current list.
                if (!(response instanceof IndexCourseRespBean)) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    return;
                }
                IndexCourseRespBean indexCourseRespBean = (IndexCourseRespBean) response;
                if (!indexCourseRespBean.isRequestSuccess()) {
                    ToastUtils.showToastPass(indexCourseRespBean.getToastErrmsg());
                    return;
                }
                IndexCourseRespBean.DataBean data = indexCourseRespBean.getData();
                data.getCategory();

                List<IndexCourseRespBean.DataBean.BannerBean> banners = data.getBanner();
                List<IndexCourseRespBean.DataBean.InformationColumnBean> infomationColumnBeans = data.getInformationColumn();
                List<IndexCourseRespBean.DataBean.ImgColumnBean> imgColumnBeans = data.getImgColumn();
                IndexCourseConfig.sCourseGridBg = data.imgColumnBg;
                List<IndexCourseRespBean.DataBean.IndexColumnBean> indexColumnBeans = data.getIndexColumn();
                List<IndexCourseRespBean.DataBean.SubjectDetail> subjectList = data.getSubject();
                // A new list is built each time instead of clearing the old one, so the adapter
                // receives it through updateList below.
                baseBeanList = new ArrayList<BaseBean>();
                titleBannerBeans.clear();
                infomationBeans.clear();
                courseBeans.clear();
                doctorImgBeans.clear();
                LogUtils.D(TAG, "indexCourseData,subject==" + body);
                // The online timer starts only on the first reply with a positive online_task;
                // later refreshes leave the running Timer alone.
                if (data != null && data.getOnline_task() > 0 && !isStartedTitmer) {
                    initTitmer(data.getOnline_task());
                }
                // These loops require the banner, information, image column and subject lists to
                // be non-null, or the enhanced for throws.
                for (IndexCourseRespBean.DataBean.BannerBean bean : banners) {
                    IndexTitleBanner.BannerBean bannerBean = new IndexTitleBanner.BannerBean(bean.getImg_url(), bean.getType(), bean.getValue());
                    bannerBean.setName(bean.getName());
                    bannerBean.setPoster(bean.getPoster());
                    bannerBean.is_auth = data.getIs_auth();
                    titleBannerBeans.add(bannerBean);
                }
                for (IndexCourseRespBean.DataBean.InformationColumnBean bean : infomationColumnBeans) {
                    IndexTitleBanner.InfomationBean infomationBean = new IndexTitleBanner.InfomationBean(
                            bean.getName(), bean.getId(), bean.getMedia_url());
                    infomationBeans.add(infomationBean);
                }
                for (IndexCourseRespBean.DataBean.ImgColumnBean bean : imgColumnBeans) {
                    IndexTitleBanner.CourseBean indexCourseBean = new IndexTitleBanner.CourseBean(bean.getLogo()
                            , bean.getName(), bean.getValue(), bean.getType(), bean.color);
                    courseBeans.add(indexCourseBean);
                }
                for (IndexCourseRespBean.DataBean.SubjectDetail bean : subjectList) {
                    IndexTitleBanner.DoctorImgBean doctorImgBean = new IndexTitleBanner.DoctorImgBean(
                            bean.getImg_url(), bean.getType(), bean.getId(), bean.getPoster(), bean.getValue(), bean.getName());
                    doctorImgBeans.add(doctorImgBean);
                }

                // The header always comes first, even when all four of its lists are empty.
                IndexTitleBanner indexTitleBanner = new IndexTitleBanner(titleBannerBeans, courseBeans, doctorImgBeans, infomationBeans);
                baseBeanList.add(indexTitleBanner);

                // Columns that are null or have no courses are left out, so every later row holds
                // at least one course.
                for (IndexCourseRespBean.DataBean.IndexColumnBean indexColumnBean : indexColumnBeans) {
                    if (indexColumnBean == null)
                        continue;

                    if (indexColumnBean.getCourse() == null || indexColumnBean.getCourse().isEmpty())
                        continue;

                    baseBeanList.add(indexColumnBean);
                }

                // The adapter is given the rebuilt list here; its second argument is passed as
                // true on every refresh.
                if (indexCourseRecycleViewAdapter != null) {
                    indexCourseRecycleViewAdapter.updateList(baseBeanList, true);
                }
            }
        });
    }

    /**
     * Reports an integral task of the given type to the server; an empty type sends nothing.
     */
    private void doIntergalTask(String type) {
        if (TextUtils.isEmpty(type))
            return;
        RequestUtils.intergalTaskData(type, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String body) {
                if (response == null)
                    return;
                boolean requestSuccess = response.isRequestSuccess();
            }
        });
    }

    /**
     * Maps a jump type and id to a screen. vip, drugs and case need no id; every other type
     * requires a non-blank id, and an unknown type starts nothing.
     */
    private void indexCourseJump(Intent intent, String jumpId, String jumpType, String courseSummary) {
        // The drugs page URL carries the user id as its uid parameter, and case passes the summary
        // to the category screen.
        if ("vip".equals(jumpType)) {//vip
            VipBuyActivity.startActivity(activity);
            return;
        } else if ("drugs".equals(jumpType)) {
            intent = new Intent();
            intent.setClass(activity, WebViewActivity.class);
            intent.putExtra("url", ConstantUrl.BASE_H5_URL + "/medicineIndex.html?uid=" + DeviceDataShare.getInstance().getUserId());
            intent.putExtra("title", "药品说明书");
            startActivity(intent);
            return;
        } else if ("case".equals(jumpType)) {
            CaseCategoryActivity.show(activity, courseSummary);
            return;
        }
        // A blank id shows a no-content toast instead of opening an empty screen.
        if (StringUtils.isBlank(jumpId)) {
            ToastUtils.showToastPass("暂无内容");
            return;
        } else {
            // info does not open an activity; it posts a PageChangeEvent with the ad type so the
            // id and type are handled through the bus.
            if ("info".equals(jumpType)) {
                EventBus.getDefault().post(new PageChangeEvent(ForResultCode.AD_TYPE, jumpId,
                        jumpType));
                return;
            } else if ("category".equals(jumpType)) {  // 科室分类
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("showType", "course");
                bundle.putBoolean("showViewTitle", true);
                bundle.putString("column_id", jumpId);
                bundle.putString("viewTitleName", courseSummary);
                intent.setClass(activity, IndexCourseActivity.class);
                intent.putExtra("bundle", bundle);
            } else if ("course".equals(jumpType)) {  // 课程
                intent = new Intent();
                intent.setClass(activity, CoordinatorCourseDescriptionActivity.class);
                intent.putExtra("courseID", jumpId);
            } else if ("index".equals(jumpType)) {  // 精品推荐
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("showType", "courseColumn");
                bundle.putBoolean("showViewTitle", true);
                bundle.putString("column_id", jumpId);
                bundle.putString("viewTitleName", courseSummary);
                intent.setClass(activity, IndexCourseActivity.class);
                intent.putExtra("bundle", bundle);
            } else if ("subject".equals(jumpType)) {  // 人群
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("showViewTitle", true);
                intent.putExtra("subjectID", jumpId);
                intent.putExtra("showType", "specialList");
                intent.setClass(activity, SpecialListActivity.class);
                intent.putExtra("bundle", bundle);
            } else if ("url".equals(jumpType)) {  // 链接
                intent = new Intent();
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("url", jumpId);
            } else if ("card".equals(jumpType)) {  // 课程卡
                if (!TextUtils.isEmpty(jumpId)) {
                    intent = new Intent();
                }
                intent.setClass(activity, SpecialListActivity.class);
                intent.putExtra("subjectID", jumpId);
                intent.putExtra("showType", "buyStudyCard");
            }else if("know".equals(jumpType)){//跳转知识库
                // know switches the main page to position 1 with the id as its value; no intent is
                // built, so nothing is started below.
                MainPageChangeEvent event = new MainPageChangeEvent();
                event.position = 1;
                event.value = jumpId;
                EventBus.getDefault().post(event);
            }
            // Only branches that built an intent start an activity; callers in this class pass
            // null for intent.
            if (intent != null)
                startActivity(intent);
        }
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Uploads a course's play time in milliseconds; an empty id or a time of zero or less is
     * ignored.
     */
    private void getPlayTimeToServer(String courseId, long playTimer) {//播放时长上传服务-单独弄出来提交
        if (TextUtils.isEmpty(courseId) || playTimer <= 0)
            return;
        // The time is sent as text formatted by DateUtils; an empty result stops the upload.
        String playTime = DateUtils.formatDateOnlyMs(playTimer);
        if (TextUtils.isEmpty(playTime))
            return;

        RequestUtils.getCoursePlayTimeToServer(courseId, playTime, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String body) {
                // Any reply, even an unsuccessful one, triggers a learn-time refresh on other
                // pages; a failure does not.
                EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.LEARNTIME_COURSE_REFRESH_PAGE));//上传刷新数据
            }
        });
    }

    /**
     * 停止音频播放器
     */
    public void stopPlayFromTimer() {
        // Only resets the icon to the stopped state, and only when the view is bound.
        if (ivTryPlay != null)
            ivTryPlay.setImageResource(R.mipmap.ic_float_stop);
    }

    /**
     * 定时推广
     *
     * @param timer 服务器配置时间间隔，返回秒
     */
    private void initTitmer(long timer) {
        // The interval is in seconds: a value of 60 gives a first report after 60000 ms and then
        // one every 60000 ms.
        final Timer appOnLinetimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtils.D(TAG, "initTitmer , result=" + isNeedAppTitmer + "timer=" + timer);
                // Runs on the Timer's own thread; once a report fails the flag turns false and the
                // next tick cancels the Timer instead of reporting.
                if (isNeedAppTitmer)
                    intergalTask();
                else
                    appOnLinetimer.cancel();
            }
        };
        // Multiplying by 1000 is done in long arithmetic because the parameter is a long.
        appOnLinetimer.schedule(timerTask, timer * 1000, timer * 1000);
        onLineTimer = appOnLinetimer;
        isStartedTitmer = true;
    }

    /**
     * 上传积分
     */
    private void intergalTask() {
        // Each report decides whether the Timer continues: success keeps the flag true, while
        // failure, a null reply or an unsuccessful code sets it to false.
        RequestUtils.intergalTaskData("on_line", new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                isNeedAppTitmer = false;
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String body) {
                if (response == null) {
                    isNeedAppTitmer = false;
                    return;
                }
                boolean requestSuccess = response.isRequestSuccess();
                isNeedAppTitmer = requestSuccess;
            }
        });
    }

    /**
     * Fetches a login URL for the points shop and opens it in a WebView.
     */
    public void getDuibaUrl() {
        RequestUtils.getDuibaLoginUrl(new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String body) {
                try {
                    // The URL is read from the raw body's data field; optString gives an empty
                    // string when the field is missing, and invalid JSON is only logged.
                    JSONObject jsonObject = new JSONObject(body);
                    String url = jsonObject.optString("data");
                    LogUtils.D("hththt", url);
                    // The reply can arrive after the fragment is detached, so nothing opens when
                    // there is no activity.
                    if (getActivity() == null)
                        return;
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    getActivity().startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.D("hththt", e.toString());

                }

            }
        });
    }

    /**
     * Asks the server for the user's exam status for an activity, showing a progress dialog that
     * is closed on every outcome.
     */
    public void getTestStatus(String activity_id, String name, String poster) {
        DialogUtils.showDialog(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id", activity_id);
        Http.getInstance().putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TEST_STATUS, new RequestListener<BaseResponse<Status>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<Status> response, String body) {
                        DialogUtils.dismissDialog();
                        if (response == null) {
                            AppToastHelper.showShort("网络连接失败，请稍后重试");
                            return;
                        }
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                        } else {
                            if (response.getData() == null) {
                                return;
                            }
                            // unbind opens the bind dialog, or the poster first when one exists;
                            // finish shows a toast and the poster in finished mode; any other
                            // status goes straight to the answer screen.
                            if (response.getData().status.equals("unbind")) {
                                if (TextUtils.isEmpty(poster))
                                    showTestDialog(activity_id, name);
                                else
                                    TestPosterActivity.show(getActivity(), poster, activity_id, name, false, null);
                            } else if (response.getData().status.equals("finish")) {
                                AppToastHelper.showShort("恭喜你已完成本轮考试");
                                if (!TextUtils.isEmpty(poster))
                                    TestPosterActivity.show(getActivity(), poster, activity_id, name, true, null);
                            } else {
                                Intent intent = new Intent(activity, AnswerActivity.class);
                                intent.putExtra("childCourseID", activity_id);
                                intent.putExtra("is_new", true);
                                intent.putExtra("childCourseName", name);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Posts the user's exam details for an activity; on success the answer screen opens with the
     * activity id returned by the server.
     */
    public void bindTestInfo(String activity_id, String name, String username, String mobile, String clas, String number) {
        DialogUtils.showDialog(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id", activity_id);
        params.put("name", username);
        params.put("mobile", mobile);
        params.put("clase", clas);
        params.put("number", number);
        Http.getInstance().putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_TEST_BIND, new RequestListener<BaseResponse<TestBindData>>() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        DialogUtils.dismissDialog();
                        LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                        AppToastHelper.showShort("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Call call, BaseResponse<TestBindData> response, String body) {
                        DialogUtils.dismissDialog();
                        if (response == null) {
                            AppToastHelper.showShort("网络连接失败，请稍后重试");
                            return;
                        }
                        if (!response.isRequestSuccess()) {
                            AppToastHelper.showShort(response.getMsg());
                        } else {
                            if (response.getData() == null) {
                                return;
                            }
                            // The id comes from the reply rather than the argument, so the answer
                            // screen uses the server's activity id.
                            Intent intent = new Intent(activity, AnswerActivity.class);
                            intent.putExtra("childCourseID", response.getData().activity_id);
                            intent.putExtra("childCourseName", name);
                            intent.putExtra("is_new", true);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Collects the bind details in a dialog and sends them through bindTestInfo only after local
     * checks pass.
     */
    private void showTestDialog(String courseId, String category_name) {
        TestBindDialog dialog = new TestBindDialog(getContext());
        dialog.mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = dialog.etName.getText().toString();
                String mailto = dialog.etPhone.getText().toString();
                String clas = dialog.etClass.getText().toString();
                String school = dialog.etNumber.getText().toString();
                // All four fields must be non-empty, otherwise a toast asks for complete
                // information and the dialog stays open.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(mailto)
                        || TextUtils.isEmpty(clas) || TextUtils.isEmpty(school)) {
                    AppToastHelper.showShort("请输入完整信息");
                    return;
                }
                // The phone field must be exactly 11 characters long; its content is not checked
                // otherwise.
                if (mailto.length() != 11) {
                    AppToastHelper.showShort("请输入正确的手机号");
                    return;
                }
                dialog.dismiss();
                bindTestInfo(courseId, category_name, username, mailto, clas, school);
            }
        };
        dialog.show();
    }
}
