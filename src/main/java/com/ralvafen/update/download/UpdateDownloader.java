/*
 * Adapts DownloadClient events to the app's UpdateCallback and tracks whether a download is
 * running, which UpdateLauncher reads to avoid starting a second check. init stores the request
 * and the callback, then startDownload creates a fresh DownloadClient with this object as its
 * listener. On completion it reports the result and then asks UpdateLauncher to install the saved
 * file.
 */
package com.ralvafen.update.download;

import android.content.Context;

import com.ralvafen.update.DownloadingService;
import com.ralvafen.update.api.UpdateCallback;

/**
 * APK下载
 */
public class UpdateDownloader implements DownloadListener {

    private Context appContext;
    private DownloadClient downloader;
    private UpdateCallback callback;
    private boolean downloading;

    private String url;
    private String md5;
    private int versionCode;
    private String channel;

    public UpdateDownloader() {
        downloading = false;
    }

    public void init(Context context, String url, String md5, int versionCode, String channel, UpdateCallback cb)
    {
        appContext = context.getApplicationContext();
        this.url = url;
        this.md5 = md5;
        this.versionCode = versionCode;
        this.channel = channel;
        callback = cb;
    }


    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Requires init first: without it appContext is null and constructing the client fails.
     */
    public void startDownload(){


        downloader = new DownloadClient(appContext,url,md5,versionCode,channel,this);
        downloader.startDownloadService();
    }

    @Override
    public void onStart() {
        downloading = true;
        if (callback != null) {
            callback.onStart();
        }

    }

    @Override
    public void onProgress(int progress){
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @Override
    public void onStatusChanged(int status){
        if (callback != null) {
            callback.onStatusChanged(status);
        }
    }

    @Override
    public void onComplete(int code, int fileSize, String path) {
        // Cleared before notifying, so a callback that starts a new check sees no download in
        // progress.
        downloading = false;
        if (callback != null) {
            callback.onFinish(code, path);
        }
        // Runs even when the callback is null, so a completed download is always offered for
        // install.
        UpdateLauncher.installCachedApk(appContext, path);
    }
    @Override
    public void onStateChanged(int state) {
        // The downloading and already-downloading states set the flag; a failure clears it and
        // reports code -1 with no path; other states are ignored.
        switch (state) {
            case DownloadingService.STATE_DOWNLOADING:
            case DownloadingService.STATE_ALREADY_DOWNLOADING:
                downloading = true;
                break;
            case DownloadingService.STATE_FAILED:
                downloading = false;
                if (callback != null) {
                    callback.onFinish(-1, null);
                }
                break;
        }
    }
}
