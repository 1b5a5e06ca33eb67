/*
 * Reports whether the device currently has a connected active network. It reads the system service
 * through the application-wide instance, so callers need no context of their own, and a missing
 * instance or ConnectivityManager counts as offline.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valrevan.ebao.application.AndroidApplication;

/**
 * 网络状态
 */
public class NetworkUtils {

    private NetworkUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 当前有已连接的网络（用应用的 Context）
     */
    public static boolean isNetworkAvailable() {
        Context context = AndroidApplication.getInstance();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which also counts as offline.
        return info != null && info.isConnected();
    }
}
