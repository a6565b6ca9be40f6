/*
 * Shows a paged, pull-to-refresh list of credit items fetched through RequestUtils.creditList, and
 * opens SpecialListActivity for a tapped item. onCreate binds the views and calls initView, which
 * wires the adapter and the refresh callbacks and then loads the first page. Every load goes
 * through getData, whose callback replaces the list for page 1 and appends to it otherwise. The
 * inherited page field is the shared cursor: the listeners change it before calling getData, and
 * the failure path rolls it back.
 */
package com.dratavio.yj.ui.activity.course;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.config.BaseApplication;
import com.telvanex.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.InnerBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.adapter.course.CourseCodeListAdapter;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

public class CourseCodeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(2131297379)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    public CourseCodeListAdapter courseCodeListAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the application's activity manager before the layout is set.
        BaseApplication.appManager.addActivity(this);
        setContentView(R.layout.activity_about);
        // Must come after setContentView, because binding looks views up in the inflated layout,
        // and initView relies on the bound fields.
        ButterKnife.bind(this);
        initView();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        tvTitle.setText("学分码");
        ivRight.setVisibility(View.INVISIBLE);
        courseCodeListAdapter = new CourseCodeListAdapter(R.layout.item_credit_layout, null);
        recyclerView.setAdapter(courseCodeListAdapter);
        // The empty view is set but switched off so it does not show before the first page
        // arrives; onResponse turns it on only when page 1 comes back empty.
        courseCodeListAdapter.setEmptyView(R.layout.data_none_view, recyclerView);
        courseCodeListAdapter.isUseEmpty(false);
        courseCodeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            final Intent intent = new Intent(this, SpecialListActivity.class);
            // Reads the item at the clicked position from the adapter and passes its id as the
            // subjectID extra.
            intent.putExtra("subjectID", courseCodeListAdapter.getItem(position).getId());
            intent.putExtra("showType", "specialList");
            startActivity(intent);
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-down restarts from the first page, so the response replaces the list rather
            // than appending.
            page = 1;
            getData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request is sent; onFail undoes this if the request
            // fails.
            page++;
            getData();
        });
        getData();
    }

    private void getData() {
        RequestUtils.creditList(page, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // Rolls back a failed load-more: if page 3 fails, page returns to 2 and the next
                // pull asks for 3 again, while a failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                // Both finish calls are made because the request may have come from either a
                // refresh or a load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String jsonResultStr) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                LogUtils.D(TAG, "getStartAD==" + jsonResultStr + "\n");
                // A response of any other type leaves the list unchanged.
                if (baseRespBean instanceof InnerBean) {
                    final InnerBean creditBean = (InnerBean) baseRespBean;
                    if (page == 1) {
                        courseCodeListAdapter.setNewData(creditBean.getData());
                        courseCodeListAdapter.isUseEmpty(creditBean.getData().size() == 0);
                    } else {
                        // Pages hold 20 items, so a later page with, say, 15 items is treated as
                        // the last one, yet its items are still appended.
                        if (creditBean.getData().size() < 20) {//不足，则没有更多数据
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        courseCodeListAdapter.addData(creditBean.getData());
                    }
                }

            }
        });

    }

    @OnClick({R.id.iv_back,})
    @TargetApi(Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so any other id falls through.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }


}
