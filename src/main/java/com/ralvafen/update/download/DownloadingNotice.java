/*
 * Shows a short toast saying the new version is already downloading. It keeps only the application
 * context, so the Runnable does not hold on to a caller's activity.
 */
package com.ralvafen.update.download;

import android.content.Context;
import android.widget.Toast;

/**
 * 已经在下载时再次检查更新：提示正在下载
 */
public class DownloadingNotice implements Runnable {

    private final Context context;

    public DownloadingNotice(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        Toast.makeText(context, "新版本正在下载中，请稍候", Toast.LENGTH_SHORT).show();
    }
}
