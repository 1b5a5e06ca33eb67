/*
 * Rounds half up with BigDecimal and returns plain strings without exponent notation.
 */
package com.valrevan.ebao.util;

import java.math.BigDecimal;

/**
 * 数字保留小数位（四舍五入）
 */
public class DigitalUtil {

    private DigitalUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 保留一位小数，如 1.25 -> "1.3"（距离的公里数）
     */
    public static String keepOneDecimal(double number) {
        if (Double.isNaN(number) || Double.isInfinite(number)) {
            return "0.0";
        }
        // Going through Double.toString uses the shortest decimal form of the double. So 0.15
        // gives "0.2", whereas the exact binary value of 0.15 is just below it and would give
        // "0.1".
        return new BigDecimal(Double.toString(number)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数，如 "12.5" -> "12.50"；为 null、空或不是数字时返回 "0.00"
     */
    public static String keepTwoDecimal(String number) {
        if (number == null || number.trim().length() == 0) {
            return "0.00";
        }
        try {
            // Accepts anything BigDecimal parses, so "1e3" gives "1000.00".
            return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
