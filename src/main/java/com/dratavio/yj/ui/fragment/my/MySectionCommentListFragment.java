/*
 * Shows a paged list of the user's comments, fetched with RequestUtils.getMyComment for the
 * section named by the "showPage" argument, with pull-to-refresh, load-more and swipe-left rows
 * that hold a delete button. initView builds the list, then initAdapter wires the adapter and
 * starts the first load, and initListener then attaches the click and pull listeners, which need
 * the adapter and pull view to exist. baseBeanList is shared by the load callbacks, the delete
 * path and the scroll listener, and a lone null entry in it marks an empty list. isStartScroll
 * links the swipe callbacks to the scroll listener so open rows collapse once per scroll.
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
import android.view.ViewGroup;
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

public class MySectionCommentListFragment extends BaseFragement {

    public static final String TAG = MySectionCommentListFragment.class.getSimpleName();
    @BindView(R.id.ll_only_course_info_fragment)
    public LinearLayout llOnlyCourseInfoFragment;
    @BindView(R.id.recycleView)
    public RecyclerView recyclerView;
    public BaseActivity activity;
    public MyCommentRecycleViewAdapter recycleViewAdapter;
    /**
     * Items shown by the adapter; before any comment arrives, and again after the last one is
     * deleted, it holds a single null placeholder.
     */
    public List<BaseBean> baseBeanList;
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    /**
     * Kept in a field so the swipe callback can turn list scrolling off and on while a row is
     * being dragged.
     */
    public AutoSetHeightLayoutManager autoSetHeightLayoutManager;

    /**
     * Section key sent with every comment request; initView replaces this default with the
     * fragment's "showPage" argument.
     */
    public String showPage = "0";

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
    }

    public MySectionCommentListFragment() {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView(View rootView) {
        ButterKnife.bind(rootView);
        activity = (BaseActivity) getActivity();
        baseBeanList = new ArrayList<>();
        // The placeholder is seeded before the adapter is built, so the adapter is created with it
        // already in place.
        baseBeanList.add(null);
        // The fragment must be created with an arguments bundle, because getArguments() returns
        // null otherwise and this line throws; a missing "showPage" key leaves the field null.
        showPage = getArguments().getString("showPage");
        // initAdapter must run first: initListener only attaches the item listener when the
        // adapter exists and the pull listener when the pull view has been found.
        initAdapter();
        initListener();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResumeFragment(BaseActivity baseActivity) {
    }

    /**
     * A fresh load (loadMore false) replaces the list with a new one holding only the null
     * placeholder, so the adapter only sees the new list once updateList runs. A failed load-more
     * steps the page counter back, and a failed fresh load hands the placeholder list to the adapter.
     */
    private void addData(final boolean loadMore) {
        if (!loadMore) {
            baseBeanList = new CopyOnWriteArrayList<>();
            baseBeanList.add(null);
            recycleViewAdapter.resetData();
        }
        // The request carries the section key, the current page as text (page 2 goes out as "2")
        // and an empty third value; the callbacks act on whichever list baseBeanList points to
        // when the reply arrives.
        RequestUtils.getMyComment(showPage, page + "", "", new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                if (loadMore) {
                    page--;
                } else if (recycleViewAdapter != null) {
                    recycleViewAdapter.updateList(baseBeanList, loadMore);
                }
            }

            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String originData) {

                if (baseRespBean instanceof MyCommentListRespBean) {
                    List<MyCommentListRespBean.DataBean> data = ((MyCommentListRespBean) baseRespBean).getData();
                    // An empty or missing page only refreshes the adapter when the list is down to
                    // the placeholder, as after a fresh load with no comments; an empty load-more
                    // page leaves the rows as they are and keeps the advanced page number.
                    if (data == null || data.isEmpty()) {
                        if (baseBeanList != null) {
                            if (baseBeanList.size() == 1) {
                                if (recycleViewAdapter != null)
                                    recycleViewAdapter.updateList(baseBeanList, loadMore);
                            }
                        }
                    } else {
                        // Example: a fresh load returns three comments while the list is [null];
                        // the null is dropped and the list becomes those three, and a later
                        // load-more with two more grows it to five.
                        int size1 = baseBeanList.size();
                        //第一次默认加一个null 所以清空该元素
                        if (size1 == 1 && baseBeanList.get(0) == null) {
                            baseBeanList.clear();
                        }
                        for (int i = 0; i < data.size(); i++) {
                            baseBeanList.add(data.get(i));
                        }
                        if (recycleViewAdapter != null)
                            recycleViewAdapter.updateList(baseBeanList, loadMore);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_others_comment_fragment;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initAdapter() {
        // Rows report their swipe state here: list scrolling is switched off while a row is being
        // dragged and back on once the row is closed or fully open. Opening a row clears
        // isStartScroll so the next list scroll collapses it. The callback always returns false.
        recycleViewAdapter = new MyCommentRecycleViewAdapter(activity, baseBeanList, new MyMessageActivity.IOnChildScrollListener() {
            @Override
            public boolean scrollStatus(View view, int state) {
                LogUtils.D(TAG, "initAdapter , 滑动事件: status" + state + (SwipeLeftLayout.OnSlideListener.SLIDE_STATUS_ON == state ? "打开" : "关闭"));
                switch (state) {
                    case SwipeLeftLayout.OnSlideListener.SLIDE_STATUS_OFF:
                        autoSetHeightLayoutManager.setScrollEnabled(true);
                        break;
                    case SwipeLeftLayout.OnSlideListener.SLIDE_STATUS_START_SCROLL:
                        autoSetHeightLayoutManager.setScrollEnabled(false);
                        break;
                    case SwipeLeftLayout.OnSlideListener.SLIDE_STATUS_ON:
                        isStartScroll = false;
                        autoSetHeightLayoutManager.setScrollEnabled(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        recycleViewAdapter.setShowFooter(false);
        recycleViewAdapter.setShowHeader(false);

        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.pullLoadMoreRecyclerView);
        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        mPullLoadMoreRecyclerView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mPullLoadMoreRecyclerView.setAdapter(recycleViewAdapter);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        autoSetHeightLayoutManager = new AutoSetHeightLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mPullLoadMoreRecyclerView.setLinearLayout(autoSetHeightLayoutManager);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPullLoadMoreRecyclerView.setLayoutParams(layoutParams);
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        // On each scroll state change while isStartScroll is false, every bound
        // MyCommentViewHolder has its swipe layout shrunk; findViewHolderForAdapterPosition
        // returns null for rows that are not laid out, so only rows on screen are touched. Setting
        // isStartScroll to true stops the sweep from repeating until a row is opened again.
        // Example: a row is swiped open and then the list is dragged; the first state change
        // closes the row, and later changes skip the loop.
        mPullLoadMoreRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isStartScroll) {
                    for (int i = 0; i < baseBeanList.size(); i++) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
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
        //加载第一页数据
        loadMore(false);
    }

    /**
     * False once a row has been fully opened, meaning the next scroll state change should collapse
     * open rows; true after that sweep has run or after a delete has closed the clicked row.
     */
    public boolean isStartScroll = false;

    private void initListener() {
        if (null != recycleViewAdapter) recycleViewAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean model) {
                // Only clicks on the delete button of a real comment are handled; other views and
                // the null placeholder fall through.
                if (view.getId() == R.id.llDeleteComment && model instanceof MyCommentListRespBean.DataBean) {
                    // The null placeholder is dropped first, so the size checks below count only
                    // real comments.
                    for (int i = 0; i < baseBeanList.size(); i++) {
                        BaseBean baseBean = baseBeanList.get(i);
                        if (baseBean == null) {
                            baseBeanList.remove(baseBean);
                        }
                    }

                    final MyCommentListRespBean.DataBean mode = (MyCommentListRespBean.DataBean) model;
                    // The clicked row's swipe layout is closed before the row is removed; position
                    // is the adapter position passed in with the click, and a row that is off
                    // screen has no holder, so nothing is shrunk.
                    if (baseBeanList.size() != 0) {
                        RecyclerView.ViewHolder viewHolder = mPullLoadMoreRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(position);
                        if (viewHolder instanceof MyCommentViewHolder) {
                            isStartScroll = true;
                            SwipeLeftLayout swipeLeftLayout = ((MyCommentViewHolder) viewHolder).swipeLeftLayout;
                            if (swipeLeftLayout != null) {
                                swipeLeftLayout.shrink();
                            }
                        }
                    }
                    // Removal runs 200 ms later on the main looper and removes the clicked item
                    // itself. If the list ends up empty, the null placeholder is put back. The
                    // server delete is sent only after the local removal and its result is not
                    // checked, so the row stays gone whatever the reply.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (baseBeanList.size() != 0) {
                                baseBeanList.remove(mode);
                                if (baseBeanList.size() == 0) {
                                    baseBeanList.clear();
                                    baseBeanList.add(null);
                                    recycleViewAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Reached when the list was already empty; the list again holds
                                // only the placeholder.
                                baseBeanList.clear();
                                baseBeanList.add(null);
                                recycleViewAdapter.notifyDataSetChanged();
                            }
                            // The adapter is notified again whichever branch ran, so the removed
                            // row disappears even when other items remain.
                            recycleViewAdapter.notifyDataSetChanged();
                            RequestUtils.deleteChildMyComment(mode.getId(), new OkHttpRequestListener() {
                                @Override
                                public void onFail(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(Call call, BaseRespBean baseRespBean, String originData) {

                                }
                            });
                        }
                    }, 200);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean lessonInfoModel) {

            }
        });
        if (null != mPullLoadMoreRecyclerView) {
            mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
                @Override
                public void onRefresh() {
                    // A refresh always restarts at page 1 and empties the list before the fresh
                    // load; setPullLoadMoreCompleted runs right after the request is sent, not
                    // when the reply comes back.
                    page = 1;
                    baseBeanList.clear();
                    loadMore(false);
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }

                @Override
                public void onLoadMore() {
                    // The page counter advances before the request and is stepped back if the
                    // request fails.
                    page++;
                    loadMore(true);
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            });
        }
    }

    /**
     * Shared entry for the first load, refresh and load-more. A fresh load resets the adapter and
     * empties the list before addData swaps in a new one, while a load-more keeps the existing
     * rows so addData can append to them.
     */
    private void loadMore(boolean loadMore) {
        if (!loadMore) {
            recycleViewAdapter.resetData();
            if (baseBeanList != null && !baseBeanList.isEmpty()) baseBeanList.clear();
        }
        addData(loadMore);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
