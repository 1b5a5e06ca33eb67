/*
 * Builds the complaint-list and card-info request bodies as name/value pairs through
 * RequestFactory.build.
 */
package cn.valrevan.app.business;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.RequestFactory;

public class CommonRequests {

    /** 投诉记录，交易码 18101 */
    public static RequestParams buildComplainListRequest(String userId, String pageindex, String pagesize) {
        // Paging values go as the strings given, and any null one drops its field.
        return RequestFactory.build("18101", "userId", userId, "pageindex", pageindex, "pagesize", pagesize);
    }

    /** 社保卡信息，交易码 19101 */
    public static RequestParams buildSiCardInfoRequest(String p_mi_id) {
        return RequestFactory.build("19101", "p_mi_id", p_mi_id);
    }
}
