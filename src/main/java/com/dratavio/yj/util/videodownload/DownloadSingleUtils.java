/*
 * Keeps one video download running at a time from a queue that is mirrored in a database table
 * through VideoDownloadDpHelper. addDownloadToList validates a bean, rejects duplicates by URL
 * against both the queue and already-downloaded rows, and stores it in both places.
 * downloadTaskFromList starts the head of the queue only when idle, and downLoadVideo fetches it
 * on a new thread. The shared static callback then records the result, refreshes the queue and
 * starts the next head, so every download after the first is chained from onFinish or onError. All
 * of this shares static fields, chiefly prepareMap and downloadStatus.
 */
package com.dratavio.yj.util.videodownload;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telvanex.util.LogUtils;
import com.telvanex.util.NetWorkUtil;
import com.telvanex.util.request.BaseRequest;
import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.event.DownloadCallback;
import com.dratavio.yj.event.VideoDownloadEvent;
import com.dratavio.yj.helper.VideoDownloadDpHelper;
import com.dratavio.yj.util.FilesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 类说明：下载视频到 本地
 */
public class DownloadSingleUtils {
    public static final String TAG = "DownloadSingleUtils";
    /**
     * Despite its name this is a list whose element 0 is always the video being downloaded or next
     * to start; onFinish may replace it with a new list from the database.
     */
    public static List<MyVideoListBean> prepareMap = new ArrayList<>();//待下载视频集合
    /**
     * Only onError increments this, and it is only logged, so it counts failed items skipped
     * rather than indexing prepareMap.
     */
    public static int currentDownloadPos = 0;//当前下载的视频Map下标
    public static DownloadCallback pubCallBack;//视频下载的回调

    //下载状态
    public static final int status_downloadNo = 0;//未下载
    public static final int status_downloading = 1;//下载中
    public static final int status_downloadfinish = 2;//下载完成

    /**
     * Only status_downloadNo and status_downloading are ever assigned here; status_downloadfinish
     * is only sent in events. downloadTaskFromList uses this as a guard so a second call cannot
     * start a parallel download.
     */
    public static int downloadStatus = status_downloadNo;//0-未下载 1-下载中 2-下载完成
    public static VideoDownloadDpHelper helper = null;
    /**
     * Bound to the main looper, so error callbacks posted from the download thread run on the UI
     * thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 添加视频到本地下载集合
     * @param mContext 当前界面
     * @param bean 待下载视频
     * @return 返回 添加的状态。1.则代表添加的有效 且 有效待下载视频集合
     * -1，地址为空或者非MP4地址
     * -2，存在于数据库中或者集合中
     */
    public static int addDownloadToList(Context mContext, MyVideoListBean bean) {
        // Returns -1 for both a missing argument and a bad URL, so callers cannot tell the two
        // apart.
        if (bean==null || mContext == null){
            return -1;
        }

        //URL地址不为空且是MP4,则添加
        if (TextUtils.isEmpty(bean.getVideo_url()) ||
                (!bean.getVideo_url().contains(".mp4") && !bean.getVideo_url().contains(".MP4"))){
            // The test uses contains, not an extension check, so "/v/a.mp4?t=1" is accepted while
            // "/v/a.Mp4" is rejected.
            return -1;
        }

        if (helper == null) {
            helper = VideoDownloadDpHelper.getInstance(mContext);
        }

        boolean isInlcude = false;//是否包含

        List<MyVideoListBean> downloadEd = helper.queryAllDownloadEdVideo();
        List<MyVideoListBean> downloadingList = helper.queryAllDownloadingList();

        if (prepareMap == null) {
            prepareMap = new ArrayList<>();
        }

        // When the database already holds pending rows they become the queue, so in-memory items
        // that were never stored are dropped before the duplicate checks.
        if (downloadingList != null && !downloadingList.isEmpty()) {
            prepareMap.clear();
            prepareMap = downloadingList;
        }

        // The status is set before the duplicate checks, so the bean is marked "1" whatever the
        // return value.
        bean.setDownload_status("1");//下载中
        // With an empty queue only the downloaded rows can hold a duplicate; matching uses exact
        // URL equality.
        if (prepareMap.isEmpty() ) {
            //集合为空
            if (downloadEd != null && !downloadEd.isEmpty()){
                for (int i= 0;i<downloadEd.size();i++){
                    MyVideoListBean bean1= downloadEd.get(i);
                    if (bean1!=null && TextUtils.equals(bean1.getVideo_url(),bean.getVideo_url())){
                        isInlcude = true;//存在
                    }
                }

                if (!isInlcude){
                    //在数据库中不存在,则添加
                    prepareMap.add(bean);
                    helper.insertDownloadVideo(bean);

                }else {
                    return -2;//存在
                }
            }else {
                //downloadEd=null
                prepareMap.add(bean);
                helper.insertDownloadVideo(bean);

            }

        } else {
            //判断是否在待下载集合
            for (int i = 0; i < prepareMap.size(); i++) {
                MyVideoListBean bean1 = prepareMap.get(i);
                if (bean1 != null && TextUtils.equals(bean1.getVideo_url(), bean.getVideo_url())) {

                    isInlcude = true;//存在
                }
            }

            if (!isInlcude) {
                //不存在，
                if (downloadEd != null && !downloadEd.isEmpty()) {
                    for (int i = 0; i < downloadEd.size(); i++) {
                        MyVideoListBean bean1 = downloadEd.get(i);
                        if (bean1 != null && TextUtils.equals(bean1.getVideo_url(), bean.getVideo_url())) {
                            isInlcude = true;//已存在
                        }
                    }

                    if (!isInlcude) {
                        //在数据库中不存在,则添加
                        prepareMap.add(bean);
                        helper.insertDownloadVideo(bean);
                    }else {
                        return -2;//存在
                    }
                } else {

                    prepareMap.add(bean);
                    helper.insertDownloadVideo(bean);

                }
            } else {
                return -2;//存在
            }
        }

        // Reached only after the bean has been appended to prepareMap and inserted into the
        // database.
        return 1;
    }

    /**
     * 删除的时候
     */
    public static void removeDownloadFromList(Context mContext,int downLoadPosir) {

        if (prepareMap==null || downLoadPosir < 0 || downLoadPosir >= prepareMap.size()){
            return;
        }

        if (helper == null) {
            helper = VideoDownloadDpHelper.getInstance(mContext);
        }
        MyVideoListBean bean = prepareMap.get(downLoadPosir);
        // The database row is deleted by id before the list entry; a bean without an id stays in
        // both.
        if (bean != null && !TextUtils.isEmpty(bean.getId())) {
            helper.deleteVideoRecordById(bean.getId());
        }else {
            return;
        }

        // Removing index 0 while that video is downloading does not stop its thread, and its later
        // callbacks apply to the new head.
        prepareMap.remove(downLoadPosir);
        LogUtils.D(TAG, "IOException=removeDownloadFromList=" + downLoadPosir + "----" + prepareMap);
    }
    /**
     * 删除所有的时候
     */
    public static void removeAllDownloadFromList(Context mContext) {

        if (prepareMap == null) {
            return;
        }

        if (helper == null) {
            helper = VideoDownloadDpHelper.getInstance(mContext);
        }
        // Clears the pending rows in the database and then the in-memory queue; running requests
        // are not cancelled here.
        helper.deleteAllVideoRecordForLoading();

        prepareMap.clear();
        LogUtils.D(TAG, "IOException=removeAllDownloadFromList=" + prepareMap);
    }

    /**
     * 开始下载集合里面的视频
     * @param mContext
     * @param callback
     */
    public static void downloadTaskFromList(Context mContext,DownloadCallback callback) {

        if (prepareMap == null || prepareMap.isEmpty()){
            return;
        }

        LogUtils.D(TAG, "IOException=prepareMap=----" + prepareMap+"----downloadStatus="+downloadStatus);
        // Only an idle queue starts a download; while one is running, items added later are picked
        // up by the static callback's chaining.
        if (downloadStatus == status_downloadNo) {
            MyVideoListBean bean = prepareMap.get(0);
            LogUtils.D(TAG, "IOException=bean=----" + bean);
            if (bean == null || TextUtils.isEmpty(bean.getVideo_url())) {
                return;
            }
            LogUtils.D(TAG, "IOException=startDownload=----" + bean.getVideo_url());
            // The static callback, not the callback argument, drives the chain; outside listeners
            // are reached through pubCallBack.
            downLoadVideo(mContext, bean.getVideo_url(), DownloadSingleUtils.callback);
            // The status is set after the thread is launched; the fetch itself runs
            // asynchronously.
            downloadStatus = status_downloading;//下载中
        }

    }

    /**
     * 取消 特定url请求
     *
     * @param strUrl 请求的URL
     */
    public static void cancalRequst(String strUrl) {
        try {

            // Calls are matched by the string form of their request tag against strUrl, in both
            // the queued and the running lists of the shared client's dispatcher.
            OkHttpClient mOkHttpClient = BaseRequest.getInstance().getOkHttpClient();

            if (mOkHttpClient.dispatcher().queuedCalls() == null ||
                    mOkHttpClient.dispatcher().queuedCalls().isEmpty()) {

                return;
            }

            if (strUrl == null || TextUtils.isEmpty(strUrl)) {
                return;
            }

            for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
                if (TextUtils.equals(call.request().tag().toString(), strUrl)) {
                    call.cancel();
                }
            }

            for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
                if (TextUtils.equals(call.request().tag().toString(), strUrl)) {
                    call.cancel();
                }
            }
        } catch (Exception e) {
            // Any exception, for example from a call with no tag, is swallowed, and the cancel log
            // line below still runs.
            e.printStackTrace();

        }

        LogUtils.D(TAG, "cancalRequst=====" + strUrl);

    }

    /**
     * 下载视频到本地
     *
     * @param videoUrl 视频地址
     * @param callback 监听器
     */
    public static void downLoadVideo(final Context context, final String videoUrl, final DownloadCallback callback) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }

        // Each download runs on its own plain thread because the fetch and the file write both
        // block.
        new Thread(new Runnable() {
            @Override
            public void run() {

                LogUtils.D(TAG, "IOException=下载=run");
                try {
                    String outPutPath = FilesUtils.getVideoDownloadFilesPath(context);

                    LogUtils.D(TAG, "IOException=下载=run" + outPutPath + "\n---" + videoUrl);
                    Response response = DownloadRequstUtils.downloadFile(context, videoUrl);
                    LogUtils.D(TAG, "IOException=下载=run+response==" + response.code());
                    // The file name is the text after the last '/', so "/v/a.mp4" is saved as
                    // "a.mp4" under the download directory.
                    String videoName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);

                    // The callback is handed to FilesUtils, so progress and completion reports
                    // come from the file write rather than from this method.
                    FilesUtils.writeVideoToFiles(context, response, videoName
                            , outPutPath, callback);
                    LogUtils.D(TAG, "IOException=下载=" + outPutPath + "\n" + response.code() + "---"
                            + response.isSuccessful());

                } catch (IOException e) {

                    if (callback != null && handler != null) {
                        // An IOException is reported on the main thread with code "2", which makes
                        // onError stop the chain and leave the queue unchanged.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(context, e, "2");
                            }
                        },0);
                    }

                    LogUtils.D(TAG, "IOException==" + e.toString());
                    e.printStackTrace();

                }
            }
        }).start();
    }


    /**
     * Chains the queue: each finish or non-"2" error starts the next head, and every event is
     * forwarded to pubCallBack afterwards.
     */
    public static DownloadCallback callback = new DownloadCallback() {
        @Override
        public void onProgress(final int progress, long max) {
            // Progress is always attributed to the queue head, so the head must be the item being
            // downloaded.
            if (prepareMap != null && !prepareMap.isEmpty() && prepareMap.get(0) != null
                    ) {
                EventBus.getDefault().post(new VideoDownloadEvent("downloading",progress,prepareMap.get(0).getId(), status_downloading));
            }

            if (pubCallBack !=null){
                pubCallBack.onProgress(progress,max);
            }
            LogUtils.D(TAG, "download onProgress index=: " + "-progress-" + progress);

        }

        @Override
        public void onFinish(Context context ,String filePath,String fileName) {

            // Without network nothing is written to the database and the head stays queued, so a
            // later downloadTaskFromList retries it.
            if (!new NetWorkUtil(context).isNetWorkAvailable()) {
                downloadStatus = status_downloadNo;
                if (pubCallBack != null) {
                    pubCallBack.onError(new NetworkErrorException("网络没有网络"), "-2");
                }
                return;
            }

            LogUtils.D(TAG, "IOException=startDownload=--onFinish--" + currentDownloadPos +
                    "=====\n======1="+prepareMap);
            LogUtils.D(TAG, "IOException=startDownload=--onFinish--" + currentDownloadPos +
                    "=====\n"+prepareMap);
            if (prepareMap != null && !prepareMap.isEmpty() && prepareMap.get(0) != null
                    ) {

                MyVideoListBean myVideoListBean = prepareMap.get(0);
                if (helper == null) {
                    helper = VideoDownloadDpHelper.getInstance(context);
                }
                if (helper != null && myVideoListBean != null) {
                    //结束下载，将文件信息保存到数据库里面下载表中，再把所属课程作为一条记录插入
                    helper.updataVideoRecordForLoading(myVideoListBean.getId(), filePath, fileName);
                    //插入课程到数据库
                    MyVideoListBean myvideo = new MyVideoListBean(false);
                    myvideo.setSelect(false);
                    myvideo.setDownLoad(false);
                    myvideo.setAudio_url("");//音频地址为空
                    myvideo.setVideo_url("");//视频地址为空
                    // This row stands for the course: its id is the course id, the lesson fields
                    // are blank and the course flag is set, so downloaded courses can be listed as
                    // separate entries.
                    myvideo.setId(myVideoListBean.getCourseId());//课程id
                    myvideo.setContent("");//章节简介为空
                    myvideo.setContent_url("");//PDF地址为空
                    myvideo.setCover("");//封面为空
                    myvideo.setIs_buy(0);
                    myvideo.setIs_collect(0);
                    myvideo.setIs_exam(0);
                    myvideo.setIs_play(0);
                    myvideo.setIs_try(0);
                    myvideo.setTry_num("");
                    myvideo.setName("");//章节名为空
                    myvideo.setType("");//类型为空
                    myvideo.setRead(0);
                    myvideo.setCourseId(myVideoListBean.getCourseId());
                    myvideo.setCourse(true);
                    myvideo.setDownload_status("2");

                    myvideo.setCourseCover(myVideoListBean.getCourseCover());
                    myvideo.setCourseName(myVideoListBean.getCourseName());
                    myvideo.setCourseDesc(myVideoListBean.getCourseDesc());

                    // Inserted only once per course, however many of its videos finish.
                    if (helper.queryDownloadEdCourse(myvideo.getCourseId()) == null) {
                        helper.insertDownloadVideo(myvideo);
                    }

                    // The queue becomes the database's current downloading list, and the next head
                    // is taken from this result.
                    prepareMap = helper.queryAllDownloadingList();

                    VideoDownloadEvent downloadEvent = new VideoDownloadEvent();
                    downloadEvent.setType("downloadAddCourse");
                    downloadEvent.setDownload_status(status_downloadfinish);

                    EventBus.getDefault().post(downloadEvent);

                }


            }

            LogUtils.D(TAG, "IOException=startDownload=--onFinish--" + prepareMap.size());
            if (prepareMap != null && !prepareMap.isEmpty() && prepareMap.get(0) != null
                    && !TextUtils.isEmpty(prepareMap.get(0).getVideo_url())) {
                downLoadVideo(context, prepareMap.get(0).getVideo_url(), callback);
            }


            // The status returns to idle only when nothing is left; otherwise it stays downloading
            // while the next item runs.
            if (prepareMap.isEmpty()) {
                downloadStatus = status_downloadNo;//下载完成
            }

            if (pubCallBack != null){
                pubCallBack.onFinish(context,filePath,fileName);
            }
        }

        @Override
        public void onError(Context context,Exception e,String code) {
            // As in onFinish, a lost network resets to idle and keeps the head for a retry.
            if (!new NetWorkUtil(context).isNetWorkAvailable()) {
                downloadStatus = status_downloadNo;
                if (pubCallBack != null) {
                    pubCallBack.onError(new NetworkErrorException("网络没有网络"), "-2");
                }
                return;
            }
            // Code "2" comes from downLoadVideo's IOException handler; the status resets and the
            // head stays, so the chain halts until downloadTaskFromList is called again.
            if (TextUtils.equals("2", code)) {
                downloadStatus = status_downloadNo;
                if (pubCallBack != null) {
                    pubCallBack.onError(new NetworkErrorException("下载失败"), "2");
                }
                return;
            }

            //继续下载
            if (prepareMap != null && !prepareMap.isEmpty()) {
                // Other errors skip the failed head in memory only; its database row is left as it
                // is.
                prepareMap.remove(0);
            }
            if (prepareMap != null && !prepareMap.isEmpty() && prepareMap.get(0) != null
                    && !TextUtils.isEmpty(prepareMap.get(0).getVideo_url())) {

                downLoadVideo(context,prepareMap.get(0).getVideo_url(), callback);//继续下载路径

            }

            if (prepareMap.isEmpty()) {
                downloadStatus = status_downloadNo;//下载完成
            }

            if (pubCallBack != null){
                pubCallBack.onError(e,code);
            }


            LogUtils.D(TAG, "IOException=startDownload=--onError--" + currentDownloadPos +
                    "=====\n======1="+prepareMap);
            currentDownloadPos++;

        }
    };


}
