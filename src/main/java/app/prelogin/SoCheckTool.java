/*
 * Runs a one-time check, at most once per stored result, and reports start, success or failure
 * through the SoCheckCallback of a process-wide singleton. runCheck proceeds only if "preResult"
 * is not yet true, the caller passes net true, a SIM is present, mobile data is enabled, and the
 * installed APK contains libShanYCore.so for an ABI the device supports. It then records
 * SdkConfig.checkStartTime, calls s_2.n(context) and reports the outcome. In every other case
 * runCheck returns without calling the callback.
 */
package app.prelogin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import util.DeviceUtil;
import app.util.LogUtil;
import app.util.PrefsStore;

import app.config.SdkConfig;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SoCheckTool extends SoCheckBase {

    public static volatile SoCheckTool instance;
    public SoCheckCallback callback;

    public static SoCheckBase getInstance() {
        if (instance == null) {
            synchronized (SoCheckTool.class) {
                if (instance == null) {
                    instance = new SoCheckTool();
                }
            }
        }
        return instance;
    }

    @Override
    public void setCallback(SoCheckCallback callback) {
        this.callback = callback;
    }

    /**
     * A null net fails when unboxed. The outer catch turns that into onFailed(0, "check_failed").
     */
    @Override
    public void runCheck(Context context, Boolean net) {
        try {
            boolean preResult = PrefsStore.get(context, "preResult", false);
            if (!preResult) {
                if (net) {
                    // The conditions are checked in order and short-circuit, so the APK is opened
                    // only when a SIM and mobile data are both present.
                    if (DeviceUtil.hasSimCard(context) && DeviceUtil.isDataEnabled(context) && hasSoFile(context)) {
                        SdkConfig.checkStartTime = System.currentTimeMillis();
                        notifyStart();
                        try {
                            com.chuanglan.shanyan_sdk.utils.s_2.n(context);
                            notifySuccess(1, "check_success");
                        } catch (Throwable e) {
                            LogUtil.error("ExceptionShanYanTask", "switchNetworkTool Exception_e=", e);
                            notifyFailed(0, "check_failed");
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogUtil.error("ExceptionShanYanTask", "check_failed Exception_e=", e);
            notifyFailed(0, "check_failed");
        }
    }


    /**
     * Opens the installed APK as a zip archive and closes it in finally, even when the lookup
     * throws. Any exception, including a missing sourceDir file, yields false.
     */
    public boolean hasSoFile(Context context) {
        boolean isExist = false;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null && applicationInfo.sourceDir != null) {
                ZipFile apkFile = new ZipFile(applicationInfo.sourceDir);
                try {
                    ZipEntry soEntry = findSoEntry(apkFile);

                    if (soEntry != null) {
                        isExist = true;
                    } else {
                        LogUtil.info("NetworkShanYanLogger", "not exist soFile");
                    }
                } finally {
                    apkFile.close();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.info("NetworkShanYanLogger", "isExistSoFile Exception_e=", e);
        }
        return isExist;
    }

    private ZipEntry findSoEntry(ZipFile apkFile) {

        // ABIs are tried in the device's preference order and the first match wins. For example,
        // with arm64-v8a listed before armeabi-v7a, an APK containing both returns the arm64-v8a
        // entry.
        String[] supportedAbis = getSupportedAbis();
        if (supportedAbis != null && supportedAbis.length > 0) {
            for (String cupABI : supportedAbis) {
                ZipEntry zipEntry = apkFile.getEntry("lib/" + cupABI + "/libShanYCore.so");
                LogUtil.info("NetworkShanYanLogger", "getZipEntry cupABI=", cupABI);
                if (zipEntry != null) {
                    LogUtil.info("NetworkShanYanLogger", "getZipEntry ExistSoFile ABI=", cupABI);
                    return zipEntry;
                }
            }
        }
        return null;
    }

    private String[] getSupportedAbis() {
        String[] supportedAbis;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportedAbis = Build.SUPPORTED_ABIS;
        } else {
            // Before Lollipop, only the primary and secondary ABI fields are available.
            supportedAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        return supportedAbis;
    }

    private void notifyStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    private void notifySuccess(int code, String message) {
        if (callback != null) {
            callback.onSuccess(code, message);
        }
    }

    private void notifyFailed(int code, String message) {
        if (callback != null) {
            callback.onFailed(code, message);
        }
    }

    public interface SoCheckCallback {
        void onStart();

        void onFailed(int code, String message);

        void onSuccess(int code, String message);
    }
}
