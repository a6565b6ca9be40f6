/*
 * Lists courses for exam papers or wrong-answer questions, depending on the "showPage" extra, and
 * opens MyExamErrorQuestionListActivity for a tapped course, passing the matching showPage and the
 * row's id as courseId. Pages are requested by posting an ExamEQuesitionsCertificChangeEvent. They
 * are filled in onEventMainThread from ExamQuestionCertificResultEvent results of type 2 or 3.
 * dataList holds the rows, and a lone null in it marks a list with no rows. The pull listener and
 * the inherited page counter tie refresh and load-more to those requests.
 */
package com.valtaza.yj_anser.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.valtaza.yj_anser.bean.MyExamErrorQuestionBean;
import com.valtaza.yj_anser.event.ExamEQuesitionsCertificChangeEvent;
import com.valtaza.yj_anser.event.ExamQuestionCertificResultEvent;
import com.valtaza.yj_anser.ui.adapter.my.MyExamErrorQuestionsCourseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 我的试卷  错题集合可以进入课程列表信息描述类
 */

public class MyExamErrorQuestionsCoursesActivity extends BaseLibActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    public AutoSetHeightLayoutManager autoSetHeightLayoutManager;
    // 标题
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    //课程列表
    @BindView(R.id.pullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    //查询数据集合
    public ArrayList<BaseBean> dataList;
    // showPage 测试传test  错题errorQuestion
    public String showPage;
    @BindView(R.id.rl_common_title)
    public RelativeLayout rlCommonTitle;
    /**
     * Must exist before loadData(false), which calls its resetData.
     */
    public MyExamErrorQuestionsCourseAdapter listAdapter;

    /**
     * 初始化Recycler
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initRcycler() {
        // The list is created only if absent; initData then replaces it with [null] anyway.
        if (dataList == null) dataList = new ArrayList<>();
        listAdapter = new MyExamErrorQuestionsCourseAdapter(this, dataList);
        listAdapter.setShowFooter(false);
        listAdapter.setShowHeader(false);
        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pullLoadMoreRecyclerView);
        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        autoSetHeightLayoutManager = new AutoSetHeightLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPullLoadMoreRecyclerView.setLinearLayout(autoSetHeightLayoutManager);
        mPullLoadMoreRecyclerView.setAdapter(listAdapter);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        // Refresh and load-more gestures call back into onRefresh and onLoadMore.
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        //数据点击回调  实体类的实现RecyclerItemClickListener
        listAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean itemData) {
                if (itemData instanceof MyExamErrorQuestionBean.DataBean) {
                    MyExamErrorQuestionBean.DataBean data = (MyExamErrorQuestionBean.DataBean) itemData;
                    if (data == null) return;
                    Intent intent = new Intent(MyExamErrorQuestionsCoursesActivity.this, MyExamErrorQuestionListActivity.class);
                    // Any showPage other than "test" opens the next screen in "errorQuestion"
                    // mode, and the row's id becomes its courseId.
                    if (TextUtils.equals("test", showPage)) {
                        intent.putExtra("showPage", "test");
                        intent.putExtra("courseId", data.getId());
                    } else {
                        intent.putExtra("showPage", "errorQuestion");
                        intent.putExtra("courseId", data.getId());
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean itemData) {

            }

        });
    }


    @Override
    public void initData() {
        super.initData();
        // page is not reset here, so the first request uses the inherited counter as it stands;
        // only onRefresh sets it to 1.
        loadData(false);
    }


    @Override
    public void initView() {
        super.initView();
        ivRight.setVisibility(View.INVISIBLE);
        // Any value other than "test", including a missing extra, gets the wrong-question title,
        // but loadData posts a request only for exactly "test" or "errorQuestion".
        showPage = getIntent().getStringExtra("showPage");
        if (TextUtils.equals("test", showPage)) {
            tvTitle.setText("我的考试");
        } else {
            tvTitle.setText("我的错题");
        }
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        initRcycler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_errorquestions_courses);
        ButterKnife.bind(this);
        // initView creates listAdapter, so it must run before initData, whose loadData(false)
        // calls resetData on it.
        initView();
        initData();
    }


    @Override
    public void onEventMainThread(InfoChangeEvent infoChangeEvent) {
        super.onEventMainThread(infoChangeEvent);
        if (infoChangeEvent instanceof ExamQuestionCertificResultEvent) {//试卷考试和错题的列表
            ExamQuestionCertificResultEvent result = (ExamQuestionCertificResultEvent) infoChangeEvent;
            // Only results of type 2 or 3 that carry a MyExamErrorQuestionBean are handled; all
            // others leave the list untouched.
            if (result != null && result.getData() instanceof MyExamErrorQuestionBean
                    && (result.getType() == 2 || result.getType() == 3)) {
                MyExamErrorQuestionBean myExamBean = (MyExamErrorQuestionBean) result.getData();
                List<? extends BaseBean> total = myExamBean.getData();
                // New rows are always appended here. A refresh still starts clean, because
                // loadData(false) has already replaced dataList with [null], and that null is
                // cleared here.
                if (total != null && !total.isEmpty()) {
                    if (dataList.size() == 1 && dataList.get(0) == null) {
                        dataList.clear();
                    }
                    for (int i = 0; i < total.size(); i++) {
                        dataList.add(total.get(i));
                    }
                }
                // When no real rows arrived, the list is brought back to exactly one null on a
                // white background.
                if (dataList.size() == 1 && dataList.get(0) == null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        BaseBean item = dataList.get(i);
                        if (item == null) {
                            dataList.remove(item);
                        }
                    }
                    mPullLoadMoreRecyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    dataList.add(null);
                }
                if (listAdapter != null) listAdapter.updateList(dataList, result.isLoadMore());
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page without clearing the rows, and ends the loading indicator at once
        // rather than when the result comes back.
        page = page + 1;
        loadData(true);
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onRefresh() {
        // Goes back to page 1, with the list reset to the single null marker.
        page = 1;
        loadData(false);
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 传递获取课程列表的数据
     *
     * @param isLoad 是否加载
     */
    private void loadData(boolean isLoad) {
        if (!isLoad) {
            dataList = new ArrayList<>();
            dataList.add(null);
            listAdapter.resetData();
        }
        //试卷考试列表
        if (TextUtils.equals("test", showPage)) {
            // Codes 2 and 4 carry only isLoad and page and no course id; any other showPage value
            // posts nothing.
            EventBus.getDefault().post(new ExamEQuesitionsCertificChangeEvent(2, isLoad, page));
        } else if (TextUtils.equals("errorQuestion", showPage)) {                                        //错题列表
            EventBus.getDefault().post(new ExamEQuesitionsCertificChangeEvent(4, isLoad, page));
        }
    }
}
