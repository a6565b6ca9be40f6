/*
 * Shows one pull-to-refresh list whose rows come from the user's collection, the viewing history,
 * or a search for columns or course information, chosen by the "showPage", "pageType", "keyword"
 * and "collectionType" arguments. initView reads those arguments, builds the adapter over
 * baseBeanList and calls initData, which picks the request; each response callback rebuilds or
 * extends baseBeanList and pushes it to the adapter, with a lone null entry standing for the
 * placeholder row. Tapping a play button asks the host activity's MusicService to resume, pause or
 * start a one-entry audio list built by changeCourseInfomationListRespBean and
 * saveInfomationAudioList. onEventMainThread updates read counts and play flags on the shared
 * list, and onResumeFragment re-reads the arguments when the fragment is shown again.
 */
package com.dratavio.yj.ui.fragment.course;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.wuxiaolong.pullloadmorerecyclerview.AutoSetHeightLayoutManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.SearchColumnContentBean;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseInfomationListRespBean;
import com.dratavio.yj.bean.respbean.CourseListRespBean;
import com.dratavio.yj.bean.respbean.MyCollectListRespBean;
import com.dratavio.yj.bean.respbean.MyLookHistoryListRespBean;
import com.dratavio.yj.event.InfomationAudioInfoChangeEvent;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.course.IndexCourseActivity;
import com.dratavio.yj.ui.activity.my.MyCollectListActivity;
import com.dratavio.yj.ui.activity.search.SearchContentActivity;
import com.dratavio.yj.ui.adapter.index.special.NormalCourseMsgRecycleAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

/**
 * 类描述： 只有课程信息流页面
 */

public class OnlyCourseInfomationListFragment extends BaseFragement {
    public static final String TAG = OnlyCourseInfomationListFragment.class.getSimpleName();
    /**
     * Host activity captured in initView; it is the context for the adapter, the layout manager
     * and the column intent, and is passed to playInfomationAudioRecord for collection and search
     * hosts.
     */
    public BaseActivity activity;
    /**
     * Created once in initView; because baseBeanList is replaced by new list objects on each fresh
     * load, the adapter only sees new rows through updateList.
     */
    public NormalCourseMsgRecycleAdapter normalCourseMsgRecycleAdapter;//列表适配器
    /**
     * The view two levels above this layout is the one given focus in onResumeFragment.
     */
    @BindView(R.id.linearLayout1)
    public LinearLayout llOnlyCourseInfoFragment;
    /**
     * In the shown code this view serves as a non-null guard in onResumeFragment and
     * refreshWithAnim, and as the view that posts the delayed refresh.
     */
    @BindView(R.id.rvCourseMsg)
    public RecyclerView recyclerView;
    /**
     * Rows behind the adapter: BaseBean subclasses from whichever request filled it, plus null
     * entries that stand for the placeholder or tail row. Fresh loads assign a new list instead of
     * clearing the old one, so every method reads whatever list the field holds at that moment.
     */
    public List<BaseBean> baseBeanList;
    /**
     * Looked up by id in initView rather than bound; it carries the refresh and load-more
     * callbacks registered in initListener.
     */
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    /**
     * Set from the "isJustLoad" argument in onResumeFragment; it is false when the fragment has no
     * arguments.
     */
    public boolean isJustLoad = true;//判断是否刚刚加载到当前界面
    /**
     * In initSearchData, 0 searches columns and 1 searches course information; any other value
     * sends no request.
     */
    public int pageType; //页面类型
    /**
     * Sent as the search text by both search requests in initSearchData.
     */
    public String keyword;//搜索关键字
    /**
     * initView overwrites this default with the "showPage" argument, so the default only holds
     * until the view is built.
     */
    public String showPage = "collection";//显示页面类型,默认是收藏页面，可选值 "collection" 收藏列表，“me_look”浏览历史列表，""其他搜索等根据其他参数
    /**
     * Passed as the first argument of both the collection request and the history request.
     */
    public String collectionType;//收藏类型

    /**
     * The audio list last built by changeCourseInfomationListRespBean, holding at most one entry;
     * it is null until that method first runs and a new list each time it does. onEventMainThread
     * uses its emptiness to decide whether to build it before updating play flags.
     */
    public CopyOnWriteArrayList<BaseBean> infomationBeans;


    /**
     * Order matters here: the arguments are read first because the adapter, the pull settings and
     * the first request all depend on them, and getArguments must not return null since its values
     * are read directly. The adapter starts on a list holding one null so the placeholder row
     * shows before any response. Only then are data loaded and the listeners attached.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView(View rootView) {
        ButterKnife.bind(rootView);
        this.activity = (BaseActivity) getActivity();
        baseBeanList = new CopyOnWriteArrayList<>();
        // The null is the placeholder row shown while the list has no real entries.
        baseBeanList.add(null);
        Bundle bundle = getArguments();
        pageType = bundle.getInt("pageType");
        keyword = bundle.getString("keyword");
        showPage = bundle.getString("showPage");
        collectionType = bundle.getString("collectionType");
        normalCourseMsgRecycleAdapter = new NormalCourseMsgRecycleAdapter(activity, baseBeanList);
        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.pullLoadMoreRecyclerView);
        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        mPullLoadMoreRecyclerView.setLinearLayout(new AutoSetHeightLayoutManager(activity, OrientationHelper.VERTICAL, false));
        mPullLoadMoreRecyclerView.setAdapter(normalCourseMsgRecycleAdapter);
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.deviceHeight(activity) - DeviceUtils.dp2px(activity, 40));
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        // Pull-to-refresh is on only for a non-blank showPage (collection or history) and
        // load-more only for a blank one, so the two settings are always opposite.
        mPullLoadMoreRecyclerView.setPullRefreshEnable(!StringUtils.isBlank(showPage));
        mPullLoadMoreRecyclerView.setIsLoadMore(StringUtils.isBlank(showPage));
        mPullLoadMoreRecyclerView.getRecyclerView();
        // Passing false replaces the adapter's rows with the placeholder-only list rather than
        // adding to them.
        normalCourseMsgRecycleAdapter.updateList(baseBeanList, false);
        // The first load is always a fresh one, with isAddData false, so the list is reset before
        // the request goes out.
        initData(keyword, pageType, showPage, false);
        initListener();
    }

    /**
     * 获取课程信息列表
     *
     * @param keyword
     * @param isAddData
     */
    private void initSearchData(String keyword, int pageType, boolean isAddData) {
        // Runs one search for keyword: pageType 0 asks for columns without paging, 1 asks for
        // course information at the current page. The list is reset before the request so only the
        // placeholder shows while waiting, and again inside each callback so a response always
        // builds on a fresh list. initData calls this method only with isAddData false.
        if (!isAddData) {
            // A new search starts from the first page, whatever load-more did to the counter.
            page = 1;
            baseBeanList = new CopyOnWriteArrayList<>();
            baseBeanList.add(null);
            normalCourseMsgRecycleAdapter.resetData();
        }
        switch (pageType) {
            case 0://栏目
                // The column search takes only the keyword and is not paged.
                RequestUtils.getSearchColumn(keyword, new OkHttpRequestListener() {
                    @Override
                    public void onResponse(Call call, BaseRespBean entity, String response) {
                        if (entity instanceof SearchColumnContentBean) {
                            SearchColumnContentBean tempBean = (SearchColumnContentBean) entity;
                            // A null data field is treated as an empty list so the loops below
                            // need no separate null checks.
                            List<SearchColumnContentBean.DataBean> dataBeans = tempBean.getData() != null
                                    ? tempBean.getData() : new ArrayList<SearchColumnContentBean.DataBean>();
                            if (!isAddData) {
                                baseBeanList = new CopyOnWriteArrayList<>();
                                baseBeanList.add(null);
                                normalCourseMsgRecycleAdapter.resetData();
                            }
                            // With results, nulls are stripped and a tail marker appended, and the
                            // block below strips nulls again; for a fresh list the trace is [null]
                            // to [] to [null] to [], so the real rows are added to an empty list.
                            if (dataBeans != null && !dataBeans.isEmpty()) {
                                for (int i = 0; i < baseBeanList.size(); i++) {
                                    if (baseBeanList.get(i) == null) {
                                        baseBeanList.remove(baseBeanList.get(i));
                                    }
                                }
                                baseBeanList.add(null);//添加一个尾部图形标记
                            }

                            if (dataBeans.size() > 0) {
                                if (!baseBeanList.isEmpty()) {
                                    for (int i = 0; i < baseBeanList.size(); i++) {
                                        if (baseBeanList.get(i) == null) {
                                            baseBeanList.remove(baseBeanList.get(i));
                                        }
                                    }
                                }
                            }
                            // Only columns that carry at least one course become rows; a column
                            // whose course list is null or empty is skipped, so 5 results with 2
                            // empty columns give 3 rows.
                            for (SearchColumnContentBean.DataBean dataBean : dataBeans) {
                                if (dataBean.getCourse() == null || dataBean.getCourse().isEmpty())
                                    continue;
                                baseBeanList.add(dataBean);
                            }

                            // On this path the list can only be empty after nulls were stripped,
                            // meaning results arrived but every column was skipped; the null
                            // restores the placeholder row and the search activity is told 1,
                            // otherwise 0.
                            if (baseBeanList.isEmpty()) {
                                baseBeanList.add(null);//添加一个尾部图形标记
                                if (getActivity() instanceof SearchContentActivity) {
                                    ((SearchContentActivity) getActivity()).setSearchEmpty(1);
                                }
                            } else {
                                if (getActivity() instanceof SearchContentActivity) {
                                    ((SearchContentActivity) getActivity()).setSearchEmpty(0);
                                }
                            }
                            // isAddData is false on every call that reaches here, so the adapter's
                            // rows are replaced.
                            normalCourseMsgRecycleAdapter.updateList(baseBeanList, isAddData);
                        }
                    }

                    // A failed request changes nothing, so the placeholder-only list from the
                    // reset stays.
                    @Override
                    public void onFail(Call call, Exception e) {
                    }
                });
                break;
            case 1:
                // The course-information search sends the keyword and the current page as text,
                // with the other filters as empty strings.
                RequestUtils.getCourseMsgList("", "", keyword, page + "",
                        "", new OkHttpRequestListener() {
                            @Override
                            public void onResponse(Call call, BaseRespBean entity,
                                                   String response) {
                                if (entity instanceof CourseInfomationListRespBean) {
                                    CourseInfomationListRespBean courseInfomationListRespBean = (CourseInfomationListRespBean) entity;
                                    List<CourseInfomationListRespBean.DataBean> dataBeans = courseInfomationListRespBean
                                            .getData();
                                    // The fresh-load reset is repeated here so the response is
                                    // built on a list holding only the placeholder.
                                    if (!isAddData) {
                                        baseBeanList = new CopyOnWriteArrayList<>();
                                        baseBeanList.add(null);
                                        normalCourseMsgRecycleAdapter.resetData();
                                    }
                                    if (dataBeans != null && !dataBeans.isEmpty()) {
                                        // Dropping the lone placeholder first means a page of 10
                                        // items gives exactly 10 rows, not 11.
                                        if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                                            baseBeanList.clear();
                                        }
                                        for (CourseInfomationListRespBean.DataBean bean : dataBeans) {
                                            baseBeanList.add(bean);
                                        }
                                        // Results report 0 to the search activity and an empty
                                        // page reports 1, so that activity can show its own empty
                                        // state for course information.
                                        if (getActivity() instanceof SearchContentActivity) {
                                            ((SearchContentActivity) getActivity())
                                                    .setInfoEmpty(0);
                                        }
                                    } else {
                                        if (getActivity() instanceof SearchContentActivity) {
                                            ((SearchContentActivity) getActivity())
                                                    .setInfoEmpty(1);
                                        }
                                        // With no data, only a list of exactly one entry is
                                        // touched: a lone null is rebuilt as [null], while a
                                        // single real row X becomes [X, null].
                                        if (baseBeanList.size() == 1) {
                                            for (int i = 0; i < baseBeanList.size(); i++) {
                                                BaseBean tempbean = baseBeanList.get(i);
                                                if (tempbean == null) {
                                                    baseBeanList.remove(tempbean);
                                                }
                                            }
                                            baseBeanList.add(null);
                                        }
                                    }
                                }
                                // This runs for any response, even one that is not course
                                // information, pushing the current list with the same isAddData
                                // flag.
                                normalCourseMsgRecycleAdapter.updateList(baseBeanList, isAddData);
                            }

                            @Override
                            public void onFail(Call call, Exception e) {
                            }
                        });
                break;
            default:
                break;
        }
    }


    /**
     * 获取课程信息列表
     *
     * @param keyword
     * @param pageType
     * @param isAddData
     */
    public void initData(String keyword, int pageType, String showPage, boolean isAddData) {
        // Chooses the request from showPage: "collection" loads the user's collection and
        // "me_look" the viewing history, both paged by page and filtered by collectionType. Any
        // other value runs a fresh search through initSearchData, but only when isAddData is
        // false, so a load-more there sends no request. Only fresh loads reset the list up front;
        // with isAddData true, the collection and history responses add to the existing rows.
        if (!isAddData) {
            baseBeanList = new CopyOnWriteArrayList<>();
            baseBeanList.add(null);
            normalCourseMsgRecycleAdapter.resetData();
        }
        if ("collection".equals(showPage)) {
            // The page number and collectionType go out as text, with an empty string for the
            // third argument.
            RequestUtils.getMyCollect(collectionType, page + "",
                    "", new OkHttpRequestListener() {
                        @Override
                        public void onResponse(Call call, BaseRespBean entity,
                                               String response) {
                            if (entity instanceof MyCollectListRespBean) {
                                List<MyCollectListRespBean.DataBean> dataBeans = ((MyCollectListRespBean) entity)
                                        .getData();

                                if (dataBeans != null && !dataBeans.isEmpty()) {
                                    // The lone placeholder is dropped before real rows are added,
                                    // so the first page does not show an extra empty row.
                                    if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                                        baseBeanList.clear();
                                    }
                                    // For a fresh load this leaves the list holding only the page
                                    // just received.
                                    if (!isAddData)
                                        baseBeanList.clear();
                                    // Rows are added in response order, so page 2 lands after the
                                    // rows of page 1 when isAddData is true.
                                    for (MyCollectListRespBean.DataBean bean : dataBeans) {
                                        baseBeanList.add(bean);
                                    }
                                } else {
                                    // Only a list holding just the placeholder is touched here,
                                    // and it stays [null]. A single real entry is left as it is.
                                    if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                                        for (int i = 0; i < baseBeanList.size(); i++) {
                                            BaseBean tempbean = baseBeanList.get(i);
                                            if (tempbean == null) {
                                                baseBeanList.remove(tempbean);
                                            }
                                        }
                                        baseBeanList.add(null);
                                    }
                                }
                            }
                            // Runs for every response, even one of another type, pushing the list
                            // with the flag the request was made with.
                            normalCourseMsgRecycleAdapter.updateList(baseBeanList, isAddData);
                        }

                        @Override
                        public void onFail(Call call, Exception e) {
                        }
                    });
        } else if ("me_look".equals(showPage)) {
            // Same flow as the collection branch, but for viewing history, and the page is added
            // with a single addAll.
            RequestUtils.getMyHistory(collectionType, page + "",
                    "", new OkHttpRequestListener() {
                        @Override
                        public void onResponse(Call call, BaseRespBean entity,
                                               String response) {
                            if (entity instanceof MyLookHistoryListRespBean) {
                                List<MyLookHistoryListRespBean.DataBean> dataBeans = ((MyLookHistoryListRespBean) entity)
                                        .getData();
                                if (dataBeans != null && !dataBeans.isEmpty()) {
                                    // As in the collection branch, the lone placeholder goes
                                    // before real rows are added.
                                    if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                                        baseBeanList.clear();
                                    }
                                    if (!isAddData)
                                        baseBeanList.clear();
                                    baseBeanList.addAll(dataBeans);

                                } else {
                                    // Only a placeholder-only list is touched, and it stays
                                    // [null]; a single real row is left as it is.
                                    if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                                        for (int i = 0; i < baseBeanList.size(); i++) {
                                            BaseBean tempbean = baseBeanList.get(i);
                                            if (tempbean == null) {
                                                baseBeanList.remove(tempbean);
                                            }
                                        }
                                        baseBeanList.add(null);
                                    }

                                }

                            }
                            // As above, the adapter gets the list whatever type of response
                            // arrived.
                            normalCourseMsgRecycleAdapter.updateList(baseBeanList, isAddData);
                        }

                        @Override
                        public void onFail(Call call, Exception e) {

                        }
                    });
        } else {
            // Search pages reload only on a fresh load; with isAddData true this branch sends
            // nothing.
            if (!isAddData) {
                initSearchData(keyword, pageType, isAddData);
            }
            // The pull gesture is marked finished as soon as the search has been started; the
            // search callbacks do not finish it themselves.
            mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();

        }

    }

    private void initListener() {
        // Both listeners are attached only when their targets exist, and both are created in
        // initView before this runs.
        if (normalCourseMsgRecycleAdapter != null) {
            normalCourseMsgRecycleAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position, BaseBean item) {
                    // The clicked view's id, not the row type, decides the action; the row type
                    // then decides which play path applies.
                    switch (view.getId()) {
                        // Either of these two ids opens the column page for the row through
                        // columnClick.
                        case 2131297430:
                        case 2131298035:
                            columnClick(item);
                            break;
                        // Play taps are handled only for three hosts (search, main and collection
                        // list), each accepting its own row types; any other host ignores the tap.
                        case R.id.iv_course_summary_play_status:
                            //只有来自搜索的列表有资格走下面
                            if (getActivity() instanceof SearchContentActivity) {

                                SearchContentActivity activity = (SearchContentActivity) getActivity();
                                // A tap that arrives while the host is finishing is dropped before
                                // the service is touched.
                                if (activity == null || activity.isDestroyed()) {
                                    return;
                                }
                                MusicService musicService = activity.musicService;
                                // With no bound MusicService the tap does nothing.
                                if (musicService != null) {
                                    // In the search host only course-information rows can be
                                    // played.
                                    if (item instanceof CourseInfomationListRespBean.DataBean) {
                                        CourseInfomationListRespBean.DataBean dataBean = (CourseInfomationListRespBean.DataBean) item;
                                        // A row other than the one the service is on starts a new
                                        // one-entry list with autoplay; for example, with the
                                        // service on id "7", tapping row "9" starts "9".
                                        if (!StringUtils.isEquals(musicService.getMsgID(), dataBean.getId())) {
                                            changeCourseInfomationListRespBean(position + "", true);
                                        } else {
                                            // For the row already loaded, the returned code picks
                                            // the action: 1 resumes, 2 pauses and 0 starts it
                                            // again through a fresh list; any other code leaves
                                            // playback alone.
                                            int isPlay = activity.musicService.isPlaying(dataBean.getMedia_url());
                                            switch (isPlay) {
                                                case 1:
                                                    //播放，连续播放
                                                    activity.musicService.resume();
                                                    break;
                                                case 2:
                                                    //暂停
                                                    activity.musicService.pause();
                                                    break;
                                                case 0:
                                                    //播放，重头播放
                                                    changeCourseInfomationListRespBean(position + "", true);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            } else if (getActivity() instanceof MainActivity) {
                                MainActivity activity = (MainActivity) getActivity();
                                if (activity == null || activity.isDestroyed()) {
                                    return;
                                }
                                MusicService musicService = activity.musicService;
                                if (musicService != null) {
                                    // Collection or search rows shown under the main host do
                                    // nothing when their play button is tapped.
                                    if (item instanceof MyLookHistoryListRespBean.DataBean) {
                                        MyLookHistoryListRespBean.DataBean dataBean = (MyLookHistoryListRespBean.DataBean) item;
                                        if (!StringUtils.isEquals(musicService.getMsgID(), dataBean.getId())) {
                                            changeCourseInfomationListRespBean(position + "", true);
                                        } else {
                                            // Same code mapping as in the search host: 1 resumes,
                                            // 2 pauses, 0 restarts.
                                            int isPlay = activity.musicService.isPlaying(dataBean.getMedia_url());
                                            switch (isPlay) {
                                                case 1:
                                                    //播放，连续播放
                                                    activity.musicService.resume();
                                                    break;
                                                case 2:
                                                    //暂停
                                                    activity.musicService.pause();
                                                    break;
                                                case 0:
                                                    //播放，重头播放
                                                    changeCourseInfomationListRespBean(position + "", true);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            } else if (getActivity() instanceof MyCollectListActivity) {
                                MyCollectListActivity activity = (MyCollectListActivity) getActivity();
                                if (activity == null || activity.isDestroyed()) {
                                    return;
                                }
                                MusicService musicService = activity.musicService;
                                if (musicService != null) {
                                    if (item instanceof MyLookHistoryListRespBean.DataBean) {
                                        MyLookHistoryListRespBean.DataBean dataBean = (MyLookHistoryListRespBean.DataBean) item;
                                        if (!StringUtils.isEquals(musicService.getMsgID(), dataBean.getId())) {
                                            changeCourseInfomationListRespBean(position + "", true);
                                            // For history rows the task report goes out when
                                            // playback starts, resumes or restarts, but not on
                                            // pause; collected rows send no report.
                                            doIntergalTask("information");
                                        } else {
                                            int isPlay = activity.musicService.isPlaying(dataBean.getMedia_url());
                                            switch (isPlay) {
                                                case 1:
                                                    //播放，连续播放
                                                    activity.musicService.resume();
                                                    doIntergalTask("information");
                                                    break;
                                                case 2:
                                                    //暂停
                                                    activity.musicService.pause();
                                                    break;
                                                case 0:
                                                    //播放，重头播放
                                                    changeCourseInfomationListRespBean(position + "", true);
                                                    doIntergalTask("information");
                                                    break;
                                            }
                                        }
                                    } else if (item instanceof MyCollectListRespBean.DataBean) {
                                        MyCollectListRespBean.DataBean dataBean = (MyCollectListRespBean.DataBean) item;
                                        // A defensive check before the id comparison; the row
                                        // returns early instead of touching the service.
                                        if (dataBean == null) {
                                            return;
                                        }
                                        if (!StringUtils.isEquals(musicService.getMsgID(), dataBean.getId())) {
                                            changeCourseInfomationListRespBean(position + "", true);
                                        } else {
                                            // Same code mapping as the other hosts, without the
                                            // task report.
                                            int isPlay = activity.musicService.isPlaying(dataBean.getMedia_url());
                                            switch (isPlay) {
                                                case 1:
                                                    //播放，连续播放
                                                    activity.musicService.resume();
                                                    break;
                                                case 2:
                                                    //暂停
                                                    activity.musicService.pause();
                                                    break;
                                                case 0:
                                                    //播放，重头播放
                                                    changeCourseInfomationListRespBean(position + "", true);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onItemLongClick(View view, int position, BaseBean item) {
                }

            });
        }
        // Refresh sets page back to 1 and reloads; load-more raises page and asks for rows to be
        // added.
        if (mPullLoadMoreRecyclerView != null) {
            mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    initData(keyword, pageType, showPage, false);
                    // The indicator is stopped right after initData returns, not from the response
                    // callbacks.
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }

                @Override
                public void onLoadMore() {
                    // For example, page 1 becomes 2, and the collection or history request then
                    // sends "2".
                    page++;
                    initData(keyword, pageType, showPage, true);
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();

                }
            });
        }
    }

    /**
     * 栏目和栏目标题的点击
     *
     * @param item
     */
    private void columnClick(BaseBean item) {
        // Opens the column page with "showType" "courseColumn" and a visible title; everything is
        // nested under the "bundle" extra.
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("showType", "courseColumn");
        mBundle.putBoolean("showViewTitle", true);
        // Only search-column rows add "column_id" and "viewTitleName"; any other row opens the
        // page without them.
        if (item instanceof SearchColumnContentBean.DataBean) {
            SearchColumnContentBean.DataBean courseData =
                    (SearchColumnContentBean.DataBean) item;
            mBundle.putString("column_id", courseData.getId());
            mBundle.putString("viewTitleName", courseData.getName());
        }
        mIntent.setClass(activity, IndexCourseActivity.class);
        mIntent.putExtra("bundle", mBundle);
        startActivity(mIntent);
    }

    /**
     * 处理收藏和历史的信息流数据，刷新列表的时候，需要重新获取一遍音频进行缓存
     *
     * @param autoPlay 是否自动播放
     */
    private void changeCourseInfomationListRespBean(String position, boolean autoPlay) {
        // Builds an audio list of at most one entry by scanning baseBeanList for the host's
        // playable row types and taking the first row whose id equals the given string. When the
        // string is blank it takes the row whose id matches the course id in the service's media
        // record instead. The match is handed to saveInfomationAudioList as the start item; with
        // no match the list stays empty and nothing plays. A fresh list is assigned before the
        // host checks, so an unknown or finishing host leaves it empty.
        infomationBeans = new CopyOnWriteArrayList<>();
        if (getActivity() instanceof MyCollectListActivity) {
            MyCollectListActivity activity = (MyCollectListActivity) getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            for (int i = 0; i < baseBeanList.size(); i++) {
                BaseBean item = baseBeanList.get(i);
                if (item instanceof MyLookHistoryListRespBean.DataBean) {
                    MyLookHistoryListRespBean.DataBean historyData = (MyLookHistoryListRespBean.DataBean) item;
                    //position为空时，取当前播放记录对应的条目
                    if (StringUtils.isBlank(position) && StringUtils.isEquals(historyData.getId(), activity.musicService.getMediaRecord().getCourseID())) {
                        // The entry carries the row's name, id and media URL, which is all the
                        // audio list needs.
                        infomationBeans.add(new IndexTitleBanner.InfomationBean(
                                historyData.getName(), historyData.getId(), historyData.getMedia_url()));
                        break;
                    }
                    if (StringUtils.isEquals(historyData.getId(), position)) {
                        infomationBeans.add(new IndexTitleBanner.InfomationBean(
                                historyData.getName(), historyData.getId(), historyData.getMedia_url()));
                        break;
                    }
                } else if (item instanceof MyCollectListRespBean.DataBean) {
                    MyCollectListRespBean.DataBean collectData = (MyCollectListRespBean.DataBean) item;
                    if (StringUtils.isBlank(position) && StringUtils.isEquals(collectData.getId(), activity.musicService.getMediaRecord().getCourseID())) {
                        infomationBeans.add(new IndexTitleBanner.InfomationBean(
                                collectData.getName(), collectData.getId(), collectData.getMedia_url()));
                        break;
                    }

                    if (StringUtils.isEquals(collectData.getId(), position)) {
                        infomationBeans.add(new IndexTitleBanner.InfomationBean(
                                collectData.getName(), collectData.getId(), collectData.getMedia_url()));
                        break;
                    }

                }
            }
            // The first entry, the only one the loop can add, gives the id playback starts from.
            if (infomationBeans != null && !infomationBeans.isEmpty()) {//点击首个默认执行播放，创建历史播放缓存列表
                BaseBean item = infomationBeans.get(0);
                if (item instanceof IndexTitleBanner.InfomationBean) {
                    saveInfomationAudioList(((IndexTitleBanner.InfomationBean) item).getJumpID(), infomationBeans, autoPlay);
                }
            }
        } else if (getActivity() instanceof SearchContentActivity) {
            SearchContentActivity activity = (SearchContentActivity) getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            for (int i = 0; i < baseBeanList.size(); i++) {
                BaseBean item = baseBeanList.get(i);
                // In the search host only course-information rows are candidates; column rows are
                // never added to the audio list.
                if (item instanceof CourseInfomationListRespBean.DataBean) {
                    CourseInfomationListRespBean.DataBean infoData = (CourseInfomationListRespBean.DataBean) item;
                    if (StringUtils.isBlank(position) && StringUtils.isEquals(infoData.getId(), activity.musicService.getMediaRecord().getCourseID())) {
                        infomationBeans.add(new IndexTitleBanner.InfomationBean(
                                infoData.getName(), infoData.getId(), infoData.getMedia_url()));
                        break;
                    }

                    if (StringUtils.isEquals(infoData.getId(), position)) {
                        infomationBeans.add(new IndexTitleBanner.InfomationBean(
                                infoData.getName(), infoData.getId(), infoData.getMedia_url()));
                        break;
                    }
                }
            }
            if (infomationBeans != null && !infomationBeans.isEmpty()) {//点击首个默认执行播放，创建历史播放缓存列表
                BaseBean item = infomationBeans.get(0);
                if (item instanceof IndexTitleBanner.InfomationBean) {
                    saveInfomationAudioList(((IndexTitleBanner.InfomationBean) item).getJumpID(), infomationBeans, autoPlay);
                }
            }
        } else if (getActivity() instanceof MainActivity) {
            LogUtils.D("hththt", position);
            MainActivity activity = (MainActivity) getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            for (int i = 0; i < baseBeanList.size(); i++) {
                BaseBean item = baseBeanList.get(i);
                // In the main host only viewing-history rows are candidates, matching the click
                // handler.
                if (item instanceof MyLookHistoryListRespBean.DataBean) {
                    MyLookHistoryListRespBean.DataBean historyData = (MyLookHistoryListRespBean.DataBean) item;
                    if (StringUtils.isBlank(position) && StringUtils.isEquals(historyData.getId(), activity.musicService.getMediaRecord().getCourseID())) {
                        infomationBeans.add(new IndexTitleBanner.InfomationBean(
                                historyData.getName(), historyData.getId(), historyData.getMedia_url()));
                        break;
                    }
                    if (StringUtils.isEquals(historyData.getId(), position)) {
                        infomationBeans.add(new IndexTitleBanner.InfomationBean(
                                historyData.getName(), historyData.getId(), historyData.getMedia_url()));
                        break;
                    }
                }
            }
            if (infomationBeans != null && !infomationBeans.isEmpty()) {//点击首个默认执行播放，创建历史播放缓存列表
                BaseBean item = infomationBeans.get(0);
                if (item instanceof IndexTitleBanner.InfomationBean) {
                    saveInfomationAudioList(((IndexTitleBanner.InfomationBean) item).getJumpID(), infomationBeans, autoPlay);
                }
            }
        }
    }


    /**
     * 保存和历史播放列表数据(带音频)
     *
     * @param indexCourseGiveBaseBean
     */
    private void saveInfomationAudioList(String position, List<BaseBean> indexCourseGiveBaseBean, boolean autoPlay) {
        // Keeps only the InfomationBean entries of the given list and hands them, with the start
        // id and autoPlay, to the host's MusicService. The three host types take the same path;
        // under any other host, or a host that is finishing, nothing is played.
        if (getActivity() instanceof MyCollectListActivity) {
            MyCollectListActivity activity = (MyCollectListActivity) getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            List<IndexTitleBanner.InfomationBean> tempInfomationBeans = new CopyOnWriteArrayList<>();
            for (int i = 0; i < indexCourseGiveBaseBean.size(); i++) {
                BaseBean bean = indexCourseGiveBaseBean.get(i);
                if (bean instanceof IndexTitleBanner.InfomationBean) {
                    IndexTitleBanner.InfomationBean tempInfomationBean = (IndexTitleBanner.InfomationBean) bean;
                    tempInfomationBeans.add(tempInfomationBean);
                }
            }
            activity.musicService.playInfomationAudioRecord(this.activity, position, autoPlay, tempInfomationBeans);
        } else if (getActivity() instanceof SearchContentActivity) {
            SearchContentActivity activity = (SearchContentActivity) getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            List<IndexTitleBanner.InfomationBean> tempInfomationBeans = new CopyOnWriteArrayList<>();
            for (int i = 0; i < indexCourseGiveBaseBean.size(); i++) {
                BaseBean bean = indexCourseGiveBaseBean.get(i);
                if (bean instanceof IndexTitleBanner.InfomationBean) {
                    IndexTitleBanner.InfomationBean tempInfomationBean = (IndexTitleBanner.InfomationBean) bean;
                    tempInfomationBeans.add(tempInfomationBean);
                }
            }
            activity.musicService.playInfomationAudioRecord(this.activity, position, autoPlay, tempInfomationBeans);
        } else if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            List<IndexTitleBanner.InfomationBean> tempInfomationBeans = new CopyOnWriteArrayList<>();
            for (int i = 0; i < indexCourseGiveBaseBean.size(); i++) {
                BaseBean bean = indexCourseGiveBaseBean.get(i);
                if (bean instanceof IndexTitleBanner.InfomationBean) {
                    IndexTitleBanner.InfomationBean tempInfomationBean = (IndexTitleBanner.InfomationBean) bean;
                    tempInfomationBeans.add(tempInfomationBean);
                }
            }
            activity.musicService.playInfomationAudioRecord(activity, position, autoPlay, tempInfomationBeans);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Sends a task report keyed by relyon; an empty or null relyon sends nothing. The response
     * changes no state here and a failure is ignored.
     */
    private void doIntergalTask(String relyon) {
        if (TextUtils.isEmpty(relyon))
            return;
        RequestUtils.intergalTaskData(relyon, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean entity, String response) {
                if (entity != null) {
                    entity.isRequestSuccess();
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
            }

        });
    }

    /**
     * 该fragment需要显示时调用
     *
     * @param activity
     */
    @Override
    public void onResumeFragment(BaseActivity activity) {
        // Runs each time the fragment is shown again: when the "isJustLoad" argument is true the
        // arguments are read again and the adapter is reset, but no request is sent from here.
        Log.i("足迹", "onResumeFragment: ");
        Bundle bundle = getArguments();
        // Without arguments the flag is false and the rest of the method is skipped, so the bundle
        // is never read when null.
        isJustLoad = bundle == null ? false : bundle.getBoolean("isJustLoad");
        if (isJustLoad) {
            pageType = bundle.getInt("pageType");
            keyword = bundle.getString("keyword");
            showPage = bundle.getString("showPage");
            collectionType = bundle.getString("collectionType");
            if (normalCourseMsgRecycleAdapter != null)
                normalCourseMsgRecycleAdapter.resetData();
            if (recyclerView != null) {
                // The view two levels above the fragment's LinearLayout is made focusable in touch
                // mode and then asked to take focus.
                View vg = (View) llOnlyCourseInfoFragment.getParent().getParent();
                vg.setFocusableInTouchMode(true);
                vg.requestFocus();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.only_course_infomation_list_fragment;
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        if (event != null && event instanceof ListDateChangeEvent) {
            ListDateChangeEvent changeEvent = (ListDateChangeEvent) event;
            if (recyclerView != null && baseBeanList != null) {
                // The event position must fall inside the list and point at a real row;
                // placeholder nulls are skipped.
                if (changeEvent.getPosition() >= 0 && changeEvent.getPosition() < baseBeanList.size()) {
                    if (baseBeanList.get(changeEvent.getPosition()) == null) {
                        return;
                    }
                    if (baseBeanList.get(changeEvent.getPosition()) instanceof MyCollectListRespBean.DataBean) {
                        MyCollectListRespBean.DataBean mData = (MyCollectListRespBean.DataBean) baseBeanList.get(changeEvent.getPosition());
                        // Collection and history rows need the same id and either the event's
                        // course type or the type "video"; for example, row 3 with id "42" and
                        // type "video" is updated by any event for id "42" at position 3.
                        if (TextUtils.equals(mData.getId(), changeEvent.getId()) && (TextUtils.equals(mData.getType(), changeEvent.getCourseType()) || TextUtils.equals(mData.getType(), "video"))) {
                            mData.setRead(changeEvent.getLookNums());
                            if (normalCourseMsgRecycleAdapter != null) {
                                // Only the changed row is redrawn, not the whole list.
                                normalCourseMsgRecycleAdapter.notifyItemChanged(changeEvent.getPosition());
                            }
                        }
                    } else if (baseBeanList.get(changeEvent.getPosition()) instanceof MyLookHistoryListRespBean.DataBean) {
                        MyLookHistoryListRespBean.DataBean mData = (MyLookHistoryListRespBean.DataBean) baseBeanList.get(changeEvent.getPosition());
                        if (TextUtils.equals(mData.getId(), changeEvent.getId()) && (TextUtils.equals(mData.getType(), changeEvent.getCourseType()) || TextUtils.equals(mData.getType(), "video"))) {
                            mData.setRead(changeEvent.getLookNums());
                            if (normalCourseMsgRecycleAdapter != null) {
                                normalCourseMsgRecycleAdapter.notifyItemChanged(changeEvent.getPosition());
                            }
                        }
                    } else if (baseBeanList.get(changeEvent.getPosition()) instanceof CourseListRespBean.DataBean) {
                        CourseListRespBean.DataBean mData = (CourseListRespBean.DataBean) baseBeanList.get(changeEvent.getPosition());
                        // Course-list and course-information rows are matched by id alone, with no
                        // type check.
                        if (TextUtils.equals(mData.getId(), changeEvent.getId())) {
                            mData.setRead(changeEvent.getLookNums());
                            if (normalCourseMsgRecycleAdapter != null) {
                                normalCourseMsgRecycleAdapter.notifyItemChanged(changeEvent.getPosition());
                            }
                        }
                    } else if (baseBeanList.get(changeEvent.getPosition()) instanceof CourseInfomationListRespBean.DataBean) {
                        CourseInfomationListRespBean.DataBean mData = (CourseInfomationListRespBean.DataBean) baseBeanList.get(changeEvent.getPosition());
                        if (TextUtils.equals(mData.getId(), changeEvent.getId())) {
                            mData.setRead(changeEvent.getLookNums());
                            if (normalCourseMsgRecycleAdapter != null) {
                                normalCourseMsgRecycleAdapter.notifyItemChanged(changeEvent.getPosition());
                            }
                        }
                    }
                }
            }
        } else if (event instanceof InfomationAudioInfoChangeEvent) {
            InfomationAudioInfoChangeEvent changeEvent = (InfomationAudioInfoChangeEvent) event;
            if (changeEvent.getInfomationBean() == null) {
                return;
            }
            if (normalCourseMsgRecycleAdapter == null) {
                return;
            }
            IndexTitleBanner.InfomationBean infomationBean = changeEvent.getInfomationBean();
            // With no audio list yet, the list is only built from the service's current record,
            // with autoplay off, and no flags change for this event; they are updated on the next
            // one.
            if (infomationBeans == null || infomationBeans.isEmpty()) {
                changeCourseInfomationListRespBean(null, false);
            } else if (infomationBeans != null && !infomationBeans.isEmpty()) {
                // Every row of the three playable types is visited: the row whose id equals the
                // event bean's jump id takes its flag from the event type, and every other row is
                // cleared, so at most one matching id shows as playing.
                for (int i = 0; i < baseBeanList.size(); i++) {
                    BaseBean item = baseBeanList.get(i);
                    if (item instanceof MyLookHistoryListRespBean.DataBean) {
                        MyLookHistoryListRespBean.DataBean data = (MyLookHistoryListRespBean.DataBean) item;
                        if (StringUtils.isEquals(infomationBean.getJumpID(), data.getId())) {
                            switch (changeEvent.getType()) {
                                // Pause clears the flag and play sets it; any other event type
                                // leaves that row's flag as it was.
                                case InfomationAudioInfoChangeEvent.AUDIO_PAUSE:
                                    data.setPlay(false);
                                    break;
                                case InfomationAudioInfoChangeEvent.AUDIO_PLAY:
                                    data.setPlay(true);
                                    break;
                            }
                        } else {
                            data.setPlay(false);
                        }
                    } else if (item instanceof MyCollectListRespBean.DataBean) {
                        MyCollectListRespBean.DataBean collectData = (MyCollectListRespBean.DataBean) item;
                        if (collectData == null) {
                            return;
                        }
                        if (StringUtils.isEquals(infomationBean.getJumpID(), collectData.getId())) {
                            switch (changeEvent.getType()) {
                                case InfomationAudioInfoChangeEvent.AUDIO_PAUSE:
                                    collectData.setPlay(false);
                                    break;
                                case InfomationAudioInfoChangeEvent.AUDIO_PLAY:
                                    collectData.setPlay(true);
                                    break;
                            }
                        } else {
                            collectData.setPlay(false);
                        }
                    } else if (item instanceof CourseInfomationListRespBean.DataBean) {
                        CourseInfomationListRespBean.DataBean infoData = (CourseInfomationListRespBean.DataBean) item;
                        if (infoData == null) {
                            return;
                        }
                        if (StringUtils.isEquals(infomationBean.getJumpID(), infoData.getId())) {
                            switch (changeEvent.getType()) {
                                case InfomationAudioInfoChangeEvent.AUDIO_PAUSE:
                                    infoData.setPlay(false);
                                    break;
                                case InfomationAudioInfoChangeEvent.AUDIO_PLAY:
                                    infoData.setPlay(true);
                                    break;
                            }
                        } else {
                            infoData.setPlay(false);
                        }
                    }
                }
                // Every row's flag may have changed, so the whole list is redrawn.
                normalCourseMsgRecycleAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Holds the tab-name TextView found by id in the view it is built from.
     */
    public static class GiveTabTitleViewHolder {
        public TextView tvTabName;

        public GiveTabTitleViewHolder(View view) {
            tvTabName = (TextView) view.findViewById(R.id.tvIndexTabName);
        }
    }


    /**
     * Shows the refresh indicator at once, then asks the pull view to refresh after 1000 ms;
     * nothing happens unless the bound recyclerView exists.
     */
    public void refreshWithAnim() {
        if (recyclerView != null) {
            mPullLoadMoreRecyclerView.setRefreshing(true);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullLoadMoreRecyclerView.refresh();
                }
            }, 1000);
        }
    }
}
