/*
 * Checks password format with regexes. checkPasswordForm also requires StringUtils.isValid, then 6
 * to 16 ASCII letters and digits that are neither all letters nor all digits. For example,
 * "abc123" passes, while "abcdef" and "123456" fail.
 */
package com.valrevan.ebao.login.common;

import android.text.TextUtils;

import com.valrevan.ebao.util.StringUtils;

import java.util.regex.Pattern;

public class PasswordUtil {
    public static boolean checkPasswordForm(String input){
        if(StringUtils.isValid(input) && isCharAndNumber(input) && !isChar(input) && !TextUtils.isDigitsOnly(input) && input.length()>=6 && input.length() <=16){
            return true;
        }else{
            return false;
        }
    }

    public static boolean isChar(String str){
        Pattern pattern = Pattern.compile("[a-zA-Z]+");
        return pattern.matcher(str).matches();
    }

    public static boolean isCharAndNumber(String str){
        Pattern pattern = Pattern.compile("[a-zA-Z0-9]+");
        return pattern.matcher(str).matches();
    }
}
