/*
 * Keeps at most one loading dialog in static fields, together with a weak reference to the
 * activity that opened it. Repeated show calls from one screen reuse the dialog, and a call from
 * another screen replaces it. Every path that ends the dialog, including a failed show, clears
 * both fields together. The completion dialog is separate and is not tracked.
 */
package com.valrevan.ebao.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.valrevan.ebao.view.CustomProgressDialog;

import java.lang.ref.WeakReference;

/**
 * 全局唯一的加载对话框（CustomProgressDialog），以及只有"确定"按钮的完成提示框
 */
public class DialogUtils {

    private static final String LOADING_MSG = "加载中...";

    private static CustomProgressDialog progressDialog;

    /**
     * 加载框所属的界面（Dialog.getContext() 是主题包装后的 Context，不能用来比较）
     */
    private static WeakReference<Context> progressOwner;

    private DialogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 显示加载框；同一界面已在显示时不重复弹出，换了界面时先关掉旧的。
     * CustomProgressDialog 需要 Activity，context 不是 Activity 或界面已关闭时不显示。
     */
    public static void showProgressDialog(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            // The owner is compared by identity. A dialog that is no longer showing, or belongs to
            // another activity, is replaced.
            if (progressDialog.isShowing() && progressOwner != null && progressOwner.get() == context) {
                return;
            }
            // dismissProgressDialog clears both fields, which are then rebuilt below.
            dismissProgressDialog();
        }
        progressDialog = new CustomProgressDialog(context, LOADING_MSG);
        progressOwner = new WeakReference<Context>(context);
        progressDialog.setCanceledOnTouchOutside(false);
        try {
            // show can throw when the activity's window is gone. The fields are then reset so the
            // next call starts fresh.
            progressDialog.show();
        } catch (RuntimeException e) {
            // 界面窗口已失效
            progressDialog = null;
            progressOwner = null;
        }
    }

    /**
     * 关闭加载框（没有时什么也不做）
     */
    public static void dismissProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (RuntimeException e) {
            // 所属界面已销毁
        }
        // The fields are cleared even when dismiss threw, so a dialog of a destroyed activity is
        // not kept.
        progressDialog = null;
        progressOwner = null;
    }

    /**
     * 完成提示框：显示 message 和"确定"按钮，点确定关闭；message 为空白时显示"提交成功"
     */
    public static void showCompleteDialog(Context context, String message) {
        // Unlike the loading dialog, this one accepts a context that is not an Activity.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // The blank check uses the trimmed text, but a non-blank message is shown untrimmed.
        String text = TextUtils.isEmpty(message == null ? null : message.trim()) ? "提交成功" : message;
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(text)
                .setCancelable(true)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
