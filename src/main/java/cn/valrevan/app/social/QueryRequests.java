/*
 * Builds the RequestParams used by the query calls: each static method puts its arguments into a
 * fresh JSONObject under fixed keys, serializes it with toString, and pairs that text with a
 * transaction code string. The methods share no state, so they can be called in any order. Several
 * build identical bodies and differ only in the code they attach, so choosing the builder is what
 * picks the transaction. A caught JSONException is printed, and the request is still returned with
 * whatever keys were added before it.
 */
package cn.valrevan.app.social;

import com.valrevan.ebao.model.NationalInsuranceBean;

import org.json.JSONException;
import org.json.JSONObject;

import cn.valrevan.app.params.RequestParams;

/**
 * 查询类接口请求构建
 */
public class QueryRequests {

    /** 登记信息请求，交易码 17100；entity 为空时发送空对象 */
    public static RequestParams buildRegisterRequest(NationalInsuranceBean entity) {
        JSONObject data = new JSONObject();
        if (entity != null) {
            try {
                // Keys mirror the bean getters, for example getP_name() fills "p_name". org.json
                // drops a key whose value is null, so a null getter result leaves the key out
                // instead of sending null.
                data.put("p_name", entity.getP_name());
                data.put("p_cert_no", entity.getP_cert_no());
                data.put("p_addr_prov", entity.getP_addr_prov());
                data.put("p_addr_city", entity.getP_addr_city());
                data.put("p_addr_town", entity.getP_addr_town());
                data.put("p_addr", entity.getP_addr());
                data.put("hukou_addr_prov", entity.getHukou_addr_prov());
                data.put("hukou_addr_city", entity.getHukou_addr_city());
                data.put("hukou_addr_town", entity.getHukou_addr_town());
                data.put("hukou_addr", entity.getHukou_addr());
                data.put("hukou_type_id", entity.getHukou_type_id());
                // Each numbered key such as hukou_type_id1 is copied from its own getter,
                // separately from the unnumbered key next to it.
                data.put("hukou_type_id1", entity.getHukou_type_id1());
                data.put("phone", entity.getPhone());
                data.put("work_flag", entity.getWork_flag());
                data.put("p_corp", entity.getP_corp());
                data.put("nowork_reason", entity.getNowork_reason());
                data.put("si_card_no", entity.getSi_card_no());
                data.put("insur_endow_type", entity.getInsur_endow_type());
                data.put("insur_endow_type1", entity.getInsur_endow_type1());
                data.put("insur_med_type", entity.getInsur_med_type());
                data.put("insur_med_type1", entity.getInsur_med_type1());
                data.put("insur_unemp_type", entity.getInsur_unemp_type());
                data.put("insur_unemp_type1", entity.getInsur_unemp_type1());
                data.put("insur_emp_type", entity.getInsur_emp_type());
                data.put("insur_emp_type1", entity.getInsur_emp_type1());
                data.put("insur_mater_type", entity.getInsur_mater_type());
                data.put("insur_mater_type1", entity.getInsur_mater_type1());
            } catch (JSONException e) {
                // The catch sits outside the puts, so a failure stops the copying at that point.
                // The keys already added stay in data, and that partial body is still returned
                // under 17100.
                e.printStackTrace();
            }
        }
        // The code travels as the string "17100" beside the serialized body, never as part of the
        // JSON.
        return new RequestParams(data.toString(), "17100");
    }

    /** 参保编号请求，交易码 5101 */
    public static RequestParams buildMiIdRequest(String pMiId) {
        JSONObject data = new JSONObject();
        try {
            // A null pMiId gives the body "{}", which is still sent with code 5101.
            data.put("p_mi_id", pMiId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "5101");
    }

    /** 按年分页请求，交易码 5201 */
    public static RequestParams buildYearRecordsRequest(String pMiId, String year, String recordStart, String recordCount) {
        // Worked example: ("A1", "2020", "0", "10") gives a body with p_mi_id "A1", year "2020",
        // recordStart "0" and recordCount "10", sent with code 5201. The paging values stay JSON
        // strings because the parameters are Strings.
        JSONObject data = new JSONObject();
        try {
            data.put("p_mi_id", pMiId);
            data.put("year", year);
            data.put("recordStart", recordStart);
            data.put("recordCount", recordCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "5201");
    }

    /** 按月请求，交易码 5202 */
    public static RequestParams buildMonthRequest(String pMiId, String month) {
        JSONObject data = new JSONObject();
        try {
            data.put("p_mi_id", pMiId);
            data.put("month", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "5202");
    }

    /** 按年分页请求，交易码 5501 */
    public static RequestParams buildYearRecordsRequestAlt(String pMiId, String year, String recordStart, String recordCount) {
        // Same four keys as buildYearRecordsRequest and buildYearRecordsPageRequest; only the code
        // 5501 differs. Using the wrong one of these three sends an identical body to another
        // transaction.
        JSONObject data = new JSONObject();
        try {
            data.put("p_mi_id", pMiId);
            data.put("year", year);
            data.put("recordStart", recordStart);
            data.put("recordCount", recordCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "5501");
    }

    /** 按月请求，交易码 36 */
    public static RequestParams buildMonthDetailRequest(String pMiId, String month) {
        // Same two keys as buildMonthRequest and buildMonthSummaryRequest; the code 36 is the only
        // difference.
        JSONObject data = new JSONObject();
        try {
            data.put("p_mi_id", pMiId);
            data.put("month", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "36");
    }

    /** 按年请求，交易码 5401 */
    public static RequestParams buildYearRequest(String pMiId, String year) {
        JSONObject data = new JSONObject();
        try {
            data.put("p_mi_id", pMiId);
            data.put("year", year);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "5401");
    }

    /** 按年请求，交易码 5402 */
    public static RequestParams buildYearDetailRequest(String pMiId, String year) {
        // buildYearRequest, buildYearDetailRequest and buildYearSummaryRequest build this same
        // p_mi_id and year body; only 5401, 5402 and 5701 tell them apart.
        JSONObject data = new JSONObject();
        try {
            data.put("p_mi_id", pMiId);
            data.put("year", year);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "5402");
    }

    /** 按年和类型分页请求，交易码 39 */
    public static RequestParams buildTypedYearRequest(String pMiId, String year, String type, String recordStart, String recordCount) {
        // Adds type to the paged-by-year keys; as with the other fields, a null type or paging
        // value removes that key rather than sending an explicit null.
        JSONObject data = new JSONObject();
        try {
            data.put("p_mi_id", pMiId);
            data.put("year", year);
            data.put("type", type);
            data.put("recordStart", recordStart);
            data.put("recordCount", recordCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "39");
    }

    /** 按年分页请求，交易码 5601 */
    public static RequestParams buildYearRecordsPageRequest(String pMiId, String year, String recordStart, String recordCount) {
        JSONObject data = new JSONObject();
        try {
            data.put("p_mi_id", pMiId);
            data.put("year", year);
            data.put("recordStart", recordStart);
            data.put("recordCount", recordCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "5601");
    }

    /** 按 clm_id 请求，交易码 5602 */
    public static RequestParams buildClaimRequest(String clmId) {
        // Besides the register builder, this is the only one without p_mi_id. The body holds
        // clm_id alone, so a null clmId leaves "{}" sent under 5602.
        JSONObject data = new JSONObject();
        try {
            data.put("clm_id", clmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "5602");
    }

    /** 按年请求，交易码 5701 */
    public static RequestParams buildYearSummaryRequest(String pMiId, String year) {
        JSONObject data = new JSONObject();
        try {
            data.put("p_mi_id", pMiId);
            data.put("year", year);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "5701");
    }

    /** 按月请求，交易码 5702 */
    public static RequestParams buildMonthSummaryRequest(String pMiId, String month) {
        JSONObject data = new JSONObject();
        try {
            data.put("p_mi_id", pMiId);
            data.put("month", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "5702");
    }

    /** 按 grbh 请求，交易码 5801 */
    public static RequestParams buildPersonalAccountRequest(String pMiId, String grbh) {
        JSONObject data = new JSONObject();
        try {
            data.put("p_mi_id", pMiId);
            data.put("grbh", grbh);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "5801");
    }

    /** 按 grbh 请求，交易码 5603 */
    public static RequestParams buildAccountDetailRequest(String pMiId, String grbh) {
        // Same p_mi_id and grbh body as buildPersonalAccountRequest; only the code 5603 instead of
        // 5801 separates them.
        JSONObject data = new JSONObject();
        try {
            data.put("p_mi_id", pMiId);
            data.put("grbh", grbh);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "5603");
    }

    /** 分页请求，交易码 6104 */
    public static RequestParams buildPagedRequest(String pMiId, String recordStart, String recordCount) {
        // Carries no year or month key, only p_mi_id with the two paging values, under code 6104.
        JSONObject data = new JSONObject();
        try {
            data.put("p_mi_id", pMiId);
            data.put("recordStart", recordStart);
            data.put("recordCount", recordCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "6104");
    }
}
