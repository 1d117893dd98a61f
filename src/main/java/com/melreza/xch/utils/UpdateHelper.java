package com.melreza.xch.utils;

import android.app.Activity;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.socks.library.KLog;
import com.melreza.xch.bean.mine.UpdateResponse;

import java.io.File;

/**
 * Starts the download of a newer app version found by the update check. When the server's version
 * is not newer than the installed one, the download listener hears cancel() instead.
 */
public class UpdateHelper {

    private static volatile UpdateHelper instance;

    private UpdateHelper() {
    }

    public static UpdateHelper getInstance() {
        if (instance == null) {
            synchronized (UpdateHelper.class) {
                if (instance == null) {
                    instance = new UpdateHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Expects a response whose update list has a non-null first entry, as the callers check.
     */
    public void startUpdate(UpdateResponse response, Activity activity,
                            OnButtonClickListener buttonClickListener, OnDownloadListener downloadListener) {
        UpdateResponse.UpdateBean bean = response.getUpdate().get(0);
        int installed = VersionUtil.getVersionCode(activity);
        KLog.d("UpdateHelper", "installed " + installed + ", offered " + bean.getVersionCode() + " " + bean.getApkUrl());
        if (bean.getVersionCode() <= installed || StringUtils.isEmpty(bean.getApkUrl())) {
            downloadListener.cancel();
            return;
        }
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        DownloadManager.getInstance(activity)
                .setApkUrl(bean.getApkUrl())
                .setApkName("xch_" + bean.getVersionCode() + ".apk")
                .setDownloadPath(dir.getAbsolutePath())
                .setOnButtonClickListener(buttonClickListener)
                .setOnDownloadListener(downloadListener)
                .download();
    }
}
