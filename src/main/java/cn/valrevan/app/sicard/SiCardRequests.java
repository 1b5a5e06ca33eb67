/*
 * Builds request parameter sets for three social security card transactions, each by passing its
 * transaction code and inputs to RequestFactory.build.
 */
package cn.valrevan.app.sicard;

import com.valrevan.ebao123.std.bussiness.dto.SiCardInfoDTO;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.RequestFactory;

public class SiCardRequests {

    /** 社保卡状态（挂失页），交易码 19103 */
    public static RequestParams buildSiCardStateRequest(String p_mi_id) {
        return RequestFactory.build("19103", "p_mi_id", p_mi_id);
    }

    /** 修改社保卡信息，交易码 19102；字段即 SiCardInfoDTO 的字段 */
    public static RequestParams buildUpdateSiCardRequest(SiCardInfoDTO dto) {
        // Passes the whole DTO instead of named pairs, so which fields are sent depends on
        // RequestFactory.build.
        return RequestFactory.build("19102", dto);
    }

    /** 社保卡挂失，交易码 19104 */
    public static RequestParams buildLostSiCardRequest(String si_card_no, String p_mi_id) {
        return RequestFactory.build("19104", "si_card_no", si_card_no, "p_mi_id", p_mi_id);
    }
}
