/*
 * Lists credit items page by page with pull-to-refresh and load-more, and opens
 * SpecialListActivity for the item tapped. onCreate inflates the layout, binds the views and calls
 * initView, which configures the adapter and the refresh listeners and requests the first page.
 * getData is the single loading path: on success it replaces the list for page 1 or appends for
 * later pages. The inherited page field is shared by both listeners and the callback, so it must
 * be set before each getData call and is restored if a request fails.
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
import com.dratavio.yj.ui.adapter.course.CourseProgressListAdapter;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

public class CourseListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(2131297379)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    public CourseProgressListAdapter courseCodeListAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this activity to the application's activity manager before any layout work.
        BaseApplication.appManager.addActivity(this);
        setContentView(R.layout.activity_progress_course);
        // Has to run after setContentView so the bound views exist; initView uses them right
        // after.
        ButterKnife.bind(this);
        initView();

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        tvTitle.setText("专题");
        ivRight.setVisibility(View.INVISIBLE);
        courseCodeListAdapter = new CourseProgressListAdapter(R.layout.item_credit_layout, null);
        recyclerView.setAdapter(courseCodeListAdapter);
        // The empty view stays disabled until a first page comes back with no items, so it is not
        // shown while loading.
        courseCodeListAdapter.setEmptyView(R.layout.data_none_view, recyclerView);
        courseCodeListAdapter.isUseEmpty(false);
        courseCodeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            final Intent intent = new Intent(this, SpecialListActivity.class);
            // The tapped item's id is read from the adapter by position and sent as the subjectID
            // extra.
            intent.putExtra("subjectID", courseCodeListAdapter.getItem(position).getId());
            intent.putExtra("showType", "specialList");
            startActivity(intent);
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh goes back to page 1, which makes onResponse replace the current items.
            page = 1;
            getData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; a failure in onFail decrements it again.
            page++;
            getData();
        });
        getData();
    }

    private void getData() {
        RequestUtils.creditList(page, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // Undoes the load-more increment: if page 4 fails, page goes back to 3 so the next
                // pull requests 4 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // The same callback serves both refresh and load-more, so both indicators are
                // stopped.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String jsonResultStr) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                LogUtils.D(TAG, "getStartAD==" + jsonResultStr + "\n");
                // Responses that are not an InnerBean change nothing in the list.
                if (baseRespBean instanceof InnerBean) {
                    final InnerBean creditBean = (InnerBean) baseRespBean;
                    if (page == 1) {
                        courseCodeListAdapter.setNewData(creditBean.getData());
                        courseCodeListAdapter.isUseEmpty(creditBean.getData().size() == 0);
                    } else {
                        // A later page shorter than 20 items, for example 12, marks the end of the
                        // data, and those 12 items are still added.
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
        // The back button is the only view bound to this handler; other ids are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


}
