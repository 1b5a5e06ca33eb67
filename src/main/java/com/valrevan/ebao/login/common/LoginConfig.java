/*
 * Shared constants for the login module. The int codes are passed under Extra_source to tell a
 * screen which flow launched it, and the string constants are the Intent extra keys that carry
 * them.
 */
package com.valrevan.ebao.login.common;

public class LoginConfig {
    /**
     * LOGIN and REGISTER are the two flows ThirdLoginActivity tells apart.
     */
    public static final int LOGIN = 1;
    public static final int REGISTER = 2;
    public static final int LOGIN_FORGET_PWD = 3;

    public static final int PERSIONAL_FORGET_PWD = 4;
    public static final int PERSIONAL_MODIFY_PWD = 5;
    public static final int PERSIONAL_CHANGE_PHONE = 6;
    public static final int PERSIONAL_BIND_PHONE = 7;
    public static final int PERSIONAL_CHANGE_SICARDID = 8;
    public static final int PERSIONAL_LOST_SICARDID = 9;
    public static final int PERSIONAL_LOST_GESTURE = 10;

    public static final String Extra_source = "com.valrevan.ebao.Extra";
    public static final String Extra_third_tip = "com.ralvafen.net.Login.TIP";
    public static final String EXTRA_OBJ = "com.ralvafen.net.Login.EXTRA_OBJ";
}
