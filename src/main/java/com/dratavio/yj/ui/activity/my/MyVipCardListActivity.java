/*
 * Lists the user's study cards in a pull-to-refresh, load-more list and opens SpecialListActivity
 * for a tapped card. onCreate registers the activity with the app's activity manager, binds the
 * views, builds the adapter, starts the first load, and then attaches the pull listeners. loadMore
 * chooses between a reset, which clears the list and leaves the page as it is, and the next page,
 * which increments the page. initData sends the page request and merges the result into
 * baseBeanList, where a lone null entry stands for the empty-state placeholder. The inherited page
 * counter is shared by all three and goes back one when a load-more request fails.
 */
package com.dratavio.yj.ui.activity.my;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.config.BaseApplication;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MySubjectCardListRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.course.SpecialListActivity;
import com.dratavio.yj.ui.adapter.my.MyVipCardRecycleViewAdapter;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

/**
 * 学习卡页面
 */
@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.COVER)
public class MyVipCardListActivity extends BaseActivity {
    public static final String TAG = "MyVipCardListActivity";
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.mPullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    public MyVipCardRecycleViewAdapter vipCardRecycleViewAdapter;
    /**
     * Null until the first initData call; afterwards a single null element means nothing to show.
     */
    public List<BaseBean> baseBeanList;// 数据
    /**
     * Holds only the most recently received page, not the accumulated list.
     */
    public List<MySubjectCardListRespBean.DataBean> couponListDataBeans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.appManager.addActivity(this);
        setContentView(R.layout.activity_sub_title_list);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * 初始化视图
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        tvTitle.setText("学习卡");
        ivRight.setVisibility(View.GONE);
        // baseBeanList is still null here; rows reach the adapter later through updateList.
        vipCardRecycleViewAdapter = new MyVipCardRecycleViewAdapter(activity, baseBeanList);
        mPullLoadMoreRecyclerView.setLinearLayout(new AutoSetHeightLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mPullLoadMoreRecyclerView.setAdapter(vipCardRecycleViewAdapter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPullLoadMoreRecyclerView.setLayoutParams(layoutParams);
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        // The first load keeps the current page value; only onRefresh sets it to 1.
        this.loadMore(false);
        vipCardRecycleViewAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, BaseBean obj) {
                // Only taps on the card's rl_vip_card view act. The cast expects the row object to
                // be a card bean, whose id is passed on as "subjectID".
                if (itemView.getId() == R.id.rl_vip_card) {
                    MySubjectCardListRespBean.DataBean dataBean = (MySubjectCardListRespBean.DataBean) obj;
                    Intent intent = new Intent();
                    intent.setClass(activity, SpecialListActivity.class);
                    intent.putExtra("subjectID", dataBean.getId());
                    intent.putExtra("showType", "buyStudyCard");
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position, BaseBean obj) {

            }
        });
    }

    /**
     * 初始化填充数据
     */
    private void initData(final boolean isLoadMore) {
        if (!isLoadMore) {
            // A reset replaces the list object rather than clearing it, and starts it with the
            // placeholder so an empty state shows while the request runs.
            baseBeanList = new CopyOnWriteArrayList<>();
            // 空数据占位
            baseBeanList.add(null);
            vipCardRecycleViewAdapter.resetData();
        }
        // The page number is sent as a string; the second argument is always empty here.
        RequestUtils.getMySubjectCardList("" + page, "", new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, final Exception e) {
                // Undoing the increment made in loadMore means the next load-more asks for the
                // same page again.
                if (isLoadMore) {
                    page--;
                }
                if (null != vipCardRecycleViewAdapter) {
                    vipCardRecycleViewAdapter.updateList(baseBeanList, isLoadMore);
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String msg) {
                if (baseRespBean instanceof MySubjectCardListRespBean) {
                    MySubjectCardListRespBean mySubjectCardListRespBean = (MySubjectCardListRespBean) baseRespBean;
                    couponListDataBeans = mySubjectCardListRespBean.getData();
                    // For a missing or empty page, the null placeholder is removed. A first-page
                    // load or an otherwise empty list puts it back, so an empty later page keeps
                    // the cards already loaded.
                    if (null == couponListDataBeans || couponListDataBeans.isEmpty()) {
                        for (int index = 0; index < baseBeanList.size(); index++) {
                            BaseBean base = baseBeanList.get(index);
                            if (base == null) {
                                baseBeanList.remove(base);
                            }
                        }
                        if (!isLoadMore || baseBeanList.isEmpty()) {
                            baseBeanList.add(null);
                        }
                    } else {
                        // The placeholder is dropped only when it is the sole entry. Example:
                        // [null] plus three cards becomes [c1, c2, c3], while an existing [c1, c2]
                        // plus three cards becomes five entries.
                        if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                            baseBeanList.clear();
                        }
                        for (int i = 0; i < couponListDataBeans.size(); i++) {
                            baseBeanList.add(couponListDataBeans.get(i));
                        }
                    }
                }

                // The adapter is refreshed even when the response is not a card list, so it shows
                // the list as it stands.
                if (null != vipCardRecycleViewAdapter) {
                    vipCardRecycleViewAdapter.updateList(baseBeanList, isLoadMore);
                }
            }
        });

    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh is the only place the page returns to 1, because loadMore(false) leaves
                // the page as it is.
                page = 1;
                baseBeanList.clear();
                MyVipCardListActivity.this.loadMore(false);
                // Marked complete right after the request is sent, not when it returns.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // loadMore(true) advances the page itself
                MyVipCardListActivity.this.loadMore(true);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadMore(boolean isLoadMore) {
        // Reset path: clears the adapter and any rows, and keeps the page number.
        if (!isLoadMore) {
            vipCardRecycleViewAdapter.resetData();
            if (baseBeanList != null && !baseBeanList.isEmpty()) {
                baseBeanList.clear();
            }
        } else {
            // Incremented before the request. Example: page 2 becomes 3 and page 3 is requested;
            // if that fails, onFail sets it back to 2.
            page++;
        }
        initData(isLoadMore);
    }

    /**
     * 返回
     */
    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        // The back icon is the only bound click target.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
