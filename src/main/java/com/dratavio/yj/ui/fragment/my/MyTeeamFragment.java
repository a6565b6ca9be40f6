/*
 * Shows the user's teams as a paged list from RequestUtils.getMyTeamList, with pull-to-refresh and
 * load-more, and lets each row open the team's detail screen or share the team. initView only
 * builds the list; data first arrives through onRefresh, which is called from onResumeFragment and
 * from a team-create page-change event. On a fresh load, VaryViewHelper swaps between loading,
 * error, empty and data views, while load-more and later refreshes show a loading dialog instead.
 * The page counter and listData are shared by both load paths: refresh restarts at page 1 and
 * load-more appends.
 */
package com.dratavio.yj.ui.fragment.my;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.bean.BaseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyTeamListResqBean;
import com.dratavio.yj.bean.three.TeamListBean;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.my.MyTeamDetailsActivity;
import com.dratavio.yj.ui.adapter.my.MyTeeamsListAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.widget.recycle.VaryViewHelper;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.LinearLayoutDivider;
import com.dratavio.yj.util.ScreenUtils;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeeamFragment extends BaseFragement implements PullLoadMoreRecyclerView.PullLoadMoreListener, OnMyItemClickCallBack {

    /**
     * True until a fresh load or load-more returns data; while it is true, refresh shows the
     * helper's loading view instead of a dialog, and the error view's retry sets it back to true.
     */
    public boolean isFirstLoad = true;
    public List<TeamListBean> listData;
    public MyTeeamsListAdapter adapter;
    public VaryViewHelper helper;
    @BindView(R.id.pullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    @Override
    public void initView(View view) {

        listData = new ArrayList<>();
        adapter = new MyTeeamsListAdapter();
        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.pullLoadMoreRecyclerView);
        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        AutoSetHeightLayoutManager layoutManager = new AutoSetHeightLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mPullLoadMoreRecyclerView.setLinearLayout(layoutManager);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DeviceUtils.deviceHeight(getContext()) - DeviceUtils.dp2px(getContext(), 40));
        // The guard is needed because View.setNestedScrollingEnabled exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.setIsLoadMore(true);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        RecyclerView recyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        // Items are separated by a 10 dp divider in the background colour.
        recyclerView.addItemDecoration(new LinearLayoutDivider(getContext(), LinearLayoutManager.VERTICAL, ScreenUtils.dpToPx(getContext(), 10), getResources().getColor(R.color.bgColor)));
        adapter.setItemCallBack(this);
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        // The helper wraps the inner RecyclerView so it can swap the list for loading, error or
        // empty views.
        helper = new VaryViewHelper(recyclerView);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);

    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        // Only a page-change event of the team-create refresh type reloads the list; every other
        // event is left to the base class.
        if (event instanceof PageChangeEvent) {
            PageChangeEvent mevent = (PageChangeEvent) event;
            if (mevent != null && mevent.getType() == PageChangeEvent.TEAM_CREATE_REFRESH_PAGE) {
                onRefresh();
            }
        }
    }


    /**
     * isLoadMore decides how the reply is used: a fresh load resets the helper's view and replaces
     * listData, while a load-more appends to it and leaves the helper alone.
     */
    private void getListData(final boolean isLoadMore) {

        RequestUtils.getMyTeamList(page + "", new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                if (isLoadMore) {
                    page--;
                }
                // The error view with its retry button is only shown for a fresh load; a failed
                // load-more just steps the page back.
                if (helper != null && !isLoadMore) {
                    helper.showErrorView("加载错误请重新加载", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            isFirstLoad = true;
                            onRefresh();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String origin) {

                if (helper != null && !isLoadMore) {
                    helper.showDataView();
                }
                if (bean instanceof MyTeamListResqBean) {
                    MyTeamListResqBean resp = (MyTeamListResqBean) bean;
                    if (resp != null && resp.getData() != null) {
                        if (listData == null)
                            listData = new ArrayList<>();

                        // On a fresh load the list is cleared first; an empty page then shows the
                        // empty view but still hands the empty list to the adapter and clears
                        // isFirstLoad. Example: a refresh returns two teams and a load-more
                        // returns three, leaving five in listData.
                        if (!isLoadMore) {
                            listData.clear();
                            if (helper != null && resp.getData().isEmpty()) {
                                helper.showEmptyView();
                            }
                        }
                        listData.addAll(resp.getData());
                        if (adapter != null) {
                            // The same listData object is passed on every reply, so the adapter
                            // sees appended pages through it.
                            adapter.setListData(listData);
                        }
                        isFirstLoad = false;
                    } else {
                        if (helper != null && !isLoadMore) {
                            helper.showEmptyView();
                        }
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.my_teeams_fragment;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onLoadMore() {
        // The page advances before the request and steps back if the request fails.
        page++;
        DialogUtils.showDialog(getActivity(), "加载中", true);
        getListData(true);
        // Completion is signalled as soon as the request is sent, not when the reply arrives.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefresh() {

        // The first load uses the in-list loading view; later refreshes, including pulls and
        // resumes, use a dialog.
        if (helper != null && isFirstLoad) {
            helper.showLoadingView();
        } else {
            DialogUtils.showDialog(getActivity(), "加载中", true);
        }
        page = 1;
        getListData(false);
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onItemClick(View view, BaseBean item, int position, String shareurl) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fl_root: {  // the views the adapter hands on
                if (!(item instanceof TeamListBean)) {
                    return;
                }
                TeamListBean mode = (TeamListBean) item;
                if (mode != null) {
                    intent = new Intent(getContext(), MyTeamDetailsActivity.class);
                    // The team id travels to the detail screen in the "teamId" extra.
                    intent.putExtra("teamId", mode.getId());
                    startActivity(intent);
                }
                break;
            }
            case R.id.tv_invite_friends: {
                if (item instanceof TeamListBean) {
                    TeamListBean mode = (TeamListBean) item;
                    if (mode != null) {
                        // Teams without a share link are not shared.
                        if (TextUtils.isEmpty(mode.getShare_url())) {
                            return;
                        }
                        share(mode.getShare_url(), mode.getCover(), mode.getTitle(), mode.getDesc());
                    }
                }
                break;
            }
        }
    }

    /**
     * Packs the title, description, cover and link into a JSON object and passes it to
     * RequestUtils.appShare tagged "myteam"; Android's JSONObject.put drops a key whose value is
     * null, so a team without a cover is shared without imageUrl.
     */
    private void share(String shareurl, final String cover, final String title, final String dest) {
        JSONObject shareObject = new JSONObject();
        try {
            shareObject.put("title", title);
            shareObject.put("desc", dest);
            shareObject.put("imageUrl", cover);
            shareObject.put("link", shareurl);
            shareObject.put("msgtype", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtils.appShare(null, true, null, shareObject, "myteam");
    }


    @Override
    public void onResumeFragment(BaseActivity baseActivity) {
        // Every time the fragment is resumed, the list reloads from page 1.
        onRefresh();
    }
}
