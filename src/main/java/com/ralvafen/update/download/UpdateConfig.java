/*
 * Holds the update module's settings in static fields shared across the process: server URL, app
 * key, debug logging, and notification and auto-update switches. UpdateChecker reads the server
 * URL, app key and debug flag from here on each check, so a setter only affects later calls.
 */
package com.ralvafen.update.download;

import android.content.Context;
import android.text.TextUtils;

import com.valrevan.ebao.guizhou.R;

/**
 * 更新模块的配置
 */
public class UpdateConfig {

    /** 空时用服务器设置 R.string.server_url */
    private static String serverUrl = "";
    private static String appKey = "";
    private static boolean debugMode = false;
    private static boolean notificationEnabled = true;
    /** 检查到新版本时直接弹出更新对话框（不自动时只交给 ResultListener） */
    private static boolean autoUpdate = true;

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    /**
     * 更新服务器地址，末尾不带 "/"
     */
    public static String getServerUrl(Context context) {
        // Trailing slashes are stripped in a loop, so "host//" becomes "host". Callers then append
        // paths that begin with "/".
        String url = TextUtils.isEmpty(serverUrl) ? context.getString(R.string.server_url) : serverUrl;
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static void setAppKey(String key) {
        // A null key is stored as "", so getAppKey never returns null.
        appKey = key == null ? "" : key;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setNotificationEnabled(boolean enabled) {
        notificationEnabled = enabled;
    }

    public static boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public static boolean isAutoUpdate() {
        return autoUpdate;
    }
}
