/*
 * Builds the complaint detail request body from userId and id under action 18102.
 */
package cn.valrevan.app.request;

import cn.valrevan.app.params.RequestParams;

public class ParamsHelper {

    /** 投诉详情，交易码 18102 */
    public static RequestParams getComplaintDetailParams(String userId, String id) {
        return RequestFactory.build("18102", "userId", userId, "id", id);
    }
}
