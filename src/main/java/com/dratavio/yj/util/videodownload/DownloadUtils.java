/*
 * Starts up to downloadSize video requests at once from a queue held in an ArrayMap keyed by
 * consecutive integers. startDownload launches a window of keys after currentDownloadPos,
 * downLoadVideo fetches one URL on its own thread, and the instance callback's onFinish starts the
 * next key, so one finished download frees one slot. removeDownloadFromList keeps the keys
 * consecutive by shifting later entries down.
 */
package com.dratavio.yj.util.videodownload;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.telvanex.util.LogUtils;
import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.event.DownloadCallback;
import com.dratavio.yj.util.FilesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 类说明：下载视频到 本地
 */
public class DownloadUtils {
    public static final String TAG = "DownloadUtils";
    public static int downloadSize = 3;//开始下载的个数
    public static List<BaseBean> prepareList = new ArrayList<>();//待下载视频集合
    public static Map<Integer, MyVideoListBean> prepareMap = new ArrayMap<>();//待下载视频集合
    public static List<MyVideoListBean> downloadingList = new ArrayList<>();//下载视频集合
    /**
     * Holds the highest key started so far; startDownload and onFinish both resume from the key
     * after it.
     */
    public static int currentDownloadPos = -1;//当前下载的视频Map下标 (-1 before the first start)

    /**
     * 添加视频到集合
     * @param position 集合中的下标
     * @param bean 待下载视频
     */
    public static void addDownloadToList(int position, MyVideoListBean bean){
        if (bean == null){
            return;
        }

        if (prepareMap == null){
            prepareMap = new ArrayMap<>();
        }

        // An existing key is overwritten, so adding at a used position replaces that video instead
        // of inserting.
        prepareMap.put(position,bean);
    }

    /**
     * 删除的时候
     * @param index map下标
     */
    public static void removeDownloadFromList(int index) {

        // The bound check against size assumes the keys run from 0 to size minus one without gaps.
        if (prepareMap==null || index < 0 || index >= prepareMap.size()){
            return;
        }

        prepareMap.remove(index );
        // Shifts the later entries down one key: with keys 0 to 3, removing 1 moves 2 to 1 and 3
        // to 2.
        for (int i = index + 1; prepareMap.containsKey(i); i++) {
            prepareMap.put(i - 1, prepareMap.remove(i));
        }

    }

    /**
     * 开始下载集合里面的视频
     */
    public static void startDownload(Context context, String url, DownloadCallback callback) {

        if (prepareMap == null || prepareMap.isEmpty()){
            return;
        }

        // At most downloadSize entries start together. With 5 entries and nothing started yet,
        // keys 0, 1 and 2 start and currentDownloadPos ends at 2; a later call goes on at key 3.
        if (prepareMap.size() <= downloadSize){
            // With no more than downloadSize entries every key from 0 starts at once, whatever
            // currentDownloadPos holds.
            for (int i=0;i< prepareMap.size();i++ ){
                MyVideoListBean  bean = prepareMap.get(i);
                if (bean==null || TextUtils.isEmpty(bean.getVideo_url())){
                    return;
                }
                LogUtils.D(TAG, "IOException=startDownload=" + i+"----"+bean.getVideo_url());
                downLoadVideo(i,context, bean.getVideo_url(), callback);//下载路径

                currentDownloadPos = i;
            }
        }else {

            // The window ends early at the first missing key or blank URL, leaving
            // currentDownloadPos on the last key started.
            for (int i=currentDownloadPos + 1, end = i + downloadSize;i< end;i++ ){
                MyVideoListBean bean = prepareMap.get(i);
                if (bean==null || TextUtils.isEmpty(bean.getVideo_url())){
                    return;
                }
                LogUtils.D(TAG, "IOException=startDownload=" + i+"----"+bean.getVideo_url());
                downLoadVideo(i,context,bean.getVideo_url(), callback);//下载路径

                currentDownloadPos = i;
            }
        }

    }


    /**
     * 下载视频到本地
     *
     * @param url 视频地址
     * @param callback 监听器
     */
    public static void downLoadVideo(final int index, final Context context, final String url, final DownloadCallback callback) {
        if (context == null){
            return;
        }
        if (TextUtils.isEmpty(url)){
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                LogUtils.D(TAG, "IOException=下载=run");
                try {
                    String outPutPath = FilesUtils.getVideoDownloadFilesPath(context);
                    LogUtils.D(TAG, "IOException=下载=run"+outPutPath);
                    Response response = DownloadRequstUtils.downloadFile(context,url);
                    LogUtils.D(TAG, "IOException=下载=run+response=="+response.code());

                    LogUtils.D(TAG, "IOException=下载="+outPutPath+"\n"+response.code()+"---"+response.isSuccessful());
                    // The response is closed after its code is logged, releasing the connection.
                    response.close();



                } catch (IOException e) {
                    LogUtils.D(TAG, "IOException=="+e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }


    public DownloadCallback callback = new DownloadCallback() {
        @Override
        public void onProgress(int index, int progress, long max) {
            // Inside this anonymous class, callback names this same object, so the check stops a
            // call from recursing into itself.
            if (callback != null && callback != this){
                callback.onProgress(index,progress,max);
            }
            LogUtils.D(TAG, "download onProgress index=: " +index+ "-progress-"+progress);
        }

        @Override
        public void onFinish(Context context) {
            if (callback != null){
                callback.onFinish();
            }
            // Starts only the single key after the last one started, so with downloadSize slots
            // each finish keeps the same number running until the keys run out.
            int i = currentDownloadPos + 1;//下次下载的视频下标
            if (i < prepareMap.size() && prepareMap.get(i) != null && (!TextUtils.isEmpty(prepareMap.get(i).getVideo_url()))){
                currentDownloadPos = i;
                downLoadVideo(i,context,prepareMap.get(i).getVideo_url(),callback);
            }
        }

        @Override
        public void onError(int index, Exception e,String code) {
            if (callback != null && callback != this){
                callback.onError(index,e,code);
            }
        }
    };
}
