/*
 * Shows one topic's feed list, refreshed by pull-down and extended by the adapter's load-more.
 * Clicks on a row's controls go to the shared FeedViewModel for like, collect, delete and report,
 * or open share, detail, profile and edit screens. Results come back through the LiveData
 * observers set up in initLife, and those observers patch the adapter's rows in place. onResume
 * reloads the stretch of rows the user is looking at, unless a post screen just returned, because
 * onActivityResult has already reloaded the list in that case.
 */
package com.dratavio.yj.ui.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.telvanex.util.LogUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.FeedCollectData;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.data.FeedLikeData;
import com.dratavio.yj.data.FeedListBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.feed.dialog.FeedMoreActionDialog;
import com.dratavio.yj.ui.feed.dialog.FeedReportDialog;
import com.dratavio.yj.ui.main.adapter.FeedAdapter;
import com.dratavio.yj.ui.user.UserProfileActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.utils.AppCollectionHelper;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 圈子主题单独一个页面
 */
public class FeedListForTopicActivity extends BaseActivity {

    public TextView mTvTitle;
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRvContent;
    public LinearLayoutManager mLayoutManager;
    public FeedAdapter mFeedAdapter;
    public FeedViewModel mViewModel;
    /**
     * Last full-list reply that was applied. Repeat replies that compare equal to it are dropped,
     * and it is set to null to force the next reply through.
     */
    public FeedListBean mFirstFeedPageData = null;
    /**
     * Set by onActivityResult, which Android runs before onResume, so that onResume skips a second
     * reload; onResume always clears it again.
     */
    public boolean isResumeForResult = false;//是否从发帖界面回来的。
    public String mTopicId, mTopicName;
    public static final String ARGUMENT_INT_TOPIC_ID = "topic_id";
    public static final String ARGUMENT_INT_TOPIC_NAME = "topic_name";
    public static final int ARGUMENT_INT_POST_REQUEST_CODE = 9;
    public static final int ARGUMENT_INT_DETAIL_REQUEST_CODE = 10;
    public static final int ARGUMENT_INT_COMMENT_REQUEST_CODE = 11;

    public static void show(Context context, String topicId, String topicName) {
        Intent intent = new Intent(context, FeedListForTopicActivity.class);
        intent.putExtra(ARGUMENT_INT_TOPIC_ID, topicId);
        intent.putExtra(ARGUMENT_INT_TOPIC_NAME, topicName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_list_for_topic);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mFeedAdapter = new FeedAdapter();
        mTvTitle = findViewById(R.id.tv_title);
        mRefreshLayout = findViewById(R.id.smart_refresh);
        mRvContent = findViewById(R.id.rv_content);
        mLayoutManager = new LinearLayoutManager(this);
        mRvContent.setLayoutManager(mLayoutManager);
        ((SimpleItemAnimator) mRvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        mFeedAdapter.bindToRecyclerView(mRvContent);
        mFeedAdapter.setEmptyView(R.layout.common_empty_layout);
        mRefreshLayout.setEnableOverScrollDrag(false);
        // Paging is driven by the adapter's load-more listener below, not by the refresh layout,
        // which only handles pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads the first page; the list observer ends the refresh spinner whatever the
                // outcome.
                mViewModel.getContentData(mTopicId);
            }
        });
        mFeedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mViewModel.getMoreContentData(mTopicId);
            }
        }, mRvContent);
        mFeedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final FeedData data = mFeedAdapter.getItem(position);
                if (view.getId() == R.id.layout_like) {
                    // Sends the opposite of the current like state, so 1 becomes false and
                    // anything else becomes true. The row changes only when the like observer
                    // receives the server's reply.
                    int mIsLike = data.getIsLike() == 1 ?  0 :  1;
                    mViewModel.likeFeed(data.getId(),mIsLike == 1 ? true :false);
                } else if (view.getId() == R.id.layout_share) {
                    int mIsTran = data.getIsTran() == 1 ?  0 :  1;
                    mViewModel.collect(data.getId(),mIsTran == 1 ? true :false);
                } else if (view.getId() == R.id.layout_comment) {
                    share(data);
                } else if (view.getId() == R.id.tvComment) {
                    FeedDetailActivity.show(FeedListForTopicActivity.this, data.getOriginId(), ARGUMENT_INT_DETAIL_REQUEST_CODE);
                } else if (view.getId() == R.id.iv_member) {
                    final FeedMoreActionDialog dialog = new FeedMoreActionDialog(FeedListForTopicActivity.this);
                    dialog.setSelf(data.getMemberId(), data.getFromUserName());
                    dialog.setOnAction(new FeedMoreActionDialog.Action() {
                        @Override
                        public void onEdit() {
                            FeedEditActivity.show(FeedListForTopicActivity.this, data);
                        }

                        @Override
                        public void onDelete() {
                            dialog.dismiss();
                            mViewModel.deleteFeed(data.getId());
                        }

                        @Override
                        public void onReport() {
                            final FeedReportDialog dialog1 = new FeedReportDialog(FeedListForTopicActivity.this);
                            dialog1.setAction(new FeedReportDialog.OnAction() {
                                @Override
                                public void onConfirm(String reason) {
                                    mViewModel.reportFeed(data.getId(), reason);
                                    dialog1.dismiss();
                                }
                            });
                            dialog1.show();
                        }

                        @Override
                        public void onShare() {
                            share(data);
                        }
                    });
                    dialog.show();
                } else if (view.getId() == R.id.ivHead) {
                    UserProfileActivity.show(activity, data.getMemberId());
                }
            }
        });
        mFeedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FeedData data = mFeedAdapter.getItem(position);
                // Stores the adapter index on the item itself before opening the detail screen.
                data.position = position;
                FeedDetailActivity.show(FeedListForTopicActivity.this, data.getOriginId(), ARGUMENT_INT_DETAIL_REQUEST_CODE);
            }
        });

        findViewById(R.id.btn_post_feed).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                FeedPostActivity.show(FeedListForTopicActivity.this, mTopicId, mTopicName, ARGUMENT_INT_POST_REQUEST_CODE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // These extras are read after the listeners are set, but the listeners only use them when
        // they fire, and initLife runs last so the observers exist before onResume issues the
        // first request.
        mTopicId = getIntent().getStringExtra(ARGUMENT_INT_TOPIC_ID);
        mTopicName = getIntent().getStringExtra(ARGUMENT_INT_TOPIC_NAME);
        mTvTitle.setText(mTopicName);
        initLife();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Visible positions include header rows, so the header count is subtracted to get data
        // indexes, and a negative first index (nothing visible) is clamped to 0.
        if (!isResumeForResult) {
            if (!AppCollectionHelper.isEmpty(mFeedAdapter.getData())) {
                int firstVisibleIndex = mLayoutManager.findFirstVisibleItemPosition() - mFeedAdapter.getHeaderLayoutCount();
                int lastVisibleIndex = mLayoutManager.findLastVisibleItemPosition() - mFeedAdapter.getHeaderLayoutCount();
                if (firstVisibleIndex < 0) {
                    firstVisibleIndex = 0;
                }
                // Looks for the smallest page size, starting at the visible row count, for which
                // one page holds every visible row; the page number it then sends is 1-based.
                // Example with rows 12 to 16 visible: size 5 gives page 12/5=2, covering 10 to 14,
                // which misses row 16. Size 6 gives page 2, covering 12 to 17, so the loop stops
                // with page 3 and size 6.
                int calculatePageSize = lastVisibleIndex - firstVisibleIndex + 1;
                int calculatePage;
                while (true) {
                    calculatePage = firstVisibleIndex / calculatePageSize;
                    // The loop always ends, because a large enough size puts the first and last
                    // visible rows on the same page.
                    if (lastVisibleIndex < calculatePageSize * calculatePage + calculatePageSize) {
                        calculatePage++;
                        break;
                    }
                    calculatePageSize++;
                }
                Log.e("calculate", "firstVisibleIndex:" + firstVisibleIndex);
                Log.e("calculate", "lastVisibleIndex:" + lastVisibleIndex);
                Log.e("calculate", "calculatePageSize:" + calculatePageSize);
                Log.e("calculate", "calculatePage:" + calculatePage);
                // The update observer writes the reply at offset (page - 1) * pageSize; with the
                // numbers above that is 12, the first visible row.
                mViewModel.getContentData(calculatePage, calculatePageSize, mTopicId);//根据每页有几条，找到看到的那条属于第几页，然后请求那一页确保数据是你能看到。
            }else{
                // No rows yet, so the first page is loaded as on a fresh open.
                mViewModel.getContentData(mTopicId);
            }
        }
        isResumeForResult = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("MainFeedFragment 111", "onActivityResult");
        if (resultCode == RESULT_OK) {
            // Only a successful post triggers a reload here; other request codes and cancelled
            // results change nothing.
            if (requestCode == ARGUMENT_INT_POST_REQUEST_CODE) {
                isResumeForResult = true;
                mViewModel.getContentData(mTopicId);
            }
        }
    }

    private void initLife() {
        mViewModel = ViewModelProviders.of(this).get(FeedViewModel.class);
        // Full-list replies. On failure a toast is shown and the current rows stay.
        mViewModel.getListLiveData().observe(this, new Observer<FeedListBean>() {
            @Override
            public void onChanged(@Nullable FeedListBean pageData) {
                mRefreshLayout.finishRefresh();
                if (!pageData.isRequestSuccess()) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                } else {
                    // A reply equal to the last applied one is ignored. An empty reply also leaves
                    // the old rows in place rather than clearing them.
                    if (mViewModel.isDataEqual(mFirstFeedPageData, pageData)) return;
                    mFirstFeedPageData = pageData;
                    if (!AppCollectionHelper.isEmpty(pageData.getData())) {
                        mFeedAdapter.setNewData(pageData.getData());
                    }
                }
            }
        });

        mViewModel.getMoreListLiveData().observe(this, new Observer<FeedListBean>() {
            @Override
            public void onChanged(@Nullable FeedListBean pageData) {
                if (!pageData.isRequestSuccess()) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                } else {
                    if (!AppCollectionHelper.isEmpty(pageData.getData())) {
                        mFeedAdapter.addData(pageData.getData());
                    }
                    mFeedAdapter.loadMoreComplete();
                    // Treats a page shorter than 10 rows as the last one and stops further
                    // load-more requests.
                    if (AppCollectionHelper.isEmpty(pageData.getData()) || pageData.getData().size() < 10) {
                        mFeedAdapter.loadMoreEnd();
                    }
                }
            }
        });
        mViewModel.getUpdateListLiveData().observe(this, new Observer<FeedListBean>() {
            @Override
            public void onChanged(@Nullable FeedListBean feedListBean) {
                if (feedListBean.isRequestSuccess()) {
                    // Replaces rows starting at the reply's first index, computed from its 1-based
                    // page and its page size; for example, page 3 of size 6 starts at 12.
                    mFeedAdapter.updateData((feedListBean.page - 1) * feedListBean.pageSize, feedListBean.getData());
                }
            }
        });
        mViewModel.getLikeLiveData().observe(this, new Observer<FeedLikeData>() {
            @Override
            public void onChanged(@Nullable FeedLikeData response) {
                // Finds the first row whose id matches the server's reply and copies the reply's
                // like state and count into it. The count is stored as a string, and the whole
                // list is redrawn.
                String id = response.getData().getId();
                int likeNum = response.getData().getLikeNum();
                int isLike = response.getData().getIsLike();
                for (int i = 0; i < mFeedAdapter.getData().size(); i++) {
                    FeedData item = mFeedAdapter.getItem(i);
                    if (item.getId().equals(id)) {
                        item.setIsLike(isLike);
                        item.setLikeNum(String.valueOf(likeNum));
                        mFeedAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
        mViewModel.getCollectLiveData().observe(this, new Observer<FeedCollectData>() {
            @Override
            public void onChanged(@Nullable FeedCollectData response) {

                // Same in-place update as the like observer, applied to the collect flag and
                // count.
                String id = response.getData().getId();
                int tranNum = response.getData().getTranNum();
                int isTran = response.getData().getIsTran();
                for (int i = 0; i < mFeedAdapter.getData().size(); i++) {
                    FeedData item = mFeedAdapter.getItem(i);
                    if (item.getId().equals(id)) {
                        item.setIsTran(isTran);
                        item.setTranNum(String.valueOf(tranNum));
                        mFeedAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
        mViewModel.getDeleteFeedLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String response) {
                // Cleared first so that the reloaded list, even if it equals the last one applied,
                // is not dropped as a duplicate.
                mFirstFeedPageData = null;
                mViewModel.getContentData(mTopicId);
            }
        });
    }

    private void share(FeedData data) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A post counts as a forward when it has a non-empty fromId; the title then comes from
            // the forwarded content. Both title paths fall back to a fixed label when the content
            // is empty.
            boolean isForward = !TextUtils.isEmpty(data.getFromId());
            String title = isForward ?
                    (TextUtils.isEmpty(data.getFromContent()) ? "帖子详情" : data.getFromContent()) :
                    (TextUtils.isEmpty(data.getContent()) ? "帖子详情" : data.getContent());
            String desc = "";
            String imageUrl = data.getShareImageUrl();

            if (!isForward) {
                desc = data.getUserName() + "的帖子";
            } else {
                desc = data.getUserName() + "转发的帖子";
            }
            jsonObject.put("title", title);
            jsonObject.put("desc", desc);
            // The share link is the feed base URL followed by the post id.
            jsonObject.put("shareLink", ConstantUrl.BASE_FEED_URL + data.getId());
            jsonObject.put("otherLink", "https://a.app.qq.com/o/simple.jsp?pkgname=com.dratavio.yj");
            jsonObject.put("imageUrl", imageUrl);
            jsonObject.put("msgtype", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.D("MainFeedFragment", "showNewShareDialog=share==audio===" + jsonObject);
        DialogUtils.showNewShareDialog(false, FeedListForTopicActivity.this, jsonObject, "feed", new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean data) {

            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean data) {

            }
        });
    }
}
