/*
 * Receives check results on the main looper. Code 0 means an update is needed: it is handled at
 * once when forced or when auto-update is on, and otherwise passed to the ResultListener like
 * every other code. Afterwards the static context is cleared.
 */
package com.ralvafen.update.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvafen.update.api.UpdateInfo;

/**
 * 更新结果处理
 */
class UpdateHandler extends Handler {

	UpdateHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			UpdateInfo info = (UpdateInfo) msg.obj;
			if (info.forceUpdate || UpdateConfig.isAutoUpdate()) {
				UpdateLauncher.handleCachedUpdate(UpdateLauncher.context, info);
			}else {
				if (UpdateLauncher.resultListener != null) {
					UpdateLauncher.resultListener.onResult(msg.what, info);
				}
			}
		} else {
			if (UpdateLauncher.resultListener != null) {
				UpdateLauncher.resultListener.onResult(msg.what, (UpdateInfo) msg.obj);
			}
		}
		UpdateLauncher.context = null;
	}
}
