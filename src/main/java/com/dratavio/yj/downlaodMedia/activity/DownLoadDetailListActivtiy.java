/*
 * Shows the downloads that are still running or stopped, keeps each row in step with download
 * events, and lets the user pause, resume, select and delete them. onResume reloads listBeans from
 * VideoDownloadDpHelper, and the adapter draws that same list. The EventBus handler Event updates
 * or removes rows by matching the task's file name against the bean name, and after a completion
 * or failure updateDownloaderTask starts the first waiting entry. Row status strings are "1" for
 * downloading, "0" for waiting to be picked up and "3" for paused by the user. A row tap either
 * toggles selection in edit mode or switches which entry downloads.
 */
package com.dratavio.yj.downlaodMedia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.CoursePlayListInfoBean;
import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.downlaodMedia.DownLoadDetailListAdapter;
import com.dratavio.yj.downlaodMedia.DownLoadEvent;
import com.dratavio.yj.downlaodMedia.MediaDownloadUtils;
import com.dratavio.yj.event.VideoDownloadEvent;
import com.dratavio.yj.helper.VideoDownloadDpHelper;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.util.LinearLayoutDivider;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 缓存下载详情列表
 */
public class DownLoadDetailListActivtiy extends BaseActivity {

    public LinearLayoutManager linearLayoutManager;
    public DownLoadDetailListAdapter adapter;

    /**
     * The adapter is built on this same list, so changes made here show once a notify call runs.
     * The delete path swaps in a new list and hands that to the adapter too. Rows are found by
     * name, which must equal the download task's file name.
     */
    public List<MyVideoListBean> listBeans = new ArrayList<>();
    public BaseDownloadTask task;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_selectAll)
    public TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.llBottomEditLayout)
    public LinearLayout llBottomEditLayout;
    @BindView(R.id.ll_emptyData)
    public LinearLayout mLlEmptyData;

    /**
     * Runs on the main thread for each DownLoadEvent. Every case compares the bean name with the
     * task's file name, so if several rows share that name, all of them are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DownLoadEvent event) {
        BaseDownloadTask task = event.getDownloadTask();
        int soFarBytes = event.getSoFarBytes();
        int totalBytes = event.getTotalBytes();
        int status = event.getStatus();
        switch (status) {
            case 0:
                String fileName = task.getFilename();
                for (MyVideoListBean bean : listBeans) {
                    if (bean.getName().equals(fileName)) {
                        bean.setProgress(soFarBytes);
                        bean.setTotalByte(totalBytes);
                        bean.setDownloadId(task.getDownloadId());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            // A progress event marks the row as downloading ("1") and redraws only that row.
            case 1:
                //进度
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).getName().equals(task.getFilename())) {
                        listBeans.get(i).setProgress(soFarBytes);
                        listBeans.get(i).setTotalByte(totalBytes);
                        listBeans.get(i).setDownload_status("1");
                        listBeans.get(i).setDownloadId(task.getDownloadId());
                        adapter.notifyItemChanged(i);
                    }
                }
                break;
            case 2:
                //完成
                String taskFileName = task.getFilename();
                // Completed rows are removed. i is stepped back after each removal so the element
                // that shifts into slot i is not skipped. For example, with [A, A, B] both As are
                // removed and B is kept.
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).getName().equals(taskFileName)) {
                        listBeans.remove(i);
                        i--;
                    }
                }
                // The next waiting entry is started before the list is redrawn.
                updateDownloaderTask();
                adapter.notifyDataSetChanged();
                // The empty view is checked half a second later. Passing false leaves edit mode as
                // it is.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEmptyData(false);
                    }
                }, 500);
                break;
            case 3:
                //暂停
                String fileName2 = task.getFilename();
                int pauseSelf = event.getPauseSelf();
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).getName().equals(fileName2)) {
                        listBeans.get(i).setProgress(soFarBytes);
                        listBeans.get(i).setTotalByte(totalBytes);
                        // A pause flag of 0 marks the row paused by the user ("3"), which
                        // updateDownloaderTask passes over. Any other value puts the row back to
                        // waiting ("0") so it can be picked up again.
                        if (pauseSelf == 0) {
                            listBeans.get(i).setDownload_status("3");
                        } else {
                            listBeans.get(i).setDownload_status("0");
                        }
                        adapter.notifyItemChanged(i);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 4:
                //失败：与完成一样启动下一个等待中的任务
                updateDownloaderTask();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the empty placeholder when listBeans is null or has no entries. With needDestoryEdit
     * true it also leaves edit mode, resets the header text and hides the bottom bar; onResume and
     * the delete path ask for this.
     */
    private void setEmptyData(boolean needDestoryEdit) {
        if (listBeans == null || listBeans.isEmpty()) {
            mLlEmptyData.setVisibility(View.VISIBLE);
        } else {
            mLlEmptyData.setVisibility(View.GONE);
        }
        if (needDestoryEdit && adapter != null && adapter.isEdit()) {
            adapter.setEdit(false);
            tvRight.setText("编辑");
            llBottomEditLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_detail_list_layout);
        ButterKnife.bind(this);
        setHeader();

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DownLoadDetailListAdapter(listBeans, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LinearLayoutDivider(
                this, LinearLayout.VERTICAL, DeviceUtils.dp2px(this, 10),
                getResources().getColor(R.color.bg_color)));
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnListListener(new DownLoadDetailListAdapter.DownloadListener() {
            @Override
            public void onClick(int position, MyVideoListBean bean, boolean isEdit) {
                // In edit mode a tap only flips the row's selection; no download is touched.
                if (isEdit) {
                    if (bean instanceof MyVideoListBean) {
                        if (bean == null) {
                            return;
                        }
                        if (bean.isSelect()) {
                            bean.setSelect(false);
                        } else {
                            bean.setSelect(true);
                        }
                        listBeans.set(position, bean);
                        adapter.setListBeanList(listBeans);
                        // Every selected row is recounted so the delete label shows the total. For
                        // example, three selected rows give "(3)" and the active colour, while
                        // zero falls back to the plain label and the dimmed colour.
                        int num = 0;
                        for (MyVideoListBean listBean : listBeans) {
                            if (listBean.isSelect()) {
                                num++;
                            }
                        }
                        if (num > 0) {
                            tvDelete.setText("删除(" + num + ")");
                            tvDelete.setTextColor(getResources().getColor(R.color.text_color1));
                        } else {
                            tvDelete.setText("删除");
                            tvDelete.setTextColor(getResources().getColor(R.color.text_color6));
                        }
                    }
                } else {
                    // Tapping a downloading row pauses it with flag 0, so it becomes "3", and its
                    // database record is set to "0". updateDownloaderTask then starts the first
                    // waiting row. For example, with [A "1", B "0"], tapping A pauses A and starts
                    // B.
                    if (bean.getDownload_status().equals("1")) {
                        bean.setDownload_status("3");
                        MediaDownloadUtils.onPause(bean.getDownloadId(), 0);
                        VideoDownloadDpHelper.getInstance(activity).updataVideoRecordForLoadingStatus(bean.getId(), "0");
                        updateDownloaderTask();
                        adapter.notifyDataSetChanged();
                    } else {
                        // Otherwise every downloading row is paused with flag 1, set back to
                        // waiting and saved as "0", and then the tapped row is restarted. For
                        // example, with [A "1", B "0", C "3"], tapping C moves A to "0" and starts
                        // C.
                        for (int i = 0; i < listBeans.size(); i++) {
                            if (listBeans.get(i).getDownload_status().equals("1")) {
                                listBeans.get(i).setDownload_status("0");
                                MediaDownloadUtils.onPause(listBeans.get(i).getDownloadId(), 1);
                                VideoDownloadDpHelper.getInstance(activity).updataVideoRecordForLoadingStatus(listBeans.get(i).getId(), "0");
                            }
                        }

                        MyVideoListBean bean1 = listBeans.get(position);
                        bean1.setDownload_status("1");
                        reStartDownload(bean1);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag that onResume sets true is reset only here, not when the activity is merely
        // paused.
        MediaDownloadUtils.setDownLoadActIsResume(false);
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaDownloadUtils.setDownLoadActIsResume(true);
        // The list is reloaded from the database each time the screen returns. Edit mode is then
        // left and the empty view refreshed.
        setSelection();
        setEmptyData(true);
    }

    private void setHeader() {
        tvTitle.setText("我的缓存");
        tvRight.setTextColor(getResources().getColor(R.color.font_blue_color));
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        llBottomEditLayout.setVisibility(View.GONE);
    }

    /**
     * The rows are replaced in place with clear then addAll, so the list the adapter holds gets
     * the new rows.
     */
    private void setSelection() {
        listBeans.clear();
        listBeans.addAll(VideoDownloadDpHelper.getInstance(activity).queryAllDownloadingOrStopList());
        for (MyVideoListBean bean : listBeans) {
            if (bean != null) {
                LogUtils.D(TAG, "setSelection=" + bean.getName() + "==图片==" + bean.getCover());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts at most one entry: the first in list order whose status is waiting ("0"). Rows that
     * are downloading ("1") or paused by the user ("3") are passed over. Does nothing when the
     * list is empty.
     */
    private void updateDownloaderTask() {

        if (listBeans.size() == 0) {
            return;
        }
        for (MyVideoListBean bean : listBeans) {
            if (bean.getDownload_status().equals("0")) {
                bean.setDownload_status("1");
                reStartDownload(bean);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_selectAll, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Toggles edit mode: the header text switches between its edit and cancel labels, and
            // the bottom bar with select-all and delete is shown or hidden to match.
            case R.id.tv_right:
                if (adapter == null) {
                    return;
                }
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
            // Marks every row as selected and sets the delete count to the list size. Returns
            // early when there are no rows.
            case R.id.tv_selectAll:
                if (adapter == null || listBeans == null || listBeans.isEmpty()) {
                    return;
                }
                for (int i = 0; i < listBeans.size(); i++) {
                    MyVideoListBean bean1 = listBeans.get(i);
                    bean1.setSelect(true);
                    listBeans.set(i, bean1);
                }
                adapter.setListBeanList(listBeans);
                tvDelete.setText("删除(" + listBeans.size() + ")");
                tvDelete.setTextColor(getResources().getColor(R.color.text_color1));
                break;
            case R.id.tv_delete:
                if (adapter == null || listBeans == null || listBeans.isEmpty()) {
                    return;
                }
                // Unselected rows are copied into a new list, which then replaces listBeans. Each
                // selected row is deleted through MediaDownloadUtils, and if it was downloading,
                // the downloader is told to start its next task.
                List<MyVideoListBean> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
                for (int i = 0; i < listBeans.size(); i++) {
                    MyVideoListBean bean1 = listBeans.get(i);
                    if (bean1.isSelect()) {
                        MediaDownloadUtils.onDelete(bean1, DownLoadDetailListActivtiy.this);
                        if (TextUtils.equals("1", bean1.getDownload_status())) {
                            MediaDownloadUtils.downloaderNextTask();
                        }
                    } else {
                        copyOnWriteArrayList.add(bean1);
                    }
                }
                listBeans = copyOnWriteArrayList;
                adapter.setListBeanList(copyOnWriteArrayList);
                tvDelete.setText("删除");
                tvDelete.setTextColor(getResources().getColor(R.color.text_color6));

                // Posts the deletion as type downloadDelete with status 4 for other subscribers.
                // The empty check 500 ms later also leaves edit mode.
                VideoDownloadEvent videoDownloadEvent = new VideoDownloadEvent();
                videoDownloadEvent.setType("downloadDelete");
                videoDownloadEvent.setDownload_status(4);
                EventBus.getDefault().post(videoDownloadEvent);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEmptyData(true);
                    }
                }, 500);
                break;
        }
    }

    /**
     * 重新开始下载
     */
    public void reStartDownload(MyVideoListBean item) {
        // Rebuilds the play info the downloader needs from the row: name, id, course id as the
        // parent id, video URL and cover.
        CoursePlayListInfoBean info = new CoursePlayListInfoBean();
        info.setPlayName(item.getName());
        info.setPlayID(item.getId());
        info.setParentPlayID(item.getCourseId());
        info.setPlayUrl(item.getVideo_url());
        info.setCover(item.getCover());
        MediaDownloadUtils.onReStart(info);
    }
}
