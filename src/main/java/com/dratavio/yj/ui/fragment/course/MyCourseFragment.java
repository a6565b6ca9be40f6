/*
 * Shows a paged list of history entries of type "video" in a RecyclerView wrapped by a
 * SmartRefreshLayout. initView builds the list and adapter, wires the listeners and asks for the
 * first page. Pull-to-refresh and load-more both lead into requestData, which reads the shared
 * page field to decide whether a response replaces or extends the adapter's data. Tapping a row
 * opens the course description screen with that row's id.
 */
package com.dratavio.yj.ui.fragment.course;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyLookHistoryListRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.adapter.course.MyCourseAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.Call;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MyCourseFragment extends BaseFragement {

    /**
     * Set in initView; the listeners and requestData use these, so they assume initView has
     * already run.
     */
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public MyCourseAdapter listAdapter;

    /**
     * Returns the layout assigned in initView, or null before initView runs.
     */
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(2131297376);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new MyCourseAdapter();
        // Binding first matters: setEmptyView with a layout id inflates the empty view into the
        // adapter's bound RecyclerView.
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(R.layout.layout_empty_view);
        initListeners();
        // Loads page 1, the field's starting value, as soon as the view exists.
        requestData();
    }

    /**
     * 1-based page number sent to the server. It is reset to 1 on refresh, advanced before each
     * load-more and stepped back on failure; its value when a response arrives decides between
     * replacing and appending.
     */
    public int page = 1;

    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advanced before the request so requestData sends the next page, e.g. 1 becomes
                // 2.
                page++;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Back to page 1 so the response replaces the list instead of appending to it.
                page = 1;
                requestData();
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CoordinatorCourseDescriptionActivity.class);
                // The position indexes the adapter's own data, so the id sent under "courseID" is
                // the tapped entry's id.
                intent.putExtra("courseID", listAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    public void requestData() {
        // Sends the current page as a decimal string, e.g. page 3 becomes "3".
        RequestUtils.getMyHistory("video", page + "", "", new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                // Responses of any other type are ignored.
                if (baseRespBean instanceof MyLookHistoryListRespBean) {
                    MyLookHistoryListRespBean bean = (MyLookHistoryListRespBean) baseRespBean;
                    List<MyLookHistoryListRespBean.DataBean> beans = bean.getData();
                    // Page 1 replaces the list and clears any earlier no-more-data flag so
                    // load-more works again after a refresh. Later pages append, and an empty page
                    // marks the end.
                    if (page == 1) {
                        listAdapter.setNewData(beans);
                        refreshLayout.setNoMoreData(false);
                    } else {
                        listAdapter.addData(beans);
                        if (beans.size() == 0) {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                    // Both spinners are stopped because this method does not record which gesture
                    // started the request.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(Call call, Exception ex) {
                // A failed request stops the spinners and steps a load-more page back, so the
                // same page is asked for again next time.
                if (page > 1) {
                    // e.g. a failed load of page 3 leaves page at 2, so the next load-more asks
                    // for 3 again; a failed page 1 keeps page at 1.
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Nothing happens on resume; the list loads in initView and on refresh or load-more gestures.
     */
    @Override
    public void onResumeFragment(BaseActivity baseActivity) {

    }

    /**
     * Always returns false, so the back press is not consumed here.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
