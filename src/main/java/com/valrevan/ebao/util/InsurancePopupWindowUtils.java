/*
 * Builds a bottom sheet entirely in code on a singleton. initPopwinData assembles a full-screen
 * dim FrameLayout with a white panel aligned to the bottom. The panel holds a scrolling option
 * list, a grey gap and a cancel row, and the whole layout is wrapped in a full-screen focusable
 * PopupWindow. show places that window at the bottom of the parent's window. The single
 * popupWindow field is replaced on every init, so init must come before show.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 参保登记的选择弹窗：屏幕底部弹出一列选项和"取消"，背景变暗。
 * 每个选项是一个 TextView，点击时把该 TextView 交给调用方的 OnClickListener（调用方自己 dismiss）；
 * 点"取消"或暗色区域关闭弹窗。initPopwinData 装入选项，show 显示。
 */
public class InsurancePopupWindowUtils {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;
    private static final int CANCEL_COLOR = 0xFF999999;

    private static InsurancePopupWindowUtils instance;

    private PopupWindow popupWindow;

    private InsurancePopupWindowUtils() {
    }

    public static synchronized InsurancePopupWindowUtils getInstance() {
        if (instance == null) {
            instance = new InsurancePopupWindowUtils();
        }
        return instance;
    }

    /**
     * 用 items 生成弹窗内容；之前的弹窗还开着时先关掉。items 为 null 时只有"取消"。
     */
    public void initPopwinData(Context context, String[] items, View.OnClickListener listener) {
        // The old window is closed before popupWindow is overwritten, so it is not left on screen
        // with no reference to dismiss it.
        dismiss();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int itemHeight = DensityUtil.dip2px(context, 48);

        // 全屏的暗色背景，选项区贴底
        FrameLayout root = new FrameLayout(context);
        // Semi-transparent black dim layer; a tap on it closes the window.
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // 面板自身吃掉点击，避免点到空白处关闭
        panel.setClickable(true);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                // Dividers go only between options, so n options get n - 1 one-pixel lines.
                if (i > 0) {
                    list.addView(divider(context));
                }
                TextView item = itemView(context, items[i], TEXT_COLOR, itemHeight);
                // All options share one listener, which receives the tapped TextView and can read
                // its text.
                item.setOnClickListener(listener);
                list.addView(item);
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // 选项多时最多占屏幕高度的一半，其余滚动
        int maxListHeight = dm.heightPixels / 2;
        int count = items == null ? 0 : items.length;
        // Each option gets itemHeight + 1 pixels to allow for a divider. For example, 5 options of
        // 48 dp at density 2 need 5 × 97 = 485 px, capped at half the screen height. With no
        // options the list height is 0.
        int listHeight = Math.min(count * (itemHeight + 1), maxListHeight);
        panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));

        View gap = new View(context);
        gap.setBackgroundColor(DIVIDER_COLOR);
        panel.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 6)));

        TextView cancel = itemView(context, "取消", CANCEL_COLOR, itemHeight);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(cancel);

        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The window is full screen so the dim layer covers everything, and focusable so it takes
        // input. A background drawable is set so the window handles outside touches.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 在 parent 所在窗口的底部显示；未 init 或 parent 为 null 时不显示
     */
    public void show(View parent) {
        // Ignores calls made before any init and repeat calls while the window is already showing.
        if (popupWindow == null || parent == null || popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    private static TextView itemView(Context context, String text, int color, int height) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        // Fixed height and full width; used for both the options and the cancel row.
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return tv;
    }

    private static View divider(Context context) {
        View line = new View(context);
        line.setBackgroundColor(DIVIDER_COLOR);
        // One pixel, not dp, which matches the + 1 per option in the list height.
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }
}
