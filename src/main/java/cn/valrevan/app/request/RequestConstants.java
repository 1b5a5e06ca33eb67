package cn.valrevan.app.request;

import cn.valrevan.app.find.FindRequestType;

/**
 * Request keys (they come back as the key of onFinishCallBack).
 */
public class RequestConstants {
    /** Routed by BaseFindActivity as FindRequestType.AGENCY_LIST. */
    public static final String FIND_AGENCY_LIST = FindRequestType.AGENCY_LIST;
    public static final String MI_CAT_DETAIL = "get_micat_detail";
}
