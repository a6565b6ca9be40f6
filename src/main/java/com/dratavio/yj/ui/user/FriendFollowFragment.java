/*
 * Lists the users this account follows, with pull-to-refresh and paging, fed by UserViewModel
 * LiveData. The first-page observer replaces the rows and ends the refresh spinner, and the more
 * observer appends rows. Both observers mark every row as followed. Tapping a row's action view
 * sends followFriend with the opposite of its is_follow, and any follow result reloads the first
 * page, as does each resume.
 */
package com.dratavio.yj.ui.user;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;
import com.dratavio.yj.data.user.TimUserData;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.user.adapter.FriendFollowAdapter;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 关注
 */
public class FriendFollowFragment extends BaseFragement {

    public UserViewModel mViewModel;
    public FriendFollowAdapter mFriendAdapter;
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRvList;

    private void initLife() {
        mViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        mViewModel.getFollowListLiveData().observe(this, new Observer<List<TimUserData>>() {
            @Override
            public void onChanged(@Nullable List<TimUserData> data) {
                mRefreshLayout.finishRefresh();
                // Every row gets is_follow 1 without any server field being checked, so a first
                // tap on any row sends followFriend with false.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).is_follow = 1;
                }
                mFriendAdapter.setNewData(data);
                // Fewer than 10 rows ends paging. A full first page leaves load-more open so
                // scrolling can fetch page two.
                if (data.size() < 10)
                    mFriendAdapter.loadMoreEnd();
            }
        });
        mViewModel.getMoreFollowListLiveData().observe(this, new Observer<List<TimUserData>>() {
            @Override
            public void onChanged(@Nullable List<TimUserData> data) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).is_follow = 1;
                }
                // New rows are appended after the existing ones. A short page then ends paging,
                // and a full one calls loadMoreComplete.
                mFriendAdapter.addData(data);
                if (data.size() < 10)
                    mFriendAdapter.loadMoreEnd();
                else
                    mFriendAdapter.loadMoreComplete();
            }
        });
        // Any follow result reloads the whole first page, which resets is_follow to 1 for all rows
        // still in the list.
        mViewModel.getFollowLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean data) {
                mViewModel.getFollowList();
            }
        });
    }

    @Override
    public void initView(View view) {
        // initLife must run before any value arrives, and mRefreshLayout and mFriendAdapter, which
        // the observers use, are assigned just below.
        initLife();
        mRvList = view.findViewById(R.id.rv_list);
        mRefreshLayout = view.findViewById(R.id.refreshLayout2);
        mFriendAdapter = new FriendFollowAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFriendAdapter.bindToRecyclerView(mRvList);
        mFriendAdapter.setEmptyView(R.layout.item_no_data);
        mRefreshLayout.setEnableOverScrollDrag(false);
        // Paging goes through the adapter's load-more listener, so the refresh layout's own
        // load-more is off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mViewModel.getFollowList();
            }
        });
        mFriendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mViewModel.getMoreFollowList();
            }
        }, mRvList);

        mFriendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TimUserData user = mFriendAdapter.getItem(position);
                if (view.getId() == R.id.tv_guanzhu) {
                    // Unlike the fans tab, no dialog is shown before followFriend is called.
                    if(user.is_follow==1){
                        mViewModel.followFriend(user.getUser_id(),false);
                    }else{
                        mViewModel.followFriend(user.getUser_id(),true);
                    }

                } else if (view.getId() == R.id.iv_user_head) {
                    UserProfileActivity.show(getActivity(), user.getUser_id());
                }
            }
        });
    }

    @Override
    public void onResumeFragment(BaseActivity activity) {
        // Each resume reloads from the first page, which discards any pages already appended.
        mViewModel.getFollowList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
