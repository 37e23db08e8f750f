/*
 * Process-wide holder of one int app status, created lazily with double-checked locking; a fresh
 * process starts in STATUS_RECYVLE until a caller sets another value.
 */
package com.dorravo.feiba.utils.apputils;

/**
 * 记录 App 的状态：进程新建时为 STATUS_RECYVLE（被回收后重建），启动页等正常进入后设为 STATUS_NORMAL
 */
public class AppStatusManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AppStatusManager instance;

    private int appStatus = AppStatus.STATUS_RECYVLE;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        if (instance == null) {
            synchronized (AppStatusManager.class) {
                if (instance == null) {
                    instance = new AppStatusManager();
                }
            }
        }
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
