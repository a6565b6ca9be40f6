/*
 * Lists the comments the user has written, in a pull-to-refresh list that loads further pages
 * through the adapter as it scrolls. Tapping a row opens the post the comment belongs to. initLife
 * creates FeedViewModel and its observers: a first-page result replaces the rows and a next-page
 * result appends to them. Unlike the two post lists, this fragment requests the first page once at
 * the end of initView, and onResumeFragment does nothing.
 */
package com.dratavio.yj.ui.feed.fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedCommentListData;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.feed.FeedDetailActivity;
import com.dratavio.yj.ui.feed.FeedViewModel;
import com.dratavio.yj.ui.feed.adapter.FeedMyCommentAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的评论 列表
 */

public class FeedMyCommentFragment extends BaseFragement {

    public FeedViewModel mViewModel;

    public RecyclerView mRvList;
    public SmartRefreshLayout mRefreshLayout;
    public FeedMyCommentAdapter mAdapter;

    @Override
    public void initView(View root) {

        // Creates mViewModel and its observers before the listeners and the request at the end of
        // this method use them.
        initLife();

        mRvList = root.findViewById(R.id.rv_list);
        mRefreshLayout = root.findViewById(R.id.refresh_layout);
        mAdapter = new FeedMyCommentAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(mRvList);
        mAdapter.setEmptyView(R.layout.layout_empty);


        mRefreshLayout.setEnableOverScrollDrag(false);
        // The refresh layout's own load-more is turned off, because paging comes from the
        // adapter's listener below.
        mRefreshLayout.setEnableLoadMore(false);

        //开启下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mViewModel.getMyCommentList();
            }
        });


        // The adapter calls this near the end of the list, and the next-page observer decides
        // whether paging continues.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mViewModel.getMyMoreCommentList();
            }
        }, mRvList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FeedCommentListData.Comment comment = mAdapter.getItem(position);
                // Opens the post the comment belongs to, using the comment's feedId.
                FeedDetailActivity.show(FeedMyCommentFragment.this, comment.getFeedId(), -1);
                // Clears the unread mark locally and redraws the list, without sending any
                // request.
                mAdapter.getItem(position).setHasUnread(0);
                mAdapter.notifyDataSetChanged();
            }
        });


        // Outside pull-to-refresh, this is the only first-page request, since onResumeFragment
        // below does not reload.
        mViewModel.getMyCommentList();

    }

    @Override
    public void onResumeFragment(BaseActivity activity) {
    }

    private void initLife() {
        mViewModel = ViewModelProviders.of(this).get(FeedViewModel.class);
        mViewModel.getMyCommentLiveData().observe(this, new Observer<FeedCommentListData>() {
            @Override
            public void onChanged(@Nullable FeedCommentListData feedListBean) {
                // Runs before the success check, so the refresh indicator also stops on failure.
                mRefreshLayout.finishRefresh();
                // A failed request keeps the rows on screen.
                if (!feedListBean.isRequestSuccess()) return;
                mAdapter.setNewData(feedListBean.getData());
                // Fewer than 10 rows marks the last page. For example, 4 comments calls
                // loadMoreEnd, and no further pages are requested.
                if (feedListBean.getData().size() < 10) {
                    mAdapter.loadMoreEnd();
                }
            }
        });


        mViewModel.getMyMoreCommentLiveData().observe(this, new Observer<FeedCommentListData>() {
            @Override
            public void onChanged(@Nullable FeedCommentListData feedListBean) {
                // Appends to the current rows without checking whether the request succeeded.
                mAdapter.addData(feedListBean.getData());
                // With exactly 10 rows, loadMoreComplete allows another page request; with fewer,
                // paging ends.
                if (feedListBean.getData().size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_recycleview;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
