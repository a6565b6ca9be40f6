/*
 * Builds the index course screen: a title bar, and a TabLayout tied to a CustomerSlideViewPager
 * with one tab per category fetched from the server. initView(View) binds the views and calls
 * initView(Context). That method reads the fragment arguments, picks one of three request kinds by
 * showType, creates the pager adapter and attaches the tabs. Each response handler in initData
 * rebuilds the shared titleBeans list, appends a final "全部" tab, pushes the list into the adapter
 * and re-applies the custom tab views. Event-bus events later switch tabs or, after a successful
 * payment result, run the whole setup again.
 */
package com.dratavio.yj.ui.fragment.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratavio.yj.helper.ForResultCode;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.event.PayResultChangeEvent;
import com.telvanex.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseColumnListRespBean;
import com.dratavio.yj.bean.respbean.IndexCourseRespBean;
import com.dratavio.yj.bean.respbean.InfomationCateGoryListRespBean;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.index.AdPageActivity;
import com.dratavio.yj.ui.activity.search.SearchCourseMsgActivity;
import com.dratavio.yj.ui.adapter.index.IndexCoursePagerAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.widget.viewpager.CustomerSlideViewPager;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Title: 首页课程fragment<br>
 */

public class IndexCourseFragment extends BaseFragement {

  public static final String TAG = IndexCourseFragment.class.getSimpleName();
  @BindView(R.id.activity_course_title)
  public View activityCourseTitle;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.iv_right)
  public ImageView ivRight;
  /**
   * Looked up by hand in initView(View) rather than bound with the annotation like the other
   * views.
   */
  public TabLayout mTabLayout;
  @BindView(R.id.viewPager)
  public CustomerSlideViewPager mViewPager;

  /**
   * Created in initView(Context) after the request is sent; the response handlers later update it
   * in place through updateData.
   */
  public IndexCoursePagerAdapter mPagerAdapter;
  public int selectPosition;
  public MainActivity activity;
  public String showType;
  public String nativeView;
  public Boolean showViewTitle;
  /**
   * Static, so the value read from the arguments by the most recent initView(Context) call is
   * shared by every instance. The course and courseColumn requests both use it.
   */
  public static String column_id;
  /**
   * Tab list shown by the pager. Each initView(Context) call replaces it with a new empty list,
   * and the response handlers then fill it, ending with a "全部" entry.
   */
  public List<IndexTitleBanner.IndexTitleBean> titleBeans;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_index_course;
  }

  @Override
  public void initView(View view) {

    ButterKnife.bind(view);
    // Assumes the host is MainActivity; any other host fails this cast.
    activity = (MainActivity) getActivity();
    mTabLayout = view.findViewById(R.id.tablayout);
    initView(view.getContext());
    //监听
    initListener();

  }

  @Override
  public boolean onBackPressed() {
    // Never consumes the back press, so the host handles it.
    return false;
  }

  //监听
  private void initListener() {

    // Selection styling lives in each tab's custom view, so both selection changes restyle it;
    // reselecting a tab does nothing.
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      @SensorsDataInstrumented
      public void onTabSelected(TabLayout.Tab tab) {
        changeTabStatus(tab, true);
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        changeTabStatus(tab, false);
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }

    });

  }


  /**
   * 改变Tab样式
   */
  private void changeTabStatus(TabLayout.Tab tab, boolean isSelect) {
    View customView = tab.getCustomView();
    // Tabs without a custom view, such as those created before the loops in initView(Context) set
    // one, are left unstyled.
    if (customView == null) {
      return;
    }
    TextView textView = (TextView) customView.findViewById(R.id.tv_title);
    View tabIndicator = customView.findViewById(R.id.tabIndicator);
    // Both states use size 15; only the text color and the indicator's visibility differ.
    // INVISIBLE keeps the indicator's space, so the tab does not shift.
    if (isSelect) {
      textView.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
      textView.setTextSize(15);
      tabIndicator.setVisibility(View.VISIBLE);
    } else {
      textView.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
      textView.setTextSize(15);
      tabIndicator.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onEventMainThread(InfoChangeEvent event) {
    // Page change events go to jumpPage; payment results rebuild the screen on success or show a
    // toast otherwise.
    if (event instanceof PageChangeEvent) {
      jumpPage(((PageChangeEvent) event));
    } else if (event instanceof PayResultChangeEvent) {
      PayResultChangeEvent rs = (PayResultChangeEvent) event;
      if (rs != null) {
        // The two payment result types use different codes: type 1 succeeds on "9000", type 2
        // succeeds on "0" and treats "-2" as cancelled. Any other type is ignored.
        if (1 == rs.getType()) {
          if (TextUtils.equals(rs.getResultStatus(), "9000")) {
            //支付成功
            initView(activity);
          } else {
            ToastUtils.showLongToastPass("支付失败");
          }
        } else if (2 == rs.getType()) {
          if (TextUtils.equals(rs.getResultStatus(), "0")) {
            //支付成功
            initView(activity);
          } else if (TextUtils.equals(rs.getResultStatus(), "-2")) {
            ToastUtils.showLongToastPass("支付取消");
          } else {
            ToastUtils.showLongToastPass("支付失败");
          }
        }
      }
    }
  }

  /**
   * 跳页
   */
  private void jumpPage(PageChangeEvent event) {
    int type = event.getType();
    String eventShowType = event.getShowType();
    // Only AD_TYPE events with show type "category" act. The first tab whose goToType equals the
    // event's primary key is selected, and no match leaves the page unchanged.
    if (type == ForResultCode.AD_TYPE && "category".equals(eventShowType)) {
      //修改tab
      for (int i = 0; i < titleBeans.size(); i++) {
        IndexTitleBanner.IndexTitleBean titleBean = titleBeans.get(i);
        String go_to_type = event.getPrimaryKey();
        if (go_to_type.equals(titleBean.getGoToType())) {
          selectPage(i);
          return;
        }
      }
    }
  }

  @Override
  public void onResumeFragment(BaseActivity activity) {
    // Skips the refresh when initView(View) has not yet set the activity, when no tabs have
    // loaded, or when the caller is not a MainActivity.
    if (this.activity == null || !(activity instanceof MainActivity) || titleBeans == null
        || titleBeans.isEmpty()) {
      return;
    }

    this.activity = (MainActivity) activity;
    // Hides the host's search bar while this screen is shown.
    this.activity.rlTvSearch.setVisibility(View.GONE);

    // Only the first page is told to resume, whichever tab is selected.
    mPagerAdapter.getItem(0).onResumeFragment((BaseActivity) getActivity());
  }


  @OnClick({R.id.iv_back, R.id.iv_right})
  public void onViewClicked(View view) {
    // The back icon posts GOTO_INDEX_COURSE_PAGE with this fragment as the source for bus
    // listeners; the right icon opens course search.
    switch (view.getId()) {
      case R.id.iv_back:
        PageChangeEvent postEvent = new PageChangeEvent(PageChangeEvent.GOTO_INDEX_COURSE_PAGE, "", this);
        EventBus.getDefault().post(postEvent);
        break;
      case R.id.iv_right:

        startActivity(new Intent(activity, SearchCourseMsgActivity.class));
        break;
    }

  }


  /**
   * 跳转页面
   *
   * @param pos 选中的下标
   */
  public void selectPage(int pos) {
    // ViewPager clamps an out-of-range index to the nearest valid page, but selectPosition keeps
    // the raw value.
    selectPosition = pos;
    mViewPager.setCurrentItem(selectPosition);
  }

  public void initView(Context context) {
    ivRight.setVisibility(View.VISIBLE);
    Bundle arguments = getArguments();
    // Without arguments the defaults are "course", "nativeView", no title bar, "精品课程" and column
    // "1". With arguments, a missing string key gives null, so a null showType sends no request
    // and only builds an empty pager.
    showType = arguments == null ? "course" : arguments.getString("showType");
    nativeView = arguments == null ? "nativeView" : arguments.getString("nativeView");
    showViewTitle = arguments == null ? false :
        arguments.getBoolean("showViewTitle");
    String viewTitleName = arguments == null ? "精品课程" :
        arguments.getString("viewTitleName");

    tvTitle.setText(viewTitleName);

    column_id = arguments == null ? "1" : arguments.getString("column_id");

    // showViewTitle cannot be null here, because both branches above yield a primitive that is
    // boxed.
    activityCourseTitle.setVisibility(showViewTitle ? View.VISIBLE : View.GONE);

    // The loading dialog is dismissed when the "course" request answers, in the "infomation" and
    // "courseColumn" success paths, and when the "courseColumn" request fails.
    DialogUtils.showDialog(activity, "", true);

    // A fresh list on every call, so a rebuild after payment shows no tabs until the response
    // arrives.
    titleBeans = new ArrayList<>();

    if ("course".equals(showType)) {
      initData(showType, new OkHttpRequestListener() {
        @Override
        public void onResponse(Call call, BaseRespBean response, String strJson) {
          if (response instanceof IndexCourseRespBean) {
            List<IndexCourseRespBean.DataBean.CategoryBean> category = ((IndexCourseRespBean) response)
                .getData().getCategory();

            // Example: with column_id "1" and category "1" having children A and B, the tabs
            // become A, B, 全部 and the offscreen limit becomes 3. If no category matches, the list
            // stays empty.
            titleBeans.clear();
            for (IndexCourseRespBean.DataBean.CategoryBean categoryBean : category) {
              if (column_id.equals(categoryBean.getId())) {
                tvTitle.setText(categoryBean.getName());
                for (IndexCourseRespBean.DataBean.CategoryBean.ChildBean childBean : categoryBean
                    .getChild()) {
                  titleBeans.add(new IndexTitleBanner.IndexTitleBean(childBean.getName(),
                      childBean.getId(), new ArrayList<>(), column_id));
                }
                // "全部" is appended only inside the matching category, so it is the last tab of
                // that column.
                titleBeans
                    .add(new IndexTitleBanner.IndexTitleBean("全部", "",
                        new ArrayList<>(), column_id));
                break;
              }
            }

            mPagerAdapter.updateData(titleBeans);
            // Custom views are set again after every update, so changeTabStatus has a tab view to
            // restyle.
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
              mTabLayout.getTabAt(i).setCustomView(mPagerAdapter.getTabView(i));
            }
            // Raising the limit to the tab count keeps every page alive once it has been created.
            mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());
            return;
          }

          // Reached only when the wrapped response is not an IndexCourseRespBean.
          ToastUtils.showToastPass("网络连接失败，请稍后重试");
        }

        @Override
        public void onFail(Call call, Exception e) {
        }
      });
    } else if ("infomation".equals(showType)) {
      requestTabData(showType);
    } else if ("courseColumn".equals(showType)) {
      requestTabData(showType);
    }

    // Built after the request is sent, from the same titleBeans list that the response handlers
    // fill.
    mPagerAdapter = new IndexCoursePagerAdapter(getChildFragmentManager(), titleBeans, context);

    //设置滑动
    mViewPager.setSlide(false);
    // 设置反转效果
    mViewPager.setPageTransformer(false, null);

    // ViewPager raises limits below 1 to 1, so neighbouring pages stay cached until a response
    // raises the limit further.
    mViewPager.setOffscreenPageLimit(0);
    //为ViewPager 设置数据适配器
    mViewPager.setAdapter(mPagerAdapter);

    // setupWithViewPager creates one tab per adapter page; the loop below then gives each tab the
    // adapter's custom view.
    mTabLayout.setupWithViewPager(mViewPager);
    for (int i = 0; i < mTabLayout.getTabCount(); i++) {
      mTabLayout.getTabAt(i).setCustomView(mPagerAdapter.getTabView(i));
    }

    mTabLayout.setVisibility(View.VISIBLE);
  }

  /**
   * 请求tab 数据
   */
  private void requestTabData(final String showType1) {
    // The infomation and courseColumn branches of initData build the tabs themselves, so this
    // listener has nothing left to do.
    initData(showType1, new OkHttpRequestListener() {
      @Override
      public void onResponse(Call call, BaseRespBean response, String strJson) {
        return;
      }

      @Override
      public void onFail(Call call, Exception e) {
      }
    });
  }

  /**
   * 请求数据
   */
  public void initData(String showType1, final OkHttpRequestListener okHttpRequestListener) {
    // The course branch validates the response and hands the bean to the caller's listener. The
    // infomation and courseColumn branches rebuild the tabs before calling it. The courseColumn
    // request sends page's current value and then increments it.
    if ("course".equals(showType1)) {
      //查询首页课程
      RequestUtils.indexCourseData(new OkHttpRequestListener() {
        @Override
        public void onResponse(Call call, BaseRespBean response, String strJson) {

          LogUtils.D(TAG, "indexCourseData," + strJson);
          // Dismissed before any check, so every course answer closes the loading dialog.
          DialogUtils.dismissDialog();

          if (!(response instanceof IndexCourseRespBean)) {
            ToastUtils.showToastPass("网络连接失败，请稍后重试");
            return;
          }

          IndexCourseRespBean bean = (IndexCourseRespBean) response;
          if (!bean.isRequestSuccess()) {
            ToastUtils.showToastPass(bean.getToastErrmsg());
            return;
          }
          // When categories arrived and tabs already exist, titleBeans becomes a view of its first
          // entry before the listener clears and refills it.
          if (bean.getData().getCategory() != null && !titleBeans.isEmpty()) {
            titleBeans = titleBeans.subList(0, 1);
          }

          okHttpRequestListener.onResponse(call, bean, strJson);
        }

        @Override
        public void onFail(Call call, Exception e) {
          // On failure the error is reported once; the request is not sent again.
          ToastUtils.showToastPass("网络连接失败，请稍后重试");
        }
      });
    } else if ("infomation".equals(showType1)) {

      //资讯
      RequestUtils.getInfomationCateGoryList(new OkHttpRequestListener() {
        @Override
        public void onResponse(Call call, BaseRespBean response, String strJson) {

          LogUtils.D(TAG, "indexCourseData," + strJson);

          if (!(response instanceof InfomationCateGoryListRespBean)) {
            ToastUtils.showToastPass("网络连接失败，请稍后重试");
            return;
          }

          InfomationCateGoryListRespBean bean = (InfomationCateGoryListRespBean) response;
          if (!bean.isRequestSuccess()) {
            ToastUtils.showToastPass(bean.getToastErrmsg());
            return;
          }

          List<InfomationCateGoryListRespBean.DataBean> data = bean.getData();

          titleBeans.clear();

          for (InfomationCateGoryListRespBean.DataBean dataBean : data) {
            String id = dataBean.getId();
            String name = dataBean.getName();

            // Each category becomes a tab that carries its children.
            titleBeans
                .add(new IndexTitleBanner.IndexTitleBean(name, id, dataBean.getChild()));
          }

          //增加全部选项
          titleBeans
              .add(new IndexTitleBanner.IndexTitleBean("全部", "",
                  showType1));

          // Example: an empty category list leaves only 全部 (size 1), so the tab strip is hidden;
          // two categories give three tabs and keep it visible.
          if (titleBeans.size() == 1) {
            mTabLayout.setVisibility(View.GONE);
          } else {
            mTabLayout.setVisibility(View.VISIBLE);
          }

          List<IndexTitleBanner.IndexTitleBean> indexTitleBeans = mPagerAdapter
              .getIndexTitleBeans();
          // Example: an adapter holding 1 entry against 3 categories plus 全部 gives 4 versus 1, so
          // the adapter is updated. The check compares counts only, so a same-size list with new
          // names keeps the current tabs.
          if (indexTitleBeans.size() != titleBeans.size() || indexTitleBeans.size() != mTabLayout
              .getTabCount()) {
            mPagerAdapter.updateData(titleBeans);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
              mTabLayout.getTabAt(i).setCustomView(mPagerAdapter.getTabView(i));
            }
          }

          mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());

          okHttpRequestListener.onResponse(call, bean, strJson);

          DialogUtils.dismissDialog();
        }

        @Override
        public void onFail(Call call, Exception e) {
        }
      });

    } else if ("courseColumn".equals(showType1)) {
      //课程栏目
      RequestUtils.getCourseColumnList("", "", column_id,
          page++ + "", "", new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String strJson) {
              LogUtils.D(TAG, "indexCourseData," + strJson);
              if (!(response instanceof CourseColumnListRespBean)) {
                ToastUtils.showToastPass("网络连接失败，请稍后重试");
                return;
              }

              CourseColumnListRespBean bean = (CourseColumnListRespBean) response;

              List<CourseColumnListRespBean.DataBean.CategoryBean> data = bean.getData()
                  .getCategory();
              titleBeans.clear();

              for (CourseColumnListRespBean.DataBean.CategoryBean categoryBean : data) {
                String id = categoryBean.getId();

                String title = categoryBean.getName();
                // The extra 0 argument selects a different IndexTitleBean constructor from the one
                // the infomation branch uses.
                titleBeans
                    .add(new IndexTitleBanner.IndexTitleBean(title, id, categoryBean.getChild(),
                        0));
              }

              //增加全部选项
              titleBeans
                  .add(new IndexTitleBanner.IndexTitleBean("全部", "", showType1));

              // Same rules as the infomation branch: a lone 全部 hides the tab strip, and the
              // adapter is replaced only when the counts differ.
              if (titleBeans.size() == 1) {
                mTabLayout.setVisibility(View.GONE);
              } else {
                mTabLayout.setVisibility(View.VISIBLE);
              }

              List<IndexTitleBanner.IndexTitleBean> indexTitleBeans = mPagerAdapter
                  .getIndexTitleBeans();
              if (indexTitleBeans.size() != titleBeans.size()
                  || indexTitleBeans.size() != mTabLayout
                  .getTabCount()) {
                mPagerAdapter.updateData(titleBeans);
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                  mTabLayout.getTabAt(i).setCustomView(mPagerAdapter.getTabView(i));
                }
              }

              mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());

              okHttpRequestListener.onResponse(call, bean, strJson);

              DialogUtils.dismissDialog();
            }

            @Override
            public void onFail(Call call, Exception e) {
              DialogUtils.dismissDialog();
            }
          });
    }
  }
}
