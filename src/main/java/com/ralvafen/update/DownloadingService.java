/*
 * Runs one APK download at a time for clients that bind and talk to it through a Messenger. A
 * request carrying the download info in its Bundle starts a worker thread, which reuses a file
 * that ApkCache gives for the md5 or else fetches the URL into a temp file, checks the md5 and
 * renames it into place. Status and progress go to every registered replyTo, and progress also
 * drives an ongoing notification. finishDownload runs back on the main thread, reports the result,
 * clears the client list and the downloading flag, and stops the service.
 */
package com.ralvafen.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ralvafen.update.cache.ApkCache;
import com.ralvafen.update.download.DownloadClient;
import com.ralvafen.update.download.UpdateConfig;
import com.valrevan.ebao.guizhou.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载安装包的服务（绑定 + 启动）。
 * <p>
 * 客户端绑定后发来 DownloadInfo（data）和 replyTo；服务在工作线程下载到 ApkCache，校验 md5，
 * 通过 replyTo 回报：1 开始，2 进度（arg1 百分比），4 状态（arg1：2 开始下载，7 已在下载，6 失败），
 * 5 完成（arg1 0，arg2 文件大小，data "filename" 为路径）。
 */
public class DownloadingService extends Service {

    public static final int MSG_START = 1;
    public static final int MSG_PROGRESS = 2;
    public static final int MSG_STATE = 4;
    public static final int MSG_COMPLETE = 5;

    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_FAILED = 6;
    public static final int STATE_ALREADY_DOWNLOADING = 7;

    /**
     * In milliseconds; a connect or read that takes longer throws a SocketTimeoutException, an
     * IOException, which ends as STATE_FAILED.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;
    private static final int NOTIFY_ID = 0x7e01;
    private static final String CHANNEL_ID = "update_download";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * IncomingHandler uses the main looper, the same thread as mainHandler, so handleMessage and
     * finishDownload run one after the other.
     */
    private final Messenger messenger = new Messenger(new IncomingHandler());
    /** 正在下载时等结果的客户端 */
    private final List<Messenger> clients = new CopyOnWriteArrayList<Messenger>();
    private boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY the service is not restarted after being killed; downloads start
        // only through the bound Messenger.
        return START_NOT_STICKY;
    }

    class IncomingHandler extends Handler {

        IncomingHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // A request without data or "mUrl" is dropped before its replyTo is added, so that
            // sender hears nothing.
            if (data == null || TextUtils.isEmpty(data.getString("mUrl"))) {
                return;
            }
            if (msg.replyTo != null) {
                // Added even during a download, so a later client receives the current download's
                // progress and result; the same Messenger sent twice gets each message twice.
                clients.add(msg.replyTo);
            }
            if (downloading) {
                // Goes to every listed client, not only the one asking.
                send(MSG_STATE, STATE_ALREADY_DOWNLOADING, 0, null);
                return;
            }
            downloading = true;
            new Thread(new DownloadTask(DownloadClient.DownloadInfo.fromBundle(data))).start();
        }
    }

    class DownloadTask implements Runnable {

        private final DownloadClient.DownloadInfo info;

        DownloadTask(DownloadClient.DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            File file = null;
            try {
                send(MSG_STATE, STATE_DOWNLOADING, 0, null);
                send(MSG_START, 0, 0, null);
                // If ApkCache gives a file for this md5, nothing is fetched and that file is the
                // result.
                file = ApkCache.getApkFile(DownloadingService.this, info.md5);
                if (file == null) {
                    file = download();
                }
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }
            final File result = file;
            // Posted so that finishDownload changes the flag and stops the service on the main
            // thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    finishDownload(result);
                }
            });
        }

        /**
         * 下载到临时文件，md5 对上后改名为缓存文件；对不上返回 null
         */
        private File download() throws IOException {
            // Without an md5 the name comes from the version code; for example, code 12 gives
            // update_12.apk in the cache directory.
            File target = TextUtils.isEmpty(info.md5)
                    ? new File(ApkCache.getDir(DownloadingService.this), "update_" + info.code + ".apk")
                    : ApkCache.getFile(DownloadingService.this, info.md5);
            File tmp = new File(target.getPath() + ".tmp");
            HttpURLConnection conn = (HttpURLConnection) new URL(info.url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // This is -1 when no length is sent; then no progress is reported until
                // completion.
                long total = conn.getContentLength();
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(tmp);
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // For example, done 1,000,000 of total 2,000,000 gives 50; a message
                            // goes out only when this whole-number percent changes.
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                send(MSG_PROGRESS, percent, 0, null);
                            }
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            // Skipped when no md5 was given; case is ignored, and a mismatch deletes the temp file
            // and fails.
            if (!TextUtils.isEmpty(info.md5) && !info.md5.equalsIgnoreCase(ApkCache.md5(tmp))) {
                tmp.delete();
                return null;
            }
            // Deleted first because File.renameTo onto an existing file does not succeed on every
            // platform.
            if (target.exists()) {
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                tmp.delete();
                return null;
            }
            return target;
        }
    }

    /**
     * 主线程：回报结果，结束服务
     */
    private void finishDownload(File file) {
        if (file != null) {
            Bundle bundle = new Bundle();
            bundle.putString("filename", file.getAbsolutePath());
            // Sent even for a cached file or an unknown length, which produce no progress of their
            // own.
            send(MSG_PROGRESS, 100, 0, null);
            send(MSG_COMPLETE, 0, (int) file.length(), bundle);
        } else {
            send(MSG_STATE, STATE_FAILED, 0, null);
        }
        clients.clear();
        downloading = false;
        cancelNotification();
        // Ends the started state; a service with bound clients lives on until they unbind.
        stopSelf();
    }

    private void send(int what, int arg1, int arg2, Bundle data) {
        for (Messenger client : clients) {
            // A fresh Message is built for each client because each send hands its Message over;
            // all of them share the same Bundle.
            Message msg = Message.obtain(null, what, arg1, arg2);
            if (data != null) {
                msg.setData(data);
            }
            try {
                client.send(msg);
            } catch (RemoteException e) {
                // Removing inside the loop works because CopyOnWriteArrayList iterates over a
                // snapshot.
                clients.remove(client);
            }
        }
        if (what == MSG_START || what == MSG_PROGRESS) {
            showNotification(what == MSG_START ? 0 : arg1);
        }
    }

    private void showNotification(int percent) {
        if (!UpdateConfig.isNotificationEnabled()) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Needed from Android O; creating a channel whose ID already exists does not add
            // another.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce keeps each percent update from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("正在下载新版本")
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        manager.notify(NOTIFY_ID, builder.build());
    }

    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFY_ID);
        }
    }
}
