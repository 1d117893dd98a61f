// Stand-in for AppUpdate's download manager (com.azhon.appupdate, not served). It really downloads the
// APK over HTTP into the given folder and reports start, progress, the finished file or the error to
// the listener on the main thread. It shows no update dialog, so no dialog button is ever clicked;
// installing is left to the app.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static DownloadManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String apkName;
    private String downloadPath;
    private OnButtonClickListener buttonClickListener;
    private OnDownloadListener downloadListener;

    /**
     * The context argument is ignored here, unlike AppUpdate, which keeps it to start its download
     * service and show its dialog.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
        return this;
    }

    public DownloadManager setOnDownloadListener(OnDownloadListener listener) {
        this.downloadListener = listener;
        return this;
    }

    /**
     * Nothing is checked before the download starts here, unlike AppUpdate, which logs an error
     * and does not download when the APK URL or name is empty.
     */
    public void download() {
        final String url = apkUrl;
        final File target = new File(downloadPath, apkName);
        final OnDownloadListener listener = downloadListener;
        new Thread(() -> {
            main.post(listener::start);
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
                }
                final int max = conn.getContentLength();
                target.getParentFile().mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    int total = 0;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        total += n;
                        final int progress = total;
                        main.post(() -> listener.downloading(max, progress));
                    }
                }
                main.post(() -> listener.done(target));
            } catch (final Exception e) {
                target.delete();
                main.post(() -> listener.error(e));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }, "apk-download").start();
    }
}
