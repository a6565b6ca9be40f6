/*
 * Lists activities page by page with pull-to-refresh and load-more, and lets the user create a
 * team for an activity from a button on its row. initView sets up the list and calls onRefresh;
 * onRefresh and onLoadMore set page and call getListData, whose response replaces or extends
 * listData and hands it to the adapter. Tapping create_team calls createMyTeam. On a successful
 * parse it refreshes this list, posts a TEAM_CREATE_REFRESH_PAGE event and opens
 * TeamWebViewActivity with the new team's fields. isFirstLoad chooses between the full-screen
 * loading view and a loading dialog.
 */
package com.dratavio.yj.ui.fragment.my;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telvanex.util.DeviceUtils;
import com.telvanex.util.bean.BaseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.AllActivitiesListResqBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.three.TeamAllAcivityListBean;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.my.TeamWebViewActivity;
import com.dratavio.yj.ui.adapter.my.MyAllActivitiesAdapter;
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

import org.greenrobot.eventbus.EventBus;

public class MyAllActivitiesFragment extends BaseFragement implements PullLoadMoreRecyclerView.PullLoadMoreListener,OnMyItemClickCallBack{
    /**
     * Set in the constructor and cleared by the first response that carries data. The error view's
     * retry sets it back to true so the loading view is shown again.
     */
    public boolean isFirstLoad;
    /**
     * Holds the rows of all pages loaded so far; the adapter receives this same list after every
     * successful response.
     */
    public List<TeamAllAcivityListBean> listData;
    public MyAllActivitiesAdapter adapter;
    /**
     * Created in initView after the adapter is attached. Every use checks it for null because
     * callbacks may arrive at any point.
     */
    public VaryViewHelper helper;

    @BindView(R.id.rv_list)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    public MyAllActivitiesFragment() {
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
        return R.layout.fragment_my_all_activity_list;
    }

    @Override
    public void initView(View view) {
        listData = new ArrayList<>();
        adapter = new MyAllActivitiesAdapter();
        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        mPullLoadMoreRecyclerView.setLinearLayout(new AutoSetHeightLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.deviceHeight(getContext()) - DeviceUtils.dp2px(getContext(), 40.0f));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        }
        //设置上下拉刷新是否可用
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.setIsLoadMore(true);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        RecyclerView recyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        adapter.setItemCallBack(this);
        // Draws a 10 dp gap in the background color between rows.
        recyclerView.addItemDecoration(
                new LinearLayoutDivider(getContext(), LinearLayoutManager.VERTICAL, ScreenUtils.dpToPx(getContext(), 10), getResources().getColor(R.color.background)));
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        helper = new VaryViewHelper(recyclerView);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        // The first page is requested as soon as the views are wired, with isFirstLoad still true,
        // so the loading view is shown.
        onRefresh();
    }


    /**
     * 加载列表数据
     */
    private void getListData(final boolean isLoadMore) {
        // Only the page number is sent, as a string; page 2 becomes "2".
        RequestUtils.getAllActivitiesList(page + "",  new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // Only a failed refresh replaces the list with the error view. Its retry restores
                // isFirstLoad so the loading view is used again. A failed load-more steps the page
                // back so the same page is requested next time.
                if (isLoadMore) {
                    page--;
                }
                if (helper != null && !isLoadMore) {
                    helper.showErrorView("加载错误请重新加载", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            isFirstLoad = true;
                            onRefresh();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String response) {
                // Any refresh response first returns to the data view; an empty result switches to
                // the empty view below.
                if (helper != null && !isLoadMore) {
                    helper.showDataView();
                }
                if (bean instanceof AllActivitiesListResqBean) {
                    AllActivitiesListResqBean resqBean = (AllActivitiesListResqBean) bean;
                    if (resqBean != null && resqBean.getData() != null) {
                        if (listData == null) {
                            listData = new ArrayList<>();
                        }
                        // A refresh clears the old rows so page 1 replaces the list. A load-more
                        // skips this block and only appends.
                        if (!isLoadMore) {
                            listData.clear();
                            if (helper != null) {
                                if (resqBean.getData().isEmpty()) {
                                    helper.showEmptyView();
                                }
                            }
                        }
                        // Appends the page's rows in server order, so earlier pages stay at the
                        // top.
                        listData.addAll(resqBean.getData());
                        if (adapter != null) {
                            adapter.setListData(listData);
                        }
                        // Cleared only when data arrived; a response without data leaves the next
                        // refresh on the loading view.
                        isFirstLoad = false;
                    } else {
                        // Missing data affects the view only on a refresh; a load-more without
                        // data changes nothing.
                        if (helper != null && !isLoadMore) {
                            helper.showEmptyView();
                        }
                    }
                }
            }
        });
    }

    /**
     * An empty activity id returns before any dialog or request. The response is read from the raw
     * JSON body rather than from the bean. The "data" object must hold id, share_url, title, desc
     * and cover; a missing key makes getString throw JSONException, which is printed, and nothing
     * is opened.
     */
    private void createMyTeam(String activityId,final String title,final String imageUrl){
        if(TextUtils.isEmpty(activityId)){
            return;
        }
        DialogUtils.showDialog(getActivity(), "创建中", true);
        RequestUtils.createMyTeam(activityId, new OkHttpRequestListener() {

            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BaseRespBean bean, String response) {
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONObject data = object.getJSONObject("data");
                        if(data!=null){
                            String id =data.getString("id");
                            String share_url= data.getString("share_url");
                            // This local title, read from the response, shadows the title
                            // parameter, so the intent carries the server's title. The cover also
                            // comes from the response.
                            String title=data.getString("title");
                            String desc =data.getString("desc");
                            String cover = data.getString("cover");
                            // Reloads this list from page 1, and the posted event lets subscribers
                            // handling TEAM_CREATE_REFRESH_PAGE reload as well.
                            onRefresh();
                            EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.TEAM_CREATE_REFRESH_PAGE));
                            Intent intent = new Intent(getContext(), TeamWebViewActivity.class);
                            intent.putExtra("teamId",id);
                            intent.putExtra("share_url",share_url);
                            intent.putExtra("imageUrl",cover);
                            intent.putExtra("title",title);
                            intent.putExtra("desc",desc);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Ignores clicks whose data is not a TeamAllAcivityListBean.
     */
    @Override
    public void onItemClick(View view, BaseBean data, int position, String programePageType) {
        if (data instanceof TeamAllAcivityListBean) {
            TeamAllAcivityListBean item = (TeamAllAcivityListBean) data;
            if (null == item) return;
            // Taps on the row are ignored; only its create_team button creates a team.
            switch (view.getId()) {
                case R.id.root:
                    break;
                case R.id.create_team:
                  // Passes the activity's id, title and cover; only the id decides whether a
                  // request is sent.
                  createMyTeam(item.getId(),item.getTitle(),item.getCover());

                    break;
            }
        }
    }

    /**
     * page is incremented before the request that reads it. If that request fails, onFail
     * decrements it again, so the page number does not drift.
     */
    @Override
    public void onLoadMore() {
        page++;
        DialogUtils.showDialog(getActivity(), "加载中", true);
        getListData(true);
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Shows either the loading view or the "加载中" dialog, then requests page 1 and ends the pull
     * indicator right away.
     */
    @Override
    public void onRefresh() {
        if (helper != null && isFirstLoad) {
            helper.showLoadingView();
        } else {
            DialogUtils.showDialog(getActivity(), "加载中", true);
        }
        page=1;
        getListData(false);
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }
}
