/*
 * Checks form fields against precompiled regular expressions, all through one helper that rejects
 * null and trims before matching, so leading or trailing spaces never cause a failure. Each public
 * method only picks its pattern. They check shape alone, e.g. isMobile accepts any 11 digits
 * starting 13 to 19 whether or not the number exists.
 */
package com.valrevan.ebao.util;

import java.util.regex.Pattern;

/**
 * 表单格式校验，全部为 (String) -> boolean，null 一律不通过。
 * 这里只看格式；身份证的地区码、出生日期、校验位见 CheckIDCard。
 */
public class ValidateUtils {

    /** 手机号：11 位，1 开头，第二位 3-9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 身份证号格式：15 位数字，或 17 位数字加数字/X */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /** 社保卡号：9 位，1 位字母加 8 位数字，或 9 位数字 */
    private static final Pattern SI_CARD = Pattern.compile("^([A-Za-z]\\d{8}|\\d{9})$");

    /** 医保卡号：字母或数字，8-20 位 */
    private static final Pattern MED_CARD = Pattern.compile("^[A-Za-z0-9]{8,20}$");

    /** 电子邮箱 */
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9_%+-]+(\\.[A-Za-z0-9_%+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /** 第三方帐号名/密码：字母、数字、下划线，6-16 位 */
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9_]{6,16}$");

    /** 固定电话：可带 3-4 位区号（0 开头，可带 -），7-8 位号码，可带 -分机号 */
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");

    /** 邮政编码：6 位数字 */
    private static final Pattern POSTCODE = Pattern.compile("^\\d{6}$");

    /** 姓名：汉字和英文字母，可含少数民族姓名的间隔点 */
    private static final Pattern CHINESE_AND_LETTER = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z]+([·•.\\s][\\u4e00-\\u9fa5A-Za-z]+)*$");

    private ValidateUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static boolean matches(Pattern pattern, String str) {
        // Pattern.matches tests the whole trimmed string, e.g. " 13000000000 " passes isMobile
        // while "13000000000x" fails.
        return str != null && pattern.matcher(str.trim()).matches();
    }

    /**
     * 手机号
     */
    public static boolean isMobile(String mobile) {
        return matches(MOBILE, mobile);
    }

    /**
     * 身份证号（格式）
     */
    public static boolean IsIDcard(String idCard) {
        // A lowercase x is accepted as the eighteenth character as well as X.
        return matches(ID_CARD, idCard);
    }

    /**
     * 社保卡号
     */
    public static boolean isSIIDCard(String siCard) {
        return matches(SI_CARD, siCard);
    }

    /**
     * 医保卡号
     */
    public static boolean isMedIDCard(String medCard) {
        return matches(MED_CARD, medCard);
    }

    /**
     * 电子邮箱
     */
    public static boolean isEmail(String email) {
        return matches(EMAIL, email);
    }

    /**
     * 第三方帐号的用户名和密码
     */
    public static boolean isPwd(String pwd) {
        return matches(PWD, pwd);
    }

    /**
     * 固定电话
     */
    public static boolean isPhone(String phone) {
        // Area code and extension are both optional, so "12345678" and "010-12345678-88" both
        // pass.
        return matches(PHONE, phone);
    }

    /**
     * 邮政编码
     */
    public static boolean IsPostalcode(String postcode) {
        return matches(POSTCODE, postcode);
    }

    /**
     * 只含汉字和字母的姓名
     */
    public static boolean IsChineseAndLetter(String name) {
        // Name parts may be joined by one middle dot, bullet, full stop or whitespace character,
        // but a separator cannot start or end the name or appear twice in a row.
        return matches(CHINESE_AND_LETTER, name);
    }
}
