/*
 * Shows a paged, pull-to-refresh list of learn-time entries loaded from the server, and opens a
 * detail screen when a row is tapped. initView builds the list, registers this fragment as the
 * adapter's click callback and as the pull/load-more listener, then calls onRefresh for the first
 * page. onRefresh resets page to 1 and onLoadMore increments it. Both then call getListData, whose
 * callbacks replace or extend listData and hand it to the adapter. isFirstLoad decides whether a
 * refresh shows the full-screen loading view or a dialog, and a PageChangeEvent of either
 * learn-time refresh type starts a new refresh.
 */
package com.dratavio.yj.ui.fragment.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.bean.BaseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.LearnTimeListResqBean;
import com.dratavio.yj.bean.three.LearnTimeListBean;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.my.LearnTimeListActivity;
import com.dratavio.yj.ui.adapter.my.LearnTimeListAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.widget.recycle.VaryViewHelper;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.LinearLayoutDivider;
import com.dratavio.yj.util.ScreenUtils;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

public class LearnTimeCourseFragment extends BaseFragement implements PullLoadMoreRecyclerView.PullLoadMoreListener,OnMyItemClickCallBack{
    /**
     * True until a response carrying data arrives. While it is true, onRefresh shows the helper's
     * loading view instead of a dialog, and the error view's retry sets it back to true.
     */
    public boolean isFirstLoad;
    /**
     * Holds the rows of every page loaded so far. It is cleared on each refresh response and
     * appended to on load-more, and the same list object is handed to the adapter every time.
     */
    public List<LearnTimeListBean> listData;
    public LearnTimeListAdapter adapter;
    /**
     * Switches the list area between loading, error, empty and data views. It is created in
     * initView, so any call made before that sees it as null and the null checks skip it.
     */
    public VaryViewHelper helper;
    /**
     * Filter read from the "showPage" argument and sent with every list request; it stays null
     * when the fragment has no arguments.
     */
    public String showPage;
    public String parentId;
    @BindView(R.id.rv_list)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    public LearnTimeCourseFragment() {
        isFirstLoad = true;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResumeFragment(BaseActivity fragment) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_time_list_layout;
    }

    @Override
    public void initView(View view) {
        // showPage must be read here, before the onRefresh call at the end of this method, because
        // getListData sends it with the first request.
        Bundle bundle = getArguments();
        if(bundle!=null){
           showPage = bundle.getString("showPage");
        }
        // CopyOnWriteArrayList iterators work on a snapshot, so iterating the list while clear or
        // addAll run never throws ConcurrentModificationException.
        listData = new CopyOnWriteArrayList<>();
        adapter = new LearnTimeListAdapter();
        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        mPullLoadMoreRecyclerView.setLinearLayout(new AutoSetHeightLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // View.setNestedScrollingEnabled exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        }
        //设置上下拉刷新是否可用
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.setIsLoadMore(true);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        RecyclerView recyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        // Draws a 5 dp gap in color_f5f5f5 between rows.
        recyclerView.addItemDecoration(
                new LinearLayoutDivider(getContext(), LinearLayoutManager.VERTICAL, ScreenUtils.dpToPx(getContext(), 5), getResources().getColor(R.color.color_f5f5f5)));

        adapter.setItemCallBack(this);
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        // The helper is built after the adapter is set and before onRefresh, so the very first
        // refresh already has a helper and shows the loading view.
        helper = new VaryViewHelper(recyclerView);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        onRefresh();
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        // Both the episode and the course refresh types reload this list from page 1; other event
        // types are ignored here.
        if (event instanceof PageChangeEvent) {
            PageChangeEvent event1 = (PageChangeEvent) event;
            if(event1 == null) return;
            if(event1.getType() == PageChangeEvent.LEARNTIME_EPISODE_REFRESH_PAGE|| event1.getType() == PageChangeEvent.LEARNTIME_COURSE_REFRESH_PAGE){
                onRefresh();
            }
        }
    }

    /**
     * 加载列表数据
     */
    private void getListData(final boolean isLoadMore) {
        // Sends the current page as a string (page 3 becomes "3") together with showPage.
        // isLoadMore tells the callbacks whether to replace the list or append to it.
        RequestUtils.getLearnTimeList(page + "",
                showPage, null, new OkHttpRequestListener() {
                    @Override
                    public void onFail(Call call, Exception e) {
                        // A failed load-more steps page back: page 3 fails, page returns to 2, and
                        // the next load-more asks for 3 again. Only a failed refresh swaps in the
                        // error view, so rows already shown stay visible.
                        if (isLoadMore) {
                            page--;
                        }
                        if (helper != null && !isLoadMore) {
                            helper.showErrorView("加载错误请重新加载", new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    // Restoring isFirstLoad makes the retry show the loading view
                                    // rather than a dialog.
                                    isFirstLoad = true;
                                    onRefresh();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call call, BaseRespBean bean, String response) {
                        // Every refresh response first switches back to the data view; the empty
                        // view may replace it again below.
                        if (helper != null && !isLoadMore) {
                            helper.showDataView();
                        }
                        if (bean instanceof LearnTimeListResqBean) {
                            LearnTimeListResqBean resqBean = (LearnTimeListResqBean) bean;
                            if (resqBean != null && resqBean.getData() != null) {
                                if (listData == null) {
                                    listData = new ArrayList<>();
                                }
                                // A refresh drops the old rows before adding the new ones, so page
                                // 1 replaces the list. An empty first page also shows the empty
                                // view.
                                if (!isLoadMore) {
                                    listData.clear();
                                    if (helper != null) {
                                        if (resqBean.getData().isEmpty()) {
                                            helper.showEmptyView();
                                        }
                                    }
                                }
                                // On load-more this appends: 10 rows already shown plus 10 new
                                // ones gives 20 rows passed to the adapter.
                                listData.addAll(resqBean.getData());
                                if (adapter != null) {
                                    adapter.setListData(listData);
                                }
                                // Only a response that carries data clears isFirstLoad, so later
                                // refreshes show the dialog instead of the loading view.
                                isFirstLoad = false;
                            } else {
                                // A refresh without data shows the empty view; a load-more without
                                // data leaves the list as it is.
                                if (helper != null && !isLoadMore) {
                                    helper.showEmptyView();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Only taps on item_root navigate. A row of type "series" opens LearnTimeListActivity in
     * "episodeTime" mode and any other type opens it in "courseTime" mode. Both pass the course id
     * as parentId.
     */
    @Override
    public void onItemClick(View view, BaseBean data, int position, String programePageType) {
        if (data instanceof BaseBean) {
            LearnTimeListBean item = (LearnTimeListBean) data;
            if (null == item) return;
            if (view.getId() == R.id.item_root) {
                Intent intent = new Intent(getContext(), LearnTimeListActivity.class);
                if(TextUtils.equals("series",item.getType())){//专栏详情
                    intent.putExtra("showType","episodeTime");
                    intent.putExtra("parentId",item.getCourse_id());
                }else{//课程详情
                    intent.putExtra("showType","courseTime");
                    intent.putExtra("parentId",item.getCourse_id());
                }
                // Name, description and cover are passed for both modes.
                intent.putExtra("courseName",item.getName());
                intent.putExtra("courseDesc",item.getDesc());
                intent.putExtra("courseCover",item.getCover());
                startActivity(intent);
            }
        }
    }

    /**
     * page is incremented before getListData because getListData reads it.
     * setPullLoadMoreCompleted runs as soon as getListData returns, not when the response arrives.
     */
    @Override
    public void onLoadMore() {
        page++;
        DialogUtils.showDialog(getActivity(), "加载中", true);
        getListData(true);
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Uses the loading view only while isFirstLoad is set and the helper exists; otherwise it
     * shows the "加载中" dialog.
     */
    @Override
    public void onRefresh() {
        if (helper != null && isFirstLoad) {
            helper.showLoadingView();
        } else {
            DialogUtils.showDialog(getActivity(), "加载中", true);
        }
        // Resetting to 1 before the request makes every refresh start from the first page.
        page=1;
        getListData(false);
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }
}
