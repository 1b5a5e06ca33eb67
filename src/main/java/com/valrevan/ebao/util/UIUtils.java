/*
 * Collects screen helpers: plain toasts delegated to ToastUtils, a centred success toast built
 * from views made in code, screen size from display metrics, and a dialer launcher that reduces a
 * phone string to its first number. The image toast creates its own Toast, so a later ToastUtils
 * message does not cancel it.
 */
package com.valrevan.ebao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 界面相关：提示、屏幕尺寸、拨号
 */
public class UIUtils {

    private UIUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 文字提示（与 ToastUtils 共用一个 Toast）
     */
    public static void showToast(Context context, String text) {
        ToastUtils.makeText(context, text);
    }

    /**
     * 带对勾图标的成功提示，显示在屏幕中间
     */
    public static void showImageToast(Context context, String text) {
        if (context == null) {
            return;
        }
        // Views are built on the application context so the toast keeps no activity alive.
        Context app = context.getApplicationContext();
        DisplayMetrics dm = app.getResources().getDisplayMetrics();

        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Dip values are scaled by the display density, e.g. 20 dip becomes 40 px at density 2.0;
        // the message gets half of this as its top padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, dm));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm));
        layout.setBackgroundDrawable(background);

        TextView icon = new TextView(app);
        // The check mark is a text character, so no image resource is needed.
        icon.setText("\u2714");
        icon.setTextColor(Color.WHITE);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        icon.setGravity(Gravity.CENTER);
        layout.addView(icon);

        TextView message = new TextView(app);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, padding / 2, 0, 0);
        layout.addView(message);

        // A toast with a custom view is built with the constructor and setView, since
        // Toast.makeText only covers plain text.
        Toast toast = new Toast(app);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 打开拨号界面并填好号码（不直接呼出）；多个号码以逗号、顿号、分号或空格分隔时取第一个，没有号码时提示"暂无电话"
     */
    public static void sendActionDial(Context context, String phone) {
        if (context == null) {
            return;
        }
        String number = phone == null ? "" : phone.trim();
        // Splits on ASCII or full-width commas, the enumeration comma, ASCII or full-width
        // semicolons, slashes and whitespace, e.g. "123, 456" keeps 123.
        String[] parts = number.split("[,，、;；/\\s]+");
        // Input made only of separators splits to an empty array, hence the length check; empty
        // input gives one empty part, which the next check turns into the no-phone message.
        number = parts.length > 0 ? parts[0] : "";
        if (TextUtils.isEmpty(number)) {
            ToastUtils.makeText(context, "暂无电话");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // Without an app that handles ACTION_DIAL, startActivity throws; the user sees a toast
            // instead of a crash.
            ToastUtils.makeText(context, "无法拨打电话");
        }
    }
}
