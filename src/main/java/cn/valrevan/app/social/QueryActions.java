package cn.valrevan.app.social;

/**
 * 查询类接口动作常量
 */
public class QueryActions {
    /**
     * These values are the action keys handed to RequestSender.send. Most equal their method name.
     * LOSE_JOB ("losejob") and SETTLEMENT_SHEET ("settlement_sheet") do not, so these values
     * cannot be rebuilt from method names.
     */
    public static final String USER_BASIC_INFO = "getUserBasicInfo";
    public static final String USER_BRIEF_INFO = "getUserBriefInfo";
    public static final String USER_DETAIL_INFO = "getUserDetailInfo";
    public static final String JOIN_INSURANCE_INFO = "getJoinInsuranceInfo";
    public static final String EMPLOYMENT_INFO = "getEmploymentInfo";
    public static final String SI_STATE_LIST = "getSiStateList";
    public static final String SI_STATE_LIST_DETAIL = "getSiStateListDetail";
    public static final String MI_STATE_LIST = "getMiStateList";
    public static final String MI_STATE_LIST_DETAIL = "getMiStateListDetail";
    public static final String GRADE_MI_ACCOUNT = "getGradeMiAccount";
    public static final String SINGLE_MI_ACCOUNT = "getSingleMiAccount";
    public static final String MI_ACCOUNT_CHANGE_LIST = "getMiAccountChangeList";
    public static final String MI_BX_LIST = "getMiBXList";
    public static final String MI_BX_DETAIL = "getMiBXDetail";
    public static final String OLD_PENSION_LIST = "getOldPensionList";
    public static final String OLD_PENSION_DETAIL = "getOldPensionDetail";
    public static final String SAVE_REGISTER = "saveRegister";
    public static final String LOSE_JOB = "losejob";
    public static final String SETTLEMENT_SHEET = "settlement_sheet";
    public static final String SOCIAL_BILL = "getSocialBill";
}
