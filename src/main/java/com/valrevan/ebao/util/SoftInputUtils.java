/*
 * Hides or shows the soft keyboard through the system InputMethodManager. closeInput needs a view
 * attached to a window and takes the activity's focused view when none is given. openInput first
 * makes the view focusable and focused, since the keyboard is shown for the view holding focus.
 */
package com.valrevan.ebao.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的打开与关闭
 */
public class SoftInputUtils {

    private SoftInputUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 关闭软键盘；view 为 null 时用当前界面的焦点控件
     */
    public static void closeInput(Context context, View view) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Only an Activity context offers a focused view to fall back on; any other context with a
        // null view does nothing.
        if (view == null && context instanceof Activity) {
            view = ((Activity) context).getCurrentFocus();
        }
        // A detached view has no window token, so hiding is skipped for it.
        if (view != null && view.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void openInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Focus must be taken before showSoftInput, which serves the focused view; the touch-mode
        // flag lets focus land even after touch input.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
