/*
 * Coordinates update checks and downloads through static state. A check stores the caller's
 * context, builds an UpdateHandler on the main looper and runs CheckUpdateTask on a new thread,
 * which maps the server reply to a result code posted back to the handler. A needed update either
 * installs an APK already cached for its md5 or opens the update dialog. Downloads go through the
 * single shared UpdateDownloader, using the callback set here.
 */
package com.ralvafen.update.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralvafen.update.EbaoUpdateDialogActivity;
import com.ralvafen.update.api.ResultListener;
import com.ralvafen.update.api.UpdateCallback;
import com.ralvafen.update.api.UpdateInfo;
import com.ralvafen.update.cache.ApkCache;
import com.ralvafen.update.check.UpdateChecker;

import java.io.File;

/**
 * 启动器
 */
public class UpdateLauncher {
	static Context context;

	private static UpdateCallback callback;
	private static UpdateDownloader updater = new UpdateDownloader();
	private static Handler handler;
	static ResultListener resultListener;

	public static void checkUpdate(Context context) {
		runCheck(context);
	}

	/**
	 * A null context does nothing; while a download runs, a DownloadingNotice is posted instead of
	 * checking again.
	 */
	private static void runCheck(Context context) {
		if (context != null) {
			handler = new UpdateHandler(context.getMainLooper());
			if (updater.isDownloading()) {
				handler.post(new DownloadingNotice(context));
			} else {
				UpdateLauncher.context = context;
				new Thread(new CheckUpdateTask()).start();
			}
		}
	}


	/**
	 * Result codes: 0 when code is "0" and an update is needed, 3 for code "408", 1 for any other
	 * reply, and 7 when no reply was obtained. For example, code "0" with needUpdate false gives
	 * 1.
	 */
	static class CheckUpdateTask implements Runnable {
		@Override
		public void run() {
			UpdateInfo info = UpdateChecker.requestUpdateInfo(context);
			if (info != null && "0".equals(info.code) && info.needUpdate) {
				UpdateLauncher.sendResult(0, info);
			//其他直接用info.code判断
			} else if (info != null){
				if("408".equals(info.code)){
					UpdateLauncher.sendResult(3, info);
				}else {
					UpdateLauncher.sendResult(1, info);
				}
			}else {
				UpdateLauncher.sendResult(7, null);
			}
		}
	}


	/**
	 * Relies on handler having been set by runCheck before the task thread starts.
	 */
	private static void sendResult(int type, UpdateInfo info) {
		Message m = new Message();
		m.what = type;
		m.obj = info;
		handler.sendMessage(m);
	}

	/**
	 * Looks the APK up by md5; a cached file is installed directly, otherwise the dialog is shown.
	 */
	static void handleCachedUpdate(Context context, UpdateInfo info) {
		File file = ApkCache.getApkFile(context, info.md5);
		showUpdateOrInstall(context, info, file);
	}

	private static void showUpdateOrInstall(Context context, final UpdateInfo info, File f) {
		if (f == null) {
			showUpdateDialog(context, info);
		} else {
			installApk(context, f);
		}
	}

	public static void installCachedApk(Context context, String filePath) {
		File file = ApkCache.getApkFile(context, filePath);
		if (file != null) {
			installApk(context, file);
		}
	}

	public static void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because the context may be the application context, as when
		// UpdateDownloader installs after a download.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	public static void showUpdateDialog(Context context, UpdateInfo info) {
		Intent intent = new Intent(context, EbaoUpdateDialogActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("response", info);
		bundle.putBoolean("force", info.forceUpdate);
		intent.putExtras(bundle);
		// If the dialog activity is already in the task, CLEAR_TOP clears the activities above it
		// instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void downloadUpdate(Context context, UpdateInfo info) {
		updater.init(context, info.url, info.md5, info.versionCode, info.channel, callback);
		updater.startDownload();
	}

	public static void downloadUpdateDirect(Context context, String url, String md5, int versionCode, String channel) {
		updater.init(context, url, md5, versionCode, channel, callback);
		updater.startDownload();
	}

	public static void setCallback(UpdateCallback c) {
		callback = c;
	}

	public static void setResultListener(ResultListener listener) {
		resultListener = listener;
	}
}
