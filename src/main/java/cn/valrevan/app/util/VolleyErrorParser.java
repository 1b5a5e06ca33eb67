/*
 * Turns a Volley failure into one user message by checking its class. The first matching
 * instanceof wins, and anything unmatched, including null, gets the general message.
 */
package cn.valrevan.app.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * The message shown for a failed request ("volleyError").
 */
public class VolleyErrorParser {

    public static String parse(VolleyError error, Context context) {
        if (error instanceof TimeoutError) {
            return "网络连接超时，请稍后重试";
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            // For example, a 503 response appends （503）; with no network response the status is 0
            // and the plain message is used.
            int status = error.networkResponse != null ? error.networkResponse.statusCode : 0;
            return status > 0 ? "服务器繁忙，请稍后重试（" + status + "）" : "服务器繁忙，请稍后重试";
        } else if (error instanceof NetworkError) {
            return "网络连接失败，请检查网络设置";
        } else if (error instanceof ParseError) {
            return "数据解析失败，请稍后重试";
        }
        return "网络请求失败，请稍后重试";
    }
}
