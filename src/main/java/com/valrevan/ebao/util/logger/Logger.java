/*
 * Appends debug lines to debug.log under the application's cache path. log stamps the time and
 * caller thread at once, then queues the write on a single daemon thread, so lines land in call
 * order and the caller never waits on disk. Each write opens, appends and closes the file; once
 * the file reaches 1 MiB, the next write truncates it and starts over.
 */
package com.valrevan.ebao.util.logger;

import android.text.TextUtils;

import com.valrevan.ebao.application.AndroidApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 调试日志写文件：Config.isDebug 打开时 LOG 把每条消息交给这里，追加到缓存目录下的 debug.log。
 * 写文件在单独的后台线程里按顺序进行；文件超过 1M 时先清空再写。缓存目录还不可用时丢弃该条。
 */
public final class Logger {

    private static final String FILE_NAME = "debug.log";

    /**
     * 1 MiB is 1048576 bytes; a file at or above this size is overwritten by the next line rather
     * than extended.
     */
    private static final long MAX_SIZE = 1024 * 1024;

    private static volatile Logger instance;

    private final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ebao-logger");
            // As a daemon thread it never keeps the process alive, so lines still queued at exit
            // can be lost.
            t.setDaemon(true);
            return t;
        }
    });

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    private Logger() {
    }

    public static Logger getInstance() {
        // volatile on instance makes this double-checked lock hand other threads a fully built
        // Logger.
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }

    /**
     * 追加一行：时间 线程名 消息
     */
    public void log(String message) {
        // Time and thread name are taken here on the caller, since on the writer thread they would
        // give the write time and the name ebao-logger.
        final long time = System.currentTimeMillis();
        final String text = " [" + Thread.currentThread().getName() + "] " + message + "\n";
        writer.execute(new Runnable() {
            @Override
            public void run() {
                // SimpleDateFormat 不是线程安全的，只在写线程里用
                write(timeFormat.format(new Date(time)) + text);
            }
        });
    }

    private void write(String line) {
        AndroidApplication app = AndroidApplication.getInstance();
        if (app == null || TextUtils.isEmpty(app.getCacheDirPath())) {
            return;
        }
        File dir = new File(app.getCacheDirPath());
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, FILE_NAME);
        // append is false only for an existing file of 1 MiB or more, which makes FileOutputStream
        // truncate it before writing.
        boolean append = !file.exists() || file.length() < MAX_SIZE;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, append);
            fos.write(line.getBytes("UTF-8"));
            fos.flush();
        } catch (IOException e) {
            // 日志写失败不影响业务
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
