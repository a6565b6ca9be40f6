/*
 * Lists the user's coupons in a pull-to-refresh list loaded page by page from the server, and acts
 * on taps. A tap can open the course or study card a coupon applies to, a sheet listing several of
 * them, or the home page, and a coupon can also be deleted. onCreate reads showType and an
 * optional coupon from the intent, opening that coupon's sheet at once, then builds the list and
 * its listener. Every load goes through loadMore, which clears the list on a fresh load and calls
 * initData to fetch the current page. baseBeanList is the list shared with the adapter; a lone
 * null entry in it marks a list with no coupons.
 */
package com.dratavio.yj.ui.activity.my;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyCouponListRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.alertdialog.CouponCourseListSheetDiaLogActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.course.SpecialListActivity;
import com.dratavio.yj.ui.adapter.coupon.MyCouponCourseMsgRecycleAdapter;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

/***
class: MyCouponListActivity.class
describe: 我的优惠劵
extends: BaseActivity
***/

@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.COVER)
public class MyCouponListActivity extends BaseActivity {

    public static final String TAG = "MyCouponListActivity";
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.mPullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    /**
     * Latest page of coupons from the server; each successful response overwrites it.
     */
    public List<MyCouponListRespBean.DataBean> couponListDataBeans;
    public List<BaseBean> baseBeanList;
    public MyCouponCourseMsgRecycleAdapter myCouponCourseMsgRecycleAdapter;
    /**
     * onCreate replaces the default with the intent's showType extra, which may be null; only the
     * value checkIn changes what the fallback tap branch does.
     */
    public String showType = "personal";
    /**
     * Coupon passed in as benData; when it is present its sheet opens before the list is built.
     */
    public MyCouponListRespBean.DataBean dialogBean;


    /**
     * Fetches the current page and merges it into baseBeanList. A fresh load (isLoadMore false)
     * starts a new list holding one null placeholder, while a load-more appends to the existing
     * list. requestList remembers which list the request was made for. If a later fresh load has
     * replaced baseBeanList by the time a callback runs, the reply is dropped, so a slow old
     * response cannot land in the new list.
     */
    private void initData(boolean isLoadMore) {
        if (!isLoadMore) {
            baseBeanList = new CopyOnWriteArrayList<>();
            baseBeanList.add(null);
            myCouponCourseMsgRecycleAdapter.resetData();
        }
        final List<BaseBean> requestList = baseBeanList;
        RequestUtils.getMyCouponLogList(page + "", "", new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                if (requestList != baseBeanList) {
                    return;
                }
                // A failed load-more rolls back the page increment from onLoadMore, so the same
                // page is requested again next time; the adapter still gets the unchanged list.
                if (isLoadMore) {
                    page--;
                }
                if (myCouponCourseMsgRecycleAdapter != null) {
                    myCouponCourseMsgRecycleAdapter.updateList(baseBeanList, isLoadMore);
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                if (requestList != baseBeanList) {
                    return;
                }
                if (baseRespBean instanceof MyCouponListRespBean) {
                    MyCouponListRespBean myCouponListRespBean = (MyCouponListRespBean) baseRespBean;
                    couponListDataBeans = myCouponListRespBean.getData();
                    // For a non-empty page, the placeholder is removed first and the coupons are
                    // then appended in server order. Example: [null] plus 3 coupons becomes those
                    // 3 coupons; 10 loaded coupons plus 3 becomes 13.
                    if (couponListDataBeans != null && !couponListDataBeans.isEmpty()) {
                        //移除baseBeanList为空的那一行
                        if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                            baseBeanList.clear();
                        }
                        for (int i = 0; i < couponListDataBeans.size(); i++) {
                            baseBeanList.add(couponListDataBeans.get(i));
                        }
                    }
                    // A list that still holds only the placeholder means the page came back empty
                    // on a fresh list. The list is emptied, the background turns white and a
                    // single null is put back, so exactly one empty-state entry remains. An empty
                    // later page leaves a non-empty list as it was.
                    if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                        //移除数据已经加载出来后baseBeanList为空的数据项
                        for (int i = 0; i < baseBeanList.size(); i++) {
                            BaseBean data = baseBeanList.get(i);
                            if (data == null) {
                                baseBeanList.remove(data);
                            }
                        }
                        mPullLoadMoreRecyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        baseBeanList.add(null);
                    }
                }
                // The adapter is told whether this was an append, and receives the list whether or
                // not the reply was a coupon response.
                if (myCouponCourseMsgRecycleAdapter != null) {
                    myCouponCourseMsgRecycleAdapter.updateList(baseBeanList, isLoadMore);
                }
            }
        });
    }

    //初始化监听
    private void initListener() {
        // setPullLoadMoreCompleted runs right after each request is sent, so the pull indicator
        // stops before the reply arrives.
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1. loadMore(false) then resets the adapter and
                // initData swaps in a new list, which also makes any reply still in flight stale.
                page = 1;
                //刷新数据前将之前加载的清空
                baseBeanList.clear();
                loadMore(false);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // The page counter advances before the request; initData undoes the increment if
                // the request fails.
                page++;
                loadMore(true);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Builds the same strings as a tap on a coupon row, but opens the sheet directly, with none of
     * the single-item shortcuts. A null or empty course or card list becomes an empty string.
     */
    private void jumpToDialog() {
        String courseList;
        String cardList;
        if (dialogBean.getCourseList() != null && !dialogBean.getCourseList().isEmpty()) {
            courseList = dialogBean.getCourseList().toString();
        } else {
            courseList = "";
        }
        if (dialogBean.getCard() != null && !dialogBean.getCard().isEmpty()) {
            cardList = dialogBean.getCard().toString();
        } else {
            cardList = "";
        }
        String couponName = dialogBean.getName();
        String couponExpireTime = dialogBean.getExpire_time();
        String couponReduce = dialogBean.getReduce();
        String couponStart = dialogBean.getStart();
        startCouponCourseListDialog(dialogBean, courseList, cardList, couponName, couponExpireTime, couponReduce, couponStart);
    }

    /**
     * Single entry point for loading. On a fresh load the adapter is reset and the current list is
     * cleared before initData replaces it, so no old rows carry over into the new load.
     */
    private void loadMore(boolean isLoadMore) {
        if (!isLoadMore) {
            myCouponCourseMsgRecycleAdapter.resetData();
            if (baseBeanList != null && !baseBeanList.isEmpty()) {
                baseBeanList.clear();
            }
        }
        initData(isLoadMore);
    }

    /**
     * Opens the coupon sheet activity with the coupon type and the prebuilt strings as extras. The
     * no-animation flag together with overridePendingTransition(0, 0) shows it without transition
     * animations.
     */
    private void startCouponCourseListDialog(MyCouponListRespBean.DataBean bean, final String couponCourseList, final String couponCardList, final String couponName, final String couponExpireTime, final String couponReduce, final String couponStart) {
        Intent intent = new Intent(activity, CouponCourseListSheetDiaLogActivity.class);
        intent.putExtra("couponType", bean.getType());
        intent.putExtra("couponCourseList", couponCourseList);
        intent.putExtra("couponCardList", couponCardList);
        intent.putExtra("couponName", couponName);
        intent.putExtra("couponExpireTime", couponExpireTime);
        intent.putExtra("couponReduce", couponReduce);
        intent.putExtra("couponStart", couponStart);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        tvTitle.setText("我的优惠劵");
        ivRight.setVisibility(View.GONE);

        // Grey while loading; initData switches the background to white only when the result is
        // empty.
        mPullLoadMoreRecyclerView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // On first creation the adapter is built before any list exists; it gets the real list
        // through updateList once the first request answers or fails.
        myCouponCourseMsgRecycleAdapter = new MyCouponCourseMsgRecycleAdapter(activity, baseBeanList);
        mPullLoadMoreRecyclerView.setLinearLayout(new AutoSetHeightLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mPullLoadMoreRecyclerView.setAdapter(myCouponCourseMsgRecycleAdapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPullLoadMoreRecyclerView.setLayoutParams(params);
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        loadMore(false);

        myCouponCourseMsgRecycleAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {

            @Override
            public void onItemClick(View view, int position, final BaseBean bean) {
                switch (view.getId()) {
                    case R.id.rl_coupon_content://跳转至相应的页面
                        // The coupon is read from baseBeanList by position, not from the bean
                        // argument.
                        MyCouponListRespBean.DataBean indexDataBean = (MyCouponListRespBean.DataBean) baseBeanList.get(position);
                        String couponCourseList;
                        String couponCardList;
                        if (indexDataBean.getCourseList() != null && !indexDataBean.getCourseList().isEmpty()) {
                            couponCourseList = indexDataBean.getCourseList().toString();
                        } else {
                            couponCourseList = "";
                        }
                        if (indexDataBean.getCard() != null && !indexDataBean.getCard().isEmpty()) {
                            couponCardList = indexDataBean.getCard().toString();
                        } else {
                            couponCardList = "";
                        }
                        String couponName = indexDataBean.getName();
                        String couponExpireTime = indexDataBean.getExpire_time();
                        String couponReduce = indexDataBean.getReduce();
                        String couponStart = indexDataBean.getStart();
                        // A coupon of type 0, or one naming neither courses nor cards, shows its
                        // description as a toast and goes to the home page. When showType is
                        // checkIn a new MainActivity is started; otherwise an existing
                        // MainActivity, if one is found, is switched to page 0. This screen then
                        // finishes in either case.
                        if (indexDataBean.getType() == 0 || (StringUtils.isBlank(couponCourseList) && StringUtils.isBlank(couponCardList))) {
                            ToastUtils.showToastPass1(indexDataBean.getDesc());
                            if (TextUtils.equals("checkIn", showType)) {
                                //签到跳转
                                Intent intent = new Intent(activity, MainActivity.class);
                                startActivity(intent);
                            } else {
                                MainActivity mainActivity = (MainActivity) appManager.getActivity(MainActivity.class);
                                if (mainActivity != null) {
                                    mainActivity.selectPage(0);
                                }
                            }
                            activity.finish();
                        } else {
                            // Type 1 uses the course list and type 2 uses the card list. Exactly
                            // one entry with an id opens that course or card page directly, and
                            // more than one opens the sheet. Example: a type 1 coupon with three
                            // courses opens the sheet, and with one course it opens the course
                            // page. A type 1 coupon with only cards, or any other type, does
                            // nothing.
                            switch (indexDataBean.getType()) {
                                case 1://课程
                                    if (!StringUtils.isBlank(couponCourseList)) {
                                        if (indexDataBean.getCourseList().size() == 1) {
                                            MyCouponListRespBean.DataBean.CourseListBean courseListBean = indexDataBean.getCourseList().get(0);
                                            if (!StringUtils.isBlank(courseListBean.getId())) {
                                                Intent intent = new Intent(MyCouponListActivity.this.activity, CoordinatorCourseDescriptionActivity.class);
                                                intent.putExtra("courseID", courseListBean.getId());
                                                MyCouponListActivity.this.activity.startActivity(intent);
                                            }
                                        } else {
                                            startCouponCourseListDialog(indexDataBean, couponCourseList, couponCardList, couponName, couponExpireTime, couponReduce, couponStart);
                                        }
                                    }
                                    break;
                                case 2://学习卡
                                    if (!StringUtils.isBlank(couponCardList)) {
                                        if (indexDataBean.getCard().size() == 1) {
                                            MyCouponListRespBean.DataBean.CardListBean cardListBean = indexDataBean.getCard().get(0);
                                            if (!StringUtils.isBlank(cardListBean.getId())) {
                                                Intent intent = new Intent(MyCouponListActivity.this.activity, SpecialListActivity.class);
                                                intent.putExtra("subjectID", cardListBean.getId());
                                                intent.putExtra("showType", "buyStudyCard");
                                                MyCouponListActivity.this.activity.startActivity(intent);
                                            }
                                        } else {
                                            startCouponCourseListDialog(indexDataBean, couponCourseList, couponCardList, couponName, couponExpireTime, couponReduce, couponStart);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case R.id.ll_delete_coupon:
                        // The row is removed locally before the delete request goes out. A refused
                        // delete reloads the list from the server, which restores the row.
                        if (bean instanceof MyCouponListRespBean.DataBean) {
                            //删除baseBeanList里面为空项
                            for (int i = 0; i < baseBeanList.size(); i++) {
                                BaseBean data = baseBeanList.get(i);
                                if (data == null) {
                                    baseBeanList.remove(data);
                                }
                            }
                            MyCouponListRespBean.DataBean dataBean = (MyCouponListRespBean.DataBean) bean;
                            //删除优惠券后手动刷新
                            if (baseBeanList.size() != 0) {
                                baseBeanList.remove(position);
                                if (baseBeanList.size() == 0) {
                                    baseBeanList.clear();
                                    baseBeanList.add(null);
                                    myCouponCourseMsgRecycleAdapter.notifyDataSetChanged();
                                }
                            } else {
                                //刷新
                                baseBeanList.clear();
                                baseBeanList.add(null);
                                myCouponCourseMsgRecycleAdapter.notifyDataSetChanged();
                            }
                            // The adapter is updated as a fresh list before the server is asked,
                            // so the row disappears at once.
                            myCouponCourseMsgRecycleAdapter.updateList(baseBeanList, false);
                            // Only a failed request triggers any action: it restarts at page 1 and
                            // reloads the whole list. The response callback ignores whatever the
                            // server returned.
                            RequestUtils.deleteCoupon(dataBean.getId(), new OkHttpRequestListener() {
                                @Override
                                public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                                }

                                @Override
                                public void onFail(Call call, Exception e) {
                                    page = 1;
                                    loadMore(false);
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean bean) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_list);
        ButterKnife.bind(this);
        // activity must be set before jumpToDialog and initView, which both use it to build
        // intents and the adapter.
        activity = this;
        showType = getIntent().getStringExtra("showType");
        dialogBean = (MyCouponListRespBean.DataBean) getIntent().getSerializableExtra("benData");
        if (dialogBean != null) {
            // The coupon sheet is started before the list is built; the list still loads
            // underneath it.
            jumpToDialog();
        }
        initView();//初始化view
        // The pull listener is added after initView, which has already started the first load.
        initListener();

    }

    @TargetApi(Build.VERSION_CODES.O)
    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // The back icon closes the screen.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
