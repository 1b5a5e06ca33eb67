/*
 * Builds the request parameters for knowledge document search, filter listing and detail lookup.
 * Each builder pairs a JSON body, or no body at all, with a fixed request code for that kind of
 * request.
 */
package cn.valrevan.app.knowledge;

import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao123.std.docss.dto.DocSsRequestDTO;

import org.json.JSONException;
import org.json.JSONObject;

import cn.valrevan.app.params.RequestParams;

public class KnowledgeRequests {

    /**
     * The keyword becomes the DTO title, type becomes micId and labels becomes docLableId. start
     * and count are passed through as strings, and JsonUtil serializes the whole DTO into the
     * body.
     */
    public static RequestParams buildSearchRequest(String keyword, String type, String[] labels, String start, String count) {
        DocSsRequestDTO request = new DocSsRequestDTO();
        request.setTitle(keyword);
        request.setMicId(type);
        request.setDocLableId(labels);
        request.setStart(start);
        request.setCount(count);
        RequestParams params = new RequestParams(JsonUtil.objectToJson(request), "15101");
        return params;
    }

    /**
     * Only the request code is set; no JSON body is attached.
     */
    public static RequestParams buildFilterRequest() {
        RequestParams params = new RequestParams("15303");
        return params;
    }

    /**
     * Sends the single id under docSsId. If put throws, the exception is printed and the request
     * is built from the empty object.
     */
    public static RequestParams buildDetailRequest(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("docSsId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(jsonObject.toString(), "15102");
        return params;
    }
}
