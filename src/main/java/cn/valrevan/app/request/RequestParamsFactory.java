/*
 * Builds request parameter sets for two transactions by handing RequestFactory.build a transaction
 * code plus alternating field names and values. Each method only fixes the code and the field
 * order.
 */
package cn.valrevan.app.request;

import cn.valrevan.app.params.RequestParams;

/**
 * Builders of the catalogue-detail and agency-list requests.
 */
public class RequestParamsFactory {

    /** 医保目录详情，交易码 16102 */
    public static RequestParams buildMiCatDetailParams(String doc_id) {
        return RequestFactory.build("16102", "doc_id", doc_id);
    }

    /** 经办机构列表，交易码 9603；regn 区县，type 服务类别 */
    public static RequestParams buildFindAgencyParams(String key, String lng, String lat, String region, String regn,
                                                      String type, String start, String count) {
        // No argument is checked or defaulted here; nulls reach RequestFactory.build exactly as
        // given.
        return RequestFactory.build("9603", "key", key, "lng", lng, "lat", lat, "region", region, "regn", regn,
                "type", type, "start", start, "count", count);
    }
}
