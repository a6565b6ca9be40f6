/*
 * Shows the user's messages in a paged, pull-to-refresh list whose rows can be swiped open to
 * reveal a delete action. baseBeanList holds the row data passed to MyMsgRecycleViewAdapter, and a
 * list holding only a null entry stands for "no messages". onCreate leads to initAdapter, which
 * sets up the list and loads the first page through loadMore, addData and getMyMessage, using the
 * inherited page counter. Deleting a row removes it locally and then asks the server. A successful
 * delete posts an unread-message event, which onEventMainThread turns into a full refresh and an
 * update of MainActivity's message count.
 */
package com.dratavio.yj.ui.activity.my;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.config.BaseApplication;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.WrapContentLinearLayoutManager;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyMessageListRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.event.MessageDetailChangeEvent;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.adapter.my.MyMsgRecycleViewAdapter;
import com.dratavio.yj.ui.viewholder.my.MyMsgViewHolder;
import com.dratavio.yj.ui.widget.SwipeLeftLayout;
import com.dratavio.yj.util.request.MyRequest;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyMessageActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    public ImageView ivLeft;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.mPullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    /**
     * Set to true once a scroll has collapsed the open swipe rows. It stays true, which blocks
     * further collapsing, until the adapter reports swipe status 2.
     */
    public boolean isStartScroll = false;

    /**
     * Row data. Each refresh replaces this field with a new CopyOnWriteArrayList, so the adapter
     * receives the current list through updateList rather than the one passed to its constructor.
     */
    public List<BaseBean> baseBeanList;

    public MyMsgRecycleViewAdapter recycleViewAdapter;

    public final String TAG = getClass().getSimpleName();
    /**
     * Kept as a field so the swipe callback can turn list scrolling on and off.
     */
    public AutoSetHeightLayoutManager autoSetHeightLayoutManager;


    /**
     * Callback through which the adapter reports a row's swipe state. initAdapter handles statuses
     * 0, 1 and 2 and always returns false.
     */
    public interface IOnChildScrollListener {
        boolean scrollStatus(View v, int status);
    }

    @Override
    public void initView() {
        tvTitle.setText("我的消息");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_layout);
        ButterKnife.bind(this);
        initView();

        baseBeanList = new ArrayList<>();
        // Starts with the single null placeholder before any data has arrived.
        baseBeanList.add(null);
        initAdapter();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initAdapter() {
        recycleViewAdapter = new MyMsgRecycleViewAdapter(this, baseBeanList, new IOnChildScrollListener() {
            @Override
            public boolean scrollStatus(View v, int status) {
                LogUtils.D(TAG, "initAdapter , 滑动事件: status" + status + (2 == status ? "打开" : "关闭"));
                // Status 1 locks list scrolling while a row is being swiped, and statuses 2 and 0
                // unlock it. Status 2 also clears isStartScroll so that the next scroll collapses
                // rows again.
                switch (status) {
                    case 2:
                        isStartScroll = false;
                        autoSetHeightLayoutManager.setScrollEnabled(true);
                        break;
                    case 1:
                        autoSetHeightLayoutManager.setScrollEnabled(false);
                        break;
                    case 0:
                        autoSetHeightLayoutManager.setScrollEnabled(true);
                        break;
                }
                return false;
            }
        });
        recycleViewAdapter.setShowFooter(false);
        recycleViewAdapter.setShowHeader(false);

        mPullLoadMoreRecyclerView.setAdapter(recycleViewAdapter);
        ((SimpleItemAnimator) mPullLoadMoreRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        autoSetHeightLayoutManager = new AutoSetHeightLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mPullLoadMoreRecyclerView.setLinearLayout(autoSetHeightLayoutManager);
        LinearLayout.LayoutParams rllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);

        mPullLoadMoreRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On a scroll-state change, every on-screen message row is collapsed in one pass.
                // Positions without an attached holder return null and fail the instanceof test,
                // so only visible rows are touched.
                if (!isStartScroll) {
                    for (int i = 0; i < baseBeanList.size(); i++) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (viewHolder instanceof MyMsgViewHolder) {
                            isStartScroll = true;

                            SwipeLeftLayout view = ((MyMsgViewHolder) viewHolder).swipeLeftLayout;
                            if (view != null) {
                                ((MyMsgViewHolder) viewHolder).swipeLeftLayout.shrink();
                            }
                        }
                    }
                }
            }
        });
        // Starts the initial load as a refresh, not a load-more, before the click and pull
        // listeners below are attached.
        loadMore(false);

        recycleViewAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean bean) {
                switch (view.getId()) {
                    case R.id.ll_delete_message:
                        if (bean instanceof MyMessageListRespBean.DataBean) {
                            // Drops any null placeholder first so that position indexes real
                            // messages, then removes the row at that position. If no rows remain,
                            // the placeholder is restored and the adapter redraws. For example,
                            // deleting position 0 from a one-message list leaves an empty list,
                            // which becomes [null].
                            for (int i = 0; i < baseBeanList.size(); i++) {
                                BaseBean b = baseBeanList.get(i);
                                if (null == b) {
                                    baseBeanList.remove(b);
                                }
                            }
                            MyMessageListRespBean.DataBean dataBean = (MyMessageListRespBean.DataBean) bean;
                            if (baseBeanList.size() != 0) {
                                baseBeanList.remove(position);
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
                            // The adapter gets the edited list before the server answers, and the
                            // row stays removed locally whatever the server replies.
                            recycleViewAdapter.updateList(baseBeanList, false);
                            RequestUtils.deleteMyMessage(dataBean.getId(), new OkHttpRequestListener() {
                                @Override
                                public void onResponse(Call call, BaseRespBean bean, String result) {
                                    // The unread-message event is handled by onEventMainThread,
                                    // which reloads the list from page 1 and refreshes
                                    // MainActivity's message count.
                                    EventBus.getDefault().post(new MessageDetailChangeEvent(MessageDetailChangeEvent.UNREAD_MESSAGE_TYPE));
                                }

                                @Override
                                public void onFail(Call call, Exception e) {
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean bean) {

            }
        });
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(onPullLoadMoreListener);
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    public PullLoadMoreRecyclerView.PullLoadMoreListener onPullLoadMoreListener = new PullLoadMoreRecyclerView.PullLoadMoreListener() {
        @Override
        public void onRefresh() { //改成最新的
            // A refresh restarts from page 1. The pull indicator is closed right after the request
            // is issued, not when the response arrives.
            page = 1;
            baseBeanList.clear();
            recycleViewAdapter.notifyDataSetChanged();
            loadMore(false);
            mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void onLoadMore() {//加载下一页，页码在 loadMore 中递增
            // loadMore(true) advances the page counter before requesting that page.
            loadMore(true);
            mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }
    };

    /**
     * A refresh (false) resets the adapter and empties the list. A load-more (true) only
     * increments the page, for example from 1 to 2, and then addData requests that page.
     */
    private void loadMore(boolean isLoadMore) {
        if (!isLoadMore) {
            recycleViewAdapter.resetData();
            if (baseBeanList != null && !baseBeanList.isEmpty()) {
                baseBeanList.clear();
            }
        } else {
            page++;
        }
        addData(isLoadMore);
    }

    private void addData(boolean isLoadMore) {
        if (!isLoadMore) {
            // On refresh the field gets a new list holding just the null placeholder, so a refresh
            // that returns no rows leaves only the placeholder.
            baseBeanList = new CopyOnWriteArrayList<>();
            baseBeanList.add(null);
            recycleViewAdapter.resetData();
        }

        // The size is passed blank, so getMyMessage falls back to 20 rows per page.
        getMyMessage(page + "", "", isLoadMore);
    }

    /**
     * 我的消息
     */
    private void getMyMessage(String page, String size, boolean isLoadMore) {
        MyRequest myRequest = MyRequest.getInstance();
        Map<String, String> params = new HashMap<>();
        // Blank values fall back to page 1 and size 20. The same map is given to both MyRequest
        // and Http.
        if (!StringUtils.isBlank(page)) {
            params.put("page", page);
        } else {
            params.put("page", "1");
        }
        if (!StringUtils.isBlank(size)) {
            params.put("size", size);
        } else {
            params.put("size", "20");
        }
        myRequest.putFormBody(params);

        Http.getInstance().putFormBody(params)
                .request(RequestMethod.POST, ConstantUrl.POST_MY_MESSAGE_URL, new RequestListener<BaseResponse<List<MyMessageListRespBean.DataBean>>>() {
                    @Override
                    public void onResponse(Call call, BaseResponse<List<MyMessageListRespBean.DataBean>> response, String raw) {
                        // Rows are added only when the call succeeds and returns data. The list is
                        // cleared first when it holds only the placeholder or when this is a
                        // refresh; otherwise rows are appended. For example, 20 rows from page 1
                        // plus 5 from page 2 gives 25.
                        if (response.isRequestSuccess()) {
                            List<MyMessageListRespBean.DataBean> dataBeans = response.getData();
                            if (null != dataBeans && !dataBeans.isEmpty()) {
                                if (baseBeanList.size() == 1 && null == baseBeanList.get(0) || !isLoadMore) {
                                    baseBeanList.clear();
                                }
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    baseBeanList.add(dataBeans.get(i));
                                }
                            }
                            // The adapter receives the list even when no rows came back, so it can
                            // redraw after a refresh.
                            if (null != recycleViewAdapter) {
                                recycleViewAdapter.updateList(baseBeanList, isLoadMore);
                            }
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e) {
                        // A failed load-more rolls the page back so the next attempt requests the
                        // same page again. For example, if page 3 fails, the counter returns to 2
                        // and the next load-more asks for 3 again. Page 1 is never lowered.
                        if (isLoadMore && MyMessageActivity.this.page > 1) {
                            MyMessageActivity.this.page--;
                        }
                    }
                });
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        if (event instanceof MessageDetailChangeEvent) {
            MessageDetailChangeEvent messageDetailChangeEvent = (MessageDetailChangeEvent) event;
            if (messageDetailChangeEvent.getType() == MessageDetailChangeEvent.UNREAD_MESSAGE_TYPE) {
                // Reloads the list from page 1, then updates the message count through the
                // MainActivity instance that AppManager tracks.
                onPullLoadMoreListener.onRefresh();

                ((MainActivity) BaseApplication.appManager.getActivity(MainActivity.class)).initMsgCount();
            }
        }
    }
}
