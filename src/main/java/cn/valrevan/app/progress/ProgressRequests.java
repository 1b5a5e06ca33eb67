/*
 * Builds the card progress body with sfzh and lxid, passed as given strings, under action code
 * 19202.
 */
package cn.valrevan.app.progress;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.RequestFactory;

public class ProgressRequests {

    /** 制卡进度，交易码 19202；lxid 1 新办卡，2 补换卡 */
    public static RequestParams buildProgressRequest(String sfzh, String lxid) {
        return RequestFactory.build("19202", "sfzh", sfzh, "lxid", lxid);
    }
}
