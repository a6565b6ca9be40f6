/*
 * Shows one page of gift records as a pull-to-refresh list with two sub tabs, courses and VIP
 * cards. initView reads the showPage and giveType arguments, picks an item layout and the starting
 * sub tab, then calls initRecycler. initRecycler attaches the adapter for the current sub tab,
 * loads the first page and installs the click and pull listeners. initData and loadVipCardData
 * fill the shared baseBeanList asynchronously and pass it to the matching adapter, and a lone null
 * entry marks an empty result. Row clicks open a course, share a gift link or cancel a gift, and a
 * cancel posts a PageChangeEvent on EventBus.
 */
package com.dratavio.yj.ui.fragment.my;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvanex.util.LogUtils;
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
import com.dratavio.yj.bean.respbean.MyGiveFriendsVipCardRespBean;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.course.IndexCourseActivity;
import com.dratavio.yj.ui.activity.course.SpecialListActivity;
import com.dratavio.yj.ui.adapter.index.special.NormalCourseMsgRecycleAdapter;
import com.dratavio.yj.ui.adapter.my.MyVipCardRecycleViewAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

// 我的送友子列表
public class GiveFriendsSubListFragment extends BaseFragement {

    /**
     * ButterKnife fills the bound views in initView, and unbind sets them back to null in
     * onDestroyView, so callbacks that run later must check them for null.
     */
    @BindView(R.id.tv_tabColumn)
    public TextView tvTabColumn;
    @BindView(R.id.tv_tabVipCard)
    public TextView tvTabVipCard;
    @BindView(R.id.tab_subtitle)
    public LinearLayout tabSubtitle;
    /**
     * initView also assigns this field from getView(), which replaces the bound reference with the
     * result of the same id lookup.
     */
    @BindView(R.id.mPullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    /**
     * The hint is shown only on the VIP card tab with showPage 2, when the first page comes back
     * empty.
     */
    @BindView(R.id.mTvunGetHint)
    public TextView mTvunGetHint;

    public Unbinder unbinder;
    /**
     * Whichever adapter is active uses these rows. A first-page load replaces the list with a new
     * CopyOnWriteArrayList, so the adapters receive the current list through updateList.
     */
    public List<BaseBean> baseBeanList;
    /**
     * Holds the showPage argument. It is parsed as 0, 1 or 2 to pick the item layout and is sent
     * with every record request.
     */
    public String showPage = "0";
    /**
     * The course adapter uses this item layout. It stays 0 when showPage is outside 0 to 2.
     */
    public int layoutItemID;
    /**
     * A value of 1 selects the VIP card list. Every other value, including 0 and an empty string,
     * shows the course list in initRecycler.
     */
    public String subTabType = "0";//颗粒度更细的二级分类

    /**
     * Holds the giveType argument, which sets the starting sub tab only when showPage is 0.
     */
    public String giveType = "0";

    @Override
    public int getLayoutId()
    {

        return R.layout.fragment_give_sub_list_layout;
    }

    @Override
    public void initView(View rootView)
    {
        // Binding has to come first, because the tab views used below stay null until ButterKnife
        // fills them.
        unbinder = ButterKnife.bind(this, rootView);
        Bundle arguments = getArguments();
        // showPage must be a decimal string, because Integer.parseInt below throws
        // NumberFormatException on null or non-numeric text.
        showPage = arguments.getString("showPage");
        giveType = arguments.getString("giveType");
        tvTabColumn.setTextColor(getResources().getColor(R.color.mainColor));
        layoutItemID = 0;
        switch (Integer.parseInt(showPage))
        {
            case 0:
                layoutItemID = R.layout.normal_msg_give_item_layout;
                // An empty giveType keeps subTabType at 0. A value other than 0 or 1 is still
                // stored, but the tab colors stay as set above.
                if (!TextUtils.isEmpty(giveType))
                {
                    subTabType = giveType;
                    if (StringUtils.isEquals("0", subTabType))
                    {
                        //专栏
                        tvTabColumn.setTextColor(getResources().getColor(R.color.mainColor));
                        tvTabVipCard.setTextColor(getResources().getColor(R.color.grey_33));
                    }
                    else if (StringUtils.isEquals("1", subTabType))
                    {
                        //vip卡
                        tvTabVipCard.setTextColor(getResources().getColor(R.color.mainColor));
                        tvTabColumn.setTextColor(getResources().getColor(R.color.grey_33));
                    }
                }

                break;
            case 1:
                layoutItemID = R.layout.default_msg_layout;
                break;
            case 2:
                layoutItemID = R.layout.normal_course_msg_zhuangtai_item_layout;
                break;
            default:
                break;
        }

        // Finds the list again from the fragment's root view. getView() must already return the
        // inflated view when initView runs, or this dereference throws.
        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) getView().findViewById(R.id.mPullLoadMoreRecyclerView);

        mPullLoadMoreRecyclerView.setLinearLayout(new AutoSetHeightLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.getRecyclerView();


        initRecycler();

    }


    /**
     * Empties the rows, attaches the adapter for the current subTabType, starts the first load and
     * installs that tab's listeners. Each adapter is built once and reused on later tab switches.
     * Both listener installers replace the single pull listener on the list view, so
     * pull-to-refresh reloads the tab selected last.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initRecycler()
    {

        if (null == baseBeanList)
        {
            baseBeanList = new ArrayList<>();
        }
        else
        {
            baseBeanList.clear();
        }

        //解决不够一屏在下拉刷新，在滑动RecyclerView
        mPullLoadMoreRecyclerView.setNestedScrollingEnabled(false);
        // Only exactly 1 selects VIP cards. Every other value, including 0 and an empty string,
        // takes the course branch.
        if (TextUtils.equals("1", subTabType))
        {
            if (vipCardRecycleViewAdapter == null)
            {
                vipCardRecycleViewAdapter = new MyVipCardRecycleViewAdapter(getContext(), baseBeanList, showPage);
            }

            mPullLoadMoreRecyclerView.setAdapter(vipCardRecycleViewAdapter);
            vipCardRecycleViewAdapter.updateList(baseBeanList, false);
            loadVipCardData(showPage, false);
            initVipCardListener();

        }
        else
        {
            if (null == normalCourseMsgRecycleAdapter)
            {
                normalCourseMsgRecycleAdapter = new NormalCourseMsgRecycleAdapter(getContext(), baseBeanList, layoutItemID);
            }

            mPullLoadMoreRecyclerView.setAdapter(normalCourseMsgRecycleAdapter);
            normalCourseMsgRecycleAdapter.updateList(baseBeanList, false);
            initData(showPage, false);
            initListener();
        }
    }

    /**
     * Both adapters stay alive across tab switches. initData calls resetData on the course
     * adapter, so that adapter must exist before initData runs, and initRecycler creates it first.
     */
    public MyVipCardRecycleViewAdapter vipCardRecycleViewAdapter;
    public NormalCourseMsgRecycleAdapter normalCourseMsgRecycleAdapter;

    /**
     * Handles row clicks in the VIP card list and connects pull gestures to loadVipCardData. Only
     * MyGiveFriendsVipCardRespBean.DataBean rows react to clicks, and the action depends on the id
     * of the clicked child view.
     */
    private void initVipCardListener()
    {


        if (null != vipCardRecycleViewAdapter)
        {
            vipCardRecycleViewAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener()
            {
                @Override
                public void onItemClick(View view, int position, BaseBean baseBean)
                {




                    if (baseBean instanceof MyGiveFriendsVipCardRespBean.DataBean)
                    {
                        MyGiveFriendsVipCardRespBean.DataBean dataBean = (MyGiveFriendsVipCardRespBean.DataBean) baseBean;


                        switch (view.getId())
                        {
                            // Opens SpecialListActivity for the card's subject, with showType set
                            // to buyStudyCard.
                            case 2131296475:
                                //购买课程
                                Intent intent = new Intent();
                                intent.setClass(getContext(), SpecialListActivity.class);
                                intent.putExtra("subjectID", dataBean.getSubject_id());
                                intent.putExtra("showType", "buyStudyCard");
                                startActivity(intent);

                                break;
                            // With showPage 0 the card is shared, and with showPage 2 the gift is
                            // cancelled. With showPage 1 this click does nothing.
                            case 2131298221:
                                //分享


                                if (TextUtils.equals("0", showPage))
                                {
                                    //分享
                                    share(showPage, dataBean.getUrl(), dataBean.getName(), dataBean.getImg_url(), dataBean.getId());

                                }
                                else if (TextUtils.equals("2", showPage))
                                {
                                    //取消赠送

                                    RequestUtils.getMyGiveVipCardRecordCancal(dataBean.getId(), new OkHttpRequestListener()
                                    {
                                        // Any response posts the refresh event for the VIP card
                                        // status page, since the response content is ignored. A
                                        // failure is ignored and posts nothing.
                                        @Override
                                        public void onResponse(Call call, BaseRespBean baseRespBean, String
                                                msg)
                                        {
                                            //通知刷新


                                            EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.GIVE_VIPCARD_SUB_STATUS_PAGE, new BaseBean()));
                                        }

                                        @Override
                                        public void onFail(Call call, Exception e)
                                        {

                                        }
                                    });
                                }


                                break;
                        }
                    }

                }

                @Override
                public void onItemLongClick(View view, int position, BaseBean baseBean)
                {

                }
            });
        }

        if (null != mPullLoadMoreRecyclerView)
        {
            mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener()
            {
                // Moves to the next page before the request, for example from 2 to 3, and appends
                // the results. The pull indicator is ended at once, before the asynchronous
                // response arrives.
                @Override
                public void onLoadMore()
                {
                    //加载更多
                    page++;

                    loadVipCardData(showPage, true);
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }

                // Starts again at page 1 with an empty list, then reloads the first page.
                @Override
                public void onRefresh()
                {
                    //刷新
                    page = 1;
                    baseBeanList.clear();

                    loadVipCardData(showPage, false);
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            });


        }

    }


    /**
     * Does for the course list what initVipCardListener does for VIP cards. Row clicks open, share
     * or cancel a course gift, and pull gestures call initData.
     */
    private void initListener()
    {
        if (null != normalCourseMsgRecycleAdapter)
        {
            normalCourseMsgRecycleAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener()
            {
                @Override
                public void onItemClick(View view, int position, BaseBean baseBean)
                {
                    switch (view.getId())
                    {
                        // Opens IndexCourseActivity as a course column page. column_id and the
                        // title are added only when the row is a SearchColumnContentBean.DataBean,
                        // otherwise the bundle holds just showType and showViewTitle.
                        case 2131297430:
                            //跳转课程
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();

                            bundle.putString("showType", "courseColumn");
                            bundle.putBoolean("showViewTitle", true);
                            if (baseBean instanceof SearchColumnContentBean.DataBean)
                            {
                                SearchColumnContentBean.DataBean dataBean = (SearchColumnContentBean.DataBean) baseBean;
                                bundle.putString("column_id", dataBean.getId());
                                bundle.putString("viewTitleName", dataBean.getName());
                            }
                            intent.setClass(getContext(), IndexCourseActivity.class);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);

                            break;
                        case 2131297440:
                            //送友
                            if (baseBean instanceof MyGiveFriendsListRespBean.DataBean)
                            {
                                MyGiveFriendsListRespBean.DataBean dataBean = (MyGiveFriendsListRespBean.DataBean) baseBean;
                                // initData set the type to showPage, so it names the page the row
                                // came from. Type 0 shares the gift, 2 cancels it, and 1 does
                                // nothing.
                                if ("0".equals(dataBean.getType()))
                                {
                                    //显示分享
                                    share(showPage, dataBean.getUrl(), dataBean.getDesc(), dataBean.getList_cover(), dataBean.getId());
                                }
                                else if ("2".equals(dataBean.getType()))
                                {
                                    //取消赠送
                                    RequestUtils.getMyGiveFriendsSendCancel(dataBean.getId(), new OkHttpRequestListener()
                                    {
                                        @Override
                                        public void onResponse(Call call, BaseRespBean baseRespBean, String
                                                msg)
                                        {
                                            // Any response posts the refresh event for the course
                                            // status page. onFail ignores the failure and posts
                                            // nothing.
                                            EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.GIVE_COURSE_SUB_STATUS_PAGE, new BaseBean()));
                                        }

                                        @Override
                                        public void onFail(Call call, Exception e)
                                        {

                                        }
                                    });
                                }


                            }

                            break;
                    }

                }

                @Override
                public void onItemLongClick(View view, int position, BaseBean baseBean)
                {

                }
            });
        }

        if (null != mPullLoadMoreRecyclerView)
        {
            mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener()
            {
                // Moves to the next page and appends its rows to the current list, then ends the
                // pull indicator right away.
                @Override
                public void onLoadMore()
                {
                    //加载更多
                    page++;

                    initData(showPage, true);
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }

                @Override
                public void onRefresh()
                {
                    //刷新
                    page = 1;
                    baseBeanList.clear();
                    initData(showPage, false);
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            });
        }


    }

    /**
     * Builds the share payload and opens the share dialog. When the dialog calls back onItemClick,
     * the gift id is saved in DeviceDataShare as a course id or a VIP card id, depending on
     * subTabType.
     */
    private void share(String showPage, String url, String title, String image, String id)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            // Assumes the url already has a query string, for example p?id=7 becomes
            // p?id=7&type=APP. A null url becomes the text null&type=APP.
            url = url + "&type=APP";
            jsonObject.put("title", title);
            // Every share uses this fixed description text.
            jsonObject.put("desc", "听医学就在知行");
            jsonObject.put("link", url);
            jsonObject.put("imageUrl", image);
            jsonObject.put("msgtype", "");

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Skipped when the fragment is detached. The attached activity must be a BaseActivity, or
        // the cast throws ClassCastException.
        if (null != getActivity())
        {
            RequestUtils.showShareDialog(false, (BaseActivity) getActivity(), jsonObject, "givefriendsub", new RecyclerItemClickListener()
            {
                @Override
                public void onItemClick(View view, int position, BaseBean baseBean)
                {
                    // A subTabType other than 0 or 1 stores nothing, and only the log line runs.
                    if (TextUtils.equals("0", subTabType))
                    {
                        DeviceDataShare.getInstance().setGiveCourseID(id);

                    }
                    else if (TextUtils.equals("1", subTabType))
                    {
                        DeviceDataShare.getInstance().setGiveVIPCardID(id);

                    }

                    LogUtils.D("showShareDialog", "subTabType:" + subTabType + "\n" + "showShareDialog::giveCourseID:" + id +
                            "---giveCourseIDLOCal:" + DeviceDataShare.getInstance().getGiveCourseID() + "\n" +
                            "-----giveVIPCardID:" + id + "---giveVIPCardIDLOCal:" + DeviceDataShare.getInstance().getGiveVIPCardID());
                }

                @Override
                public void onItemLongClick(View view, int position, BaseBean baseBean)
                {

                }
            });
        }

    }

    /**
     * Requests one page of course gift records for showPage and gives the resulting list to the
     * course adapter. A first-page load starts a new list with a single null that marks the empty
     * state until rows arrive. A failed request leaves the list and the adapter as they were.
     */
    public void initData(String showPage, final boolean isLoadMore)
    {
        if (!isLoadMore)
        {
            // The new list drops the rows of the previous load, and the adapter is reset to match.
            baseBeanList = new CopyOnWriteArrayList<>();
            baseBeanList.add(null);
            normalCourseMsgRecycleAdapter.resetData();
        }

        DialogUtils.showDialog(getActivity(), "", true);
        // The page number is sent as a string, and the page size is sent empty, unlike the VIP
        // card request, which asks for 20.
        RequestUtils.getMyGiveFriendsRecord(showPage, page + "", "", new OkHttpRequestListener()
        {
            public void onResponse(Call call, BaseRespBean baseRespBean, String msg)
            {
                if (baseRespBean instanceof MyGiveFriendsListRespBean)
                {
                    MyGiveFriendsListRespBean bean = (MyGiveFriendsListRespBean) baseRespBean;
                    List<MyGiveFriendsListRespBean.DataBean> dataList = bean.getData();
                    if (dataList != null && !dataList.isEmpty())
                    {
                        // Removes the empty marker before adding the first rows, so [null] plus
                        // three records becomes [a, b, c]. A later page only appends.
                        if (baseBeanList.size() == 1 && baseBeanList.get(0) == null)
                        {
                            baseBeanList.clear();
                        }

                        for (int i = 0; i < dataList.size(); i++)
                        {
                            MyGiveFriendsListRespBean.DataBean dataBean = dataList.get(i);
                            // Tags each row with the page it came from, and the send click handler
                            // reads it back through getType.
                            dataBean.setType(showPage);
                            baseBeanList.add(dataBean);
                        }


                    }
                    else
                    {


                        // With no rows and only the marker present, the loop removes the null and
                        // the add puts it back, which leaves [null]. On a load-more with rows
                        // already present, the list stays as it is.
                        if (baseBeanList.size() == 1 && null == baseBeanList.get(0))
                        {
                            //移除null
                            for (int i = 0; i < baseBeanList.size(); i++)
                            {
                                BaseBean dataBean = baseBeanList.get(i);
                                if (null == dataBean)
                                {
                                    baseBeanList.remove(dataBean);
                                }
                            }
                            baseBeanList.add(null);
                        }


                    }

                }

                // Runs for every response, including one of an unexpected type, so the adapter
                // receives the current list.
                normalCourseMsgRecycleAdapter.updateList(baseBeanList, isLoadMore);
            }

            public void onFail(Call call, Exception e)
            {

            }
        });
    }

    /**
     * Requests one page of 20 VIP card gift records and updates the VIP card adapter and the empty
     * hint. Unlike initData, a first-page load starts with an empty list, and the null marker is
     * added only once the response turns out empty.
     */
    public void loadVipCardData(String showPage, final boolean isLoadMore)
    {
        if (!isLoadMore)
        {
            baseBeanList = new CopyOnWriteArrayList<>();

        }

        RequestUtils.getMyVipCardGiveFriendsRecord(showPage, page + "", "20", new OkHttpRequestListener()
        {
            public void onResponse(Call call, BaseRespBean baseRespBean, String msg)
            {
                if (baseRespBean instanceof MyGiveFriendsVipCardRespBean)
                {
                    MyGiveFriendsVipCardRespBean bean = (MyGiveFriendsVipCardRespBean) baseRespBean;

                    List<MyGiveFriendsVipCardRespBean.DataBean> dataList = bean.getData();
                    if (dataList != null && !dataList.isEmpty())
                    {
                        if (baseBeanList.size() == 1 && baseBeanList.get(0) == null)
                        {
                            baseBeanList.clear();
                        }

                        for (int i = 0; i < dataList.size(); i++)
                        {
                            MyGiveFriendsVipCardRespBean.DataBean dataBean = dataList.get(i);
                            baseBeanList.add(dataBean);
                        }


                    }
                    else
                    {
                        // Removes any nulls already in the list, then a first-page load adds
                        // exactly one null. An empty load-more page leaves the list with no
                        // marker.
                        for (int i = 0; i < baseBeanList.size(); i++)
                        {
                            BaseBean dataBean = baseBeanList.get(i);
                            if (null == dataBean)
                            {
                                baseBeanList.remove(dataBean);
                            }
                        }

                        if (!isLoadMore)
                        {
                            baseBeanList.add(null);
                        }


                    }

                    // Only showPage 2 can show the hint, and a value outside 0 to 2 leaves its
                    // visibility unchanged. The null check covers responses that arrive after
                    // onDestroyView has unbound the views.
                    if (null != mTvunGetHint)
                    switch (Integer.parseInt(showPage)){
                        case 0:
                            mTvunGetHint.setVisibility(View.GONE);
                            break;
                        case 1:
                            mTvunGetHint.setVisibility(View.GONE);
                            break;
                        case 2:
                            // The hint is hidden on a load-more, or when the list holds anything
                            // other than a single null. For example, an empty first page yields
                            // [null], so the hint appears.
                            if (isLoadMore || null != baseBeanList && (baseBeanList.size()!=1||null!=baseBeanList.get(0))){
                                mTvunGetHint.setVisibility(View.GONE);
                            }else{
                                mTvunGetHint.setVisibility(View.VISIBLE);
                            }

                            break;
                    }

                }

                // Also runs when the response type does not match, and passes the list unchanged.
                if (null != vipCardRecycleViewAdapter)
                {
                    vipCardRecycleViewAdapter.updateList(baseBeanList, isLoadMore);
                }

            }

            public void onFail(Call call, Exception e)
            {

            }
        });
    }


    @Override
    public boolean onBackPressed()
    {
        // Returning false leaves back handling to the caller.
        return false;
    }

    @Override
    public void onDestroyView()
    {
        // Unbinding sets the bound view fields to null, so requests still in flight must not use
        // them afterwards.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Switches the sub tab. It highlights the chosen label at size 16 and dims the other at 14,
     * stores subTabType, then rebuilds the list through initRecycler.
     */
    @OnClick({R.id.tv_tabColumn, R.id.tv_tabVipCard})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_tabColumn:
                //专栏
                tvTabColumn.setTextColor(getResources().getColor(R.color.mainColor));
                tvTabColumn.setTextSize(16);
                tvTabVipCard.setTextSize(14);
                tvTabVipCard.setTextColor(getResources().getColor(R.color.grey_33));
                subTabType = "0";
                initRecycler();
                // The VIP card loader sets the hint itself, but the course loader never does, so
                // the hint is hidden here.
                mTvunGetHint.setVisibility(View.GONE);
                break;
            case R.id.tv_tabVipCard:
                //vip卡
                tvTabVipCard.setTextColor(getResources().getColor(R.color.mainColor));
                tvTabColumn.setTextColor(getResources().getColor(R.color.grey_33));
                tvTabVipCard.setTextSize(16);
                tvTabColumn.setTextSize(14);
                subTabType = "1";
                initRecycler();
                break;
        }
    }

    @Override
    public void onResumeFragment(BaseActivity activity)
    {

    }
}
