/*
 * Shows a paged list of learn-time entries for one parent course and opens the audio or video
 * course screen for a tapped entry. onCreate sets the layout, then initView reads the intent
 * extras and builds the pull-to-refresh RecyclerView, and initData starts the first onRefresh.
 * onRefresh resets the inherited page counter to 1 and replaces listData, while onLoadMore
 * increments it and appends. Both go through getListData, which sends page, showType and parentId
 * to RequestUtils.getLearnTimeList. VaryViewHelper swaps in loading, error and empty views only
 * for refresh requests, and isFirstLoad picks between that loading view and a dialog.
 */
package com.dratavio.yj.ui.activity.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.LogUtils;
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
import com.dratavio.yj.ui.activity.course.AudioMediaCourseActivity;
import com.dratavio.yj.ui.activity.course.VideoMediaCourseActivity;
import com.dratavio.yj.ui.adapter.my.LearnTimeListAdapter;
import com.dratavio.yj.ui.widget.recycle.VaryViewHelper;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.LinearLayoutDivider;
import com.dratavio.yj.util.ScreenUtils;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能:学习时长-列表
 */

public class LearnTimeListActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener, OnMyItemClickCallBack {

    @BindView(R.id.ivLeft)
    public ImageView ivLeft;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.tvRight)
    public TextView tvRight;
    @BindView(R.id.rlCommonTitle)
    public RelativeLayout rlCommonTitle;
    @BindView(R.id.mPullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    /**
     * Holds every page loaded since the last refresh; the same list object is handed to the
     * adapter after each response.
     */
    public List<LearnTimeListBean> listData;
    public LearnTimeListAdapter adapter;
    public VaryViewHelper helper;
    /**
     * Starts true and becomes false only after a response with non-null data. The error view's
     * retry sets it back to true, so the retry shows the full loading view instead of a dialog.
     */
    public boolean isFirstLoad=true;

    public String pageType;
    /**
     * parentId and showType are sent with every list request; they are null when the launching
     * intent lacks the extra.
     */
    public String parentId;
    public String showType;
    /**
     * The course name, description and cover are only forwarded to the course screen opened from
     * an item click.
     */
    public String courseName;
    public String courseDesc;
    public String courseCover;
    @Override
    public void initData() {
        super.initData();
        onRefresh();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("学习时长");
        ivRight.setVisibility(View.GONE);
        parentId=getIntent().getStringExtra("parentId");
        showType=getIntent().getStringExtra("showType");

        courseName=getIntent().getStringExtra("courseName");
        courseDesc=getIntent().getStringExtra("courseDesc");
        courseCover=getIntent().getStringExtra("courseCover");
        // listData and the adapter must exist before setAdapter and before initData calls
        // onRefresh.
        listData=new ArrayList<>();
        adapter=new LearnTimeListAdapter();
        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        mPullLoadMoreRecyclerView.setLinearLayout(new AutoSetHeightLayoutManager(this, OrientationHelper.VERTICAL, false));
        // setNestedScrollingEnabled on a view only exists from API 21, so older devices keep the
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        }
        // 启用下拉刷新
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.setIsLoadMore(true);
        // 启用上拉加载更多
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        RecyclerView recyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        // Separates rows with a 10dp gap in the split-line colour.
        recyclerView.addItemDecoration(new LinearLayoutDivider(this, OrientationHelper.VERTICAL, ScreenUtils.dpToPx(this, 10), getResources().getColor(R.color.splitline_color)));
        adapter.setItemCallBack(this);
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        // The helper wraps the RecyclerView, so its loading, error and empty views take the list's
        // place rather than overlaying it.
        helper=new VaryViewHelper(recyclerView);
        // The listener is registered last, so pull gestures reach onRefresh and onLoadMore only
        // once the adapter and helper are ready.
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run before initData, because onRefresh uses the helper and the recycler
        // view that initView sets up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_coupon_list);
        initView();
        initData();
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        if(event instanceof  PageChangeEvent){
            PageChangeEvent pageChangeEvent=(PageChangeEvent)event;
            if(pageChangeEvent!=null){
                // Either learn-time refresh type reloads from page 1; all other events only reach
                // the base class.
                if(pageChangeEvent.getType()== PageChangeEvent.LEARNTIME_EPISODE_REFRESH_PAGE||pageChangeEvent.getType()== PageChangeEvent.LEARNTIME_COURSE_REFRESH_PAGE){
                    onRefresh();
                }
            }
        }
    }

    @Override
    public void onItemClick(View v, BaseBean item, int position,String type) {
        // Only clicks on the row root act. Course-level extras come from this activity's intent,
        // and the price, cover and child id come from the clicked bean.
        if(item instanceof BaseBean){
            LearnTimeListBean bean=(LearnTimeListBean)item;
            if(bean==null) return;
            Intent intent=new Intent();
            if(v.getId()==R.id.item_root){
                intent.putExtra("courseName", courseName);
                intent.putExtra("courseDesc", courseDesc);
                intent.putExtra("courseCover", courseCover);
                intent.putExtra("courseID", parentId);
                intent.putExtra("coursePrice",bean.getPrice());
                intent.putExtra("courseImageUrl", courseCover);
                intent.putExtra("courseDoctorImgUrl",bean.getCover());
                intent.putExtra("childCourseID", bean.getId());
                intent.putExtra("pageType", "learnTime");
                // A type of "audio" or "video" picks the target screen. Any other type leaves the
                // intent without a component, so the check below starts nothing and only the log
                // line runs.
                if(TextUtils.equals("audio",bean.getType())){
                    intent.setClass(this, AudioMediaCourseActivity.class);
                }else if(TextUtils.equals("video",bean.getType())){
                    intent.setClass(activity, VideoMediaCourseActivity.class);
                }
                if(intent.getComponent()!=null) startActivity(intent);
                LogUtils.D(TAG,"学习时长=item="+bean.getType());
            }
        }
    }

    @Override
    public void onRefresh() {
        // The first load shows the full-screen loading view, and later refreshes show a "加载中"
        // dialog. The list stays visible behind the dialog.
        if(helper!=null&&isFirstLoad){
            helper.showLoadingView();
        }else {
            DialogUtils.showDialog(this, "加载中", true);
        }
        page= 1;
        // setPullLoadMoreCompleted runs right after the request is issued, not when it returns, so
        // the pull indicator stops before data arrives.
        getListData(false);
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request. For example, after a refresh page is 1, so this
        // call requests "2" and appends the result.
        page++;
        DialogUtils.showDialog(this, "加载中", true);
        getListData(true);
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View v){
        int id=v.getId();
        if(id==R.id.ivLeft){
            finish();
        }
    }

    private void getListData(boolean isLoadMore){
        // The page number is sent as a string, for example 3 becomes "3".
        RequestUtils.getLearnTimeList(page + "", showType, parentId, new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // Only a refresh failure replaces the list with the error view. A load-more
                // failure leaves the shown rows as they are.
                if(helper!=null&&!isLoadMore){
                    helper.showErrorView("加载错误请重新加载", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            isFirstLoad=true;
                            onRefresh();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, BaseRespBean resp, String response) {
                // For a refresh the data view is restored first, and the branches below may still
                // switch it to the empty view.
                if(helper!=null&&!isLoadMore){
                    helper.showDataView();
                }
                if(resp instanceof LearnTimeListResqBean){
                    LearnTimeListResqBean bean=(LearnTimeListResqBean)resp;
                    // A response with no data list shows the empty view on refresh and leaves
                    // listData untouched.
                    if(bean==null||bean.getData()==null){
                        if(helper!=null&&!isLoadMore){
                            helper.showEmptyView();
                        }
                    }else {
                        if(listData==null) listData=new ArrayList<>();
                        // A refresh clears the old rows first, and an empty first page also shows
                        // the empty view. The empty list is still passed to the adapter below.
                        if(!isLoadMore){
                            listData.clear();
                            if(helper!=null){
                                if(bean.getData().isEmpty()){
                                    helper.showEmptyView();
                                }
                            }
                        }
                        // Pages accumulate. For example, 10 rows from page 1 plus 5 from page 2
                        // give the adapter 15 rows.
                        listData.addAll(bean.getData());
                        if(adapter!=null) adapter.setListData(listData);
                        isFirstLoad=false;
                    }
                }
            }
        });
    }

    /**
     * Does nothing when pointer capture changes.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
