package cn.valrevan.app.organization;

/**
 * Keys of the hospital and catalogue requests.
 */
public class RequestCode {
    public static final String HOSPITAL_DETAIL = "get_hospital_detail";
    public static final String EVALUATE_LIST = "get_hospital_evaluate_list";
    public static final String MICAT_LIST = "get_micat_list";
}
