/*
 * Shows a paged, pull-to-refresh list of course, news ("infomation") or column rows inside a host
 * tab screen, with an optional row of child-category tag chips above it. initView reads the
 * arguments bundle, builds the adapter and the tag row, and posts the first load. loadMore then
 * picks a loader, either by which tag JSON was supplied or, through initData, by nativeView. Every
 * loader shares the inherited page counter and either replaces or appends to baseBeanList before
 * handing it to the adapter. Picking a tag stores selectChildTitleID and selectChildPosition and
 * reloads page 1 with that child id. News rows drive the main activity's music service on tap, and
 * incoming change events update play and read state in place.
 */
package com.dratavio.yj.ui.fragment.index;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.telvanex.AppManager;
import com.telvanex.config.BaseApplication;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.WrapContentLinearLayoutManager;
import com.telvanex.widget.recycleview.BaseLoadMoreRecycleView;
import com.telvanex.widget.recycleview.OnLoadMoreListener;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseColumnListRespBean;
import com.dratavio.yj.bean.respbean.CourseInfomationListRespBean;
import com.dratavio.yj.bean.respbean.CourseListRespBean;
import com.dratavio.yj.bean.respbean.IndexCourseRespBean;
import com.dratavio.yj.bean.respbean.InfomationCateGoryListRespBean;
import com.dratavio.yj.event.InfomationAudioInfoChangeEvent;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.course.IndexCourseActivity;
import com.dratavio.yj.ui.adapter.course.IndexPediatricsCourseRecycleViewAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.utils.AppCollectionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

/**
 * 名称：首页儿科课程列表Fragment
 */

public class IndexPediatricsCourseFragment extends BaseFragement implements View.OnClickListener, OnLoadMoreListener {

    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Bound by Butter Knife from fragment_index_course; reaching the end of this list calls
     * onLoadMore through the listener set in initAdapter.
     */
    @BindView(R.id.recyclerView)
    public BaseLoadMoreRecycleView recyclerView;

    @BindView(R.id.swipe_refresh_widget)
    public SmartRefreshLayout swipe_refresh_widget;

    /**
     * Empty-state view. It is shown when a refresh returns no rows and hidden once a page with
     * rows arrives.
     */
    @BindView(R.id.view_empty)
    public View mViewEmpty;

    /**
     * Holds the tag chips built by initTag. Each chip's view tag is its index into
     * childTitleBaseBeans, which selectTag uses to find the chosen entry.
     */
    @BindView(R.id.fl_tag_full)
    public FlowLayout mFlTagFull;


    public IndexPediatricsCourseRecycleViewAdapter indexPediatricsCourseRecycleViewAdapter;
    /**
     * Rows shown by the adapter. A refresh assigns a fresh list instead of clearing the old one,
     * so each loader passes the new reference to the adapter through updateList.
     */
    public List<BaseBean> baseBeanList;
    public BaseActivity activity;
    /**
     * Parent fragment, cast to the base type; onResumeFragment forwards the resume call to it.
     */
    public BaseFragement baseFragement;
    /**
     * Set only when the parent fragment is an IndexCourseFragment. initData,
     * initCourseColumnContentList and selectZero branch on whether this or indexCourseActivity is
     * null.
     */
    public IndexCourseFragment indexCourseFragment;//课程Fragment
    /**
     * Set only when the hosting activity is an IndexCourseActivity; when it is set and
     * indexCourseFragment is null, the activity supplies data and the column id.
     */
    public IndexCourseActivity indexCourseActivity;

    /**
     * viewType课程的界面
     */
    public String nativeView;
    /**
     * 分类标题ID
     */
    public String titleID;
    /**
     * Child category id from the arguments. Only the default course branch of initData uses it, in
     * place of selectChildTitleID.
     */
    public String childID;

    /**
     * 课程
     */
    public String childCourseTitleStr;
    /**
     * Filled from the "childCourseTitle" JSON argument. When it is the first non-empty tag list,
     * it gets the inserted first entry at index 0.
     */
    public List<IndexCourseRespBean.DataBean.CategoryBean.ChildBean> childCourseTitleBeans = new ArrayList<>();

    /**
     * 资讯
     */
    public String childInfomationTitleStr;
    /**
     * Filled from the "childInfomationTitle" JSON argument; used for the tag row only if the
     * course list is empty.
     */
    public List<InfomationCateGoryListRespBean.DataBean.ChildBean> childInfomationTitleBeans = new ArrayList<>();

    /**
     * 专栏
     */
    public String childColumnTitleStr;
    /**
     * Filled from the "childColumnTitle" JSON argument; used for the tag row only if both earlier
     * lists are empty.
     */
    public List<CourseColumnListRespBean.DataBean.CategoryBean.ChildBean> childColumnTitleBeans = new ArrayList<>();

    /**选择的标签ID*/
    public String selectChildTitleID = "";
    /**选择的标签位置*/
    public int selectChildPosition = 0;

    /**
     * Tags actually rendered. It holds the entries of only the first non-empty child list,
     * including the inserted first entry, so chip index i maps to element i here.
     */
    public List<BaseBean> childTitleBaseBeans = new ArrayList<>();

    /**
     * Cached by changeCourseInfomationListRespBean and read by saveInfomationAudioList, so that
     * method must run first.
     */
    public MainActivity mainActivity;
    /**
     * Data of the most recent news page only; each response overwrites it.
     */
    public List<CourseInfomationListRespBean.DataBean> courseInformationListRespBeanDataList;
    /**
     * Holds at most one entry: the news row matched by changeCourseInfomationListRespBean.
     * onEventMainThread treats a non-empty value as "a playing item has been matched".
     */
    public List<BaseBean> infomationBeans;

    @Override
    public boolean onBackPressed() {
        // Returns false, so this fragment never consumes the back press.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_course;
    }

    @Override
    public void initView(View view) {
        // Created before initAdapter so the adapter starts with a non-null list.
        baseBeanList = new CopyOnWriteArrayList<>();
        // The fragment must be created with an arguments bundle; every value below is read from it
        // with an empty-string default.
        Bundle bundle = getArguments();
        nativeView = bundle.getString("nativeView", "");
        titleID = bundle.getString("titleID", "");
        childID = bundle.getString("childID", "");
        childCourseTitleStr = bundle.getString("childCourseTitle", "");
        initAdapter();
        activity = (BaseActivity) getActivity();
        baseFragement = (BaseFragement) getParentFragment();
        if (baseFragement instanceof IndexCourseFragment) {
            indexCourseFragment = (IndexCourseFragment) baseFragement;
        }
        if (getActivity() instanceof IndexCourseActivity) {
            indexCourseActivity = (IndexCourseActivity) getActivity();
        }
        // Posted rather than run directly, so the first page is requested after initView has
        // finished parsing the tag JSON and installing the click listener.
        swipe_refresh_widget.post(new Runnable() {
            @Override
            public void run() {
                loadMore(false);
            }
        });
        // A blank argument leaves the default empty list in place; otherwise Gson fills it from
        // the JSON array.
        if (!StringUtils.isBlank(childCourseTitleStr)) {
            childCourseTitleBeans = new Gson().fromJson(childCourseTitleStr, new TypeToken<List<IndexCourseRespBean.DataBean.CategoryBean.ChildBean>>() {
            }.getType());
        }
        childInfomationTitleStr = bundle.getString("childInfomationTitle", "");
        if (!StringUtils.isBlank(childInfomationTitleStr)) {
            childInfomationTitleBeans = new Gson().fromJson(childInfomationTitleStr, new TypeToken<List<InfomationCateGoryListRespBean.DataBean.ChildBean>>() {
            }.getType());
        }
        childColumnTitleStr = bundle.getString("childColumnTitle", "");
        if (!StringUtils.isBlank(childColumnTitleStr)) {
            childColumnTitleBeans = new Gson().fromJson(childColumnTitleStr, new TypeToken<List<CourseColumnListRespBean.DataBean.CategoryBean.ChildBean>>() {
            }.getType());
        }

        // The tag row is built only when there is a parent titleID, because the inserted first tag
        // uses titleID as its id.
        if (!StringUtils.isBlank(titleID)){
            baseBeanList = new CopyOnWriteArrayList<>();
            // Only the first non-empty list is used, in the order course, news, column; the other
            // two are ignored even if they have entries.
            if (childCourseTitleBeans != null && !childCourseTitleBeans.isEmpty()) {
                // Example: a course JSON with children A and B becomes [first(titleID), A, B].
                // initTag highlights chip 0, and choosing it requests with titleID as the child
                // id.
                childCourseTitleBeans.add(0, new IndexCourseRespBean.DataBean.CategoryBean.ChildBean(titleID, "全部", ""));
                for (IndexCourseRespBean.DataBean.CategoryBean.ChildBean childBean : childCourseTitleBeans) {
                    childTitleBaseBeans.add(childBean);
                }
            } else if (childInfomationTitleBeans != null && !childInfomationTitleBeans.isEmpty()) {
                childInfomationTitleBeans.add(0, new InfomationCateGoryListRespBean.DataBean.ChildBean(titleID, "全部", ""));
                for (int i = 0; i < childInfomationTitleBeans.size(); i++) {
                    childTitleBaseBeans.add(childInfomationTitleBeans.get(i));
                }
            } else if (childColumnTitleBeans != null && !childColumnTitleBeans.isEmpty()) {
                childColumnTitleBeans.add(0, new CourseColumnListRespBean.DataBean.CategoryBean.ChildBean(titleID, "全部", ""));
                for (int i = 0; i < childColumnTitleBeans.size(); i++) {
                    childTitleBaseBeans.add(childColumnTitleBeans.get(i));
                }
            }

            if (baseBeanList.size() > 0) {
                baseBeanList.remove(0);
            }
            // Builds the chips from childTitleBaseBeans; with no entries it clears and hides the
            // row.
            initTag();
        }
        // Must follow initAdapter, because it sets the click listener on the adapter created
        // there.
        initListener();
    }

    private void initAdapter() {
        // News rows use their own item layout; the other views use the adapter's default layout.
        if ("infomation".equals(nativeView)) {
            indexPediatricsCourseRecycleViewAdapter = new IndexPediatricsCourseRecycleViewAdapter(getContext(), baseBeanList, R.layout.item_index_pediatrics_course_infomation);
        } else {
            indexPediatricsCourseRecycleViewAdapter = new IndexPediatricsCourseRecycleViewAdapter(getContext(), baseBeanList);
        }
        // The adapter shows neither a header nor a footer, so adapter positions equal indexes in
        // baseBeanList.
        indexPediatricsCourseRecycleViewAdapter.setShowFooter(false);
        indexPediatricsCourseRecycleViewAdapter.setShowHeader(false);
        // Change animations are switched off right after this, so notifyItemChanged calls for play
        // and read-count updates redraw rows in place.
        recyclerView.setAdapter(indexPediatricsCourseRecycleViewAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Declared final so the scroll listener below can read the first visible position.
        final LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnLoadMoreListener(this);
        // Pull-to-refresh reloads page 1, keeping the current tag selection.
        swipe_refresh_widget.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMore(false);
            }
        });

        //条目点击事件
        indexPediatricsCourseRecycleViewAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position, BaseBean baseBean) {
                switch (v.getId()) {
                }
            }

            @Override
            public void onItemLongClick(View v, int position, BaseBean baseBean) {

            }
        });
        // The scroll listener only logs the first visible position and changes no state.
        recyclerView.setOnScrollerListener(new BaseLoadMoreRecycleView.OnScrollerListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @SuppressLint("ResourceAsColor")

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                LogUtils.D(TAG, "onScrolled viewHolderPosition=" + firstVisibleItemPosition);
            }
        });
    }

    /**
     * 加载课程列表
     *
     * @param selectPosition
     * @param isLoadMore
     */
    private void initCourseContentList(final int selectPosition, final boolean isLoadMore, String selectChildTitleID) {
        // The page changes before the request is sent. A failed load-more rolls it back in onFail,
        // so if page 3 fails the counter returns to 2 and the next scroll asks for 3 again.
        if (isLoadMore) {//加载更多
            page = page + 1;
        } else {//刷新
            page = 1;
        }
        // With neither a parent id nor a child id, the list is cleared and the empty view shown at
        // once; the request below is still sent.
        if (StringUtils.isBlank(titleID) && StringUtils.isBlank(selectChildTitleID)) {
            baseBeanList = new CopyOnWriteArrayList<>();
            if (indexPediatricsCourseRecycleViewAdapter != null) {
                indexPediatricsCourseRecycleViewAdapter.updateList(baseBeanList, isLoadMore, true);
                DialogUtils.dismissDialog();
            }
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
        // The page goes out as a string; the unused parameters are passed as empty strings.
        RequestUtils.getCourseList(titleID, selectChildTitleID, "", page + "", "", new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String json) {
                if (result instanceof CourseListRespBean) {
                    CourseListRespBean respBean = (CourseListRespBean) result;
                    List<CourseListRespBean.DataBean> data = respBean.getData();
                    // A refresh starts a new list; a load-more appends to the current one.
                    if (!isLoadMore) {
                        baseBeanList = new CopyOnWriteArrayList<>();
                    }
                    // A page with no rows shows the empty view only on refresh. On load-more, the
                    // rows already shown stay.
                    if (data.isEmpty()) {
                        for (int i = 0; i < baseBeanList.size(); i++) {
                            if (baseBeanList.get(i) == null) {
                                baseBeanList.remove(baseBeanList.get(i));
                            }
                        }
                        if (!isLoadMore) {
                            mViewEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mViewEmpty.setVisibility(View.GONE);
                    }
                    // Before each row is appended, null entries still in the list are removed, so
                    // new rows follow only real items.
                    for (int i = 0; i < data.size(); i++) {
                        if (!baseBeanList.isEmpty()) {
                            for (int j = 0; j < baseBeanList.size(); j++) {
                                if (baseBeanList.get(j) == null) {
                                    baseBeanList.remove(baseBeanList.get(j));
                                }
                            }
                        }
                        baseBeanList.add(data.get(i));
                    }
                    // The loading dialog is dismissed here only for a CourseListRespBean response;
                    // other response types leave it as is.
                    if (indexPediatricsCourseRecycleViewAdapter != null) {
                        indexPediatricsCourseRecycleViewAdapter.updateList(baseBeanList, isLoadMore, true);
                    }
                    DialogUtils.dismissDialog();
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                // The loading dialog is dismissed on failure as well, and only a load-more rolls
                // the page back.
                DialogUtils.dismissDialog();
                if (isLoadMore) {
                    page = page - 1;
                }
            }
        });
    }

    /**
     * 加载资讯列表
     *
     * @param selectPosition
     * @param isLoadMore
     */
    private void initCourseInfomationContentList(final int selectPosition, final boolean isLoadMore, String selectChildTitleID) {
        // Same page handling as the course loader. This loader has no blank-id guard and always
        // sends the request.
        if (isLoadMore) {//加载更多
            page = page + 1;
        } else {//刷新
            page = 1;
        }
        RequestUtils.getCourseMsgList(titleID, selectChildTitleID, "", page + "", "", new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String json) {
                if (result instanceof CourseInfomationListRespBean) {
                    CourseInfomationListRespBean courseInformationListRespBean = (CourseInfomationListRespBean) result;
                    courseInformationListRespBeanDataList = courseInformationListRespBean.getData();
                    LogUtils.D(TAG, "头条===" + courseInformationListRespBeanDataList);
                    if (!isLoadMore) {
                        baseBeanList = new CopyOnWriteArrayList<>();
                        // The empty view is decided only on refresh; an empty later page leaves
                        // the rows already shown.
                        if (AppCollectionHelper.isEmpty(courseInformationListRespBeanDataList)) {
                            mViewEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mViewEmpty.setVisibility(View.GONE);
                        }
                    }
                    for (
                            int i = 0;
                            i < courseInformationListRespBeanDataList.size(); i++) {
                        CourseInfomationListRespBean.DataBean dataBean = courseInformationListRespBeanDataList.get(i);
                        // The position is the index within this response, not within baseBeanList,
                        // so the first row of page 2 also gets 0.
                        dataBean.setPosition(i);
                        baseBeanList.add(dataBean);
                    }
                    if (indexPediatricsCourseRecycleViewAdapter != null) {
                        indexPediatricsCourseRecycleViewAdapter.updateList(baseBeanList, isLoadMore, true);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                // A failed load-more rolls the page back. A failed refresh shows the empty view
                // only when nothing is on screen.
                if (isLoadMore) {
                    page = page - 1;
                } else if (baseBeanList.isEmpty()) {
                    mViewEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 加载专栏列表
     *
     * @param selectPosition
     * @param isLoadMore
     */
    private void initCourseColumnContentList(final int selectPosition, final boolean isLoadMore, String selectChildTitleID) {
        // The page is updated before the blank-titleID check, so with a blank titleID the counter
        // still changes while no request is sent.
        if (isLoadMore) {//加载更多
            page = page + 1;
        } else {//刷新
            page = 1;
        }
        if (StringUtils.isBlank(titleID)) {
            return;
        }
        // Reads the static column_id from IndexCourseActivity when that activity hosts this
        // fragment directly, and otherwise from IndexCourseFragment.
        String chemeID = indexCourseFragment == null && indexCourseActivity != null ? IndexCourseActivity.column_id : IndexCourseFragment.column_id;
        RequestUtils.getCourseColumnList(titleID, selectChildTitleID, chemeID, page + "", "", new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean result, String json) {
                LogUtils.D(TAG, "indexCourseData," + json);
                if (result instanceof CourseColumnListRespBean) {
                    CourseColumnListRespBean courseColumnListRespBean = (CourseColumnListRespBean) result;
                    List<CourseColumnListRespBean.DataBean.ListBean> list = courseColumnListRespBean.getData().getList();
                    if (!isLoadMore) {
                        baseBeanList = new CopyOnWriteArrayList<>();
                        if (AppCollectionHelper.isEmpty(list)) {
                            mViewEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mViewEmpty.setVisibility(View.GONE);
                        }
                    }
                    // A null list adds nothing, but the adapter is still updated with
                    // baseBeanList.
                    for (int i = 0; list != null && i < list.size(); i++) {
                        CourseColumnListRespBean.DataBean.ListBean child = list.get(i);
                        baseBeanList.add(child);
                    }
                    // When the list holds exactly one row that carries nested beans, an empty news
                    // DataBean is appended as a second row, so the adapter receives two entries.
                    if (baseBeanList.size() == 1 && baseBeanList.get(0).getBaseBeans() != null && baseBeanList.get(0).getBaseBeans().size() > 0) {
                        baseBeanList.add(new CourseInfomationListRespBean.DataBean());
                    }
                    if (indexPediatricsCourseRecycleViewAdapter != null) {
                        indexPediatricsCourseRecycleViewAdapter.updateList(baseBeanList, isLoadMore, true);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                if (isLoadMore) {
                    page = page - 1;
                }
            }
        });
    }

    /**
     * Dispatch by nativeView. "infomation" and "courseColumn" first have the host load its own
     * data and continue in the callback; "courseColumnOther" loads columns directly; any other
     * value loads courses using childID.
     */
    private void initData(final boolean isLoadMore) {
        if ("infomation".equals(nativeView)) {
            if (indexCourseFragment == null && indexCourseActivity != null) {
                // The activity variant receives isLoadMore; the parent-fragment variant below does
                // not. A host failure leaves the list untouched because onFail is empty.
                indexCourseActivity.initData(nativeView, isLoadMore, new OkHttpRequestListener() {
                    @Override
                    public void onResponse(Call call, BaseRespBean result, String json) {
                        // News rows are requested only after the host's own request has succeeded.
                        initCourseInfomationContentList(selectChildPosition, isLoadMore, selectChildTitleID);
                    }

                    @Override
                    public void onFail(Call call, Exception e) {

                    }
                });
            } else {
                indexCourseFragment.initData(nativeView, new OkHttpRequestListener() {
                    @Override
                    public void onResponse(Call call, BaseRespBean result, String json) {
                        initCourseInfomationContentList(selectChildPosition, isLoadMore, selectChildTitleID);
                        // After the parent fragment's load, selectZero(0) selects the first tab of
                        // the parent's TabLayout.
                        selectZero(0);
                    }

                    @Override
                    public void onFail(Call call, Exception e) {
                    }
                });
            }
        } else if ("courseColumn".equals(nativeView)) {
            if (indexCourseFragment == null && indexCourseActivity != null) {
                indexCourseActivity.initData(nativeView, isLoadMore, new OkHttpRequestListener() {
                    @Override
                    public void onResponse(Call call, BaseRespBean result, String json) {
                        // Column rows come straight from the host's response rather than from a
                        // separate request here.
                        if (result instanceof CourseColumnListRespBean) {
                            CourseColumnListRespBean courseColumnListRespBean = (CourseColumnListRespBean) result;
                            List<CourseColumnListRespBean.DataBean.ListBean> list = courseColumnListRespBean.getData().getList();
                            if (!isLoadMore) {
                                baseBeanList = new CopyOnWriteArrayList<>();
                            }
                            // An empty or null list shows the empty view only on refresh, and
                            // updateList is called only when the page has rows.
                            if (list == null || list.isEmpty()) {
                                if (!isLoadMore) {
                                    mViewEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mViewEmpty.setVisibility(View.GONE);
                                for (int i = 0; i < list.size(); i++) {
                                    CourseColumnListRespBean.DataBean.ListBean child = list.get(i);
                                    baseBeanList.add(child);
                                }
                                indexPediatricsCourseRecycleViewAdapter.updateList(baseBeanList, isLoadMore, true);
                            }
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e) {

                    }
                });
            } else {
                indexCourseFragment.initData(nativeView, new OkHttpRequestListener() {
                    @Override
                    public void onResponse(Call call, BaseRespBean result, String json) {
                        if (result instanceof CourseColumnListRespBean) {
                            CourseColumnListRespBean courseColumnListRespBean = (CourseColumnListRespBean) result;
                            List<CourseColumnListRespBean.DataBean.ListBean> list = courseColumnListRespBean.getData().getList();
                            if (!isLoadMore) {
                                baseBeanList = new CopyOnWriteArrayList<>();
                            }
                            if (list == null || list.isEmpty()) {
                                if (!isLoadMore) {
                                    mViewEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mViewEmpty.setVisibility(View.GONE);
                                for (int i = 0; i < list.size(); i++) {
                                    CourseColumnListRespBean.DataBean.ListBean child = list.get(i);
                                    baseBeanList.add(child);
                                }
                                indexPediatricsCourseRecycleViewAdapter.updateList(baseBeanList, isLoadMore, true);
                            }
                            // selectZero runs for every column response of the expected type,
                            // whether or not it had rows.
                            selectZero(0);
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e) {
                    }
                });
            }
        } else if ("courseColumnOther".equals(nativeView)) {
            initCourseColumnContentList(selectChildPosition, isLoadMore, selectChildTitleID);
        } else {
            // Always uses position 0 and the childID from the arguments, not the current tag
            // selection.
            initCourseContentList(0, isLoadMore, childID);
        }
    }


    /**
     * Dispatches item taps by bean type. News rows control audio playback; category-type rows set
     * the selection and reload page 1 like selectTag.
     */
    private void initListener() {
        indexPediatricsCourseRecycleViewAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position, BaseBean baseBean) {
                if (baseBean instanceof CourseInfomationListRespBean.DataBean) {//头条
                    final CourseInfomationListRespBean.DataBean dataBean = (CourseInfomationListRespBean.DataBean) baseBean;
                    if (baseBeanList == null && baseBeanList.isEmpty()) {
                        return;
                    }
                    AppManager appManager = BaseApplication.appManager;
                    MainActivity mainActivity = (MainActivity) appManager.getActivity(MainActivity.class);
                    // Returns without feedback if the main activity is gone or destroyed, or if it
                    // has no music service.
                    if (mainActivity == null || mainActivity.isDestroyed() || mainActivity.musicService == null) {
                        return;
                    }
                    switch (v.getId()) {
                        case R.id.iv_course_summary_play_status:
                            // A row without a media URL only shows a toast and starts nothing.
                            if (TextUtils.isEmpty(dataBean.getMedia_url())) {
                                ToastUtils.showToast("暂无资源");
                                return;
                            }

                            LogUtils.D(TAG, "医学前沿=播放+" + mainActivity.musicService.getMsgID() + "----" + dataBean.getId() + "\n" + dataBean.getMedia_url());
                            //当前信息的媒体类型不相同则需要更新播放资源的取值源
                            if (!StringUtils.isEquals(mainActivity.musicService.getMsgID(), dataBean.getId())) {
                                LogUtils.D(TAG, "医学前沿=播放+" + position);
                                changeCourseInfomationListRespBean(dataBean.getId(), true);
                            } else {
                                LogUtils.D(TAG, "医学前沿=播放+" + dataBean.getMedia_url() + "\n" + mainActivity.musicService.isPlaying(dataBean.getMedia_url()));
                                // For the same item, the service's status code chooses the action:
                                // 0 hands the item over again, 1 resumes, 2 pauses; any other code
                                // does nothing.
                                switch (mainActivity.musicService.isPlaying(dataBean.getMedia_url())) {
                                    case 0://暂停
                                        changeCourseInfomationListRespBean(dataBean.getId(), true);
                                        break;
                                    case 1://恢复
                                        mainActivity.musicService.resume();
                                        break;
                                    case 2://播放
                                        mainActivity.musicService.pause();
                                        break;
                                }
                            }
                            break;
                        // Tapping the cover also hands the item to the service, but with
                        // isNeedInit false.
                        case R.id.rl_course_summary_content://封面
                            changeCourseInfomationListRespBean(dataBean.getId(), false);
                            break;
                    }
                } else if (baseBean instanceof IndexCourseRespBean.DataBean.CategoryBean.ChildBean) {//课程
                    IndexCourseRespBean.DataBean.CategoryBean.ChildBean childBean = (IndexCourseRespBean.DataBean.CategoryBean.ChildBean) baseBean;
                    // The selection is stored before the reload, so later refreshes and load-mores
                    // keep using this child id.
                    selectChildTitleID = childBean.getId();
                    selectChildPosition = position;
                    initCourseContentList(position, false, selectChildTitleID);
                } else if (baseBean instanceof InfomationCateGoryListRespBean.DataBean.ChildBean) {//资讯
                    InfomationCateGoryListRespBean.DataBean.ChildBean childBean = (InfomationCateGoryListRespBean.DataBean.ChildBean) baseBean;
                    selectChildTitleID = childBean.getId();
                    selectChildPosition = position;
                    initCourseInfomationContentList(position, false, selectChildTitleID);
                } else if (baseBean instanceof CourseColumnListRespBean.DataBean.CategoryBean.ChildBean) {//专栏
                    CourseColumnListRespBean.DataBean.CategoryBean.ChildBean childBean = (CourseColumnListRespBean.DataBean.CategoryBean.ChildBean) baseBean;
                    selectChildTitleID = childBean.getId();
                    selectChildPosition = position;
                    initCourseColumnContentList(position, false, selectChildTitleID);
                }

            }

            @Override
            public void onItemLongClick(View v, int position, BaseBean baseBean) {

            }
        });

    }

    /**
     * Finds one news row in baseBeanList and passes it to saveInfomationAudioList. With a blank
     * jumpID it matches the row whose id equals the service's current media record course id;
     * otherwise it matches jumpID.
     */
    private void changeCourseInfomationListRespBean(String jumpID, boolean isNeedInit) {
        //转换为具体的参数
        infomationBeans = new CopyOnWriteArrayList<>();
        AppManager appManager = BaseApplication.appManager;
        mainActivity = (MainActivity) appManager.getActivity(MainActivity.class);
        // mainActivity is cached here before saveInfomationAudioList reads it; a missing or
        // destroyed activity stops the method before anything is sent.
        if (mainActivity == null || mainActivity.isDestroyed()) {
            return;
        }
        // Each branch breaks on its first match, so infomationBeans never holds more than one
        // entry.
        for (int i = 0; i < baseBeanList.size(); i++) {
            BaseBean baseBean = baseBeanList.get(i);
            if (baseBean instanceof CourseInfomationListRespBean.DataBean) {
                CourseInfomationListRespBean.DataBean dataBean = (CourseInfomationListRespBean.DataBean) baseBean;
                if (StringUtils.isBlank(jumpID) && StringUtils.isEquals(dataBean.getId(), mainActivity.musicService.getMediaRecord().getCourseID())) {
                    infomationBeans.add(new IndexTitleBanner.InfomationBean(dataBean.getName(), dataBean.getId(), dataBean.getMedia_url()));
                    break;
                } else if (StringUtils.isEquals(dataBean.getId(), jumpID)) {
                    infomationBeans.add(new IndexTitleBanner.InfomationBean(dataBean.getName(), dataBean.getId(), dataBean.getMedia_url()));
                    LogUtils.D(TAG, "医学前沿==" + dataBean.getMedia_url());
                    break;
                }
            }
        }
        LogUtils.D(TAG, "changeCourseInfomationListRespBean=医学前沿=" + jumpID + "===" + infomationBeans + "====" + isNeedInit);

        // No match, for example when the current track is not on a loaded page, means nothing is
        // sent to the service.
        if (infomationBeans == null || infomationBeans.isEmpty()) {
            return;
        }

        BaseBean baseBean = infomationBeans.get(0);

        // The matched item's own id is passed on as the jump id, along with the single-entry list.
        if (baseBean instanceof IndexTitleBanner.InfomationBean) {
            //根据条件判断是否确认需要更新列表
            saveInfomationAudioList(((IndexTitleBanner.InfomationBean) baseBean).getJumpID(), infomationBeans, isNeedInit);

        }
    }

    /**
     * Handles two event types. Audio events set the play flag on news rows; list-data events
     * update one row's read count.
     */
    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        if (event instanceof InfomationAudioInfoChangeEvent) {
            InfomationAudioInfoChangeEvent infomationAudioInfoChangeEvent = (InfomationAudioInfoChangeEvent) event;
            if (infomationAudioInfoChangeEvent.getInfomationBean() == null) {
                return;
            }
            if (indexPediatricsCourseRecycleViewAdapter == null) {
                return;
            }

            IndexTitleBanner.InfomationBean infomationBean = infomationAudioInfoChangeEvent.getInfomationBean();

            // If no row has been matched yet and this is the news view, it first tries to match
            // the service's current track (null jumpID) with isNeedInit false.
            if (infomationBeans == null || infomationBeans.isEmpty()) {
                if ("infomation".equals(nativeView)) {
                    changeCourseInfomationListRespBean(null, false);
                }
            }
            LogUtils.D(TAG, "onEventMainThread=前沿=" + infomationBeans);
            if (infomationBeans != null && !infomationBeans.isEmpty()) {
                // The news row whose id matches the event gets its play flag from the event type,
                // and every other news row is set to not playing. Event types other than pause and
                // play leave the matching row unchanged.
                for (int i = 0; i < baseBeanList.size(); i++) {
                    BaseBean baseBean = baseBeanList.get(i);
                    if (baseBean instanceof CourseInfomationListRespBean.DataBean) {
                        CourseInfomationListRespBean.DataBean dataBean = (CourseInfomationListRespBean.DataBean) baseBean;
                        if (StringUtils.isEquals(infomationBean.getJumpID(), dataBean.getId())) {
                            switch (infomationAudioInfoChangeEvent.getType()) {
                                case InfomationAudioInfoChangeEvent.AUDIO_PAUSE://暂停
                                    dataBean.setPlay(false);
                                    break;
                                case InfomationAudioInfoChangeEvent.AUDIO_PLAY://播放
                                    dataBean.setPlay(true);
                                    break;
                            }
                        } else {
                            dataBean.setPlay(false);
                        }
                    }
                }
                // When the first row is not a news DataBean, only rows from index 1 are refreshed;
                // for example, 10 rows give notifyItemRangeChanged(1, 9). Otherwise the whole list
                // is refreshed.
                if (!baseBeanList.isEmpty() && !(baseBeanList.get(0) instanceof CourseInfomationListRespBean.DataBean)) {
                    indexPediatricsCourseRecycleViewAdapter.notifyItemRangeChanged(1, baseBeanList.size() - 1);
                } else {
                    indexPediatricsCourseRecycleViewAdapter.notifyDataSetChanged();
                }
            }
        } else if (event != null && event instanceof ListDateChangeEvent) {
            ListDateChangeEvent infoChangeEvent = (ListDateChangeEvent) event;
            if (recyclerView == null || baseBeanList == null) {
                return;
            }
            // The position is bounds-checked, and a row is updated only if its id still matches
            // the event. A stale position after the list changed, such as row 3 now holding
            // another id, is ignored.
            if (infoChangeEvent.getPosition() >= 0 && infoChangeEvent.getPosition() < baseBeanList.size() && baseBeanList.get(infoChangeEvent.getPosition()) != null) {
                if (baseBeanList.get(infoChangeEvent.getPosition()) instanceof CourseInfomationListRespBean.DataBean) {
                    CourseInfomationListRespBean.DataBean dataBean = (CourseInfomationListRespBean.DataBean) baseBeanList.get(infoChangeEvent.getPosition());
                    if (TextUtils.equals(dataBean.getId(), infoChangeEvent.getId())) {
                        dataBean.setRead(infoChangeEvent.getLookNums());
                        if (indexPediatricsCourseRecycleViewAdapter != null) {
                            indexPediatricsCourseRecycleViewAdapter.notifyItemChanged(infoChangeEvent.getPosition());
                        }
                    }
                } else if (baseBeanList.get(infoChangeEvent.getPosition()) instanceof CourseListRespBean.DataBean) {
                    CourseListRespBean.DataBean dataBean = (CourseListRespBean.DataBean) baseBeanList.get(infoChangeEvent.getPosition());
                    if (TextUtils.equals(dataBean.getId(), infoChangeEvent.getId())) {
                        dataBean.setRead(infoChangeEvent.getLookNums());
                        if (indexPediatricsCourseRecycleViewAdapter != null) {
                            indexPediatricsCourseRecycleViewAdapter.notifyItemChanged(infoChangeEvent.getPosition());
                        }
                    }
                } else if (baseBeanList.get(infoChangeEvent.getPosition()) instanceof CourseColumnListRespBean.DataBean.ListBean) {
                    CourseColumnListRespBean.DataBean.ListBean dataBean = (CourseColumnListRespBean.DataBean.ListBean) baseBeanList.get(infoChangeEvent.getPosition());
                    if (TextUtils.equals(dataBean.getId(), infoChangeEvent.getId())) {
                        dataBean.setRead(infoChangeEvent.getLookNums());
                        if (indexPediatricsCourseRecycleViewAdapter != null) {
                            indexPediatricsCourseRecycleViewAdapter.notifyItemChanged(infoChangeEvent.getPosition());
                        }
                    }
                }
            }
        }
    }




    @Override
    public void onLoadMore() {
        // Scrolling to the end requests the next page with the current selection.
        loadMore(true);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click to the analytics helper; no other action is taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadMore(boolean isLoadMore) {
        // Only one loader runs per load. This branch picks a loader by which tag JSON was
        // supplied; when none was, initData picks by nativeView.
        if (!StringUtils.isBlank(childCourseTitleStr)) {
            initCourseContentList(selectChildPosition, isLoadMore, selectChildTitleID);
        } else if (!StringUtils.isBlank(childInfomationTitleStr)) {
            initCourseInfomationContentList(selectChildPosition, isLoadMore, selectChildTitleID);
        } else if (!StringUtils.isBlank(childColumnTitleStr)) {
            initCourseColumnContentList(selectChildPosition, isLoadMore, selectChildTitleID);
        } else {
            initData(isLoadMore);
        }
        // Called as soon as the request is sent, not when it completes, so the refresh spinner
        // stops before the data arrives.
        swipe_refresh_widget.finishRefresh();
    }

    /**
     * Keeps only InfomationBean entries and hands them to the music service with the host
     * activity. It relies on mainActivity having been set by changeCourseInfomationListRespBean.
     */
    private void saveInfomationAudioList(String jumpID, List<BaseBean> baseBeans, boolean isNeedInit) {
        List<IndexTitleBanner.InfomationBean> infomationBeans = new CopyOnWriteArrayList<>();
        for (int i = 0; i < baseBeans.size(); i++) {
            BaseBean baseBean = baseBeans.get(i);
            if (baseBean instanceof IndexTitleBanner.InfomationBean) {
                IndexTitleBanner.InfomationBean infomationBean = (IndexTitleBanner.InfomationBean) baseBean;
                infomationBeans.add(infomationBean);
            }
        }
        mainActivity.musicService.playInfomationAudioRecord(activity, jumpID, isNeedInit, infomationBeans);
        LogUtils.D(TAG, "保存数据----" + jumpID + "---" + isNeedInit + "---列表--" + baseBeans);
        LogUtils.D(TAG, "保存数据----" + jumpID + "---" + isNeedInit + "-----" + infomationBeans);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResumeFragment(BaseActivity activity) {
        // Does nothing before initView has run, or when the host is not a MainActivity.
        if (this.activity != null) {
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                // The search bar is visible only while the main activity's selected tab is at
                // position 0; the call is then forwarded to the parent fragment.
                if (mainActivity.selectPosition == 0) {
                    mainActivity.rlTvSearch.setVisibility(View.VISIBLE);
                } else {
                    mainActivity.rlTvSearch.setVisibility(View.GONE);
                }
                baseFragement.onResumeFragment((BaseActivity) getActivity());
            }
        }
    }

    /**
     * Rebuilds the chip row from scratch. An empty tag list clears and hides it; otherwise there
     * is one chip per entry in list order, with chip 0 highlighted.
     */
    private void initTag() {
        if (AppCollectionHelper.isEmpty(childTitleBaseBeans)) {
            mFlTagFull.removeAllViews();
            mFlTagFull.setVisibility(View.GONE);
            return;
        }
        mFlTagFull.removeAllViews();
        for (int i = 0; i < childTitleBaseBeans.size(); i++) {
            BaseBean bean = childTitleBaseBeans.get(i);
            if (bean instanceof IndexCourseRespBean.DataBean.CategoryBean.ChildBean) {//课程
                mFlTagFull.addView(generateSelectTagView(((IndexCourseRespBean.DataBean.CategoryBean.ChildBean) bean).getName(), i, i == 0, mFlTagFull));
            } else if (bean instanceof InfomationCateGoryListRespBean.DataBean.ChildBean) {//资讯
                mFlTagFull.addView(generateSelectTagView(((InfomationCateGoryListRespBean.DataBean.ChildBean) bean).getName(), i, i == 0, mFlTagFull));
            } else if (bean instanceof CourseColumnListRespBean.DataBean.CategoryBean.ChildBean) {//栏目
                mFlTagFull.addView(generateSelectTagView(((CourseColumnListRespBean.DataBean.CategoryBean.ChildBean) bean).getName(), i, i == 0, mFlTagFull));
            }
        }
        mFlTagFull.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates one chip without attaching it, so the caller adds it. The chip is styled as
     * selected or unselected, and its index is stored as the view tag for selectTag.
     */
    public View generateSelectTagView(String title, final int position, boolean isSelect, FlowLayout parent) {
        View tagView = LayoutInflater.from(getContext()).inflate(R.layout.item_creat_tag, parent, false);
        RoundTextView tv_indexTagFullnum = tagView.findViewById(R.id.tv_indexTagFullnum);
        if (isSelect) {
            tv_indexTagFullnum.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
            tv_indexTagFullnum.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.secondary_color));
            tv_indexTagFullnum.setTextColor(getContext().getResources().getColor(R.color.secondary_color));
        } else {
            tv_indexTagFullnum.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
            tv_indexTagFullnum.getDelegate().setStrokeColor(Color.parseColor("#e0e0e0"));
            tv_indexTagFullnum.setTextColor(Color.parseColor("#666666"));
        }
        tv_indexTagFullnum.setText(title);
        tv_indexTagFullnum.setTag(position);
        tv_indexTagFullnum.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Restyles the chips and reloads before reporting the click to the analytics
                // helper.
                selectTag(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return tagView;
    }

    /**
     * Restyles every chip by comparing its stored index to position, then reloads page 1 for the
     * chosen entry. Example: tapping chip 2 of [first, A, B] sends B's id.
     */
    private void selectTag(int position) {
        int childCount = mFlTagFull.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mFlTagFull.getChildAt(i);
            RoundTextView tv_indexTagFullnum = childAt.findViewById(R.id.tv_indexTagFullnum);
            if ((int) tv_indexTagFullnum.getTag() == position) {
                tv_indexTagFullnum.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                tv_indexTagFullnum.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.secondary_color));
                tv_indexTagFullnum.setTextColor(getContext().getResources().getColor(R.color.secondary_color));
            } else {
                tv_indexTagFullnum.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                tv_indexTagFullnum.getDelegate().setStrokeColor(Color.parseColor("#e0e0e0"));
                tv_indexTagFullnum.setTextColor(Color.parseColor("#666666"));
            }
        }
        // An empty tag list stops after restyling, so no request is sent.
        if (AppCollectionHelper.isEmpty(childTitleBaseBeans)) {
            return;
        }
        BaseBean bean = childTitleBaseBeans.get(position);
        if (bean instanceof IndexCourseRespBean.DataBean.CategoryBean.ChildBean) {//课程
            selectChildTitleID = ((IndexCourseRespBean.DataBean.CategoryBean.ChildBean) bean).getId();
            selectChildPosition = position;
            initCourseContentList(selectChildPosition, false, selectChildTitleID);
        } else if (bean instanceof InfomationCateGoryListRespBean.DataBean.ChildBean) {//资讯
            selectChildTitleID = ((InfomationCateGoryListRespBean.DataBean.ChildBean) bean).getId();
            selectChildPosition = position;
            initCourseInfomationContentList(selectChildPosition, false, selectChildTitleID);
        } else if (bean instanceof CourseColumnListRespBean.DataBean.CategoryBean.ChildBean) {//专栏
            selectChildTitleID = ((CourseColumnListRespBean.DataBean.CategoryBean.ChildBean) bean).getId();
            selectChildPosition = position;
            initCourseColumnContentList(selectChildPosition, false, selectChildTitleID);
        }
    }

    /**
     * Selects the tab at position in the parent's TabLayout. It is posted with zero delay so the
     * selection runs after the current callback returns.
     */
    private void selectZero(final int position) {
        if (indexCourseFragment != null || indexCourseActivity == null) {
            indexCourseFragment.mTabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    indexCourseFragment.mTabLayout.getTabAt(position).select();
                }
            }, 0);
        }

    }
}
