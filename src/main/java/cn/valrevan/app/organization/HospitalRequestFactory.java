/*
 * Builds the hospital detail and hospital evaluation-list request bodies as name/value pairs.
 */
package cn.valrevan.app.organization;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.RequestFactory;

public class HospitalRequestFactory {

    /** 医院详情，交易码 9604 */
    public static RequestParams createDetailParams(String hosp_id) {
        return RequestFactory.build("9604", "hosp_id", hosp_id);
    }

    /** 医院评价列表，交易码 9605 */
    public static RequestParams createEvaluateParams(String ent_id, String start, String count) {
        // Here the hospital goes as ent_id, not as hosp_id as in the detail request.
        return RequestFactory.build("9605", "ent_id", ent_id, "start", start, "count", count);
    }
}
