/*
 * Downloads the bottom-tab icons into dirpath, one file at a time. startDownload empties the
 * folder and fetches the first tab's normal icon. Each onFinish on the shared callback records the
 * written path in that tab's bean, then fetches the same tab's selected icon, and after that the
 * next tab's normal icon. Once the last tab's selected icon arrives, the list's toString is saved
 * through DeviceDataShare. Because startDownload and the callback share currentPosition, dirpath
 * and tabIconsList, one instance runs one sequence at a time.
 */
package com.dratavio.yj.util.maintabdownload;

import android.content.Context;
import android.text.TextUtils;

import com.telvanex.util.LogUtils;
import com.dratavio.yj.bean.respbean.MainTabListRespBean;
import com.dratavio.yj.event.DownloadCallback;
import com.dratavio.yj.util.FilesUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.util.videodownload.DownloadRequstUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 获取APP首页底部的tab icons
 */

public class MainTabIconDownloadUtils {
    public static final String TAG = "MainTabIconDownloadUtil";
    /**
     * Index of the tab being fetched; it moves on only after that tab's selected icon is stored,
     * and startDownload does not reset it.
     */
    public int currentPosition = 0;
    /**
     * Type tags sent with each download and compared in onFinish to pick which path to set and
     * what to fetch next.
     */
    public String Type_Icon = "icon";
    public String Type_SelectIcon = "selectIcon";
    public String dirpath;
    public DownloadCallback callback = new DownloadCallback() {

        @Override
        public void onError(Exception exception, String errorMsg) {
            super.onError(exception, errorMsg);
        }

        @Override
        public void onFinish(Context context, int index, String type, String url, String filePath) {
            super.onFinish(context, index, type, url, filePath);
            LogUtils.D(TAG, "onFinish=type=index=" + type + "---" + currentPosition + "===" + tabIconsList.size() + "\n" + filePath);
            if (tabIconsList != null && !tabIconsList.isEmpty() && currentPosition >= 0 && currentPosition <= tabIconsList.size()) {
                // The last tab's selected icon ends the chain: its path is set, the whole list is
                // persisted and no further download starts.
                if (currentPosition == tabIconsList.size() - 1 && TextUtils.equals(Type_SelectIcon, type)) {
                    MainTabListRespBean.DataBean dataBean = tabIconsList.get(currentPosition);
                    dataBean.setSelectedIconPath(filePath);
                    tabIconsList.set(currentPosition, dataBean);
                    //保存tabList
                    DeviceDataShare.getInstance().setMainTabIcons(tabIconsList.toString());
                    LogUtils.D(TAG, "onFinish=type=index=" + "完成下载==" + tabIconsList);
                    return;
                }
                final MainTabListRespBean.DataBean dataBean = tabIconsList.get(currentPosition);
                if (TextUtils.equals(Type_Icon, type)) {
                    LogUtils.D(TAG, "onFinish=type=index=icon=" + type + "---" + currentPosition + "===" + tabIconsList.get(currentPosition).getSelected_icon() + "\n" + filePath);
                    // After a tab's normal icon, the same tab's selected icon is fetched under the
                    // same index.
                    dataBean.setIconPath(filePath);
                    tabIconsList.set(currentPosition, dataBean);
                    //下载选中的
                    downloadIcon(context, dirpath, tabIconsList.get(currentPosition).getSelected_icon(), currentPosition, Type_SelectIcon, callback);
                } else if (TextUtils.equals(Type_SelectIcon, type)) {
                    LogUtils.D(TAG, "onFinish=type=index=1=" + type + "----" + currentPosition + "===" + "\n" + filePath);
                    dataBean.setSelectedIconPath(filePath);
                    tabIconsList.set(currentPosition, dataBean);
                    // The final tab's selected icon returned above, so this advance only happens
                    // while another tab remains; the next call then fetches that tab's normal
                    // icon.
                    currentPosition++;
                    LogUtils.D(TAG, "onFinish=type=index=2=" + type + "----" + currentPosition + "===" + tabIconsList.get(currentPosition).getIcon() + "\n" + filePath);
                    //进行下一个
                    downloadIcon(context, dirpath, tabIconsList.get(currentPosition).getIcon(), currentPosition, Type_Icon, callback);
                }
                LogUtils.D(TAG, "onFinish=type=index=" + type + "---" + currentPosition + "===" + tabIconsList.size() + "\n" + filePath);

            }
        }

        @Override
        public void onProgress(int progress) {
            super.onProgress(progress);
        }


    };
    public List<MainTabListRespBean.DataBean> tabIconsList = new ArrayList<>();

    public void downloadIcon(Context context, String dirpath, String url, int index, String type, DownloadCallback callback) {
        try {
            Response response = DownloadRequstUtils.downloadFile(context, url);
            if (response != null) {
                if (response.isSuccessful()) {
                    // The file name is the URL text after its last slash, e.g. ".../tab/home.png"
                    // gives "home.png", and the writer receives the callback that drives the next
                    // step.
                    LogUtils.D(TAG, "downloadIcon=type=" + type + "----code---" + response.code() + "----" + url + "\n" + dirpath);
                    //写文件
                    FilesUtils.writeVideoToFiles(context, response, type, index, url.substring(url.lastIndexOf("/") + 1), dirpath, callback);
                } else {
                    // A failed response is only closed; no callback fires, so the chain stops at
                    // this icon.
                    response.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.D(TAG, "downloadIcon=IOException=" + e.toString());
            // An IO failure goes to onError instead of onFinish, which also ends the chain.
            if (callback != null) {
                callback.onError(e, "网络错误错误");
            }
        }
    }

    public void startDownload(Context context, String dirpath, List<MainTabListRespBean.DataBean> tabIcons) {
        // The list and the folder are stored before the checks below, so they are replaced even
        // when the call returns early.
        this.tabIconsList = tabIcons;
        this.dirpath = dirpath;
        //清除文件夹
        if (tabIcons == null || tabIcons.isEmpty() || context == null || TextUtils.isEmpty(dirpath)) {
            return;
        }
        // Only plain files are deleted, which clears icons from an earlier run before new ones are
        // written; subfolders stay.
        File file = new File(dirpath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File value : files) {
                    if (value != null && value.exists() && value.isFile()) {
                        value.delete();
                    }
                }
            }
        }
        LogUtils.D(TAG, "startDownload=开始=0=" + tabIcons.get(0).getIcon());
        //未选中的先下载
        downloadIcon(context, dirpath, tabIcons.get(0).getIcon(), currentPosition, Type_Icon, callback);
    }

}
