/*
 * Shows the user's paid courses as a paged, pull-to-refresh list. initView sets up the header and
 * calls initAdapter, which connects the adapter and pull listeners and fetches the first page.
 * Refresh and load-more both go through loadMore into initData, which requests one page using the
 * inherited page counter. baseBeanList is shared by the fragment and the adapter, and holds a
 * single null entry as a placeholder until real items arrive. Payment-result events reload the
 * list from scratch, and list-data events patch one row's read count in place.
 */
package com.dratavio.yj.ui.fragment.isbuy;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.WrapContentLinearLayoutManager;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyPaidListRespBean;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.adapter.course.TitleCourseMsgRecycleViewAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

public class IsBuyCourseListFragment extends BaseFragement {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.mPullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @BindView(R.id.title)
    public View title;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Backing list handed to the adapter; every non-append load replaces it with a new
     * CopyOnWriteArrayList, so the adapter only receives the new instance through updateList.
     */
    public List<BaseBean> baseBeanList;
    public TitleCourseMsgRecycleViewAdapter recycleViewAdapter;

    /**
     * Host activity, set in initView and again on each resume; it is also the context for the
     * adapter and for analytics.
     */
    public MainActivity activity;

    public static final String TAG = "IsBuyCourseListFragment";

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResumeFragment(BaseActivity activity) {
        // Only a MainActivity has the search bar, and it is hidden only while that activity's
        // selectPosition is 2.
        if (activity instanceof MainActivity) {
            this.activity = (MainActivity) activity;
            if (this.activity.selectPosition == 2) {
                this.activity.rlTvSearch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_is_buy_course_list;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(view);
        activity = (MainActivity) getActivity();
        //初始化数据
        baseBeanList = new ArrayList<>();
        // A lone null marks the empty, not-yet-loaded state that initData and its response handler
        // test for.
        baseBeanList.add(null);
        title.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("已购专栏");
        initAdapter();
    }

    /**
     * 初始化Adapter
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initAdapter() {
        recycleViewAdapter = new TitleCourseMsgRecycleViewAdapter(activity, baseBeanList, false, true, true);
        recycleViewAdapter.setShowFooter(false);
        recycleViewAdapter.setShowHeader(false);
        mPullLoadMoreRecyclerView.setAdapter(recycleViewAdapter);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mPullLoadMoreRecyclerView.setLinearLayout(new AutoSetHeightLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Nested scrolling is turned off and pull-to-refresh on. The first load is issued before
        // the listeners are attached, and its response arrives asynchronously.
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        loadMore(false);
        recycleViewAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean obj) {
                view.getId();
            }

            /**
             * long press RecyclerView item
             */
            @Override
            public void onItemLongClick(View view, int position, BaseBean obj) {

            }
        });

        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the inherited page counter and appends. Completion is signalled right
                // away, before the asynchronous response lands.
                page += 1;
                loadMore(true);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onRefresh() {
                // Restarts at page 1; loadMore(false) then resets the adapter and swaps in a new
                // placeholder list.
                page = 1;
                baseBeanList.clear();
                loadMore(false);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    /**
     * Entry point for every fetch: a non-append load first resets the adapter and empties the
     * current list, and then initData issues the request.
     */
    private void loadMore(boolean isLoadMore) {
        if (!isLoadMore) {
            recycleViewAdapter.resetData();
            if (baseBeanList != null && !baseBeanList.isEmpty()) {
                baseBeanList.clear();
            }
        }
        initData(isLoadMore);
    }

    /**
     * 加载数据
     */
    private void initData(final boolean isLoadMore) {
        // For a fresh load the old list is replaced, not cleared, by a new list containing only
        // the null placeholder, and the adapter is reset a second time.
        if (!isLoadMore) {
            baseBeanList = new CopyOnWriteArrayList<>();
            baseBeanList.add(null);
            recycleViewAdapter.resetData();
        }

        // The page number is sent as a string, with an empty second argument. onFail does nothing,
        // so a failed request leaves the list and the adapter as they were.
        RequestUtils.getMyPaid(page + "", "", new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String srcString) {
                if (response instanceof MyPaidListRespBean) {
                    List<MyPaidListRespBean.DataBean> data = ((MyPaidListRespBean) response).getData();
                    if (data != null && !data.isEmpty()) {
                        // The placeholder is dropped only when the list is exactly [null], so
                        // appended pages keep the earlier items.
                        if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                            baseBeanList.clear();
                        }
                        for (int i = 0; i < data.size(); i++) {
                            baseBeanList.add(data.get(i));
                        }
                        // Once the list holds three or more items (for example a first page of 3),
                        // an analytics event tagged with the user id is sent. It is skipped when
                        // no user info is stored, and it fires again on each later page while the
                        // total stays above 2.
                        if (baseBeanList.size() > 2) {
                            UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
                            UserInfo.DataBean dataBean = userInfo == null ? null : userInfo.getData();
                            if (dataBean != null) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("type", "isBuy");
                                map.put("userid", dataBean.getUserId());
                                MobclickAgent.onEvent(activity, "yiejie_User_PayTwoCourseNum", map);
                            }
                        }
                    }
                    // If the list is still [null] after the response, nothing was loaded. The null
                    // is removed and added back, leaving [null], and the list background turns
                    // white.
                    if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                        for (int i = 0; i < baseBeanList.size(); i++) {
                            BaseBean bean = baseBeanList.get(i);
                            if (bean == null) {
                                baseBeanList.remove(bean);
                            }
                        }
                        mPullLoadMoreRecyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        baseBeanList.add(null);
                    }
                }
                // The adapter is updated even when the response is not a MyPaidListRespBean, with
                // whichever list instance is current. isLoadMore tells the adapter whether to
                // append.
                if (recycleViewAdapter != null) {
                    recycleViewAdapter.updateList(baseBeanList, isLoadMore);
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        // A payment result triggers a full reload only for type 1 with status "9000", or for type
        // 2 with status "0". Other statuses, including "-2", change nothing.
        if (event instanceof PayResultChangeEvent) {
            PayResultChangeEvent pEvent = (PayResultChangeEvent) event;
            if (pEvent != null) {
                if (1 == pEvent.getType()) {
                    if (TextUtils.equals(pEvent.getResultStatus(), "9000")) {
                        loadMore(false);
                    }
                } else if (2 == pEvent.getType()) {
                    if (TextUtils.equals(pEvent.getResultStatus(), "0")) {
                        loadMore(false);
                    } else if (TextUtils.equals(pEvent.getResultStatus(), "-2")) {
                    }
                }
            }
        } else if (event instanceof ListDateChangeEvent) {
            ListDateChangeEvent lEvent = (ListDateChangeEvent) event;
            if (mPullLoadMoreRecyclerView != null && baseBeanList != null) {
                // Before the read count is overwritten, the position must be in range and point at
                // a paid-course item whose id matches the event's id. Only that one row is then
                // redrawn; placeholders and mismatches are ignored.
                if (lEvent.getPosition() >= 0 && lEvent.getPosition() < baseBeanList.size()
                        && baseBeanList.get(lEvent.getPosition()) instanceof MyPaidListRespBean.DataBean) {
                    MyPaidListRespBean.DataBean item = (MyPaidListRespBean.DataBean) baseBeanList.get(lEvent.getPosition());
                    if (lEvent.getPosition() >= 0 && TextUtils.equals(item.getId(), lEvent.getId())) {
                        item.setRead(lEvent.getLookNums());
                        if (recycleViewAdapter != null) {
                            recycleViewAdapter.notifyItemChanged(lEvent.getPosition());
                        }
                    }
                }
            }
        }
    }
}
