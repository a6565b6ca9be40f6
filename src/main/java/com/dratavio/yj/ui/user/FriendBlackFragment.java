/*
 * Shows the user's block list as a paged, pull-to-refresh list fed by a UserViewModel. Two
 * LiveData streams feed the adapter: the first-page stream replaces its rows and stops the refresh
 * spinner, and the more stream appends a page and tells the adapter whether paging may go on.
 * Pull-to-refresh and onResumeFragment ask for the first page, and reaching the end of the list
 * asks for the next one. Any value on the block-result stream reloads the first page. Tapping a
 * row's action view calls blockUser with false, and tapping the avatar opens that user's profile.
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
import com.dratavio.yj.ui.user.adapter.FriendBlockAdapter;
import com.dratavio.yj.util.DialogUtils;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 拉黑
 */
public class FriendBlackFragment extends BaseFragement {

    public UserViewModel mViewModel;
    public FriendBlockAdapter mFriendAdapter;
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRvList;

    private void initLife() {
        // ViewModelProviders.of(this) scopes the UserViewModel to this fragment, so each tab in
        // the pager gets its own instance and its own LiveData.
        mViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        mViewModel.mBlockListLiveData.observe(this, new Observer<List<TimUserData>>() {
            @Override
            public void onChanged(@Nullable List<TimUserData> data) {
                mRefreshLayout.finishRefresh();
                // Rows whose is_mutual is 1 get is_follow set to 1 before they reach the adapter,
                // so the adapter sees them as followed.
                for(int i=0;i<data.size();i++){
                    TimUserData user=data.get(i);
                    if(user.getIs_mutual()==1){
                        user.is_follow=1;
                    }
                }
                mFriendAdapter.setNewData(data);
                // A page with fewer than 10 rows counts as the last one. With 7 rows loadMoreEnd
                // is called; with exactly 10 nothing is called and load-more stays open.
                if (data.size() < 10)
                    mFriendAdapter.loadMoreEnd();
            }
        });
        mViewModel.mMoreBlockListLiveData.observe(this, new Observer<List<TimUserData>>() {
            @Override
            public void onChanged(@Nullable List<TimUserData> data) {
                for(int i=0;i<data.size();i++){
                    TimUserData user=data.get(i);
                    if(user.getIs_mutual()==1){
                        user.is_follow=1;
                    }
                }
                mFriendAdapter.addData(data);
                // This uses the same 10-row rule, but a full page must also call loadMoreComplete
                // so the adapter can request yet another page.
                if (data.size() < 10)
                    mFriendAdapter.loadMoreEnd();
                else
                    mFriendAdapter.loadMoreComplete();
            }
        });
        // Any value posted here, true or false, reloads the first page so the list shows the state
        // after blockUser.
        mViewModel.getBlockLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean data) {
                mViewModel.getBlockList();
            }
        });
    }

    @Override
    public void initView(View view) {
        // The observers registered here use mRefreshLayout and mFriendAdapter, which are assigned
        // below, so both must be set before any value is delivered.
        initLife();
        mRvList = view.findViewById(R.id.rv_list);
        mRefreshLayout = view.findViewById(R.id.refreshLayout2);
        mFriendAdapter = new FriendBlockAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFriendAdapter.bindToRecyclerView(mRvList);
        mFriendAdapter.setEmptyView(R.layout.item_no_data);
        mRefreshLayout.setEnableOverScrollDrag(false);
        // The refresh layout's own load-more is off, and paging runs only through the adapter's
        // load-more listener.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mViewModel.getBlockList();
            }
        });
        mFriendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mViewModel.getMoreBlockList();
            }
        }, mRvList);

        mFriendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TimUserData user = mFriendAdapter.getItem(position);
                // Only the action view and the avatar respond; clicks on any other child view are
                // ignored.
                if (view.getId() == R.id.tv_guanzhu) {
                    DialogUtils.showDialog(getActivity());
                    mViewModel.blockUser(user.getUser_id(),false);
                } else if (view.getId() == R.id.iv_user_head) {
                    UserProfileActivity.show(getActivity(), user.getUser_id());
                }
            }
        });
    }

    @Override
    public void onResumeFragment(BaseActivity activity) {
        mViewModel.getBlockList();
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
