/*
 * Downloads main tab icon files in the background when the service is started with a JSON list of
 * tab icons. Each onStartCommand launches a thread that resolves the storage path and parses the
 * "mainTabIcons" extra with Gson into DataBean objects. It then hands the list and the path to
 * MainTabIconDownloadUtils.
 */
package com.dratavio.yj.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telvanex.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.dratavio.yj.bean.respbean.MainTabListRespBean;
import com.dratavio.yj.util.FilesUtils;
import com.dratavio.yj.util.maintabdownload.MainTabIconDownloadUtils;

import java.util.List;

public class DownloadFilesService extends Service {

    public static final String TAG = "DownloadFilesService";
   public List<MainTabListRespBean.DataBean> iconsList;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // The work runs off the main thread, and each start command spawns its own thread, so two
        // quick starts run two downloads at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String mainTabFilesPath = FilesUtils.getMainTabFilesPath(DownloadFilesService.this);
                // The default return value marks the service sticky, so a restarted service can
                // receive a null intent. That case, an empty path, or a missing extra ends the
                // thread before anything downloads.
                if(intent==null)return;
                String extra = intent.getStringExtra("mainTabIcons");
                if(TextUtils.isEmpty(mainTabFilesPath)||TextUtils.isEmpty(extra))return;

                List<MainTabListRespBean.DataBean> tabIcons = new Gson().fromJson(extra,new TypeToken<List<MainTabListRespBean.DataBean>>(){}.getType());

                LogUtils.D(TAG, "onHandleIntent==" + mainTabFilesPath + "-----" + extra);

                if(tabIcons==null||tabIcons.isEmpty())return;// 如果服务器没有返回或者说返回是空的，我们则跳过
                // 下载
                new MainTabIconDownloadUtils().startDownload(DownloadFilesService.this,mainTabFilesPath,tabIcons);
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start commands.
        return null;
    }
}
