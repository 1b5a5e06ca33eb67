/*
 * Shows toasts through one static Toast reference: each new message cancels the previous one
 * before showing, and cancel also clears the reference. UIUtils.showToast routes here, so both
 * share that one toast.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 同一时间只显示一条提示：新提示会取消上一条，不会排队弹出一串
 */
public class ToastUtils {

    /**
     * The last shown toast, or null before the first message and after cancel.
     */
    private static Toast toast;

    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 短时提示
     */
    public static void makeText(Context context, String text) {
        makeText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * duration 为 Toast.LENGTH_SHORT(0) 或 Toast.LENGTH_LONG(1)
     */
    public static void makeText(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        // 先取消上一条，再显示新的，屏幕上始终只有一条
        if (toast != null) {
            toast.cancel();
        }
        // Building on the application context keeps the stored toast from holding an activity
        // after it closes.
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }

    /**
     * 取消正在显示的提示
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
