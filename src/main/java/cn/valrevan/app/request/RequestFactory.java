/*
 * Each builder turns its arguments into a JSON object body and hands it to RequestParams together
 * with an action code. Most go through build(action, pairs), which puts each name before its
 * value. The evaluation submit builds its arrays by hand, and the global config gives only its
 * code. RequestManager.request later reads the action code back to choose the reply key.
 */
package cn.valrevan.app.request;

import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao123.std.evaluate.dto.SaveEvalRequestDTO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import cn.valrevan.app.params.RequestParams;

/**
 * Builders of the request bodies of the home, information, statistics, claim, evaluation,
 * catalogue and feedback requests. Field names are those of the arguments; numbers go as strings.
 * As in UserRequests, a null value leaves its field out.
 */
public class RequestFactory {

    /**
     * Body of names and values given in pairs, sent under action.
     */
    public static RequestParams build(String action, String... namesAndValues) {
        // Names sit at even indexes and each value at the odd index after it: build("13101",
        // "start", "0", "count", "10") gives {"start":"0","count":"10"}.
        JSONObject data = new JSONObject();
        try {
            // An odd count drops the last name: with ("a", "1", "b") the loop stops at i = 2
            // because 3 < 3 fails, so only a=1 is sent.
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                data.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // On a JSONException the pairs put so far stay, and a body is still returned.
            e.printStackTrace();
        }
        // The JSON text and the action code both go to RequestParams, whose map
        // RequestManager.request reads "action" from.
        return new RequestParams(data.toString(), action);
    }

    /**
     * Body made of a DTO's fields (Gson, field names as written in the DTO).
     */
    public static RequestParams build(String action, Object dto) {
        // A null DTO sends "{}" with the action.
        return new RequestParams(dto == null ? "{}" : JsonUtil.objectToJson(dto), action);
    }

    /** 首页轮播图，交易码 11101 */
    public static RequestParams createAdInfoParams(String count) {
        return build("11101", "count", count);
    }

    /** 资讯列表，交易码 13101 */
    public static RequestParams createSsInfoListParams(String start, String count) {
        return build("13101", "start", start, "count", count);
    }

    /** 待评价列表，交易码 45101 */
    public static RequestParams getMyWouldEvaListParams(String start, String count, String userId, String pMiId) {
        // 45101 is not among RequestManager's action codes, so request() would answer it under key
        // "45101" with no DTO; the fixed-key getMyWouldEvaList supplies the key.
        return build("45101", "start", start, "count", count, "userId", userId, "pMiId", pMiId);
    }

    /** 已评价列表，交易码 45102 */
    public static RequestParams getMyHaveEvaListParams(String start, String count, String userId, String pMiId) {
        return build("45102", "start", start, "count", count, "userId", userId, "pMiId", pMiId);
    }

    /** 评价详情，交易码 45103 */
    public static RequestParams buildEvaDetailParams(String treatment_id, String eval_id, String userId, String pMiId) {
        return build("45103", "treatment_id", treatment_id, "eval_id", eval_id, "userId", userId, "pMiId", pMiId);
    }

    /**
     * 提交评价，交易码 45104. scoreList goes as [{"scoreId","score"}], labelIds as an array of
     * strings; imgIds (null at the call sites) is left out when null.
     */
    public static RequestParams buildSubmitEvaParams(String eval_id, String userId, String pMiId, String treatment_id,
                                                     String grade, List<SaveEvalRequestDTO.Score> scoreList,
                                                     String[] labelIds, String content, String imgIds) {
        // Built by hand because two fields are arrays, which build(action, pairs) cannot produce.
        JSONObject data = new JSONObject();
        try {
            data.put("eval_id", eval_id);
            data.put("userId", userId);
            data.put("pMiId", pMiId);
            data.put("treatment_id", treatment_id);
            data.put("grade", grade);
            JSONArray scores = new JSONArray();
            // A null scoreList still sends "scoreList":[], unlike null strings, which drop their
            // field.
            if (scoreList != null) {
                for (SaveEvalRequestDTO.Score score : scoreList) {
                    // Each score becomes one object; two scores give a two-element array in list
                    // order.
                    JSONObject item = new JSONObject();
                    item.put("scoreId", score.getScoreId());
                    item.put("score", score.getScore());
                    scores.put(item);
                }
            }
            data.put("scoreList", scores);
            JSONArray labels = new JSONArray();
            // Likewise, null labelIds gives []; {"3","7"} gives ["3","7"].
            if (labelIds != null) {
                for (String labelId : labelIds) {
                    labels.put(labelId);
                }
            }
            data.put("labelIds", labels);
            // Null content removes the field, as JSONObject.put does for a null value.
            data.put("content", content);
            data.put("imgIds", imgIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestParams(data.toString(), "45104");
    }

    /** 年度费用统计，交易码 35201 */
    public static RequestParams getCostYearStatParams(String p_mi_id, String year, String sta_type) {
        // 35201 has no entry in RequestManager's action table; getCostYearStat sends it under
        // "get_cost_year_stat".
        return build("35201", "p_mi_id", p_mi_id, "year", year, "sta_type", sta_type);
    }

    /** 年度费用统计明细，交易码 35202 */
    public static RequestParams getCostYearStatDtlParams(String p_mi_id, String year, String sta_type, String cost_id,
                                                         String start, String count) {
        return build("35202", "p_mi_id", p_mi_id, "year", year, "sta_type", sta_type, "cost_id", cost_id,
                "start", start, "count", count);
    }

    /** 诊疗知识，交易码 35301 */
    public static RequestParams getMedicalKnowledgeRequest(String p_mi_id, String year, String start, String count) {
        return build("35301", "p_mi_id", p_mi_id, "year", year, "start", start, "count", count);
    }

    /** 费用明细，交易码 35302；date 为 yyyyMMdd */
    public static RequestParams createCostDetailParams(String p_mi_id, String clm_id, String item_cat_id, String date) {
        // The date string is not checked here and goes as given.
        return build("35302", "p_mi_id", p_mi_id, "clm_id", clm_id, "item_cat_id", item_cat_id, "date", date);
    }

    /** 医保目录列表，交易码 16101；type 1-3，key 为检索词 */
    public static RequestParams buildMiCatListRequest(String type, String key, String start, String count) {
        // This key is a body field, not the request key the reply is answered under.
        return build("16101", "type", type, "key", key, "start", start, "count", count);
    }

    /**
     * 意见反馈，交易码 3501: the fields of UserRequests.buildFeedBackRequest plus userId and pMiId.
     */
    public static RequestParams buildSubmitAdvice(String userId, String pMiId, String content, String app_ver,
                                                  String phone_model, String phone_screen, String phone_sys_ver,
                                                  String phone_os_type_id, String phone_no_type, String connect_type) {
        return build("3501", "userId", userId, "pMiId", pMiId, "content", content, "app_ver", app_ver,
                "phone_model", phone_model, "phone_screen", phone_screen, "phone_sys_ver", phone_sys_ver,
                "phone_os_type_id", phone_os_type_id, "phone_no_type", phone_no_type, "connect_type", connect_type);
    }

    /** 全局配置（区县、机构类型、政策筛选），交易码 9000 */
    public static RequestParams buildGlobalConfParams() {
        // Only the action code is given; no body fields are built.
        return new RequestParams("9000");
    }
}
