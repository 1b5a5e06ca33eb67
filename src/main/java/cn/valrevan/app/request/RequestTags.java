/*
 * Holds one shared public string constant for tagging a request.
 */
package cn.valrevan.app.request;

public class RequestTags {
    public static final String COMPLAINT_DETAIL = "get_complaint_detail";
}
