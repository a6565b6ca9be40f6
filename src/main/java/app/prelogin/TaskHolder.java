/*
 * Keeps up to three ShanYanUIConfig objects in a process-wide singleton. getActiveHandle returns
 * the preferred one when set and otherwise the default one. releaseHandles releases and clears all
 * three, so the holder can be filled again afterwards.
 */
package app.prelogin;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class TaskHolder {
    public ShanYanUIConfig defaultHandle;

    public ShanYanUIConfig backupHandle = null;

    public ShanYanUIConfig preferredHandle = null;
    public static volatile TaskHolder instance;

    public static TaskHolder getInstance() {
        if (instance == null) {
            synchronized (TaskHolder.class) {
                if (instance == null) {
                    instance = new TaskHolder();
                }
            }
        }
        return instance;
    }

    public void setDefaultHandle(ShanYanUIConfig defaultHandle) {
        this.defaultHandle = defaultHandle;
    }

    /**
     * Parameters map by position: the first becomes preferred, the second backup and the third
     * default. Passing null for the first makes getActiveHandle fall back to the third.
     */
    public void setHandles(ShanYanUIConfig show, ShanYanUIConfig cancel, ShanYanUIConfig cnSource) {
        this.defaultHandle = cnSource;
        this.preferredHandle = show;
        this.backupHandle = cancel;
    }

    public ShanYanUIConfig getActiveHandle() {
        if (preferredHandle!=null) {
            return preferredHandle;
        }
        return defaultHandle;
    }

    public ShanYanUIConfig getBackupHandle() {
        return backupHandle;
    }

    /**
     * Each handle is released before its field is nulled, and null fields are skipped, so repeated
     * calls do nothing.
     */
    public void releaseHandles() {
        if (defaultHandle != null) {
            defaultHandle.release();
            defaultHandle = null;
        }
        if (backupHandle != null) {
            backupHandle.release();
            backupHandle = null;
        }
        if (preferredHandle != null) {
            preferredHandle.release();
            preferredHandle = null;
        }

    }


}
