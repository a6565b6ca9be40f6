/*
 * Shows the user's collected posts in a pull-to-refresh list that loads further pages as it
 * scrolls. Tapping a row opens the post's detail screen, and the row's more-operation button opens
 * an action dialog. initView calls initLife first, so that FeedViewModel exists before any
 * listener calls it. Every request goes through the view model, and the results come back through
 * LiveData observers: a first-page result replaces the rows and a next-page result appends to
 * them. When a post is un-collected, its row is removed locally once the collect result arrives.
 * When a post is deleted, the first page is requested again.
 */
package com.dratavio.yj.ui.feed.fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.telvanex.util.LogUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.FeedCollectData;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.data.FeedListBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.feed.FeedDetailActivity;
import com.dratavio.yj.ui.feed.FeedEditActivity;
import com.dratavio.yj.ui.feed.FeedViewModel;
import com.dratavio.yj.ui.feed.adapter.FeedMyFeedAdapter;
import com.dratavio.yj.ui.feed.dialog.FeedMoreActionDialog;
import com.dratavio.yj.ui.feed.dialog.FeedReportDialog;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.util.DialogUtils;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FeedCollectFragment extends BaseFragement {

	public RecyclerView mRvList;
	public FeedMyFeedAdapter mFeedAdapter;
	public FeedViewModel mViewModel;
	public SmartRefreshLayout mRefreshLayout;


	@Override
	public void initView(View root) {
		// Creates mViewModel and registers its observers before the listeners below, because those
		// listeners call mViewModel.
		initLife();
		mRvList = root.findViewById(R.id.rv_list);
		mRefreshLayout = root.findViewById(R.id.refresh_layout);
		mFeedAdapter = new FeedMyFeedAdapter();
		mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
		mFeedAdapter.bindToRecyclerView(mRvList);
		// Shown whenever the adapter holds no rows, for example after a successful reload that
		// returns an empty list.
		mFeedAdapter.setEmptyView(R.layout.layout_empty);


		mRefreshLayout.setEnableOverScrollDrag(false);
		// The refresh layout's own load-more is turned off, because paging is driven by the
		// adapter's load-more listener set below.
		mRefreshLayout.setEnableLoadMore(false);

		//开启下拉刷新
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				mViewModel.getMyFeedCollectList();
			}
		});


		// The adapter calls this when the list scrolls near its end. The result arrives in the
		// more-list observer in initLife, which decides whether another page may be requested.
		mFeedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				mViewModel.getMyMoreFeedCollectList();
			}
		}, mRvList);

		mFeedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
				// Only the more-operation view opens the dialog, and clicks on other child views
				// are ignored.
				if (view.getId() == R.id.tv_moreOperation) {
					// Declared final so that the dialog callbacks below can capture it; it holds
					// the row that was clicked when the dialog opened.
					final FeedData mFeedData = mFeedAdapter.getItem(i);
					FeedMoreActionDialog dialog = new FeedMoreActionDialog(getActivity());
					dialog.setCollectMode(true);
					dialog.setOnAction(new FeedMoreActionDialog.Action() {
						@Override
						public void onCollect() {
							super.onCollect();
							// Passing false un-collects the post. The row is not removed here; the
							// collect observer in initLife removes it when the result arrives.
							mViewModel.collect(mFeedData.getId(),false);
						}

						@Override
						public void onDelete() {
							// The list is not changed here: the delete observer in initLife
							// reloads the first page when the result arrives.
							mViewModel.deleteFeed(mFeedData.getId());
						}

						@Override
						public void onShare() {
							share(mFeedData);
						}

						@Override
						public void onReport() {
							final FeedReportDialog dialog = new FeedReportDialog(getActivity());
							dialog.setAction(new FeedReportDialog.OnAction() {
								@Override
								public void onConfirm(String reason) {
									mViewModel.reportFeed(mFeedData.getId(), reason);
									// The report dialog closes only after a reason is confirmed,
									// and no observer here handles the report result.
									dialog.dismiss();
								}
							});
							dialog.show();
						}

						@Override
						public void onEdit() {
							FeedEditActivity.show(getContext(), mFeedData);
						}
					});
					dialog.show();
				}
			}
		});

		mFeedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				FeedData mFeedData = mFeedAdapter.getItem(position);
				// The detail screen is opened with getOriginId, whereas the dialog actions use
				// getId.
				FeedDetailActivity.show(FeedCollectFragment.this, mFeedData.getOriginId(), -1);
				// Clears the unread mark locally and redraws the list, without sending any
				// request.
				mFeedAdapter.getItem(position).setHasUnread(0);
				mFeedAdapter.notifyDataSetChanged();
			}
		});

	}

	private void initLife() {
		//绑定viewModel
		mViewModel = ViewModelProviders.of(this).get(FeedViewModel.class);
		mViewModel.getMyFeedCollectLiveData().observe(this, new Observer<FeedListBean>() {
			@Override
			public void onChanged(@Nullable FeedListBean feedListBean) {

				// Called before the success check, so the refresh indicator also stops when a
				// request fails.
				mRefreshLayout.finishRefresh();
				// A failed request keeps the rows on screen.
				if (!feedListBean.isRequestSuccess()) return;

				mFeedAdapter.setNewData(feedListBean.getData());
				// A page of fewer than 10 rows is treated as the last one. For example, 7 rows
				// calls loadMoreEnd, and the adapter stops requesting further pages.
				if (feedListBean.getData().size() < 10) {
					mFeedAdapter.loadMoreEnd();
				}
			}
		});

		mViewModel.getMyMoreFeedCollectLiveData().observe(this, new Observer<FeedListBean>() {
			@Override
			public void onChanged(@Nullable FeedListBean feedListBean) {
				// Appends to the current rows; unlike the first-page observer, this one has no
				// success check.
				mFeedAdapter.addData(feedListBean.getData());
				// With exactly 10 rows, loadMoreComplete lets the adapter ask for another page;
				// with 3 rows, paging ends.
				if (feedListBean.getData().size() < 10) {
					mFeedAdapter.loadMoreEnd();
				} else {
					mFeedAdapter.loadMoreComplete();
				}
			}
		});

		mViewModel.getDeleteFeedLiveData().observe(this, new Observer<String>() {
			@Override
			public void onChanged(@Nullable String s) {
				// Any delete result reloads the first page, and the value it carries is ignored.
				mViewModel.getMyFeedCollectList();
			}
		});

		mViewModel.getCollectLiveData().observe(this, new Observer<FeedCollectData>() {
			@Override
			public void onChanged(@Nullable FeedCollectData feedCollectData) {
				String mFeedId = feedCollectData.getData().getId();
				feedCollectData.getData().getTranNum();
				feedCollectData.getData().getIsTran();
				// 取消收藏后从列表中移除该帖子
				for (int i = 0; i < mFeedAdapter.getData().size(); i++) {
					if (mFeedAdapter.getItem(i).getId().equals(mFeedId)) {
						mFeedAdapter.getData().remove(i);
						mFeedAdapter.notifyDataSetChanged();
						break;
					}
				}

			}
		});


	}

	@Override
	public int getLayoutId() {
		// This layout must contain rv_list and refresh_layout, which initView looks up.
		return R.layout.layout_refresh_recycleview;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onResumeFragment(BaseActivity activity) {
		// Requests the first page again each time this hook runs.
		mViewModel.getMyFeedCollectList();
	}


	private void share(FeedData item) {
		// A post counts as forwarded when fromId is non-empty. Its title then comes from
		// fromContent instead of content, and the fixed text is used when the chosen field is
		// empty.
		boolean isForward = !TextUtils.isEmpty(item.getFromId());
		JSONObject jsonObject = new JSONObject();
		String title = isForward ? (TextUtils.isEmpty(item.getFromContent()) ? "帖子详情" : item.getFromContent()) : (TextUtils.isEmpty(item.getContent()) ? "帖子详情" : item.getContent());
		// The description is the user name followed by one of two fixed suffixes, chosen by
		// whether the post was forwarded.
		String desc = isForward ? item.getUserName() + "转发的帖子" : item.getUserName() + "的帖子";
		// The share link is the base feed URL with the post id appended.
		String shareLink = ConstantUrl.BASE_FEED_URL + item.getId();
		String otherLink = "https://a.app.qq.com/o/simple.jsp?pkgname=com.dratavio.yj";
		String imageUrl = item.getShareImageUrl();
		try {
			jsonObject.put("title", title);
			jsonObject.put("desc", desc);
			jsonObject.put("shareLink", shareLink);
			jsonObject.put("otherLink", otherLink);
			jsonObject.put("imageUrl", imageUrl);
			jsonObject.put("msgtype", "");
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		LogUtils.D("MainFeedFragment", "showNewShareDialog=share==audio===" + jsonObject);
		// Both item callbacks are empty, so clicks inside the share dialog trigger nothing in this
		// fragment.
		DialogUtils.showNewShareDialog(false, getActivity(), jsonObject, "feed", new RecyclerItemClickListener() {
			@Override
			public void onItemClick(View view, int position, BaseBean bean) {

			}

			@Override
			public void onItemLongClick(View view, int position, BaseBean bean) {

			}
		});
	}
}
