/*
 * Global settings held as public mutable statics: debug and verification flags plus page sizes,
 * one of them stored as text.
 */
package com.valrevan.ebao.util;

public class Config {
	public static boolean isDebug = true;
	public static boolean isCurrentYear = false;
	public static boolean isNeedPhoneVerify = true;

    public static int DEFAULT_PAGE_COUNT = 40;

    public static int DEFAULT_PAGE_TEN = 10;

    public static int PAGE_COUNT_TWENTY = 20;

    public static String PAGE_COUNT_ALL = "1024";


}
