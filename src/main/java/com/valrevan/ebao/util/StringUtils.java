/*
 * Normalises strings from API data for display. Null, blank or the literal text null in any case
 * is treated as no value and replaced with the -- placeholder or an empty string, while
 * formatString trims the value.
 */
package com.valrevan.ebao.util;

/**
 * 字符串处理：空值的显示替换
 */
public class StringUtils {

    /**
     * 无数据时显示的占位
     */
    public static final String DEFAULT_STRING = "--";

    private StringUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 非 null 且去掉首尾空白后不为空
     */
    public static boolean isValid(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * 为 null、空白或 "null" 时显示为 "--"，否则原样返回
     */
    public static String replaceDefaultString(String str) {
        if (isEmptyValue(str)) {
            return DEFAULT_STRING;
        }
        return str;
    }

    /**
     * 为 null、空白或 "null" 时返回 ""，否则原样返回（用于拼接文字）
     */
    public static String replaceEmptyString(String str) {
        if (isEmptyValue(str)) {
            return "";
        }
        return str;
    }

    /**
     * 接口数据读出时的整理：null 或 "null" 变为 ""，其余去掉首尾空白
     */
    public static String formatString(String str) {
        // Unlike isEmptyValue, a blank string is not treated as missing but trimmed to "", and
        // real values come back trimmed, e.g. "  a " -> "a".
        if (str == null || "null".equalsIgnoreCase(str.trim())) {
            return "";
        }
        return str.trim();
    }

    private static boolean isEmptyValue(String str) {
        // The null-text check ignores case and surrounding spaces, so " NULL " counts as empty.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }
}
