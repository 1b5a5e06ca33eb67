/*
 * Runs ordered checks and returns "" at the first failure. The checks are: length after trimming,
 * digits in the first 17 characters, province prefix, birth date, then the weighted check
 * character. Only when all pass does it return VALID, so callers compare with that constant.
 */
package com.valrevan.ebao.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 18 位居民身份证号校验（GB 11643）：前 17 位为数字，前两位为有效的省级行政区代码，
 * 第 7-14 位为有效出生日期（1900 年以后、不晚于今天），第 18 位为 ISO 7064 MOD 11-2 校验码（X 大小写均可）。
 */
public class CheckIDCard {

    /** 有效时的返回值，调用方以此判断 */
    public static final String VALID = "该身份证有效";

    /** 前 17 位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** 加权和模 11 对应的校验码 */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** 省级行政区代码 */
    private static final String[] PROVINCE_CODES = {"11", "12", "13", "14", "15", "21", "22", "23", "31", "32",
            "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61",
            "62", "63", "64", "65", "71", "81", "82", "91"};

    private CheckIDCard() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 有效时返回"该身份证有效"，否则返回 ""。
     * 出生日期无法解析时按无效处理（返回 ""），不抛出 ParseException；声明它是为了调用方现有的 catch。
     */
    public static String IDCardValidate(String idStr) throws ParseException {
        if (idStr == null) {
            return "";
        }
        String id = idStr.trim();
        // The number is trimmed before the length test, so surrounding spaces are allowed while
        // 15-character numbers are rejected.
        if (id.length() != 18) {
            return "";
        }
        String body = id.substring(0, 17);
        // The digits must be checked before the sum below, which relies on charAt(i) - '0' lying
        // in 0 to 9.
        for (int i = 0; i < body.length(); i++) {
            char c = body.charAt(i);
            if (c < '0' || c > '9') {
                return "";
            }
        }
        if (!isProvinceCode(id.substring(0, 2))) {
            return "";
        }
        // Characters 7 to 14 (indexes 6 to 13) hold the birth date.
        if (!isBirthday(id.substring(6, 14))) {
            return "";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 is 0 to 10 and indexes the 11-entry table. For example, a remainder of 2
        // expects 'X'.
        char expected = CHECK_CODES[sum % 11];
        // Upper-casing lets a final 'x' match 'X'; digits are unaffected.
        char actual = Character.toUpperCase(id.charAt(17));
        if (expected != actual) {
            return "";
        }
        return VALID;
    }

    private static boolean isProvinceCode(String code) {
        for (String c : PROVINCE_CODES) {
            if (c.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * yyyyMMdd 为真实日期，年份不早于 1900，不晚于今天
     */
    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates such as 20170230 instead of rolling them
        // into March.
        format.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date birthday = format.parse(yyyyMMdd, pos);
        // The index check also rejects input that the pattern matched only in part.
        if (birthday == null || pos.getIndex() != yyyyMMdd.length()) {
            return false;
        }
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(birthday);
        // The year is read in the default time zone. For example, 18991231 is refused.
        if (calendar.get(Calendar.YEAR) < 1900) {
            return false;
        }
        // The date parses to midnight, so a birth date of today is not after now and passes.
        return !birthday.after(new Date());
    }
}
