/*
 * Shows a course search screen with a text box, a row of hot search tags fetched from the server,
 * and a list of past searches kept in DeviceDataShare. Creation starts the hot-tag request, then
 * sets up input filters, listeners and the history adapter, and then loads history. Loading copies
 * the stored list into searchHistoryList and posts message 1 to MyWeakHandler, which puts at most
 * three entries into searchHistoryListnumThree for the adapter. A term submitted through the
 * keyboard, a hot tag or a history row goes through searchCourseMsg, which saves a non-blank term,
 * opens SearchContentActivity with it and closes this screen. The two history lists are shared by
 * the click handlers, which rebuild or trim them and push them to the adapter.
 */
package com.dratavio.yj.ui.activity.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.util.DeviceUtils;
import com.telvanex.util.EmojiFilter;
import com.telvanex.util.StringUtils;
import com.telvanex.util.TextChangedListener;
import com.telvanex.util.WeakHandler;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.WrapContentLinearLayoutManager;
import com.telvanex.widget.recycleview.OnLoadMoreListener;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.SearchCourseMsgRespBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.SearchHotRespBean;
import com.dratavio.yj.ui.activity.BaseInputActivity;
import com.dratavio.yj.ui.adapter.course.SearchCourseMsgHistoryListRecycleAdapter;
import com.dratavio.yj.ui.widget.history.FlowLayout;
import com.dratavio.yj.ui.widget.history.TagAdapter;
import com.dratavio.yj.ui.widget.history.TagFlowLayout;
import com.dratavio.yj.ui.widget.scrollview.CustomerScrollView;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 课程搜索
 */
public class SearchCourseMsgActivity extends BaseInputActivity
        implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.et_search)
    public EditText etSearch;

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    /**
     * 控件
     */
    @BindView(R.id.rl_show_history_all)
    public RelativeLayout rlShowHistoryAll;
    @BindView(R.id.tv_search_history_tip)
    public TextView tvSearchHotTip;
    @BindView(R.id.recycle_history_list)
    public RecyclerView rViewHistoryList;
    @BindView(R.id.tagflow_search_history)
    public TagFlowLayout tagFlow;
    /**
     * 检索历史
     */
    @BindView(R.id.searchHistoryTip)
    public TextView tvSearchHistory;                        //搜索历史记录文字提示
    @BindView(R.id.clearAll)
    public TextView tvClearAll;                                //清除全部检索历史;
    @BindView(R.id.view_split_history)
    public View viewSplitHistory;
    @BindView(R.id.rl_search_history_tip)
    public RelativeLayout rlSearchHistoryTip;                //搜下记录界面全部控件
    @BindView(R.id.sv_search_history_tip)
    public CustomerScrollView svSearchHistoryTip;
    @BindView(R.id.tv_show_history_all)
    public TextView tvShowHistoryAll;

    /**
     * Created in initSearch over searchHistoryListnumThree; the handler and the click handlers
     * later replace its data through resetData and updateList.
     */
    public SearchCourseMsgHistoryListRecycleAdapter searchCourseMsgHistoryListRecycleAdapter; //搜索历史
    /**
     * Shared by every hot tag view; getView overwrites it each time a tag is built, so it holds
     * the last one built.
     */
    public TextView tv;

    public MyWeakHandler myWeakHandler;
    public LayoutInflater layoutInflater;

    /**
     * In-memory copy of the stored history, refilled by updateHistory; while the adapter shows the
     * first entries, positions here match its rows.
     */
    public List<BaseBean> searchHistoryList;                //全部检索历史
    /**
     * The subset handed to the adapter: the first three entries, or every entry after "show all".
     * Several handlers assign a new list here instead of changing the old one in place.
     */
    public List<BaseBean> searchHistoryListnumThree;                //列表中展示的检索历史

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_course_msg);

        ButterKnife.bind(this);
        // Created before initData because updateHistory sends its message through this handler.
        myWeakHandler = new MyWeakHandler(this);
        layoutInflater = LayoutInflater.from(this);

        initData();
    }

    @Override
    public void initData() {
        // Both lists must exist before initSearch hands one to the adapter and before
        // updateHistory fills the other.
        searchHistoryList = new ArrayList<>();
        searchHistoryListnumThree = new ArrayList<>();
        // The request answers later, so the tags may appear after the history has been shown.
        initHotSearchList();
        initSearch();
        initSearchHistory();
    }

    private void initHotSearchList() {
        RequestUtils.getHostSearchList(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean t, String requestCode) {
                // Responses of any other type are ignored, and onFail does nothing, so the tag
                // area keeps whatever it already showed.
                if (t instanceof SearchHotRespBean) {
                    final SearchHotRespBean searchHotRespBean = (SearchHotRespBean) t;
                    tagFlow.setVisibility(View.VISIBLE);
                    tagFlow.setAdapter(new TagAdapter<SearchHotRespBean.DataBean>(searchHotRespBean.getData()){
                        @Override
                        public View getView(FlowLayout parent, int position, SearchHotRespBean.DataBean hotItem) {
                            tv = (TextView) layoutInflater.inflate(R.layout.item_history_tv, tagFlow, false);
                            // Positions 0, 1 and 2 get the tag icon; a tag at position 3 or later
                            // has its compound drawables cleared.
                            if (position < 3){
                                Drawable drawable = getResources().getDrawable(R.mipmap.ic_search_course_msg_tag);
                                // setCompoundDrawables draws using the drawable's bounds, so they
                                // are set to its minimum size first; without this the icon would
                                // have empty bounds.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv.setCompoundDrawables(drawable, null, null, null);
                                tv.setCompoundDrawablePadding(DeviceUtils.dp2px(activity, 3.0F));
                            }else {
                                tv.setCompoundDrawables(null, null, null, null);
                            }
                            tv.setText(hotItem.getName());
                            return tv;
                        }
                    });

                    tagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            tv.getText().toString();
                            // Looks up the clicked tag by position in the same data list the
                            // adapter was built with.
                            BaseBean bean = searchHotRespBean.getData().get(position);
                            if (bean instanceof SearchHotRespBean.DataBean){
                                String name = ((SearchHotRespBean.DataBean)bean).getName();
                                etSearch.setText(name);
                                searchCourseMsg(name);
                            }
                            // Returning false reports the click to TagFlowLayout as not consumed.
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Limits the search box to 20 characters through the filters listed below, then attaches the
     * submit and text listeners, creates the history adapter and sets the clear, expand and row
     * click handlers.
     */
    private void initSearch() {
        //设置能输入的最大字符个数
        TextChangedListener.inputLimitSpaceWrap(
                20,
                new InputFilter[]{
                        TextChangedListener.chineseTypeFilter,
                        TextChangedListener.NumWrap,
                        TextChangedListener.filterSpecialCharacters,
                        new EmojiFilter()
                }, etSearch);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action submits; returning false lets the editor
                // continue its default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKeyMsg = etSearch.getText().toString().trim();
                    searchCourseMsg(searchKeyMsg);
                }

                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                editable.toString();

                // Each edit reloads history from storage and resets the visible rows to the first
                // three, so an expanded list collapses again while the user types.
                initSearchHistory();
            }
        });
        // The adapter receives the list object searchHistoryListnumThree holds at this moment;
        // later reassignments reach it only through updateList.
        searchCourseMsgHistoryListRecycleAdapter = new SearchCourseMsgHistoryListRecycleAdapter(activity, searchHistoryListnumThree);
        rViewHistoryList.setAdapter(searchCourseMsgHistoryListRecycleAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rViewHistoryList.setLayoutManager(linearLayoutManager);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager=new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        tvClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Clears the stored history first, then both in-memory lists; with both empty, the
                // first branch hides the history area.
                DeviceDataShare.getInstance().setSearchCourseMsgHistory(null);
                searchHistoryList.clear();
                searchHistoryListnumThree.clear();
                if (searchHistoryListnumThree.isEmpty()){
                    rlSearchHistoryTip.setVisibility(View.GONE);
                    svSearchHistoryTip.setVisibility(View.GONE);
                }else {
                    rlSearchHistoryTip.setVisibility(View.VISIBLE);
                    svSearchHistoryTip.setVisibility(View.VISIBLE);
                }
                searchCourseMsgHistoryListRecycleAdapter.resetData();
                searchCourseMsgHistoryListRecycleAdapter.updateList(searchHistoryListnumThree,true);
                searchCourseMsgHistoryListRecycleAdapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvShowHistoryAll.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Copies every entry into a fresh list so the adapter shows the full history;
                // hiding rlShowHistoryAll removes the expand control.
                searchHistoryListnumThree = new ArrayList<>();
                for (int i = 0; i < searchHistoryList.size(); i++){
                    searchHistoryListnumThree.add(searchHistoryList.get(i));
                }
                searchCourseMsgHistoryListRecycleAdapter.resetData();
                searchCourseMsgHistoryListRecycleAdapter.updateList(searchHistoryListnumThree,true);
                searchCourseMsgHistoryListRecycleAdapter.notifyDataSetChanged();
                rlShowHistoryAll.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        searchCourseMsgHistoryListRecycleAdapter.setRecyclerItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, final BaseBean bean) {
                // Listeners on the row's children are attached from inside the item-click callback
                // and capture this position and bean; child 1 is cast to the text area and child 2
                // to the delete icon.
                ViewGroup container = (ViewGroup) view;
                for (int i = 0; i < container.getChildCount(); i++){
                    RelativeLayout recycleSearchHistory = (RelativeLayout) container.getChildAt(1);
                    ImageView clearSearchHistory = (ImageView) container.getChildAt(2);
                    recycleSearchHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // Only history entries of this bean type carry a name to search again.
                            if (bean instanceof SearchCourseMsgRespBean){
                                String name = ((SearchCourseMsgRespBean)bean).getHistoryName();
                                etSearch.setText(name);
                                searchCourseMsg(name);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    clearSearchHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // Equal sizes mean every entry is currently shown, so the same
                            // position can be removed from both lists. Example: five entries
                            // stored, three shown, delete position 1. The full list drops to four,
                            // the shown list is rebuilt as its first three, and the expand control
                            // stays visible since 4 > 3.
                            boolean showsAll = searchHistoryListnumThree.size() == searchHistoryList.size();
                            searchHistoryList.remove(position);
                            if (showsAll) {
                                searchHistoryListnumThree.remove(position);
                            } else {
                                searchHistoryListnumThree = new ArrayList<>(searchHistoryList.subList(0, Math.min(3, searchHistoryList.size())));
                                tvShowHistoryAll.setVisibility(searchHistoryList.size() > 3 ? View.VISIBLE : View.GONE);
                            }
                            // Rebuilds the stored history from the remaining entries of the saved
                            // bean type, so the removal survives the next reload.
                            List<SearchCourseMsgRespBean> searchHistoryListData = new ArrayList<>();
                            for (int i =0; i < searchHistoryList.size(); i++){
                                BaseBean bean = searchHistoryList.get(i);
                                if (bean instanceof SearchCourseMsgRespBean){
                                    searchHistoryListData.add((SearchCourseMsgRespBean) bean);
                                }
                            }
                            DeviceDataShare.getInstance().setSearchCourseMsgHistory(searchHistoryListData);
                            searchCourseMsgHistoryListRecycleAdapter.resetData();
                            searchCourseMsgHistoryListRecycleAdapter.updateList(searchHistoryListnumThree,true);

                            // Hides the history area once nothing is left to show.
                            if (searchHistoryListnumThree.isEmpty()){
                                rlSearchHistoryTip.setVisibility(View.GONE);
                                svSearchHistoryTip.setVisibility(View.GONE);
                            }
                            else {
                                rlSearchHistoryTip.setVisibility(View.VISIBLE);
                                svSearchHistoryTip.setVisibility(View.VISIBLE);
                            }
                            searchCourseMsgHistoryListRecycleAdapter.notifyDataSetChanged();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            }

            @Override
            public void onItemLongClick(View view, int position, BaseBean bean) {

            }
        });
    }

    private void initSearchHistory() {
        updateHistory();
    }

    private void updateHistory() {
        // Each reload shows the expand control and the hot tags again; showHideSearchHistory then
        // hides the control when there is little history.
        rlShowHistoryAll.setVisibility(View.VISIBLE);
        tvSearchHotTip.setVisibility(View.VISIBLE);
        tagFlow.setVisibility(View.VISIBLE);
        searchHistoryList.clear();
        searchHistoryList.addAll(DeviceDataShare.getInstance().getSearchHistoryList());
        showHideSearchHistory(!searchHistoryList.isEmpty());
        // A zero-delay message still runs on a later turn of the main loop, after the current
        // setup has finished and the adapter exists.
        myWeakHandler.sendEmptyMessageDelayed(1, 0);
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Only tv_cancel is handled here, and it closes the screen.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 点击检索,搜索文字消息
     * @param searchKeyMsg 只要是有字符不管是什么都允许搜索-除了特殊情况
     */
    private void searchCourseMsg(String searchKeyMsg) {
        // Steps run in this order: save the term, hide the keyboard, open the results, then reload
        // history, even when startSearchContent has already called finish.
        moveCursorEnd(etSearch);
        // Blank terms are not saved but still reach startSearchContent, which shows a prompt
        // instead of searching.
        if (!StringUtils.isBlank(searchKeyMsg)) {
            // Stored as this bean's string form; what is read back is decided by DeviceDataShare.
            SearchCourseMsgRespBean searchCourseMsgRespBean = new SearchCourseMsgRespBean(0, searchKeyMsg);
            DeviceDataShare.getInstance().addSearchCourseMsgHistory(searchCourseMsgRespBean.toString());
        }
        hideSoftInput(etSearch.getWindowToken());
        startSearchContent(searchKeyMsg);
        initSearchHistory();
    }

    private void showHideSearchHistory(boolean isShow) {
        // With no history, the expand control is hidden when fewer than three entries exist.
        if (!isShow) {
            if (searchHistoryList.size() < 3){
                tvShowHistoryAll.setVisibility(View.GONE);
            }
        } else {
            // Posting to the view's queue applies these visibility changes on a later turn of the
            // main thread.
            tvSearchHistory.post(new Runnable() {
                @Override
                public void run() {
                    tvSearchHistory.setVisibility(View.VISIBLE);
                    svSearchHistoryTip.setVisibility(View.VISIBLE);
                    rlSearchHistoryTip.setVisibility(View.VISIBLE);
                    tvClearAll.setVisibility(View.VISIBLE);
                    viewSplitHistory.setVisibility(View.VISIBLE);
                    // The expand control appears only when more than three entries exist; with
                    // exactly three, every row shows and there is no control.
                    if (searchHistoryList.size() > 3){
                        tvShowHistoryAll.setVisibility(View.VISIBLE);
                    }
                    rViewHistoryList.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    private void startSearchContent(String searchKeyword) {
        // A blank keyword shows a toast and keeps this screen open; otherwise the keyword goes out
        // as the "searchKeyword" extra and this screen closes.
        if (StringUtils.isBlank(searchKeyword)) {
            ToastUtils.showToastPass("请输入搜索内容");
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, SearchContentActivity.class);
            intent.putExtra("searchKeyword", searchKeyword);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Handler that holds the activity weakly and gets it back as self; only message 1 is handled.
     */
    private static final class MyWeakHandler extends WeakHandler<SearchCourseMsgActivity> {

        private MyWeakHandler(SearchCourseMsgActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg, SearchCourseMsgActivity self) {
            // When the activity is no longer available as the message arrives, nothing happens.
            if (self == null)
                return;

            int what = msg.what;
            switch (what) {
                case 1: {
                    // Example: seven stored entries give a shown list of the first three; two
                    // entries are copied as they are.
                    if (self.searchHistoryList.size() > 3){
                        self.searchHistoryListnumThree = new ArrayList<>();
                        for (int i = 0; i < 3; i++){
                            self.searchHistoryListnumThree.add(self.searchHistoryList.get(i));
                        }
                    }else {
                        self.searchHistoryListnumThree = new ArrayList<>();
                        self.searchHistoryListnumThree.addAll(self.searchHistoryList);
                    }
                    // resetData, then updateList, then notifyDataSetChanged is the same sequence
                    // every handler in this class uses to refresh the list.
                    self.searchCourseMsgHistoryListRecycleAdapter.resetData();
                    self.searchCourseMsgHistoryListRecycleAdapter.updateList(self.searchHistoryListnumThree, true);
                    self.searchCourseMsgHistoryListRecycleAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


}
