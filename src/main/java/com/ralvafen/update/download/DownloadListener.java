package com.ralvafen.update.download;

/**
 * 下载服务回报的事件（DownloadClient 收到服务的消息后调用）
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int percent);

    void onStatusChanged(int status);

    /**
     * @param code     0 成功
     * @param fileSize 文件大小（字节）
     * @param path     安装包路径
     */
    void onComplete(int code, int fileSize, String path);

    /**
     * @param state 2/7 下载中，6 失败
     */
    void onStateChanged(int state);
}
