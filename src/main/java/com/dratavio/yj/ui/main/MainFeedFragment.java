/*
 * Drives a feed screen: a header (banner, topics, a vote) above a paged list of posts in a
 * RecyclerView, with pull-to-refresh and load-more. initView calls initLife first, which registers
 * observers on FeedViewModel's LiveData streams; every request result comes back through one of
 * those observers, which updates either the adapter or the header holder. Taps on list items call
 * ViewModel methods (like, collect, delete, report), and their results return through the same
 * observers. On resume the header is reloaded and the list either reloads just the visible window
 * or the first page, unless a post was just published.
 */
package com.dratavio.yj.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telvanex.util.LogUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.FeedBannerListData;
import com.dratavio.yj.data.FeedCollectData;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.data.FeedLikeData;
import com.dratavio.yj.data.FeedListBean;
import com.dratavio.yj.data.FeedTopicListData;
import com.dratavio.yj.event.FeedToTopEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.feed.FeedDetailActivity;
import com.dratavio.yj.ui.feed.FeedEditActivity;
import com.dratavio.yj.ui.feed.FeedPostActivity;
import com.dratavio.yj.ui.feed.FeedViewModel;
import com.dratavio.yj.ui.feed.dialog.FeedMoreActionDialog;
import com.dratavio.yj.ui.feed.dialog.FeedReportDialog;
import com.dratavio.yj.ui.feed.holder.FeedHeaderViewHolder;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.main.adapter.FeedAdapter;
import com.dratavio.yj.ui.user.UserProfileActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.utils.AppCollectionHelper;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MainFeedFragment extends BaseFragement {

    /**
     * Request codes handed to the activity launchers; onActivityResult acts only on the post code,
     * while the detail code is passed whenever a post's detail screen is opened.
     */
    public static final int ARGUMENT_INT_POST_REQUEST_CODE = 9;
    public static final int ARGUMENT_INT_DETAIL_REQUEST_CODE = 10;
    public static final int ARGUMENT_INT_COMMENT_REQUEST_CODE = 11;

    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRvContent;
    public FeedAdapter mFeedAdapter;
    public LinearLayoutManager mLayoutManager;

    public FeedViewModel mViewModel;
    public FeedHeaderViewHolder mHeaderViewHolder;

    /**
     * Last successful first-page result that was accepted; the list observer compares each new
     * first page against it and skips identical ones, and deleting a post sets it back to null so
     * the next fetch is always applied.
     */
    public FeedListBean mFirstFeedPageData = null;

    //从发帖页返回时已刷新列表，onResume无需再刷新数据
    public boolean isResumeForResult = false;

    /**
     * Observers use the fragment as lifecycle owner. The banner, topic and vote observers
     * dereference mHeaderViewHolder directly, although it is assigned only at the end of initView,
     * while the like, collect and vote-result observers check it for null.
     */
    private void initLife() {
        mViewModel = ViewModelProviders.of(this).get(FeedViewModel.class);
        mViewModel.getBannerLiveData().observe(this, new Observer<FeedBannerListData>() {
            @Override
            public void onChanged(@Nullable FeedBannerListData bannerData) {
                mHeaderViewHolder.setBannerData(bannerData);
            }
        });

        mViewModel.getTopicLiveData().observe(this, new Observer<FeedTopicListData>() {
            @Override
            public void onChanged(@Nullable FeedTopicListData topicData) {
                mHeaderViewHolder.setTopicData(topicData);
            }
        });

        mViewModel.getVoteLiveData().observe(this, new Observer<FeedData>() {
            @Override
            public void onChanged(@Nullable FeedData feedData) {
                mHeaderViewHolder.setVoteData(feedData, false);
            }
        });

        mViewModel.getListLiveData().observe(this, new Observer<FeedListBean>() {
            @Override
            public void onChanged(@Nullable FeedListBean feedListBean) {
                // The refresh indicator is stopped before the result is examined, so it ends on
                // failure as well as on success.
                mRefreshLayout.finishRefresh();
                if (!feedListBean.isRequestSuccess()) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                } else {
                    // An identical first page returns here, leaving the current items and scroll
                    // position untouched.
                    if (mViewModel.isDataEqual(mFirstFeedPageData, feedListBean)) return;
                    mFirstFeedPageData = feedListBean;
                    // A successful but empty page is still stored as the accepted first page, yet
                    // the items already shown are kept.
                    if (!AppCollectionHelper.isEmpty(feedListBean.getData())) {
                        mFeedAdapter.setNewData(feedListBean.getData());
                        mRvContent.scrollToPosition(0);
                    }
                }
            }
        });

        mViewModel.getMoreListLiveData().observe(this, new Observer<FeedListBean>() {
            @Override
            public void onChanged(@Nullable FeedListBean feedListBean) {
                if (!feedListBean.isRequestSuccess()) {
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                } else {
                    if (!AppCollectionHelper.isEmpty(feedListBean.getData())) {
                        mFeedAdapter.addData(feedListBean.getData());
                    }
                    // A page with fewer than 10 items, e.g. 7, or none at all, is treated as the
                    // last one and load-more is ended; exactly 10 keeps load-more active.
                    mFeedAdapter.loadMoreComplete();
                    if (AppCollectionHelper.isEmpty(feedListBean.getData()) || feedListBean.getData().size() < 10) {
                        mFeedAdapter.loadMoreEnd();
                    }
                }
            }
        });

        mViewModel.getUpdateListLiveData().observe(this, new Observer<FeedListBean>() {
            @Override
            public void onChanged(@Nullable FeedListBean feedListBean) {
                if (feedListBean.isRequestSuccess()) {
                    // Converts the 1-based page into a data index: page 2 with pageSize 4 gives
                    // start 4, so items 4 to 7 are replaced, matching the window computed in
                    // onResumeFragment.
                    int start = (feedListBean.page - 1) * feedListBean.pageSize;
                    mFeedAdapter.updateData(start, feedListBean.getData());
                }
            }
        });

        mViewModel.getLikeLiveData().observe(this, new Observer<FeedLikeData>() {
            @Override
            public void onChanged(@Nullable FeedLikeData feedLikeData) {
                // The header is told first, since the vote shown there can be the liked post; the
                // list is then searched linearly by id.
                if (mHeaderViewHolder != null) mHeaderViewHolder.updateVoteLike(feedLikeData);

                String feedId = feedLikeData.getData().getId();
                int likeNum = feedLikeData.getData().getLikeNum();
                int isLike = feedLikeData.getData().getIsLike();
                for (int position = 0; position < mFeedAdapter.getItemCount(); position++) {
                    FeedData data = mFeedAdapter.getItem(position);
                    if (data != null && data.getId().equals(feedId)) {
                        data.setIsLike(isLike);
                        data.setLikeNum(String.valueOf(likeNum));
                        // The anim flag is set on the item for the adapter; notifyDataSetChanged
                        // redraws every row, and the break means only the first post with this id
                        // changes.
                        data.mLikeAnim = true;
                        mFeedAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });

        // Same flow as likes, using the tran fields for the collect count and state.
        mViewModel.getCollectLiveData().observe(this, new Observer<FeedCollectData>() {
            @Override
            public void onChanged(@Nullable FeedCollectData feedCollectData) {
                if (mHeaderViewHolder != null) mHeaderViewHolder.updateVoteCollect(feedCollectData);

                String feedId = feedCollectData.getData().getId();
                int collectNum = feedCollectData.getData().getTranNum();
                int isCollect = feedCollectData.getData().getIsTran();
                for (int position = 0; position < mFeedAdapter.getItemCount(); position++) {
                    FeedData data = mFeedAdapter.getItem(position);
                    if (data != null && data.getId().equals(feedId)) {
                        data.setIsTran(isCollect);
                        data.setTranNum(String.valueOf(collectNum));
                        data.mCollectAnim = true;
                        mFeedAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });

        mViewModel.getVoteResultLiveData().observe(this, new Observer<List<FeedData.VoteData>>() {
            @Override
            public void onChanged(@Nullable List<FeedData.VoteData> voteResultList) {
                if (mHeaderViewHolder != null) mHeaderViewHolder.updateVoteResult(voteResultList);
            }
        });

        mViewModel.getDeleteFeedLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String value) {
                // Clearing the cached first page keeps the refetched list from being dropped as
                // equal to the one that still contains the deleted post.
                mFirstFeedPageData = null;
                mViewModel.getContentData("");
            }
        });
    }

    /**
     * Builds the share payload for the dialog. A non-empty fromId marks a forwarded post, whose
     * title then comes from the forwarded content; an empty content falls back to a default title.
     * A JSONException is only logged, and the dialog is still shown with whatever keys were put.
     */
    private void share(FeedData data) {
        JSONObject json = new JSONObject();
        try {
            boolean isForwardFeed = !TextUtils.isEmpty(data.getFromId());
            String title = "";
            String desc = "";
            if (!isForwardFeed) {
                title = TextUtils.isEmpty(data.getContent()) ? "帖子详情" : data.getContent();
                desc = data.getUserName() + "的帖子";
            } else {
                title = TextUtils.isEmpty(data.getFromContent()) ? "帖子详情" : data.getFromContent();
                desc = data.getUserName() + "转发的帖子";
            }
            String imageUrl = data.getShareImageUrl();
            json.put("title", title);
            json.put("desc", desc);
            // The share link is the feed base URL with the post id appended.
            json.put("shareLink", ConstantUrl.BASE_FEED_URL + data.getId());
            json.put("otherLink", "https://a.app.qq.com/o/simple.jsp?pkgname=com.dratavio.yj");
            json.put("imageUrl", imageUrl);
            json.put("msgtype", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.D("MainFeedFragment", "showNewShareDialog=share==audio===" + json);
        // The dialog's click callbacks are empty, so this fragment reacts to no choice made in it.
        DialogUtils.showNewShareDialog(false, getActivity(), json, "feed", new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, BaseBean bean) {

            }

            @Override
            public void onItemLongClick(View view, int postion, BaseBean bean) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed;
    }

    @Override
    public void initView(View view) {
        // Observers are registered before the views and adapter are created; the header holder is
        // built last and receives the same ViewModel.
        initLife();

        mRvContent = view.findViewById(R.id.recyclerview);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mFeedAdapter = new FeedAdapter();
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRvContent.setLayoutManager(mLayoutManager);
        ((SimpleItemAnimator) mRvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        mFeedAdapter.bindToRecyclerView(mRvContent);
        mFeedAdapter.setEmptyView(R.layout.item_empty_feed);
        mRefreshLayout.setEnableOverScrollDrag(false);
        // Paging comes from the adapter's load-more listener below, so the refresh layout's own
        // load-more is disabled.
        mRefreshLayout.setEnableLoadMore(false);

        view.findViewById(R.id.action_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedPostActivity.show(MainFeedFragment.this, ARGUMENT_INT_POST_REQUEST_CODE);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull reloads all header sources and the first list page; the list observer
                // ends the refresh animation when that page arrives.
                mViewModel.getBanner();
                mViewModel.getVote();
                mViewModel.getTopicList("", 6);
                mViewModel.getContentData("");
            }
        });

        mFeedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mViewModel.getMoreContentData("");
            }
        }, mRvContent);

        mFeedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                final FeedData data = mFeedAdapter.getItem(position);
                if (view.getId() == R.id.layout_like) {
                    // Sends the opposite of the current state: isLike 1 sends false, any other
                    // value sends true.
                    mViewModel.likeFeed(data.getId(), !(data.getIsLike() == 1));
                } else if (view.getId() == R.id.layout_share) {
                    mViewModel.collect(data.getId(), !(data.getIsTran() == 1));
                } else if (view.getId() == R.id.layout_comment) {
                    share(data);
                } else if (view.getId() == R.id.tvComment) {
                    FeedDetailActivity.show(MainFeedFragment.this, data.getOriginId(), ARGUMENT_INT_DETAIL_REQUEST_CODE);
                } else if (view.getId() == R.id.iv_member) {
                    final FeedMoreActionDialog dialog = new FeedMoreActionDialog(getActivity());
                    // The dialog receives the post's member id and the forwarded user name to set
                    // itself up.
                    dialog.setSelf(data.getMemberId(), data.getFromUserName());
                    dialog.setOnAction(new FeedMoreActionDialog.Action() {
                        @Override
                        public void onEdit() {
                            FeedEditActivity.show(getContext(), data);
                        }

                        @Override
                        public void onDelete() {
                            dialog.dismiss();
                            // Dismisses the menu before deleting; the delete observer then reloads
                            // the first page.
                            mViewModel.deleteFeed(data.getId());
                        }

                        @Override
                        public void onReport() {
                            final FeedReportDialog reportDialog = new FeedReportDialog(getActivity());
                            reportDialog.setAction(new FeedReportDialog.OnAction() {
                                @Override
                                public void onConfirm(String reason) {
                                    // The report is sent only when the reason dialog is confirmed,
                                    // and that dialog closes itself afterwards.
                                    mViewModel.reportFeed(data.getId(), reason);
                                    reportDialog.dismiss();
                                }
                            });
                            reportDialog.show();
                        }

                        @Override
                        public void onShare() {
                            share(data);
                        }
                    });
                    dialog.show();
                } else if (view.getId() == R.id.ivHead) {
                    // Posts without a member id open no profile.
                    if (TextUtils.isEmpty(data.getMemberId())) return;
                    UserProfileActivity.show(getActivity(), data.getMemberId());
                }
            }
        });

        mFeedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FeedData feed = mFeedAdapter.getItem(position);
                // The tapped adapter position is stored on the item before its detail screen is
                // opened.
                feed.position = position;
                FeedDetailActivity.show(MainFeedFragment.this, feed.getOriginId(), ARGUMENT_INT_DETAIL_REQUEST_CODE);
            }
        });

        mHeaderViewHolder = new FeedHeaderViewHolder(this, mViewModel);
        // The header view is added to the adapter, so adapter positions are offset by the header
        // count used in onResumeFragment.
        mFeedAdapter.addHeaderView(mHeaderViewHolder.getView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("MainFeedFragment 111", "onActivityResult");
        // Only successful results count, and only a finished post triggers a first-page reload;
        // the flag makes the following onResumeFragment skip its own list reload.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == ARGUMENT_INT_POST_REQUEST_CODE) {
            isResumeForResult = true;
            mViewModel.getContentData("");
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Subscribe
    public void onEventMainThread(FeedToTopEvent event) {
        // Scrolls to the top and starts the refresh animation, which runs the refresh listener and
        // reloads header and list.
        mRvContent.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    /**
     * 根据当前可见的条目范围计算页码和每页条数，只刷新屏幕上可见的那一页数据
     */
    @Override
    public void onResumeFragment(BaseActivity activity) {
        Log.e("MainFeedFragment 111", "onResume");
        // Header data is refetched on every resume, whatever the state of the list.
        mViewModel.getBanner();
        mViewModel.getVote();
        mViewModel.getTopicList("", 6);

        // Right after a post, the first page is already being fetched, so the list is left alone.
        if (isResumeForResult) {

        } else {
            if (!AppCollectionHelper.isEmpty(mFeedAdapter.getData())) {
                // Layout positions include the header rows; subtracting the header count gives
                // indices into the adapter's data.
                int firstVisibleIndex = mLayoutManager.findFirstVisibleItemPosition() - mFeedAdapter.getHeaderLayoutCount();
                int lastVisibleIndex = mLayoutManager.findLastVisibleItemPosition() - mFeedAdapter.getHeaderLayoutCount();
                firstVisibleIndex = firstVisibleIndex < 0 ? 0 : firstVisibleIndex;
                int calculatePageSize = lastVisibleIndex - firstVisibleIndex + 1;
                // A negative last index means no data row is visible, e.g. only the header, so
                // nothing is requested; the flag is already false on this path.
                if (lastVisibleIndex < 0) return;
                int calculatePage = 0;
                // Searches for the smallest page size, starting from the visible count, at which
                // the first and last visible items fall on the same page. For first 5 and last 7,
                // size 3 gives page 1 covering 3 to 5, too short; size 4 gives page 1 covering 4
                // to 7, which fits, so page 2 of size 4 is requested. The loop always ends,
                // because once the size exceeds the last index the page is 0 and the last index
                // fits.
                while (true) {
                    calculatePage = firstVisibleIndex / calculatePageSize;
                    if (lastVisibleIndex < ((calculatePage * calculatePageSize) + calculatePageSize)) {
                        calculatePage = calculatePage + 1;
                        break;
                    } else {
                        calculatePageSize = calculatePageSize + 1;
                    }
                }
                Log.e("calculate", "firstVisibleIndex:" + firstVisibleIndex);
                Log.e("calculate", "lastVisibleIndex:" + lastVisibleIndex);
                Log.e("calculate", "calculatePageSize:" + calculatePageSize);
                Log.e("calculate", "calculatePage:" + calculatePage);
                mViewModel.getContentData(calculatePage, calculatePageSize, "");

            } else {
                // With no data yet, the plain first page is loaded instead.
                mViewModel.getContentData("");

            }
        }
        // Resetting here means only one resume after a post skips the visible-window reload.
        isResumeForResult = false;
    }
}
