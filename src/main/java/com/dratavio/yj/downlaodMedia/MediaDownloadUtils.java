/*
 * Queues video downloads, runs them one after another through FileDownloader, and mirrors each
 * task's state into the VideoDownloadDpHelper records and onto EventBus. downloadUrl stages beans
 * that have no stored record in baseBeanList. download then inserts them with status "0" and
 * starts the first one only if the downloading query was empty. The shared listener stores a
 * status for each callback and posts the shared DownLoadEvent; after completion or error it starts
 * the next record at "0" unless downLoadActIsResume is set. onPause sets pauseSelf before pausing
 * so the paused callback can choose the stored status.
 */
package com.dratavio.yj.downlaodMedia;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dratavio.yj.bean.respbean.CoursePlayListInfoBean;
import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.helper.VideoDownloadDpHelper;
import com.dratavio.yj.util.ToastUtils;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MediaDownloadUtils {
    public static Context context;
    /**
     * When true, completed and failed tasks do not start the next waiting record.
     */
    public static boolean downLoadActIsResume = false;
    /**
     * Staging list shared by downloadUrl and download; each downloadUrl call clears it first, so
     * only the latest request's beans get inserted.
     */
    public static List<CoursePlayListInfoBean> baseBeanList = new ArrayList();
    public static final String TAG = "MediaDownloadUtils";

    /**
     * Read by the paused callback: 0 stores status "3" and any other value stores "0"; it keeps
     * its last value until onPause sets it again.
     */
    public static int pauseSelf = 0;

    public static FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        public void completed(BaseDownloadTask downloadTask) {
            // Relies on the task tag being a CoursePlayListInfoBean, as onReStart sets it; its
            // play id keys the stored record.
            CoursePlayListInfoBean bean = (CoursePlayListInfoBean) downloadTask.getTag();
            //修改数据库状态为已完成
            VideoDownloadDpHelper.getInstance(MyApplication.getInstance()).updataVideoRecordForLoadingStatus(bean.getPlayID(), "2");

            DownLoadEvent downLoadEvent = DownLoadEvent.getInstance();
            downLoadEvent.setDownloadTask(downloadTask);
            // Byte counts are zeroed for completion events, so subscribers get status 2 without
            // sizes.
            downLoadEvent.setSoFarBytes(0);
            downLoadEvent.setTotalBytes(0);
            downLoadEvent.setStatus(2);
            EventBus.getDefault().post(downLoadEvent);
            Log.i(TAG, "task----->" + downloadTask + "-----------completed:" + downLoadActIsResume);

            // 下载下一个
            if (!downLoadActIsResume) {
                // The next waiting record starts only while the flag is false.
                downloaderNextTask();
            }
        }

        @Override
        public void error(BaseDownloadTask downloadTask, Throwable th) {
            CoursePlayListInfoBean bean = (CoursePlayListInfoBean) downloadTask.getTag();
            //修改数据库状态为下载失败
            VideoDownloadDpHelper.getInstance(MyApplication.getInstance()).updataVideoRecordForLoadingStatus(bean.getPlayID(), "4");
            DownLoadEvent downLoadEvent = DownLoadEvent.getInstance();
            downLoadEvent.setDownloadTask(downloadTask);
            downLoadEvent.setSoFarBytes(0);
            downLoadEvent.setTotalBytes(0);
            downLoadEvent.setStatus(4);
            EventBus.getDefault().post(downLoadEvent);

            // 下载下一个
            if (!downLoadActIsResume) {
                downloaderNextTask();
            }
        }

        @Override
        public void paused(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {
            CoursePlayListInfoBean bean = (CoursePlayListInfoBean) downloadTask.getTag();

            // onPause(id, 1) leads here to status "0", which puts the item back among the records
            // downloaderNextTask scans; onPause(id, 0) stores "3".
            if (pauseSelf == 0) {
                VideoDownloadDpHelper.getInstance(MyApplication.getInstance()).
                        updataVideoRecordForLoadingStatus(bean.getPlayID(), "3");
            } else {
                VideoDownloadDpHelper.getInstance(MyApplication.getInstance()).
                        updataVideoRecordForLoadingStatus(bean.getPlayID(), "0");
            }

            DownLoadEvent downLoadEvent = DownLoadEvent.getInstance();
            downLoadEvent.setDownloadTask(downloadTask);
            downLoadEvent.setSoFarBytes(soFarBytes);
            downLoadEvent.setTotalBytes(totalBytes);
            downLoadEvent.setStatus(3);
            downLoadEvent.setPauseSelf(pauseSelf);
            EventBus.getDefault().post(downLoadEvent);
        }

        @Override
        public void pending(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {
            // Pending events are posted only for tasks that use this shared listener; the other
            // callbacks make no such check.
            if (downloadTask.getListener() != downloadListener) {
                return;
            }
            DownLoadEvent downLoadEvent = DownLoadEvent.getInstance();
            downLoadEvent.setDownloadTask(downloadTask);
            downLoadEvent.setSoFarBytes(soFarBytes);
            downLoadEvent.setTotalBytes(totalBytes);
            downLoadEvent.setStatus(0);
            EventBus.getDefault().post(downLoadEvent);
        }

        @Override
        public void progress(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {
            // Every progress callback writes the byte counts and the FileDownloader task id to the
            // record keyed by play id.
            CoursePlayListInfoBean bean = (CoursePlayListInfoBean) downloadTask.getTag();
            //更新数据库
            VideoDownloadDpHelper.getInstance(MyApplication.getInstance()).
                    updateProgress(soFarBytes, totalBytes, bean.getPlayID(), downloadTask.getId());

            DownLoadEvent downLoadEvent = DownLoadEvent.getInstance();
            downLoadEvent.setDownloadTask(downloadTask);
            downLoadEvent.setSoFarBytes(soFarBytes);
            downLoadEvent.setTotalBytes(totalBytes);
            downLoadEvent.setStatus(1);
            EventBus.getDefault().post(downLoadEvent);
        }

        @Override
        public void warn(BaseDownloadTask downloadTask) {
            DownLoadEvent downLoadEvent = DownLoadEvent.getInstance();
            downLoadEvent.setDownloadTask(downloadTask);
            downLoadEvent.setSoFarBytes(0);
            downLoadEvent.setTotalBytes(0);
            // Warn events post status 5 with zero sizes and change no stored record.
            downLoadEvent.setStatus(5);
            EventBus.getDefault().post(downLoadEvent);
        }
    };

    public MediaDownloadUtils() {
    }

    public static void download(Context context) {
        // Queried before the inserts below, so it holds only downloads that already existed.
        List<MyVideoListBean> list = VideoDownloadDpHelper.getInstance(MyApplication.getInstance()).queryAllDownloadingList();
        // Each staged bean becomes a record with status "0", zero progress, zero total and
        // download id 0.
        for (CoursePlayListInfoBean bean : baseBeanList) {
            MyVideoListBean myVideoListBean = new MyVideoListBean();
            myVideoListBean.setVideo_url(bean.getPlayUrl());
            myVideoListBean.setName(bean.getPlayName());
            myVideoListBean.setCover(bean.getCover());
            myVideoListBean.setCourseCover(bean.getBigCover());
            myVideoListBean.setId(bean.getPlayID());
            myVideoListBean.setCourseId(bean.getParentPlayID());
            myVideoListBean.setSectiontype(bean.getMediaType() + "");
            myVideoListBean.setDownload_status("0");
            myVideoListBean.setCourse(false);
            myVideoListBean.setProgress(0);
            myVideoListBean.setTotalByte(0);
            myVideoListBean.setDownloadId(0);
            myVideoListBean.setCourseName(bean.getCourseName());
            VideoDownloadDpHelper.getInstance(MyApplication.getInstance()).insertDownloadVideo(myVideoListBean);
        }

        for (int i = 0; i < baseBeanList.size(); i++) {
            FileDownloader.getImpl().create(baseBeanList.get(i).getPlayUrl())
                    .setPath(MediaFileUtils.getMediaFilePath(baseBeanList.get(i).getParentPlayID(), baseBeanList.get(i).getPlayName()))
                    .setTag(baseBeanList.get(i))
                    .setCallbackProgressTimes(200)
                    .setListener(downloadListener);
        }

        // Starts the first staged bean only when the earlier query came back empty; otherwise the
        // new records wait at "0" until a completion or error calls downloaderNextTask.
        // baseBeanList must hold at least one bean here.
        if (list.size() == 0 || list == null) {
            onReStart(baseBeanList.get(0));
        }
    }

    public static void downloadUrl(Context context, CoursePlayListInfoBean bean) {
        // A non-null record for this play id means the video is already stored, so the call ends
        // with a toast and nothing is queued.
        MyVideoListBean myVideoBean = VideoDownloadDpHelper.getInstance(MyApplication.getInstance()).queryAllDownloadEdVideo(bean.getPlayID());
        if (myVideoBean != null) {
            Toast.makeText(context, "已缓存该课程", Toast.LENGTH_SHORT).show();
            return;
        } else {
            ToastUtils.showToast("添加缓存列表成功");
        }
        // Replaces any earlier staging with just this bean before download inserts it.
        baseBeanList.clear();
        baseBeanList.add(bean);
        download(context);
    }

    public static void downloaderNextTask() {
        // Takes the first record at status "0", marks it "1" before starting it and returns, so
        // each call starts at most one task; if no record is waiting, nothing happens.
        for (MyVideoListBean myVideoListBean : VideoDownloadDpHelper.getInstance(MyApplication.getInstance()).queryAllDownloadingOrStopList()) {
            if (myVideoListBean.getDownload_status().equals("0")) {
                VideoDownloadDpHelper.getInstance(MyApplication.getInstance()).updataVideoRecordForLoadingStatus(myVideoListBean.getId(), "1");
                // The task tag is rebuilt from the stored name, ids, url and cover only.
                CoursePlayListInfoBean bean = new CoursePlayListInfoBean();
                bean.setPlayName(myVideoListBean.getName());
                bean.setPlayID(myVideoListBean.getId());
                bean.setParentPlayID(myVideoListBean.getCourseId());
                bean.setPlayUrl(myVideoListBean.getVideo_url());
                bean.setCover(myVideoListBean.getCover());
                onReStart(bean);
                return;
            }
        }
    }

    /**
     * Clears the FileDownloader task identified by the stored download id and path, then deletes
     * the record by its id.
     */
    public static void onDelete(MyVideoListBean bean, Context context) {
        FileDownloader.getImpl().clear(bean.getDownloadId(), MediaFileUtils.getMediaFilePath(bean.getCourseId(), bean.getName()));
        VideoDownloadDpHelper.getInstance(MyApplication.getInstance()).deleteVideoRecordForSection(bean.getId());
    }

    /**
     * pauseSelf is set before the pause because the paused callback reads it to choose the stored
     * status.
     */
    public static void onPause(int downloadId, int isPause) {
        pauseSelf = isPause;
        FileDownloader.getImpl().pause(downloadId);
    }

    /**
     * Builds and starts a new task for the bean's url, with the path taken from MediaFileUtils by
     * parent id and play name; the bean becomes the tag that the callbacks cast back.
     */
    public static void onReStart(CoursePlayListInfoBean bean) {
        FileDownloader.getImpl().create(bean.getPlayUrl())
                .setPath(MediaFileUtils.getMediaFilePath(bean.getParentPlayID(), bean.getPlayName()))
                .setTag(bean)
                .setListener(downloadListener)
                .setCallbackProgressTimes(200)
                .start();
    }

    public static void setDownLoadActIsResume(boolean bResume) {
        downLoadActIsResume = bResume;
    }

    /**
     * Restarts the first record still at status "1" without changing its stored status, so each
     * call starts at most one task.
     */
    public static void startDownLoadingTask() {
        for (MyVideoListBean myVideoListBean : VideoDownloadDpHelper.getInstance(MyApplication.getInstance()).queryAllDownloadingOrStopList()) {
            if (myVideoListBean.getDownload_status().equals("1")) {
                CoursePlayListInfoBean bean = new CoursePlayListInfoBean();
                bean.setPlayName(myVideoListBean.getName());
                bean.setPlayID(myVideoListBean.getId());
                bean.setParentPlayID(myVideoListBean.getCourseId());
                bean.setPlayUrl(myVideoListBean.getVideo_url());
                bean.setCover(myVideoListBean.getCover());
                onReStart(bean);
                return;
            }
        }
    }

    /**
     * Stages only beans without a stored record and calls download when at least one remains;
     * three beans with one already stored stage two, skip the toast and start downloading.
     */
    public static void downloadUrl(Context context, List<CoursePlayListInfoBean> list) {
        boolean isHasFlag = false;
        baseBeanList.clear();
        for (CoursePlayListInfoBean bean : list) {
            MyVideoListBean myVideoBean = VideoDownloadDpHelper.getInstance(MyApplication.getInstance()).queryAllDownloadEdVideo(bean.getPlayID());
            if (myVideoBean != null) {
                // Set if any bean already has a record. The toast shows only when none do, and
                // only beans without a record are staged.
                isHasFlag = true;
            } else {
                baseBeanList.add(bean);
            }
        }
        if (!isHasFlag) {
            Toast.makeText(context, "已加入在我的缓存列表中", Toast.LENGTH_SHORT).show();
        }
        if (!baseBeanList.isEmpty()) {
            download(context);
        }
    }
}
