/*
 * Shows a two-pane category browser: a left RecyclerView of tab titles and a ViewPager whose pages
 * are built from the same titleBeans list. onCreate binds views and calls initView, which reads
 * the launch bundle, shows a loading dialog and picks one of three request paths by showType
 * ("course", "infomation" or "courseColumn"). Each path fetches categories through RequestUtils,
 * rebuilds titleBeans and pushes it into both adapters. Tapping a left row highlights it and moves
 * the pager to the same index, and a PageChangeEvent reaching onEventMainThread can jump the pager
 * to a matching tab.
 */
package com.dratavio.yj.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratavio.yj.helper.ForResultCode;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.LogUtils;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseColumnListRespBean;
import com.dratavio.yj.bean.respbean.IndexCourseRespBean;
import com.dratavio.yj.bean.respbean.InfomationCateGoryListRespBean;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.index.AdPageActivity;
import com.dratavio.yj.ui.activity.search.SearchCourseMsgActivity;
import com.dratavio.yj.ui.adapter.index.IndexCoursePagerAdapter;
import com.dratavio.yj.ui.widget.viewpager.CustomerSlideViewPager;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.utils.AppCollectionHelper;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.Call;

public class IndexCourseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.view_pager)
    public CustomerSlideViewPager mViewPager;
    @BindView(R.id.view_empty)
    public View mEmptyView;
    @BindView(R.id.rv_left)
    public RecyclerView mRvLeft;

    /**
     * The one list that both mLeftAdapter and mPagerAdapter display. initView creates it before
     * any request starts, and each response handler clears and refills it.
     */
    public List<IndexTitleBanner.IndexTitleBean> titleBeans;
    public IndexCourseLeftAdapter mLeftAdapter;
    public IndexCoursePagerAdapter mPagerAdapter;
    public String showType;
    public Boolean showViewTitle;
    public String nativeView;
    public int selectPosition;
    /**
     * Static, so every new instance's initView overwrites the value that all instances read when
     * filtering categories or requesting a column.
     */
    public static String column_id;
    public final String TAG = getClass().getSimpleName();

    /**
     * Posts the AdPageActivity launch 2000 ms later on the main looper. The flag is set before
     * posting, so further calls while it stays true schedule nothing.
     */
    private void jumpAD() {

        if (!AdPageActivity.showADStatus) {
            AdPageActivity.showADStatus = true;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(activity, AdPageActivity.class));
                }
            }, 2000);
        }

    }

    /**
     * Reacts only to AD_TYPE events whose show type is "category". It selects the first tab whose
     * goToType equals the event's primary key; for example, key "7" matching the third title gives
     * selectPage(2). With no match or no titles, nothing happens.
     */
    private void jumpPage(PageChangeEvent event) {
        if (event.getType() != ForResultCode.AD_TYPE) return;
        if (!"category".equals(event.getShowType())) return;
        for (int i = 0; i < titleBeans.size(); i++) {
            IndexTitleBanner.IndexTitleBean bean = titleBeans.get(i);
            if (event.getPrimaryKey().equals(bean.getGoToType())) {
                selectPage(i);
                return;
            }
        }
    }

    /**
     * Both listener bodies are empty, so everything visible for these show types comes from the
     * matching branch inside initData.
     */
    private void requestTabData(String nativeView){

        initData(nativeView, false, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respBean, String responseStr) {

            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Dispatches on nativeView, and any other value sends no request. isloadMore matters only on
     * the courseColumn branch, where it picks the page number. The caller's listener is invoked
     * only after a response of the expected type arrives, and on the course and infomation
     * branches only when it also reports success.
     */
    public void initData(String nativeView,boolean isloadMore, OkHttpRequestListener okHttpRequestListener) {

        if ("course".equals(nativeView)) { //来源课程
            RequestUtils.indexCourseData(new OkHttpRequestListener() {
                @Override
                public void onResponse(Call call, BaseRespBean respBean, String responseStr) {
                    LogUtils.D(TAG, "indexCourseData," + responseStr);
                    if (!(respBean instanceof IndexCourseRespBean)) {
                        ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    } else {
                        IndexCourseRespBean indexCourseRespBean = (IndexCourseRespBean) respBean;
                        if (!indexCourseRespBean.isRequestSuccess()) {
                            ToastUtils.showToastPass(indexCourseRespBean.getToastErrmsg());
                        } else {
                            // When the response has categories and the list already holds entries,
                            // the list is cut to its first entry through a subList view of the old
                            // list. On the first load from initView the list is still empty, so
                            // this trim is skipped.
                            if (indexCourseRespBean.getData().getCategory()!=null
                                    &&!titleBeans.isEmpty()){
                                // keep only the first tab
                                titleBeans = titleBeans.subList(0,1);
                            }
                            // Failed or mistyped responses end with a toast, and the caller's
                            // listener is never reached.
                            okHttpRequestListener.onResponse(call, indexCourseRespBean, responseStr);
                        }
                    }
                }

                @Override
                public void onFail(Call call, Exception e) {
                    // report the failure instead of retrying
                    ToastUtils.showToastPass("网络连接失败，请稍后重试");
                }
            });
            // Runs synchronously right after the request is queued, so the loading dialog closes
            // without waiting for this branch's response.
            DialogUtils.dismissDialog();
        } else if ("infomation".equals(nativeView)) {  //来源资讯
            RequestUtils.getInfomationCateGoryList(new OkHttpRequestListener() {
                @Override
                public void onResponse(Call call, BaseRespBean respBean, String responseStr) {

                    LogUtils.D(TAG, "indexCourseData," + responseStr);
                    if (!(respBean instanceof InfomationCateGoryListRespBean)) {
                        ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    } else {
                        InfomationCateGoryListRespBean infomationRespBean = (InfomationCateGoryListRespBean) respBean;
                        if (!infomationRespBean.isRequestSuccess()) {
                            ToastUtils.showToastPass(infomationRespBean.getToastErrmsg());
                        } else {

                            List<InfomationCateGoryListRespBean.DataBean> data = infomationRespBean.getData();
                            // Each returned category becomes one tab built from its name, id and
                            // child list, replacing whatever tabs were there.
                            titleBeans.clear();
                            for (InfomationCateGoryListRespBean.DataBean dataBean : data) {
                                titleBeans.add(new IndexTitleBanner.IndexTitleBean(dataBean.getName(),
                                        dataBean.getId(), dataBean.getChild()));
                            }
                            mPagerAdapter.updateData(titleBeans);
                            mLeftAdapter.setNewData(titleBeans);
                            // The limit equals the tab count, so with 5 tabs the pager keeps up to
                            // 5 pages on each side alive and no page is rebuilt while switching.
                            mViewPager.setOffscreenPageLimit(titleBeans.size());
                            okHttpRequestListener.onResponse(call, infomationRespBean, responseStr);
                            DialogUtils.dismissDialog();
                        }
                    }

                }

                @Override
                public void onFail(Call call, Exception e) {

                }
            });

        } else if ("courseColumn".equals(nativeView)) {  //来源专栏
                        // Load-more adds one to page, and anything else resets it to 1. For
                        // example, a fresh load followed by two load-more calls requests pages 1,
                        // 2 and 3.
                        if(isloadMore){
                            page += 1;
                        }else{
                            page = 1;
                        }
            RequestUtils.getCourseColumnList("", "", column_id, page + "", "", new OkHttpRequestListener() {
                @Override
                public void onResponse(Call call, BaseRespBean respBean, String responseStr) {
                    LogUtils.D(TAG, "indexCourseData," + responseStr);
                    if (!(respBean instanceof CourseColumnListRespBean)) {
                        ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    } else {
                        CourseColumnListRespBean columnRespBean = (CourseColumnListRespBean) respBean;

                            List<CourseColumnListRespBean.DataBean.CategoryBean> category = columnRespBean.getData().getCategory();
                            titleBeans.clear();
                            for (CourseColumnListRespBean.DataBean.CategoryBean categoryBean : category) {
                                // Unlike the infomation branch, each tab here is built with an
                                // extra trailing 0 argument.
                                titleBeans.add(new IndexTitleBanner.IndexTitleBean(categoryBean.getName(),
                                        categoryBean.getId(), categoryBean.getChild(),0));
                            }
                            mPagerAdapter.updateData(titleBeans);
                            mLeftAdapter.setNewData(titleBeans);
                            mViewPager.setOffscreenPageLimit(titleBeans.size());
                            okHttpRequestListener.onResponse(call, columnRespBean, responseStr);
                            DialogUtils.dismissDialog();
                    }

                }

                // A failed column request only closes the dialog and shows no toast.
                @Override
                public void onFail(Call call, Exception e) {
                    DialogUtils.dismissDialog();
                }
            });


        }

    }


    @Override
    public void initView() {
        ivRight.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // With no bundle, defaults apply: showType "course", title "精品课程" and column_id "1". If a
        // bundle exists but lacks a key, Bundle.getString returns null, and a null showType
        // matches none of the request branches below.
        Bundle bundle = intent == null ? null : intent.getBundleExtra("bundle");
        showType = bundle == null ? "course" : bundle.getString("showType");
        nativeView = bundle == null ? "nativeView" : bundle.getString("nativeView");
        showViewTitle = bundle == null ? false : bundle.getBoolean("showViewTitle", false);
        String viewTitleName = bundle == null ? "精品课程" : bundle.getString("viewTitleName");
        tvTitle.setText(viewTitleName);
        column_id = bundle == null ? "1" : bundle.getString("column_id");

        // Cancelable loading dialog. The request branches dismiss it, at different points per
        // branch.
        DialogUtils.showDialog(activity, "", true);

        mLeftAdapter = new IndexCourseLeftAdapter();
        mRvLeft.setLayoutManager(new LinearLayoutManager(this));
        mRvLeft.setAdapter(mLeftAdapter);
        // Row taps set the left highlight and move the pager to the same index, which keeps both
        // panes in step.
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mLeftAdapter.setSelectedIndex(position);
                mViewPager.setCurrentItem(position);
            }
        });

        titleBeans = new ArrayList<>();

        if ("course".equals(showType)) {
            initData(showType, false, new OkHttpRequestListener() {
                @Override
                public void onResponse(Call call, BaseRespBean respBean, String responseStr) {

                    if (respBean instanceof IndexCourseRespBean){

                        // Keeps only the children of the category whose id equals column_id, and
                        // uses that category's name as the title. For example, with column_id "1"
                        // and categories "1" and "2", the tabs are the children of "1". With no
                        // match the list stays empty and the empty view is shown.
                        List<IndexCourseRespBean.DataBean.CategoryBean> category = ((IndexCourseRespBean) respBean).getData().getCategory();
                        titleBeans.clear();
                        for (IndexCourseRespBean.DataBean.CategoryBean categoryBean : category) {
                            //从列表中取出id匹配的子类加载出来
                            if (column_id.equals(categoryBean.getId())){
                                //设置标题
                                tvTitle.setText(categoryBean.getName());
                                for (IndexCourseRespBean.DataBean.CategoryBean.ChildBean childBean : categoryBean.getChild()) {
                                    titleBeans.add(new IndexTitleBanner.IndexTitleBean(childBean.getName(),
                                            childBean.getId(), new ArrayList(),column_id));
                                }
                                break;
                            }
                        }
                        mPagerAdapter.updateData(titleBeans);
                        mLeftAdapter.setNewData(titleBeans);
                        mViewPager.setOffscreenPageLimit(titleBeans.size());
                        if (AppCollectionHelper.isEmpty(titleBeans)) {
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }

                    }else{
                        ToastUtils.showToastPass("网络连接失败，请稍后重试");
                    }
                }

                @Override
                public void onFail(Call call, Exception e) {

                }
            });
        } else if ("infomation".equals(showType)) {
            // Both remaining show types go through requestTabData, whose own listener does
            // nothing.
            requestTabData(showType);
        }else if ("courseColumn".equals(showType)) {
            requestTabData(showType);
        }

        // Receives the same titleBeans reference that the response handlers later update through
        // updateData.
        mPagerAdapter = new IndexCoursePagerAdapter(getSupportFragmentManager(), titleBeans, activity);
        mViewPager.setSlide(false);
        mViewPager.setPageTransformer(false, null);
        // ViewPager treats a limit below 1 as 1. The response handlers later raise it to the tab
        // count.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(mPagerAdapter);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_course);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Only the PageChangeEvent subtype is acted on; other InfoChangeEvent types are ignored.
     */
    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        if (event instanceof PageChangeEvent) {
            jumpPage((PageChangeEvent) event);
        }
    }

    /**
     * The back icon closes this screen, and the right icon opens course search.
     */
    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(activity, SearchCourseMsgActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Moves only the pager. ViewPager clamps an index past the last page to the last page.
     */
    public void selectPage(int position) {
        selectPosition = position;
        mViewPager.setCurrentItem(selectPosition);
    }
}
