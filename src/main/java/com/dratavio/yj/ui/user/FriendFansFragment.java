/*
 * Lists the user's fans with pull-to-refresh and paging, fed by UserViewModel LiveData. The
 * first-page observer replaces the adapter rows and ends the refresh spinner, and the more
 * observer appends rows. Both observers mark mutual fans as followed before display. Those
 * is_follow values drive the action-view click, which sends followFriend with the opposite state.
 * Any value on the follow-result stream, and each resume of the tab, reloads the first page.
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
import com.dratavio.yj.util.DialogUtils;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FriendFansFragment extends BaseFragement {

    public UserViewModel mViewModel;
    public FriendFollowAdapter mFriendAdapter;
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRvList;

    private void initLife() {
        // Scoped to this fragment, so this tab's LiveData and paging state are separate from the
        // other tabs.
        mViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        mViewModel.getFansListLiveData().observe(this, new Observer<List<TimUserData>>() {
            @Override
            public void onChanged(@Nullable List<TimUserData> data) {
                mRefreshLayout.finishRefresh();
                // A fan with is_mutual 1 is marked is_follow 1. The click handler below reads
                // is_follow to choose between follow and unfollow.
                for(int i=0;i<data.size();i++){
                    TimUserData user=data.get(i);
                    if(user.getIs_mutual()==1){
                        user.is_follow=1;
                    }
                }
                mFriendAdapter.setNewData(data);
                // A first page under 10 rows ends paging. With 10 or more nothing is called here,
                // and load-more stays open.
                if (data.size() < 10)
                    mFriendAdapter.loadMoreEnd();
            }
        });
        mViewModel.getMoreFansListLiveData().observe(this, new Observer<List<TimUserData>>() {
            @Override
            public void onChanged(@Nullable List<TimUserData> data) {
                for(int i=0;i<data.size();i++){
                    TimUserData user=data.get(i);
                    if(user.getIs_mutual()==1){
                        user.is_follow=1;
                    }
                }
                mFriendAdapter.addData(data);
                // After appending, a short page (under 10) ends paging, and a full one calls
                // loadMoreComplete so the next scroll can request more.
                if (data.size() < 10)
                    mFriendAdapter.loadMoreEnd();
                else
                    mFriendAdapter.loadMoreComplete();
            }
        });
        // Every follow result reloads the first page, so is_follow is rebuilt from fresh data
        // rather than patched in the visible row.
        mViewModel.getFollowLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean data) {
                mViewModel.getFansList();
            }
        });
    }

    @Override
    public void initView(View view) {
        // The observers use mRefreshLayout and mFriendAdapter, so both fields must be assigned
        // below before the first value arrives.
        initLife();
        mRvList = view.findViewById(R.id.rv_list);
        mRefreshLayout = view.findViewById(R.id.refreshLayout2);
        mFriendAdapter = new FriendFollowAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFriendAdapter.bindToRecyclerView(mRvList);
        mFriendAdapter.setEmptyView(R.layout.item_no_data);
        mRefreshLayout.setEnableOverScrollDrag(false);
        // Paging runs through the adapter's load-more listener, not the refresh layout's.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mViewModel.getFansList();
            }
        });
        mFriendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mViewModel.getMoreFansList();
            }
        }, mRvList);

        mFriendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TimUserData user = mFriendAdapter.getItem(position);
                if (view.getId() == R.id.tv_guanzhu) {
                    DialogUtils.showDialog(getActivity());
                    // This toggles the follow state. A row with is_follow 1, such as a mutual fan,
                    // sends followFriend(id, false), and any other value sends true.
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
        mViewModel.getFansList();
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
