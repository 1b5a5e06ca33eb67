/*
 * Callback that receives the result code and details of an update check.
 */
package com.ralvafen.update.api;

/**
 * 检查更新结果
 */
public interface ResultListener {
    void onResult(int resultCode,UpdateInfo info);
}
