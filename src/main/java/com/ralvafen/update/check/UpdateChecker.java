/*
 * Asks the update server over a blocking HTTP GET whether a newer version exists and turns the
 * JSON reply into an UpdateInfo. The query carries the installed version code, the build flavor as
 * channel and the configured app key, with the base URL taken from UpdateConfig. A non-200 status,
 * an I/O error or malformed JSON gives null. A socket timeout instead gives a synthetic UpdateInfo
 * with code "408", so callers can tell a timeout from other failures. Since the call can block for
 * the connect plus read timeouts, it has to run off the main thread.
 */
package com.ralvafen.update.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ralvafen.update.api.UpdateInfo;
import com.ralvafen.update.download.UpdateConfig;
import com.valrevan.ebao.guizhou.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 向更新服务器查询新版本：GET <server>/update/check?version=&channel=&appkey=
 * <p>
 * 同步请求，在工作线程中调用（UpdateLauncher.CheckUpdateTask）。
 */
public class UpdateChecker {

    private static final String TAG = "UpdateChecker";
    /**
     * Timeouts are in milliseconds: 10 s to connect and 15 s between reads. Either one expiring
     * raises SocketTimeoutException, which is handled below.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 15000;

    /**
     * @return 服务器的回复；超时时 code 为 "408"；没有可读的回复时为 null
     */
    public static UpdateInfo requestUpdateInfo(Context context) {
        if (context == null) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            // The version code is an integer and goes in unencoded. Channel and app key are
            // URL-encoded, so characters such as "&" or spaces cannot break the query.
            String url = UpdateConfig.getServerUrl(context) + "/update/check?version=" + getVersionCode(context)
                    + "&channel=" + encode(BuildConfig.FLAVOR) + "&appkey=" + encode(UpdateConfig.getAppKey());
            if (UpdateConfig.isDebugMode()) {
                Log.d(TAG, "check " + url);
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            String body = read(conn.getInputStream());
            if (UpdateConfig.isDebugMode()) {
                Log.d(TAG, "reply " + body);
            }
            return new UpdateInfo(new JSONObject(body));
        } catch (SocketTimeoutException e) {
            return timeoutInfo();
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        } finally {
            // Disconnecting in finally releases the connection on every path, including the early
            // null return for a non-200 status.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Falls back to the version code compiled into BuildConfig when the package lookup fails.
     */
    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_CODE;
        }
    }

    /**
     * A null value becomes an empty parameter rather than the text "null".
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The whole body is buffered and decoded as UTF-8 only after the stream ends, so a
            // multi-byte character split across two 4096-byte reads still decodes correctly.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * 超时：code "408"，其余字段为空
     */
    private static UpdateInfo timeoutInfo() {
        // Fills every reply field with "" or "0", so only code and message carry information; for
        // example, need_upd and is_compel are both "0". put with string values does not throw
        // here, so the empty catch only satisfies the checked exception.
        JSONObject json = new JSONObject();
        try {
            json.put("code", "408");
            json.put("message", "timeout");
            json.put("md5", "");
            json.put("is_compel", "0");
            json.put("need_upd", "0");
            json.put("url", "");
            json.put("version", "0");
            json.put("app_info", "");
            json.put("size", "");
            json.put("ver_name", "");
            json.put("channel", BuildConfig.FLAVOR);
        } catch (JSONException ignored) {
        }
        return new UpdateInfo(json);
    }
}
