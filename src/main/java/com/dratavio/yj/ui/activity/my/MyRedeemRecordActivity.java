/*
 * Lists either redeem records or recharge log entries in a pull-to-refresh, load-more list, chosen
 * by the showType string from the launching intent. onCreate binds the views, reads showType in
 * initView, creates the backing list and then builds the adapter. That order matters because the
 * adapter takes that list plus a mode derived from showType, and initAdapter starts the first load
 * at once. loadMore adjusts the page counter and resets state for a fresh load. addData then
 * requests that page, merges the result into baseBeanList and hands the list to the adapter. Each
 * response or failure ends the pull or load-more indicator.
 */
package com.dratavio.yj.ui.activity.my;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.bean.BaseBean;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyRechargeLogListRespBean;
import com.dratavio.yj.bean.respbean.MyRedeemRecordListRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.adapter.my.MyRedeemRecordRecycleViewAdapter;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class MyRedeemRecordActivity extends BaseActivity {
    public final String TAG = getClass().getSimpleName();
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.my_message_recycleView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    /**
     * This string is also the title. It is compared with a fixed title literal to pick the
     * redeem-record request and adapter mode, and any other value, null included, selects the
     * recharge log.
     */
    public String showType;
    public MyRedeemRecordRecycleViewAdapter recycleViewAdapter;
    /**
     * After a refresh with results, this holds the items followed by one blank BaseBean. After a
     * refresh with no results, it holds a single null.
     */
    public List<BaseBean> baseBeanList;

    /**
     * For a fresh load, the list is replaced by a new CopyOnWriteArrayList seeded with one null,
     * and the adapter is reset before the request is sent.
     */
    private void addData(boolean loadMore) {
        if (!loadMore) {
            baseBeanList = new CopyOnWriteArrayList<>();
            baseBeanList.add(null);
            recycleViewAdapter.resetData();
        }
        if ("兑换记录".equals(showType)) {
            RequestUtils.getMyRedeemRecord(page + "", "", new OkHttpRequestListener() {
                @Override
                public void onResponse(Call call, BaseRespBean data, String result) {
                    if (data instanceof MyRedeemRecordListRespBean) {
                        MyRedeemRecordListRespBean myRedeemRecordListRespBean = (MyRedeemRecordListRespBean) data;
                        List<MyRedeemRecordListRespBean.DataBean> dataBeans = myRedeemRecordListRespBean.getData();
                        if (dataBeans != null && !dataBeans.isEmpty()) {
                            // A lone null is the seed from a fresh load, and dropping it lets the
                            // new items start the list.
                            if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                                baseBeanList.clear();
                            }
                            // A fresh load rebuilds the list with all items and then appends one
                            // blank BaseBean at the end.
                            if (!loadMore) {
                                if (baseBeanList != null) {
                                    baseBeanList.clear();
                                }
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    baseBeanList.add(dataBeans.get(i));
                                }
                                baseBeanList.add(new BaseBean());
                            } else {
                                // Load-more inserts each item at size-1, so the trailing blank
                                // entry stays last. For example, [a, b, X] with new items c and d
                                // becomes [a, b, c, X] and then [a, b, c, d, X].
                                if (baseBeanList != null && baseBeanList.size() >= 1) {
                                    for (int i = 0; i < dataBeans.size(); i++) {
                                        baseBeanList.add(baseBeanList.size() - 1, dataBeans.get(i));
                                    }
                                }
                            }
                        } else {
                            // An empty or missing page strips out every null entry.
                            for (int i = 0; i < baseBeanList.size(); i++) {
                                BaseBean beanTmp = baseBeanList.get(i);
                                if (beanTmp == null) {
                                    baseBeanList.remove(beanTmp);
                                }
                            }
                            // A fresh load with nothing to show ends with a single null. An empty
                            // load-more page undoes the increment, so the next load-more asks for
                            // the same page again; for example, page 3 goes back to 2.
                            if (!loadMore) {
                                baseBeanList.add(null);
                            } else {
                                page--;
                            }
                        }
                    }
                    // The adapter still receives the list when the response had an unexpected type
                    // and the list was left unchanged.
                    if (recycleViewAdapter != null) {
                        recycleViewAdapter.updateList(baseBeanList, loadMore);
                    }
                    // The completion call runs after every response, including one of an unexpected type, and in
                    // onFail too.
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }

                @Override
                public void onFail(Call call, Exception e) {
                    // A failed load-more rolls the page back the same way an empty one does. A
                    // failed fresh load leaves the seeded single null in place.
                    if (loadMore) {
                        page--;
                    }
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            });
        } else {
            // This branch covers the recharge log and merges MyRechargeLogListRespBean items by
            // the same rules as the redeem branch.
            RequestUtils.getMyRechargeLogList(page + "", "", new OkHttpRequestListener() {
                @Override
                public void onResponse(Call call, BaseRespBean data, String result) {
                    if (data instanceof MyRechargeLogListRespBean) {
                        MyRechargeLogListRespBean myRechargeLogListRespBean = (MyRechargeLogListRespBean) data;
                        List<MyRechargeLogListRespBean.DataBean> dataBeans = myRechargeLogListRespBean.getData();
                        if (dataBeans != null && !dataBeans.isEmpty()) {
                            if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                                baseBeanList.clear();
                            }
                            // Unlike the redeem branch, this one does not clear the list again;
                            // the seed null was already removed just above.
                            if (!loadMore) {
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    baseBeanList.add(dataBeans.get(i));
                                }
                                baseBeanList.add(new BaseBean());
                            } else {
                                if (baseBeanList != null && baseBeanList.size() >= 1) {
                                    for (int i = 0; i < dataBeans.size(); i++) {
                                        baseBeanList.add(baseBeanList.size() - 1, dataBeans.get(i));
                                    }
                                }
                            }
                        } else {
                            for (int i = 0; i < baseBeanList.size(); i++) {
                                BaseBean beanTmp = baseBeanList.get(i);
                                if (beanTmp == null) {
                                    baseBeanList.remove(beanTmp);
                                }
                            }
                            if (!loadMore) {
                                baseBeanList.add(null);
                            } else {
                                page--;
                            }
                        }
                    }
                    if (recycleViewAdapter != null) {
                        recycleViewAdapter.updateList(baseBeanList, loadMore);
                    }
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }

                @Override
                public void onFail(Call call, Exception e) {
                    if (loadMore) {
                        page--;
                    }
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initAdapter() {
        // The adapter is created only once, and later calls reuse it. The redeem case passes 0 as
        // the last argument, while any other showType passes a fixed non-zero number.
        if (recycleViewAdapter == null) {
            recycleViewAdapter = new MyRedeemRecordRecycleViewAdapter(this, baseBeanList, "兑换记录".equals(showType) ? 0 : 2131493178);
        }
        mPullLoadMoreRecyclerView.setLinearLayout(new AutoSetHeightLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mPullLoadMoreRecyclerView.setAdapter(recycleViewAdapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPullLoadMoreRecyclerView.setLayoutParams(params);
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        // The first load starts here, and it calls resetData on the adapter, so the adapter must
        // be created first.
        loadMore(false);
    }

    private void initListener() {
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1 with an empty list; loadMore(false) repeats
                // both resets before requesting.
                page = 1;
                baseBeanList.clear();
                loadMore(false);
            }

            @Override
            public void onLoadMore() {
                // loadMore(true) advances the page itself
                loadMore(true);
            }
        });
    }

    /**
     * For a fresh load, this resets page to 1, the adapter and the list. For load-more, it
     * increments page before addData sends it as a string, so page 2 is sent as "2".
     */
    private void loadMore(boolean loadMore) {
        if (!loadMore) {
            page = 1;
            recycleViewAdapter.resetData();
            if (baseBeanList != null) {
                baseBeanList.clear();
            }
        } else {
            page++;
        }
        addData(loadMore);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A null intent falls back to the redeem-record title. An intent without the extra leaves
        // showType null, which shows an empty title and selects the recharge log.
        showType = intent == null ? "兑换记录" : intent.getStringExtra("showType");
        tvTitle.setText(showType);
        ivRight.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_redeem_record);
        ButterKnife.bind(this);
        initView();
        // The list must exist before initAdapter, which passes it to the adapter's constructor.
        baseBeanList = new ArrayList<>();
        initAdapter();
        initListener();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // Only the left icon is wired to this handler, and tapping it closes the screen.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(InfoChangeEvent event) {

    }
}
