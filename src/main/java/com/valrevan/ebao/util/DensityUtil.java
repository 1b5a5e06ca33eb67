/*
 * Converts dp values to pixels using the screen density.
 */
package com.valrevan.ebao.util;

import android.content.Context;

/**
 * dp 与 px 的换算
 */
public class DensityUtil {

    private DensityUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp 转为像素（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values. For example, 6 dp at density 2.75
        // is 16.5, which becomes 17.
        return (int) (dpValue * scale + 0.5f);
    }
}
