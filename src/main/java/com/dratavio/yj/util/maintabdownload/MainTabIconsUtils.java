/*
 * Reads back the tab list that the icon downloader saved and checks whether the icon folder is
 * populated.
 */
package com.dratavio.yj.util.maintabdownload;

import android.content.Context;
import android.text.TextUtils;

import com.telvanex.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavio.yj.bean.respbean.MainTabListRespBean;
import com.dratavio.yj.util.FilesUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.io.File;
import java.util.List;

/**
 * 获取首页底部导航栏的图标
 */

public class MainTabIconsUtils {
    public static final String TAG = "MainTabIconsUtils";

    public Context context;

    public MainTabIconsUtils(Context context) {
        this.context = context;
    }

    /**
     * 获取最新的列表
     */

    public List<MainTabListRespBean.DataBean> getNavNewList() {
        // Returns null when nothing is stored; otherwise Gson parses the string as a JSON array,
        // and the TypeToken keeps the DataBean element type.
        String tabIcons = DeviceDataShare.getInstance().getMainTabIcons();
        List<MainTabListRespBean.DataBean> homeTabList = null;
        if (!TextUtils.isEmpty(tabIcons)) {
            homeTabList = new Gson().fromJson(tabIcons, new TypeToken<List<MainTabListRespBean.DataBean>>() {
            }.getType());
        }
        LogUtils.D(TAG, "getNavNewList==" + tabIcons + "-\n--" + homeTabList);
        return homeTabList;
    }

    /**
     * Returns true only when the folder exists, can be listed and has at least 8 entries;
     * listFiles counts subfolders as well as files.
     */
    public boolean hasTabs() {

        String path = FilesUtils.getMainTabFilesPath(context);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (file.listFiles() == null) {
            return false;
        }
        LogUtils.D(TAG, "hasTab==" + file.length() + "---" + file.listFiles().length);
        return file.listFiles().length >= 8;

    }
}
