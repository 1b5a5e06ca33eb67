/*
 * Formats numbers to two decimals with half-up rounding. String input goes through BigDecimal so
 * decimal values round exactly, floats are first turned into their decimal text, and double2 hands
 * its work to DigitalUtil.keepTwoDecimal.
 */
package com.valrevan.ebao.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额、百分比的格式化（接口里的数都是字符串）
 */
public class NumberUtils {

    private NumberUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 保留两位小数（四舍五入），如 "1234.5" -> "1234.50"；为 null 或空时返回 ""，不是数字时原样返回
     */
    public static String doubleFormat2(String number) {
        if (number == null || number.trim().length() == 0) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(number.trim());
            // setScale does the half-up rounding, e.g. 2.345 -> 2.35, and the 0.00 pattern adds
            // the leading zero, e.g. .5 -> 0.50.
            return new DecimalFormat("0.00").format(value.setScale(2, BigDecimal.ROUND_HALF_UP));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * 合计金额：保留两位小数（四舍五入）；为 null、空或不是数字时返回 "0.00"
     */
    public static String double2(String number) {
        return DigitalUtil.keepTwoDecimal(number);
    }

    /**
     * 百分数保留两位小数（四舍五入），如 33.3333f -> 33.33f
     */
    public static float cost_doubleFormat2(float number) {
        if (Float.isNaN(number) || Float.isInfinite(number)) {
            return 0f;
        }
        // Float.toString gives the shortest decimal text, so rounding starts from that text rather
        // than the binary value; NaN and infinity were mapped to 0 first because BigDecimal
        // rejects them.
        return new BigDecimal(Float.toString(number)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
