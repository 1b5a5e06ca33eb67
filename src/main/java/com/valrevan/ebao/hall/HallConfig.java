/*
 * Integer codes for the hall categories: social insurance, medical insurance, the elderly, and
 * other.
 */
package com.valrevan.ebao.hall;

public class HallConfig {
    /**
     * 社保
     */
    public static final int SOCIAL = 17;

    /**
     * 医保
     */
    public static final int MEDICAL = 18;

    /**
     * 老人
     */
    public static final int OLD = 19;

    /**
     * 其他
     */
    public static final int OTHER = 20;
}
