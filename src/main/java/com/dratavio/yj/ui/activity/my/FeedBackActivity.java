/*
 * Runs one screen in two modes chosen by the "titleName" extra. With the feedback title it lists
 * earlier feedback in a paged RecyclerView and submits new feedback. With any other non-blank
 * title it submits a comment on the course given by "courseID". onCreate reads the extras and
 * initView sets up the chosen mode; onViewClicked then reads the submit button's label, which
 * initView set, to pick the request. Paging shares the inherited page counter and the baseBeanList
 * field across addData, loadMore, onRefresh and onLoadMore.
 */
package com.dratavio.yj.ui.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.WrapContentLinearLayoutManager;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleView;
import com.telvanex.widget.recycleview.OnLoadMoreListener;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyFeedBackListRespBean;
import com.dratavio.yj.ui.activity.BaseInputActivity;
import com.dratavio.yj.ui.adapter.my.MyFeedBackRecycleViewAdapter;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 意见反馈、创建评论页面
 */
public class FeedBackActivity extends BaseInputActivity implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final String TAG = getClass().getSimpleName();
    @BindView(2131296882)
    public ImageView ivLeft;
    @BindView(2131298160)
    public TextView tvTitle;
    @BindView(2131296943)
    public ImageView ivRight;
    @BindView(2131296554)
    public EditText etFeedback;
    @BindView(2131296420)
    public Button btnSubmitFeedback;
    @BindView(2131297379)
    public BaseLoadMoreRecycleView recyclerView;
    @BindView(2131297873)
    public TextView tvCommentTip;
    /**
     * Backs the adapter in feedback mode. It stays null in comment mode, because only initView's
     * feedback branch creates it.
     */
    public List<BaseBean> baseBeanList;
    public MyFeedBackRecycleViewAdapter recycleViewAdapter;
    public String titleName;
    public boolean isChildCourse;
    public String courseID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492959);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing Intent yields an empty title, which the blank check below treats like an
        // absent extra.
        titleName = intent == null ? "" : intent.getStringExtra("titleName");
        courseID = intent == null ? "" : intent.getStringExtra("courseID");
        isChildCourse = intent == null ? false : intent.getBooleanExtra("isChildCourse", false);
        // With a blank title initView is skipped. The title, hint and button text keep their
        // layout defaults, and the feedback list is never requested.
        if (StringUtils.isBlank(titleName)) {
            return;
        }
        initView();
    }

    @Override
    public void initView() {
        tvTitle.setText(titleName);
        ivRight.setVisibility(View.GONE);
        // An exact string match decides the mode. For example, titleName "意见反馈" shows the list and
        // labels the button "提交反馈", while a course name hides the list and labels it "提交评论".
        if ("意见反馈".equals(titleName)) { // 意见反馈页面
            recyclerView.setVisibility(View.VISIBLE);
            baseBeanList = new ArrayList<>();
            initAdapter();
            tvCommentTip.setText("反馈内容");
            btnSubmitFeedback.setText("提交反馈");
        } else { // 创建评论
            tvCommentTip.setText("评论");
            recyclerView.setVisibility(View.GONE);
            etFeedback.setHint("评论将由平台筛选后公开显示；");
            btnSubmitFeedback.setText("提交评论");
        }
    }

    /**
     * 初始化适配器(RecycleView)
     */

    private void initAdapter() {
        // The list request starts before the adapter exists. addData's callback updates the
        // adapter only when it is non-null, and passes the current list through updateList, so the
        // adapter receives its data from that call.
        addData(false);
        recycleViewAdapter = new MyFeedBackRecycleViewAdapter(this, baseBeanList);
        recycleViewAdapter.setShowFooter(false);// 不显示底部信息布局
        recycleViewAdapter.setShowHeader(false);// 不显示头部信息布局
        recyclerView.setAdapter(recycleViewAdapter);
        final WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnLoadMoreListener(this);
        recycleViewAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener<BaseBean>() {
            @Override
            public void onItemClick(View view, int position, BaseBean clickDatas) {
                view.getId();
            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean clickDatas) {
            }
        });
        recyclerView.setOnScrollerListener(new BaseLoadMoreRecycleView.OnScrollerListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only logs the first visible position; no loading is triggered here, because
                // paging comes through onLoadMore.
                int viewHolderPosition = linearLayoutManager.findFirstVisibleItemPosition();
                LogUtils.D(TAG, "onScrolled viewHolderPosition=" + viewHolderPosition);
            }
        });
    }

    @OnClick({2131296882, 2131297413, 2131297165, 2131296420})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case 2131296882:
                finish();
                break;
            case 2131297413:
                // Tapping this id focuses the input and opens the soft keyboard through the
                // inherited showSoftInput.
                showSoftInput(etFeedback);
                break;
            case 2131297165:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri uri = Uri.parse("tel:010-55550100");
                intent.setData(uri);
                startActivity(intent);
                break;
            case 2131296420://提交反馈 提交评论
                String feedbackStr = getStringText(etFeedback);
                // Blank input stops here with a toast, before the progress dialog appears and
                // before any request is sent.
                if (StringUtils.isBlank(feedbackStr)) {
                    ToastUtils.showToastPass("提交内容还未填写");
                    return;
                }
                DialogUtils.showDialog(activity, "提交中....");
                // The label set by initView is what separates comment mode from feedback mode.
                // Changing either button text in initView also changes which request is sent.
                if ("提交评论".equals(getStringText(btnSubmitFeedback))) {
                    // isChildCourse is passed on as the request's project-course flag, together
                    // with courseID.
                    submitCommentDataResp(feedbackStr, isChildCourse);
                } else {
                    submitDataResp(feedbackStr);
                }
                break;
        }
    }

    private void submitCommentDataResp(String feedbackStr, boolean isProjectCourse) {
        // The input is cleared only once the request succeeds, so a failed send keeps the text.
        RequestUtils.createComment(feedbackStr, courseID, isProjectCourse, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                etFeedback.setText("");
                ToastUtils.showToastPass("评论成功");
                finish();
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    private void submitDataResp(String feedbackStr) {
        RequestUtils.createFeedBack(feedbackStr, new OkHttpRequestListener() {
            // On success the input is cleared and the server's message is shown. onRefresh then
            // reloads the list from page 1 so the new entry appears.
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                etFeedback.setText("");
                ToastUtils.showToastPass(baseRespBean.getToastErrmsg());
                onRefresh();
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    @Override
    @Subscribe
    public void onEventMainThread(InfoChangeEvent event) {
    }

    private void addData(boolean isLoadMore) {
        // page++ sends the current page and then advances it. With page 1 this requests "1" and
        // leaves page at 2 for the next onLoadMore.
        RequestUtils.getFeedBackList(page++ + "", "", new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String result) {
                // A first load or refresh replaces the list with a new one, while a load-more
                // appends to the existing list.
                if (!isLoadMore) {
                    baseBeanList = new ArrayList<>();
                }
                // Responses of any other type leave both the list and the adapter unchanged.
                if (baseRespBean instanceof MyFeedBackListRespBean) {
                    MyFeedBackListRespBean myFeedBackListRespBean = (MyFeedBackListRespBean) baseRespBean;
                    for (int i = 0; i < myFeedBackListRespBean.getData().size(); i++) {
                        baseBeanList.add(myFeedBackListRespBean.getData().get(i));
                    }
                    if (recycleViewAdapter != null) {
                        recycleViewAdapter.updateList(baseBeanList, isLoadMore);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    private void loadMore(final boolean isLoadMore) {
        // On refresh, the adapter and list are emptied only when the list holds items. A null
        // list, as in comment mode, is skipped.
        if (!isLoadMore) {// 如果非加载更多就清空原有数据
            if (baseBeanList != null && !baseBeanList.isEmpty()) {
                recycleViewAdapter.resetData();
                baseBeanList.clear();
            }
        }
        addData(isLoadMore);
    }

    @Override
    public void onLoadMore() {
        loadMore(true);
    }

    @Override
    public void onRefresh() {
        // Resetting page before loadMore(false) makes the next request start again at page 1.
        page = 1;
        loadMore(false);
    }
}
