/*
 * Static entry points that forward to UpdateLauncher and UpdateConfig. They start a version check,
 * download a known APK directly, install a cached file, and set the shared configuration, result
 * listener and download callback that later checks and downloads read.
 */
package com.ralvafen.update.api;

import android.content.Context;

import com.ralvafen.update.download.UpdateConfig;
import com.ralvafen.update.download.UpdateLauncher;

/**
 * 对外接口
 */
public class UpdateApi {

	public static void startCheck(Context context) {
		UpdateLauncher.checkUpdate(context);
	}

	/**
	 * Skips the server check and downloads the given APK; the callback from setCallback is
	 * captured when this starts, so set it first.
	 */
	public static void startUpdate(Context context, String url, String md5,int versionCode, String channel){
		UpdateLauncher.downloadUpdateDirect(context, url, md5, versionCode, channel);
	}

	public static void installCachedApk(Context context, String path) {
		UpdateLauncher.installCachedApk(context, path);
	}


	/**
	 * Restores the defaults: empty server URL and key, debug mode and notifications on, and no
	 * listener or callback.
	 */
	public static void reset() {
		setServerUrl("");
		setAppKey("");
		setDebugMode(true);
		setNotificationEnabled(true);
		setResultListener(null);
		setCallback(null);
	}

	public static void setServerUrl(String url) {
		UpdateConfig.setServerUrl(url);
	}

	public static void setAppKey(String key) {
		UpdateConfig.setAppKey(key);
	}

	public static void setDebugMode(boolean debug) {
		UpdateConfig.setDebugMode(debug);
	}

	public static void setNotificationEnabled(boolean enabled) {
		UpdateConfig.setNotificationEnabled(enabled);
	}

	public static void setResultListener(ResultListener listener) {
		UpdateLauncher.setResultListener(listener);
	}

	public static void setCallback(UpdateCallback cb) {
		UpdateLauncher.setCallback(cb);
	}
}
