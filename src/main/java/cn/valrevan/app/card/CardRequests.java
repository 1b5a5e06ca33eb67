/*
 * Builds the card status request body from its single p_mi_id field under action 19201.
 */
package cn.valrevan.app.card;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.RequestFactory;

public class CardRequests {

    /** 社保卡状态，交易码 19201 */
    public static RequestParams buildCardStatusRequest(String p_mi_id) {
        return RequestFactory.build("19201", "p_mi_id", p_mi_id);
    }
}
