/*
 * Every public method goes through format(String) to turn a loosely formatted string into a Date,
 * and through formatWith to render a Date with a pattern. For all-digit strings, format picks a
 * pattern by length. For other strings it normalizes the separators and tries SEPARATED_PATTERNS
 * in order. parse makes each attempt strict. A new SimpleDateFormat is created for each call, so
 * no formatter instance is shared between threads.
 */
package com.valrevan.ebao.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。接口和本地数据里的日期是字符串，形式不一，parse 都能识别：
 * 毫秒数（如 "1489987200000"）、yyyy、yyyyMM、yyyyMMdd、yyyyMMddHHmmss，
 * 以及用 - / . 分隔的 yyyy-MM、yyyy-MM-dd、yyyy-MM-dd HH:mm(:ss)。
 * 显示用的 formatXxx 在无法识别时原样返回，为 null 时返回 ""。
 */
public class DateUtils {

    /**
     * Tried longest first, and the first success wins, so a string with a time keeps its time
     * part.
     */
    private static final String[] SEPARATED_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    private DateUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 今天，yyyy-MM-dd（与 formatToString 相同格式）
     */
    public static String getCurrentDate() {
        return format(new Date());
    }

    /**
     * 今年，yyyy
     */
    public static String getCurrentYear() {
        return formatWith(new Date(), "yyyy");
    }

    /**
     * 时间戳是否在今天
     */
    public static boolean isToday(long time) {
        // Both calendars use the default time zone. Comparing the year as well as the day of year
        // stops the same date in another year from matching.
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 年，yyyy
     */
    public static String formatToYear(String date) {
        return formatDate(date, "yyyy");
    }

    /**
     * 日期，yyyy-MM-dd
     */
    public static String formatToString(String date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    /**
     * 时间，HH:mm
     */
    public static String formatToTime(String date) {
        return formatDate(date, "HH:mm");
    }

    /**
     * 月日，MM-dd
     */
    public static String formatToMD(String date) {
        return formatDate(date, "MM-dd");
    }

    /**
     * 中文年月日，yyyy年MM月dd日
     */
    public static String formatToChYMD(String date) {
        return formatDate(date, "yyyy年MM月dd日");
    }

    /**
     * 接口用的日期，yyyyMMdd
     */
    public static String formatToYMD(String date) {
        return formatDate(date, "yyyyMMdd");
    }

    /**
     * 按 pattern（SimpleDateFormat 写法）重排日期，如 formatDate("201703", "yyyy-MM") -> "2017-03"
     */
    public static String formatDate(String date, String pattern) {
        if (date == null) {
            return "";
        }
        Date d = format(date);
        if (d == null) {
            return date;
        }
        // Example: formatDate("2017/03/20 08:05", "HH:mm") normalizes to "2017-03-20 08:05",
        // matches "yyyy-MM-dd HH:mm" and returns "08:05".
        return formatWith(d, pattern);
    }

    /**
     * 字符串转日期，无法识别时返回 null
     */
    public static Date format(String date) {
        if (date == null) {
            return null;
        }
        String s = date.trim();
        if (s.length() == 0) {
            return null;
        }
        // All-digit strings never reach the separated patterns. Lengths 4, 6, 8, 12 and 14 get
        // fixed patterns, and any other length is read as epoch milliseconds, such as
        // "1489987200000".
        if (isDigits(s)) {
            switch (s.length()) {
                case 4:
                    return parse(s, "yyyy");
                case 6:
                    return parse(s, "yyyyMM");
                case 8:
                    return parse(s, "yyyyMMdd");
                case 12:
                    return parse(s, "yyyyMMddHHmm");
                case 14:
                    return parse(s, "yyyyMMddHHmmss");
                default:
                    try {
                        return new Date(Long.parseLong(s));
                    } catch (NumberFormatException e) {
                        // Reached only when the digits exceed the range of a long.
                        return null;
                    }
            }
        }
        // Slashes and dots become dashes and an ISO 'T' becomes a space. So "2017.03.20" and
        // "2017-03-20T08:05:00" reach the same patterns.
        String normalized = s.replace('/', '-').replace('.', '-').replace('T', ' ');
        for (String pattern : SEPARATED_PATTERNS) {
            Date d = parse(normalized, pattern);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * 日期转字符串，yyyy-MM-dd；null 时返回 ""
     */
    public static String format(Date date) {
        if (date == null) {
            return "";
        }
        return formatWith(date, "yyyy-MM-dd");
    }

    private static String formatWith(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 整串都要匹配 pattern（秒后面的毫秒等多余部分除外）
     */
    private static Date parse(String s, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient, so out-of-range fields such as month 13 fail instead of rolling over.
        format.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = format.parse(s, pos);
        if (d == null) {
            return null;
        }
        // The ParsePosition index stops where the pattern ended. So "2017-03-20 08:05:00.123" is
        // accepted, while "yyyy-MM-dd" cannot claim "2017-03-20 08:05".
        if (pos.getIndex() != s.length()) {
            // 只允许 "yyyy-MM-dd HH:mm:ss" 之后带 ".SSS" 之类的尾巴
            if (!pattern.endsWith("ss")) {
                return null;
            }
        }
        return d;
    }

    private static boolean isDigits(String s) {
        // An empty string would count as digits, but format returns null for blank input before
        // calling this.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
