/*
 * Shows the user's own comments in a pull-to-refresh list fetched page by page through
 * RequestUtils.getMyComment, and lets a swiped-open row be deleted. initView creates the list and
 * adapter in initAdapter, which also starts the first fetch through loadMore and addData, and then
 * adds click and pull handlers in initListener. baseBeanList is shared by the adapter, the request
 * callbacks and the delete handler, and a lone null entry in it marks the empty state. The
 * isStartScroll flag links the rows' swipe events to the list's scroll listener, so an opened row
 * is closed on the next scroll.
 */
package com.dratavio.yj.ui.fragment.my;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.WrapContentLinearLayoutManager;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyCommentListRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.my.MyMessageActivity;
import com.dratavio.yj.ui.adapter.my.MyCommentRecycleViewAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.viewholder.my.MyCommentViewHolder;
import com.dratavio.yj.ui.widget.SwipeLeftLayout;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

public class MyCommentListFragment extends BaseFragement {
    public static final String TAG = "MyCommentListFragment";

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_onlyCourseInfoFragment)
    public LinearLayout llOnlyCourseInfoFragment;

    public BaseActivity activity;
    /**
     * Rows handed to the adapter. A single null entry stands for "no comments" and is dropped as
     * soon as real data arrives. Each fresh, non-load-more fetch replaces this list with a new
     * CopyOnWriteArrayList.
     */
    public List<BaseBean> baseBeanList;
    public MyCommentRecycleViewAdapter recycleViewAdapter;

    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    public AutoSetHeightLayoutManager autoSetHeightLayoutManager;

    /**
     * Sent as the first argument of every getMyComment request. initView overwrites this default
     * with the "showPage" fragment argument, so the fragment needs arguments set, and a missing
     * key leaves showPage null.
     */
    public String showPage = "0";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_only_course_info;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView(View rootView) {
        ButterKnife.bind(rootView);

        activity = (BaseActivity) getActivity();
        baseBeanList = new ArrayList<>();
        // The list starts with the null placeholder, so the adapter has its empty-state row before
        // the first response.
        baseBeanList.add(null);
        showPage = getArguments().getString("showPage");
        // initAdapter must run first, because initListener checks the adapter and the pull view
        // that initAdapter creates and skips them if they are null.
        initAdapter();
        initListener();
    }

    /**
     * 添加数据
     */
    private void addData(final boolean isLoadMore) {
        // A fresh fetch (first load or refresh) swaps in a new list holding only the placeholder
        // and resets the adapter, while load-more keeps appending to the current list.
        if (!isLoadMore) {
            baseBeanList = new CopyOnWriteArrayList<BaseBean>();
            baseBeanList.add(null);
            recycleViewAdapter.resetData();
        }

        // The page counter is sent as a string. The request is asynchronous, so the list changes
        // only inside these callbacks.
        RequestUtils.getMyComment(showPage, "" + page, "", new OkHttpRequestListener() {
            // On failure, load-more steps the page number back and a reset shows the placeholder.
            @Override
            public void onFail(Call call, Exception e) {
                if (isLoadMore) {
                    page--;
                } else if (recycleViewAdapter != null) {
                    recycleViewAdapter.updateList(baseBeanList, false);
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String json) {
                // Responses of any other type are ignored.
                if (response instanceof MyCommentListRespBean) {
                    List<MyCommentListRespBean.DataBean> beans = ((MyCommentListRespBean) response).getData();
                    if (beans != null && !beans.isEmpty()) {
                        // Example: a first page with three comments turns [null] into [] and then
                        // into [c1, c2, c3]. On load-more the list already holds real rows, and
                        // the new ones are appended after them.
                        if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                            baseBeanList.clear();
                        }
                        for (int i = 0; i < beans.size(); i++) {
                            baseBeanList.add(beans.get(i));
                        }
                        if (recycleViewAdapter != null) {
                            recycleViewAdapter.updateList(baseBeanList, isLoadMore);
                        }
                    } else {
                        // An empty page leaves the list unchanged. The adapter is only told to
                        // update when the list has exactly one entry, as after a fresh fetch that
                        // returned nothing and kept its placeholder.
                        if (baseBeanList != null && baseBeanList.size() == 1 && recycleViewAdapter != null) {
                            recycleViewAdapter.updateList(baseBeanList, isLoadMore);
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化适配器
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initAdapter() {
        // The adapter reports each row's swipe state through this callback. Vertical scrolling of
        // the list is turned off while a row is dragged sideways, and turned back on once the row
        // settles open or closed.
        recycleViewAdapter = new MyCommentRecycleViewAdapter(activity, baseBeanList, new MyMessageActivity.IOnChildScrollListener() {
            @Override
            public boolean scrollStatus(View v, int status) {
                LogUtils.D(TAG, "initAdapter" + " , " + "滑动事件: status" + status + (SwipeLeftLayout.OnSlideListener.SLIDE_STATUS_ON == status ? "打开" : "关闭"));
                switch (status) {
                    case SwipeLeftLayout.OnSlideListener.SLIDE_STATUS_OFF:
                        autoSetHeightLayoutManager.setScrollEnabled(true);
                        break;
                    case SwipeLeftLayout.OnSlideListener.SLIDE_STATUS_START_SCROLL:
                        autoSetHeightLayoutManager.setScrollEnabled(false);
                        break;
                    case SwipeLeftLayout.OnSlideListener.SLIDE_STATUS_ON:
                        // Clearing the flag arms the scroll listener below, so the next
                        // scroll-state change closes this opened row.
                        isStartScroll = false;
                        autoSetHeightLayoutManager.setScrollEnabled(true);
                        break;
                    case 3:
                        break;
                }
                return false;
            }
        });

        recycleViewAdapter.setShowFooter(false);
        recycleViewAdapter.setShowHeader(false);
        // The pull-to-refresh list is looked up directly in rootView rather than through a bound
        // field.
        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) rootView.findViewById(com.dratavio.yj.R.id.pullLoadMoreRecyclerView);
        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);

        mPullLoadMoreRecyclerView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mPullLoadMoreRecyclerView.setAdapter(recycleViewAdapter);

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        autoSetHeightLayoutManager = new AutoSetHeightLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        // This is the manager whose scrolling the swipe callback toggles, so it has to be set
        // before any swipe event arrives.
        mPullLoadMoreRecyclerView.setLinearLayout(autoSetHeightLayoutManager);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPullLoadMoreRecyclerView.setLayoutParams(layoutParams);

        //解决嵌套滑动冲突
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);


        mPullLoadMoreRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only while the flag is cleared. findViewHolderForAdapterPosition returns
                // null for rows not currently laid out, so every on-screen comment row is shrunk
                // in this pass. Setting the flag makes later scroll events skip the loop until a
                // row opens again.
                if (!isStartScroll) {
                    for (int i = 0; i < baseBeanList.size(); i++) {
                        RecyclerView.ViewHolder viewHolder =
                                recyclerView.findViewHolderForAdapterPosition(i);
                        if (viewHolder instanceof MyCommentViewHolder) {
                            isStartScroll = true;
                            SwipeLeftLayout swipeLeftLayout = ((MyCommentViewHolder) viewHolder).swipeLeftLayout;
                            if (swipeLeftLayout != null) {
                                swipeLeftLayout.shrink();
                            }
                        }

                    }
                }
            }
        });

        // Starts the first fetch as a fresh load. The request callbacks need only the adapter,
        // which exists by now.
        loadMore(false);
    }


    private void initListener() {
        if (recycleViewAdapter != null) {
            recycleViewAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
                @Override
                public void onItemClick(View v, final int position, BaseBean bean) {
                    // Only taps on a row's delete area do anything here; other clicks and all long
                    // clicks are ignored.
                    if (v.getId() == R.id.llDeleteComment) {
                        if (bean instanceof MyCommentListRespBean.DataBean) {

                            // Drops the null placeholder entry, so the list holds only real
                            // comments before one is removed.
                            for (int i = 0; i < baseBeanList.size(); i++) {
                                BaseBean baseBean = baseBeanList.get(i);
                                if (baseBean == null) {
                                    baseBeanList.remove(baseBean);
                                }
                            }
                            final MyCommentListRespBean.DataBean dataBean = ((MyCommentListRespBean.DataBean) bean);

                            // Closes the tapped row's swipe layout at once and sets isStartScroll,
                            // so the scroll listener does not run its shrink loop for this row as
                            // well.
                            if (baseBeanList.size() != 0) {
                                RecyclerView.ViewHolder viewHolder =
                                        mPullLoadMoreRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(position);

                                if (viewHolder instanceof MyCommentViewHolder) {
                                    isStartScroll = true;
                                    SwipeLeftLayout swipeLeftLayout = ((MyCommentViewHolder) viewHolder).swipeLeftLayout;
                                    if (swipeLeftLayout != null) {
                                        swipeLeftLayout.shrink();
                                    }
                                }
                            }

                            // The removal runs on the main looper 200 ms later, after the shrink
                            // has started. The comment is found with indexOf, which relies on
                            // equals, and not by the click position.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (baseBeanList.size() != 0) {
                                        // Removes the clicked comment, or stops if an earlier tap
                                        // already removed it. If that empties the list, the
                                        // placeholder is put back so the empty state is shown.
                                        int index = baseBeanList.indexOf(dataBean);
                                        if (index < 0) {
                                            return;
                                        }
                                        baseBeanList.remove(index);
                                        if (baseBeanList.size() == 0) {
                                            baseBeanList.clear();
                                            baseBeanList.add(null);
                                            recycleViewAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // A list that is already empty also gets the placeholder
                                        // back.
                                        baseBeanList.clear();
                                        baseBeanList.add(null);
                                        recycleViewAdapter.notifyDataSetChanged();
                                    }
                                    // The adapter is refreshed in every case. The delete request
                                    // is sent only after the row has left the list, and its
                                    // callbacks do nothing, so the list is not changed again
                                    // whatever the server answers.
                                    recycleViewAdapter.notifyDataSetChanged();
                                    RequestUtils.deleteMyComment(dataBean.getId(), new OkHttpRequestListener() {
                                        @Override
                                        public void onResponse(Call call, BaseRespBean response, String json) {
                                        }

                                        @Override
                                        public void onFail(Call call, Exception e) {
                                        }
                                    });
                                }
                            }, 200);
                        }
                    }
                }

                @Override
                public void onItemLongClick(View v, int position, BaseBean bean) {
                }
            });
        }

        //刷新
        if (mPullLoadMoreRecyclerView != null) {
            mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
                @Override
                public void onRefresh() {//刷新
                    // A refresh restarts from page 1 and discards the current rows before the
                    // fresh fetch. setPullLoadMoreCompleted is called straight away, before any
                    // response arrives.
                    page = 1;
                    baseBeanList.clear();
                    loadMore(false);
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }

                @Override
                public void onLoadMore() {//加载更多
                    // Load-more advances the page before fetching, and onFail in addData steps it
                    // back. Example: on page 2 a pull makes it 3, and a failed request returns it
                    // to 2.
                    page++;
                    loadMore(true);
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            });
        }
    }

    /**
     * Shared by the swipe callback, the scroll listener and the delete handler. false means a row
     * has just opened and the next scroll-state change should close the visible rows. true means
     * that pass is done or a row was already shrunk by a delete tap.
     */
    public boolean isStartScroll = false;

    @Override
    public void onResumeFragment(BaseActivity activity) {
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Common entry for the first load, refresh and load-more. A fresh load resets the adapter and
     * empties the list, and addData then replaces the list and resets again. Load-more goes
     * straight to addData. recycleViewAdapter must already exist, so this is only reached after
     * initAdapter has created it.
     */
    private void loadMore(boolean isLoadMore) {
        if (!isLoadMore) {
            recycleViewAdapter.resetData();
            if (baseBeanList != null && !baseBeanList.isEmpty()) {
                baseBeanList.clear();
            }
        }
        addData(isLoadMore);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
