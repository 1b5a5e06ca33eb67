/*
 * Holds the action names that UserService passes as the first argument to RequestSender.send, one
 * constant per user operation.
 */
package cn.valrevan.app.request;

public class UserActions {
    public static final String MY_USER_INFO = "getMyUserInfo";
    public static final String SI_INFO_VALIDATE = "siInfoValidate";
    public static final String REGISTER = "register";
    public static final String SEND_SMS_CODE = "sendSmsCode";
    public static final String VALIDATE_SMS_CODE = "validateSmsCode";
    public static final String LOGIN = "login";
    public static final String BIND_PHONE_NUM = "bindPhoneNum";
    public static final String LOGIN_OUT = "loginOut";
    /**
     * Values can differ from the constant names, such as FIND_PASSWORD being findPsd and LOGIN_OUT
     * being loginOut, so match on the string value.
     */
    public static final String FIND_PASSWORD = "findPsd";
    public static final String VALIDATE_PASSWORD = "validatePsd";
    public static final String MODIFY_PASSWORD = "modifyPsd";
    public static final String FEED_BACK = "feedBack";
}
