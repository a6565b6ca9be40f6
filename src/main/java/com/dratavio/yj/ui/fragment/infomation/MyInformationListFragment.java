/*
 * Shows a paged list of the user's "info" history records in a pull-to-refresh RecyclerView and
 * lets each row's play button start, pause or resume its audio through the host MainActivity's
 * musicService. initView builds the adapter, registers listeners and loads page 1. Refresh resets
 * the page counter and load-more advances it before calling requestData, whose response either
 * replaces or appends rows. A play tap goes to setAudioStart, which toggles the running audio or
 * builds a one-entry playlist through changeCourseInfomationListRespBean and
 * saveInfomationAudioList. Playback events return through onEventMainThread, which sets each row's
 * play flag.
 */
package com.dratavio.yj.ui.fragment.infomation;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyLookHistoryListRespBean;
import com.dratavio.yj.event.InfomationAudioInfoChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.course.InfomationDetailWebViewActivity;
import com.dratavio.yj.ui.adapter.course.MyInformationAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.Call;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MyInformationListFragment extends BaseFragement {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * Holds the history rows; its getData list is what the click handlers and the event handler
     * index by position.
     */
    public MyInformationAdapter listAdapter;
    /**
     * Rebuilt from scratch on each changeCourseInfomationListRespBean call; it holds at most one
     * entry because that method's loop stops at the first match.
     */
    public CopyOnWriteArrayList<BaseBean> infomationBeans;
    /**
     * The 1-based page number shared by the refresh listener, the load-more listener and
     * requestData; its value at response time decides between replacing and appending rows.
     */
    public int page = 1;


    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    /**
     * The adapter is bound to the RecyclerView before the empty view is set, and listeners are
     * registered before the first request, so the first response and any early tap find both
     * ready.
     */
    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new MyInformationAdapter();
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(R.layout.empty_common_layout);
        initListeners();
        requestData();
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back-press handling to the host activity.
        return false;
    }

    @Override
    public void onResumeFragment(BaseActivity activity) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.refresh_recycler_layout;
    }

    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails, onFail rolls it
                // back so the same page is asked for again.
                page++;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the adapter's data and re-enable
                // load-more.
                page = 1;
                requestData();
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(),InfomationDetailWebViewActivity.class);
                // The detail screen receives the row's id under the "msgID" extra.
                intent.putExtra("msgID",listAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the play icon inside a row drives audio; other child views registered with
                // the adapter are ignored here.
                if (view.getId() == R.id.ivCoursePlay) {
                    setAudioStart(listAdapter.getData().get(position));
                }
            }
        });
    }


    /**
     * Reacts to audio state changes by matching the event's jumpID against each row id: the
     * matching row becomes playing on AUDIO_PLAY or not playing on AUDIO_PAUSE, and every other
     * row is set to not playing. As a result at most one row shows as playing, and a null event
     * bean clears every row's flag.
     */
    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        if (event instanceof InfomationAudioInfoChangeEvent) {
            InfomationAudioInfoChangeEvent infomationAudioInfoChangeEvent = (InfomationAudioInfoChangeEvent) event;
            if (listAdapter == null) {
                return;
            }
            IndexTitleBanner.InfomationBean infomationBean = infomationAudioInfoChangeEvent.getInfomationBean();
            if (listAdapter.getData() == null && listAdapter.getData().isEmpty()) {
                return;
            }
            for (int i = 0; i < listAdapter.getData().size(); i++) {
                MyLookHistoryListRespBean.DataBean dataBean = listAdapter.getData().get(i);
                if (infomationBean != null && StringUtils.isEquals(infomationBean.getJumpID(), dataBean.getId())) {
                    switch (infomationAudioInfoChangeEvent.getType()) {
                        case InfomationAudioInfoChangeEvent.AUDIO_PAUSE:
                            dataBean.setPlay(false);
                            break;
                        case InfomationAudioInfoChangeEvent.AUDIO_PLAY:
                            dataBean.setPlay(true);
                            break;
                    }
                } else {
                    dataBean.setPlay(false);
                }
            }
            // A full refresh is used because any number of rows may have changed flag in the loop
            // above.
            listAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Looks for the row whose id equals msgID, or, when msgID is blank, the row whose id matches
     * the course id of the service's current media record, and wraps that row's name, id and media
     * URL in an InfomationBean. The single-entry list is then passed on for playback. It does
     * nothing unless the host is a live MainActivity.
     */
    private void changeCourseInfomationListRespBean(String msgID, boolean isRefresh) {
            infomationBeans = new CopyOnWriteArrayList<>();
            if (getActivity() instanceof MainActivity){
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity == null || mainActivity.isDestroyed()){
                    return;
                }
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    MyLookHistoryListRespBean.DataBean dataBean = listAdapter.getData().get(i);
                    LogUtils.D("hththt",""+StringUtils.isBlank(msgID));
                    if (StringUtils.isBlank(msgID)){
                        LogUtils.D("hththt","77777777777777777");
                        if(StringUtils.isEquals(dataBean.getId(), mainActivity.musicService.getMediaRecord().getCourseID())){
                            LogUtils.D("hththt","8888888888888888");
                            IndexTitleBanner.InfomationBean infomationBean = new IndexTitleBanner.InfomationBean(dataBean.getName(), dataBean.getId(), dataBean.getMedia_url());
                            infomationBeans.add(infomationBean);
                            break;
                        }
                    }
                    if (StringUtils.isEquals(dataBean.getId(), msgID)){
                        LogUtils.D("hththt","999999999999999");
                        IndexTitleBanner.InfomationBean infomationBean = new IndexTitleBanner.InfomationBean(dataBean.getName(), dataBean.getId(), dataBean.getMedia_url());
                        infomationBeans.add(infomationBean);
                        break;
                    }

                }
                // If no row matched, nothing is played and the service state is left unchanged.
                if (infomationBeans == null || infomationBeans.isEmpty()) {
                    return;
                }
                LogUtils.D("hththt","101010101010");
                // The id passed on is the jumpID of the created bean, which was built from the
                // matched row's id.
                BaseBean baseBean = infomationBeans.get(0);
                if (!(baseBean instanceof IndexTitleBanner.InfomationBean)) {
                    return;
                }
                saveInfomationAudioList(((IndexTitleBanner.InfomationBean) baseBean).getJumpID(), infomationBeans, isRefresh);
            }

    }

    /**
     * Keeps only the InfomationBean entries of the list and hands them, with msgID and isRefresh,
     * to the host's musicService to start playback.
     */
    private void saveInfomationAudioList(String msgID, List<BaseBean> infomationBeans, boolean isRefresh) {
        LogUtils.D("hththt", "4444444444444444444");
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity == null || mainActivity.isDestroyed()) {
                return;
            }
            List<IndexTitleBanner.InfomationBean> infomationBeanList = new CopyOnWriteArrayList<>();
            for (int i = 0; i < infomationBeans.size(); i++) {
                BaseBean baseBean = infomationBeans.get(i);
                if (!(baseBean instanceof IndexTitleBanner.InfomationBean)) {
                    continue;
                }
                infomationBeanList.add((IndexTitleBanner.InfomationBean) baseBean);
            }
            mainActivity.musicService.playInfomationAudioRecord(mainActivity, msgID, isRefresh, infomationBeanList);
        }
    }


    /**
     * Decides what a play tap means. If the service is on another message, the tapped row is
     * started fresh. If it is on the same message, the service's state code picks the action: for
     * example, with state 2 (playing) the tap pauses, with 1 it resumes, and with 0 it starts
     * again as a new playlist.
     */
    private void setAudioStart(MyLookHistoryListRespBean.DataBean dataBean) {
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity == null || mainActivity.isDestroyed()) {
                return;
            }
            // The service may not be attached yet, in which case the tap is ignored.
            if (mainActivity.musicService == null){
                return;
            }

            if (!StringUtils.isEquals(mainActivity.musicService.getMsgID(), dataBean.getId())) {
                changeCourseInfomationListRespBean( "" + dataBean.getId(), true);
            } else {
                // 0: not started, 1: paused, 2: playing
                switch (mainActivity.musicService.isPlaying(dataBean.getMedia_url())) {
                    case 0:
                        changeCourseInfomationListRespBean( "" + dataBean.getId(), true);
                        break;
                    case 1:
                        mainActivity.musicService.resume();
                        break;
                    case 2:
                        mainActivity.musicService.pause();
                        break;
                }
            }
        }
    }




    /**
     * Fetches the current page of history records of type "info" and applies them to the list;
     * both callbacks end the refresh and load-more spinners so neither stays visible after a
     * finished request.
     */
    public void requestData() {
        RequestUtils.getMyHistory("info", page + "", "",  new OkHttpRequestListener() {
            @Override
            public void onFail(Call call, Exception e) {
                // Rolling back only above page 1 keeps the counter from dropping below 1; for
                // example, a failed load of page 3 leaves page at 2, so the next load-more
                // requests page 3 again.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Call call, BaseRespBean response, String result) {
                if (response instanceof MyLookHistoryListRespBean) {
                    List<MyLookHistoryListRespBean.DataBean> data = ((MyLookHistoryListRespBean) response).getData();
                    // Before display, each row's play flag is synced with the service: state 1
                    // marks it paused and state 2 playing, while any other state keeps the flag
                    // the server sent.
                    if (getActivity() instanceof MainActivity && ((MainActivity)getActivity()).musicService != null){
                        for (MyLookHistoryListRespBean.DataBean dataBean: data){
                            switch (((MainActivity)getActivity()).musicService.isPlaying(dataBean.getMedia_url())){
                                case 1:
                                    dataBean.setPlay(false);
                                    break;
                                case 2:
                                    dataBean.setPlay(true);
                                    break;
                            }
                        }
                    }
                    // Page 1 replaces the rows and re-enables load-more after an earlier
                    // end-of-list; later pages append, and an empty later page marks the end so
                    // load-more stops.
                    if (page == 1) {
                        listAdapter.setNewData(data);
                        refreshLayout.setNoMoreData(false);
                    } else {
                        listAdapter.addData(data);
                        if (data.size() == 0) {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                    // Both finish calls are made because the response does not record whether a
                    // refresh or a load-more started it.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }


}
