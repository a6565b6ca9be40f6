/*
 * Shows the user's certificate posters in a pull-to-refresh list. The data is not fetched here.
 * loadData posts an ExamEQuesitionsCertificChangeEvent carrying the page and a load-more flag, and
 * the reply arrives as an ExamQuestionCertificResultEvent in onEventMainThread, which fills
 * dataList and passes it to the adapter. A lone null entry in dataList is a placeholder, used
 * before results arrive and when there are none. Tapping a poster sets
 * MyCertificateDetailsActivity.posterType to "certificate" and opens that activity with the
 * poster's image and name as extras.
 */
package com.valtaza.yj_anser.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvanex.BaseLibActivity;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.bean.MyCertificateListBean;
import com.valtaza.yj_anser.event.ExamEQuesitionsCertificChangeEvent;
import com.valtaza.yj_anser.event.ExamQuestionCertificResultEvent;
import com.valtaza.yj_anser.ui.adapter.my.MyCertificateListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCertificateListActivity extends BaseLibActivity
        implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    @BindView(R.id.pullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    public AutoSetHeightLayoutManager autoSetHeightLayoutManager;

    @BindView(R.id.ll_count)
    public LinearLayout mLlCount;
    @BindView(R.id.rl_common_title)
    public RelativeLayout rlCommonTitle;
    @BindView(R.id.tv_count)
    public TextView tv_count;

    /**
     * Holds either posters or a single null placeholder entry. It is rebuilt on each refresh and
     * appended to on each load-more.
     */
    public List<BaseBean> dataList;
    public MyCertificateListAdapter listAdapter;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initRcycler() {

        // The list is created lazily so the adapter always gets a non-null list, even before any
        // load.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        listAdapter = new MyCertificateListAdapter(this, dataList);
        listAdapter.setShowFooter(false);
        listAdapter.setShowHeader(false);
        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pullLoadMoreRecyclerView);
        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        autoSetHeightLayoutManager = new AutoSetHeightLayoutManager(this, OrientationHelper.VERTICAL, false);
        mPullLoadMoreRecyclerView.setLinearLayout(autoSetHeightLayoutManager);
        mPullLoadMoreRecyclerView.setAdapter(listAdapter);

        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        // Nested scrolling is turned off on the list view.
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);

        listAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean object) {
                // Only poster items open the details screen. Any other item, or a null
                // placeholder, fails the instanceof test and is ignored.
                if (object instanceof MyCertificateListBean.DataBean.PosterBean) {
                    MyCertificateListBean.DataBean.PosterBean posterBean = ((MyCertificateListBean.DataBean.PosterBean) object);
                    if (posterBean == null)
                        return;
                    Intent intent = new Intent(MyCertificateListActivity.this, MyCertificateDetailsActivity.class);
                    // This must be set before startActivity, because the details activity reads it
                    // in onCreate to choose its theme.
                    MyCertificateDetailsActivity.posterType = "certificate";
                    intent.putExtra("posterImage", posterBean.getImg());
                    intent.putExtra("posterTitle", posterBean.getName());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean object) {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificatelist);
        ButterKnife.bind(this);
        // initView has to run first: it creates listAdapter in initRcycler, and loadData calls
        // resetData on it.
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("我的证书");
        ivRight.setVisibility(View.INVISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                // Click tracking runs after finish inside the same handler.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initRcycler();
    }

    private void loadData(boolean isLoadMore) {

        // A non-load-more call starts a fresh list holding only the null placeholder and resets
        // the adapter before requesting data.
        if (!isLoadMore) {
            dataList = new ArrayList<>();
            dataList.add(null);
            listAdapter.resetData();
        }

        // page is inherited state. It is set to 1 by onRefresh and incremented by onLoadMore
        // before this call.
        EventBus.getDefault().post(new ExamEQuesitionsCertificChangeEvent(6, isLoadMore, page));
        // The pull indicator is stopped as soon as the request is posted, without waiting for the
        // result event.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void initData() {
        super.initData();
        loadData(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData(true);
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        // Other InfoChangeEvent types are left to the base class handling above.
        if (event instanceof ExamQuestionCertificResultEvent) {
            ExamQuestionCertificResultEvent questionCertificResultEvent = (ExamQuestionCertificResultEvent) event;
            if (questionCertificResultEvent == null) {
                return;
            }

            if (questionCertificResultEvent.getData() instanceof MyCertificateListBean) {

                MyCertificateListBean.DataBean dataBean =
                        ((MyCertificateListBean) questionCertificResultEvent
                                .getData())
                                .getData();

                // A null data body hides the count row and still passes the unchanged list to the
                // adapter.
                if (dataBean != null) {
                    if (mLlCount != null) mLlCount.setVisibility(View.VISIBLE);
                    if (tv_count != null) tv_count.setText(dataBean.getCount());
                    if (dataBean.getPoster() != null && !dataBean.getPoster().isEmpty()) {
                        // The placeholder is dropped just before real posters are appended. For
                        // example, [null] plus 3 posters becomes [p1, p2, p3], while an existing
                        // list of posters is simply extended.
                        if (dataList.size() == 1 && dataList.get(0) == null) {
                            dataList.clear();
                        }
                        for (int index = 0; index < dataBean.getPoster().size(); index++) {
                            dataList.add(dataBean.getPoster().get(index));
                        }
                    }
                    // This is reached when no posters were added to a list that held only the
                    // placeholder. The null is removed and a fresh one appended, so the adapter
                    // still gets exactly one null, now on a white background.
                    if (dataList.size() == 1 && dataList.get(0) == null) {
                        for (int i = 0; i < dataList.size(); i++) {
                            BaseBean item = dataList.get(i);
                            if (item == null) {
                                dataList.remove(item);
                            }
                        }
                        //暖场数据
                        mPullLoadMoreRecyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        dataList.add(null);
                    }
                } else {
                    if (mLlCount != null) mLlCount.setVisibility(View.GONE);
                }
                if (listAdapter != null) {
                    // The whole list is passed along with the event's load-more flag.
                    listAdapter.updateList(dataList, questionCertificResultEvent.isLoadMore());
                }
            }
        }
    }
}
