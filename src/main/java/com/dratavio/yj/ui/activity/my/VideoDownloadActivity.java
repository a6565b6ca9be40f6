/*
 * Runs the cached-video screen: a list whose first row is the active download, when one exists,
 * followed by each finished course, with an edit mode for selecting and deleting rows. dataList
 * rebuilds listData from VideoDownloadDpHelper queries and hands it to the adapter. onCreate sets
 * the layout, then calls initView and initData. Title-bar and bottom-bar taps go to onViewClicked
 * and row taps to onItemClick. VideoDownloadEvent events either patch row 0 in place or rebuild
 * the whole list. listData is shared by the adapter, the click handlers and the event handler, and
 * onItemClick and the progress handler use adapter positions as listData indexes.
 */
package com.dratavio.yj.ui.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.event.VideoDownloadEvent;
import com.dratavio.yj.helper.VideoDownloadDpHelper;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.adapter.my.MyVideoDownloadListAdapter;
import com.dratavio.yj.util.videodownload.DownloadSingleUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloadActivity extends BaseActivity implements OnMyItemClickCallBack {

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
    @BindView(R.id.tv_selectAll)
    public TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.ll_bottom_edit_layout)
    public LinearLayout llBottomEditLayout;

    public MyVideoDownloadListAdapter adapter;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Rows in display order. Index 0 holds the downloading entry, flagged isDownLoad, whenever the
     * downloading query returned a record.
     */
    public List<MyVideoListBean> listData;
    /**
     * Assigned in initData. dataList runs neither query while it is null.
     */
    public VideoDownloadDpHelper helper;

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("我的缓存");

        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        tvRight.setTextColor(getResources().getColor(R.color.commonTextColor));
        rlCommonTitle.setBackgroundColor(Color.WHITE);

        llBottomEditLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        listData = new ArrayList<>();
        adapter = new MyVideoDownloadListAdapter();
        linearLayoutManager = new LinearLayoutManager(VideoDownloadActivity.this);
        rvVideosList.setLayoutManager(linearLayoutManager);
        adapter.setItemCallBack(this);
        rvVideosList.setAdapter(adapter);

        if (listData == null) {
            listData = new ArrayList<>();
        } else {
            listData.clear();
        }
        helper = VideoDownloadDpHelper.getInstance(this);
        dataList();
    }

    /**
     * Rebuilds listData from the database. It adds at most one downloading row (the first
     * downloading record, with showType 1) and then every finished course (showType 0). Example: 3
     * pending records and 2 finished courses give 3 rows, the first pending record followed by the
     * 2 courses.
     */
    private void dataList() {
        if (listData == null) {
            listData = new ArrayList<>();
        } else {
            listData.clear();
        }
        if (helper != null && adapter != null) {
            List<MyVideoListBean> downloadingList = helper.queryAllDownloadingList();//正在下载的
            if (downloadingList != null && !downloadingList.isEmpty()) {
                MyVideoListBean bean = downloadingList.get(0);
                if (bean != null) {
                    bean.setDownLoad(true);
                    bean.setCourse(false);
                    bean.setShowType(1);
                    listData.add(bean);
                    // The whole pending list goes to prepareMap, not only the shown record.
                    // downloadTaskFromList then runs on every rebuild that finds pending records.
                    DownloadSingleUtils.prepareMap = downloadingList;
                    DownloadSingleUtils.downloadTaskFromList(this, DownloadSingleUtils.pubCallBack);
                }
            }
            List<MyVideoListBean> finishList = helper.queryAllDownloadEdCourseList();//已经下载完成的
            if (finishList != null && !finishList.isEmpty()) {
                for (MyVideoListBean bean : finishList) {
                    // showType separates the two row kinds: 0 for a finished course, 1 for the
                    // downloading row.
                    bean.setShowType(0);
                    listData.add(bean);
                }
            }
        }
        //有正在下载的，第一位为正在下载的，其他是已经下载的。
        adapter.setListData(listData);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download_list);
        initView();
        initData();
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_selectAll, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                //编辑管理
                if (adapter == null) {
                    return;
                }
                // Edit mode flips the adapter flag, the right label text and the bottom bar
                // visibility together, so each tap switches all three.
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
            case R.id.tv_selectAll:
                //全选
                if (adapter == null) {
                    return;
                }
                if (listData == null || listData.isEmpty()) {
                    return;
                }
                // Selects every row, including a downloading row at index 0. The delete label
                // count is the full list size, so 1 downloading row plus 2 courses shows "删除(3)".
                for (int i = 0; i < listData.size(); i++) {
                    MyVideoListBean bean = listData.get(i);
                    bean.setSelect(true);
                    listData.set(i, bean);
                }
                adapter.setListData(listData);
                tvDelete.setText("删除(" + listData.size() + ")");
                tvDelete.setTextColor(getResources().getColor(R.color.btnColor));
                break;
            case R.id.tv_delete:
                //删除,选择了的数据将会被删除
                if (adapter == null) {
                    return;
                }
                if (listData == null || listData.isEmpty()) {
                    return;
                }
                // Survivors are collected in their original order. Each selected row has its
                // database records removed.
                List<MyVideoListBean> newList = new ArrayList<>();
                for (int i = 0; i < listData.size(); i++) {
                    MyVideoListBean bean = listData.get(i);

                    // Only index 0 can be the downloading row. When it is selected, the shared
                    // pending list and every loading record are cleared before its course records
                    // are removed below.
                    if (i == 0 && bean.isSelect() && bean.isDownLoad()) {
                        DownloadSingleUtils.prepareMap.clear();
                        if (helper != null) {
                            helper.deleteAllVideoRecordForLoading();
                        }
                    }
                    if (bean.isSelect()) {//删除
                        if (helper != null) {
                            // Removes both the course record and every video record stored under
                            // that courseId.
                            helper.deleteVideoRecordCourseById(bean.getCourseId());
                            helper.deleteAllVideoRecordForCourse(bean.getCourseId());
                        }
                    } else {
                        newList.add(bean);
                    }
                }
                // The list is replaced rather than edited inside the loop, which keeps loop
                // indexes valid. The label resets because every surviving row is unselected.
                listData = newList;
                adapter.setListData(listData);
                tvDelete.setText("删除");
                tvDelete.setTextColor(getResources().getColor(R.color.commonTextColor));
                break;
        }
    }

    @Override
    public void onItemClick(View view, BaseBean bean, int position, String extras) {
        if (!(bean instanceof MyVideoListBean)) {
            return;
        }
        MyVideoListBean videoBean = (MyVideoListBean) bean;
        if (videoBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_parent:
                Intent intent = new Intent();
                if (adapter != null && adapter.isEdit()) {//点击设置CheckBox
                    if (videoBean.isSelect()) {
                        videoBean.setSelect(false);
                    } else {
                        videoBean.setSelect(true);
                    }
                    listData.set(position, videoBean);
                    adapter.setListData(listData);
                    // Recounts every row rather than stepping the old count, so the label stays
                    // correct after select-all. Example: 3 rows selected, then one tapped off,
                    // gives "删除(2)".
                    int count = 0;
                    for (MyVideoListBean data : listData) {
                        if (data.isSelect()) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        tvDelete.setText("删除(" + count + ")");
                        tvDelete.setTextColor(getResources().getColor(R.color.btnColor));
                    } else {
                        tvDelete.setText("删除");
                        tvDelete.setTextColor(getResources().getColor(R.color.commonTextColor));
                    }
                    return;
                }
                if (videoBean.isDownLoad()) {
                    //跳到正在下载列表
                    intent.setClass(VideoDownloadActivity.this, VideoDownloadingListActivity.class);
                    startActivity(intent);
                } else {
                    //跳转页面
                    intent.setClass(VideoDownloadActivity.this, VideoDownloadFinishActivity.class);
                    intent.putExtra("courseId", videoBean.getCourseId());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        if (event instanceof VideoDownloadEvent) {
            VideoDownloadEvent downloadEvent = (VideoDownloadEvent) event;
            if (downloadEvent == null) {
                return;
            }
            // Status 1 with "downloading" is a progress tick. The value is pushed straight into
            // the holder at adapter position 0 instead of rebinding the list, because dataList
            // always puts the downloading entry at index 0.
            if (downloadEvent.getDownload_status() == 1
                    && TextUtils.equals("downloading", downloadEvent.getType())) {
                // Progress is applied only when row 0 is the downloading entry.
                if (linearLayoutManager != null && listData != null && !listData.isEmpty()
                        && listData.get(0).isDownLoad()) {
                    View view = linearLayoutManager.findViewByPosition(0);
                    // findViewByPosition returns null when row 0 is not laid out, for example when
                    // it is scrolled off screen, and that tick is then dropped.
                    if (view == null) {
                        return;
                    }
                    RecyclerView.ViewHolder holder = rvVideosList.getChildViewHolder(view);
                    LogUtils.D(TAG, "download onProgress index=: 下载列表--holder");
                    // Only the adapter's own holder type exposes setDownloadProgress.
                    if (holder instanceof MyVideoDownloadListAdapter.MyVideoDownloadListViewHolder) {
                        MyVideoDownloadListAdapter.MyVideoDownloadListViewHolder viewHolder = (MyVideoDownloadListAdapter.MyVideoDownloadListViewHolder) holder;
                        LogUtils.D(TAG, "download onProgress index=: 下载列表--viewHolder");
                        if (viewHolder != null) {
                            viewHolder.setDownloadProgress(downloadEvent.getProgress());
                            LogUtils.D(TAG, "download onProgress index=: 下载列表----1111");
                        }
                    }
                }
            } else if (downloadEvent.getDownload_status() == 2
                    && TextUtils.equals("downloadFinish", downloadEvent.getType())) {
                dataList();
                LogUtils.D(TAG, "onEventMainThread===downloadFinish");
            } else if (downloadEvent.getDownload_status() == 1
                    && TextUtils.equals("downloadChange", downloadEvent.getType())) {

                if (helper == null || adapter == null) {
                    return;
                }
                // Re-queries pending records. If none remain, the list is rebuilt and loses its
                // downloading row. Otherwise the next pending record overwrites index 0 and only
                // that position is refreshed.
                List<MyVideoListBean> downloadingList = helper.queryAllDownloadingList();
                if (downloadingList == null || downloadingList.isEmpty()) {
                    LogUtils.D(TAG, "onEventMainThread===downloadChange----");
                    dataList();
                } else {
                    MyVideoListBean videoListBean = downloadingList.get(0);
                    if (videoListBean != null) {
                        videoListBean.setDownLoad(true);
                        videoListBean.setShowType(1);
                        videoListBean.setCourse(false);
                        listData.set(0, videoListBean);
                        adapter.setListData(listData, 0);
                        LogUtils.D(TAG, "onEventMainThread===downloadChange----" + downloadingList.size());
                    }
                }
            } else if (TextUtils.equals("downloadDelete", downloadEvent.getType())) {
                dataList();
            } else if (TextUtils.equals("downloadAddCourse", downloadEvent.getType())) {
                LogUtils.D(TAG, "onEventMainThread===downloadAddCourse");
                dataList();
            } else if (TextUtils.equals("deleteCourseFromSection", downloadEvent.getType())) {
                LogUtils.D(TAG, "download onProgress deleteCourseFromSection=: ----1111");
                dataList();
            }
        }
    }
}
