/*
 * Lists the user's own comments in a pull-to-refresh, load-more list, where each row can be swiped
 * to reveal a delete action. baseBeanList starts, and resets, as a single null entry that the
 * adapter holds while nothing has loaded. addData requests the current page from
 * RequestUtils.getMyComment and then either replaces that entry or appends to the list. The
 * adapter's swipe callback turns scrolling off while a row is swiped, and a scroll listener
 * shrinks open rows, with isStartScroll limiting that sweep. Deleting removes the row locally
 * after 200 ms and then sends the delete request.
 */
package com.dratavio.yj.ui.activity.my;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.dratavio.yj.ui.adapter.my.MyCommentRecycleViewAdapter;
import com.dratavio.yj.ui.viewholder.my.MyCommentViewHolder;
import com.dratavio.yj.ui.widget.SwipeLeftLayout;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * @des 评论
 */
public class MyCommentActivity extends BaseActivity {

    public final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.rcv_list)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    public MyCommentRecycleViewAdapter recycleViewAdapter;
    public AutoSetHeightLayoutManager autoSetHeightLayoutManager;
    /**
     * Set true once the scroll listener or a delete has shrunk a row; only swipe status 2 sets it
     * back to false, and while it is true the scroll listener skips its sweep.
     */
    public boolean isStartScroll = false;

    public List<BaseBean> baseBeanList;

    public PullLoadMoreRecyclerView.PullLoadMoreListener onPullLoadMoreListener;

    @Override
    public void initView() {
        tvTitle.setText("我的评论");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_commentand_point);
        ButterKnife.bind(this);
        initView();
        baseBeanList = new ArrayList<>();
        // The lone null entry stands in while there are no comments: addData removes it when data
        // arrives, and a delete puts it back when the last row goes.
        baseBeanList.add(null);
        initAdapter();
    }

    /**
     * 添加数据
     *
     * @param isLoadMore -是否是上拉加载
     */
    private void addData(final boolean isLoadMore) {
        // A fresh load swaps in a new CopyOnWriteArrayList holding only the placeholder and resets
        // the adapter before the request is sent.
        if (!isLoadMore) {
            baseBeanList = new CopyOnWriteArrayList<>();
            baseBeanList.add(null);
            recycleViewAdapter.resetData();
        }
        // page is the counter that onRefresh sets to 1 and onLoadMore increments; the other two
        // arguments are fixed at "0" and empty.
        RequestUtils.getMyComment("0", page + "", "",
            new OkHttpRequestListener() {
                @Override
                public void onResponse(Call call, BaseRespBean baseResp, String result) {
                    if (baseResp instanceof MyCommentListRespBean) {
                        MyCommentListRespBean infoListBean = (MyCommentListRespBean) baseResp;
                        List<MyCommentListRespBean.DataBean> datas = infoListBean.getData();
                        if (datas != null
                            && !datas.isEmpty()) {

                            // The placeholder is dropped only when it is the sole entry, so rows
                            // already shown survive a load-more. For example, [null] plus 10
                            // results becomes those 10 rows, while 10 rows plus 10 more becomes
                            // 20.
                            if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                                baseBeanList.clear();
                            }
                            for (int i = 0; i < datas.size(); i++) {
                                baseBeanList.add(datas.get(i));
                            }
                            if (recycleViewAdapter != null) {
                                recycleViewAdapter.updateList(baseBeanList,isLoadMore);
                            }
                        } else if (baseBeanList != null
                            && baseBeanList.size() == 1) {
                            if (recycleViewAdapter != null) {
                                recycleViewAdapter.updateList(baseBeanList,isLoadMore);
                            }
                        }
                    }
                }

                @Override
                public void onFail(Call call, Exception e) {
                    // Undoing the increment makes the next pull retry the failed page: if page 3
                    // fails, page drops back to 2, and the next onLoadMore asks for 3 again. A
                    // failed fresh load leaves page unchanged.
                    if (isLoadMore) page--;
                }
            });
    }

    /**
     * 初始化adapter
     */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initAdapter() {
        recycleViewAdapter = new MyCommentRecycleViewAdapter(this, baseBeanList,
            new MyMessageActivity.IOnChildScrollListener() {
                @Override
                public boolean scrollStatus(View delButton, int status) {
                    // A swipe state: 1 stops the list from scrolling while a row
                    // is swiped. 0 and 2 let it scroll again, and 2 also clears isStartScroll.
                    LogUtils.D(TAG, "initAdapter , 滑动事件: status" + status + (2 == status ? "打开" : "关闭"));
                    switch (status) {
                        case 0:
                            autoSetHeightLayoutManager.setScrollEnabled(true);
                            break;
                        case 1:
                            autoSetHeightLayoutManager.setScrollEnabled(false);
                            break;
                        case 2:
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
        mPullLoadMoreRecyclerView.setAdapter(recycleViewAdapter);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // This is the manager the list actually uses and the one the swipe callback toggles, so it
        // must exist before any swipe status arrives.
        autoSetHeightLayoutManager = new AutoSetHeightLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mPullLoadMoreRecyclerView.setLinearLayout(autoSetHeightLayoutManager);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        mPullLoadMoreRecyclerView.setLayoutParams(layoutParams);
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Sweeps every list position; positions that are off screen yield no view holder,
                // so only visible comment rows are shrunk. isStartScroll then stays true until a
                // swipe reports status 2, so later scroll events skip the sweep.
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
        // The first load runs through loadMore(false), which empties the list before addData
        // installs a fresh placeholder list and sends the request.
        loadMore(false);
        recycleViewAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, BaseBean bean) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        if (bean instanceof MyCommentListRespBean.DataBean) {
                            // Null entries are removed first, so the list holds only real comments
                            // before the tapped one is taken out below.
                            for (int i = 0; i < baseBeanList.size(); i++) {
                                BaseBean baseBean = baseBeanList.get(i);
                                if (baseBean == null) {
                                    baseBeanList.remove(baseBean);
                                }
                            }
                            final MyCommentListRespBean.DataBean dataBean = (MyCommentListRespBean.DataBean) bean;
                            if (baseBeanList.size() != 0) {
                                // The tapped row's swipe layout is shrunk at once, and
                                // isStartScroll is set so the scroll listener does not sweep
                                // again.
                                RecyclerView.ViewHolder viewHolder = mPullLoadMoreRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(position);
                                if (viewHolder instanceof MyCommentViewHolder) {
                                    isStartScroll = true;
                                    SwipeLeftLayout swipeLeftLayout = ((MyCommentViewHolder) viewHolder).swipeLeftLayout;
                                    if (swipeLeftLayout != null) {
                                        swipeLeftLayout.shrink();
                                    }
                                }
                            }
                            // The list change and the server request run on the main looper 200 ms
                            // after the tap. If removing the comment empties the list, the
                            // placeholder goes back in, and the adapter is told to redraw in
                            // either case.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (baseBeanList.size() != 0) {
                                        baseBeanList.remove(dataBean);
                                        if (baseBeanList.size() == 0) {
                                            baseBeanList.clear();
                                            baseBeanList.add(null);
                                            recycleViewAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        baseBeanList.clear();
                                        baseBeanList.add(null);
                                        recycleViewAdapter.notifyDataSetChanged();
                                    }
                                    recycleViewAdapter.notifyDataSetChanged();
                                    // Both callbacks are empty, so the row stays removed whatever
                                    // the server replies.
                                    RequestUtils.deleteMyComment(dataBean.getId(), new OkHttpRequestListener() {
                                        @Override
                                        public void onResponse(Call call, BaseRespBean baseResp, String result) {

                                        }

                                        @Override
                                        public void onFail(Call call, Exception e) {

                                        }
                                    });
                                }
                            }, 200);
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean bean) {
            }
        });
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1; setPullLoadMoreCompleted is called right away,
                // before the response arrives, here and in onLoadMore.
                page = 1;
                baseBeanList.clear();
                loadMore(false);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request is sent and lowered again in addData's onFail.
                page++;
                loadMore(true);//上拉加载
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 加载数据
     */

    private void loadMore(boolean isLoadMore) {
        // On a fresh load the adapter is reset and the current list emptied; addData then replaces
        // the list with a new one holding the placeholder.
        if (!isLoadMore) {
            recycleViewAdapter.resetData();
            if (baseBeanList != null && !baseBeanList.isEmpty()) {
                baseBeanList.clear();
            }
        }
        addData(isLoadMore);
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Overrides the base handler with an empty body, so an InfoChangeEvent delivered here changes
     * nothing on this screen.
     */
    @Subscribe
    @Override
    public void onEventMainThread(InfoChangeEvent infoChangeEvent) {
    }
}
