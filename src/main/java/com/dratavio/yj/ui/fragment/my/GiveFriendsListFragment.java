/*
 * Shows one tab of the user's gift-to-friends records, chosen by the showPage argument, with
 * actions on each row. initView picks a row layout from that argument, builds the adapter over
 * baseBeanList, and chooses between a plain RecyclerView and a pull-to-refresh view. It then shows
 * the placeholder, fetches data through initData, and finally attaches listeners in initListener.
 * Every fetched item is stamped with the tab value, and the give button uses that stamp to choose
 * between the share dialog and a cancel request. Refresh and load-more move the inherited page
 * counter and fetch again.
 */
package com.dratavio.yj.ui.fragment.my;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.SearchColumnContentBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyGiveFriendsListRespBean;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.course.IndexCourseActivity;
import com.dratavio.yj.ui.adapter.index.special.NormalCourseMsgRecycleAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class GiveFriendsListFragment extends BaseFragement {
    public static final String TAG = "GiveFriendsListFragment";
    @BindView(R.id.ll_only_course_info_fragment)
    public LinearLayout llOnlyCourseInfoFragment;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public NormalCourseMsgRecycleAdapter normalCourseMsgRecycleAdapter;
    public List<BaseBean> baseBeanList;
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    public BaseActivity activity;
    /**
     * Tab value read from the arguments; it is passed as the request type and copied into every
     * loaded item.
     */
    public String showPage = "0";

    /**
     * Must run after initView has created the adapter and the pull view. Each listener is attached
     * only when its target is non-null, so in plain RecyclerView mode no pull listeners exist.
     */
    private void initListener() {
        if (normalCourseMsgRecycleAdapter != null) {
            normalCourseMsgRecycleAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position, BaseBean obj) {
                    switch (view.getId()) {
                        case R.id.tvGive:
                            if (obj instanceof MyGiveFriendsListRespBean.DataBean) {
                                MyGiveFriendsListRespBean.DataBean dataBean = (MyGiveFriendsListRespBean.DataBean) obj;
                                // The type equals the tab that loaded the item: "0" opens the
                                // share dialog, "2" sends a cancel request, and any other value,
                                // such as "1", does nothing.
                                if ("0".equals(dataBean.getType())) {
                                    share(dataBean);
                                } else if ("2".equals(dataBean.getType())) {
                                    RequestUtils.getMyGiveFriendsSendCancel(dataBean.getId(), new OkHttpRequestListener() {
                                        @Override
                                        public void onFail(Call call, Exception e) {

                                        }

                                        @Override
                                        public void onResponse(Call call, BaseRespBean object, String srcString) {
                                            // Any response, whatever its content, posts a
                                            // page-change event so the give-course status page can
                                            // refresh. A failure posts nothing.
                                            EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.GIVE_COURSE_SUB_STATUS_PAGE, new BaseBean()));
                                        }
                                    });
                                }
                            }
                            break;

                        case R.id.tv_title_name:
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("showType", "courseColumn");
                            bundle.putBoolean("showViewTitle", true);
                            // Column id and title are added only for search-column items. For any
                            // other item type the course screen opens with just the two show
                            // flags.
                            if (obj instanceof SearchColumnContentBean.DataBean) {
                                SearchColumnContentBean.DataBean itemObj = (SearchColumnContentBean.DataBean) obj;

                                bundle.putString("column_id", itemObj.getId());
                                bundle.putString("viewTitleName", itemObj.getName());
                            }
                            intent.setClass(activity, IndexCourseActivity.class);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                            break;
                    }
                }

                /**
                 * long press RecyclerView item
                 */
                @Override
                public void onItemLongClick(View view, int position, BaseBean obj) {

                }
            });
        }
        if (mPullLoadMoreRecyclerView != null) {
            mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Bumps the page and appends, signalling completion immediately rather than
                    // when the reply arrives.
                    page += 1;
                    initData(showPage, true);
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }

                @Override
                public void onRefresh() {
                    page = 1;
                    // The old list is cleared, and then initData(false) replaces it with a new
                    // placeholder list for page 1.
                    baseBeanList.clear();
                    initData(showPage, false);
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            });
        }
    }

    /**
     * Builds the share payload from the item and opens the share dialog. The given course id is
     * stored only when an entry in the dialog is clicked.
     */
    private void share(MyGiveFriendsListRespBean.DataBean dataBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            String shareUrl = dataBean.getUrl();
            // The suffix is joined with "&", so the item URL must already carry a query string;
            // for example "...?id=5" becomes "...?id=5&type=APP".
            String shareLink = shareUrl + "&type=APP";
            jsonObject.put("title", dataBean.getDesc());
            jsonObject.put("desc", "听医学就在示例学堂");
            jsonObject.put("link", shareLink);
            jsonObject.put("imageUrl", dataBean.getList_cover());
            jsonObject.put("msgtype", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.showShareDialog(false, activity, jsonObject, "givefriend", new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseBean obj) {
                DeviceDataShare.getInstance().setGiveCourseID(dataBean.getId());
            }

            /**
             * long press RecyclerView item
             */
            @Override
            public void onItemLongClick(View view, int position, BaseBean obj) {

            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResumeFragment(BaseActivity activity) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_give_friends_record;
    }

    /**
     * Requests one page of records of the given type. A fresh load swaps in a new list holding
     * only the null placeholder, and resets the adapter before the request goes out.
     */
    public void initData(String type, final boolean isLoadMore) {
        if (!isLoadMore) {
            baseBeanList = new CopyOnWriteArrayList<BaseBean>();
            baseBeanList.add(null);
            normalCourseMsgRecycleAdapter.resetData();
        }

        RequestUtils.getMyGiveFriendsRecord(type, page + "", "", new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String srcString) {
                if (response instanceof MyGiveFriendsListRespBean) {
                    List<MyGiveFriendsListRespBean.DataBean> data = ((MyGiveFriendsListRespBean) response).getData();
                    if (data != null && !data.isEmpty()) {
                        if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                            baseBeanList.clear();
                        }
                        for (int i = 0; i < data.size(); i++) {
                            MyGiveFriendsListRespBean.DataBean dataBean = data.get(i);
                            // Tags each item with the requested tab type, which the give-button
                            // handler reads later.
                            dataBean.setType(type);
                            baseBeanList.add(dataBean);
                        }
                    } else {
                        // When a fresh load returns no data, the list stays [null]: the null is
                        // removed and added back, so the placeholder remains. An append that
                        // returns no data leaves the list unchanged.
                        if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                            for (int i = 0; i < baseBeanList.size(); i++) {
                                BaseBean bean = baseBeanList.get(i);
                                if (bean == null) {
                                    baseBeanList.remove(bean);
                                }
                            }
                            baseBeanList.add(null);
                        }
                    }
                }
                // Runs for every response, including ones of other types. onFail leaves the
                // adapter untouched.
                normalCourseMsgRecycleAdapter.updateList(baseBeanList, isLoadMore);
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView(View view) {
        ButterKnife.bind(view);
        activity = (BaseActivity) getActivity();
        //初始化数据
        baseBeanList = new ArrayList<>();
        baseBeanList.add(null);
        Bundle arguments = getArguments();
        // showPage is parsed as a number: 0, 1 and 2 each select a record row layout, and any
        // other number leaves showId at 0.
        showPage = arguments.getString("showPage");
        int showId = 0;
        switch (Integer.parseInt(showPage)) {
            case 0:
                showId = R.layout.adapter_my_give_to_friends_ok_item;
                break;
            case 1:
                showId = R.layout.adapter_my_give_to_friends_item;
                break;
            case 2:
                showId = R.layout.adapter_my_give_to_friends_retracement_item;
                break;
        }
        normalCourseMsgRecycleAdapter = new NormalCourseMsgRecycleAdapter(activity, baseBeanList, showId);
        // A blank tab value uses the plain RecyclerView with a vertical LinearLayoutManager.
        // Otherwise the pull-to-refresh view is looked up by id, made visible and given the
        // adapter.
        if (StringUtils.isBlank(showPage)) {
            recyclerView.setAdapter(normalCourseMsgRecycleAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.mPullLoadMoreRecyclerView);
            mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);

            mPullLoadMoreRecyclerView.setLinearLayout(new AutoSetHeightLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            mPullLoadMoreRecyclerView.setAdapter(normalCourseMsgRecycleAdapter);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.deviceHeight(activity) - DeviceUtils.dp2px(activity, 40));
            mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
            mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
            RecyclerView recyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        }
        // Shows the placeholder list before the first request. Listeners are attached last, after
        // the pull view exists.
        normalCourseMsgRecycleAdapter.updateList(baseBeanList, false);
        initData(showPage, false);
        initListener();
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the label and indicator views of one tab header; a null view leaves both fields null.
     */
    public static class GiveTabTitleViewHolder {
        public TextView tvTabName;
        public View viewTagIndicator;

        public GiveTabTitleViewHolder(View view) {
            if (view != null) {
                tvTabName = (TextView) view.findViewById(R.id.tv_tab_name);
                viewTagIndicator = view.findViewById(R.id.view_tag_indicator);
            }
        }
    }
}
