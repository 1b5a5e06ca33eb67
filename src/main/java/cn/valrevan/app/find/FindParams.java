/*
 * Turns the find screens' search text, location, region filters and paging values into request
 * bodies for action codes 9601 and 9602. RequestFactory.build pairs each name with the value right
 * after it, so the argument order here fixes which field gets which value.
 */
package cn.valrevan.app.find;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.RequestFactory;

/**
 * Builders of the hospital and drugstore list requests.
 */
public class FindParams {

    /** 医院列表，交易码 9601；regn 区县，hosp01-03 机构类型筛选 */
    public static RequestParams getHospitalListParams(String key, String lng, String lat, String region, String regn,
                                                      String hosp01, String hosp02, String hosp03,
                                                      String start, String count) {
        // A null filter, such as an unset hosp02, drops that field instead of sending it empty.
        return RequestFactory.build("9601", "key", key, "lng", lng, "lat", lat, "region", region, "regn", regn,
                "hosp01", hosp01, "hosp02", hosp02, "hosp03", hosp03, "start", start, "count", count);
    }

    /** 药店列表，交易码 9602；type 1-3 */
    public static RequestParams getDrugstoreListParams(String key, String lng, String lat, String region, String regn,
                                                       String type, String start, String count) {
        return RequestFactory.build("9602", "key", key, "lng", lng, "lat", lat, "region", region, "regn", regn,
                "type", type, "start", start, "count", count);
    }
}
