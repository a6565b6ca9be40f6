/*
 * Lists the videos still waiting to download, read from VideoDownloadDpHelper, and runs them one
 * at a time through DownloadSingleUtils so that row 0 is always the one being downloaded. initData
 * fills listData, flags its head as downloading, installs a callback into the static
 * DownloadSingleUtils.pubCallBack, shares the list as DownloadSingleUtils.prepareMap and starts
 * the queue. When a download finishes, the callback drops the head, flags the new head and posts a
 * VideoDownloadEvent. In edit mode the user selects rows and deletes them, which removes their
 * database records, cancels their requests and restarts the queue. onDestroy clears the static
 * callback only if it still belongs to this activity.
 */
package com.dratavio.yj.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvanex.util.LogUtils;
import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.event.DownloadCallback;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.event.VideoDownloadEvent;
import com.dratavio.yj.helper.VideoDownloadDpHelper;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.adapter.my.MyVideoDownloadListAdapter;
import com.dratavio.yj.util.videodownload.DownloadSingleUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 视频下载中
 */
public class VideoDownloadingListActivity extends BaseActivity implements OnMyItemClickCallBack {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.rl_common_title)
    public RelativeLayout rlCommonTitle;
    @BindView(R.id.rv_videos_list)
    public RecyclerView rvVideosList;
    @BindView(R.id.tv_select_all)
    public TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.ll_bottom_edit_layout)
    public LinearLayout llBottomEditLayout;

    public MyVideoDownloadListAdapter adapter;
    /**
     * Download queue in display order, where index 0 is the row flagged as downloading; the same
     * list object is also held as DownloadSingleUtils.prepareMap, so changes here are seen there.
     */
    public List<MyVideoListBean> listData;
    public VideoDownloadDpHelper helper;

    public LinearLayoutManager linearLayoutManager;

    /**
     * Kept so onDestroy can tell whether the static DownloadSingleUtils.pubCallBack is still this
     * activity's callback.
     */
    private DownloadCallback downloadCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_download_list_layout);
        // initView must run before initData because it obtains helper; if helper is null, initData
        // shows an empty list and starts no download.
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("我的缓存");
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        tvRight.setTextColor(getResources().getColor(R.color.colorAccent));
        rlCommonTitle.setBackgroundColor(Color.WHITE);
        llBottomEditLayout.setVisibility(View.GONE);
        helper = VideoDownloadDpHelper.getInstance(this);
    }

    @Override
    public void initData() {
        super.initData();
        this.listData = new ArrayList<>();
        adapter = new MyVideoDownloadListAdapter();
        adapter.setShowType(1);
        //设置布局管理器
        linearLayoutManager = new LinearLayoutManager(this);
        rvVideosList.setLayoutManager(linearLayoutManager);
        adapter.setItemCallBack(this);
        rvVideosList.setAdapter(adapter);
        //默认数据
        if (null != helper) {
            if (null != adapter) {
                if (null == listData) {
                    listData = new ArrayList<>();
                } else {
                    listData.clear();
                }
                // When the query returns null or an empty list, no listener is installed,
                // prepareMap keeps its old value and the adapter gets no data, so the screen stays
                // empty.
                List<MyVideoListBean> list = helper.queryAllDownloadingList();
                if (null != list && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        MyVideoListBean bean = list.get(i);
                        if (null != bean) {
                            bean.setShowType(1);
                            // The flag follows the index in the query result, so three beans get
                            // true, false, false; if the first entry is null it is skipped and no
                            // added row is flagged.
                            if (i == 0) {
                                bean.setDownLoad(true);
                            } else {
                                bean.setDownLoad(false);
                            }
                            listData.add(bean);
                        }
                    }
                    // Must come before downloadTaskFromList so that pubCallBack already holds this
                    // activity's callback when it is passed in.
                    initListener();
                    // Shares the list object itself rather than a copy, so the removal in onFinish
                    // also shrinks prepareMap, which the log after the removal reads.
                    DownloadSingleUtils.prepareMap = listData;
                    DownloadSingleUtils.downloadTaskFromList(this, DownloadSingleUtils.pubCallBack);
                    adapter.setListData(listData);
                }
            }
        }
    }

    private void initListener() {
        // The chained assignment stores one instance both in the static field and in
        // downloadCallBack, which is what lets onDestroy compare them.
        DownloadSingleUtils.pubCallBack = downloadCallBack = new DownloadCallback() {

            @Override
            public void onError(Context context, Exception e, String id) {
                // Errors are only logged; the queue and the row flags stay as they are.
                super.onError(context, e, id);
                LogUtils.D(TAG,"download onError index=: 下载列表");
            }

            // Progress goes only to the row at adapter position 0, which matches listData[0];
            // nothing is drawn while that row is scrolled out of view.
            @Override
            public void onProgress(int progress, long total) {
                super.onProgress(progress, total);
                if(null != linearLayoutManager && linearLayoutManager.getChildCount() > 0){
                    final View view = linearLayoutManager.findViewByPosition(0);
                    LogUtils.D(TAG,"download onProgress index=: 下载列表" + "--view");
                    if (view == null) {
                        return;
                    }
                    RecyclerView.ViewHolder viewHolder = rvVideosList.getChildViewHolder(view);
                    LogUtils.D(TAG,"download onProgress index=: 下载列表" + "--holder");
                    if (viewHolder instanceof MyVideoDownloadListAdapter.MyVideoDownloadListViewHolder) {
                        MyVideoDownloadListAdapter.MyVideoDownloadListViewHolder downloadViewHolder = (MyVideoDownloadListAdapter.MyVideoDownloadListViewHolder) viewHolder;
                        LogUtils.D(TAG,"download onProgress index=: 下载列表" + "--viewHolder");
                        if (downloadViewHolder != null) {
                            downloadViewHolder.setDownloadProgress(progress);
                            MyVideoListBean bean = null;
                            if(null != listData && !listData.isEmpty()){
                                bean = listData.get(0);
                            }
                            LogUtils.D(TAG,"download onProgress index=: 下载列表" + "----1111");
                        }
                    }
                }
                LogUtils.D(TAG,"download onProgress index=: 下载列表" + progress);
            }

            @Override
            public void onFinish(Context context, String url, String path) {
                super.onFinish(context);
                LogUtils.D(TAG,"download onFinish index=: 下载列表");
                // Assumes the finished download is the queue head, so index 0 is removed: [A, B,
                // C] becomes [B, C] with B flagged. The list is checked before the removal, so
                // removing the last row still posts downloadChange rather than downloadFinish.
                if (null != listData && !listData.isEmpty() && null != adapter) {
                    listData.remove(0);
                    if(listData.size() >= 1){
                        for (int i = 0; i < listData.size(); i++) {
                            MyVideoListBean bean = listData.get(i);
                            if (null != bean) {
                                if (i == 0) {
                                    bean.setDownLoad(true);
                                } else {
                                    bean.setDownLoad(false);
                                }
                                listData.set(i, bean);
                            }
                        }
                    }
                    adapter.setListData(listData);
                    // Posted with status 1 after every finished item that was in the list, even
                    // when the list is now empty.
                    VideoDownloadEvent event = new VideoDownloadEvent();
                    event.setType("downloadChange");
                    event.setDownload_status(1);
                    EventBus.getDefault().post(event);
                    LogUtils.D(TAG,"download onFinish downloadChange=: 下载列表" + DownloadSingleUtils.prepareMap.size());
                }else{
                    // This branch runs only when listData was already empty or the adapter is
                    // null. downloadFinish with status 2 is posted only if the database also
                    // reports no downloading rows.
                    if(null != helper){
                        List<MyVideoListBean> list = helper.queryAllDownloadingList();
                        if(null == list || list.isEmpty()){
                            VideoDownloadEvent event = new VideoDownloadEvent();
                            event.setType("downloadFinish");
                            event.setDownload_status(2);
                            EventBus.getDefault().post(event);
                            LogUtils.D(TAG,"download onFinish downloadFinish=: 下载列表");
                        }
                    }
                }
            }
        };
    }


    @Override
    public void onItemClick(View view, BaseBean baseBean, int position, String index) {
        if (baseBean instanceof MyVideoListBean) {
            MyVideoListBean bean = (MyVideoListBean) baseBean;
            if (null == bean) {
                return;
            }
            int cId = view.getId();
            // Only clicks on the srb_rating view are handled, and only while the adapter is in
            // edit mode; each click flips that row's selection.
            if (cId == R.id.srb_rating) {
                Intent intent = new Intent();
                if (null != adapter && adapter.isEdit()) { //点击编辑
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    } else {
                        bean.setSelect(true);
                    }
                    // position is used directly as an index into listData, so adapter positions
                    // must match list order.
                    listData.set(position, bean);
                    adapter.setListData(listData);
                    // Counts selections across the whole list to set the delete label; two
                    // selected rows give "删除(2)" in the active colour, and zero restores the plain
                    // label.
                    int selectCount = 0;
                    for (MyVideoListBean bean2 : listData) {
                        if (bean2.isSelect()) {
                            selectCount++;
                        }
                    }
                    if (selectCount > 0) { //选择
                        tvDelete.setText("删除(" + selectCount + ")");
                        tvDelete.setTextColor(getResources().getColor(R.color.colorNew));
                    } else {
                        tvDelete.setText("删除");
                        tvDelete.setTextColor(getResources().getColor(R.color.colorChooseC));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Another instance may have replaced the static callback since this one was installed, so
        // it is cleared only when it is still this activity's own.
        if (DownloadSingleUtils.pubCallBack == downloadCallBack) {
            DownloadSingleUtils.pubCallBack = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_select_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                if (null == adapter) {
                    return;
                }
                // Toggles edit mode and the bottom bar. Leaving edit mode does not clear the
                // select flags stored on the beans.
                if (adapter.isEdit()) {
                    tvRight.setText("编辑");
                    adapter.setEdit(false);
                    llBottomEditLayout.setVisibility(View.GONE);
                } else {
                    tvRight.setText("取消");
                    adapter.setEdit(true);
                    llBottomEditLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_select_all: //全选
                if (null != adapter && null != listData && !listData.isEmpty()) {
                    // Select-all only sets flags and never clears them; the label shows the full
                    // list size, so four rows give "删除(4)".
                    for (int i = 0; i < listData.size(); i++) {
                        MyVideoListBean bean = listData.get(i);
                        bean.setSelect(true);
                        listData.set(i, bean);
                    }
                    adapter.setListData(listData);
                    tvDelete.setText("删除(" + listData.size() + ")");
                    tvDelete.setTextColor(getResources().getColor(R.color.colorNew));
                }
                break;
            case R.id.tv_delete: //删除
                if (null != adapter && null != listData && !listData.isEmpty()) {
                    // Splits the list: selected rows are removed from the database by id and their
                    // request is cancelled by video_url, while unselected rows are kept in their
                    // original order.
                    List<MyVideoListBean> finishlistData = new ArrayList<>();
                    for (int i = 0; i < listData.size(); i++) {
                        MyVideoListBean bean = listData.get(i);
                        if (bean.isSelect()) {
                            if (null != helper) {
                                helper.deleteVideoRecordForSection(bean.getId());
                            }
                            DownloadSingleUtils.cancalRequst(bean.getVideo_url());
                        } else {
                            finishlistData.add(bean);
                        }
                    }
                    // listData now refers to a new list object, so prepareMap must be reassigned
                    // below or DownloadSingleUtils would keep the old list, including the deleted
                    // rows.
                    listData = finishlistData;
                    for (int i = 0; i < listData.size(); i++) {
                        // The surviving head becomes the downloading row; with [A, B, C] and B
                        // deleted, A stays flagged and C is cleared.
                        listData.get(i).setDownLoad(i == 0);
                    }
                    DownloadSingleUtils.prepareMap = listData;
                    adapter.setListData(listData);
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(getResources().getColor(R.color.colorChooseC));
                    // Runs even when nothing was selected: the event with status 4 is still posted
                    // and the queue is started again with the current pubCallBack.
                    VideoDownloadEvent event = new VideoDownloadEvent();
                    event.setType("downloadDelete");
                    event.setDownload_status(4);
                    EventBus.getDefault().post(event);
                    DownloadSingleUtils.downloadTaskFromList(this, DownloadSingleUtils.pubCallBack);
                }
                break;
        }
    }
}
