/*
 * Receives the start, percent progress, status and finish events of an APK download.
 */
package com.ralvafen.update.api;

/**
 * -更新事件
 */
public interface UpdateCallback {

	void onStart();

	void onProgress(int percent);

	void onFinish(int resultCode, String filePath);
	void onStatusChanged(int resultCode);

}
